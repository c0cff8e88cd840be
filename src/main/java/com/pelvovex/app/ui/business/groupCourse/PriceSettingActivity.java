/*
 * Edits a course price and a count of free members, and returns them to the caller with result
 * code 10. Two toggles switch the form between three layouts through setAllFree, setAllNotFree and
 * setMemberFree: iv_free means entirely free, and iv_member_free is the member-free option.
 * processLogic sets isHide to true, so the member rows stay hidden in every layout. The starting
 * state comes from the "price" and "freeNumber" string extras. save parses the fields and returns
 * "price" as a double and "number" as an int.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.TUtil;

public class PriceSettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_price, et_member_free_num;
    private TextView tv_save;
    private ImageView iv_free, iv_member_free;
    private LinearLayout ll_price, ll_member_free, ll_member_free_num;
    private double price;
    private int freeNumber;
    /**
     * With isHide set to true in processLogic, the else branches of the layout methods are not
     * reached.
     */
    private boolean isHide;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_price_setting);
        setWhiteStatusFullStatus();

        et_price = getViewById(R.id.et_price);
        et_member_free_num = getViewById(R.id.et_member_free_num);
        tv_save = getViewById(R.id.tv_save);
        iv_free = getViewById(R.id.iv_free);
        iv_member_free = getViewById(R.id.iv_member_free);
        ll_price = getViewById(R.id.ll_price);
        ll_member_free = getViewById(R.id.ll_member_free);
        ll_member_free_num = getViewById(R.id.ll_member_free_num);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        isHide = true;

        tv_save.setOnClickListener(this);
        iv_free.setOnClickListener(this);
        iv_member_free.setOnClickListener(this);

        initDataByIntent();
    }

    private void initDataByIntent() {

        // With no "price" extra, the form starts in the member-free layout with empty fields.
        if (getIntent().getStringExtra("price") == null) {
            setMemberFree();
        } else {
            // Both extras are parsed as strings. If "price" is present but "freeNumber" is missing
            // or not numeric, Integer.valueOf throws.
            price = Double.valueOf(getIntent().getStringExtra("price"));
            freeNumber = Integer.valueOf(getIntent().getStringExtra("freeNumber"));
            // A price below 0.01 counts as free. For example, 0.005 selects iv_free, while 0.01
            // does not.
            iv_free.setSelected(price < 0.01 ? true : false);
            et_member_free_num.setText("" + freeNumber);
            et_price.setText("" + price);

            if (isHide) {
                //隐藏会员数等部分
                ll_member_free.setVisibility(View.GONE);
                ll_member_free_num.setVisibility(View.GONE);
            } else {
                // For a price of 0.01 or more, a positive free count switches to the not-free
                // layout, and a count of 0 leaves the layout unchanged. Any lower price switches
                // to the all-free layout.
                if (price >= 0.01) {
                    if (freeNumber > 0) {
                        setAllNotFree();
                    }
                } else {
                    setAllFree();
                }
            }
        }

    }

    private void setMemberFree() {
        iv_free.setSelected(false);
        iv_member_free.setSelected(true);
        ll_price.setVisibility(View.VISIBLE);

        if (isHide) {
            //隐藏会员数等部分
            ll_member_free.setVisibility(View.GONE);
            ll_member_free_num.setVisibility(View.GONE);
        } else {
            ll_member_free.setVisibility(View.VISIBLE);
            ll_member_free_num.setVisibility(View.VISIBLE);
        }
    }

    private void setAllFree() {
        iv_free.setSelected(true);
        iv_member_free.setSelected(true);
        ll_price.setVisibility(View.GONE);
        ll_member_free.setVisibility(View.GONE);
        ll_member_free_num.setVisibility(View.GONE);
        // Zeroes both the fields and the stored values, so saving right after this returns price 0
        // and number 0.
        et_price.setText("" + 0);
        price = 0;
        et_member_free_num.setText("" + 0);
        freeNumber = 0;
    }

    private void setAllNotFree() {
        iv_free.setSelected(false);
        iv_member_free.setSelected(false);
        ll_price.setVisibility(View.VISIBLE);

        if (isHide) {
            //隐藏会员数等部分
            ll_member_free.setVisibility(View.GONE);
            ll_member_free_num.setVisibility(View.GONE);
        } else {
            ll_member_free.setVisibility(View.VISIBLE);
            ll_member_free_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                save();
                break;
            case R.id.iv_free:
                freeClick();
                break;
            case R.id.iv_member_free:
                freeNumberClick();
                break;
        }
    }

    private void save() {
        try {
            // setFreeNumber never throws, so only the price parse below can send save to the error
            // toast.
            setFreeNumber();

            Intent intent = new Intent(PriceSettingActivity.this, PublishGroupCourseActivity.class);
            // An empty or non-numeric price throws, and the catch shows 数据不合法 with the screen
            // still open. For example, "12.5" is returned as 12.5.
            price = Double.valueOf(et_price.getText().toString());
            intent.putExtra("price", price);
            intent.putExtra("number", freeNumber);
            // The result carries only these two extras and code 10. The intent's target class is
            // not used as a destination.
            setResult(10, intent);
            finish();
        } catch (Exception e) {
            TUtil.show("数据不合法");
        }
    }

    private void setFreeNumber() {
        try {
            // Any invalid count becomes 0. For example, "-3" gives 0, "abc" gives 0, and "5" stays
            // 5.
            freeNumber = Integer.valueOf(et_member_free_num.getText().toString());
            if (freeNumber <= 0) {
                freeNumber = 0;
            }
        } catch (Exception e) {
            freeNumber = 0;
        }
    }

    //免费
    private void freeClick() {
        // The selection is flipped first. setAllFree or setAllNotFree then sets both toggles
        // again, so the two stay consistent.
        boolean isCurrentSelect = !iv_free.isSelected();
        iv_free.setSelected(isCurrentSelect);

        if (isCurrentSelect) {
            setAllFree();
        } else {
            setAllNotFree();
        }
    }

    //会员免费
    private void freeNumberClick() {
        // Turning member-free off moves to the not-free layout, which also clears iv_free.
        boolean isCurrentSelect = !iv_member_free.isSelected();
        iv_member_free.setSelected(isCurrentSelect);

        if (isCurrentSelect) {
            setMemberFree();
        } else {
            setAllNotFree();
        }
    }
}

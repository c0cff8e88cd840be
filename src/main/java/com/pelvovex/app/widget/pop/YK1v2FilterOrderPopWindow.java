/*
 * Builds a drop-down filter panel once in the constructor and keeps it, so the chosen sex and
 * charge options and the typed price bounds survive between showings. Option clicks only update
 * the highlighted tab and the matching string field. Nothing reaches the list until the finish
 * click, which reads the price inputs, passes all four values to the activity's doFilter and
 * closes the panel. Reset restores the defaults without filtering, and the cancel view closes
 * without applying anything.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2WaitOrderListActivity;

public class YK1v2FilterOrderPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;

    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_sex_no;
    private TextView tv_sex_male;
    private TextView tv_sex_female;
    private EditText et_min;
    private EditText et_max;
    private View v_cancel;
    private TextView tv_cost_no;
    private TextView tv_cost_free;
    private TextView tv_reset;
    private TextView tv_finish;
    //空不开启筛选
    private String sex;//1男 0女,
    private String chargeFlag;//是否收费
    private String lowestPrice;
    private String maxPrice;

    public YK1v2FilterOrderPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;

        viewPopup = View.inflate(context, R.layout.pop_yk_1v2_order_filter, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // Full opacity here and in the dismiss listener, so the activity behind is never dimmed.
        backgroundAlpha(1f);
    }

    public void showPopwindow() {
        // Shown directly below the anchor view passed to the constructor, at full width and the
        // panel's own height.
        window.showAsDropDown(view);
    }

    private void initViews(View viewPopup) {
        tv_sex_no = viewPopup.findViewById(R.id.tv_sex_no);
        tv_sex_male = viewPopup.findViewById(R.id.tv_sex_male);
        tv_sex_female = viewPopup.findViewById(R.id.tv_sex_female);
        tv_cost_no = viewPopup.findViewById(R.id.tv_cost_no);
        tv_cost_free = viewPopup.findViewById(R.id.tv_cost_free);
        tv_reset = viewPopup.findViewById(R.id.tv_reset);
        tv_finish = viewPopup.findViewById(R.id.tv_finish);
        et_min = viewPopup.findViewById(R.id.et_min);
        et_max = viewPopup.findViewById(R.id.et_max);
        v_cancel = viewPopup.findViewById(R.id.v_cancel);

        // Defaults are no sex filter and the first charge tab, so chargeFlag starts as "1" rather
        // than null.
        setSexState(0);
        setCostState(0);

        tv_sex_no.setOnClickListener(this);
        tv_sex_male.setOnClickListener(this);
        tv_sex_female.setOnClickListener(this);
        tv_cost_no.setOnClickListener(this);
        tv_cost_free.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
    }

    /**
     * Index 0 highlights the first charge tab and stores "1". Any other index stores "2", but only
     * index 1 highlights the second tab.
     */
    private void setCostState(int i) {
        chargeFlag = i == 0 ? "1" : "2";
        setSelectStatus(tv_cost_no, i == 0);
        setSelectStatus(tv_cost_free, i == 1);
    }

    /**
     * Index 0 stores null, which means no sex filter. Index 1 stores "1" and index 2 stores "0".
     * Any other index stores "1" with no tab highlighted.
     */
    private void setSexState(int i) {
        sex = i == 0 ? null : (i == 2 ? "0" : "1");
        setSelectStatus(tv_sex_no, i == 0);
        setSelectStatus(tv_sex_male, i == 1);
        setSelectStatus(tv_sex_female, i == 2);
    }

    /**
     * Selection is shown only by text and background colour, not by the view's selected state.
     */
    private void setSelectStatus(TextView tv, boolean selected) {
        if (selected) {
            tv.setTextColor(context.getResources().getColor(R.color.main_color));
            tv.setBackgroundColor(context.getResources().getColor(R.color.main_color_translucent));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.text_first));
            tv.setBackgroundColor(context.getResources().getColor(R.color.line));
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex_no:
                setSexState(0);
                break;
            case R.id.tv_sex_male:
                setSexState(1);
                break;
            case R.id.tv_sex_female:
                setSexState(2);
                break;
            case R.id.tv_cost_no:
                setCostState(0);
                break;
            case R.id.tv_cost_free:
                setCostState(1);
                break;
            // Restores the defaults and empties both inputs but neither filters nor closes. The
            // list changes only on the next finish.
            case R.id.tv_reset:
                setCostState(0);
                setSexState(0);
                lowestPrice = null;
                maxPrice = null;
                et_max.setText("");
                et_min.setText("");
                break;
            case R.id.tv_finish:
                // Empty inputs become null, so doFilter gets no bound for them, while non-empty
                // text is passed unchanged as a string. The activity must be a
                // YK1v2WaitOrderListActivity or the cast throws ClassCastException.
                lowestPrice = (et_min.getText() == null || et_min.getText().length() == 0) ? null : et_min.getText().toString();
                maxPrice = (et_max.getText() == null || et_max.getText().length() == 0) ? null : et_max.getText().toString();
                ((YK1v2WaitOrderListActivity) activity).doFilter(sex, chargeFlag, lowestPrice, maxPrice);
                window.dismiss();
                break;
            // Closes without applying. The current selections stay in the fields for the next
            // showing.
            case R.id.v_cancel:
                window.dismiss();
                break;
        }
    }
}

/*
 * Collects a remark of at most 50 characters and a course type, then submits both with the order
 * through NetWork.finishCourse. The order arrives as a serialized "BurningOrderBean" extra. For
 * type "6" orders the type row is hidden and an empty CourseTypeBO is preset; other types must
 * pick one through CourseTypeChooseActivity, whose result fills mCourseTypeBO. On success the
 * screen closes, and on error the message is shown so the user can submit again.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.CourseTypeBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.course.CourseTypeChooseActivity;
import com.pelvovex.app.util.TUtil;

public class OrderRemarkActivity extends BaseActivity implements View.OnClickListener, TextWatcher
{
    private BurningOrderBean mBurningOrderBean;
    private TextView tv_ensure, tv_type;
    private LinearLayout ll_type;
    private EditText et_reason;
    private String reason;
    private CourseTypeBO mCourseTypeBO;
    /**
     * Request code for CourseTypeChooseActivity, matched in onActivityResult.
     */
    private final int CODE_TYPE_REQUEST = 7;

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_order_remark);
        setWhiteStatusFullStatus();
        tv_ensure = getViewById(R.id.tv_ensure);
        tv_type = getViewById(R.id.tv_type);
        ll_type = getViewById(R.id.ll_type);
        et_reason = getViewById(R.id.et_reason);
        et_reason.addTextChangedListener(this);
        tv_ensure.setOnClickListener(this);
        tv_type.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        // The extra is required; without it getSerializableExtra returns null and the type check
        // below throws.
        mBurningOrderBean = (BurningOrderBean) getIntent().getSerializableExtra("BurningOrderBean");

        if ("6".equalsIgnoreCase(mBurningOrderBean.getType()))
        {
            ll_type.setVisibility(View.GONE);
        }


        // The default empty CourseTypeBO is only set for type "6" orders, which cannot pick a type.
        // Its id is then whatever the bean holds by default.
        if ("6".equalsIgnoreCase(mBurningOrderBean.getType()))
        {
            mCourseTypeBO = new CourseTypeBO();
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_ensure:
                finishOrder();
                break;

            case R.id.tv_type:
                gotoCourseType();
                break;
        }
    }

    private void gotoCourseType()
    {
        Intent intent = new Intent(OrderRemarkActivity.this, CourseTypeChooseActivity.class);
        intent.putExtra("orderId", mBurningOrderBean.getId());
        startActivityForResult(intent, CODE_TYPE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the request code and a non-null Intent are checked, not resultCode; a null Intent
        // keeps the previous choice.
        if (CODE_TYPE_REQUEST == requestCode && null != data)
        {
            mCourseTypeBO = (CourseTypeBO) data.getSerializableExtra("CourseTypeBO");
            tv_type.setText(mCourseTypeBO.getName());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishOrder()
    {

        // An empty remark is rejected here.
        if (null == et_reason.getText() || 0 == et_reason.getText().length())
        {
            TUtil.show("请输入备注结束课程");
            return;
        }

        // For orders not of type "6", this stays null until a course type is returned from the
        // chooser.
        if (null == mCourseTypeBO)
        {
            TUtil.show("请选择课程类型");
            return;
        }

        reason = et_reason.getText().toString();
        startLoading("正在提交...");
        // Request code 200 is passed through to the listener, and the course type id is sent along
        // with the order and remark.
        NetWork.finishCourse(200, mBurningOrderBean, reason, mCourseTypeBO.getId(), new
                DataListener()
                {
                    @Override
                    public void onSuccess(int requestCode, Object response)
                    {
                        stopLoading();
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(int requestCode, String error)
                    {
                        stopLoading();
                        showToast(error);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        int num = 50;
        // Text longer than 50 characters is cut to the first 50 and the cursor moved to the end.
        // The setText call fires this method again, but the length is then 50 and the check stops;
        // for example, pasting 60 characters leaves 50.
        if (num < s.length())
        {

            et_reason.setText(s.subSequence(0, 50));
            et_reason.setSelection(et_reason.length());
            TUtil.show("不得超过" + num + "个字符");

        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}

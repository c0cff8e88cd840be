/*
 * Lets the user pick either a one-to-one mode or a group range of minimum and maximum
 * participants, then hands the choice back to the caller. initView wires the save button and two
 * mode images. processLogic reads the intent to prefill the fields and mark the selected mode. On
 * save, the choice is checked and returned with result code 10 as int extras "min" and "max". The
 * incoming "max" and "min" extras are read as strings, while the returned ones are ints.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.TUtil;

/**
 * 此类描述的是：学生人数设置
 */
public class StudentNumberSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True means one-to-one mode; it decides which mode image is selected and whether save reads
     * the text fields at all.
     */
    private boolean is1v1;
    private EditText et_max, et_min;
    private ImageView iv_muti, iv_single;
    private TextView tv_save;
    /**
     * max and min come from the intent or are parsed from the fields; maxNumber is the cap on max
     * and defaults to 40 when the caller passes none.
     */
    private int max, min, maxNumber;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_number_setting);
        setWhiteStatusFullStatus();
        et_max = getViewById(R.id.et_max);
        et_min = getViewById(R.id.et_min);
        tv_save = getViewById(R.id.tv_save);
        iv_muti = getViewById(R.id.iv_muti);
        iv_single = getViewById(R.id.iv_single);
        tv_save.setOnClickListener(this);
        iv_single.setOnClickListener(this);
        iv_muti.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
        et_max.setHint("最多参与人数:" + maxNumber);
        // max stays 0 when no "max" extra was given, so both fields are left empty in that case.
        if (max != 0) {
            et_max.setText(max + "");
            et_min.setText(min + "");
        }
    }

    /**
     * Without a "max" string extra only the mode images are set, and group mode is selected
     * because is1v1 is still false. When "max" is present, "min" must also be a numeric string, or
     * Integer.valueOf throws.
     */
    private void initDataByIntent() {
        maxNumber = getIntent().getIntExtra("maxNumber", 40);
        if (getIntent().getStringExtra("max") == null) {
            initRadioView();
        } else {
            max = Integer.valueOf(getIntent().getStringExtra("max"));
            min = Integer.valueOf(getIntent().getStringExtra("min"));
            // An incoming range of exactly 1 to 1 counts as one-to-one; for example, "1" and "1"
            // select iv_single.
            if (max == 1 && min == 1) {
                is1v1 = true;
            }
            initRadioView();
        }
    }

    /**
     * Keeps the two mode images mutually exclusive: exactly one of them is selected.
     */
    private void initRadioView() {
        iv_muti.setSelected(!is1v1);
        iv_single.setSelected(is1v1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                setDataForReturn();
                break;
            case R.id.iv_single:
                is1v1 = true;
                initRadioView();
                break;
            case R.id.iv_muti:
                is1v1 = false;
                initRadioView();
                break;
        }
    }

    private void setDataForReturn() {
        try {
            Intent intent = new Intent(this, PublishGroupCourseActivity.class);
            // One-to-one mode ignores whatever is typed and returns 1 and 1.
            if (is1v1) {
                intent.putExtra("min", 1);
                intent.putExtra("max", 1);
            } else {
                // An empty or non-numeric field throws NumberFormatException, which the catch
                // below turns into a toast.
                max = Integer.valueOf(et_max.getText().toString());
                min = Integer.valueOf(et_min.getText().toString());
                intent.putExtra("min", min);
                intent.putExtra("max", max);
                // The extras are set before this check, but returning here skips setResult, so the
                // screen stays open; for example, max 5 and min 8 only show a toast.
                if (max < min) {
                    showToast("请按照提示填写");
                    return;
                } else if (max > maxNumber) {
                    max = maxNumber;
                    showToast("最大人数最多"+maxNumber+"");
                    return;
                }
            }
            // Only reached when the range passed both checks or one-to-one is chosen.
            setResult(10, intent);
            finish();
        } catch (Exception e) {
            TUtil.show("请按照提示填写");
        }

    }
}

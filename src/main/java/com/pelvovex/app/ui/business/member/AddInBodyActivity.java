/*
 * Collects one body-composition record for a member and submits it. processLogic creates the
 * shared InbodyBO, which holds the userId from the intent and three selector fields preset to "1".
 * Each row tap then opens one of three things: a date picker, a numeric input popup or a three-way
 * selector popup. A popup's result comes back through onEnsure, which writes the value into that
 * same InbodyBO and shows it on the row's label with its unit. Tapping the add button sends the
 * whole object with request code addInbody. A matching success closes the screen, while an error
 * only shows its message and leaves the entered values in place.
 */
package com.pelvovex.app.ui.business.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.InbodyBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InBodyDataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;
import com.pelvovex.app.widget.pop.InBodyInputPopWindow;
import com.pelvovex.app.widget.pop.InBodySelectPopWindow;

public class AddInBodyActivity extends BaseActivity implements DataListener, View.OnClickListener, InBodyDataListener {

    /**
     * These are the value labels, one per row. onEnsure rewrites each input row's label with the
     * entered value and its unit, and each selector row's label with the chosen option's text.
     */
    private TextView tv_add_button, tv_time, tv_height, tv_weight, tv_gugeji, tv_tizhifang, tv_yaowei, tv_jiroukongzhi, tv_zhifangkongzhi, tv_neizangdengji, tv_tunwei, tv_huxichongjian
            , tv_hexinjihuo, tv_jichudaixie
            , tv_jiankangpingu, tv_pengguwengding;
    /**
     * These are the tappable rows. onClick switches on their ids, and the same ids are passed into
     * the popups and used as the key in onEnsure.
     */
    private LinearLayout ll_time, ll_height, ll_weight, ll_gugeji, ll_tizhifang, ll_yaowei, ll_jiroukongzhi, ll_zhifangkongzhi, ll_neizangdengji, ll_jiankangpingu, ll_pengguwengding, ll_tunwei, ll_huxichongjian, ll_hexinjihuo
            ,ll_jichudaixie;

    /**
     * Request code for the submit call; onSuccess only closes the screen when the reply carries
     * this code. It shares its name with the addInbody() method, which Java allows because fields
     * and methods live in separate namespaces.
     */
    private final int addInbody = 200;
    private String userId;
    /**
     * The single record that every callback writes into. It is created in processLogic, so no
     * click or popup result may arrive before that runs, or the setters would be called on null.
     */
    private InbodyBO mInbodyBO;
    /**
     * Only the most recently opened popup of each kind is kept; each tap creates a new one and
     * replaces the reference to the previous one.
     */
    private InBodyInputPopWindow pop;
    private InBodySelectPopWindow popWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_in_body);
        setWhiteStatusFullStatus();

        tv_add_button = (TextView) getViewById(R.id.tv_add_button);
        ll_time = (LinearLayout) getViewById(R.id.ll_time);
        tv_time = (TextView) getViewById(R.id.tv_time);
        ll_height = (LinearLayout) getViewById(R.id.ll_height);
        ll_weight = (LinearLayout) getViewById(R.id.ll_weight);
        ll_gugeji = (LinearLayout) getViewById(R.id.ll_gugeji);
        ll_tizhifang = (LinearLayout) getViewById(R.id.ll_tizhifang);
        ll_jiankangpingu = (LinearLayout) getViewById(R.id.ll_jiankangpingu);
        ll_yaowei = (LinearLayout) getViewById(R.id.ll_yaowei);
        ll_tunwei = (LinearLayout) getViewById(R.id.ll_tunwei);
        ll_jiroukongzhi = (LinearLayout) getViewById(R.id.ll_jiroukongzhi);
        ll_zhifangkongzhi = (LinearLayout) getViewById(R.id.ll_zhifangkongzhi);
        ll_neizangdengji = (LinearLayout) getViewById(R.id.ll_neizangdengji);
        ll_pengguwengding = (LinearLayout) getViewById(R.id.ll_pengguwengding);
        ll_hexinjihuo = (LinearLayout) getViewById(R.id.ll_hexinjihuo);
        ll_huxichongjian = (LinearLayout) getViewById(R.id.ll_huxichongjian);
        ll_jichudaixie = (LinearLayout) getViewById(R.id.ll_jichudaixie);

        tv_tunwei = (TextView) getViewById(R.id.tv_tunwei);
        tv_huxichongjian = (TextView) getViewById(R.id.tv_huxichongjian);
        tv_hexinjihuo = (TextView) getViewById(R.id.tv_hexinjihuo);
        tv_jichudaixie = (TextView) getViewById(R.id.tv_jichudaixie);

        tv_height = (TextView) getViewById(R.id.tv_height);
        tv_weight = (TextView) getViewById(R.id.tv_weight);
        tv_gugeji = (TextView) getViewById(R.id.tv_gugeji);
        tv_tizhifang = (TextView) getViewById(R.id.tv_tizhifang);
        tv_yaowei = (TextView) getViewById(R.id.tv_yaowei);
        tv_jiroukongzhi = (TextView) getViewById(R.id.tv_jiroukongzhi);
        tv_zhifangkongzhi = (TextView) getViewById(R.id.tv_zhifangkongzhi);
        tv_neizangdengji = (TextView) getViewById(R.id.tv_neizangdengji);
        tv_jiankangpingu = (TextView) getViewById(R.id.tv_jiankangpingu);
        tv_pengguwengding = (TextView) getViewById(R.id.tv_pengguwengding);

        // Every row and the add button share the single onClick handler below.
        ll_time.setOnClickListener(this);
        ll_tunwei.setOnClickListener(this);
        ll_height.setOnClickListener(this);
        ll_weight.setOnClickListener(this);
        ll_gugeji.setOnClickListener(this);
        ll_yaowei.setOnClickListener(this);
        ll_tizhifang.setOnClickListener(this);
        ll_jiroukongzhi.setOnClickListener(this);
        ll_zhifangkongzhi.setOnClickListener(this);
        ll_jichudaixie.setOnClickListener(this);
        tv_add_button.setOnClickListener(this);
        ll_neizangdengji.setOnClickListener(this);
        ll_jiankangpingu.setOnClickListener(this);
        ll_pengguwengding.setOnClickListener(this);
        ll_hexinjihuo.setOnClickListener(this);
        ll_huxichongjian.setOnClickListener(this);


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mInbodyBO = new InbodyBO();
        // getStringExtra returns null when the launching intent has no userId extra, and that null
        // is stored on the record as is.
        userId = this.getIntent().getStringExtra("userId");
        mInbodyBO.setUserId(userId);
        // The three selector fields start at "1", the code onEnsure labels as not set, so a record
        // submitted without opening those selectors still carries a value for each. The numeric
        // fields and the test time get no default here and stay as InbodyBO left them until a
        // popup fills them.
        mInbodyBO.setPelvicStability("1");
        mInbodyBO.setCoreActivation("1");
        mInbodyBO.setRespiratoryReconstruction("1");

    }

    private void addInbody() {
        // Both onSuccess and onError close the loading dialog, whichever way the network call
        // ends.
        startLoading("正在提交...");
        NetWork.addInbody(addInbody, mInbodyBO, this);
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        stopLoading();
        // A reply with any other request code only dismisses the loading dialog.
        if (requestCode == addInbody) {
            showToast("添加成功!");
            finish();
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        stopLoading();
        // On failure the screen stays open with every entered value kept, so the user can submit
        // again.
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                // The picker is anchored to the time row and shows only year, month and day; the
                // listener ignores the hour, minute and second it receives.
                MyTimeView mMyTimeView = new MyTimeView(AddInBodyActivity.this, ll_time);
                mMyTimeView.setTimeViewYMD();
                mMyTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
                    @Override
                    public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                        // The date is joined with slashes, so a pick of year Y, month M, day D
                        // becomes "Y/M/D". That same text is both shown and stored as the test
                        // time, padded however the picker supplies it.
                        String time = year + "/" + month + "/" + day;
                        tv_time.setText(time);
                        mInbodyBO.setTestTime(time);
                    }
                });
                mMyTimeView.showPicker();
                break;
            case R.id.ll_height:
                // Each input row opens a fresh popup with a title, a unit hint and the row's id.
                // onEnsure switches on that same id to decide which field the entered value
                // belongs to.
                pop = new InBodyInputPopWindow(this, this, v, "身高", "单位为cm,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_weight:
                pop = new InBodyInputPopWindow(this, this, v, "体重", "单位为kg,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_gugeji:
                pop = new InBodyInputPopWindow(this, this, v, "骨骼肌", "单位为kg,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_tizhifang:
                pop = new InBodyInputPopWindow(this, this, v, "体脂肪", "单位为kg,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_yaowei:
                pop = new InBodyInputPopWindow(this, this, v, "腰围", "单位为cm,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;

            case R.id.ll_tunwei:
                pop = new InBodyInputPopWindow(this, this, v, "臀围", "单位为cm,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;

            case R.id.ll_jiroukongzhi:
                pop = new InBodyInputPopWindow(this, this, v, "肌肉控制", "单位为kg,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_zhifangkongzhi:
                pop = new InBodyInputPopWindow(this, this, v, "脂肪控制", "单位为kg,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_jichudaixie:
                // This row's hint names no unit, and onEnsure matches it by showing the value with
                // no suffix.
                pop = new InBodyInputPopWindow(this, this, v, "基础代谢", "请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_neizangdengji:
                pop = new InBodyInputPopWindow(this, this, v, "内脏等级", "单位为等级,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.ll_jiankangpingu:
                pop = new InBodyInputPopWindow(this, this, v, "健康评估", "单位为分,请直接输入:", v.getId());
                pop.setListener(this);
                pop.showPopwindow();
                break;
            case R.id.tv_add_button:
                // Submits whatever has been filled in so far; no field is checked here before the
                // request goes out.
                addInbody();
                break;
            case R.id.ll_pengguwengding:
                // The three selector rows share one popup type and differ only in the row id
                // passed in, which onEnsure uses to pick the field.
                popWindow = new InBodySelectPopWindow(this, this, v, v.getId());
                popWindow.setListener(this);
                popWindow.showPopwindow();
                break;

            case R.id.ll_huxichongjian:
                popWindow = new InBodySelectPopWindow(this, this, v, v.getId());
                popWindow.setListener(this);
                popWindow.showPopwindow();
                break;

            case R.id.ll_hexinjihuo:
                popWindow = new InBodySelectPopWindow(this, this, v, v.getId());
                popWindow.setListener(this);
                popWindow.showPopwindow();
                break;

            default:
                break;
        }
    }

    @Override
    public void onEnsure(int v, String value) {
        // v is the row id handed to the popup, not a View. Each case stores the raw value on
        // mInbodyBO and shows it with the unit from the input hint; for example, a weight of 60 is
        // stored as "60" and shown as "60kg".
        switch (v) {
            case R.id.ll_height:
                mInbodyBO.setHeight(value);
                tv_height.setText(value + "cm");
                break;
            case R.id.ll_weight:
                mInbodyBO.setWeight(value);
                tv_weight.setText(value + "kg");
                break;
            case R.id.ll_gugeji:
                mInbodyBO.setSkeletalMuscle(value);
                tv_gugeji.setText(value + "kg");
                break;
            case R.id.ll_tizhifang:
                mInbodyBO.setBodyFat(value);
                tv_tizhifang.setText(value + "kg");
                break;

            case R.id.ll_yaowei:
                mInbodyBO.setWaistline(value);
                tv_yaowei.setText(value + "cm");
                break;

            case R.id.ll_tunwei:
                mInbodyBO.setHipline(value);
                tv_tunwei.setText(value + "cm");
                break;

            case R.id.ll_jiroukongzhi:
                mInbodyBO.setMuscleControl(value);
                tv_jiroukongzhi.setText(value + "kg");
                break;
            case R.id.ll_zhifangkongzhi:
                mInbodyBO.setFatControl(value);
                tv_zhifangkongzhi.setText(value + "kg");
                break;
            case R.id.ll_jichudaixie:
                mInbodyBO.setBasalMetabolism(value);
                tv_jichudaixie.setText(value);
                break;
            case R.id.ll_neizangdengji:
                mInbodyBO.setVisceralAdiposeGrade(value);
                tv_neizangdengji.setText(value + "等级");
                break;
            case R.id.ll_jiankangpingu:
                mInbodyBO.setHealthAssessmentScore(value);
                tv_jiankangpingu.setText(value + "分");
                break;
            case R.id.ll_pengguwengding:
                // Only the label is translated; the stored value stays the raw code. "1" shows the
                // not-set text, "2" yes and "3" no. Any other code leaves s null, so the TextView
                // shows empty text while the code is still stored.
                mInbodyBO.setPelvicStability(value);
                String s = null;
                if ("1".equalsIgnoreCase(value)) {
                    s = "未设定";
                } else if ("2".equalsIgnoreCase(value)) {
                    s = "是";
                } else if ("3".equalsIgnoreCase(value)) {
                    s = "否";

                }
                tv_pengguwengding.setText(s);
                break;

            case R.id.ll_huxichongjian:
                // Uses the same code-to-label mapping as the setPelvicStability case above.
                mInbodyBO.setRespiratoryReconstruction(value);
                String s1 = null;
                if ("1".equalsIgnoreCase(value)) {
                    s1 = "未设定";
                } else if ("2".equalsIgnoreCase(value)) {
                    s1 = "是";
                } else if ("3".equalsIgnoreCase(value)) {
                    s1 = "否";

                }
                tv_huxichongjian.setText(s1);
                break;

            case R.id.ll_hexinjihuo:
                // Uses the same code-to-label mapping again, this time for the core activation
                // field.
                mInbodyBO.setCoreActivation(value);
                String s2 = null;
                if ("1".equalsIgnoreCase(value)) {
                    s2 = "未设定";
                } else if ("2".equalsIgnoreCase(value)) {
                    s2 = "是";
                } else if ("3".equalsIgnoreCase(value)) {
                    s2 = "否";

                }
                tv_hexinjihuo.setText(s2);
                break;


        }
    }
}

/*
 * Collects a coach's certification request, or a grade-upgrade request, and submits it. The user's
 * attestationFlag picks the mode: "0" shows the full identity section, and "1" shows the upgrade
 * section with the name fixed. One CoachAttestation is filled step by step: the picker callbacks
 * set area, courses and sex; baseInfoCheck copies the typed identity fields; and
 * addCoachAttestation adds the certificates, address and remarks before sending. The protocol must
 * be signed on a separate screen, and onResume asks the server for the signature status each time
 * so submission is allowed once the user returns signed.
 */
package com.pelvovex.app.ui.business.mine.identify;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVFeedBackAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.CoachAttestation;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.listener.SexSelectListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.MutiCourseSelectorPopWindow;
import com.pelvovex.app.widget.pop.SexSelectorPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 教练认证
 */

public class RegisterCoachIdentifyActivity extends BaseActivity implements DataListener, MutiSelectorListener {

    /**
     * Bound to the llExamHistory view; upgrade mode hides it.
     */
    @BindView(R.id.llExamHistory)
    LinearLayout llRemember;
    @BindView(R.id.tvCourse)
    TextView tvCourse;
    @BindView(R.id.tvCoursePrivate)
    TextView tvCoursePrivate;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.rv_certificate)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_addressDetail)
    EditText etAddressDetail;
    @BindView(R.id.et_courseRemark)
    EditText etCourseRemark;
    @BindView(R.id.tv_remarkLength)
    TextView tvRemarkLength;
    @BindView(R.id.iv_protocol)
    ImageView ivProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_finishCourseNumber)
    TextView tv_finishCourseNumber;
    @BindView(R.id.tv_currentGrade)
    TextView tv_currentGrade;
    @BindView(R.id.tv_targetGrade)
    TextView tv_targetGrade;
    @BindView(R.id.ll_course_private)
    LinearLayout llCoursePrivate;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_identifyInfo)
    LinearLayout ll_identifyInfo;
    @BindView(R.id.ll_updateInfo)
    LinearLayout ll_updateInfo;

    @BindView(R.id.tv_record)
    TextView tv_record;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private List<String> list;
    private RVFeedBackAdapter adapter;
    private CoachAttestation mCoachAttestation;
    /**
     * Request codes echoed back to onSuccess; they must stay distinct.
     */
    private final int findSignature = 2;
    /**
     * Set only from the findSignature response, so it mirrors the server's record of a signed
     * protocol rather than a local checkbox.
     */
    private boolean isChecked;
    /**
     * Remark limit that the TextWatcher enforces and shows in the counter.
     */
    private int input_max = 100;
    /**
     * The user's attestationFlag; initViewsByType acts only on "0" and "1", and baseInfoCheck
     * treats "1" as upgrade mode.
     */
    private String type;
    private final int addCoachAttestation = 200;
    /**
     * Given to the photo adapter; any value other than 1 also makes initRecycleView seed the list
     * with a null entry.
     */
    private int editableFlag;//0可以编辑
    private BurningUserBO user;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_coach_identify);
        setWhiteStatusFullStatus();

        ButterKnife.bind(this);

        // Pasting 120 characters truncates the text to 100, moves the cursor to the end and shows
        // a toast; that setText fires this callback again with 100 characters, which passes the
        // check and sets the counter to "100/100".
        etCourseRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                /** 得到输入框的字符串*/
                if (s != null && s.length() > 0) {
                    // A non-positive input_max turns off truncation, but the counter still
                    // updates.
                    if (input_max > 0) {
                        if (input_max < s.length()) {
                            etCourseRemark.setText(s.subSequence(0, input_max));
                            etCourseRemark.setSelection(etCourseRemark.length());

                            TUtil.show("不得超过" + input_max + "个字符");
                        }
                    }
                    // Reads the field rather than s, so the count reflects any truncation done
                    // just above.
                    tvRemarkLength.setText(etCourseRemark.getText().length() + "/" + input_max);
                } else {
                    tvRemarkLength.setText("0/" + input_max);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        mCoachAttestation = new CoachAttestation();

        // The user is read once, so changes to the stored profile made while this screen is open
        // do not change the mode.
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        type = user.getAttestationFlag();


        initViewsByType();

        initRecycleView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Popups are created lazily on first tap, so either may still be null here.
        if (areaPop != null) {
            areaPop.destroy();
        }

        if (coursePop != null) {
            coursePop.destroy();
        }

    }

    private void initViewsByType() {
        // First-time certification: only the identity section is shown.
        if ("0".equalsIgnoreCase(type)) {

            tv_title.setText("教练认证");

            ll_identifyInfo.setVisibility(View.VISIBLE);
            ll_updateInfo.setVisibility(View.GONE);

        } else if ("1".equalsIgnoreCase(type)) {

            // Upgrade mode: the name is pre-filled and made non-focusable so it cannot be edited.
            tv_title.setText("教练等级升级认证");
            ll_identifyInfo.setVisibility(View.GONE);

            llRemember.setVisibility(View.GONE);
            ll_updateInfo.setVisibility(View.VISIBLE);
            etRealName.setText(user.getRealName());
            etRealName.setFocusable(false);
            // Grades "1" to "4" map to titles; any other value shows "未认证".
            switch (user.getCoachGrade()) {
                case "1":
                    tv_currentGrade.setText("高级教练");
                    break;
                case "2":
                    tv_currentGrade.setText("资深教练");
                    break;
                case "3":
                    tv_currentGrade.setText("明星教练");
                    break;
                case "4":
                    tv_currentGrade.setText("导师");
                    break;
                default:
                    tv_currentGrade.setText("未认证");
                    break;
            }

            // The target is one grade above the current one, so coachGrade must parse as an
            // integer here; "2" becomes "3" and shows 明星教练, while "4" becomes "5", falls to
            // default and shows 导师 again.
            switch ("" + (Integer.valueOf(user.getCoachGrade()) + 1)) {
                case "1":
                    tv_targetGrade.setText("高级教练");
                    break;
                case "2":
                    tv_targetGrade.setText("资深教练");
                    break;
                case "3":
                    tv_targetGrade.setText("明星教练");
                    break;
                case "4":
                    tv_targetGrade.setText("导师");
                    break;
                default:
                    tv_targetGrade.setText("导师");
                    break;
            }
            tv_finishCourseNumber.setText(user.getAttendClassNum());

        }
    }

    /**
     * 照片上传
     */
    private void initRecycleView() {
        list = new ArrayList<>();
        // addCoachAttestation skips null entries, so a null entry never reaches the certificate
        // string.
        if (editableFlag != 1)
            list.add(null);

        // Three-column vertical grid for the certificate photos.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RVFeedBackAdapter(this, list, 9);

        adapter.setFlag(editableFlag);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume refreshes isChecked when the user comes back from the
        // signing screen.
        findSignature();
    }

    private void findSignature() {

        NetWork.findSignature(findSignature, this);

    }

    @OnClick({R.id.tv_record, R.id.tv_protocol, R.id.tv_submit, R.id.ll_area, R.id.ll_course, R.id.ll_course_private, R.id.ll_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                pickArea();
                break;
            case R.id.ll_course:
                pickCourse();
                break;
            case R.id.ll_course_private:
                pickCoursePrivate();
                break;
            case R.id.ll_sex:
                pickSex();
                break;
            case R.id.tv_protocol:
                //协议
                checkBaseInfo();
                break;
            case R.id.tv_submit:
                //提交
                addCoachAttestation();
                break;
            case R.id.tv_record:
                jump(UpdateRecordActivity.class);
                break;
        }
    }

    private void addCoachAttestation() {

        // Besides validating, baseInfoCheck copies the identity fields into mCoachAttestation, so
        // it must run before the request is sent.
        if (!baseInfoCheck()) return;

        if (!isChecked) {
            showToast("需要同意并签下协议");
            return;
        }

        // Joins the non-null entries, each followed by a comma; [null, "a", "b"] gives "a,b," and
        // a list with only null gives "".
        String temp = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null)
                temp += list.get(i) + ",";
        }

        mCoachAttestation.setCertificate(temp);

        mCoachAttestation.setPermanentSite(etAddressDetail.getText() == null ? "" : etAddressDetail.getText().toString());
        mCoachAttestation.setRemarks(etCourseRemark.getText() == null ? "" : etCourseRemark.getText().toString());

        startLoading("正在提交...");

        NetWork.addCoachAttestation(addCoachAttestation, mCoachAttestation, this);
    }

    private MutiCourseSelectorPopWindow areaPop;//工作区域

    private void pickArea() {

        if (areaPop == null) {
            // Mode 0 makes the selection come back as case 0 in onDataSelected and fill the work
            // area; the popup is built on the first tap and reused after that.
            areaPop = new MutiCourseSelectorPopWindow(this, this, llCourse, 0);

            areaPop.setListener(this);

            areaPop.initPopWindow();
        }

        areaPop.showPopWindow();
    }

    private MutiCourseSelectorPopWindow privateCoursePop;//私教课程

    private void pickCoursePrivate() {

        if (privateCoursePop == null) {
            // Mode 3 comes back as case 3 in onDataSelected and sets the private course ids.
            privateCoursePop = new MutiCourseSelectorPopWindow(this, this, llCourse, 3);

            privateCoursePop.setRequestFlag(1);

            privateCoursePop.setListener(this);

            privateCoursePop.initPopWindow();
        }

        privateCoursePop.showPopWindow();
    }

    private MutiCourseSelectorPopWindow coursePop;//联盟课程

    private void pickCourse() {

        if (coursePop == null) {
            // Mode 1 comes back as case 1 in onDataSelected and sets the league course type.
            coursePop = new MutiCourseSelectorPopWindow(this, this, llCourse, 1);

            coursePop.setRequestFlag(1);

            coursePop.setListener(this);

            coursePop.initPopWindow();
        }

        coursePop.showPopWindow();
    }

    private void checkBaseInfo() {

        //是否填写
        if (!baseInfoCheck()) return;

        // The partly filled attestation goes to the signing screen as the "data" extra.
        jump(SignProtocolBeforeActivity.class, "data", mCoachAttestation);
    }

    /**
     * The fields are checked in order and the first empty one stops the check with a toast. In
     * upgrade mode ("1") only the name's presence is checked and nothing is copied into
     * mCoachAttestation.
     */
    private boolean baseInfoCheck() {
        //基本信息
        if (etRealName.getText() == null || etRealName.getText().length() == 0) {
            showToast("请填写真实姓名");
            return false;
        }
        //等级升级不填
        if ("1".equalsIgnoreCase(type))
            return true;

        mCoachAttestation.setUserName(etRealName.getText().toString());


        if (etIdCard.getText() == null || etIdCard.getText().length() == 0) {
            showToast("请填写本人身份证号码");
            return false;
        }
        mCoachAttestation.setIdcard(etIdCard.getText().toString());


        if (etPhone.getText() == null || etPhone.getText().length() == 0) {
            showToast("请填写本人手机号码");
            return false;
        }
        mCoachAttestation.setPhone(etPhone.getText().toString());

        //性别
        if (tvSex.getText() == null || tvSex.getText().length() == 0) {
            showToast("请选择性别");
            return false;
        }
        return true;
    }

    private void pickSex() {

        // Any view attached to the window supplies a usable token; the recycler view is used here.
        hideInput();

        // A new popup is built on each tap, unlike the course and area popups.
        SexSelectorPopWindow mSexSelectorPopWindow = new SexSelectorPopWindow(this, this, tvSex);

        mSexSelectorPopWindow.setUpdatePhotoPopListener(new SexSelectListener() {

            @Override
            public void onSelectedSex(int type) {

                // 0 means 男 and 1 means 女; any other value leaves both the label and the
                // attestation unchanged.
                switch (type) {

                    case 0:
                        tvSex.setText("男");
                        mCoachAttestation.setSex("男");
                        break;

                    case 1:
                        tvSex.setText("女");
                        mCoachAttestation.setSex("女");
                        break;
                }

            }
        });

        mSexSelectorPopWindow.showPopwindow();
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
    }

    @Override
    public void onSuccess(int action, Object obj) {
        stopLoading();

        switch (action) {
            case findSignature:
                // The status arrives as an int; 1 means signed, which enables submission and marks
                // the protocol icon selected.
                int flag = (int) obj;
                isChecked = flag == 1;
                ivProtocol.setSelected(isChecked);
                break;
            case addCoachAttestation:
                showToast("提交成功");
                // After a successful submission the screen closes.
                finish();
                break;
        }

    }

    @Override
    public void onError(int action, String errorMsg) {
        stopLoading();
        // Both requests report failure the same way, as a toast of the server message.
        showToast(errorMsg);
    }


    /**
     * 选择结果
     *
     * @param content
     * @param dataValue
     * @param type
     */
    @Override
    public void onDataSelected(String content, String dataValue, int type) {

        // The case values match the mode given to each MutiCourseSelectorPopWindow: 0 for area, 1
        // for league courses and 3 for private courses.
        switch (type) {
            //联盟课程
            case 1:
                tvCourse.setText(content);
                mCoachAttestation.setLeagueType(dataValue);
                break;
            //私教课程
            case 3:
                tvCoursePrivate.setText(content);
                mCoachAttestation.setCourseIds(dataValue);
                break;
            //工作区域
            case 0:
                tvArea.setText(content);
                mCoachAttestation.setSite(dataValue);
                break;
        }

    }
}

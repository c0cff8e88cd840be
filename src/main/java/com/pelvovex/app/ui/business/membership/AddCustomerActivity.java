/*
 * Lets the user create a new customer or edit an existing one, chosen by whether the launching
 * intent carries an "id" extra. Form input and the sex, intention-level, coupon, birthday and
 * head-image controls all write into one shared BurningUserBO, which save() sends with
 * NetWork.addRegisterUser. For an existing customer, processLogic starts two parallel requests,
 * one for follow-up records and one for the customer details. Responses return through
 * onSuccess/onError and are told apart by the integer request codes passed to NetWork. Adding a
 * follow-up record opens AddCustomerRecordActivity, and only when an id exists.
 */
package com.pelvovex.app.ui.business.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCustomerRemarkAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.CustomerRecord;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import java.util.List;

/**
 * 添加客户
 */

public class AddCustomerActivity extends BaseActivity implements View.OnClickListener, DataListener {

    /**
     * Purchase intention level, 1 to 5. It starts at 1 to match tv_level1 being preselected in
     * processLogic and the "1" set on a new BO in initData.
     */
    private int level = 1;
    /**
     * 1 for male, 0 for female, as set by setSexView and sent to the BO as a string.
     */
    private int sex;
    /**
     * Coupon toggle state, 0 or 1. It starts at 0 for every new instance of this screen and is
     * flipped by setSend.
     */
    private int sendCoupon;
    private TextView tv_male;
    private TextView tv_female;
    private TextView tv_add_record;
    private TextView tv_send_tip;
    private TextView tv_level1;
    private TextView tv_level2;
    private TextView tv_level3;
    private TextView tv_level4;
    private TextView tv_level5;
    private TextView tv_save;
    private EditText et_phone;
    private EditText et_realName;
    private EditText et_address;
    private EditText et_height;
    private EditText et_weight;
    private EditText et_habit;
    private EditText et_goal;
    private EditText et_channel;
    private EditText et_money;
    private EditText et_remark;
    private TextView tv_birthday;
    private TextView tv_title;
    private ImageView iv_call;
    private ImageView iv_radio;
    private SimpleDraweeView mSimpleDraweeView;
    private LinearLayout ll_send;
    private ListView mListView;
    private List<CustomerRecord> list;
    private LVCustomerRemarkAdapter mLVCustomerRemarkAdapter;
    /**
     * The customer being built or edited. It is created locally for a new customer but stays null
     * for an existing one until the userDetails response replaces it, so onClick must guard
     * against null.
     */
    private BurningUserBO mBurningUserBO;
    /**
     * Customer id from the intent. Null means add mode, and non-null means edit mode, which also
     * enables adding follow-up records.
     */
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_customer);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        tv_male = getViewById(R.id.tv_male);
        tv_female = getViewById(R.id.tv_female);
        tv_add_record = getViewById(R.id.tv_add_record);
        tv_send_tip = getViewById(R.id.tv_send_tip);
        tv_level1 = getViewById(R.id.tv_level1);
        tv_level2 = getViewById(R.id.tv_level2);
        tv_level3 = getViewById(R.id.tv_level3);
        tv_level4 = getViewById(R.id.tv_level4);
        tv_level5 = getViewById(R.id.tv_level5);
        et_realName = getViewById(R.id.et_realName);
        et_phone = getViewById(R.id.et_phone);
        et_address = getViewById(R.id.et_address);
        et_height = getViewById(R.id.et_height);
        et_weight = getViewById(R.id.et_weight);
        et_habit = getViewById(R.id.et_habit);
        et_goal = getViewById(R.id.et_goal);
        et_channel = getViewById(R.id.et_channel);
        et_money = getViewById(R.id.et_money);
        et_remark = getViewById(R.id.et_remark);
        tv_save = getViewById(R.id.tv_save);
        tv_birthday = getViewById(R.id.tv_birthday);
        ll_send = getViewById(R.id.ll_send);
        iv_radio = getViewById(R.id.iv_radio);
        mListView = getViewById(R.id.mListView);
        iv_call = getViewById(R.id.iv_call);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);

        tv_male.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_add_record.setOnClickListener(this);
        tv_level1.setOnClickListener(this);
        tv_level2.setOnClickListener(this);
        tv_level3.setOnClickListener(this);
        tv_level4.setOnClickListener(this);
        tv_level5.setOnClickListener(this);
        ll_send.setOnClickListener(this);
        iv_call.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // The default selections match the defaults written into a new BO in initData (sex "0",
        // intention "1"). In edit mode, initUserData later overwrites them with the server values.
        tv_female.setSelected(true);
        tv_level1.setSelected(true);
        initData();
    }

    /**
     * Add mode needs only a fresh BO. Edit mode fires both loads, each calling startLoading, and
     * each response calls stopLoading in onSuccess or onError.
     */
    private void initData() {
        if (id == null) {
            tv_title.setText("添加客户");
            mBurningUserBO = new BurningUserBO();
            mBurningUserBO.setSex("0");
            mBurningUserBO.setPurchaseIntention("1");
        } else {
            tv_title.setText("修改");
            findFollowRecords();
            userDetails();
        }
    }

    /**
     * Request codes are echoed back to onSuccess to tell responses apart. Within this class they
     * must stay distinct (10, 11, 200) or the switch there would take the wrong branch.
     */
    private final int findFollowRecords = 10;

    private void findFollowRecords() {
        startLoading("加载中...");
        NetWork.findFollowRecords(findFollowRecords, id, this);
    }

    private final int userDetails = 11;

    private void userDetails() {
        startLoading("加载中...");
        NetWork.userDetails(userDetails, id, this);
    }

    @Override
    public void onClick(View view) {
        // Until the BO exists, every action that writes into it is ignored. Calling and adding a
        // record are exempt because they read only et_phone and id.
        if (mBurningUserBO == null && view.getId() != R.id.iv_call && view.getId() != R.id.tv_add_record) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_male:
            case R.id.tv_female:
                setSexView(view.getId());
                break;
            case R.id.tv_add_record:
                gotoAdd();
                break;
            case R.id.tv_level1:
            case R.id.tv_level2:
            case R.id.tv_level3:
            case R.id.tv_level4:
            case R.id.tv_level5:
                setLevel(view.getId());
                break;
            case R.id.ll_send:
                setSend();
                break;
            case R.id.iv_call:
                callCustomer();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_birthday:
                pickDate();
                break;
            case R.id.mSimpleDraweeView:
                setHeadImage();
                break;
        }
    }

    private final int addRegisterUser = 200;

    /**
     * Copies every text field into the BO just before sending. Sex, level, coupon, birthday and
     * head image were already written as they changed, so the BO holds the full form.
     */
    private void save() {
        mBurningUserBO.setRealName(getStringByEditText(et_realName));
        mBurningUserBO.setPhone(getStringByEditText(et_phone));
        mBurningUserBO.setDistrict(getStringByEditText(et_address));
        mBurningUserBO.setHeight(getStringByEditText(et_height));
        mBurningUserBO.setWeight(getStringByEditText(et_weight));
        mBurningUserBO.setIntro(getStringByEditText(et_habit));
        mBurningUserBO.setBurningGoal(getStringByEditText(et_goal));
        mBurningUserBO.setAccessTo(getStringByEditText(et_channel));
        mBurningUserBO.setBargainMoney(getStringByEditText(et_money));
        mBurningUserBO.setRemark(getStringByEditText(et_remark));

        startLoading("加载中...");
        // Both add and edit modes use the same request; in edit mode the BO is the one returned by
        // userDetails.
        NetWork.addRegisterUser(addRegisterUser, mBurningUserBO, this);
    }

    /**
     * Returns null only if the field has no Editable; an empty field gives "" rather than null.
     */
    private String getStringByEditText(EditText editText) {
        if (editText.getText() == null) return null;
        return editText.getText().toString();
    }

    private void pickDate() {
        MyTimeView myTimeView = new MyTimeView(this, tv_birthday);
        myTimeView.setTimeViewYMD();
        myTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                // The picker's parts are joined with hyphens, e.g. year "1990", month "5", day
                // "12" give "1990-5-12". The same string goes to the BO and the label.
                String birthday = year + "-" + month + "-" + day;
                mBurningUserBO.setBirthday(birthday);
                tv_birthday.setText(birthday);
            }
        });
        myTimeView.showPicker();
    }

    private void callCustomer() {
        // Only the length is checked: exactly 11 characters dials, so 10 or 12 characters, or an
        // empty field, show the prompt instead.
        if (et_phone.getText() == null || et_phone.getText().length() != 11) {
            showToast("请先输入手机号码");
        } else {
            CommonUtil.call(AddCustomerActivity.this, et_phone.getText().toString());
        }
    }

    private void setHeadImage() {
        // The 0 passed here comes back as act in onUrlReturn and is not used there. The returned
        // URL is stored on the BO and shown at once in the same view.
        new ImageUploadUtil(mSimpleDraweeView, 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String url, int act) {
                mBurningUserBO.setHeadImgUrl(url);
                mSimpleDraweeView.setImageURI(url);
            }
        }).gotoSelectPhoto();
    }

    private void setSend() {
        // Each tap flips 0 to 1 or 1 to 0, e.g. the first tap gives 1, so the flag "1" is sent and
        // the radio shows as selected.
        sendCoupon = sendCoupon == 1 ? 0 : 1;
        mBurningUserBO.setExperienceFlag(sendCoupon + "");
        iv_radio.setSelected(sendCoupon == 1);
    }

    private void gotoAdd() {
        // Records are attached to a customer id, so they can only be added after the customer
        // exists on the server.
        if (id == null) {
            showToast("保存客户之后才能添加跟进记录");
        } else {
            Intent intent = new Intent(this, AddCustomerRecordActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    private void setLevel(int resId) {
        switch (resId) {
            case R.id.tv_level1:
                level = 1;
                break;
            case R.id.tv_level2:
                level = 2;
                break;
            case R.id.tv_level3:
                level = 3;
                break;
            case R.id.tv_level4:
                level = 4;
                break;
            case R.id.tv_level5:
                level = 5;
                break;
        }
        // The level is stored as a string, e.g. tapping tv_level3 sends "3". Exactly one of the
        // five views ends up selected.
        mBurningUserBO.setPurchaseIntention(level + "");

        tv_level1.setSelected(R.id.tv_level1 == resId);
        tv_level2.setSelected(R.id.tv_level2 == resId);
        tv_level3.setSelected(R.id.tv_level3 == resId);
        tv_level4.setSelected(R.id.tv_level4 == resId);
        tv_level5.setSelected(R.id.tv_level5 == resId);
    }

    private void setSexView(int resId) {
        // Any id other than tv_male counts as female, so only the two sex views should route here.
        sex = R.id.tv_male == resId ? 1 : 0;
        mBurningUserBO.setSex(sex + "");
        tv_male.setSelected(sex == 1);
        tv_female.setSelected(sex == 0);
    }

    @Override
    public void onSuccess(int id, Object entity) {
        stopLoading();
        switch (id) {
            case findFollowRecords:
                // Unchecked cast; it relies on NetWork delivering a List<CustomerRecord> for this
                // request code. The adapter is rebuilt on each response.
                list = (List<CustomerRecord>) entity;
                initListView();
                break;
            case userDetails:
                mBurningUserBO = (BurningUserBO) entity;
                initUserData();
                break;
            case addRegisterUser:
                // The add/edit response is expected to be a message string. The screen closes
                // right after showing it.
                showToast((String) entity);
                finish();
                break;
        }
    }

    private void initListView() {
        mLVCustomerRemarkAdapter = new LVCustomerRemarkAdapter(this, list);
        mListView.setAdapter(mLVCustomerRemarkAdapter);
    }

    private void initUserData() {
        mSimpleDraweeView.setImageURI(mBurningUserBO.getHeadImgUrl());
        et_realName.setText(mBurningUserBO.getRealName());
        et_phone.setText(mBurningUserBO.getPhone());
        // Sex and level are compared as strings. A value outside "0"/"1" or "1"–"5" leaves no view
        // in that group selected, while the int fields sex and level keep their defaults.
        tv_male.setSelected("1".equalsIgnoreCase(mBurningUserBO.getSex()));
        tv_female.setSelected("0".equalsIgnoreCase(mBurningUserBO.getSex()));
        et_address.setText(mBurningUserBO.getDistrict());
        et_height.setText(mBurningUserBO.getHeight());
        et_weight.setText(mBurningUserBO.getWeight());
        et_habit.setText(mBurningUserBO.getIntro());
        et_channel.setText(mBurningUserBO.getAccessTo());
        et_goal.setText(mBurningUserBO.getBurningGoal());
        et_money.setText(mBurningUserBO.getBargainMoney());
        tv_birthday.setText(mBurningUserBO.getBirthday());
        et_remark.setText(mBurningUserBO.getRemark());
        // With zero coupons already given, the plain prompt is shown. Otherwise the count is
        // appended, e.g. 2 adds "…2次)" to the prompt.
        tv_send_tip.setText(mBurningUserBO.getPresentedNumber() == 0 ? "是否赠送体验券" : "是否赠送体验券(已经赠送过体验券" + mBurningUserBO.getPresentedNumber() + "次)");
        tv_level1.setSelected("1".equalsIgnoreCase(mBurningUserBO.getPurchaseIntention()));
        tv_level2.setSelected("2".equalsIgnoreCase(mBurningUserBO.getPurchaseIntention()));
        tv_level3.setSelected("3".equalsIgnoreCase(mBurningUserBO.getPurchaseIntention()));
        tv_level4.setSelected("4".equalsIgnoreCase(mBurningUserBO.getPurchaseIntention()));
        tv_level5.setSelected("5".equalsIgnoreCase(mBurningUserBO.getPurchaseIntention()));
    }

    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }

}

/*
 * Shows the signed-in user's profile and lets it be edited one field at a time before a single
 * submit. processLogic makes the working copy, and setDataToViews fills the labels and shows or
 * hides rows by App.role_current. Each row then updates both its label and the copy: text fields
 * go through EditTextActivity and come back in onActivityResult, sex, birthday and address use
 * pickers, and the avatar uses ImageUploadUtil. The submit button sends the copy with
 * NetWork.updateUser. onSuccess saves it globally, posts UserInfoChangeMSG and closes the host
 * activity, while onError only shows the message.
 */
package com.pelvovex.app.ui.business.mine.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.listener.SexSelectListener;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.member.InBodyActivity;
import com.pelvovex.app.ui.business.mine.CourseTypeForAvailableActivity;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.widget.MyAddressView;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.address.ChooseAddressWheel;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;
import com.pelvovex.app.widget.pop.SexSelectorPopWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile editor. Each edit is written into mBurningUserBO and its label, and nothing reaches the
 * server until the submit button calls updateUser(). mBurningUserBO is a copy of the signed-in user,
 * which takes the edits only when the server has accepted them.
 */
public class BurningUserInfoFragment extends BaseFragment implements DataListener, View.OnClickListener, ChooseAddressWheel.OnAddressChangeListener {

    //    头像
    private SimpleDraweeView mSimpleDraweeView;
    //    用户姓名
    private TextView tv_name;
    //    用户真实姓名
    private TextView tv_realName;
    //    课程编号
    private TextView tv_courseTypeAvailable;
    //    用户性别
    private TextView tv_sex, tv_birth, tv_weight, tv_height, tv_address;
    /**
     * Each of these rows is a click target handled in onClick, and its value appears in the tv_
     * label beside it.
     */
    private LinearLayout ll_sex, ll_nick, ll_weight, ll_height, ll_address, ll_birth, ll_inbody, ll_courseTypeAvailable;
    private LinearLayout ll_realName;
    //    个人简介
    private MyEditText mMyEditText;
    //    提交按钮
    private TextView tv_submit;
    //    地址区域
    private MyAddressView mMyAddressView;
    //    用户信息
    private BurningUserBO mBurningUserBO;
    //    更新user
    private final int updateUser = 200;
    //    修改昵称
    private final int nickname = 8;
    //    修改真实姓名
    private final int realname = 7;
    //    修改体重
    private final int weight = 6;
    //    修改身高
    private final int height = 5;

    // 私教可教课程
    private LinearLayout ll_privateCourseAvailableType;
    // 团课可教课程
    private LinearLayout ll_groupCourseAvailableType;
    // 团课可教地区
    private LinearLayout ll_groupCourseAvailableArea;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_burning_user_info);

        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        tv_name = getViewById(R.id.tv_name);
        tv_realName = getViewById(R.id.tv_realName);
        tv_courseTypeAvailable = getViewById(R.id.tv_courseTypeAvailable);
        tv_sex = getViewById(R.id.tv_sex);
        ll_sex = getViewById(R.id.ll_sex);
        ll_nick = getViewById(R.id.ll_nick);
        tv_birth = getViewById(R.id.tv_birth);
        tv_weight = getViewById(R.id.tv_weight);
        tv_height = getViewById(R.id.tv_height);
        ll_weight = getViewById(R.id.ll_weight);
        ll_height = getViewById(R.id.ll_height);
        tv_address = getViewById(R.id.tv_address);
        ll_address = getViewById(R.id.ll_address);
        ll_birth = getViewById(R.id.ll_birth);
        tv_submit = getViewById(R.id.tv_submit);
        ll_inbody = getViewById(R.id.ll_inbody);
        ll_courseTypeAvailable = getViewById(R.id.ll_courseTypeAvailable);
        ll_realName = getViewById(R.id.ll_realName);
        mMyEditText = getViewById(R.id.mMyEditText);

        ll_privateCourseAvailableType = getViewById(R.id.ll_privateCourseAvailableType);
        ll_groupCourseAvailableType = getViewById(R.id.ll_groupCourseAvailableType);
        ll_groupCourseAvailableArea = getViewById(R.id.ll_groupCourseAvailableArea);


        // All fourteen registered views share this fragment as listener, and each has its own case
        // in onClick, dispatched by view id.
        ll_privateCourseAvailableType.setOnClickListener(this);
        ll_groupCourseAvailableType.setOnClickListener(this);
        ll_groupCourseAvailableArea.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_nick.setOnClickListener(this);
        ll_realName.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        ll_inbody.setOnClickListener(this);
        ll_courseTypeAvailable.setOnClickListener(this);
        ll_weight.setOnClickListener(this);
        ll_height.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Copied once when the fragment starts. All later edits change this copy, and a
        // successful update stores it as the signed-in user and replaces it with the server result.
        mBurningUserBO = new Gson().fromJson(new Gson().toJson(GlobalManager.getInstance().getUserInfo().getBurningUserBO()), BurningUserBO.class);
        // Must run after the copy is made, because every label and the intro box are read from
        // mBurningUserBO.
        setDataToViews();
    }

    private void setDataToViews() {

        tv_name.setText(mBurningUserBO.getNickName());
        tv_realName.setText(mBurningUserBO.getRealName());
        // Only the exact string "0" shows 女. Any other value, including null, shows 男. This
        // matches the codes the sex picker writes.
        tv_sex.setText("0".equalsIgnoreCase(mBurningUserBO.getSex()) ? "女" : "男");
        tv_birth.setText(mBurningUserBO.getBirthday());
        tv_courseTypeAvailable.setText(mBurningUserBO.getCourseNumberCount());
        try {
            String weight = mBurningUserBO.getWeight();
            // A null weight stays null, so the label is empty rather than showing "nullkg". A
            // value such as "65" shows as "65kg".
            if (weight != null) weight = weight + "kg";
            tv_weight.setText(weight);
        }catch (Exception e){
            tv_weight.setText(mBurningUserBO.getWeight());
        }
        try {
            String height = mBurningUserBO.getHeight();
            if (height != null) height = height + "cm";
            tv_height.setText(height);
        }catch (Exception e){
            tv_height.setText(mBurningUserBO.getHeight());
        }
        // Each missing part falls back to its own placeholder. For example, province "广东" with
        // city and district null shows "广东-市-区".
        String province = mBurningUserBO.getProvince() == null ? "省" : mBurningUserBO.getProvince();
        String city = mBurningUserBO.getCity() == null ? "市" : mBurningUserBO.getCity();
        String district = mBurningUserBO.getDistrict() == null ? "区" : mBurningUserBO.getDistrict();
        tv_address.setText(province + "-" + city + "-" + district);

        mSimpleDraweeView.setImageURI(mBurningUserBO.getHeadImgUrl());
        mMyEditText.setText(mBurningUserBO.getIntro());
        // Only roles "4", "6" and "7" get their own layout, and every other value uses the default
        // branch. The private-course row is not touched here, so its layout visibility applies in
        // every role.
        switch (App.role_current) {
            case "4":
                ll_inbody.setVisibility(View.GONE);
                ll_courseTypeAvailable.setVisibility(View.VISIBLE);
                ll_groupCourseAvailableArea.setVisibility(View.GONE);
                ll_groupCourseAvailableType.setVisibility(View.GONE);
                break;
            case "6":
                ll_inbody.setVisibility(View.GONE);
                ll_courseTypeAvailable.setVisibility(View.GONE);
                ll_groupCourseAvailableArea.setVisibility(View.GONE);
                ll_groupCourseAvailableType.setVisibility(View.GONE);
                break;
            case "7":
                ll_inbody.setVisibility(View.GONE);
                ll_courseTypeAvailable.setVisibility(View.GONE);
                ll_groupCourseAvailableArea.setVisibility(View.VISIBLE);
                ll_groupCourseAvailableType.setVisibility(View.VISIBLE);
                break;
            default:
                ll_inbody.setVisibility(View.VISIBLE);
                ll_courseTypeAvailable.setVisibility(View.GONE);
                ll_groupCourseAvailableArea.setVisibility(View.GONE);
                ll_groupCourseAvailableType.setVisibility(View.GONE);
                break;
        }

    }

    private void updateUser() {
        // The intro is copied only when the box is non-empty, so clearing the box keeps the intro
        // that was there before.
        if (mMyEditText.getText() != null && mMyEditText.getText().length() > 0) {
            mBurningUserBO.setIntro(mMyEditText.getText().toString());
        }

        // The flag 200 comes back in onSuccess and onError but is not checked there, since this is
        // the only request this fragment sends.
        NetWork.updateUser(updateUser, mBurningUserBO, this);
    }


    @Override
    public void onSuccess(int flag, Object result) {//        数据变更，通知刷新

        GlobalManager.getInstance().getUserInfo().setBurningUserBO(mBurningUserBO);
        mBurningUserBO = (BurningUserBO) result;
        EventBus.getDefault().post(new UserInfoChangeMSG("有变化,要刷新"));
        showToast("修改成功!");
        // Closing the host activity ends the editor, so the server result assigned just above is
        // not shown in this fragment.
        getActivity().finish();
    }

    @Override
    public void onError(int flag, String errorMsg) {
        // The edits stay in the copy and the labels, so pressing submit again resends all of them.
        showToast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sex:
                gotoSetSex();
                break;
            case R.id.ll_nick:
                gotoEdit("nick", nickname);
                break;
            case R.id.ll_weight:
                gotoEdit("weight", weight);
                break;
            case R.id.ll_height:
                gotoEdit("height", height);
                break;
            case R.id.ll_realName:
                gotoEdit("real", realname);
                break;
            case R.id.mSimpleDraweeView:
//                头像更换
                upLoadImage();
                break;
            case R.id.ll_address:
                // The address picker is built once and reused on later taps. The listener
                // registered here is this fragment's onAddressChange.
                if (mMyAddressView == null) {
                    mMyAddressView = new MyAddressView(getActivity(), ll_address);
                    mMyAddressView.addListener(this);
                    mMyAddressView.setTitle("你所在的地区");
                }
                mMyAddressView.showPicker();
                break;
            case R.id.ll_birth:
                // A new time picker is built on every tap. The chosen parts are joined with
                // slashes, so "1990", "05", "03" becomes "1990/05/03" in both the label and the
                // copy.
                MyTimeView mMyTimeView = new MyTimeView(getActivity(), tv_birth);
                mMyTimeView.setTimeViewYMD();
                mMyTimeView.setTitle("选择出生年月日");
                mMyTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
                    @Override
                    public void onTimeChange(String year, String month, String day, String hour, String min, String second) {
                        String birth = year + "/" + month + "/" + day;
                        tv_birth.setText(birth);
                        mBurningUserBO.setBirthday(birth);
                    }
                });
                mMyTimeView.showPicker();
                break;
            case R.id.ll_inbody:
                gotoInBody();
                break;
            case R.id.ll_courseTypeAvailable:
//                课程编号
                gotoCourseTypeList();
                break;
            case R.id.tv_submit:
//                更新用户
                updateUser();
                break;
            case R.id.ll_privateCourseAvailableType:
//                私教可上课程
                jump(GroupCourseTypeAvailableActivity.class, "isPrivate", true);
                break;
            case R.id.ll_groupCourseAvailableType:
//                团课可上课程
                jump(GroupCourseTypeAvailableActivity.class);
                break;
            case R.id.ll_groupCourseAvailableArea:
//                团课可上课地区
                jump(GroupCourseAreaAvailableActivity.class);
                break;

        }
    }

    //    可上课程类型
    private void gotoCourseTypeList() {
        Intent intent = new Intent(getActivity(), CourseTypeForAvailableActivity.class);
        startActivity(intent);
        // The host activity is closed after the new screen starts, so any edits not yet submitted
        // are dropped.
        getActivity().finish();
    }

    private void gotoSetSex() {
        SexSelectorPopWindow mSelectorPopWindow = new SexSelectorPopWindow(getActivity(), getActivity(), ll_sex);

        mSelectorPopWindow.setUpdatePhotoPopListener(new SexSelectListener() {
            @Override
            public void onSelectedSex(int sex) {
                // Picker value 1 shows 女 and stores "0", and any other value shows 男 and stores
                // "1". These are the codes setDataToViews reads back.
                if (sex == 1) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("男");
                }
                mBurningUserBO.setSex(sex == 1 ? "0" : "1");
            }
        });
        mSelectorPopWindow.showPopwindow();
    }

    private void gotoInBody() {
        Intent intent = new Intent(getActivity(), InBodyActivity.class);
        // The id is read from the global user, not from the copy. It is the same id unless the
        // global user has changed since the copy was made.
        intent.putExtra("userId", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
        startActivity(intent);
    }


    private void gotoEdit(String type, int flag) {
        Intent intent = new Intent(getActivity(), EditTextActivity.class);
        intent.putExtra("type", type);
        // The request code is one of 8, 7, 6 or 5, and onActivityResult matches it to the field.
        // The type string both sets the editor's mode and is the extra key the value comes back
        // under.
        startActivityForResult(intent, flag);
    }

    private void upLoadImage() {
        // The returned URL is written only into the copy, so the new avatar reaches the server
        // only with the next submit.
        ImageUploadUtil mImageUploadUtil = new ImageUploadUtil(mSimpleDraweeView, 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String imageUrl, int flag) {
//                更新头像地址字段
                mBurningUserBO.setHeadImgUrl(imageUrl);
            }
        }, 0, 0);
        mImageUploadUtil.gotoSelectPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving the editor with the toolbar back button finishes it without a result, so data is
        // null and nothing changes.
        if (data != null) {
            // Only the request code chooses the field to update. resultCode is not consulted.
            if (requestCode == nickname) {
//                昵称设置返回
                String nick = data.getStringExtra("nick");
                mBurningUserBO.setNickName(nick);
                tv_name.setText(nick);
            } else if (requestCode == realname) {
//                真实姓名设置返回
                String nick = data.getStringExtra("real");
                mBurningUserBO.setRealName(nick);
                tv_realName.setText(nick);
            } else if (requestCode == weight) {
//                体重返回
                String weight = data.getStringExtra("weight");
                mBurningUserBO.setWeight(weight);
                // The kg suffix is added every time here, so an input of "65.5" is stored as
                // "65.5" and shown as "65.5kg".
                tv_weight.setText(weight + "kg");
            } else if (requestCode == height) {
//                身高设置返回
                String height = data.getStringExtra("height");
                mBurningUserBO.setHeight(height);
                tv_height.setText(height + "cm");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddressChange(String province, String city, String district) {
        // Called by the address picker once a place is chosen. The label uses the same
        // "province-city-district" form as setDataToViews, with no placeholders because all three
        // parts are supplied.
        tv_address.setText(province + "-" + city + "-" + district);
        mBurningUserBO.setProvince(province);
        mBurningUserBO.setCity(city);
        mBurningUserBO.setDistrict(district);
    }

}

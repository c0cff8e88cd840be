/*
 * Shows and edits two privacy choices: who may message the user (two options) and how widely the
 * phone number is visible (six options). Settings are fetched on start, and the two codes in the
 * response choose which check mark is visible in each group. Those codes are also cached in
 * messageFlag and callFlag. Each row tap sets its group's code, redraws that group's marks and
 * immediately saves both cached codes, so the untouched group is resent with its last value. For
 * role "4" the first two phone rows are hidden.
 */
package com.pelvovex.app.ui.business.mine.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.PrivacyBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity implements DataListener, View.OnClickListener {

    private LinearLayout focus1, focus2, call1, call2, call3, call4, call5, call6;
    private ImageView iv_focus1, iv_focus2, iv_call1, iv_call2, iv_call3, iv_call4, iv_call5, iv_call6;
    private PrivacyBO mPrivacyBO;
    private String messageFlag, callFlag;
    /**
     * Request codes for the fetch (1) and the save (2); only the fetch's success is acted on.
     */
    private final int myPrivateSetting = 1, updatePrivateSetting = 2;
    private Toolbar mToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_setting);
        setWhiteStatusFullStatus();

        mToolbar = getViewById(R.id.mToolbar);

        focus1 = getViewById(R.id.focus1);
        focus2 = getViewById(R.id.focus2);
        iv_focus1 = getViewById(R.id.iv_focus1);
        iv_focus2 = getViewById(R.id.iv_focus2);

        call1 = getViewById(R.id.call1);
        call2 = getViewById(R.id.call2);
        call3 = getViewById(R.id.call3);
        call4 = getViewById(R.id.call4);
        call5 = getViewById(R.id.call5);
        call6 = getViewById(R.id.call6);
        iv_call1 = getViewById(R.id.iv_call1);
        iv_call2 = getViewById(R.id.iv_call2);
        iv_call3 = getViewById(R.id.iv_call3);
        iv_call4 = getViewById(R.id.iv_call4);
        iv_call5 = getViewById(R.id.iv_call5);
        iv_call6 = getViewById(R.id.iv_call6);

        setListener();
    }

    private void setListener() {
        focus1.setOnClickListener(this);
        focus2.setOnClickListener(this);

        call1.setOnClickListener(this);
        call2.setOnClickListener(this);
        call3.setOnClickListener(this);
        call4.setOnClickListener(this);
        call5.setOnClickListener(this);
        call6.setOnClickListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initViewByUserType();
        // Row visibility is set before the fetch, so it does not depend on the server response.
        myPrivateSetting();
    }

    private void initViewByUserType() {
        // For role "4" the rows call1 and call2 are hidden; they map to codes "5" and "6", so
        // those options cannot be chosen. Any other role, including null, shows all six rows.
        if ("4".equalsIgnoreCase(App.role_current)) {
            call1.setVisibility(View.GONE);
            call2.setVisibility(View.GONE);
        } else {
            call1.setVisibility(View.VISIBLE);
            call2.setVisibility(View.VISIBLE);
        }
    }

    private void myPrivateSetting() {
        startLoading("正在获取隐私设置...");
        NetWork.myPrivateSetting(myPrivateSetting, this);
    }

    private void updatePrivateSetting() {
        // Sends the values cached by the last setMessagePrivacy or setCallPrivacy call, so each is
        // null until the fetch or a tap has set it. The two trailing slots are the ones
        // MessagePushActivity fills.
        NetWork.updatePrivateSetting(updatePrivateSetting, messageFlag, callFlag, null, null, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        if (requestCode == myPrivateSetting) {
            mPrivacyBO = (PrivacyBO) data;
            initPrivacyView();
        }
    }

    private void initPrivacyView() {
        // getMessagePerson drives the message group and getPhonePublicLevel drives the phone
        // group.
        setMessagePrivacy(mPrivacyBO.getMessagePerson());
        setCallPrivacy(mPrivacyBO.getPhonePublicLevel());
    }

    /**
     * 初始化页面数据,哪个'对焦'
     */
    private void setMessagePrivacy(String flag) {
        // Both marks are hidden first, so at most one shows. A code other than "1" or "2" leaves
        // both hidden but is still stored and resent.
        iv_focus1.setVisibility(View.GONE);
        iv_focus2.setVisibility(View.GONE);
        if ("1".equalsIgnoreCase(flag)) {
            iv_focus1.setVisibility(View.VISIBLE);
        } else if ("2".equalsIgnoreCase(flag)) {
            iv_focus2.setVisibility(View.VISIBLE);
        }
        messageFlag = flag;
    }

    /**
     * 初始化页面数据
     */
    private void setCallPrivacy(String flag) {
        // All six marks are cleared first. Codes do not follow row order: codes "1" to "4" mark
        // rows 3 to 6, and codes "5" and "6" mark rows 1 and 2. For example, "5" shows iv_call1
        // and "3" shows iv_call5. Any other code leaves all six hidden.
        iv_call1.setVisibility(View.GONE);
        iv_call2.setVisibility(View.GONE);
        iv_call3.setVisibility(View.GONE);
        iv_call4.setVisibility(View.GONE);
        iv_call5.setVisibility(View.GONE);
        iv_call6.setVisibility(View.GONE);
        if ("1".equalsIgnoreCase(flag)) {
            iv_call3.setVisibility(View.VISIBLE);
        } else if ("2".equalsIgnoreCase(flag)) {
            iv_call4.setVisibility(View.VISIBLE);
        } else if ("3".equalsIgnoreCase(flag)) {
            iv_call5.setVisibility(View.VISIBLE);
        } else if ("4".equalsIgnoreCase(flag)) {
            iv_call6.setVisibility(View.VISIBLE);
        } else if ("5".equalsIgnoreCase(flag)) {
            iv_call1.setVisibility(View.VISIBLE);
        } else if ("6".equalsIgnoreCase(flag)) {
            iv_call2.setVisibility(View.VISIBLE);
        }
        // Stored as given, including unknown values or null, and sent on the next save.
        callFlag = flag;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        stopLoading();
        showToast(errMsg);
    }

    @Override
    public void onClick(View v) {
        // The row-to-code table here mirrors the one in setCallPrivacy, so changing either means
        // changing both (call1→"5", call3→"1", and so on).
        switch (v.getId()) {
            case R.id.focus1:
                setMessagePrivacy("1");
                updatePrivateSetting();
                break;
            case R.id.focus2:
                setMessagePrivacy("2");
                updatePrivateSetting();
                break;
            case R.id.call1:
                setCallPrivacy("5");
                updatePrivateSetting();
                break;
            case R.id.call2:
                setCallPrivacy("6");
                updatePrivateSetting();
                break;
            case R.id.call3:
                setCallPrivacy("1");
                updatePrivateSetting();
                break;
            case R.id.call4:
                setCallPrivacy("2");
                updatePrivateSetting();
                break;
            case R.id.call5:
                setCallPrivacy("3");
                updatePrivateSetting();
                break;
            case R.id.call6:
                setCallPrivacy("4");
                updatePrivateSetting();
                break;
            default:
                // A click from any other view registered with this listener resends the current
                // flags unchanged.
                updatePrivateSetting();
                break;
        }
    }
}

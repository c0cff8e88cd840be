/*
 * Signs the user in with phone and password, can remember those in the AppSetting held by
 * GlobalManager, and then routes the user onward. login() sends the credentials with request code
 * 200. onSuccess keeps the returned BurningUserBO and its token, saves or clears the remembered
 * credentials, and then continues at once or first shows the privacy popup. jump() picks the next
 * screen from the user's first-visit and role flags, under the old or the new plan as chosen by
 * App.isUserOldPlan. Only the path to MainActivity stores the user in GlobalManager; the test and
 * information screens get the token as an intent extra instead.
 */
package com.pelvovex.app.ui.business.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.ui.business.test.ChooseTestActivity;
import com.pelvovex.app.ui.business.test.FillInformationActivity;
import com.pelvovex.app.ui.business.test.FirstQuestionActivity;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.pop.PrivacyPopWindow;

public class LoginActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private TextView tv_login_by_code, tv_register, tv_forget, tv_login, tv_user_protocol,tv_user_privacy;
    private MyEditText et_phone, et_pwd;
    private LinearLayout ll_remember;
    private ImageView iv_remember;
    /**
     * Mirrors set.isRemember(). Tapping the row toggles it on set at once, but set is saved
     * through setAppSetting only after a successful login.
     */
    private boolean isRemember;
    private AppSetting set;
    private final int login = 200;
    /**
     * Set from the login response. The routing methods read its flag fields and call
     * equalsIgnoreCase on them, so those fields must be non-null.
     */
    private BurningUserBO mBurningUserBO;
    private String token;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_burning);
        setMainWindowStyle();
        tv_login_by_code = getViewById(R.id.tv_login_by_code);
        tv_user_protocol = getViewById(R.id.tv_user_protocol);
        tv_user_privacy = getViewById(R.id.tv_user_privacy);
        tv_register = getViewById(R.id.tv_register);
        tv_forget = getViewById(R.id.tv_forget);
        tv_login = getViewById(R.id.tv_login);
        mToolbar = getViewById(R.id.mToolbar);
        et_phone = getViewById(R.id.et_phone);
        et_pwd = getViewById(R.id.et_pwd);
        ll_remember = getViewById(R.id.ll_remember);
        iv_remember = getViewById(R.id.iv_remember);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_login_by_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_remember.setOnClickListener(this);
        tv_user_protocol.setOnClickListener(this);
        tv_user_privacy.setOnClickListener(this);
        initRememberView();
    }

    private void initRememberView() {
        set = GlobalManager.getInstance().getAppSetting();
        isRemember = set.isRemember();
        iv_remember.setSelected(isRemember);
        if (isRemember) {
            // With remember on, the saved account and password are filled in so the user can tap
            // login directly.
            et_phone.setText(set.getAccount());
            et_pwd.setText(set.getPassword());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget:
                jump(ChangePasswordActivity.class);
                break;
            case R.id.tv_register:
                jump(RegisterActivity.class);
                break;
            case R.id.tv_login_by_code:
                jump(LoginByCodeActivity.class);
                // Finishing replaces this screen with code login. Forget-password and register are
                // opened on top instead, so back returns here from them.
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_remember:
                setRememberStatus();
                break;
            case R.id.tv_user_protocol:
                gotoUserProtocol();
                break;
            case R.id.tv_user_privacy:
                gotoPrivacy();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转隐私条款
     */
    private void gotoPrivacy() {
        Intent intent = new Intent(this, WebViewH5Activity.class);
        intent.putExtra("url", Api.privacy);
        intent.putExtra("title", "隐私条款");
        startActivity(intent);
    }

    /**
     * 跳转用户协议
     */
    private void gotoUserProtocol() {
        startActivity(new Intent(this, UserProtocolActivity.class));
    }


    private void setRememberStatus() {
        isRemember = !isRemember;
        set.setRemember(isRemember);
        iv_remember.setSelected(isRemember);
    }

    private void login() {
        // Only null entries are rejected; empty fields are still sent, and the server's reply
        // arrives through onError.
        if (et_phone.getText() == null || et_pwd.getText() == null) {
            showToast("请输入正确的登陆信息");
            return;
        }
        startLoading("正在加载...");
        NetWork.login(login, et_phone.getText().toString(), et_pwd.getText().toString(), this);
    }

    private void jump() {
        if (App.isUserOldPlan) {
            oldPlan();
        } else {
            newPlan();
        }
    }

    private void newPlan() {
        // New plan: when both first-visit flags are "0", the user goes to role choice if both role
        // flags are "0" and to the body test otherwise. When either first-visit flag is not "0",
        // the user goes to main. For example, first-visit "0"/"0" with stuFlag "1" and coachFlag
        // "0" leads to FirstQuestionActivity.
        if (mBurningUserBO.getFirstVisitCoachFlag().equalsIgnoreCase("0") && mBurningUserBO.getFirstVisitStuFlag().equalsIgnoreCase("0")) {
            if (mBurningUserBO.getStuFlag().equalsIgnoreCase("0") && mBurningUserBO.getCoachFlag().equalsIgnoreCase("0")) {
                gotoChooseTest();
            } else {
                gotoTestBody();
            }
        } else {
            gotoMain();
        }
    }

    private void oldPlan() {
        // Old plan: this differs from the new plan only once a role flag is set. stuFlag "1" leads
        // to the body test; otherwise coachFlag "1" leads to the information form. If neither flag
        // is "1", for example stuFlag "2" and coachFlag "0", no branch starts a screen and the
        // user stays here.
        if (mBurningUserBO.getFirstVisitCoachFlag().equalsIgnoreCase("0") && mBurningUserBO.getFirstVisitStuFlag().equalsIgnoreCase("0")) {
            if (mBurningUserBO.getStuFlag().equalsIgnoreCase("0") && mBurningUserBO.getCoachFlag().equalsIgnoreCase("0")) {
                gotoChooseTest();
            } else if (mBurningUserBO.getStuFlag().equalsIgnoreCase("1")) {
                gotoTestBody();
            } else if (mBurningUserBO.getCoachFlag().equalsIgnoreCase("1")) {
                gotoInformation();
            }
        } else {
            gotoMain();
        }
    }

    private void gotoTestBody() {
        Intent intent = new Intent(this, FirstQuestionActivity.class);
        // The token travels as an extra because UserInfo in GlobalManager is set only on the path
        // to main.
        intent.putExtra("token", token);
        startActivity(intent);
        finish();
    }

    private void gotoInformation() {
        Intent intent = new Intent(this, FillInformationActivity.class);
        intent.putExtra("token", token);
        startActivity(intent);
        finish();
    }

    private void gotoMain() {
        // The user is stored first so that GlobalManager already holds this user when MainActivity
        // is created.
        restoreUserInfo();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void gotoChooseTest() {
        Intent intent = new Intent(this, ChooseTestActivity.class);
        intent.putExtra("token", token);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(int what, Object data) {
        stopLoading();
        switch (what) {
            case login:
                mBurningUserBO = (BurningUserBO) data;
                token = mBurningUserBO.getToken();
                // The credentials are saved or cleared only after a successful login, so a failed
                // attempt leaves the remembered pair as it was.
                setRememberData();
                showPrivacyPop();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出隐私协议弹窗
     */
    private void showPrivacyPop() {
        // The popup is skipped when the server reports that the policy was read (flag "1") or the
        // app-wide App.isAgreePrivacy is true.
        if ("1".equalsIgnoreCase(mBurningUserBO.getReadPolicyFlag()) || App.isAgreePrivacy) {
            showToast("登陆成功!");
            jump();
            return;
        }
        PrivacyPopWindow window = new PrivacyPopWindow(this, this, tv_login);
        window.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                // Acceptance is sent with no listener, so its result is not reported back, and
                // navigation goes ahead at once.
                NetWork.updatePolicyFlag(LoginActivity.this.login, mBurningUserBO.getToken(), null);
                showToast("登陆成功!");
                jump();
            }
        });
        window.showPopwindow();
    }

    private void setRememberData() {
        if (isRemember) {
            set.setAccount(et_phone.getText().toString());
            set.setPassword(et_pwd.getText().toString());
        } else {
            // Null clears any remembered pair while remember is off.
            set.setAccount(null);
            set.setPassword(null);
        }
        GlobalManager.getInstance().setAppSetting(set);
    }

    @Override
    public void onError(int what, String error) {
        stopLoading();
        showToast(error);
    }

    private void restoreUserInfo() {
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        // A missing UserInfo is created. Either way, the new BurningUserBO replaces any previous
        // one before the UserInfo is saved.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setBurningUserBO(mBurningUserBO);
        }
        userInfo.setBurningUserBO(mBurningUserBO);
        GlobalManager.getInstance().setUserInfo(userInfo);
    }
}

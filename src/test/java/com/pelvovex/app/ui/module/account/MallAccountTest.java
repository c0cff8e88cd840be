/*
 * Tests the mall account screens, each started from a fresh ModuleActivity. openLogin opens
 * LoginActivity from the hub's login entry and taps its account type. logIn types the mall
 * credentials and waits for the login screen to finish, after which GlobalManager holds the mall
 * user. Screens started by a click are built from the Intent the click queued, using
 * Robolectric.buildActivity(...).setup(). Verification codes are read back from Host.server()
 * rather than fixed in the test, and ServerLog records the profile's avatar request.
 */
package com.pelvovex.app.ui.module.account;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.ui.module.ModuleActivity;
import com.pelvovex.app.ui.module.mall.supermarket.SupermarketActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mall's account screens (module/account), reached from the module hub. */
@RunWith(RobolectricTestRunner.class)
public class MallAccountTest {

    // the hub's login entry; the account tab logs in and keeps the mall user
    @Test
    public void logsInToTheMall() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_login).performClick();
        // Submitting with empty fields is refused with a toast before logIn fills the form.
        assertEquals("请完善表单信息", toast());
        logIn(login);
        assertEquals("登陆成功", toast());
        // GlobalManager keeps the mall user that login returned, so its phone matches the account
        // typed.
        assertEquals("13800000001", GlobalManager.getInstance().getUserInfo().getMallUserBO().getPhone());
    }

    // forgot password: the phone is looked up, a code is sent, the new password is set
    @Test
    public void resetsAForgottenPassword() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_forget).performClick();
        // The click only queues an Intent, so the forgot-password screen is built from it here.
        PasswordForgetActivity forget = Robolectric.buildActivity(PasswordForgetActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.et_phone, "13800000001");
        forget.findViewById(R.id.btn_code).performClick();
        // Polling for the toast waits until the code request has answered, because the code exists
        // only after that.
        Host.waitFor(() -> "验证码已发送到您手机上".equals(toast()));
        // The code is fetched from the test server for that phone, so no fixed value is needed.
        type(forget, R.id.et_code, Host.server().code("13800000001"));
        type(forget, R.id.et_new_pwd, "654321");
        // The confirmation differs from the new password, so submitting must show the mismatch
        // toast.
        type(forget, R.id.et_ensure_pwd, "654320");
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入密码不一致", toast());
        type(forget, R.id.et_phone, "13800000004");
        type(forget, R.id.et_ensure_pwd, "654321");
        // After the phone is changed away from the one the code was sent to, submitting is refused
        // with the re-verify toast. ShadowToast.reset clears the earlier toast so this check
        // cannot pass on a stale one.
        ShadowToast.reset();
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("为了您的账户安全,请重新验证", toast());
        type(forget, R.id.et_phone, "13800000001");
        // Sending a new code for the original phone makes the phone and code match again, and the
        // submit then succeeds.
        forget.findViewById(R.id.btn_code).performClick();
        Host.waitFor(() -> "验证码已发送到您手机上".equals(toast()));
        type(forget, R.id.et_code, Host.server().code("13800000001"));
        forget.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(forget::isFinishing);
        assertEquals("修改密码成功", toast());
    }

    // the hub's supermarket sends a user without a mall login to the mall login first,
    // then hosts the mall profile: sex and avatar are saved, and its rows open the nickname,
    // password and phone screens
    @Test
    public void profileRowsOpenTheirScreens() {
        // An empty UserInfo has no mall user, so the supermarket entry first sends the user to the
        // mall login.
        GlobalManager.getInstance().setUserInfo(new UserInfo());
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        hub.findViewById(R.id.tv_supermarket).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.layout_account_type).performClick();
        logIn(login);
        // Clicking the supermarket entry again after login starts SupermarketActivity instead.
        hub.findViewById(R.id.tv_supermarket).performClick();
        SupermarketActivity host = Robolectric.buildActivity(SupermarketActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Fragment profile = host.getSupportFragmentManager().findFragmentById(R.id.f_userInfoFragment);
        assertEquals("13800000001", ((TextView) profile.getView().findViewById(R.id.tv_phone)).getText().toString());

        // The log starts here so the avatar request can be found among the profile's requests.
        ServerLog log = ServerLog.start();
        profile.getView().findViewById(R.id.rl_sex).performClick();
        Host.popup().getContentView().findViewById(R.id.rl_no).performClick();
        // rl_no in the sex popup chooses 女. The label changes only after the save, hence the wait.
        Host.waitFor(() -> "女".equals(((TextView) profile.getView().findViewById(R.id.tv_sex)).getText().toString()));
        // Both permissions are granted up front so the avatar tap is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.getView().findViewById(R.id.mSimpleDraweeView).performClick();
        Screens.pickPhoto();
        // The avatar save is matched by its path, the user id and the uploaded image address sent
        // with it.
        log.waitFor("updateHeadImgUrl", "userId=1001", "headPhoto=http://127.0.0.1/img/upload.jpg");
        Host.waitFor(() -> "头像修改成功".equals(toast()));

        profile.getView().findViewById(R.id.rl_nickName).performClick();
        ChangeNicknameActivity nickname = Robolectric.buildActivity(ChangeNicknameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        type(nickname, R.id.et_nickname, "林小晓");
        nickname.findViewById(R.id.btn_ensure).performClick();
        Host.waitFor(() -> "修改成功".equals(toast()));

        profile.getView().findViewById(R.id.rl_password_second).performClick();
        Intent password = shadowOf(host).getNextStartedActivity();
        // The password row starts ChangePasswordActivity with type 2. The 0 is only getIntExtra's
        // fallback when the extra is absent.
        assertEquals(2, password.getIntExtra("type", 0));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, password).setup().get();
        change.findViewById(R.id.btn_getcode).performClick();
        // The wait ends once the server has issued a code for the mall phone, so the code exists
        // before it is typed.
        Host.waitFor(() -> Host.server().code("13800000001") != null);
        type(change, R.id.et_code, Host.server().code("13800000001"));
        type(change, R.id.et_pwd, "123456");
        type(change, R.id.et_pwd_again, "123456");
        change.findViewById(R.id.btn_ensure).performClick();
        Host.waitFor(change::isFinishing);

        profile.getView().findViewById(R.id.rl_phone).performClick();
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // A seven-digit phone is refused with the invalid-number toast.
        type(phone, R.id.et_phone, "1380000");
        phone.findViewById(R.id.btn_getcode).performClick();
        assertEquals("输入手机号不合法", toast());
        type(phone, R.id.et_phone, "13900000009");
        phone.findViewById(R.id.btn_getcode).performClick();
        Host.waitFor(() -> Host.server().code("13900000009") != null);
        type(phone, R.id.et_code, Host.server().code("13900000009"));
        type(phone, R.id.et_pwd, "123456");
        phone.findViewById(R.id.btn_ensure).performClick();
        // The profile's phone text changes to the new number only after the change succeeds, so
        // the test waits on that text.
        Host.waitFor(() -> "13900000009".equals(((TextView) profile.getView().findViewById(R.id.tv_phone)).getText().toString()));
    }

    /**
     * Builds LoginActivity from the Intent that the hub's login entry queued, then taps
     * layout_account_type before returning.
     */
    private static LoginActivity openLogin() {
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        hub.findViewById(R.id.tv_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.layout_account_type).performClick();
        return login;
    }

    /**
     * Types the mall account and password, then submits. The login screen finishing is taken as
     * success, so callers can read GlobalManager right after.
     */
    private static void logIn(LoginActivity login) {
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(login::isFinishing);
    }

    /**
     * Sets text directly on the MyEditText found by id. A view of another type there would fail
     * the cast.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((MyEditText) activity.findViewById(id)).setText(text);
    }
}

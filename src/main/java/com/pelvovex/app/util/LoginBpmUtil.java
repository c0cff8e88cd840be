/*
 * Chooses and starts the first screen after login from the flags on a BurningUserBO. runBpm checks
 * the password flag first, then picks one of two routing schemes by App.isUserOldPlan. Each route
 * builds an Intent on the given Context and starts it, and only the home route also stores the
 * user object in GlobalManager's user info.
 */
package com.pelvovex.app.util;

import android.content.Context;
import android.content.Intent;

import com.pelvovex.app.App;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.ui.business.account.SetPasswordActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.test.ChooseTestActivity;
import com.pelvovex.app.ui.business.test.FillInformationActivity;
import com.pelvovex.app.ui.business.test.FirstQuestionActivity;

/**
 * 登录之后的引导流程
 */
public class LoginBpmUtil {

    private BurningUserBO mBurningUserBO;
    private Context context;

    public LoginBpmUtil(Context context, BurningUserBO mBurningUserBO) {
        this.context = context;
        this.mBurningUserBO = mBurningUserBO;
    }

    /**
     * A password flag of "0" sends the user to set a password only when hasPassord is true;
     * otherwise routing continues. Flags are compared by calling equalsIgnoreCase on the getter's
     * value, so a null flag throws NullPointerException.
     */
    public void runBpm(boolean hasPassord) {
        if (hasPassord && mBurningUserBO.getPasswordFlag().equalsIgnoreCase("0")) {
            gotoSetPassword();
        } else {
            if (App.isUserOldPlan) {
                oldPlan();
            } else {
                newPlan();
            }
        }
    }

    /**
     * 新方案
     */
    private void newPlan() {
        // When both first-visit flags are "0" the user still needs onboarding. Both role flags "0"
        // opens the choice screen, and any other role combination opens the first question screen.
        // Any other first-visit values go home.
        if (mBurningUserBO.getFirstVisitCoachFlag().equalsIgnoreCase("0") &&
                mBurningUserBO.getFirstVisitStuFlag().equalsIgnoreCase("0")) {
            if (mBurningUserBO.getStuFlag().equalsIgnoreCase("0") && mBurningUserBO.getCoachFlag().equalsIgnoreCase("0")) {
                gotoChooseTest();
            } else {
                gotoTestBody();
            }
        } else {
            gotoMain();
        }
    }

    /**
     * 旧方案
     */
    private void oldPlan() {
        if (mBurningUserBO.getFirstVisitCoachFlag().equalsIgnoreCase("0") &&
                mBurningUserBO.getFirstVisitStuFlag().equalsIgnoreCase("0")) {
            // Unlike newPlan, the role flags pick the screen, and stuFlag "1" is checked before
            // coachFlag "1", so both "1" opens the first question screen. A combination that
            // matches no branch, such as stuFlag "2" with coachFlag "0", starts no activity.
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

    //提交信息流程
    private void gotoTestBody() {
        Intent intent = new Intent(context, FirstQuestionActivity.class);
        intent.putExtra("token", mBurningUserBO.getToken());
        context.startActivity(intent);
    }

    //填写信息
    private void gotoInformation() {
        Intent intent = new Intent(context, FillInformationActivity.class);
        intent.putExtra("token", mBurningUserBO.getToken());
        context.startActivity(intent);
    }

    //首页
    private void gotoMain() {
        // Runs before MainActivity starts, so the home screen finds the current user in
        // GlobalManager.
        restoreUserInfo();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //设置密码
    private void gotoSetPassword() {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        // Passes the whole user object, while the other routes pass only the token.
        intent.putExtra("user", mBurningUserBO);
        context.startActivity(intent);
    }

    //选择题页
    private void gotoChooseTest() {
        Intent intent = new Intent(context, ChooseTestActivity.class);
        intent.putExtra("token", mBurningUserBO.getToken());
        context.startActivity(intent);
    }

    /**
     * Reuses the stored UserInfo if there is one and creates it otherwise. Either way the new
     * BurningUserBO replaces the old one and the object is stored back.
     */
    private void restoreUserInfo(){
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        if (userInfo == null){
            userInfo = new UserInfo();
            userInfo.setBurningUserBO(mBurningUserBO);
        }
        userInfo.setBurningUserBO(mBurningUserBO);
        GlobalManager.getInstance().setUserInfo(userInfo);
    }
}

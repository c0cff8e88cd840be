/*
 * Abstract base activity that applies a theme, then runs the subclass's initView and processLogic
 * in that order, wires a toolbar back arrow and registers the activity with App. The startLoading
 * overloads and stopLoading share a reused ProgressDialog, or App's custom dialog when
 * App.isCustomStyle is set, and onDestroy dismisses a visible ProgressDialog. Other helpers set
 * status and navigation bar colors by Android version, forward resume and pause to Umeng analytics
 * when App.isUseUmeng is set, and start other activities. finish() removes the activity from App
 * again and plays a fade transition.
 */
package com.pelvovex.app.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.PermissionUtil;
import com.pelvovex.app.util.StatusNavigationUtils;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.CustomProgressDialog;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read once in onCreate, so a subclass must assign its theme in a field initializer or
     * constructor; changing the field after onCreate does not restyle the window by itself.
     */
    public int theme = R.style.LightAppTheme;

    /**
     * Created lazily by startLoading and reused across calls; stopLoading sets it back to null
     * after dismissing, so the next start builds a fresh dialog. Only used when App.isCustomStyle
     * is false.
     */
    public ProgressDialog mProgressDialog;
    /**
     * If a subclass assigns this in initView, setToolBarBack skips its lookup and attaches no back
     * listener.
     */
    public Toolbar mToolbar;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before initView so that the layout inflated there picks it up.
        setTheme(theme);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        // Runs after initView, so the layout that may contain R.id.mToolbar is already set.
        setToolBarBack();
        // Paired with App.removeActivity in finish().
        App.addActivity(this);
    }

    /**
     * 处理ToolBar默认事件
     */
    public void setToolBarBack() {
        if (mToolbar == null) {
            // When the layout has no R.id.mToolbar, getViewById returns null and the listener call
            // below throws NullPointerException, which the catch turns into a log entry; mToolbar
            // then stays null.
            try {
                mToolbar = getViewById(R.id.mToolbar);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the overridden finish(), so the fade transition and the App
                        // removal still happen.
                        finish();
                    }
                });
            } catch (Exception e) {
                // 布局中没有mToolbar
                LUtil.e("看来老子真的疯了");
            }
        }
    }

    /**
     * 供适配器回调，子类按需重写
     */
    public void callByAdapter() {
    }

    /**
     * The default hooks do nothing; an adapter's call reaches only subclasses that override the
     * matching overload.
     */
    public void callByAdapter(int position) {
    }

    public void callByAdapter(String s) {

    }

    public void callByAdapter(Object object, int position) {
    }

    /**
     * activity销毁前保存需要保存的数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * activity重建后，恢复数据
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a shown dialog from outliving the activity's
        // window.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    // ============#####统一状态栏颜色###=============
    // 主色调状态栏和导航栏
    public void setMainWindowStyle() {
        CommonUtil.setNavigationBarColor(BaseActivity.this, getResources().getColor(R.color.main_color));
        CommonUtil.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.main_color));

    }

    // 透明状态栏，内容延伸到状态栏
    public void setFullWindowStyle() {
        // 当Build版本大于等于Lollipop时候
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and above make the status bar transparent so content drawn under it shows
            // through.
            StatusNavigationUtils.setStatusBarNoFill(this);
            StatusNavigationUtils.setStatusBarColor(this, Color.TRANSPARENT);
        } else {
            // Older versions fall back to the translucent status flag and a translucent navigation
            // bar color.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            CommonUtil.setNavigationBarColor(this, getResources().getColor(R.color.translucent));
        }

    }

    // 白色状态栏，深色字体
    public void setWhiteWindowStyle() {
        // 当Build版本大于等于M时候
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // The system paints the status bar color set next only while this flag is on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            // LIGHT_STATUS_BAR (API 23) turns the status icons dark for the white bar;
            // setSystemUiVisibility replaces any earlier visibility flags rather than adding to
            // them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Below M the icons cannot be darkened with that flag, so CommonUtil paints both bars
            // white.
            CommonUtil.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.white));
            CommonUtil.setNavigationBarColor(BaseActivity.this, getResources().getColor(R.color.white));
        }
        // Applied on every version, after the branch above, through the two vendor dark-icon
        // helpers in CommonUtil.
        CommonUtil.setMiuiStatusBarDarkMode(this, true);
        CommonUtil.setMeizuStatusBarDarkIcon(this, true);
    }

    // 白色状态栏，低版本使用黑色
    public void setWhiteStatusFullStatus() {
        // 当Build版本大于等于M时候
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Below M both bars are painted black instead of white, since no light-status flag
            // darkens the icons there.
            CommonUtil.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.black));
            CommonUtil.setNavigationBarColor(BaseActivity.this, getResources().getColor(R.color.black));
        }
        CommonUtil.setMiuiStatusBarDarkMode(this, true);
        CommonUtil.setMeizuStatusBarDarkIcon(this, true);
    }

    // 图片背景的Activity状态栏字体处理
    public void setStatusBarTextColor() {
        // 状态栏深色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A transparent bar with a fullscreen layout lets the background image draw under the
            // bar, while the light flag keeps the icons dark.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Below M only the status bar is changed, to black; the navigation bar keeps its
            // color.
            CommonUtil.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.black));
        }
        CommonUtil.setMiuiStatusBarDarkMode(this, true);
        CommonUtil.setMeizuStatusBarDarkIcon(this, true);
    }

    // 灰色状态栏，低版本使用黑色
    public void setGreyStatusFullStatus() {
        // 当Build版本大于等于M时候
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Same steps as the white variant, but the bar takes R.color.main_background.
            window.setStatusBarColor(getResources().getColor(R.color.main_background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            CommonUtil.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.black));
            CommonUtil.setNavigationBarColor(BaseActivity.this, getResources().getColor(R.color.black));
        }
        CommonUtil.setMiuiStatusBarDarkMode(this, true);
        CommonUtil.setMeizuStatusBarDarkIcon(this, true);
    }


    protected <VT extends View> VT getViewById(int id) {
        // VT is not checked here. A wrong VT fails with ClassCastException at the caller, and an
        // unknown id yields null.
        return findViewById(id);
    }

    protected void showToast(String message) {
        TUtil.show(message);
    }

    //----------------------进度条开启-----------------
    public void startLoading(String msg, Boolean cancelable) {
        // This overload is chosen only for a boxed Boolean argument; a primitive true or false
        // goes to the boolean overload below. In the ProgressDialog branch a null Boolean throws
        // NullPointerException when setCancelable unboxes it.
        if (App.isCustomStyle) {
            CustomProgressDialog.showLoading(this, msg, cancelable);
        } else {
            // The existing dialog is reused unless stopLoading cleared it; a second start while it
            // is showing only updates the message and cancelability.
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();

        }
    }

    public void startLoading(String msg) {
        // The one-argument form always makes the ProgressDialog cancelable; the custom branch
        // leaves that to CustomProgressDialog's two-argument showLoading.
        if (App.isCustomStyle) {
            CustomProgressDialog.showLoading(this, msg);
        } else {
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

        }
    }

    /**
     * 开始对话框
     */
    public void startLoading(String msg, boolean cancelable) {
        if (App.isCustomStyle) {
            CustomProgressDialog.showLoading(this, msg, cancelable);
        } else {
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        }
    }

//------------------进度条关闭-----------------

    /**
     * 关闭对话框
     */
    public void stopLoading() {
        // Must run under the same App.isCustomStyle value as the matching startLoading, because
        // each branch closes only its own kind of dialog.
        if (App.isCustomStyle) {
            CustomProgressDialog.stopLoading();
        } else {
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                // Dropping the reference makes the next startLoading create a new dialog.
                mProgressDialog = null;
            }
        }

    }

    /**
     * 关闭对话框并隐藏底部导航栏
     */
    public void closeLoading() {
        stopLoading();
        // Runs after the dialog is closed, then hides the bottom navigation bar through
        // CommonUtil.
        CommonUtil.hideBottomUIMenu(BaseActivity.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are gated on the same flag, so Umeng receives matched calls for each
        // visible period of the activity.
        if (App.isUseUmeng) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (App.isUseUmeng) {
            MobclickAgent.onPause(this);
        }
    }


    //    引导用户去设置中开启权限
    public void showPermissionDialog(View parentView) {
        // A popup anchored on parentView; only the confirm action is wired, and it opens the
        // permission settings through PermissionUtil.
        CustomDialogPopWindow dialogPopWindow = new CustomDialogPopWindow(this, BaseActivity.this, parentView, "请授予相关权限", "由于未授予相关权限,无法使用相关功能.\n是否现在开启?");
        dialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                PermissionUtil permissionUtil = new PermissionUtil(BaseActivity.this);
                permissionUtil.gotoPermissionSetting();
            }
        });
        dialogPopWindow.showPopwindow();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the fade pair replaces the default exit animation.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        // Undoes the App.addActivity made in onCreate.
        App.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_UP) {

            // Sends the whole task to the background instead of finishing this activity; returning
            // true consumes the key.
            moveTaskToBack(true);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void jump(Class<?> cls) {
        // A null class is ignored and nothing starts.
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void jump(Class<?> cls, String key, Object extra) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        // extra must be Serializable or this cast throws ClassCastException; a null extra passes
        // through as a null value.
        intent.putExtra(key, (Serializable) extra);
        startActivity(intent);
    }

}

/*
 * Shows a user's profile as a web page inside a WebView, and lets that page call back into the app
 * through a JavaScript object named "burning". processLogic runs four steps in order.
 * initDataByIntent reads the target user id and builds the page URL, and myStuDetail starts an
 * async fetch of that user's base info. initWebView then sets up the WebView, and loadWebUrl loads
 * the page and installs the bridge and link handling. The fetched user supplies the name and phone
 * used by the message and call buttons. The signed-in user's record decides the own-profile layout
 * and is the one whose background can be changed. Booking flows write their parameters into shared
 * controller singletons and open the booking screens.
 */
package com.pelvovex.app.ui.business.msg.chat;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.listener.SexSelectListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.business.find.DynamicDetailActivity;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.member.InBodyActivity;
import com.pelvovex.app.ui.business.member.MemberCourseActivity;
import com.pelvovex.app.ui.business.member.PersonListActivity;
import com.pelvovex.app.ui.business.mine.userInfo.UserInfoSettingActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ContactPermissionUtil;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.SharePopWindow;

public class ChatUserDetailActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private WebView mWebView;
    /**
     * id is the viewed user's id from the intent. name and targetPhone are set only after the info
     * fetch succeeds, so before that the message and call buttons pass null. url is shareUrl plus
     * the access token; it is what gets loaded, and it is the origin that isSameOrigin compares
     * against.
     */
    private String id, name, targetPhone, shareUrl, url;
    private ImageView iv_share, iv_edit, iv_msg, iv_call;
    /**
     * Request code for the base-info fetch, also passed to the user update. That update has its
     * own listener, so onSuccess below only sees the info reply.
     */
    private final int getBaseInfoById = 200;
    /**
     * myBurningUserBO is the signed-in user from GlobalManager. mBurningUserBO is the viewed user
     * and stays null until the info fetch succeeds.
     */
    private BurningUserBO myBurningUserBO, mBurningUserBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_home);
        setFullWindowStyle();
        mWebView = (WebView) getViewById(R.id.mWebView);
        iv_share = (ImageView) getViewById(R.id.iv_share);
        iv_edit = (ImageView) getViewById(R.id.iv_edit);
        iv_msg = (ImageView) getViewById(R.id.iv_msg);
        iv_call = (ImageView) getViewById(R.id.iv_call);
        iv_share.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        iv_call.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initDataByIntent must come first because it builds url and reads iv_edit. initView
        // already found iv_edit, and loadWebUrl needs url.
        initDataByIntent();
        myStuDetail();
        initWebView();
        loadWebUrl();
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebUrl() {
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(new Object() {
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void list(String flag) {
                // Page list flags map as "1" to type 0, "2" to 1 and "3" to 3; any other flag does
                // nothing. gotoMemberList also finishes this screen.
                if ("1".equalsIgnoreCase(flag)) {
                    gotoMemberList(0);
                } else if ("2".equalsIgnoreCase(flag)) {
                    gotoMemberList(1);
                } else if ("3".equalsIgnoreCase(flag)) {
                    gotoMemberList(3);
                }
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void copy(String sequenceNumber) {
                // Copying is allowed only when App.role_current is "4" or "6"; any other role gets
                // a no-permission toast.
                if ("4".equalsIgnoreCase(App.role_current) || "6".equalsIgnoreCase(App.role_current)) {
                    CommonUtil.copy(ChatUserDetailActivity.this, sequenceNumber);
                } else {
                    TUtil.show("您没有权限使用该操作");
                }
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void dynamic(String id) {
                gotoDynamic(id);
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void toClass(String classId) {
                Intent mIntent = new Intent(ChatUserDetailActivity.this, PublishGroupCourseActivity.class);
                mIntent.putExtra("flag", 1);
                mIntent.putExtra("id", classId);
                startActivity(mIntent);
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void toComment(String id, String classId, String accessToken) {
                Intent mIntent = new Intent(ChatUserDetailActivity.this, WebViewH5Activity.class);
                mIntent.putExtra("title", "评价");
                // The parameter id shadows the field. For example, token T, classId "12" and id
                // "34" give Api.evaluation + "?accessToken=T&leagueId=12&userId=34".
                mIntent.putExtra("url", Api.evaluation + "?accessToken=" + accessToken + "&leagueId=" + classId + "&userId=" + id);
                startActivity(mIntent);
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void createBpm(final String receptionId, final String headerUrl, final String grade, final String nickName, final String flag) {
                // 网页调用在 JavaBridge 线程,弹窗须在主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createHotelBpm(receptionId, headerUrl, grade, nickName, flag);
                    }
                });
            }

            // 编辑课程
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void editLesson() {
                gotoEditLesson();
            }

            // 体测数据
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void inBody() {
                gotoInBody();
            }

            // 跳转评价列表
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void navEvaluationList(String userId, String assessResult) {
                Intent mIntent = new Intent(ChatUserDetailActivity.this, WebViewH5Activity.class);
                // The title embeds assessResult, so "5" gives "全部评价(5)". The page is opened with
                // flag=2 and the given user id.
                mIntent.putExtra("title", "全部评价(" + assessResult + ")");
                mIntent.putExtra("url", Api.evaluation + "?flag=2&id=" + userId);
                startActivity(mIntent);
            }

            // 切换背景
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void background() {
                // Only the signed-in user viewing their own profile can change the background.
                // Other viewers' calls are ignored, and upLoadImage moves the prompt onto the UI
                // thread.
                if (myBurningUserBO.getId().equalsIgnoreCase(id)) {
                    upLoadImage();
                }
            }
        }, "burning");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LUtil.e("urlLoading:" + url);
                // Links with the same scheme, host and port as the profile page are loaded in this
                // WebView. Any other link goes to an external viewer, and returning true keeps the
                // WebView from loading it.
                if (isSameOrigin(url)) {
                    view.loadUrl(url);
                    return false;
                }
                openExternally(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loader, including the reload after a background
                // change, and onPageFinished hides it.
                startLoading("正在加载...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
            }
        });
    }


    private boolean isSameOrigin(String target) {
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    /**
     * If no installed app handles the URI, the ActivityNotFoundException is only logged and the
     * user sees nothing.
     */
    private void openExternally(String target) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LUtil.e("urlLoading:" + e.getMessage());
        }
    }

    /**
     * A flag of "1" or "注册用户" goes straight to the 1v2 flow with this user as the friend, without
     * a dialog. Any other flag opens a selector. Position 1 starts 1v1 with this user as coach,
     * and any other position starts 1v2 with this user as coach.
     */
    private void createHotelBpm(String receptionId, String headerUrl, String grade, String nickName, String flag) {
        //加好友
        if ("1".equalsIgnoreCase(flag) || "注册用户".equalsIgnoreCase(flag)) {
            create1v2BpmBySelectFriend(receptionId, headerUrl, nickName);
            return;
        }
        //加教练
        YKSelectorDialog selectorDialog = new YKSelectorDialog(ChatUserDetailActivity.this);
        selectorDialog.setUpdatePhotoPopListener(new SexSelectListener() {
            @Override
            public void onSelectedSex(int position) {
                if (position == 1) {
                    create1v1Bpm(receptionId, headerUrl, grade, nickName);
                } else {
                    create1v2BpmBySelectCoach(receptionId, headerUrl, grade, nickName);
                }
            }
        });
        selectorDialog.show();
    }

    private void create1v1Bpm(String userId, String headImage, String gradeName, String realName) {
        // The 1v1 screen is opened through jump first. The coach fields are then read from, set on
        // and written back to the controller singleton.
        jump(YK1v1BpmController.getInstance().produceNewBpmWithoutAndReturnActivity(3));
        YK1v1BpmParams params = YK1v1BpmController.getInstance().getParams();
        params.setCoachId(userId);
        params.setCoachName(realName);
        params.setCoachHeadImage(headImage);
        params.setCoachLevelName(gradeName);
        YK1v1BpmController.getInstance().setParams(params);
    }

    private void create1v2BpmBySelectCoach(String coachId, String headImage, String gradeName, String realName) {
        // Reads the shared 1v2 params, sets only the coach fields and opens the 1v2 home screen.
        // It then stores the params back, so any friend fields already set stay as they were.
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        params.setCoachId(coachId);
        params.setCoachName(realName);
        params.setCoachImage(headImage);
        params.setCoachLevelName(gradeName);
        jump(Yk1v2HomeActivity.class);
        YK1v2BpmController.getInstance().setParams(params);
    }

    private void create1v2BpmBySelectFriend(String friendId, String friendImage, String friendName) {
        // Same pattern as the coach variant but sets only the friend fields, leaving the coach
        // fields untouched.
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        params.setFriendId(friendId);
        params.setFriendName(friendName);
        params.setFriendImage(friendImage);
        jump(Yk1v2HomeActivity.class);
        YK1v2BpmController.getInstance().setParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //防止页面回退，造成流程错乱
        if (null != data && resultCode == 200) {
            LUtil.e("YK1v1BpmIndex防止页面回退，造成流程错乱");
            // If the result lacks the "YK1v1BpmIndex" extra, the current index is kept as the
            // default.
            YK1v1BpmController.index = data.getIntExtra("YK1v1BpmIndex", YK1v1BpmController.index);
        }
    }

    private void upLoadImage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The confirmation popup is anchored on iv_edit. Photo picking starts only when
                // the user confirms.
                CustomDialogPopWindow popuWindow = new CustomDialogPopWindow(ChatUserDetailActivity.this,
                        ChatUserDetailActivity.this, iv_edit, "温馨提示", "是否需要更换背景图片?");
                popuWindow.setListener(new PopDialogListener() {
                    @Override
                    public void onEnsureClick() {
                        doUploadImage();
                    }
                });
                popuWindow.showPopwindow();
            }
        });
    }

    private void doUploadImage() {
        // The uploader gets a fresh, unattached SimpleDraweeView and flag 0. When it returns the
        // uploaded URL, that URL replaces the signed-in user's background before updateUser saves
        // it. The old URL is kept for rollback, and the lambda's url parameter shadows the field.
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(new SimpleDraweeView(ChatUserDetailActivity.this), 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String url, int flag) {
                String oldBgImgUrl = myBurningUserBO.getBgImgUrl();
                myBurningUserBO.setBgImgUrl(url);
                updateUser(oldBgImgUrl);
            }
        });
        imageUploadUtil.gotoSelectPhoto();
    }

    private void updateUser(final String oldBgImgUrl) {
        // Reuses request code 200 but has its own listener, so the activity's onSuccess does not
        // see this reply. On success the page reloads to show the new background. On error the
        // old background is put back and the error is shown as a toast.
        NetWork.updateUser(getBaseInfoById, myBurningUserBO, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                mWebView.loadUrl(url);
            }

            @Override
            public void onError(int requestCode, String errorMsg) {
                myBurningUserBO.setBgImgUrl(oldBgImgUrl);
                showToast(errorMsg);
            }
        });
    }

    /* 进入体测数据页面 */
    private void gotoInBody() {
        Intent intent = new Intent(ChatUserDetailActivity.this, InBodyActivity.class);
        intent.putExtra("userId", id);
        startActivity(intent);
    }

    /* 进入编辑课程页面 */
    private void gotoEditLesson() {
        // Does nothing if the viewed user's info has not arrived or the fetch failed.
        if (mBurningUserBO == null) {
            return;
        }
        Intent intent = new Intent(ChatUserDetailActivity.this, MemberCourseActivity.class);
        intent.putExtra("id", id);
        // Uses the real name, or the nickname when the real name is null. An empty real name is
        // still passed as is.
        intent.putExtra("name", mBurningUserBO.getRealName() == null ? mBurningUserBO.getNickName() : mBurningUserBO.getRealName());
        startActivity(intent);
    }

    private void gotoDynamic(String id) {
        Intent intent = new Intent(ChatUserDetailActivity.this, DynamicDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // With LOAD_NO_CACHE each load, including the reload after a background change, fetches
        // the page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void initDataByIntent() {
        Intent intent = getIntent();
        // A missing extra leaves id null. equalsIgnoreCase(null) is false, so the screen is then
        // set up as someone else's profile.
        id = intent.getStringExtra("id");

        myBurningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        int bpmFlag = 0;
        // On your own profile the edit button shows and the call and message buttons are hidden.
        // On anyone else's, edit is hidden and bpmFlag takes YK1v1BpmController.index only when
        // role_current is "1"; otherwise it stays 0.
        if (myBurningUserBO.getId().equalsIgnoreCase(id)) {
            iv_edit.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.GONE);
            iv_msg.setVisibility(View.GONE);
        } else {
            iv_edit.setVisibility(View.GONE);
            if ("1".equalsIgnoreCase(App.role_current)) {
                bpmFlag = YK1v1BpmController.index;
            }
        }
        // For example, id "7", gymId "3", 1v1 index 2 and 1v2 index 0 give Api.personal +
        // "?userId=7&gymId=3&a=<millis>&bpmFlag=2&bpmFlag1v2=0". The timestamp makes each URL
        // distinct. The token is appended only to url, so the shared link does not carry it.
        shareUrl = Api.personal + "?userId=" + id + "&gymId=" + App.gymId + "&a=" + System.currentTimeMillis() + "&bpmFlag=" + bpmFlag + "&bpmFlag1v2=" + YK1v2BpmController.index;
        String accessToken = myBurningUserBO.getToken();
        url = shareUrl + "&accessToken=" + accessToken;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.iv_edit:
                startActivity(new Intent(ChatUserDetailActivity.this, UserInfoSettingActivity.class));
                break;
            case R.id.iv_msg://发消息
                // name comes from the fetched nickname and is null until the info request
                // succeeds.
                contact(1, name, id);
                break;
            case R.id.iv_call://打电话
                contact(2, targetPhone, id);
                break;
            default:
                break;
        }
    }

    private void contact(int flag, String targetName, String targetId) {
        // The flag selects the action: 1 for messaging and 2 for calling, as the onClick cases
        // show. The permission request and the action itself are left to ContactPermissionUtil.
        ContactPermissionUtil contactUtil = new ContactPermissionUtil(this, flag, targetName, targetId);
        contactUtil.doRequest();
    }

    private void showSharePop() {
        String shareTitle = getResources().getString(R.string.app_logo_name);
        String shareContent = getResources().getString(R.string.app_home_share);
        // Shares shareUrl, the page address without the access token.
        SharePopWindow popWindow = new SharePopWindow(this, this, iv_share, shareTitle, shareContent, shareUrl);
        popWindow.showPopwindow();
    }

    //获取个人详细信息
    private void myStuDetail() {
        // The loader started here is cleared by either onSuccess or onError.
        startLoading("加载中...");
        NetWork.getBaseInfoById(getBaseInfoById, id, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        // Only replies with the info request code are handled. Their data is cast to
        // BurningUserBO, and the name and phone are copied out for the contact buttons.
        if (requestCode == getBaseInfoById) {
            mBurningUserBO = (BurningUserBO) data;
            initData();
        }
    }

    private void initData() {
        name = mBurningUserBO.getNickName();
        targetPhone = mBurningUserBO.getPhone();
    }

    private void gotoMemberList(int flag) {
        Intent intent = new Intent(ChatUserDetailActivity.this, PersonListActivity.class);
        intent.putExtra("type", flag);
        intent.putExtra("id", id);
        startActivity(intent);
        // Finishing after starting the list removes this profile from the back stack, so back from
        // the list skips it.
        finish();
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // After a failed info fetch, mBurningUserBO stays null, so edit-lesson does nothing, and
        // name and phone stay null.
        stopLoading();
        showToast(errorMsg);
    }
}

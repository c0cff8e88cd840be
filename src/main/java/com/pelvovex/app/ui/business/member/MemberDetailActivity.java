/*
 * Shows one member's profile as a web page inside a WebView, with native share, edit, message and
 * call buttons around it. processLogic first reads the target id from the intent and builds the
 * page address, then requests that user's base info, then configures and loads the WebView. The
 * page calls back through a JavaScript object named "burning" to open member lists, course
 * editing, body data, reviews and dynamics, to upload a background image, or to start a booking
 * flow held in the 1v1 and 1v2 controller singletons. The fetched profile feeds the message and
 * call buttons. The signed-in user's record decides which buttons show and signs the loaded
 * address.
 */
package com.pelvovex.app.ui.business.member;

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
import com.pelvovex.app.ui.business.mine.userInfo.UserInfoSettingActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ContactPermissionUtil;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;
import com.pelvovex.app.widget.pop.SharePopWindow;

/**
 * 个人中心
 *
 */
public class MemberDetailActivity extends BaseActivity implements View.OnClickListener, DataListener {

    /**
     * Id of the profiled user, taken from the intent. It is compared with the signed-in user's id
     * to tell whether this is one's own profile.
     */
    private String id;
    /**
     * name and targetPhone are set only after getBaseInfoById succeeds. Until then the message and
     * call buttons pass null.
     */
    private String name;
    private String targetPhone;

    private ImageView iv_share, iv_edit;
    private ImageView iv_msg, iv_call;

    private WebView mWebView;
    private String url;

    /**
     * Page address without the access token. It is the one handed to the share popup, while url
     * adds the token and is what the WebView loads.
     */
    private String shareUrl;

    private BurningUserBO mBurningUserBO;
    private BurningUserBO myBurningUserBO;

    /**
     * Request code passed to NetWork and checked again in onSuccess to recognise the base-info
     * reply.
     */
    private final int getBaseInfoById = 200;

    private String gymId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_home);

        setFullWindowStyle();

        mWebView = getViewById(R.id.mWebView);

        iv_share = getViewById(R.id.iv_share);
        iv_edit = getViewById(R.id.iv_edit);

        iv_msg = getViewById(R.id.iv_msg);
        iv_call = getViewById(R.id.iv_call);

        iv_share.setOnClickListener(this);
        iv_edit.setOnClickListener(this);

        iv_msg.setOnClickListener(this);
        iv_call.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initDataByIntent must run first, because it sets id and url, which the request and the
        // page load both use.
        initDataByIntent();

        myStuDetail();

        initWebView();
        loadWebUrl();
    }

    private void loadWebUrl() {
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void list(String flag) {
                // Page flags map to list types: "1" gives 0, "2" gives 1 and "3" gives 3. Any
                // other flag does nothing. gotoMemberList also closes this screen.
                if ("1".equalsIgnoreCase(flag)) {
                    gotoMemberList(0);
                } else if ("2".equalsIgnoreCase(flag)) {
                    gotoMemberList(1);
                } else if ("3".equalsIgnoreCase(flag)) {
                    gotoMemberList(3);
                }
            }

            @JavascriptInterface
            public void copy(String text) {
                // Copying is allowed only when App.role_current is "4" or "6". Every other role
                // gets a toast instead.
                if ("4".equalsIgnoreCase(App.role_current) || "6".equalsIgnoreCase(App.role_current)) {
                    CommonUtil.copy(MemberDetailActivity.this, text);
                } else {
                    TUtil.show("您没有权限使用该操作");
                }
            }

            @JavascriptInterface
            public void dynamic(String id) {
                gotoDynamic(id);
            }

            @JavascriptInterface
            public void editLesson() {
                gotoEditLesson();
            }

            @JavascriptInterface
            public void inBody() {
                gotoInBody();
            }

            @JavascriptInterface
            public void createBpm(final String userId, final String headImage, final String coachGrade, final String realName, final String memberType) {
                // 网页调用在 JavaBridge 线程,弹窗须在主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createHotelBpm(userId, headImage, coachGrade, realName, memberType);
                    }
                });
            }

            @JavascriptInterface
            public void navEvaluationList(String id, String count) {
                Intent i = new Intent(MemberDetailActivity.this, WebViewH5Activity.class);
                // The title embeds the count the page sends, so count "12" gives "全部评价(12)". The
                // review page gets flag=2 and the page-supplied id.
                i.putExtra("title", "全部评价(" + count + ")");
                i.putExtra("url", Api.evaluation + "?flag=2&id=" + id);
                startActivity(i);
            }

            @JavascriptInterface
            public void background() {
                // The background upload starts only when the signed-in user is viewing their own
                // profile. For anyone else the call is ignored.
                if (myBurningUserBO.getId().equalsIgnoreCase(id)) {
                    upLoadImage();
                }
            }

        }, "burning");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LUtil.e("urlLoading:" + url);

                // Links with the same scheme and host as the profile page stay in this WebView.
                // Anything else is offered to another app through ACTION_VIEW. If no app can take
                // it, the link is only logged, and returning true keeps the WebView from loading
                // it.
                if (isAppPage(url)) {
                    view.loadUrl(url);
                    return false;
                }

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LUtil.e("urlLoading:" + e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading dialog and each finish hides it, so in-app
                // link navigation also shows it.
                startLoading("正在加载...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
            }
        });
    }

    /**
     * Compares only scheme and host, case-insensitively, ignoring port, path and query. A target
     * on the same host but with http instead of https does not match. A null target, a null url,
     * or a base address with no host or scheme gives false.
     */
    private boolean isAppPage(String target) {
        if (target == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    private void createHotelBpm(final String userId, final String headImage, final String coachGrade, final String realName
            , final String memberType) {
        // memberType "1" or "注册用户" goes straight to a 1v2 flow with the profiled user as the
        // friend. Otherwise a selector dialog asks first: choice 1 starts a 1v1 flow with the user
        // as coach, and any other choice starts a 1v2 flow with them as coach.
        if ("1".equalsIgnoreCase(memberType) || "注册用户".equalsIgnoreCase(memberType)) {
            create1v2BpmBySelectFriend(userId, headImage, realName);
        } else {
            YKSelectorDialog dialog = new YKSelectorDialog(MemberDetailActivity.this);
            dialog.setUpdatePhotoPopListener(new SexSelectListener() {
                @Override
                public void onSelectedSex(int sex) {
                    if (sex == 1) {
                        create1v1Bpm(userId, headImage, coachGrade, realName);
                    } else {
                        create1v2BpmBySelectCoach(userId, headImage, coachGrade, realName);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 创建一个1v1流程
     */
    private void create1v1Bpm(String coachId, String coachHead, String gradeName, String coachName) {
        // Starts a new 1v1 flow with argument 3 and opens the activity class it returns. It then
        // writes the coach fields into the controller's params and stores them back in the
        // singleton.
        jump(YK1v1BpmController.getInstance().produceNewBpmWithoutAndReturnActivity(3));

        YK1v1BpmParams params = YK1v1BpmController.getInstance().getParams();
        params.setCoachId(coachId);
        params.setCoachName(coachName);
        params.setCoachHeadImage(coachHead);
        params.setCoachLevelName(gradeName);
        YK1v1BpmController.getInstance().setParams(params);
    }

    private void create1v2BpmBySelectCoach(String coachId, String coachHead, String gradeName, String coachName) {
        // Reuses the current 1v2 params object rather than a new one, so fields set earlier stay.
        // Only the coach fields come from this profile, and the params are saved back after the
        // jump.
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        params.setCoachId(coachId);
        params.setCoachName(coachName);
        params.setCoachImage(coachHead);
        params.setCoachLevelName(gradeName);

        jump(Yk1v2HomeActivity.class);

        YK1v2BpmController.getInstance().setParams(params);
    }

    private void create1v2BpmBySelectFriend(String coachId, String coachHead, String name) {
        // The profiled user's id, image and name go into the friend fields, not the coach fields.
        YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
        params.setFriendId(coachId);
        params.setFriendName(name);
        params.setFriendImage(coachHead);

        jump(Yk1v2HomeActivity.class);

        YK1v2BpmController.getInstance().setParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 200 carries the 1v1 flow step back as "YK1v1BpmIndex". Storing it in
        // the static index keeps the flow position in step after backing out. If the extra is
        // missing, the current index is kept.
        if (data != null) {
            if (resultCode == 200) {
                LUtil.e("YK1v1BpmIndex防止页面回退，造成流程错乱");
                YK1v1BpmController.index = data.getIntExtra("YK1v1BpmIndex", YK1v1BpmController.index);
            }
        }
    }

    private void upLoadImage() {
        //上传背景图片，并且刷新用户数据
        new ImageUploadUtil(new SimpleDraweeView(this), 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String pic, int code) {
                //上传图片成功
                String oldBgImgUrl = myBurningUserBO.getBgImgUrl();
                myBurningUserBO.setBgImgUrl(pic);

                updateUser(oldBgImgUrl);
            }
        }).gotoSelectPhoto();
    }

    private void updateUser(final String oldBgImgUrl) {
        // Sends the whole signed-in user record, with the new background, under request code 200.
        NetWork.updateUser(200, myBurningUserBO, new DataListener() {
            @Override
            public void onSuccess(int flag, Object result) {
                // Reloading shows the new background. A failed update puts the old background
                // back and shows the error.
                mWebView.loadUrl(url);
            }

            @Override
            public void onError(int err_code, String err_msg) {
                myBurningUserBO.setBgImgUrl(oldBgImgUrl);
                showToast(err_msg);
            }
        });
    }

    private void gotoInBody() {
        Intent i = new Intent(this, InBodyActivity.class);
        i.putExtra("userId", id);
        startActivity(i);
    }

    private void gotoEditLesson() {
        // Needs the fetched profile. A tap before getBaseInfoById returns does nothing.
        if (mBurningUserBO == null) {
            return;
        }
        Intent i = new Intent(this, MemberCourseActivity.class);
        i.putExtra("id", id);
        // Passes the real name, or the nickname when the real name is null.
        i.putExtra("name", mBurningUserBO.getRealName() == null ? mBurningUserBO.getNickName() : mBurningUserBO.getRealName());
        startActivity(i);
    }

    private void gotoDynamic(String id) {
        Intent i = new Intent(this, DynamicDetailActivity.class);
        i.putExtra("id", id);
        startActivity(i);
    }

    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript must be on for the "burning" bridge and the page to work. Zooming is fully
        // disabled.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void initDataByIntent() {
        id = getIntent().getStringExtra("id");
        gymId = getIntent().getStringExtra("gymId");

        myBurningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // An own profile shows edit and hides call and message. Another user's profile hides edit
        // and keeps the contact buttons.
        boolean isSelf = myBurningUserBO.getId().equalsIgnoreCase(id);//我自己的id

        int bpmFlag = 0;

        if (isSelf) {
            iv_edit.setVisibility(View.VISIBLE);

            iv_call.setVisibility(View.GONE);
            iv_msg.setVisibility(View.GONE);
        } else {
            iv_edit.setVisibility(View.GONE);
            // Only role "1" viewing someone else sends the current 1v1 flow step. In every other
            // case bpmFlag stays 0.
            if ("1".equalsIgnoreCase(App.role_current)) {
                bpmFlag = YK1v1BpmController.index;
            }
        }

        // The "a" timestamp makes each opening's address different. For example, role 1 viewing
        // another member at 1v1 step 2 gives "...&bpmFlag=2&bpmFlag1v2=" followed by the 1v2
        // index.
        shareUrl = Api.personal + "?userId=" + id + "&gymId=" + App.gymId + "&a=" + System.currentTimeMillis()
                + "&bpmFlag=" + bpmFlag + "&bpmFlag1v2=" + YK1v2BpmController.index;
        gymId = gymId == null ? App.gymId : gymId;

        // The token is added only to the loaded address, so the shared link carries none.
        url = shareUrl + "&accessToken=" + myBurningUserBO.getToken();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.iv_edit:
                startActivity(new Intent(this, UserInfoSettingActivity.class));
                break;
            case R.id.iv_msg:
                // Message passes the nickname with type 1, and call passes the phone with type 2.
                // Both values are null until the profile loads.
                contact(1, name, id);
                break;
            case R.id.iv_call:
                contact(2, targetPhone, id);
                break;
            default:
                break;
        }
    }

    /**
     * 联系
     */
    private void contact(int type, String phone, String id) {
        ContactPermissionUtil mContactPermissionUtil = new ContactPermissionUtil(this, type, phone, id);
        mContactPermissionUtil.doRequest();
    }

    private void showSharePop() {
        String title = getResources().getString(R.string.app_logo_name);
        String content = getResources().getString(R.string.app_home_share);
        // The popup gets this activity as both context and listener, is anchored to the share
        // icon, and shares the token-free address.
        new SharePopWindow(this, this, iv_share, title, content, shareUrl).showPopwindow();
    }

    private void myStuDetail() {
        startLoading("加载中...");
        NetWork.getBaseInfoById(getBaseInfoById, id, this);
    }

    @Override
    public void onSuccess(int flag, Object result) {
        stopLoading();
        // Only the base-info reply is handled. It stores the profile and fills name and phone for
        // the contact buttons.
        if (flag == getBaseInfoById) {
            mBurningUserBO = (BurningUserBO) result;
            initData();
        }
    }

    private void initData() {
        name = mBurningUserBO.getNickName();
        targetPhone = mBurningUserBO.getPhone();
    }

    private void gotoMemberList(int flag) {
        Intent i = new Intent(this, PersonListActivity.class);
        i.putExtra("type", flag);
        i.putExtra("id", id);
        startActivity(i);
        // Closing this screen means going back from the list skips the profile.
        finish();
    }

    @Override
    public void onError(int err_code, String err_msg) {
        // Any failed request here hides the loading dialog and shows the server's message.
        stopLoading();
        showToast(err_msg);
    }
}

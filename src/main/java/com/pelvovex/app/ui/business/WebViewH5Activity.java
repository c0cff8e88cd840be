/*
 * Shows the web page named by the "url" intent extra under the "title" extra, and lets the page's
 * JavaScript call into native screens. initView binds the views. processLogic reads the extras,
 * configures the WebView, loads the page and registers two bridge objects, "burning" and "h5_app",
 * whose methods open course publishing, customer editing, user detail and reward screens, place
 * phone calls and show share dialogs. The WebViewClient keeps http(s) links on the same host and
 * port as Api.HOST inside the WebView and hands every other link to the system. It shows a loading
 * indicator from page start to page finish.
 */
package com.pelvovex.app.ui.business;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.ShareCodeWinGiftBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.membership.AddCustomerActivity;
import com.pelvovex.app.ui.business.mine.balance.MyInvitationRewardActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.dialog.ShareCodeWinGiftDialog;
import com.pelvovex.app.widget.dialog.ShareDialog;

public class WebViewH5Activity extends BaseActivity {

    private TextView tv_title;
    private WebView mWebView;
    private String url;
    /**
     * Both fields are filled from the intent in initDataByIntent. url may be rewritten there to
     * point at the pdf viewer.
     */
    private String title;
    // 存储权限的请求码
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Created on the first share and reused after that, so later shares show the text and link
     * built the first time.
     */
    private ShareDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view_h5);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        mWebView = getViewById(R.id.mWebView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
        initWebView();
        loadWebUrl();
        tv_title.setText(title);

    }

    private void shareDownLoad() {
        BurningUserBO burningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // The share link carries the current user's id as a query parameter; for a user id of 42
        // it becomes Api.getShare + "?userId=42".
        String url = Api.getShare + "?userId=" + burningUserBO.getId();
        String logo_name = getResources().getString(R.string.app_logo_name);
        String text = burningUserBO.getNickName() + "邀请您一起去健身！快来找寻您身边的最佳教练，一键约练吧！";
        if (dialog == null) {
            dialog = new ShareDialog(this, logo_name, text, url);
        }

        dialog.show();
    }

    private void loadWebUrl() {
        // 加载需要显示的网页
        mWebView.loadUrl(url);
        // Page JavaScript reaches these methods as burning.toclass(id), burning.handleShare() and
        // so on. Only methods marked @JavascriptInterface are exposed, and the WebView calls them
        // on a background thread, not the main thread.
        mWebView.addJavascriptInterface(new Object() {


            @JavascriptInterface
            public void toclass(String id) {
                Intent intent = new Intent(WebViewH5Activity.this, PublishGroupCourseActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @JavascriptInterface
            public void handleShare() {
                // 网页调用在 JavaBridge 线程,弹窗须在主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareDownLoad();
                    }
                });
            }

            @JavascriptInterface
            public void handleQrCode() {
                // Starts a network request; the QR dialog is built later, in that request's
                // DataListener callback.
                shareActivity();
            }

            @JavascriptInterface
            public void handleWithdraw() {
                jump(MyInvitationRewardActivity.class);
            }

        }, "burning");

        // A second bridge, named h5_app. Its toClass opens the same course screen with the same
        // extras as burning.toclass, so pages may use either name.
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void dial(String phone) {
                CommonUtil.call(WebViewH5Activity.this, phone);
            }

            @JavascriptInterface
            public void edit(String id) {
                gotoEditCustomer(id);
            }

            @JavascriptInterface
            public void details(String id) {
                gotoHomePage(id);
            }

            @JavascriptInterface
            public void toClass(String id) {
                Intent intent = new Intent(WebViewH5Activity.this, PublishGroupCourseActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("id", id);
                startActivity(intent);
            }

        }, "h5_app");

        mWebView.setWebViewClient(new WebViewClient() {
            // 拦截 Url 跳转,本应用服务器的页面在当前 WebView 中加载,其他链接交给系统打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlLoading) {
                LUtil.e("urlLoading:" + urlLoading);
                // A link on the app's own server is loaded in this WebView instead of being handed
                // to another app.
                if (isAppPage(urlLoading)) {
                    view.loadUrl(urlLoading);
                    return false;
                }
                try {
                    // Any other link, for example a tel: link or another host, goes to whichever
                    // app handles ACTION_VIEW. If no app handles it, the error is only logged and
                    // the current page stays.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlLoading)));
                } catch (ActivityNotFoundException e) {
                    LUtil.e("urlLoading:" + e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading indicator covers the span from onPageStarted to onPageFinished, and
                // does so for every page loaded, not just the first one.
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
     * 是否为本应用服务器(Api.HOST)的网页
     */
    private boolean isAppPage(String target) {
        Uri base = Uri.parse(Api.HOST);
        Uri uri = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort()
                && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }

    /**
     * 跳转到学员主页
     */
    private void gotoHomePage(String id) {
        Intent intent = new Intent(this, ChatUserDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", Integer.valueOf(App.role_current));
        startActivity(intent);
    }

    /**
     * 编辑客户资料
     */
    private void gotoEditCustomer(String id) {
        Intent intent = new Intent(this, AddCustomerActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript has to be on for the page to reach the burning and h5_app bridges at all.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);
        //关闭缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许 js 打开多窗口,如果需要支持js调用window.open,需要重载WebChromeClient的onCreateWindow方法
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void initDataByIntent() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // Any url ending in "pdf", such as .../guide.pdf, is opened through the pdf.js web viewer,
        // with the original url passed as its file parameter. This step needs the "url" extra to
        // be present.
        if (url.endsWith("pdf")){
            url = "http://mozilla.github.io/pdf.js/web/viewer.html?file=" + url;
        }
    }


    /**
     * 获取分享二维码并弹窗展示
     */
    private void shareActivity() {
        // 200 is the request code that comes back as what. On success the data is cast to
        // ShareCodeWinGiftBO to fill the QR dialog; on failure the server's message is shown as a
        // toast.
        NetWork.shareActivity(200, new DataListener() {
            @Override
            public void onSuccess(int what, Object data) {
                ShareCodeWinGiftBO bo = (ShareCodeWinGiftBO) data;
                ShareCodeWinGiftDialog dialog = new ShareCodeWinGiftDialog(WebViewH5Activity.this, bo.getHeadImgUrl(), bo.getNickName(), bo.getShareQrCode());
                dialog.show();
            }

            @Override
            public void onError(int what, String error) {
                showToast(error);
            }
        });
    }

    public void requestFilePermission() {
        // 先判断有没有权限
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

}

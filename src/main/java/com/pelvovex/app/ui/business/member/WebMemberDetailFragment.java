/*
 * Shows a member's profile as a web page in a WebView. The page to load comes from a MemberH5MSG
 * event over EventBus; the fragment registers in processLogic and unregisters in onDestroy. Two
 * JavaScript bridges let the page ask for a follow ("app".focus) or open PersonListActivity
 * ("burning".list). Links on the member host stay inside the WebView, and other links go to the
 * system. A successful follow reloads the last page URL.
 */
package com.pelvovex.app.ui.business.member;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.MemberH5MSG;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * H5显示个人信息
 */
public class WebMemberDetailFragment extends BaseFragment implements DataListener {
    private WebView mWebView;
    /**
     * Transaction ID for the follow request; onSuccess reacts only to this ID.
     */
    private final int addFollow = 200;
    private String id;
    private String url;
    private int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_web_member);
        initWebView();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void focus(String flag) {
                // Only the flag "1" triggers a follow; any other value is ignored.
                if ("1".equalsIgnoreCase(flag)) {
                    addFocus();
                }
            }
        }, "app");
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void list(String flag) {
                // Page flags map to list types: "1" to follows (0), "2" to followers (1), "3" to
                // friends (3); no flag opens the coach list (2).
                if ("1".equalsIgnoreCase(flag)) {
                    gotoMemberList(0);
                } else if ("2".equalsIgnoreCase(flag)) {
                    gotoMemberList(1);
                }else if ("3".equalsIgnoreCase(flag)){
                    gotoMemberList(3);
                }
            }
        }, "burning");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages on the member host are loaded here in the same WebView.
                if (isMemberPage(url)) {
                    // 自己加载
                    view.loadUrl(url);
                    return false;
                }
                try {
                    // Any other URL goes to an external app through ACTION_VIEW; if none can
                    // handle it, the error is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from loading the non-member URL itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading indicator, and onPageFinished hides it.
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
     * True only for http or https URLs whose host equals the host of Api.memberH5, ignoring case;
     * the path is not checked. A "mailto:" link has no host, so it returns false.
     */
    private boolean isMemberPage(String pageUrl) {
        Uri target = Uri.parse(pageUrl);
        String host = target.getHost();
        String scheme = target.getScheme();
        return host != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(Uri.parse(Api.memberH5).getHost());
    }

    /**
     * 跳转到人员列表
     */
    private void gotoMemberList(int action) {
        Intent mIntent = new Intent(getActivity(), PersonListActivity.class);
        mIntent.putExtra("type", action);
        // Passes the ID from the last MemberH5MSG, which is null if no event has arrived yet.
        mIntent.putExtra("id", id);
        startActivity(mIntent);
        // Closes the hosting activity as well, so Back from the list does not return here.
        getActivity().finish();
    }

    /**
     * 添加关注
     */
    private void addFocus() {
        // The result comes back to this fragment's onSuccess or onError.
        NetWork.addFollow(addFollow, id, this);
    }
    @Subscribe
    public void onEventMainThread(MemberH5MSG mMemberH5MSG) {
        // Storing id and type lets later follows and list jumps use the member on screen.
        id=mMemberH5MSG.getId();
        type=mMemberH5MSG.getType();
        // The URL also carries the signed-in user's ID as meId; for example, id "42" and type 1
        // give memberH5?userId=42&userType=1&meId=<current user ID>.
        url=Api.memberH5+"?userId="+id+"&userType="+type+"&meId="+GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId();
        mWebView.loadUrl(url);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initWebView() {
        mWebView = (WebView) getViewById(R.id.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public void onSuccess(int transactionID, Object entity) {
        stopLoading();
        if (transactionID == addFollow) {
            showToast("关注成功");
            // Reloads the stored URL so the page shows the new follow state.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onError(int transactionID, String failMsg) {
        // Shows the failure message for any transaction.
        stopLoading();
        showToast(failMsg);
    }
}

/*
 * Shows a full-screen share sheet over an anchor view and sends a web link, titled from the name
 * and ad strings, to WeChat chat or timeline or to QQ friends or Qzone. showPopwindow inflates the
 * layout, creates the Tencent client the first time it is needed, wires each option to onClick and
 * dims the activity, and the dismiss listener restores full opacity. In onClick each share option
 * calls its share method first and then dismisses the window. WeChat sends build the message on
 * the caller's thread but make the thumbnail and send on a new thread. QQ sends are posted to the
 * main handler, and qqShareListener logs the outcome.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.util.LUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

public class SharePopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;
    private LinearLayout ll_sina, ll_qq_friend, ll_qq_space;
    private LinearLayout ll_share_hy, ll_share_pyq;
    private TextView tv_cancel;
    private View mView;
    private String name, ad, url;

    /**
     * Created on the first showPopwindow call from the qq_app_id string resource and reused by
     * both QQ share methods after that.
     */
    private Tencent mTencent;

    public SharePopWindow(Context context, Activity activity, View view, String name, String ad, String url) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.name = name;
        this.ad = ad;
        this.url = url;
    }

    /**
     * Builds a new view and PopupWindow on every call, so initViews binds the click targets to the
     * latest window each time.
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_share, null);
        if (mTencent == null) {
            mTencent = Tencent.createInstance(context.getResources().getString(R.string.qq_app_id), context);
        }
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//   PopupWindow(View contentView, int width, int height)
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // An empty background drawable is set so that the outside-touch and focus settings above
        // can close the window on older platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        viewPopup.setBackgroundResource(0);
        // Dims the activity window to half opacity before showing; onDismiss sets it back to 1.
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View viewPopup) {
        mView = viewPopup.findViewById(R.id.mView);
        ll_share_hy = (LinearLayout) viewPopup.findViewById(R.id.ll_share_hy);
        ll_share_pyq = (LinearLayout) viewPopup.findViewById(R.id.ll_share_pyq);
        ll_qq_friend = (LinearLayout) viewPopup.findViewById(R.id.ll_qq_friend);
        ll_qq_space = (LinearLayout) viewPopup.findViewById(R.id.ll_qq_space);
        ll_sina = (LinearLayout) viewPopup.findViewById(R.id.ll_sina);
        tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);

        mView.setOnClickListener(this);
        ll_share_hy.setOnClickListener(this);
        ll_share_pyq.setOnClickListener(this);
        ll_qq_friend.setOnClickListener(this);
        ll_qq_space.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The share work is asynchronous: a background thread for WeChat and a posted runnable for
        // QQ. Dismissing the window right after the share call does not cancel it.
        switch (v.getId()) {
            case R.id.mView:
                //点击popWindow外部按钮
                window.dismiss();
                break;
            case R.id.ll_share_hy:
                //点击微信好友
                wechatShare(0);
                window.dismiss();
                break;
            case R.id.ll_share_pyq:
                //点击朋友圈
                wechatShare(1);
                window.dismiss();
                break;
            case R.id.ll_qq_friend:
                //点击QQ好友
                shareToQQFriend();
                window.dismiss();
                break;
            case R.id.ll_qq_space:
                //点击QQ空间
                shareOnQZone();
                window.dismiss();
                break;
            case R.id.ll_sina:
                //点击新浪微博
                window.dismiss();
                break;
            case R.id.tv_cancel:
                //点击取消
                window.dismiss();
                break;
        }
    }


    /**
     * Uses the ad text as both title and summary. The bundle is final so the posted runnable can
     * read it after this method has returned.
     */
    public void shareOnQZone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", ad);
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putString("summary", ad);

        params.putString("targetUrl", url);
        ArrayList<String> strs = new ArrayList<>();
        params.putStringArrayList("imageUrl", strs);
        // Posting to the main handler makes the SDK call run on the UI thread later, after onClick
        // has already dismissed the window.
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                mTencent.shareToQzone(activity, params, qqShareListener);
            }
        });
    }

    /**
     * Shares to a QQ friend with req_type 1 and Api.logoUrl as the image. Unlike the Qzone path,
     * the posted runnable skips the call when mTencent is null.
     */
    private void shareToQQFriend() {
        final Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", ad);
        params.putString("imageUrl", Api.logoUrl);
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putInt("req_type", 1);
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQQ(activity, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Receives the outcome of both QQ share calls and only logs it through LUtil.e; nothing is
     * passed back to the caller.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            LUtil.e("onCancel");
        }

        @Override
        public void onComplete(Object response) {
            LUtil.e("onComplete:" + response.toString());
        }

        @Override
        public void onError(UiError e) {
            LUtil.e("onError:" + e.errorMessage);
        }

    };

    /**
     * Builds a WeChat web-page message for url and sends it from a new thread, so the caller
     * returns before the thumbnail exists.
     */
    public void wechatShare(final int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        // URL-decodes name and ad as UTF-8, e.g. "a%20b+c" becomes "a b c". If decoding throws,
        // the rest of this block is skipped and the message is sent with those fields unset.
        try {
            msg.title = URLDecoder.decode(name, "UTF-8");//解码
            msg.description = URLDecoder.decode(ad, "UTF-8");//解码
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The launcher icon is scaled to 120x120. bmpToByteArray recycles the scaled
                    // copy once its bytes have been taken.
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);

                    msg.thumbData = bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds tags each request with the moment it was
                    // built.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // Flag 0 selects the chat scene; any other value, here 1, selects the
                    // timeline.
                    req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                    // Any failure in decoding the icon, scaling or sending is caught below and
                    // only printed, so the user sees nothing.
                    App.api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes; PNG is lossless, so the quality value 100
     * has no effect. When needRecycle is true the bitmap is recycled before this returns, so
     * callers must not use it afterwards.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does not affect the bytes already copied into
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

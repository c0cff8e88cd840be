/*
 * Offers a full-screen share sheet that sends one link, with a title and description, to WeChat
 * chats, WeChat Moments, QQ friends or QQ Zone, and dismisses itself after each choice. The
 * constructor stores the text and url, and onCreate wires the buttons and creates the Tencent
 * instance that both QQ paths use. onClick then picks a sharer. QQ results arrive at
 * qqShareListener, while WeChat requests go out through App.api after a thumbnail is built off the
 * main thread.
 */
package com.pelvovex.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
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

public class ShareDialog extends Dialog implements View.OnClickListener {
    private View mView;
    private LinearLayout ll_share_hy;
    private LinearLayout ll_share_pyq;
    private LinearLayout ll_qq_friend;
    private LinearLayout ll_qq_space;
    private LinearLayout ll_sina;
    private TextView tv_cancel;

    /**
     * Must be a BaseActivity, since both QQ paths cast it when calling the Tencent SDK.
     */
    private Context context;
    private String name;
    private String ad;
    private String url;
    /**
     * Created in onCreate from the qq_app_id string; the QQ share methods rely on it, so they need
     * the dialog to have been created first.
     */
    private Tencent mTencent;

    public ShareDialog(Context context, String name, String ad, String url) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.name = name;
        this.ad = ad;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mView:
                dismiss();
                break;
            // Each option dismisses right after starting its share. The QQ calls are posted to the
            // main handler and the WeChat call runs on its own thread, so the dialog closes before
            // they run.
            case R.id.ll_share_hy:
                wechatShare(0);

                dismiss();
                break;
            case R.id.ll_share_pyq:
                wechatShare(1);

                dismiss();
                break;
            case R.id.ll_qq_friend:
                shareToQQFriend();
                dismiss();
                break;
            case R.id.ll_qq_space:
                shareOnQZone();
                dismiss();
                break;
            case R.id.ll_sina:

                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 分享到QQ空间
     */
    public void shareOnQZone() {
        // Sends the ad text as both title and summary with an empty image list. The SDK call is
        // posted to the main handler so that it runs on the UI thread whichever thread calls this
        // method.
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", ad);
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putString("summary", ad);
        params.putString("targetUrl", url);
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone((BaseActivity) context, params, qqShareListener);
            }
        });
    }

    /**
     * 分享QQ好友
     */
    private void shareToQQFriend() {
        // Uses the ad text as the title and Api.logoUrl as the image. The null check on mTencent
        // skips the share silently when onCreate has not created it yet.
        final Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", ad);
        params.putString("imageUrl", Api.logoUrl);
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putInt("req_type", 1);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ((BaseActivity) context, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Only logs the outcome of a QQ share; nothing is reported back to the caller or the UI.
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

    public void wechatShare(final int flag)//分享的状态；flag，0：分享好友，1：分享朋友圈
    {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;//点击完跳转的url

        // The name and ad are URL-decoded as UTF-8 for the title and description. If decoding
        // throws, for example on a malformed percent sequence, the caught exception leaves them
        // unset and the share still goes ahead.
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        try {
            msg.title = URLDecoder.decode(name, "UTF-8");//标题
            msg.description = URLDecoder.decode(ad, "UTF-8");//描述
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The launcher icon is scaled to 120x120 and PNG-encoded on a separate thread, which sends
        // the request once the thumbnail is set.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);

                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Built after the thumbnail step, so a failed thumbnail only drops msg.thumbData
                // and the request is still sent. The current time in milliseconds serves as the
                // transaction id.
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;

                // 0：会话，1：朋友圈
                req.scene = flag == 0 ? 0 : 1;

                App.api.sendReq(req);
            }
        }).start();
    }

    //将bitmap转换成byte[]
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes the bitmap as PNG, where the quality value 100 has no effect because PNG is
        // lossless. The bitmap is recycled when needRecycle is true, so the caller must not use
        // bmp afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_share);
        setDialogStyle();
        mView = findViewById(R.id.mView);
        ll_share_hy = (LinearLayout) findViewById(R.id.ll_share_hy);
        ll_share_pyq = (LinearLayout) findViewById(R.id.ll_share_pyq);
        ll_qq_friend = (LinearLayout) findViewById(R.id.ll_qq_friend);
        ll_qq_space = (LinearLayout) findViewById(R.id.ll_qq_space);
        ll_sina = (LinearLayout) findViewById(R.id.ll_sina);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        mView.setOnClickListener(this);
        ll_share_hy.setOnClickListener(this);
        ll_share_pyq.setOnClickListener(this);
        ll_qq_friend.setOnClickListener(this);
        ll_qq_space.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Creates the Tencent instance only once; a second onCreate on the same dialog keeps the
        // existing one.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(context.getResources().getString(R.string.qq_app_id), context);
        }
    }


    /**
     * 设置dialog样式
     */
    private void setDialogStyle() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

}

/*
 * Shows a full-screen card with a head image, a nickname and a QR code, and saves that card as an
 * image when it is long-pressed. The three strings come from the constructor and are applied in
 * onCreate. A long press asks the hosting activity for file permission, renders the card into a
 * Bitmap with createViewBitmap, and passes it to DonwloadSaveImg.saveFile, then shows a success or
 * failure message.
 */
package com.pelvovex.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.util.DonwloadSaveImg;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

/**
 * 描述:	分享二维码得奖弹窗
 */
public class ShareCodeWinGiftDialog extends Dialog implements View.OnClickListener, View.OnLongClickListener {
    private ImageView iv_close;
    private SimpleDraweeView sdv_head;
    private SimpleDraweeView sdv_qrcode;
    private TextView tv_nick;
    /**
     * Kept as the hosting activity: onLongClick casts it to WebViewH5Activity, so the dialog must
     * be shown from one for saving to reach saveFile.
     */
    private Context context;
    private String headImage;
    private String nickname;
    private String qrcode;
    private CardView mCardView;

    public ShareCodeWinGiftDialog(Context context, String headImage, String nickname, String qrcode) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.headImage = headImage;
        this.nickname = nickname;
        this.qrcode = qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_gift_qrcode);
        setDialogStyle();
        sdv_head = (SimpleDraweeView) findViewById(R.id.sdv_head);
        sdv_qrcode = (SimpleDraweeView) findViewById(R.id.sdv_qrcode);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        mCardView = (CardView) findViewById(R.id.mCardView);

        sdv_head.setImageURI(headImage);
        sdv_qrcode.setImageURI(qrcode);
        tv_nick.setText(nickname);
        iv_close.setOnClickListener(this);
        mCardView.setOnLongClickListener(this);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.mCardView:
                // Any exception from the cast, the permission request, rendering or saving lands
                // in the catch. A message containing "Permission" selects the permission hint, and
                // anything else, including a null message, selects the generic failure text.
                try {
                    ((WebViewH5Activity) context).requestFilePermission();
                    DonwloadSaveImg.saveFile(context, createViewBitmap(mCardView));
                    TUtil.show("保存成功!");
                } catch (Exception e) {
                    LUtil.e(e.getMessage());
                    if (e.getMessage() != null && e.getMessage().contains("Permission")){
                        TUtil.show("请开启文件访问权限");
                    }else {
                        TUtil.show("保存图片失败");
                    }
                }
                break;
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * Draws the view at its current laid-out size onto a new bitmap, so the view must already be
     * measured, because a zero width or height makes Bitmap.createBitmap throw. On API 26 and
     * later RGBA_F16 uses 8 bytes per pixel instead of 4, so a 600 by 800 card takes 3,840,000
     * bytes rather than 1,920,000.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= 26) {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGBA_F16);
        } else {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}

/*
 * Builds a QR code image for the stored code text on a background thread, saves it to a file and
 * shows it in the given ImageView. createView picks a fresh file path and renders an 800×800 image
 * with the launcher icon as logo. It then decodes the saved file on the UI thread.
 */
package com.pelvovex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.pelvovex.app.R;
import com.pelvovex.app.util.QRCodeUtil;

import java.io.File;

public class QrCodeView {
    private ImageView imageView;
    private Activity activity;
    private String code;
    public QrCodeView(Activity activity, ImageView imageView, String code) {
        this.activity = activity;
        this.imageView = imageView;
        this.code = code;
    }
    private String getFileRoot(Context context) {
        // Uses the app-specific external files directory when storage is mounted and that
        // directory is available. Otherwise it uses internal files storage.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
       return context.getFilesDir().getAbsolutePath();
    }
    public void createView(){
        final String filePath = getFileRoot(activity) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap logoBm = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                boolean success = QRCodeUtil.createQRImage(code, 800, 800, logoBm, filePath);
                // When the image can't be created, nothing is posted and the ImageView keeps its
                // previous content.
                if (success) {
                    // Views may only be changed on the UI thread, so the decoded bitmap is handed
                    // over to it here.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }
}

/*
 * Downloads an image from a URL and saves it as a JPEG under DCIM/Camera on external storage,
 * showing a progress dialog and then a toast with the result. donwloadImg stores the context and
 * URL in static fields, opens the dialog and starts a thread running saveFileRunnable. That thread
 * fetches and decodes the image, calls saveFile, sets mSaveMessage and posts to messageHandler,
 * which dismisses the dialog and shows the toast. All state is static, so a second call before the
 * first finishes replaces the context, URL and dialog that the first run's handler then uses.
 */
package com.pelvovex.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * 网络图片保存到本地图库的操作类。。。
 */
public class ImageSaveUtil {

    private static Context context;
    private static String filePath;
    private static Bitmap mBitmap;
    /**
     * Path of the most recent JPEG; saveFile sets it before writing, and getFullName reads it.
     */
    private static String fullName;

    private static ProgressDialog mSaveDialog;
    /**
     * Every run sets this to its own result before the toast shows it; "失败" is only the initial
     * value.
     */
    private static String mSaveMessage = "失败";

    private static final String TAG = "PUX";

    /**
     * 打开下载框
     *
     * @param filePath
     */
    public static void donwloadImg(Context context, String filePath) {

        ImageSaveUtil.context = context;
        ImageSaveUtil.filePath = filePath;
        mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveFileRunnable).start();
    }

    /**
     * 保存图片为JPEG
     *
     * @param bm
     * @throws IOException
     */
    public static void saveFile(Bitmap bm, Context context) throws IOException {

        // mkdir creates only the last folder, so DCIM must already exist; otherwise opening the
        // output stream below throws.
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        File myCaptureFile = null;
        // A random UUID name means each save writes a new file rather than overwriting an earlier
        // one.
        fullName = path + UUID.randomUUID().toString() + ".jpg";

        myCaptureFile = new File(fullName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // Quality 100 is the highest JPEG setting; finally closes the stream even if compress
            // throws.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }

        // The media-scan broadcast makes the new file appear in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(myCaptureFile));
        context.sendBroadcast(intent);
    }

    /**
     * 保存图片
     */
    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                // With an empty filePath nothing is downloaded and whatever mBitmap already holds
                // is saved; a null bitmap makes saveFile throw, and the failure message is shown.
                if (!TextUtils.isEmpty(filePath)) {
                    URL url = new URL(filePath);
                    InputStream inputStream = url.openStream();
                    mBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                saveFile(mBitmap, context);
                mSaveMessage = "图片保存成功！";

            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Posting to the handler, rather than touching the dialog here, moves dismiss and
            // toast off this background thread.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };

    /**
     * 关闭进度条，并吐司操作结果
     */
    private static Handler messageHandler = new Handler() {

        // The handler was created without an explicit Looper, so it runs on the thread that
        // initialized this class; that thread must have a Looper, such as the main thread.
        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Log.d(TAG, mSaveMessage);
            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Returns null until a save has run; after that it returns the latest path, even if that save
     * failed after setting it.
     */
    public static String getFullName() {
        return fullName;
    }
}

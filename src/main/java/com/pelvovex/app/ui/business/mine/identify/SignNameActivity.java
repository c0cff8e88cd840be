/*
 * Captures a handwritten signature, uploads it, then submits the uploaded image, and finishes with
 * the returned contract link stored in App.protocolUrl and result code 10 sent to the caller.
 * Saving runs as a chain: a storage permission check, the bitmap written to a file, that file read
 * back as a string and uploaded under request code 1, then the returned image URL submitted under
 * request code 200. Both network calls report back through DataListener, and onSuccess moves the
 * chain on by request code.
 */
package com.pelvovex.app.ui.business.mine.identify;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ImageSaveUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.signatureView.views.SignatureView;

/**
 * 手写签名
 */

public class SignNameActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private ImageView iv_clear;
    private ImageView iv_save;
    private ImageView iv_back;
    private SignatureView mSignatureView;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign_name);
        setWhiteStatusFullStatus();
        iv_back = (ImageView) getViewById(R.id.iv_back);
        iv_clear = (ImageView) getViewById(R.id.iv_clear);
        iv_save = (ImageView) getViewById(R.id.iv_save);
        mSignatureView = (SignatureView) getViewById(R.id.mSignatureView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This relies on initView having already assigned the three image views. Clear only wipes
        // the drawing and leaves the screen open.
        iv_back.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                mSignatureView.clear();
                break;
            case R.id.iv_save:
                save();
                break;

        }
    }


    /**
     * Android6.0需要动态申请权限
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * 权限处理
     */
    private void save() {
        // Below Android 6.0 the bitmap is saved directly. From 6.0 on only WRITE_EXTERNAL_STORAGE
        // is checked, but read and write are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                saveBitmap();
            }
        } else {
            saveBitmap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again instead of reading grantResults. If the user refuses,
        // nothing is saved and no message is shown, so save has to be tapped again.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveBitmap();
        }
    }

    private void saveBitmap() {
        try {
            // Any exception thrown while saving, reading or starting the upload ends in the same
            // permission-settings toast, not only a permission failure.
            Bitmap bitmap = mSignatureView.getSignatureBitmap();
            ImageSaveUtil.saveFile(bitmap, this);
            // The path is taken from ImageSaveUtil after saveFile, so these two calls must stay in
            // this order.
            filePathName = ImageSaveUtil.getFullName();

            String base64 = CommonUtil.readStream(filePathName);
            saveImg(base64);

        } catch (Exception e) {
            TUtil.show("请检查权限设置");
        }
    }

    private String imageUrl;

    private void saveImg(String data) {
        startLoading("正在上传...", false);
        NetWork.saveImg(1, data, this);
    }

    private void addImager() {
        startLoading("正在提交...");
        NetWork.addImager(200, imageUrl, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        switch (requestCode) {
            case 1:
                // This is step one of the chain: the upload returns the image URL, which is kept
                // in imageUrl and sent straight on under code 200.
                imageUrl = (String) data;
                addImager();
                break;
            case 200:
                App.protocolUrl = (String) data;
                showToast("签名成功!");
                // Result code 10 goes back with the incoming intent as data.
                // SignProtocolBeforeActivity ignores a null data intent, so passing getIntent() is
                // what lets it set canClose.
                setResult(10, getIntent());
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // A failure at either step stops the chain. Tapping save starts it again from the bitmap.
        stopLoading();
        showToast(message);
    }

    private String filePathName;
}

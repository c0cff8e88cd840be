/*
 * Renders text as a QR code bitmap, optionally draws a logo over its centre, and saves the result
 * as a JPEG file. createQRImage returns true only when the final compress succeeds. It returns
 * false for null or empty content, for a failed encode or file write, or when addLogo returns
 * null.
 */
package com.pelvovex.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    // 生成二维码Bitmap
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        try {
            if (content == null || "".equals(content)) {
                return false;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Pixels are stored row by row, so point (x, y) sits at y * widthPix + x; with a width
            // of 300, point (10, 2) is index 610.
            int[] pixels = new int[widthPix * heightPix];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set modules become opaque black and all other pixels opaque white.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // A null logo skips this step, leaving the plain code.
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }

            // 以JPEG格式保存到文件
            if (bitmap == null) {
                return false;
            }
            // try-with-resources closes the file stream whether or not compress succeeds.
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 在二维码中间添加Logo图案
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        // Returns null for a missing or zero-size code bitmap, which makes the caller report
        // failure. A missing or zero-size logo returns the code unchanged.
        if (qrBitmap == null) {
            return null;
        }

        if (logoBm == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        // 缩放比
        float scaleSize = (qrBitmapWidth * 1.0f / 5) / logoWidth;

        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the bitmap's centre keeps the logo centred. It is placed centred in
            // unscaled coordinates on the next line and then shrinks toward the middle.
            canvas.scale(scaleSize, scaleSize, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBm, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);
            // The save and restore pair does not change the pixels already drawn.
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null, so createQRImage returns false instead of writing
            // a file.
            bitmap = null;
            e.printStackTrace();
        }

        return bitmap;
    }
}

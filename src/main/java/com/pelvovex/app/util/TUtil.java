/*
 * Shows short or long toasts from anywhere. Every method silently ignores a null message. When
 * App.isCustomStyle is set, the message goes through showToast's inflated view_toast layout;
 * otherwise a standard Toast is used. The overloads without a context use App.context.
 */
package com.pelvovex.app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovex.app.App;
import com.pelvovex.app.R;

/**
 * 提示信息
 */
public class TUtil {

    public static void show(String msg) {
        if (msg == null) {
            return;
        }
        if (App.isCustomStyle) {
            showToast(null, msg, false);
        } else {
            Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String msg) {
        if (msg == null) {
            return;
        }
        if (App.isCustomStyle) {
            showToast(context, msg, false);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, String msg) {
        if (msg == null) {
            return;
        }
        if (App.isCustomStyle) {
            showToast(context, msg, true);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(String msg) {
        if (msg == null) {
            return;
        }
        if (App.isCustomStyle) {
            showToast(null, msg, true);
        } else {
            Toast.makeText(App.context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null context falls back to App.context for both inflating the view and creating the toast,
     * and flag true selects the long duration.
     */
    public static void showToast(Context context, String msg, boolean flag) {

        View view = LayoutInflater.from(context == null ? App.context : context).inflate(
                R.layout.view_toast, null);
        //自定义ICON
        ImageView iv_toast = (ImageView) view.findViewById(R.id.iv_toast);
        //自定义Text
        TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast);
        tv_toast.setText(msg);
        //创建Toast
        Toast toast = new Toast(context == null ? App.context : context);

        // Centres the toast on screen, then moves it 88 pixels down from the centre.
        toast.setGravity(Gravity.CENTER, 0, 88);//middle

        toast.setDuration(flag ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}

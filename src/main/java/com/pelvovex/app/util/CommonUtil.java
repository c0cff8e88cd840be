package com.pelvovex.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.pelvovex.app.App;
import com.pelvovex.app.entity.DateEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: sizes, phone / clipboard / map intents, asset and file reading, date lists for
 * the date strips and wheels, status and navigation bar colours, and small text formatters.
 */
public class CommonUtil {

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private CommonUtil() {
    }

    // ===================== sizes =====================

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Gives a ListView nested in a scrolling parent the full height of all its rows, so it shows
     * every row without scrolling itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    // ===================== phone, clipboard, maps =====================

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Opens the AMap (Gaode) app searching for the given place name and routes to it.
     */
    public static void invokingGD(Context context, String location) {
        startMapApp(context, "androidamap://keywordNavi?sourceApplication=" + context.getPackageName()
                + "&keyword=" + Uri.encode(location) + "&style=2", "高德地图");
    }

    /**
     * Opens the Baidu map app navigating to the given place name.
     */
    public static void invokingBD(Context context, String location) {
        startMapApp(context, "baidumap://map/navi?query=" + Uri.encode(location)
                + "&src=" + context.getPackageName(), "百度地图");
    }

    /**
     * Opens the AMap (Gaode) app navigating to a GCJ-02 coordinate.
     */
    public static void openGaoDeNavi(Context context, String lat, String lng) {
        startMapApp(context, "androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2", "高德地图");
    }

    /**
     * Opens the Baidu map app with a driving route to a GCJ-02 coordinate.
     */
    public static void openBaiduNavi(Context context, String lat, String lng) {
        startMapApp(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode("目的地") + "&coord_type=gcj02&mode=driving&src="
                + context.getPackageName(), "百度地图");
    }

    private static void startMapApp(Context context, String uri, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TUtil.show("请先安装" + appName);
        }
    }

    // ===================== app, assets, files =====================

    /**
     * The versionName of the installed app, e.g. "6.0", as HttpUtil sends it in its headers.
     */
    public static String getVersion() {
        return HttpUtil.getVersion();
    }

    /**
     * Name of the process this code runs in; for the main process it is the package name.
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Reads a text file from assets as UTF-8. A missing or unreadable file gives "".
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            LUtil.e("读取assets文件失败:" + fileName);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads a file and returns its bytes as Base64 text (no line breaks), the form NetWork.saveImg
     * uploads.
     */
    public static String readStream(String filePath) throws Exception {
        FileInputStream in = new FileInputStream(new File(filePath));
        try {
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * A CODE_128 barcode of the content, black bars on white.
     */
    public static Bitmap CreateOneDCode(String content) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 200);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // ===================== text =====================

    /**
     * The password as sent by updatePassword / updateTwoPassword: its MD5 digest in lower-case hex.
     */
    public static String dealWithPassword(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Hides the middle of a phone number, e.g. "13812345678" gives "138****5678". Numbers shorter
     * than 7 characters are returned unchanged.
     */
    public static String phoneSecret(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * The last four digits of a bank card number (the whole number if it is shorter).
     */
    public static String bankCardSecret(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Distance in metres as text: below 1000 "850m", from 1000 on "1.25km".
     */
    public static String getDistance(String meters) {
        double d = Double.valueOf(meters);
        if (d < 1000) {
            return (int) d + "m";
        }
        return String.format(Locale.US, "%.2fkm", d / 1000);
    }

    /**
     * The roles a user type can act as. Type "5" is member and coach at once ("2" and "4"); every
     * other type is its own single role.
     */
    public static List<String> getRoleArrayByType(String userType) {
        List<String> roles = new ArrayList<>();
        if ("5".equalsIgnoreCase(userType)) {
            roles.add(App.role_member);
            roles.add(App.role_coach);
        } else {
            roles.add(userType);
        }
        return roles;
    }

    // ===================== dates =====================

    /**
     * Formats a time in millis with the given SimpleDateFormat pattern.
     */
    public static String getDateByTimeMillis(String format, long timeMillis) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Same as the long form, for millis held as text.
     */
    public static String getDateByTimeMillis(String format, String timeMillis) {
        return getDateByTimeMillis(format, Long.valueOf(timeMillis));
    }

    /**
     * Parses a time in the given pattern; text that does not match gives 0.
     */
    public static long getMillionByTime(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            LUtil.e("时间格式错误:" + time);
            return 0;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" or "yyyy/M/d HH:mm", e.g. "2017-05-12 9:30" or "2017/5/12 9:30".
     */
    public static long getMillionByTime(String time) {
        return getMillionByTime(time.replace('/', '-'), "yyyy-MM-dd HH:mm");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" (single-digit month, day and hour are accepted), e.g.
     * "2017-5-12 8:00".
     */
    public static long getMillionByYMD(String time) {
        return getMillionByTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Relative time for a post: "刚刚", "N分钟前", "N小时前", "N天前" within a week, else
     * "yyyy-MM-dd".
     */
    public static String getTimeStringByTimestamp(long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < DAY_MILLIS) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 7 * DAY_MILLIS) {
            return diff / DAY_MILLIS + "天前";
        }
        return getDateByTimeMillis("yyyy-MM-dd", timestamp);
    }

    /**
     * Number of days in a month (month 1-12).
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * count consecutive days starting with the day of timeMillis; the first one is selected.
     */
    public static List<DateEntity> getDateEntityByMS(long timeMillis, int count) {
        return getDateEntityByMS(timeMillis, count, 0);
    }

    /**
     * count consecutive days starting with the day of timeMillis; the entry at selectIndex is
     * selected.
     */
    public static List<DateEntity> getDateEntityByMS(long timeMillis, int count, int selectIndex) {
        List<DateEntity> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        for (int i = 0; i < count; i++) {
            DateEntity entity = createDateEntity(c);
            entity.setSelect(i == selectIndex);
            list.add(entity);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * The seven days, Monday to Sunday, of the week holding timeMillis; that day is selected.
     */
    public static List<DateEntity> getDateWeekByMS(long timeMillis) {
        List<DateEntity> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        int selected = mondayBasedIndex(c) - 1;
        c.add(Calendar.DAY_OF_MONTH, -selected);
        for (int i = 0; i < 7; i++) {
            DateEntity entity = createDateEntity(c);
            entity.setSelect(i == selected);
            list.add(entity);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Column of a day in a Monday-first week table whose column 0 holds the labels: Monday 1 ...
     * Sunday 7. The time is "yyyy MM dd ..." (the parts separated by spaces).
     */
    public static int getDateWeekIndexByMS(String time) {
        String[] parts = time.trim().split(" +");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
        return mondayBasedIndex(c);
    }

    private static int mondayBasedIndex(Calendar c) {
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }

    /**
     * date "dd", weekday "周X", ymd "yyyy-MM-dd", date_CN "MM月dd日 周X".
     */
    private static DateEntity createDateEntity(Calendar c) {
        Date day = c.getTime();
        String week = WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
        DateEntity entity = new DateEntity();
        entity.setDate(new SimpleDateFormat("dd", Locale.CHINA).format(day));
        entity.setWeekday(week);
        entity.setYmd(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day));
        entity.setDate_CN(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day) + " " + week);
        return entity;
    }

    // ===================== window =====================

    /**
     * Status bar colour (Lollipop and later).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Navigation bar colour (Lollipop and later).
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Dark status bar icons on MIUI through its window extra flags. Returns false on other
     * systems, where the flags do not exist.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dark status bar icons on Flyme through its window attribute flags. Returns false on other
     * systems, where the fields do not exist.
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hides the navigation bar until the user swipes it back in.
     */
    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The system screen brightness, 0-255.
     */
    public static int getSystemBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets this window's brightness, 0-255, leaving the system setting alone.
     */
    public static void setLight(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}

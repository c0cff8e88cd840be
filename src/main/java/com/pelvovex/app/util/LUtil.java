/*
 * Writes log lines only while isDebug is true. The single-argument methods tag each line with the
 * calling method's name and prefix it with that caller's file name and line number. initTrace
 * reads the current thread's stack into shared static fields, and the logging methods read those
 * fields right after, holding the class lock so another thread can't overwrite the location in
 * between. The two-argument methods skip the stack walk and pass tag and message straight to
 * android.util.Log.
 */
package com.pelvovex.app.util;

import android.util.Log;

import com.pelvovex.app.App;

/**
 * 日志工具类
 * 打印日志时自动带上调用方的方法名、文件名和行号
 */
public class LUtil {

    /**
     * Caller's method name from the last initTrace call, also returned as the log tag.
     */
    private static String TAG;
    /**
     * "File:line" of the caller from the last initTrace call, read right after initTrace by the
     * method that called it.
     */
    private static String Location;
    /**
     * Holds only the latest snapshot; each initTrace call replaces it.
     */
    private static StackTraceElement[] stackTrace;
    /**
     * Copied from App.isDebug once, when this class is initialised, so later changes to
     * App.isDebug are not seen; this public field can be set directly to switch logging on or off.
     */
    public static boolean isDebug = App.isDebug;

    /**
     * Throws so the class can't be instantiated even through reflection; every member is static.
     */
    private LUtil() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("日志工具类初始化失败");
    }

    /**
     * Index 4 skips the frames for the stack walk itself, for initTrace and for the logging
     * method, leaving the code that called the logging method. So initTrace must be called
     * directly from a method of this class that the caller invoked; calling it from anywhere else
     * reports a different frame. It is synchronized on the class, as the single-argument logging
     * methods are, so the three fields are written together.
     */
    public synchronized static String initTrace() {
        stackTrace = Thread.currentThread().getStackTrace();
        TAG = stackTrace[4].getMethodName();
        Location = stackTrace[4].getFileName() + ":" + stackTrace[4].getLineNumber();
        return TAG;
    }

    /**
     * initTrace() is the first argument, so it runs before the message string is built and
     * Location already holds this caller's position when it is concatenated; the same holds in d,
     * e, v and logBytes.
     */
    public synchronized static void i(String msg) {
        if (isDebug)
            Log.i(initTrace(), "\n" + "位置:" + Location + "\n" + "内容:" + msg);
    }

    public synchronized static void d(String msg) {
        if (isDebug)
            Log.d(initTrace(), "\n" + "位置:" + Location + "\n" + "内容:" + msg);
    }

    /**
     * Same as i but at error level, and it appends the character 行 after the line number.
     */
    public synchronized static void e(String msg) {
        if (isDebug)
            Log.e(initTrace(), "\n" + "位置:" + Location + "行" + "\n" + "内容:" + msg);
    }

    public synchronized static void v(String msg) {
        if (isDebug)
            Log.v(initTrace(), "\n" + "位置:" + Location + "\n" + "内容:" + msg);
    }

    /**
     * Appends each byte's signed decimal value with no separator, so {1, -2, 30} logs as "1-230",
     * and a null array logs an empty body. The string is built even when isDebug is false; only
     * the Log call is skipped.
     */
    public synchronized static void logBytes(byte[] msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (int i = 0; i < msgs.length; i++) {
                sb.append(msgs[i]);
            }
        }
        if (isDebug)
            Log.e(initTrace(), "\n" + "位置:" + Location + "\n" + "内容：" + sb);
    }

    /**
     * These tag-taking overloads do no stack walk, add no location prefix and take no lock; they
     * only check isDebug.
     */
    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    /**
     * Logs a fixed text banner at error level, tagged with the caller's method name. The method
     * isn't synchronized, but initTrace takes the lock itself.
     */
    public static void buddha() {
        if (isDebug)
            Log.e(initTrace(), "佛祖镇压八阿哥\n" +
                    "                          _ooOoo_                               \n" +
                    "                         o8888888o                              \n" +
                    "                         88\" . \"88                              \n" +
                    "                         (| ^_^ |)                              \n" +
                    "                         O\\  =  /O                              \n" +
                    "                      ____/`---'\\____                           \n" +
                    "                    .'  \\|     |\"    `.                         \n" +
                    "                   /  \\|||  :  |||\"    \\                        \n" +
                    "                  /  _||||| -:- |||||-   \\                       \n" +
                    "                  |   | \\\\  -  \"/ |      |                       \n" +
                    "                  | \\_|  ''\\---/''  |    |                       \n" +
                    "                  \\  .-\\__  `-`  ___/-.  /                       \n" +
                    "                ___`. .'  /--.--\\  `. .  ___                     \n" +
                    "              .\"\" '<  `.___\\_<|>_/___.'   >'\"\".                  \n" +
                    "            | | :  `- \\`.;`\\ _ /`;.`/ - ` : | |                 \n" +
                    "            \\  \\ `-.   \\_ __\\ /__ _/   .-` /  /                 \n" +
                    "      ========`-.____`-.___\\_____/___.-`____.-'========         \n" +
                    "                           `=---='                              \n" +
                    "      ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^        \n" +
                    "         程序开始    佛祖保佑       永无BUG     永不修改                     ");
    }

    /**
     * Logs a fixed text-art banner at info level under the caller's method name, only in debug.
     */
    public static void dog() {
        if (isDebug)
            Log.i(initTrace(), "                       ::\n" +
                    "                      :;J7, :,                        ::;7:\n" +
                    "                      ,ivYi, ,                       ;LLLFS:\n" +
                    "                      :iv7Yi                       :7ri;j5PL\n" +
                    "                     ,:ivYLvr                    ,ivrrirrY2X,\n" +
                    "                     :;r@Qrs.7r:                :ivu@devalpha.\n" +
                    "                    :iL7::,:::iiirii:ii;::::,,irvF7rvvLujL7ur\n" +
                    "                   ri::,:,::i:iiiiiii:i:irrv177JX7rYXqZEkvv17\n" +
                    "                ;i:, , ::::iirrririi:i:::iiir2XXvii;L8OGJr71i\n" +
                    "              :,, ,,:   ,::ir@coderb.irii:i:::j1jri7ZBOS7ivv,\n" +
                    "                 ,::,    ::rv77iiiriii:iii:i::,rvLq@devcc.Li\n" +
                    "             ,,      ,, ,:ir7ir::,:::i;ir:::i:i::rSGGYri712:\n" +
                    "           :::  ,v7r:: ::rrv77:, ,, ,:i7rrii:::::, ir7ri7Lri\n" +
                    "          ,     2OBBOi,iiir;r::        ,irriiii::,, ,iv7Luur:\n" +
                    "        ,,     i78MBBi,:,:::,:,  :7FSL: ,iriii:::i::,,:rLqXv::\n" +
                    "        :      iuMMP: :,:::,:ii;2GY7OBB0viiii:i:iii:i:::iJqL;::\n" +
                    "       ,     ::::i   ,,,,, ::LuBBu BBBBBErii:i:i:i:i:i:i:r77ii\n" +
                    "      ,       :       , ,,:::rruBZ1MBBqi, :,,,:::,::::::iiriri:\n" +
                    "     ,               ,,,,::::i:  @coderd.       ,:,, ,:::ii;i7:\n" +
                    "    :,       rjujLYLi   ,,:::::,:::::::::,,   ,:i,:,,,,,::i:iii\n" +
                    "    ::      BBBBBBBBB0,    ,,::: , ,:::::: ,      ,,,, ,,:::::::\n" +
                    "    i,  ,  ,8BMMBBBBBBi     ,,:,,     ,,, , ,   , , , :,::ii::i::\n" +
                    "    :      iZMOMOMBBM2::::::::::,,,,     ,,,,,,:,,,::::i:irr:i:::,\n" +
                    "    i   ,,:;u0MBMOG1L:::i::::::  ,,,::,   ,,, ::::::i:i:iirii:i:i:\n" +
                    "    :    ,iuUuuXUkFu7i:iii:i:::, :,:,: ::::::::i:i:::::iirr7iiri::\n" +
                    "    :     :rk@codere.i:::::, ,:ii:::::::i:::::i::,::::iirrriiiri::,\n" +
                    "     :      5BMBBBBBBSr:,::rv2kuii:::iii::,:i:,, , ,,:,:i@coderfx.,\n" +
                    "          , :r50EZ8MBBBBGOBBBZP7::::i::,:::::,: :,:,::i;rrririiii::\n" +
                    "              :jujYY7LS0ujJL7r::,::i::,::::::::::::::iirirrrrrrr:ii:\n" +
                    "           ,:  :@devgamma.:,:,,,::::i:i:::::,,::::::iir;ii;7v77;ii;i,\n" +
                    "           ,,,     ,,:,::::::i:iiiii:i::::,, ::::iiiir@devdelta.r;7:i,\n" +
                    "        , , ,,,:,,::::::::iiiiiiiiii:,:,:::::::::iiir;ri7vL77rrirri::\n" +
                    "         :,, , ::::::::i:::i:::i:i::,,,,,:,::i:i:::iir;@coderhx.ii:::\n");
    }

}

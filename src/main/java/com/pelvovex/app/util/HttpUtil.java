/*
 * Wraps the app's Volley networking: version lookup, loading images into ImageViews, and a POST
 * helper that turns each server reply into a DataListener callback. post builds a StringRequest
 * tagged with its start time, sends form parameters plus signature, version and OS headers, and
 * parses the body with Gson into a BaseBean of the caller's type. A state equal to SUCCESS_CODE
 * goes to onSuccess with the data. A token error clears the session through an EventBus message
 * and App.logout. Other states, empty bodies, parse failures and transport errors reach onError
 * with one of the messages defined here.
 */
package com.pelvovex.app.util;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.helper.VolleyHelper;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HttpUtil {

    public static final String SUCCESS_CODE = "200";
    /**
     * Event tag that logs every response of a request, not only failed ones; it equals
     * SUCCESS_CODE only in value, and the two are compared against different things.
     */
    public static final int LOG_OUT_CODE = 200;
    /**
     * Checked with String.contains against the server state, so a state of "501" or "502" counts
     * as a token error.
     */
    public static final String TOKEN_ERROR = "502,501";//token无效错误码
    /**
     * Built once when the class loads, from the external storage root; it is not final, so other
     * code may reassign it.
     */
    public static String FILEPATH = Environment.getExternalStorageDirectory().getPath() + "/px/files";//文件存储目录
    public static final String REQUEST_FAIL = "请求失败";
    public static final String ERROR_TIME_OUT = "请求超时";
    public static final String ERROR_SERVER_ERROR = "服务器错误";
    public static final String ERROR_LINK_EXCEPTION = "连接服务器异常,请检查网络连接";
    public static final String ERROR_DATA_NULL = "网络返回数据为空";
    public static final String ERROR_DATA_PARSE = "网络数据解析异常";


    //获取版本号
    public static String getVersion() {
        // Without an application context the version header is sent as an empty string.
        Context context = App.context;
        if (context == null)
            return "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LUtil.e("获取版本异常：" + e.toString());
            // If the package lookup throws, the version name bundled in the string resources is
            // used instead.
            return context.getResources().getString(R.string.version_name);
        }
    }

    /**
     * 设置FIT_XY类型的网络图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImageView(String url, ImageView imageView) {
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Zero resource ids mean no placeholder or error image, and zero max sizes let Volley
            // decode at full size.
            getImageLoader(url, imageView, 0, 0, 0, 0);
        } catch (Exception e) {
            // getImageLoader catches its own exceptions, so this fallback only runs for exceptions
            // raised in this method itself.
            imageView.setBackgroundResource(R.mipmap.bg_ad_default);
            LUtil.e("加载图片异常！" + e.toString());
        }
    }

    /**
     * 设置图片，宽高
     *
     * @param url
     * @param imageView
     */
    public static void getImageLoader(String url, ImageView imageView, int defaultImageResId,
                                      int errorImageResId, int maxWidth, int maxHeight) {
        try {
            // Volley's listener sets defaultImageResId while loading and errorImageResId if the
            // load fails; an id of 0 leaves the view unchanged for that state.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, defaultImageResId, errorImageResId);
            VolleyHelper.getImageLoader().get(url, listener, maxWidth, maxHeight);
        } catch (Exception e) {
            // With a default id of 0, as loadImageView passes, this clears the background.
            imageView.setBackgroundResource(defaultImageResId);
            e.printStackTrace();
        }
    }

    /**
     * 提交Post请求
     *
     * @param evenTag       当前事件id
     * @param url           访问地址
     * @param map           访问参数
     * @param mDataListener 数据回调接口
     * @param type          data的类型
     */
    public static void post(final int evenTag, final String url, final Map map, final DataListener mDataListener,
                            final Type type) {
        // The tag is the start time in milliseconds, so two posts started in the same millisecond
        // share a tag.
        String currentTime = System.currentTimeMillis() + "";
        final String TAG = currentTime;

        //声明一个Volley请求
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                        // Without a listener the response is dropped, and on this path the tag is
                        // not passed to cancelPendingRequests.
                        if (null == mDataListener) return;
                        // For LOG_OUT_CODE every response is logged here; other tags are logged
                        // only on the failure branches below, so each response is logged at most
                        // once.
                        if (evenTag == LOG_OUT_CODE)
                            LUtil.e("接口:" + url + "\n调用:" + mDataListener.getClass().getName()
                                    + "\n参数:" + map.toString() + "\n报文：" + s);
                        // An empty body is reported as ERROR_DATA_NULL and no parsing is
                        // attempted.
                        if (s == null || "".equalsIgnoreCase(s)) {
                            mDataListener.onError(evenTag, ERROR_DATA_NULL);
                            if (evenTag != LOG_OUT_CODE)
                                LUtil.e("接口:" + url + "\n调用:" + mDataListener.getClass().getName()
                                        + "\n参数:" + map.toString() + "\n报文：" + s);
                            //解除当前res和repErr的影响
                            VolleyHelper.cancelPendingRequests(TAG);
                            return;
                        }
                        try {
                            // type must describe a BaseBean subtype, because the result is
                            // assigned to BaseBean.
                            BaseBean result = new Gson().fromJson(s, type);
                            if (SUCCESS_CODE.equalsIgnoreCase(result.getState())) {
                                // The listener receives the parsed data object as Object and must
                                // cast it itself.
                                mDataListener.onSuccess(evenTag, result.getData());
                                VolleyHelper.cancelPendingRequests(TAG);
                            } else {
                                if (evenTag != LOG_OUT_CODE)
                                    LUtil.e("接口:" + url + "\n调用:" + mDataListener.getClass().getName()
                                            + "\n参数:" + map.toString() + "\n报文：" + s);
                                //解除当前res和repErr的影响
                                VolleyHelper.cancelPendingRequests(TAG);
                                // Example: a reply with no state fails the SUCCESS_CODE test, and
                                // TOKEN_ERROR.contains(null) throws here, so the catch reports
                                // ERROR_DATA_PARSE.
                                if (TOKEN_ERROR.contains(result.getState())) {
                                    // On a token error the listener gets a null message, then a
                                    // RoleChangeMSG carrying null is posted and App.logout runs,
                                    // in that order.
                                    mDataListener.onError(evenTag, null);
                                    EventBus.getDefault().post(new RoleChangeMSG(null));
                                    App.logout();
                                } else {
                                    mDataListener.onError(evenTag, result.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            LUtil.e("接口:" + url + "\n错误：" + e.toString());
                            e.printStackTrace();
                            VolleyHelper.cancelPendingRequests(TAG);
                            if (null == mDataListener) return;
                            // The try also covers the listener's own onSuccess and onError, so a
                            // listener that throws in onSuccess is then also called with
                            // ERROR_DATA_PARSE.
                            mDataListener.onError(evenTag, ERROR_DATA_PARSE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //解除当前res和repErr的影响
                VolleyHelper.cancelPendingRequests(TAG);

                // Unlike the response path, the tag is passed to cancelPendingRequests before the
                // null-listener check.
                if (null == mDataListener) return;
                LUtil.e("报错序列:" + evenTag + "\n错误信息:" + volleyError.toString() + "\n使用位置:" + mDataListener.toString());
                // Matching is on the error's text, which begins with its class name: a
                // TimeoutError contains "Time" and maps to ERROR_TIME_OUT. When several words
                // match, the order of these tests decides the message.
                if (volleyError.toString().contains("Time")) {
                    mDataListener.onError(evenTag, ERROR_TIME_OUT);
                } else if (volleyError.toString().contains("ServerError")) {
                    mDataListener.onError(evenTag, ERROR_SERVER_ERROR);
                } else if (volleyError.toString().contains("UnknownHostException")) {
                    mDataListener.onError(evenTag, ERROR_LINK_EXCEPTION);
                } else {
                    mDataListener.onError(evenTag, REQUEST_FAIL);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // This is added to the caller's map itself, so it is sent as a form field and
                // stays in the map afterwards. map must hold String keys and values; a field put
                // with a null value is left out (Volley refuses a null value).
                map.put("Content-Type", "application/json;charset=UTF-8");
                map.values().removeAll(Collections.singleton(null));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt on each call from the current App.signature, the app version
                // and a fixed osType.
                Map<String, String> params = new HashMap<>();
                params.put("signature", App.signature);
                params.put("version", getVersion()); // 版本号
                params.put("osType", "Android");
                return params;
            }
        };
        mStringRequest.setTag(TAG);
        // A 20 s first timeout with one retry and a backoff multiplier of 1.0: after a timeout
        // Volley adds timeout × multiplier, so the retry waits up to 40 s.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // Volley invokes both listeners later, so post returns before any callback runs.
        VolleyHelper.getRequestQueue().add(mStringRequest);
    }
}

/*
 * Fetches pages of course statistics detail records for one time value. A caller calls setTime,
 * then the list framework calls doRequest with a page and size. doRequest builds a fresh parameter
 * map on every call, so the time must be set before the first page is asked for.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.StatisticsCourseBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程统计详情
 */
public class AtendClassDetailsDown implements BaseListNet {

    /**
     * Sent as the time parameter and read on every doRequest; it stays null until setTime is
     * called.
     */
    private String time;
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The trailing braces make an anonymous subclass, so the nested generic type survives
        // erasure and Gson can parse each item as StatisticsCourseBO.
        Type type = new TypeToken<BaseBean<BaseListBean<StatisticsCourseBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // No null check: if setTime was never called, the key is still stored, holding a null
        // value.
        params.put("time", time);

        NetWork.requestList(page, size, params, Api.attendClassDetailsDown, "10", type, listener);
    }
}

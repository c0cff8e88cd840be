/*
 * Loads pages of exercise log records, optionally bounded by a begin time and an end time. The two
 * bounds are independent: either, both or neither may be set. Only the bounds that are set reach
 * the request, and each doRequest rebuilds the map from the current field values.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.ExerciseLogRecord;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 约会
 *
 */
public class FindExerciseLog implements BaseListNet {

    /**
     * Both bounds are kept as strings and passed through unchanged; this class neither parses them
     * nor checks their order.
     */
    private String beginTime;
    private String endTime;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the generic type, so Gson can parse each item as
        // ExerciseLogRecord.
        Type type = new TypeToken<BaseBean<BaseListBean<ExerciseLogRecord>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // Null bounds are skipped; for example, setting only beginTime sends beginTime with no
        // endTime key.
        if (beginTime != null)
            params.put("beginTime", beginTime);
        if (endTime != null)
            params.put("endTime", endTime);

        NetWork.requestList(page, size, params, Api.findExerciseLog, "10", type, listener);
    }
}

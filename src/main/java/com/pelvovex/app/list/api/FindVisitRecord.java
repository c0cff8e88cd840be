/*
 * Loads pages of gym visit records for the gym in App.gymId, with optional user and time-range
 * filters. Each optional filter is added only when non-null. The gym id is always added last, from
 * the shared App value.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GymVisitRecordBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 健身馆访问记录列表
 *
 */
public class FindVisitRecord implements BaseListNet {

    /**
     * The three filters are optional and independent of one another; none is validated here.
     */
    private String userId;
    private String beginTime;
    private String endTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the generic type, so Gson can parse each item as
        // GymVisitRecordBO.
        Type type = new TypeToken<BaseBean<BaseListBean<GymVisitRecordBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // These are null checks only, so an empty string is still sent under its key.
        if (userId != null)
            params.put("userId", userId);
        if (beginTime != null)
            params.put("beginTime", beginTime);
        if (endTime != null)
            params.put("endTime", endTime);
        // Taken from App.gymId at request time, not from any setter on this object.
        params.put("gymId", App.gymId);

        NetWork.requestList(page, size, params, Api.findVisitRecord, "10", type, listener);
    }
}

/*
 * Requests pages of course statistics summary items with no filter of its own. Only the page and
 * size supplied by the caller change between requests.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CourseStatisticsItemBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程统计
 */
public class CourseStatisticsList implements BaseListNet {

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type for Gson, which parses each item as
        // CourseStatisticsItemBO.
        Type type = new TypeToken<BaseBean<BaseListBean<CourseStatisticsItemBO>>>() {
        }.getType();

        // No keys are added; paging travels separately as the page and size arguments.
        Map<String, String> params = new HashMap<String, String>();

        NetWork.requestList(page, size, params, Api.attendClassSumDown, "10", type, listener);
    }
}

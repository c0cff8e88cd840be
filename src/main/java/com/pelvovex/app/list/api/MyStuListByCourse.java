/*
 * Requests one page of students for a given course and date through NetWork.requestList, parsing
 * the reply into a BaseListBean of BurningUserBO.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages the coach's students that can be booked into one course on one date.
 */
public class MyStuListByCourse implements BaseListNet {
    /**
     * date and courseId are fixed at construction and sent unchanged with every page request, so a
     * new date or course needs a new instance.
     */
    private String date;
    private String courseId;

    public MyStuListByCourse(String date, String courseId) {
        this.date = date;
        this.courseId = courseId;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("courseId", courseId);
        // The flag passed in is handed on as the request code that the listener gets back.
        NetWork.requestList(flag, currentPage, map, Api.myStuListByCourse, type, listener);
    }
}

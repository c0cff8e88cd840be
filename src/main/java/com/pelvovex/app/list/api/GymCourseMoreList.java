/*
 * Loads a page of TrainParentBO course groups for one gym from the gymCourseMoreLists endpoint.
 * The gym id is fixed at construction, and an optional name filter is set through setName.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.TrainParentBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 全部课程列表
 */
public class GymCourseMoreList implements BaseListNet {

    private String gymId, name;

    public GymCourseMoreList(String gymId) {
        this.gymId = gymId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<TrainParentBO>>>() {
        }.getType();
        Map<String, String> p = new HashMap<>();
        p.put("gymId", gymId);
        // Only a non-null name is sent, so setting it back to null removes the filter from the
        // next page request.
        if (name != null) p.put("name", name);
        NetWork.requestList(flag, currentPage, p, Api.gymCourseMoreLists, type, listener);
    }
}

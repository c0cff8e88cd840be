/*
 * Loads a page of CourseGoods for one gym, optionally filtered by name. The gym id is fixed at
 * construction, and the name can be changed through setName between requests.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 体验课程列表
 */
public class GymCourseList implements BaseListNet {

    private String gymId, name;

    public GymCourseList(String gymId) {
        this.gymId = gymId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<CourseGoods>>>() {
        }.getType();
        Map<String, String> p = new HashMap<>();
        p.put("gymId", gymId);
        // The name key is left out while name is null, so an unset filter queries the whole list,
        // but an empty string is still sent.
        if (name != null) p.put("name", name);
        NetWork.requestList(flag, currentPage, p, Api.gymCourseList, type, listener);
    }
}

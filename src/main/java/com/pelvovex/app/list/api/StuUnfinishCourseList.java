package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages the courses that still have unfinished lessons for the coach's students, optionally
 * filtered by course name.
 */
public class StuUnfinishCourseList implements BaseListNet {
    private String name;

    public StuUnfinishCourseList(String name) {
        this.name = name;
    }

    /**
     * A new name applies from the next doRequest onward.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<MyCourseBO>>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // A null name sends no name key, so every course is listed.
        if (name != null) {
            map.put("name", name);
        }
        NetWork.requestList(flag, currentPage, map, Api.stuUnfinishCourseList, type, listener);
    }
}

/*
 * Fetches a page of GroupCourseBO past courses for the current gym. App.gymId is read on each
 * doRequest, so a changed gym is picked up on the next page load.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GroupCourseBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 联盟讲座已过课程
 */
public class LeaguecloseList implements BaseListNet {
    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<GroupCourseBO>>>() {}.getType();
        Map<String,String> kv=new HashMap<>();
        kv.put("gymId", App.gymId);
        // The extra "10" argument picks the longer requestList overload.
        NetWork.requestList(flag, currentPage,kv, Api.leaguecloseList,"10", type, listener);
    }
}

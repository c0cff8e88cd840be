/*
 * Lists the coaches (CoachBaseInfoBO) for a given date, course and gym. The three values are fixed
 * at construction and sent on every doRequest to the gymCoachList endpoint.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GymCoachList implements BaseListNet {

    private String courseId;
    private String date;
    private String id;

    /**
     * The argument order is date, gym id, course id, which differs from the field order, and the
     * id parameter is sent under the gymId key.
     */
    public GymCoachList(String date, String id,String courseId) {
        this.courseId=courseId;
        this.date=date;
        this.id=id;
    }

    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {}.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("date", date);
        kv.put("courseId", courseId);
        kv.put("gymId", id);
        NetWork.requestList(flag, currentPage, kv, Api.gymCoachList, type, listener);
    }
}

/*
 * Loads a page of all coaches of one gym as CoachBaseInfoBO items. The gym id comes from the
 * constructor or from setGymId, and doRequest sends it as gymId to the gymAllCoachList endpoint.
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

/**
 * 健身房全部教练
 */

public class GymAllCoachList implements BaseListNet {
    private String gymId;

    public GymAllCoachList(String gymId) {
        this.gymId = gymId;
    }

    /**
     * With this constructor gymId stays null until setGymId is called, and a null id is still put
     * into the map.
     */
    public GymAllCoachList() {
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
        }.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("gymId", gymId);
        NetWork.requestList(flag, currentPage, kv, Api.gymAllCoachList, type, listener);
    }
}

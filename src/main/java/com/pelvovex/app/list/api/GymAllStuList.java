/*
 * Loads a page of all students of a gym as BurningUserBO items, sending the gym id given at
 * construction as gymId to the gymAllStuList endpoint on every doRequest.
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
 * 健身房全部学员
 */

public class GymAllStuList implements BaseListNet {
    /**
     * Set only in the constructor and never changed, so one instance always queries the same gym.
     */
    private String gymId;

    public GymAllStuList(String gymId) {
        this.gymId = gymId;
    }


    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("gymId", gymId);
        NetWork.requestList(flag, currentPage, kv, Api.gymAllStuList, type, listener);
    }
}

/*
 * Requests a ranking page of TopRankUser entries for the current gym. Callers choose the ranking
 * kind with setType before calling doRequest, and each request sends that kind with App.gymId to
 * the fitnessCoachTop endpoint.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 排行榜
 */
public class FitnessCoachTop implements BaseListNet {
    /**
     * Stays 0 if setType is never called, and is then sent as the string "0".
     */
    private int topType;
    public void setType(int topType){
        this.topType = topType;
    }
    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<TopRankUser>>>() {}.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("gymId", App.gymId);
        kv.put("topType", topType+"");
        NetWork.requestList(flag, currentPage, kv, Api.fitnessCoachTop, type, listener);
    }
}

/*
 * Fetches a ranking page of BurningOrderBean entries for one gym and user type. Both are fixed by
 * the constructor and sent as gymId and userType to the gymRank endpoint on each doRequest.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningOrderBean;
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
public class GymRank implements BaseListNet {
    /**
     * Both fields are set once and have no setters, so changing the gym or the user type needs a
     * new instance.
     */
    private String  gymId,userType;

    public GymRank(String gymId, String userType) {
        this.gymId = gymId;
        this.userType = userType;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningOrderBean>>>() {
        }.getType();

        Map<String, String> p = new HashMap<>();

        p.put("gymId", gymId);

        p.put("userType", userType);
        NetWork.requestList(flag, currentPage, p, Api.gymRank, type, listener);
    }
}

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
 * Pages the users followed by the user given at construction; a null id means the current user.
 */
public class FollowList implements BaseListNet {
    private String userId;

    public FollowList(String userId) {
        this.userId = userId;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // A null userId sends no userId key, so the server answers for the token's own user.
        if (userId != null) {
            map.put("userId", userId);
        }
        NetWork.requestList(flag, currentPage, map, Api.followList, type, listener);
    }
}

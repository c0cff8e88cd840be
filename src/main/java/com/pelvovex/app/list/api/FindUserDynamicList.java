/*
 * Loads pages of dynamic posts as Space items for a gym, optionally limited to one user. Both
 * values come from setters on this instance and are read on every doRequest. Set them before the
 * first page.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的动态
 *
 */
public class FindUserDynamicList implements BaseListNet {

    private String userId;
    private String gymId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type, so Gson can parse the items as
        // Space.
        Type type = new TypeToken<BaseBean<BaseListBean<Space>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // The gym id is always stored, even when null, since it has no check. It comes from this
        // object's setter, not from App.gymId.
        params.put("gymId", gymId);
        // A null or empty user id leaves the key out; for example, setUserId("") behaves like
        // never setting it.
        if (userId != null && userId.length() > 0)
            params.put("userId", userId);

        NetWork.requestList(page, size, params, Api.findUserDynamicList, type, listener);
    }
}

/*
 * Loads pages of gym dynamic posts for the gym in App.gymId, parsed as Space items.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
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
 * 健身馆动态
 *
 */
public class FindDynamicList implements BaseListNet {

    private String gymId;

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type for Gson to parse into Space.
        Type type = new TypeToken<BaseBean<BaseListBean<Space>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // The gym id sent here is read from the shared App.gymId at request time.
        params.put("gymId", App.gymId);

        // Uses the requestList overload without the extra string argument.
        NetWork.requestList(page, size, params, Api.findDynamicList, type, listener);
    }
}

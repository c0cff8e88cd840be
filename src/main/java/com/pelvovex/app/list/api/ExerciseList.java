/*
 * Loads pages of YueBO entries for the gym currently held in App.gymId, with no other filter.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.YueBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 约加
 *
 */
public class ExerciseList implements BaseListNet {

    /**
     * Takes no arguments: every request input is the shared gym id plus the page and size handed
     * to doRequest.
     */
    public ExerciseList() {

    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the generic type at runtime, so Gson can parse the list
        // items as YueBO.
        Type type = new TypeToken<BaseBean<BaseListBean<YueBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        params.put("gymId", App.gymId);

        // Passes "30" here, where most sibling lists pass "10", as the extra string argument to
        // requestList.
        NetWork.requestList(page, size, params, Api.exerciseList, "30", type, listener);
    }
}

/*
 * Loads pages of membership cards for a gym whose id is fixed at construction, rather than taken
 * from the shared App.gymId.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GymCards;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员卡列表
 *
 */
public class FindGymCardsList implements BaseListNet {

    /**
     * Set only by the constructor; no setter exists.
     */
    private String gymId;

    /**
     * Because the id cannot be changed later, a different gym needs a new instance.
     */
    public FindGymCardsList(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the generic type, so Gson can parse the items as GymCards.
        Type type = new TypeToken<BaseBean<BaseListBean<GymCards>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        params.put("gymId", gymId);

        NetWork.requestList(page, size, params, Api.gymCardList, type, listener);
    }
}

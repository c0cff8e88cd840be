/*
 * Loads pages of card-bag entries for the gym in App.gymId; the response type parses them as
 * CardAndCouponObject items.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CardAndCouponObject;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 卡包列表(会员卡，优惠券)
 */
public class FindCardBagList implements BaseListNet {

    /**
     * Needs no setup; the gym id is taken from App.gymId when each page is requested.
     */
    public FindCardBagList() {
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type for Gson to parse into
        // CardAndCouponObject.
        Type type = new TypeToken<BaseBean<BaseListBean<CardAndCouponObject>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        params.put("gymId", App.gymId);

        // Uses the requestList overload without the extra string argument that several sibling
        // lists pass.
        NetWork.requestList(page, size, params, Api.findCardBagList, type, listener);
    }

}

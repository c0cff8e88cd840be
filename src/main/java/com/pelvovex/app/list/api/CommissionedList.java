/*
 * Requests pages of matched partner records, optionally narrowed to one order. The order id is set
 * before paging. Each doRequest builds a new map and passes it, with the page, size and expected
 * response type, to NetWork.requestList.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.MatchPartnerBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 匹配好的搭档
 */
public class CommissionedList implements BaseListNet {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // parse the items as MatchPartnerBO.
        Type type = new TypeToken<BaseBean<BaseListBean<MatchPartnerBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // A null order id is left out of the request entirely, so an unset instance asks for the
        // unfiltered list.
        if (orderId != null)
            params.put("orderId", orderId);

        NetWork.requestList(page, size, params, Api.commissionedList, "10", type, listener);
    }
}

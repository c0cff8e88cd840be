/*
 * Loads pages of coupons for the current gym, filtered by a flag string. The caller sets the flag
 * before paging begins, because doRequest reads it on every call.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券列表
 */
public class FindCouponList implements BaseListNet {

    /**
     * Sent as is; this class does not check or convert its value.
     */
    private String flag;

    /**
     * Must be called before doRequest for the value to reach the request.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public FindCouponList() {
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<CouponBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // Taken from the shared App.gymId when the request is made.
        params.put("gymId", App.gymId);
        // Stored even when null, so the flag key is always in the map.
        params.put("flag", flag);

        NetWork.requestList(page, size, params, Api.findCouponList, type, listener);
    }

}

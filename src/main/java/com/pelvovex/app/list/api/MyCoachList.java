/*
 * Requests one page of the 我的教练 list from Api.myCoachList with no filter parameters. The class
 * keeps no state, so calls differ only by currentPage and pageSize.
 */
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

/**
 * 我的教练
 */
public class MyCoachList implements BaseListNet {
    @Override
    public void doRequest(int currentPage, int pageSize, DataListener listener) {
        // The anonymous TypeToken subclass keeps the full nested type
        // BaseBean<BaseListBean<BurningUserBO>> at runtime. A plain class literal would lose it to
        // erasure.
        Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();
        HashMap<String, String> map = new HashMap<>();
        // The map stays empty and this uses the requestList overload without the extra string
        // argument that MyCoupon passes.
        NetWork.requestList(currentPage, pageSize, map, Api.myCoachList, type, listener);
    }
}

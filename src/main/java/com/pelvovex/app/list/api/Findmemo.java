/*
 * Fetches one page of CustomerRecord items for the current gym by passing App.gymId, the paging
 * flag and the page number to NetWork.requestList, which reports the result to the listener.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CustomerRecord;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class Findmemo implements BaseListNet {
    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // as a BaseBean wrapping a list page of CustomerRecord.
        Type type = new TypeToken<BaseBean<BaseListBean<CustomerRecord>>>() {}.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("gymId", App.gymId);
        NetWork.requestList(flag, currentPage, kv, Api.findmemo, "10", type, listener);
    }
}

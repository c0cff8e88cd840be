/*
 * Loads a page of YueBO entries for the current gym from the invitation endpoint, filtered by a
 * type string that is set through setType before doRequest.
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

public class Invitation implements BaseListNet {
    private String type;
    public void setType(String type){
        this.type = type;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        // This local Type named type shadows the field, so the field has to be read as this.type
        // below.
        Type type = new TypeToken<BaseBean<BaseListBean<YueBO>>>() {}.getType();

        Map<String, String> kv = new HashMap<>();

        kv.put("gymId", App.gymId);
        kv.put("type", this.type);
        NetWork.requestList(flag, currentPage, kv, Api.invitation, type, listener);
    }
}

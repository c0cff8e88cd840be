/*
 * Lists the MovementBO movements of one catalog page by page. The catalog id fixed at construction
 * is sent as catalogId to the movementChooseList endpoint each time doRequest runs.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.MovementBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MovementChooseList implements BaseListNet {
    /**
     * Set only by the constructor, so every request from one instance targets the same catalog,
     * and a null id is put into the map as it is.
     */
    private String catalogId;
    public MovementChooseList(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<MovementBO>>>() {}.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("catalogId", this.catalogId);

        NetWork.requestList(flag, currentPage, kv, Api.movementChooseList, type, listener);
    }
}

/*
 * Loads pages of Space items for a discover feed. The feed is driven by a single parameter string
 * that the caller sets before paging.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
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
 *
 * 发现列表
 */
public class FindDiscoverList implements BaseListNet {

    /**
     * Sent under the key "parameter"; it stays null until setParameter is called.
     */
    private String parameter;

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the full generic type at runtime, so Gson can parse each
        // item as Space.
        Type type = new TypeToken<BaseBean<BaseListBean<Space>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // No null check, so an unset value is stored as a null entry under this key.
        params.put("parameter", parameter);

        NetWork.requestList(page, size, params, Api.findDiscoverList, type, listener);
    }
}

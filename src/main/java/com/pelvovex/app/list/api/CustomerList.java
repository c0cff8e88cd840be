/*
 * Searches customers page by page within the current gym, optionally by a keyword. The gym id is
 * read from the shared App.gymId when each page is requested. It therefore follows whichever gym
 * is current at load time, not when the object was built.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户（找人）
 *
 */
public class CustomerList implements BaseListNet {

    /**
     * Optional search text; while it is null, the request carries only the gym id.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // Read fresh from App.gymId on every call, not stored in this object.
        params.put("gymId", App.gymId);
        // A null keyword is skipped, so no keyword key is sent at all.
        if (keyword != null)
            params.put("keyword", keyword);

        NetWork.requestList(page, size, params, Api.findclient, "10", type, listener);
    }
}

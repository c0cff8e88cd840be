/*
 * Loads pages of course catalog entries for the gym currently in App.gymId, using no other filter.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CourseCatalog;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 训练目录
 */
public class FindCourseCatalogList implements BaseListNet {

    /**
     * Nothing to configure; the gym id comes from App at request time.
     */
    public FindCourseCatalogList() {

    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type, so Gson can parse the items as
        // CourseCatalog.
        Type type = new TypeToken<BaseBean<BaseListBean<CourseCatalog>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        params.put("gymId", App.gymId);

        // Uses the requestList overload without the extra string argument.
        NetWork.requestList(page, size, params, Api.findCourseCatalogList, type, listener);
    }
}

/*
 * Loads pages of gyms, optionally near a longitude/latitude pair or for one gym id. Each of the
 * three filters is added only when it is set. An instance with nothing set therefore asks for the
 * unfiltered list.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 找馆（健身馆列表）
 *
 */
public class FindGymList implements BaseListNet {

    private String longitute; //经度
    private String latitute; //纬度
    /**
     * Optional; it is sent only when non-null and non-empty.
     */
    private String id; //id

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    /**
     * 健身馆id
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type, so Gson can parse each item as
        // GymListItemBO.
        Type type = new TypeToken<BaseBean<BaseListBean<GymListItemBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // The coordinates are checked only for null, so an empty string is still sent. The two are
        // checked separately, so one can be sent without the other.
        if (longitute != null)
            params.put("longitute", longitute);
        if (latitute != null)
            params.put("latitute", latitute);
        // The id must also be non-empty: setId("") leaves the key out, the same as never setting
        // it.
        if (id != null && id.length() > 0)
            params.put("id", id);

        NetWork.requestList(page, size, params, Api.findGymList, type, listener);
    }
}

/*
 * Fetches one page of BurningOrderBean items from Api.workList for a date given at construction.
 * The date can be changed later through setDate, and getDate reads back the current one.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WorkList implements BaseListNet {
    private String date;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public WorkList(String date) {
        this.date = date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public void doRequest(int pageNumber, int pageSize, DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningOrderBean>>>(){}.getType();
        Map<String, String> params = new HashMap<>();
        // date is skipped when null, but name is always put, so an unset name travels as a null
        // value under the key name. This class uses the requestList overload without the fixed
        // string argument.
        if(date!=null)
        params.put("date", date);
        params.put("name",name);
        NetWork.requestList(pageNumber, pageSize, params, Api.workList, type, callback);
    }
}

/*
 * Performs a search against the search endpoint using a flag, keyword and coordinates set through
 * setters. Each item is parsed as a plain Object, so callers convert the items themselves. All
 * four values stay on the instance between page requests.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HomeSearchList implements BaseListNet {
    private String flag;
    private String keyword;
    private String longitute;
    private String latitute;
    public void setFlag(String flag){
        this.flag = flag;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setLongitute(String longitute){
        this.longitute = longitute;
    }

    public void setLatitute(String latitute){
        this.latitute = latitute;
    }
    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<Object>>>() {}.getType();

        Map<String, String> kv = new HashMap<>();

        // flag is put even when it is null, unlike the keyword and the coordinates, which are left
        // out until their setters have been called.
        kv.put("flag", this.flag);
        if (keyword!=null) kv.put("keyword", keyword);
        if (longitute!=null)kv.put("longitute",longitute);
        if (latitute!=null)kv.put("latitute",latitute);
        // The extra "10" argument selects the requestList overload that takes one more string.
        NetWork.requestList(flag, currentPage, kv, Api.search,"10", type, listener);
    }
}

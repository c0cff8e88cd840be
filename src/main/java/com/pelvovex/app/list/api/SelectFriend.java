/*
 * Fetches one page of BurningUserBO users from Api.selectFriend, optionally narrowed by a time and
 * a keyword set beforehand.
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
import java.util.Map;

public class SelectFriend implements BaseListNet {
    private String keyword;
    private String time;

    public void setTime(String time) {
        this.time = time;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void doRequest(int pageNumber,int pageSize,DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>(){}.getType();
        // Each filter is added only when set. For example, if only setKeyword was called the map
        // holds just keyword, and with neither set it is empty. The fields persist across calls,
        // so later pages reuse the same filters until a setter changes them.
        Map<String,String> params = new HashMap<>();
        if(time != null) {
            params.put("time",time);
        }
        if(keyword != null) {
            params.put("keyword",keyword);
        }
        NetWork.requestList(pageNumber,pageSize,params,Api.selectFriend,"10",type,callback);
    }
}

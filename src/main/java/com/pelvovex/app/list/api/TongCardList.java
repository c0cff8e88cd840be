/*
 * Fetches one page of TongCardBO items from Api.tongCardList, optionally limited to the gym id set
 * through setGymId.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.TongCardBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TongCardList implements BaseListNet {
    private String gymId;

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public void doRequest(int pageNumber, int pageSize, DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<TongCardBO>>>(){}.getType();
        Map<String,String> params = new HashMap<>();
        // Without setGymId the map is empty, so only the paging values and the fixed "10" argument
        // reach NetWork.requestList.
        if(gymId != null) {
            params.put("gymId",gymId);
        }
        NetWork.requestList(pageNumber,pageSize,params,Api.tongCardList, "10",type,callback);
    }
}

/*
 * Fetches one page of PayRecordBO reward records from Api.rewardList. The list is filtered by a
 * reward type set through setRewardType before doRequest. The type stays on the instance across
 * page requests.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.PayRecordBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RewardList implements BaseListNet{
    /**
     * Sent as "rewardType"; null until the setter is called.
     */
    private String rewardType;///  string 奖学金类型
    public void setRewardType(String rewardType){
        this.rewardType = rewardType;
    }

    @Override
    public void doRequest(int currentPage, int pageSize, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<PayRecordBO>>>(){}.getType();
        Map<String , String> map = new HashMap<>();
        // No null guard: an unset rewardType still puts the key into the map with a null value.
        map.put("rewardType", rewardType);
        NetWork.requestList(currentPage, pageSize, map, Api.rewardList, type, listener);
    }
}

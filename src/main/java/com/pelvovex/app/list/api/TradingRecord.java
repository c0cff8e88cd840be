/*
 * Fetches one page of TradeRecordBO records from Api.tradingRecord, filtered by the flag set
 * through setFlag.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.TradeRecordBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TradingRecord implements BaseListNet {
    private String flag;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public void doRequest(int pageNumber, int pageSize,DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<TradeRecordBO>>>(){}.getType();
        Map<String,String> params = new HashMap<>();
        // flag is put with no null check, so if setFlag was never called the map holds the key
        // flag mapped to null, which HashMap accepts.
        params.put("flag",flag);
        NetWork.requestList(pageNumber,pageSize,params,Api.tradingRecord, "10",type,callback);
    }
}

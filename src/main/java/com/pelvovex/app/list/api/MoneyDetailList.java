/*
 * Loads a page of MoneyRecordItemBO records from the moneyDetailList endpoint, filtered by a type
 * string fixed at construction.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.MoneyRecordItemBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MoneyDetailList implements BaseListNet {
    /**
     * Holds the constructor's type argument, which is sent under the type key. It shares its name
     * with the int flag parameter of doRequest, so it is read there as this.flag.
     */
    private String flag;
    public MoneyDetailList(String type) {
        this.flag = type;
    }


    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<MoneyRecordItemBO>>>() {}.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("type", this.flag);
        NetWork.requestList(flag, currentPage, kv,Api.moneyDetailList, type, listener);
    }
}

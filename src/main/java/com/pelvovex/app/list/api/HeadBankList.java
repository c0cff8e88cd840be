/*
 * Fetches a page of BankBO entries from the headBankList endpoint with an empty parameter map, so
 * only the paging flag and the page number differ between calls.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BankBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 总行，支行
 */
public class HeadBankList implements BaseListNet{
    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<BankBO>>>() {}.getType();
        // requestList still receives a map here, just one with no entries.
        Map<String,String> kv=new HashMap<>();
        NetWork.requestList(flag, currentPage, kv, Api.headBankList, type, listener);
    }
}

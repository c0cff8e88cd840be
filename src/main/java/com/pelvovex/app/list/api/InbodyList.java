/*
 * Fetches one page of InBody records for a single user through NetWork.requestList, with the reply
 * parsed as a list of InbodyBO.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.InbodyBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages the InBody (body test) records of the user given at construction.
 */
public class InbodyList implements BaseListNet {
    private String userId;

    public InbodyList(String userId) {
        this.userId = userId;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        // The anonymous TypeToken keeps the generic type, so the reply's data field parses into a
        // BaseListBean of InbodyBO.
        Type type = new TypeToken<BaseBean<BaseListBean<InbodyBO>>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // The userId key is sent on every request, including when the id is null.
        map.put("userId", userId);
        NetWork.requestList(flag, currentPage, map, Api.inbodyList, type, listener);
    }
}

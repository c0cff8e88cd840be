/*
 * Loads a page of InformationBO messages of a single kind, given by the msgType string fixed at
 * construction and sent under msgType to the msgList endpoint.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.InformationBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MsgList implements BaseListNet {
    private String msgType;
    public MsgList(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<InformationBO>>>() {}.getType();
        Map<String, String> kv = new HashMap<>();
        kv.put("msgType", msgType);
        // The int flag and currentPage are passed through unchanged, and this class only adds
        // msgType to the request.
        NetWork.requestList(flag, currentPage, kv, Api.msgList, type, listener);
    }
}

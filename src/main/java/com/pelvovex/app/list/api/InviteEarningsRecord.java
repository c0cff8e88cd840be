/*
 * Fetches a page of InvitationTradeRecordBO earnings records from the inviteEarningsRecord
 * endpoint. The class holds no filters, so the empty map leaves only paging to vary.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.InvitationTradeRecordBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 分销收益记录
 */
public class InviteEarningsRecord implements BaseListNet {


    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<InvitationTradeRecordBO>>>() {}.getType();
        Map<String,String> kv=new HashMap<>();
        // Uses the requestList overload with the extra "10" string, as Findmemo does.
        NetWork.requestList(flag, currentPage,kv, Api.inviteEarningsRecord,"10", type, listener);
    }
}

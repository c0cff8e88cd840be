/*
 * Requests one page of InvitationPersonBO invitation records (我的邀请记录) from Api.myInviteRecord with
 * no filter parameters. The class holds no fields, so only the paging arguments vary between
 * calls.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.InvitationPersonBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 我的邀请记录
 */
public class MyInviteRecord implements BaseListNet{
    @Override
    public void doRequest(int currentPage, int pageSize, DataListener listener) {
        // The TypeToken describes the response shape as BaseBean<BaseListBean<InvitationPersonBO>>
        // for the listener path.
        Type type = new TypeToken<BaseBean<BaseListBean<InvitationPersonBO>>>() {
        }.getType();
        HashMap<String, String> map = new HashMap<>();
        // Unlike MyCoachList, this passes the extra "10" argument of the longer requestList
        // overload.
        NetWork.requestList(currentPage, pageSize, map, Api.myInviteRecord,"10", type, listener);
    }
}

/*
 * Loads pages of training address entries, parsed as GroupCourseAddressBO, with no filter of its
 * own.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 教练培训地址列表
 *
 */
public class FindLeagueLectureSite implements BaseListNet {

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type that erasure would otherwise drop.
        Type type = new TypeToken<BaseBean<BaseListBean<GroupCourseAddressBO>>>() {
        }.getType();

        // Stays empty; only the page and size arguments vary between requests.
        Map<String, String> params = new HashMap<String, String>();

        NetWork.requestList(page, size, params, Api.findLeagueLectureSite, "10", type, listener);
    }
}

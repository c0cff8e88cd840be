/*
 * Fetches paged lists from Api.findCoachAttestation through NetWork.requestList, passing the
 * request code and page straight through, with an empty parameter map and "10".
 */
package com.pelvovex.app.list;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;

public class BaseListNetSample implements BaseListNet {
    @Override
    public void doRequest(int type, int page, final DataListener dataListener) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so the reply
        // is parsed as a BaseBean around a BaseListBean of Object.
        Type type1 = new TypeToken<BaseBean<BaseListBean<Object>>>() {
        }.getType();
        NetWork.requestList(type, page, new HashMap<>(), Api.findCoachAttestation, "10", type1, dataListener);
    }
}

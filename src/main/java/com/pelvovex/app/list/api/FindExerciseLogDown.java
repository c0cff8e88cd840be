/*
 * Loads pages of exercise log details, parsed as ExerciseLogBO, for one user id that the caller
 * sets before paging.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.ExerciseLogBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 约课详情
 */
public class FindExerciseLogDown implements BaseListNet {

    /**
     * Read on each doRequest, so setUserId must come before the first page is requested.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the nested generic type that Gson needs at runtime.
        Type type = new TypeToken<BaseBean<BaseListBean<ExerciseLogBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        // No null check, so an unset user id is stored as a null value.
        params.put("userId", userId);

        NetWork.requestList(page, size, params, Api.findExerciseLogDown, "10", type, listener);
    }
}

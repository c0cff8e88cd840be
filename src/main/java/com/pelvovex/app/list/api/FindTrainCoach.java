/*
 * Loads pages of coaches for a given date, gym and course. All three values are fixed at
 * construction and sent with every page. None of them is null-checked, so a null argument is
 * stored as a null map value.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 约教练
 */
public class FindTrainCoach implements BaseListNet {

    private String date;
    private String id;
    private String courseId;

    /**
     * @param date     日期
     * @param id       馆id
     * @param courseId 课程id
     */
    public FindTrainCoach(String date, String id, String courseId) {
        this.courseId = courseId;
        this.date = date;
        this.id = id;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the generic type, so Gson can parse each item as
        // CoachBaseInfoBO.
        Type type = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        params.put("courseId", courseId);
        // The field named id is sent under the key "gymId", matching the constructor's documented
        // meaning of a gym id.
        params.put("gymId", id);

        // Uses the requestList overload without the extra string argument.
        NetWork.requestList(page, size, params, Api.findCoachCourse, type, listener);
    }
}

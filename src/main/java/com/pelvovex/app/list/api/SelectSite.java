/*
 * Fetches one page of AddressOfHotelBO items from Api.selectSite, filtered by coordinates and by
 * coach and course ids. The four setters only store strings. doRequest copies each non-null one
 * into the request map under a key with the same spelling, so longitute and latitute are sent
 * under exactly those keys.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectSite implements BaseListNet {
    private String longitute;
    private String latitute;
    private String courseId;
    private String coachId;

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    @Override
    public void doRequest(int pageNumber,int pageSize,DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<AddressOfHotelBO>>>(){}.getType();
        // The keys are literal strings separate from the field names, so renaming a field leaves
        // its key unchanged. For example, calling only setCoachId("7") yields a map of just
        // {coachId=7}.
        Map<String,String> params = new HashMap<>();
        if(longitute != null) {
            params.put("longitute",longitute);
        }
        if(latitute != null) {
            params.put("latitute",latitute);
        }
        if(coachId != null) {
            params.put("coachId",coachId);
        }
        if(courseId != null) {
            params.put("courseId",courseId);
        }
        NetWork.requestList(pageNumber,pageSize,params,Api.selectSite, "10",type,callback);
    }
}

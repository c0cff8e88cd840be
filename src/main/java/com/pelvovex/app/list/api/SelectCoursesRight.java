/*
 * Fetches one page of CourseOfHotelBO items from Api.selectCoursesRight. Callers set the filters
 * through the setters before calling doRequest. doRequest copies whichever filters are set into a
 * string map and passes it, with the page numbers and the list type, to NetWork.requestList, which
 * reports back through the DataListener.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CourseOfHotelBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectCoursesRight implements BaseListNet {
    private YK1v1BpmParams param;
    private String parentId;
    private String name;
    public void setParams(YK1v1BpmParams params) {
        this.param = params;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public void doRequest(int pageNumber, int pageSize, DataListener callback) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the response
        // can be parsed as a BaseBean wrapping a BaseListBean of CourseOfHotelBO.
        Type type = new TypeToken<BaseBean<BaseListBean<CourseOfHotelBO>>>(){}.getType();
        Map<String,String> params = new HashMap<>();
        if(name != null) {
            params.put("name",name);
        }
        // Unlike name, parentId is put without a null check, so if setParentId was never called
        // the map holds the key parentId with a null value.
        params.put("parentId",parentId);
        // Fields of param are copied only when they are non-null, and hotelId goes out under the
        // key siteId.
        if(param != null) {
          if (param.getHotelId() != null) {
            params.put("siteId", param.getHotelId());
          }
          if(param.getTime() != null) {
              params.put("time",param.getTime());
          }
          if(param.getCoachId() != null) {
              params.put("coachId",param.getCoachId());
          }
          if(param.getCouponId()!=null)
          {
              params.put("couponId", param.getCouponId());
          }
        }
        NetWork.requestList(pageNumber,pageSize,params,Api.selectCoursesRight,"30",type,callback);
    }
}

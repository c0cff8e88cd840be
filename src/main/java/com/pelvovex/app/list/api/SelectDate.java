/*
 * Fetches one page of DateEntity items from Api.selectDate, filtered by a YK1v1BpmParams set
 * through setParams. The setter stores the reference and doRequest reads its fields only when it
 * runs, so changes made to that object after setParams still reach the next page request.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectDate implements BaseListNet
{
    private YK1v1BpmParams param;
    public void setParams(YK1v1BpmParams params) {
        this.param = params;
    }

    @Override
    public void doRequest(int pageNumber, int pageSize, DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<DateEntity>>>(){}.getType();
        Map<String,String> params = new HashMap<>();
        // If no params were set, the map stays empty and the request carries only paging.
        // Otherwise each non-null field adds one key: hotelId goes under siteId, and the other ids
        // keep their own names.
        if(param != null) {
          if (param.getHotelId() != null) {
            params.put("siteId", param.getHotelId());
          }
          if(param.getTime() != null) {
              params.put("time",param.getTime());
          }
          if(param.getCoachId() != null) {
            params.put("coachId", param.getCoachId());
          }
          if(param.getCourseId() != null) {
            params.put("courseId", param.getCourseId());
          }
          if(param.getCouponId()!=null)
          {
              params.put("couponId", param.getCouponId());
          }
        }
        // Same request path as the sibling lists, but this one passes "20" as the fixed string
        // argument.
        NetWork.requestList(pageNumber,pageSize,params,Api.selectDate,"20",type,callback);
    }
}

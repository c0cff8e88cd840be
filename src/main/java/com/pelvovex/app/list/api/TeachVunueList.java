/*
 * Fetches one page of AddressOfHotelBO venues from Api.toTeachVenue. The request map combines
 * three sources: the YK1v1BpmParams set by setParams, the static App.latitude and App.longitude,
 * and the ids string from setIds. App's coordinates are read on each call, so a page requested
 * after they change uses the new values.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TeachVunueList implements BaseListNet {
    private YK1v1BpmParams param;
    private String ids;

    public void setParams(YK1v1BpmParams params) {
        this.param = params;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public void doRequest(int pageNumber, int pageSize, DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<AddressOfHotelBO>>>(){}.getType();
        Map<String,String> params = new HashMap<>();
        // Copies param the same way SelectDate does: each non-null field adds one key, with
        // hotelId sent as siteId.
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
        // These coordinates come from App rather than from setters. They go under latitude and
        // longitude, spelled differently from the longitute and latitute keys used by SelectSite
        // and ToDayList.
        if(App.latitude != null) {
            params.put("latitude", App.latitude);
        }
        if(App.longitude != null) {
            params.put("longitude", App.longitude);
        }
        // The ids string is sent under the key areaIds, only when set.
        if(ids != null) {
            params.put("areaIds",ids);
        }

        if(ids != null) {
            params.put("areaIds",ids);
        }

        NetWork.requestList(pageNumber,pageSize,params,Api.toTeachVenue,"10",type,callback);
    }
}

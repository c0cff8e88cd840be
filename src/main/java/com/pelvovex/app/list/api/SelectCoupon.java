/*
 * Fetches one page of PresentDetails coupons for selection from Api.selectCoupon. The request is
 * scoped by an optional YK1v1BpmParams booking context. Its site, time, coach and course values
 * are copied into the map only when present, and the map is rebuilt on every call.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectCoupon implements BaseListNet {
  /**
   * When null, the request carries an empty parameter map.
   */
  private YK1v1BpmParams param;

  public void setParams(YK1v1BpmParams param) {
    this.param = param;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<PresentDetails>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // Unlike SelectCoach and SelectCoursesLeft, the coupon id from the params is not forwarded
    // here.
    if (param != null) {
      if (param.getHotelId() != null) {
        // The hotel id from the params is sent under the key "siteId".
        map.put("siteId", param.getHotelId());
      }
      if (param.getTime() != null) {
        map.put("time", param.getTime());
      }
      if (param.getCoachId() != null) {
        map.put("coachId", param.getCoachId());
      }
      if (param.getCourseId() != null) {
        map.put("courseId", param.getCourseId());
      }
    }
    // Uses the requestList overload with the extra "10" argument.
    NetWork.requestList(currentPage, pageSize, map, Api.selectCoupon, "10", type, listener);
  }
}

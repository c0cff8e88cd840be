/*
 * Lists CoachBaseInfoBO coaches for selection from Api.selectCoach, one page per doRequest. The
 * request merges three sources. The first is an optional YK1v1BpmParams booking context (site,
 * time, coach, coupon, course). The second is the optional grade and coach-name filters. The third
 * is a flag that is always sent. Every optional value is added only when non-null, so unset values
 * drop out of the map.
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
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectCoach implements BaseListNet {
  /**
   * Sent on every request, even when setFlag was never called and the value is null.
   */
  private String flag;
  private String gradeId;///  否  场馆教练级别 教练级别ID
  private String coachName;///  否  教练名   模糊搜索
  /**
   * Shared booking parameters; when null, none of the site, time, coachId, couponId or courseId
   * keys are sent.
   */
  private YK1v1BpmParams param;

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setGradeId(String gradeId) {
    this.gradeId = gradeId;
  }

  public void setCoachName(String coachName) {
    this.coachName = coachName;
  }

  public void setParams(YK1v1BpmParams param) {
    this.param = param;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // Each getter is checked separately, so a partly filled params object contributes only its
    // non-null values.
    if (param != null) {
      if (param.getHotelId() != null) {
        // The params call it hotelId, but the server key here is "siteId".
        map.put("siteId", param.getHotelId());
      }
      if (param.getTime() != null) {
        map.put("time", param.getTime());
      }
      if (param.getCoachId() != null) {
        map.put("coachId", param.getCoachId());
      }
      if (param.getCouponId() != null) {
        map.put("couponId", param.getCouponId());
      }
      if (param.getCourseId() != null) {
        map.put("courseId", param.getCourseId());
      }
    }
    // These filters are independent of param and apply whether or not a params object is set.
    if (gradeId != null) {
      map.put("gradeId", gradeId);
    }
    if (coachName != null) {
      map.put("coachName", coachName);
    }
    map.put("flag", flag);
    // Uses the requestList overload with the extra "10" argument.
    NetWork.requestList(currentPage, pageSize, map, Api.selectCoach, "10", type, listener);
  }
}

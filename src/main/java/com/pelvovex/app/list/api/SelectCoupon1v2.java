/*
 * Fetches one page of PresentDetails coupons for the 1v2 flow from the same Api.selectCoupon
 * endpoint used by SelectCoupon. The context comes from a YK1v2BpmParams object instead of the 1v1
 * one. The same four keys are built, each only when its value is non-null.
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
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectCoupon1v2 implements BaseListNet {
  /**
   * A null param leaves the map empty; no other field adds keys.
   */
  private YK1v2BpmParams param;

  public void setParams(YK1v2BpmParams param) {
    this.param = param;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<PresentDetails>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    if (param != null) {
      // The 1v2 params expose a site id directly, so no hotel-to-site key renaming happens here,
      // unlike the 1v1 variants.
      if (param.getSiteId() != null) {
        map.put("siteId", param.getSiteId());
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
    // Same endpoint and "10" argument as SelectCoupon, so the two classes differ only in where the
    // keys' values come from.
    NetWork.requestList(currentPage, pageSize, map, Api.selectCoupon, "10", type, listener);
  }
}

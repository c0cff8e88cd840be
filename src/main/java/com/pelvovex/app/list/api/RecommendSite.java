/*
 * Loads one page of recommended venues (AddressOfHotelBO) from Api.recommendSite. Longitude and
 * latitude can be attached through setters before doRequest is called. Each coordinate is checked
 * separately, so one may be sent without the other.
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

public class RecommendSite implements BaseListNet {
  /**
   * Both coordinate fields keep the spellings "longitute" and "latitute", and the same strings are
   * used as request keys.
   */
  private String longitute;
  private String latitute;

  public void setLongitute(String longitute) {
    this.longitute = longitute;
  }

  public void setLatitute(String latitute) {
    this.latitute = latitute;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<AddressOfHotelBO>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // If neither coordinate was set, the request carries an empty map.
    if (longitute != null) {
      map.put("longitute", longitute);
    }
    if (latitute != null) {
      map.put("latitute", latitute);
    }
    // Uses the longer requestList overload with the extra "10" argument.
    NetWork.requestList(currentPage, pageSize, map, Api.recommendSite, "10" , type, listener);
  }
}

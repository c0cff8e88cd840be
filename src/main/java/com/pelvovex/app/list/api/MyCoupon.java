/*
 * Fetches one page of PresentDetails coupons from Api.myCoupon. An optional state filter is set
 * through setState before doRequest runs. The value stays on the instance, so every later page
 * reuses it until it is changed.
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyCoupon implements BaseListNet {
  /**
   * Null until setState is called; a null value keeps the key out of the request map.
   */
  private String state;

  public void setState(String state) {
    this.state = state;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<PresentDetails>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // When state is null the key is omitted rather than sent as null, so the map can end up empty.
    if (state != null) {
      map.put("state", state);
    }
    // Uses the longer requestList overload with the extra "10" argument.
    NetWork.requestList(currentPage, pageSize, map, Api.myCoupon, "10", type, listener);
  }
}

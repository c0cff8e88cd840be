/*
 * Builds paged order-list requests (订单列表) of BurningOrderBean against Api.orderList. Every request
 * sends the current role, the status flag fixed at construction, and the gym id from App.gymId. An
 * optional start and stop time, set through the setters, are added only when non-null, so the date
 * range stays in force for later pages until replaced.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表
 */
public class OrderList implements BaseListNet {
  private String startTime;
  private String stopTime;
  /**
   * Set only by the constructor and sent as "status"; there is no setter, so a different status
   * needs a new instance.
   */
  private String flag;

  public OrderList(String flag) {
    this.flag = flag;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStopTime(String stopTime) {
    this.stopTime = stopTime;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<BurningOrderBean>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // App.role_current and App.gymId are static values read on every call, so each page reflects
    // their values at that moment.
    map.put("userType", App.role_current);
    map.put("status", flag);
    map.put("gymId", App.gymId);
    // Either bound may be set alone; e.g. only setStartTime("x") yields a map with userType,
    // status, gymId and startTime but no stopTime.
    if (startTime != null) {
      map.put("startTime", startTime);
    }
    if (stopTime != null) {
      map.put("stopTime", stopTime);
    }
    NetWork.requestList(currentPage, pageSize, map, Api.orderList, type, listener);
  }
}

/*
 * Runs a paged keyword search over orders (订单搜索列表) against Api.searchOrder, returning
 * BurningOrderBean entries. Each request combines the current role from App.role_current with the
 * keyword last set through setKeyword.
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
 * 订单搜索列表
 */
public class SearchOrderList implements BaseListNet {
  /**
   * Kept between calls, so paging through results reuses the same keyword until setKeyword changes
   * it.
   */
  private String keyword;

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<BurningOrderBean>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // The role is read from the static App.role_current on every call.
    map.put("userType", App.role_current);
    // Unlike the optional filters elsewhere, the keyword is always put, so a never-set keyword is
    // sent as a key with a null value.
    map.put("keyword", keyword);
    NetWork.requestList(currentPage, pageSize, map, Api.searchOrder, type, listener);
  }
}

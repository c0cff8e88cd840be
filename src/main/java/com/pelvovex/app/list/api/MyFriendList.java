/*
 * Loads one page of BurningUserBO entries from Api.myFriendList for a given user id. The id is
 * supplied at construction and can be replaced later with setUserId. Each doRequest builds a fresh
 * map from the current value, so a change applies from the next page request on.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyFriendList implements BaseListNet {
  private String userId;

  /**
   * A null userId is accepted here; doRequest then sends no userId key at all.
   */
  public MyFriendList(String userId) {
    this.userId = userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // The key is added only when an id is present, so a null id yields an empty parameter map.
    if (userId != null) {
      map.put("userId", userId);
    }
    // Uses the shorter requestList overload, without a trailing string argument.
    NetWork.requestList(currentPage, pageSize, map, Api.myFriendList, type, listener);
  }
}

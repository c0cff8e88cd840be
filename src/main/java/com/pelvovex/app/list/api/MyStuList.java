/*
 * Pages through BurningUserBO entries from Api.myStuList. It sends an optional name set through
 * setUserName, together with the role held in App.role_current. The role is read on each call, so
 * a role change between pages changes the next request.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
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

public class MyStuList implements BaseListNet {
  /**
   * Sent under the key "name", not "userName".
   */
  private String userName;///用户名  可选

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // Put unconditionally: if setUserName was never called, the map holds "name" with a null value
    // instead of omitting the key.
    map.put("name", userName);
    // Read from the static App.role_current at request time rather than captured at construction.
    map.put("type", App.role_current);
    NetWork.requestList(currentPage, pageSize, map, Api.myStuList, type, listener);
  }
}

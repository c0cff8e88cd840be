/*
 * Lists CoachBaseInfoBO coaches for 1v2 selection from Api.selectCoach1v2. Site, course and name
 * filters are set individually through the setters rather than read from a params object. Each one
 * is included only when non-null, and the values persist on the instance across pages.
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelectCoach1v2 implements BaseListNet {
  /**
   * All three fields start null, which means the matching key is omitted from the request.
   */
  private String siteId;///    否  场馆ID
  private String courseId;///   否  产品ID
  private String realName;///   否  教练名   模糊搜索

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<CoachBaseInfoBO>>>() {
    }.getType();
    Map<String, String> map = new HashMap<>();
    // With nothing set the map is empty; with only realName set it holds just "realName".
    if (siteId != null) {
      map.put("siteId", siteId);
    }
    if (courseId != null) {
      map.put("courseId", courseId);
    }
    if (realName != null) {
      map.put("realName", realName);
    }
    // Uses the requestList overload with the extra "10" argument.
    NetWork.requestList(currentPage, pageSize, map, Api.selectCoach1v2, "10", type, listener);
  }
}

/*
 * Fetches one page of CourseGoods for the newest training activities (最新的训练活动) of one gym from
 * Api.newestCourseDetails. The gym id comes from the constructor and can be swapped with setGymId;
 * the value current at each doRequest is the one sent.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 最新的训练活动
 */
public class NewestTrainList implements BaseListNet {
  private String gymId;

  /**
   * No null check happens here or in doRequest, so a null gymId is carried through to the request
   * map.
   */
  public NewestTrainList(String gymId) {
    this.gymId = gymId;
  }

  public void setGymId(String gymId) {
    this.gymId = gymId;
  }

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<CourseGoods>>>() {
    }.getType();
    HashMap<String, String> map = new HashMap<>();
    // Added without a null guard, so the "gymId" key is present even when its value is null.
    map.put("gymId", gymId);
    NetWork.requestList(currentPage, pageSize, map, Api.newestCourseDetails, type, listener);
  }
}

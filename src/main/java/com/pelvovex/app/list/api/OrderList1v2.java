/*
 * Queries one page of 1v2 group-buy matches (Course1v2MatchBO) from Api.orderList1v2 with up to
 * eight optional filters. Callers set any subset of sort, location, price range, sex, keyword and
 * charge filters through the setters, then call doRequest. Each non-null field becomes one
 * same-named key in a fresh map, so unset filters are simply left out. The fields persist on the
 * instance, so later pages keep the same filters.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 1v2拼团列表接口
 */
public class OrderList1v2 implements BaseListNet {
  /**
   * Every field below maps one-to-one to a request key of the same spelling, including "longitute"
   * and "latitute", which must stay as written to match the keys sent.
   */
  private String sortFlag;
  private String longitute;
  private String latitute;
  private String lowestPrice;
  private String maxPrice;
  private String sex;
  private String keyWord;
  private String chargeFlag;

  @Override
  public void doRequest(int currentPage, int pageSize, DataListener listener) {
    Type type = new TypeToken<BaseBean<BaseListBean<Course1v2MatchBO>>>() {
    }.getType();
    // Worked case: with only sex and keyWord set, the map holds exactly those two keys; with no
    // setter called it is empty.
    Map<String, String> map = new HashMap<>();
    if (sortFlag != null) {
      map.put("sortFlag", sortFlag);
    }
    if (longitute != null) {
      map.put("longitute", longitute);
    }
    if (latitute != null) {
      map.put("latitute", latitute);
    }
    if (lowestPrice != null) {
      map.put("lowestPrice", lowestPrice);
    }
    if (maxPrice != null) {
      map.put("maxPrice", maxPrice);
    }
    if (sex != null) {
      map.put("sex", sex);
    }
    if (keyWord != null) {
      map.put("keyWord", keyWord);
    }
    if (chargeFlag != null) {
      map.put("chargeFlag", chargeFlag);
    }
    // Uses the requestList overload with the extra "10" argument.
    NetWork.requestList(currentPage, pageSize, map, Api.orderList1v2, "10", type, listener);
  }

  /**
   * The setters have no effect on a request already made; they only shape the next doRequest call.
   */
  public void setSortFlag(String sortFlag) {
    this.sortFlag = sortFlag;
  }

  public void setLongitute(String longitute) {
    this.longitute = longitute;
  }

  public void setLatitute(String latitute) {
    this.latitute = latitute;
  }

  public void setLowestPrice(String lowestPrice) {
    this.lowestPrice = lowestPrice;
  }

  public void setMaxPrice(String maxPrice) {
    this.maxPrice = maxPrice;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }

  public void setChargeFlag(String chargeFlag) {
    this.chargeFlag = chargeFlag;
  }
}

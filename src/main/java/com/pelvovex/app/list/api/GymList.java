/*
 * Searches gyms page by page, with filters for coordinates, name, city, district and a flag, each
 * set by its own setter and kept on the instance between requests. doRequest copies only the
 * filters that are set into the map, leaving unset ones off the request, and parses the reply as
 * GymListItemBO items.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 健身房列表
 */
public class GymList implements BaseListNet {

    private String longitute,//经度
            latitute, //纬度
            name, //健身房名字
            city, //城市id
            district,//区域id
            flag;//标志

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<GymListItemBO>>>() {
        }.getType();
        Map<String, String> p = new HashMap<>();
        if (longitute != null) p.put("longitute", longitute);
        if (latitute != null) p.put("latitute", latitute);
        // Only name is also skipped when empty, so setName("") acts like no name filter, while the
        // other fields are sent even when they are empty strings.
        if (name != null&&name.length()>0) p.put("name", name);
        if (city != null) p.put("city", city);
        if (district != null) p.put("district",district);
        // this.flag is the string filter, while the int flag parameter is the paging flag handed
        // to requestList.
        if (this.flag != null) p.put("flag", this.flag);
        NetWork.requestList(flag, currentPage, p, Api.gymList, type, listener);
    }
}

/*
 * Pairs an image string with a list of RechargeMoneyType options; the list getter returns the
 * stored reference, which is null until set.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class RechargeBO {

    private String img;
    private List<RechargeMoneyType> list;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<RechargeMoneyType> getList() {
        return list;
    }

    public void setList(List<RechargeMoneyType> list) {
        this.list = list;
    }
}

package com.pelvovex.app.entity;

import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.MallUserBO;

import java.io.Serializable;

/**
 * The logged-in user kept by GlobalManager: the fitness account and the mall account. Stored
 * Java-serialized by SPFileUtil, so both beans must be Serializable.
 */
public class UserInfo implements Serializable {

    private BurningUserBO burningUserBO;
    private MallUserBO mallUserBO;

    public BurningUserBO getBurningUserBO() {
        return burningUserBO;
    }

    public void setBurningUserBO(BurningUserBO burningUserBO) {
        this.burningUserBO = burningUserBO;
    }

    public MallUserBO getMallUserBO() {
        return mallUserBO;
    }

    public void setMallUserBO(MallUserBO mallUserBO) {
        this.mallUserBO = mallUserBO;
    }
}

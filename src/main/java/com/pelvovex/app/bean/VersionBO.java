package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * Version information from the server. Kept inside AppSetting, which is stored with Java
 * serialization, so it is Serializable.
 */
public class VersionBO implements Serializable {
    private String adUrl;

    public String getAdUrl() {
        return adUrl;
    }
}

package com.pelvovex.app.entity;

import com.pelvovex.app.bean.VersionBO;

import java.io.Serializable;
import java.util.List;

/**
 * App settings kept by GlobalManager: the remembered login, the search history, the role to come
 * back to and the latest version found at start. Stored Java-serialized by SPFileUtil.
 */
public class AppSetting implements Serializable {

    private String account;
    /**
     * Kept as plain text when "remember me" is on.
     */
    private String password;
    private boolean remember;
    /**
     * At most 10 keywords, oldest first.
     */
    private List<String> searchHistories;
    /**
     * The role the user last switched to; cleared on logout.
     */
    private String exitRoleType;
    private VersionBO version;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public List<String> getSearchHistories() {
        return searchHistories;
    }

    public void setSearchHistories(List<String> searchHistories) {
        this.searchHistories = searchHistories;
    }

    public String getExitRoleType() {
        return exitRoleType;
    }

    public void setExitRoleType(String exitRoleType) {
        this.exitRoleType = exitRoleType;
    }

    public VersionBO getVersion() {
        return version;
    }

    public void setVersion(VersionBO version) {
        this.version = version;
    }
}

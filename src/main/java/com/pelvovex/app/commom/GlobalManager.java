package com.pelvovex.app.commom;

import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.util.SPFileUtil;

/**
 * Session store: the logged-in user and the app settings. Both are read once from
 * SharedPreferences "BYCJ" through SPFileUtil (keys "UserInfo" and "AppSetting"), kept in memory,
 * and written back on every set. Callers change the returned object and set it again to save it.
 */
public class GlobalManager {

    private static GlobalManager instance;

    private UserInfo userInfo;
    private AppSetting appSetting;

    private GlobalManager() {
    }

    public static GlobalManager getInstance() {
        if (instance == null) {
            synchronized (GlobalManager.class) {
                if (instance == null) {
                    instance = new GlobalManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null while no user has been stored, that is before the first login.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = SPFileUtil.getUserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SPFileUtil.saveUserInfo(userInfo);
    }

    /**
     * Never returns null: with nothing stored yet a new, empty setting is handed out (and saved
     * once a caller sets it).
     */
    public AppSetting getAppSetting() {
        if (appSetting == null) {
            appSetting = SPFileUtil.getAppSetting();
        }
        if (appSetting == null) {
            appSetting = new AppSetting();
        }
        return appSetting;
    }

    public void setAppSetting(AppSetting appSetting) {
        this.appSetting = appSetting;
        SPFileUtil.saveAppSetting(appSetting);
    }
}

/*
 * Shared static app state: a lazily created extras object, the user score and an app store
 * address.
 */
package com.brinotia.riddle.config;

import com.brinotia.base.model.UserScore;
import com.brinotia.riddle.model.ExtraProperty;

/**
 * 项目基本配置类
 */
public class Config {


    public static ExtraProperty extras;

    /**
     * Creates an empty ExtraProperty on the first call, so this getter does not return null.
     */
    public static ExtraProperty getExtras() {
        if (extras == null)
            extras = new ExtraProperty();
        return extras;
    }

    public static UserScore score;

    //应用在应用市场的地址
    public static final String APP_STORE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brinotia.riddle";
}

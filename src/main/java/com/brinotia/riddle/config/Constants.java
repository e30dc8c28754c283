/*
 * Shared constants for the app: service keys, an ad position, a test-mode switch and the gold
 * amounts for renaming and for new users.
 */
package com.brinotia.riddle.config;

public class Constants {
    //bmob
    public static final String BMOB_KEY = "YOUR_BMOB_KEY";
    //测试模式
    public static boolean testMode = false;

    public static final String APPID = "YOUR_APP_ID";
    public static final String NativeExpressPosID = "YOUR_NATIVE_EXPRESS_POS_ID";

    //金币
    public static final int GOLD_RENAME = 200;       //改名所需的金币
    public static final int GOLD_NEWUSER = 500;    //新用户赠送的金币
}

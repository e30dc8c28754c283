/*
 * Plain holder of public fields, with defaults for the privacy reject label and the upgrade codes,
 * title, content and URL.
 */
package com.brinotia.riddle.model;

public class ExtraProperty {

    public String privacyRejectName = "不同意";

    public int upgradeMinCode = 1;

    public int upgradeCode = 1;

    public String upgradeTitle = "检测到新版本";

    public String upgradeContent = "";

    public String upgradeUrl = "";

    public String notice;

    public int infoSyncSleep;
}

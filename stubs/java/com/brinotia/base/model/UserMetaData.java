/* Stand-in for the maker's library: the user record that its screens and services share. */
package com.brinotia.base.model;

public class UserMetaData {

    protected String deviceId;

    protected int gold;

    protected String nickName;

    protected String avatar;

    protected String comment;

    protected String unionId;

    protected String titleName;

    protected int sex;

    protected int cityId;

    protected String adminRoles;

    protected String forbiddenRoles;

    /**
     * Signed in once the sign-in service has given an account id.
     */
    public boolean isLoggin() {
        return unionId != null && !unionId.isEmpty();
    }

    public boolean isForbidden(String role) {
        return forbiddenRoles != null && forbiddenRoles.contains(role);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAdminRoles() {
        return adminRoles;
    }

    public void setAdminRoles(String adminRoles) {
        this.adminRoles = adminRoles;
    }

    public String getForbiddenRoles() {
        return forbiddenRoles;
    }

    public void setForbiddenRoles(String forbiddenRoles) {
        this.forbiddenRoles = forbiddenRoles;
    }
}

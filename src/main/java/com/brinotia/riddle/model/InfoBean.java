/*
 * Holds one player's stored profile, extending UserMetaData with riddle progress, login streak,
 * rename count, device details and idiom game levels. Per-category progress lives in a map keyed
 * by the category id as text; setCategoryLevel fills it one entry at a time and
 * getCategoryLevelByCategoryId reads it back. Neither of them touches the separate list field.
 * Several accessors read and write fields inherited from UserMetaData, such as gold, avatar,
 * comment and unionId. The string constants at the end name a table and its keys.
 */
package com.brinotia.riddle.model;

import com.brinotia.base.model.UserMetaData;
import com.brinotia.game.common.model.OtherGameModel;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoBean extends UserMetaData implements Serializable {
    /**
     * Kept apart from categoryLevelMap: neither setCategoryLevel nor the lookup by id reads or
     * updates this list.
     */
    private List<CategoryLevel> categoryLevelList;

    /**
     * Keys are String.valueOf(categoryId), so category 3 is stored under "3". The map is null on a
     * new instance, and setCategoryLevel creates it on first use.
     */
    @Expose
    private Map<String, CategoryLevel> categoryLevelMap;

    private String lastDay;

    private int continueDay;

    private int commentCoin;

    private int rename;

    private String version;

    private String device;

    private String phoneNumber;

    private String systemVersion;

    private int rank;

    private int levelCount;

    private int normalChainLevel;

    private int guessIdiomLevel;

    /**
     * When SyncDataService.verifyUser fills this, it holds the remainder of the server guess count
     * divided by 10, so 0 to 9 for positive counts.
     */
    private int guessIdiomSubLevel;

    private OtherGameModel gameInfo;

    /**
     * Returns null both when the map was never created and when the id has no entry, so a caller
     * cannot tell the two cases apart.
     */
    public CategoryLevel getCategoryLevelByCategoryId(int categoryId) {
        if (categoryLevelMap != null) {
            return categoryLevelMap.get(String.valueOf(categoryId));
        }
        return null;
    }

    public void setCategoryLevel(CategoryLevel categoryLevel) {
        // A null level is ignored rather than stored.
        if (categoryLevel == null) {
            return;
        }
        if (categoryLevelMap == null) {
            categoryLevelMap = new HashMap<>();
        }
        // A level whose id is already present replaces the earlier entry, so the map holds at most
        // one level per category.
        categoryLevelMap.put(String.valueOf(categoryLevel.getCategoryId()), categoryLevel);
    }

    /**
     * This override and the ones below for gold, avatar, comment and unionId only return or assign
     * the field inherited from UserMetaData.
     */
    @Override
    public int getGold() {
        return gold;
    }

    @Override
    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<CategoryLevel> getCategoryLevelList() {
        return categoryLevelList;
    }

    public void setCategoryLevelList(List<CategoryLevel> categoryLevelList) {
        this.categoryLevelList = categoryLevelList;
    }

    public Map<String, CategoryLevel> getCategoryLevelMap() {
        return categoryLevelMap;
    }

    /**
     * Stores the given map object itself, so later setCategoryLevel calls write into that same
     * map.
     */
    public void setCategoryLevelMap(Map<String, CategoryLevel> categoryLevelMap) {
        this.categoryLevelMap = categoryLevelMap;
    }

    public String getLastDay() {
        return lastDay;
    }

    public void setLastDay(String lastDay) {
        this.lastDay = lastDay;
    }

    public int getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(int continueDay) {
        this.continueDay = continueDay;
    }

    public int getCommentCoin() {
        return commentCoin;
    }

    public void setCommentCoin(int commentCoin) {
        this.commentCoin = commentCoin;
    }

    public int getRename() {
        return rename;
    }

    public void setRename(int rename) {
        this.rename = rename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getNormalChainLevel() {
        return normalChainLevel;
    }

    public void setNormalChainLevel(int normalChainLevel) {
        this.normalChainLevel = normalChainLevel;
    }

    public int getGuessIdiomLevel() {
        return guessIdiomLevel;
    }

    public void setGuessIdiomLevel(int guessIdiomLevel) {
        this.guessIdiomLevel = guessIdiomLevel;
    }

    public int getGuessIdiomSubLevel() {
        return guessIdiomSubLevel;
    }

    public void setGuessIdiomSubLevel(int guessIdiomSubLevel) {
        this.guessIdiomSubLevel = guessIdiomSubLevel;
    }

    /**
     * 头像
     *
     * @return String
     */
    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * 头像
     *
     * @param avatar avatar
     */
    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Prints nickName under the label name, and leaves out gameInfo and the chain and
        // guess-idiom levels.
        return "InfoBean{" +
                "deviceId='" + deviceId + '\'' +
                ", gold=" + gold +
                ", categoryLevelList=" + categoryLevelList +
                ", categoryLevelMap=" + categoryLevelMap +
                ", lastDay='" + lastDay + '\'' +
                ", continueDay=" + continueDay +
                ", commentCoin=" + commentCoin +
                ", rename=" + rename +
                ", name='" + nickName + '\'' +
                ", version='" + version + '\'' +
                ", device='" + device + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", rank=" + rank +
                ", levelCount=" + levelCount +
                '}';
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String getUnionId() {
        return unionId;
    }

    @Override
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public OtherGameModel getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(OtherGameModel gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Table name paired with the KEY_ strings below. The device id key holds "userId", not
     * "deviceId".
     */
    public static final String TABLE = "info";

    public static final String KEY_DEVICE_ID = "userId";

    public static final String KEY_CATEGORY_LEVEL_JSON = "categoryLevelJson";

    public static final String KEY_GOLD = "gold";

    public static final String KEY_LAST_DAY = "lastDay";

    public static final String KEY_CONTINUE_DAY = "continueDay";

    public static final String KEY_COMMENT_COIN = "commentCoin";

    public static final String KEY_UUID = "uuid";

    public static final String KEY_RENAME = "rename";

    public static final String KEY_VERSION = "version";

    public static final String KEY_DEVICE = "device";

    public static final String KEY_LEVEL_COUNT = "levelCount";

    public static final String KEY_NAME = "name";

    public static final String KEY_AVATAR = "avatar";

    public static final String KEY_COMMENT = "comment";

    /**
     * Uses the underscored form, unlike the camel-case field unionId.
     */
    public static final String KEY_UNIONID = "union_id";

    public static final String KEY_CHAIN_LEVEL = "normalChainLevel";

    public static final String KEY_GUESS_IDIOM_LEVEL = "guessIdiomLevel";

    public static final String KEY_GUESS_IDIOM_SUB_LEVEL = "guessIdiomSubLevel";
}

/* Stand-in for the maker's library: one game result sent to the rank server. */
package com.brinotia.game.common.model;

public class SingleGameDataRequest {

    private String deviceId;

    private String type;

    private int level;

    private int amount;

    private int version;

    private String token;

    private String identifier;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}

/* Stand-in for the maker's library: an event that the timeline server sends to a device. */
package com.brinotia.notification.model;

public class NotificationEvent {

    private long id;

    private String notificationType;

    private long searchTime;

    private RewardModel reward;

    public long getId() {
        return id;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public RewardModel getReward() {
        return reward;
    }

    public static class RewardModel {

        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}

package com.brinotia.riddle.model;

/**
 * A category row of the lists: the category, a description and a state text.
 */
public class RiddleCategoryModel {

    private RiddleCategory gameType;

    private String description;

    private String state;

    public RiddleCategoryModel(RiddleCategory gameType, String description, String state) {
        this.gameType = gameType;
        this.description = description;
        this.state = state;
    }

    public RiddleCategory getGameType() {
        return gameType;
    }

    public String getState() {
        return state;
    }
}

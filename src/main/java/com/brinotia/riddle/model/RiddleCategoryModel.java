package com.brinotia.riddle.model;

/**
 * A category row of the lists: the category and a state text; the description is not shown.
 */
public class RiddleCategoryModel {

    private RiddleCategory gameType;

    private String state;

    public RiddleCategoryModel(RiddleCategory gameType, String description, String state) {
        this.gameType = gameType;
        this.state = state;
    }

    public RiddleCategory getGameType() {
        return gameType;
    }

    public String getState() {
        return state;
    }
}

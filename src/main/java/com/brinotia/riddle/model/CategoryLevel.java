package com.brinotia.riddle.model;

/**
 * Progress in one riddle category: the big level and the riddle index inside it.
 */
public class CategoryLevel {

    private int categoryId;

    private int bigLevel;

    private int subLevel;

    public CategoryLevel(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getBigLevel() {
        return bigLevel;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public void setLevel(int bigLevel, int subLevel) {
        this.bigLevel = bigLevel;
        this.subLevel = subLevel;
    }
}

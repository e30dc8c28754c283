/*
 * Fixed set of riddle categories, each carrying a numeric id, a drawable icon resource and a
 * display name. Lookup by id scans the constants in declaration order.
 */
package com.brinotia.riddle.model;

import com.brinotia.riddle.R;

public enum RiddleCategory {
    /**
     * Ids run 1 to 8 in declaration order and are unique, so findRiddleById can match at most one
     * constant.
     */
    PLACE(1, R.drawable.riddle_icon_category_place, "猜地名"),
    ANIMAL(2, R.drawable.riddle_icon_category_animal, "猜动物"),
    OBJECT(3, R.drawable.riddle_icon_category_things, "日常用品"),
    PLANT(4, R.drawable.riddle_icon_category_plant, "猜植物"),
    WORD(5, R.drawable.riddle_icon_category_word, "字谜"),
    LIGHT(6, R.drawable.riddle_icon_category_light, "灯谜"),
    MATH(7, R.drawable.riddle_icon_category_number, "数学谜语"),
    IDIOM(8, R.drawable.riddle_icon_category_idiom, "成语谜语");

    private int id;
    private int icon;
    private String name;

    /**
     * Linear scan over values(). An id with no match, such as 0 or 9, returns null.
     */
    public static RiddleCategory findRiddleById(int id) {
        for (RiddleCategory category : RiddleCategory.values()) {
            if (id == category.getId()) {
                return category;
            }
        }
        return null;
    }

    RiddleCategory(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Each constant is a single instance, so any setter call changes that constant for every user
     * of it in the process.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

/*
 * Holds one category's id, sequence, name and image, plus a totalSize that is set later through
 * its setter and starts at 0; compareTo orders categories by sequence alone, so sorting a list
 * gives display order.
 */
package com.brinotia.riddle.model;

/**
 * A row of the category table with its riddle count; sorted by sequence.
 */
public class CategoryBean implements Comparable<CategoryBean> {

    private int id;

    private int sequence;

    private String name;

    private String image;

    private int totalSize;

    public CategoryBean(int id, int sequence, String name, String image) {
        this.id = id;
        this.sequence = sequence;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int compareTo(CategoryBean other) {
        // Integer.compare avoids the overflow a subtraction could hit, and equal sequences compare
        // as 0.
        return Integer.compare(sequence, other.sequence);
    }
}

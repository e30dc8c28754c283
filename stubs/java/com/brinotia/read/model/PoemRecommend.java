/* Stand-in for the maker's library: the recommended poem of the day. */
package com.brinotia.read.model;

public class PoemRecommend {

    private int poemId;

    private String poem;

    private String author;

    private long time;

    public int getPoemId() {
        return poemId;
    }

    public String getPoem() {
        return poem;
    }

    public String getAuthor() {
        return author;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

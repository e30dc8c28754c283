/*
 * Plain mutable holder for one riddle, built empty and filled through setters: its level, its
 * category id, the question text and the answer.
 */
package com.brinotia.riddle.model;

/**
 * One riddle as stored, with its answer decrypted.
 */
public class RiddleBean {

    /**
     * Stays 0 until setLevel is called.
     */
    private int level;

    private int categoryId;

    private String question;

    private String answer;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}

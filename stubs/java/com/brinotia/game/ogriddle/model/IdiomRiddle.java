/* Stand-in for the maker's library: a riddle of its riddle games. */
package com.brinotia.game.ogriddle.model;

public class IdiomRiddle {

    private int id;

    private int level;

    private String question;

    private String answer;

    private String explain;

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}

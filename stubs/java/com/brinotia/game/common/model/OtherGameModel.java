/* Stand-in for the maker's library: the user's progress in the library's other games. */
package com.brinotia.game.common.model;

public class OtherGameModel {

    private int idiomChainLevel;

    private int idiomGuessLevel;

    public int getIdiomChainLevel() {
        return idiomChainLevel;
    }

    public int getIdiomGuessLevel() {
        return idiomGuessLevel;
    }
}

/* Stand-in for the maker's library: the game types and the last gold source. */
package com.brinotia.game.common.data;

public class Constant {

    public static String lastSource;

    public enum GameType {
        IDIOMPPP, IDIOMGUESS, IDIOMCHAIN, IDIOMXXX, GAME2048, POEMXXX, SUDOKU, TWISTER, NIDDLE,
        MOVIE, RIDDLE, BAIKE, EXPLAIN, SHICI, LOGO, SAYING, FOOD, RIDDLE_CATEGORY
    }
}

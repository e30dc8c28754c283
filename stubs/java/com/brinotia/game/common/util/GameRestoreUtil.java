/* Stand-in for the maker's library: puts restored progress where the library's games read it. */
package com.brinotia.game.common.util;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.game.common.model.OtherGameModel;

public class GameRestoreUtil {

    public static final String KEY_IDIOM_CHAIN_LEVEL = "key_idiom_chain_level";

    public static final String KEY_IDIOM_GUESS_LEVEL = "key_idiom_guess_level";

    public static void restoreData(Context context, OtherGameModel model) {
        SharedPreferenceUtil.saveValue(context, KEY_IDIOM_CHAIN_LEVEL, model.getIdiomChainLevel());
        SharedPreferenceUtil.saveValue(context, KEY_IDIOM_GUESS_LEVEL, model.getIdiomGuessLevel());
    }
}

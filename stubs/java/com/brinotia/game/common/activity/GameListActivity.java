/* Stand-in for the maker's library: a screen listing games; each game opens through showGame. */
package com.brinotia.game.common.activity;

import android.content.Intent;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.game.common.data.Constant.GameType;

public abstract class GameListActivity extends BaseActivity {

    /**
     * Opens the library's screen of the game, which is told the game type in param_1.
     */
    public void showGame(GameType gameType) {
        Intent intent = new Intent(this, OtherGameActivity.class);
        intent.putExtra("param_1", gameType.name());
        startActivity(intent);
    }
}

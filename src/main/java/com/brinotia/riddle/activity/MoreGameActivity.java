/*
 * Shows the "more games" list, reusing GameListActivity's game launching but sending the riddle
 * category type to this app's own RiddleCategoryActivity. Each View-taking method has the
 * android:onClick signature and maps one entry to a GameType before calling showGame, so the
 * override below covers all of them.
 */
package com.brinotia.riddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinotia.game.common.activity.GameListActivity;
import com.brinotia.game.common.activity.RankActivity;
import com.brinotia.game.common.data.Constant.GameType;
import com.brinotia.riddle.R;

public class MoreGameActivity extends GameListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderText("更多好玩");
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_more_game;
	}

	@Override
	public void showGame(GameType gameType) {
		// Only RIDDLE_CATEGORY is handled here; every other type falls through to the parent's
		// launcher.
		if(gameType == GameType.RIDDLE_CATEGORY){
			startToActivity(RiddleCategoryActivity.class);
		} else {
			super.showGame(gameType);
		}
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	public void showIdiomppp(View v) {
		showGame(GameType.IDIOMPPP);
	}

	public void showIdiomGuess(View v) {
		showGame(GameType.IDIOMGUESS);
	}

	public void showIdiomChain(View v) {
		showGame(GameType.IDIOMCHAIN);
	}

	public void showIdiomxxx(View v) {
		showGame(GameType.IDIOMXXX);
	}

	public void show2048(View v) {
		showGame(GameType.GAME2048);
	}

	public void showPoemxxx(View v) {
		showGame(GameType.POEMXXX);
	}

	public void showSudoku(View v) {
		showGame(GameType.SUDOKU);
	}

	public void showTwister(View v) {
		showGame(GameType.TWISTER);
	}

	public void showNiddle(View v) {
		showGame(GameType.NIDDLE);
	}

	public void showMovie(View v) {
		showGame(GameType.MOVIE);
	}

	public void showRiddle(View v) {
		showGame(GameType.RIDDLE);
	}

	public void showBaike(View v) {
		showGame(GameType.BAIKE);
	}

	public void showExplain(View v) {
		showGame(GameType.EXPLAIN);
	}

	public void showPoem(View v) {
		showGame(GameType.SHICI);
	}

	public void showLogo(View v) {
		showGame(GameType.LOGO);
	}

	public void showSaying(View v) {
		showGame(GameType.SAYING);
	}

	public void showFood(View v) {
		showGame(GameType.FOOD);
	}

	/**
	 * Opens the category screen directly instead of through showGame, with the same result as the
	 * RIDDLE_CATEGORY case.
	 */
	public void showCategory(View v) {
		startToActivity(RiddleCategoryActivity.class);
	}

	/**
	 * Rank and setting are opened with plain intents that carry no extras.
	 */
	public void showRank(View v) {
		Intent mIntent = new Intent(this, RankActivity.class);
		this.startActivity(mIntent);
	}

	public void showSetting(View v) {
		Intent mIntent = new Intent(this, SettingActivity.class);
		this.startActivity(mIntent);
	}

}

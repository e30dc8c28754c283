/*
 * Lists the fixed riddle categories and opens the level screen for the tapped one. initView
 * creates the adapter over gameList and must run before initData, which fills that list and pushes
 * it to the adapter. A tap passes the category's game type id to RiddleCategoryLevelActivity as
 * "param_1".
 */
package com.brinotia.riddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinotia.base.util.L;
import com.brinotia.riddle.R;
import com.brinotia.riddle.adapter.RiddleCategoryItemAdapter;
import com.brinotia.riddle.model.RiddleCategory;
import com.brinotia.riddle.model.RiddleCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class RiddleCategoryActivity extends MyBaseActivity implements AdapterView.OnItemClickListener{
	private static final String tag = RiddleCategoryActivity.class.getSimpleName();
	private ListView listView;
	/**
	 * Given to the adapter at construction and indexed by click position, so its order is the
	 * on-screen order.
	 */
	List<RiddleCategoryModel> gameList = new ArrayList<RiddleCategoryModel>();
	private RiddleCategoryItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		L.d(tag,tag+" initView***********");
		listView = findViewById(R.id.list_item);
		adapter = new RiddleCategoryItemAdapter(this.getApplicationContext(), gameList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		if(gameList == null){
			gameList = new ArrayList<RiddleCategoryModel>();
		}
		// Cleared first so a second call to initData does not duplicate the eight categories.
		gameList.clear();
		// Eight entries in display order (place, animal, object, plant, word, light, math, idiom),
		// each built with empty strings for its other two arguments.
		gameList.add(new RiddleCategoryModel(RiddleCategory.PLACE,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.ANIMAL,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.OBJECT,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.PLANT,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.WORD,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.LIGHT,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.MATH,"",""));
		gameList.add(new RiddleCategoryModel(RiddleCategory.IDIOM,"",""));
		adapter.update(gameList);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_level_category;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position maps straight into gameList because the adapter was built over the same list.
		RiddleCategoryModel level = gameList.get(position);
		Intent mIntent = new Intent(this, RiddleCategoryLevelActivity.class);
		mIntent.putExtra("param_1", level.getGameType().getId());
		this.startActivity(mIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the rows on each resume; the null check guards against a resume before
		// initView has created the adapter.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

}

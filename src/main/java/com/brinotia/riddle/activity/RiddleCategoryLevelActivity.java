/*
 * Level-selection screen for one riddle category, filling the hooks of CommonLevelActivity. The
 * level count is the category's riddle count divided by ten, and the current level comes from the
 * saved CategoryLevel. Choosing a level opens RiddleCategoryGameActivity with that category and
 * level. Each hook reads the category id from the "param_1" extra if it is still 0, so whichever
 * hook runs first sets it.
 */
package com.brinotia.riddle.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinotia.game.common.activity.CommonLevelActivity;
import com.brinotia.riddle.database.RiddleDAO;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.model.RiddleCategory;
import com.brinotia.riddle.service.SyncDataService;

public class RiddleCategoryLevelActivity extends CommonLevelActivity {

    private int categoryId;

    @Override
    protected void initRank() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so progress made in the game screen shows on return.
        super.refreshData();
    }

    @Override
    protected String getLevelName() {
        RiddleCategory type = RiddleCategory.findRiddleById(categoryId);
        // An unknown category id gives an empty title.
        if (type == null) {
            return "";
        }
        return type.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (categoryId == 0) {
            categoryId = getIntent().getIntExtra("param_1", 1);
        }
        initTitle();
    }

    @Override
    protected int getTotalLevel() {
        if (categoryId == 0) {
            categoryId = getIntent().getIntExtra("param_1", 1);
        }
        int size = RiddleDAO.getTopicSizeByCategory(context, categoryId);
        // Ten riddles per level with integer division, so 95 riddles give 9 levels and the last 5
        // riddles belong to no level.
        return size / 10;
    }

    @Override
    protected int getCurrentLevel() {
        if (categoryId == 0) {
            categoryId = getIntent().getIntExtra("param_1", 1);
        }
        int level = 1;
        CategoryLevel categoryLevel = SyncDataService.getInstance().getInfoBean(context).getCategoryLevelByCategoryId(categoryId);
        if (categoryLevel != null) {
            // Without saved progress the first level is treated as current.
            level = categoryLevel.getBigLevel();
        }
        return level;
    }

    @Override
    protected void processLevelClicked(int which) {
        Intent intent = new Intent(this, RiddleCategoryGameActivity.class);
        intent.putExtra(RiddleCategoryGameActivity.ARG_CATEGORY_ID, categoryId);
        // The chosen level number is passed as-is.
        intent.putExtra(RiddleCategoryGameActivity.ARG_SELECT_LEVEL, which);
        startActivity(intent);
    }

    @Override
    protected void resetGameData() {
    }
}

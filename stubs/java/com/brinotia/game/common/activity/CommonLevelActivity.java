/* Stand-in for the maker's library: a game's level list; levels above the current one are locked. */
package com.brinotia.game.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonLevelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView = findView(R.id.gv_level);
        gridView.setOnItemClickListener(this);
        initRank();
        refreshData();
    }

    @Override
    protected int getContentView() {
        return R.layout.base_activity_common_level;
    }

    protected void initTitle() {
        setHeaderText(getLevelName());
    }

    /**
     * Shows levels 1 to getTotalLevel(); those above getCurrentLevel() are locked.
     */
    protected void refreshData() {
        final int current = getCurrentLevel();
        List<Integer> levels = new ArrayList<>();
        for (int level = 1; level <= getTotalLevel(); level++) {
            levels.add(level);
        }
        gridView.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1, levels) {
            @Override
            public boolean isEnabled(int position) {
                return position + 1 <= current;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setBackgroundColor(isEnabled(position) ? Color.rgb(255, 204, 102) : Color.LTGRAY);
                return view;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        processLevelClicked(position + 1);
    }

    protected abstract void initRank();

    protected abstract String getLevelName();

    protected abstract int getTotalLevel();

    protected abstract int getCurrentLevel();

    protected abstract void processLevelClicked(int which);

    protected abstract void resetGameData();
}

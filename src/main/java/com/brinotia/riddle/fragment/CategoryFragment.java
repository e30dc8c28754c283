/*
 * Shows a grid of eight fixed riddle categories and opens the level screen for the tapped one.
 * onActivityCreated binds the grid to an adapter over the shared gameList and then fills that
 * list. onResume refills it, so the list is rebuilt each time the fragment resumes. The click
 * handler reads the same list by grid position.
 */
package com.brinotia.riddle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.riddle.R;
import com.brinotia.riddle.activity.RiddleCategoryLevelActivity;
import com.brinotia.riddle.adapter.RiddleCategoryItemAdapter;
import com.brinotia.riddle.model.RiddleCategory;
import com.brinotia.riddle.model.RiddleCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseTabFragment implements AdapterView.OnItemClickListener {
    private RiddleCategoryItemAdapter adapter;
    /**
     * The same list instance is given to the adapter and read by onItemClick, so grid positions
     * and list indexes stay in step.
     */
    private List<RiddleCategoryModel> gameList = new ArrayList<>();

    GridView listView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first: initData calls adapter.update, and adapter is null until
        // initView creates it.
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.riddle_fragment_category, container, false);
    }

    private void initView() {
        // Views are looked up through the activity, not getView, so this works only once the
        // fragment's layout is attached to the activity, as it is by onActivityCreated.
        ImageView iv = getActivity().findViewById(R.id.iv_riddle_level);
        // Corner radius is 5dp, converted to pixels for the current screen density.
        GlideUtils.setRoundImage(getActivity(), iv, null, R.drawable.riddle_banner_category, AppUtils.dip2px(getActivity(), 5.0F));
        listView = getActivity().findViewById(R.id.wcgv_riddle_category);
        adapter = new RiddleCategoryItemAdapter(getActivity(), gameList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        if (gameList == null) {
            gameList = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from stacking entries. Without it, the call from
        // onActivityCreated followed by the one from onResume would leave 16 cells.
        gameList.clear();
        gameList.add(new RiddleCategoryModel(RiddleCategory.PLACE, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.ANIMAL, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.OBJECT, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.PLANT, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.WORD, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.LIGHT, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.MATH, "", ""));
        gameList.add(new RiddleCategoryModel(RiddleCategory.IDIOM, "", ""));
        adapter.update(gameList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // i is the tapped grid position. For example, the third cell (i = 2) maps to OBJECT in the
        // order added by initData.
        RiddleCategoryModel model = gameList.get(i);
        Intent intent = new Intent(getActivity(), RiddleCategoryLevelActivity.class);
        // Only the category id is passed, under the extra key "param_1".
        intent.putExtra("param_1", model.getGameType().getId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs right after onActivityCreated has already filled the list.
        // That is harmless because initData clears before adding.
        initData();
    }
}

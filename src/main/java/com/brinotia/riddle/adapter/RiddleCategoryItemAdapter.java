/*
 * List adapter for the riddle category menu. Each row shows the category icon, name and state
 * text, plus progress as "level/total". Total is the category's riddle count divided by ten, and
 * level is the saved big level, or 0 when nothing is saved. update swaps the whole list and asks
 * the list view to redraw.
 */
package com.brinotia.riddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.riddle.R;
import com.brinotia.riddle.database.RiddleDAO;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.model.RiddleCategoryModel;
import com.brinotia.riddle.service.SyncDataService;

import java.util.List;

public class RiddleCategoryItemAdapter extends BaseAdapter {

    private List<RiddleCategoryModel> data;
    private Context context;

    public RiddleCategoryItemAdapter(Context context, List<RiddleCategoryModel> data) {
        this.context = context;
        this.data = data;
    }

    public void update(List<RiddleCategoryModel> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Rows are recycled: a new view is inflated and its children cached in a ViewHolder tag
        // only when no old view is passed in.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_riddle_category_item, null);
            viewHolder.image = view.findViewById(R.id.iv_game_image);
            viewHolder.name = view.findViewById(R.id.tv_game_name);
            viewHolder.description = view.findViewById(R.id.tv_game_desc);
            viewHolder.action = view.findViewById(R.id.tv_game_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        RiddleCategoryModel gameItem = data.get(position);
        // Queries the riddle count each time a row is bound.
        int total = RiddleDAO.getTopicSizeByCategory(context, gameItem.getGameType().getId());
        // Ten riddles per level, so 53 riddles show 5 levels.
        total = total / 10;
        CategoryLevel categoryLevel = SyncDataService.getInstance().getInfoBean(context).getCategoryLevelByCategoryId(gameItem.getGameType().getId());
        // Defaults to 0 here, so a category with no progress shows "0/5", while the level screen
        // treats such a category as being at level 1.
        int level = 0;
        if (categoryLevel != null) {
            level = categoryLevel.getBigLevel();
        }

        viewHolder.description.setText(level + "/" + total);
        viewHolder.name.setText(gameItem.getGameType().getName());
        viewHolder.action.setText(gameItem.getState());
        viewHolder.image.setImageResource(gameItem.getGameType().getIcon());
        return view;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView description;
        TextView action;
    }

}

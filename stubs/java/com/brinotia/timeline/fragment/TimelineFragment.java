/* Stand-in for the maker's library: the circle tab, which only says what it is. */
package com.brinotia.timeline.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.base.fragment.BaseTabFragment;

public class TimelineFragment extends BaseTabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("圈子：库的页面（替身）");
        return text;
    }
}

/* Stand-in for the maker's library: a page of a tab screen. */
package com.brinotia.base.fragment;

import androidx.fragment.app.Fragment;

public class BaseTabFragment extends Fragment {

    /**
     * Called each time the page's tab is selected.
     */
    public void readyToShow() {
    }
}

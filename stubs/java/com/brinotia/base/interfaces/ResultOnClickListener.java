/* Stand-in for the maker's library: a button of the result dialog was clicked. */
package com.brinotia.base.interfaces;

public interface ResultOnClickListener {

    int CLICK_NEXT = 1;

    int CLICK_BACK = 2;

    int CLICK_SHARE = 3;

    enum NextType {
        NEXT, BACK
    }

    void click(int what);
}

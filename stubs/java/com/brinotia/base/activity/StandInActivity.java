/* Stand-in for the maker's library: the base of its own screens, which only say what they are. */
package com.brinotia.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle bundle = getIntent().getExtras();
        String extras = bundle == null || bundle.isEmpty() ? "" : "\n" + bundle;
        text.setText(getClass().getSimpleName() + "：库的页面（替身）" + extras);
        setContentView(text);
    }
}

/*
 * Empty abstract base that gives this app's activities one shared type over BaseActivity.
 */
package com.brinotia.riddle.activity;

import com.brinotia.base.base.BaseActivity;

public abstract class MyBaseActivity extends BaseActivity {
}

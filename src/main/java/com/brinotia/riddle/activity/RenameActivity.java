/*
 * Lets the user change the nickname stored in the local user info. The field is filled from
 * SyncDataService on creation. submitRename checks the trimmed input in order (network, empty,
 * length, same as current, emoji) and stops at the first failure with a toast. Only a name that
 * passes every check reaches changeName, which saves it, raises the rename counter and refreshes
 * the field.
 */
package com.brinotia.riddle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.brinotia.riddle.R;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.riddle.service.SyncDataService;

public class RenameActivity extends MyBaseActivity {
	private EditText et_name;

	/**
	 * Set by submitRename before validation and read by changeName, so changeName must only run
	 * after a submit.
	 */
	private String newName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		setHeaderText("更改名称");
	}

	private void initView() {
		et_name = findView(R.id.et_name);
	}

	private void initData() {
		updateName();
	}

	private void updateName() {
		InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.activity);
		et_name.setText(infoBean.getNickName());
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_rename;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	public void submitRename(View v) {
		if (BaseHttpUtil.isNetConnected(context)) {
			// 合法化判断
			newName = et_name.getText().toString().trim();
			if (TextUtils.isEmpty(newName)) {
				ToastUtil.showSystemToast(activity.getBaseContext(), activity.getResources().getString(
						R.string.name_is_not_null), Toast.LENGTH_SHORT);
				return;
			}
			// The limit is five chars after trimming, so a six-character name is refused.
			if (newName.length() > 5) {
				ToastUtil.showSystemToast(activity.getBaseContext(), activity.getResources().getString(
						R.string.name_is_too_long), Toast.LENGTH_SHORT);
				return;
			}
			InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.activity);
			// Compared with the stored nickname so an unchanged name is neither saved nor counted
			// as a rename.
			if (newName.equals(infoBean.getNickName())) {
				ToastUtil.showSystemToast(activity.getBaseContext(), activity.getResources().getString(
						R.string.name_is_same), Toast.LENGTH_SHORT);
				return;
			}
			if (StringUtil.containsEmoji(newName)) {
				ToastUtil.showSystemToast(activity.getBaseContext(), activity.getResources().getString(
						R.string.name_not_support_emoji), Toast.LENGTH_SHORT);
			} else {
				changeName();
			}

		} else {
			ToastUtil.showSystemToast(activity.getBaseContext(), activity.getResources().getString(
					R.string.error_server), Toast.LENGTH_SHORT);
		}
	}

	private void changeName() {
		InfoBean infoBean = SyncDataService.getInstance().getInfoBean(activity);
		infoBean.setNickName(newName);
		// The rename counter goes up by one per saved change, so 2 becomes 3.
		int count = infoBean.getRename();
		infoBean.setRename(count + 1);
		SyncDataService.getInstance().updateUserInfo(activity, infoBean);
		// Reads the user info again so the field shows the value just saved.
		updateName();
		ToastUtil.showSystemToast(activity.getBaseContext(), activity.getResources().getString(
				R.string.rename_success), Toast.LENGTH_SHORT);
	}

}

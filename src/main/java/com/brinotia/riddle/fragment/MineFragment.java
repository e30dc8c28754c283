/*
 * Profile tab that shows the user's avatar and nickname and an unread-message badge.
 * onActivityCreated stores the two badge views and hides the timeline section when the
 * default_enable_circle resource is false. It then fills the profile from the InfoBean held by
 * SyncDataService. refreshMessageCount is not called inside this class, and it returns early until
 * the badge views are bound.
 */
package com.brinotia.riddle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.notification.db.NotificationEventDAO;
import com.brinotia.riddle.R;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.riddle.service.SyncDataService;

public class MineFragment extends BaseTabFragment {
    private TextView tvMessageNotifier;
    private TextView tvMessageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.riddle_fragment_mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvMessageNotifier = getActivity().findViewById(R.id.tv_message_notification);
        tvMessageCount = getActivity().findViewById(R.id.tv_message_amount);

        // default_enable_circle is a boolean resource, so the timeline section can be turned off
        // per build without a code change.
        if (!getResources().getBoolean(R.bool.default_enable_circle)) {
            getActivity().findViewById(R.id.ll_timeline_controller).setVisibility(View.GONE);
        }

        refreshUser();
    }

    public void refreshUser() {
        InfoBean info = SyncDataService.getInstance().getInfoBean(getActivity());
        // getView() is used here, so refreshUser needs the fragment's view to exist, as it does
        // from onActivityCreated on.
        ImageView ivAvatar = getView().findViewById(R.id.iv_user_avatar);
        // icon_head_default4 is passed as the fallback image for the avatar URL from InfoBean.
        GlideUtils.setCircleImage(getActivity(), ivAvatar, info.getAvatar(), R.drawable.icon_head_default4);
        TextView tvNickname = getView().findViewById(R.id.tv_user_nickname);
        tvNickname.setText(info.getNickName());
    }

    public void refreshMessageCount() {
        // tvMessageCount is null before onActivityCreated, so an early call shows nothing instead
        // of failing.
        if (tvMessageCount == null) {
            return;
        }
        // 获取消息条数
        int unreadCount = NotificationEventDAO.getInstance(getContext()).findUnreadNotificationEventsAmount();
        // A count of 3 shows both views with the text "3". A count of 0 hides both views.
        if (unreadCount != 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.valueOf(unreadCount));
            // The notifier view is checked on its own, so the count still updates if the layout
            // lacks it.
            if (tvMessageNotifier != null) {
                tvMessageNotifier.setVisibility(View.VISIBLE);
            }
        } else {
            tvMessageCount.setVisibility(View.GONE);
            if (tvMessageNotifier != null) {
                tvMessageNotifier.setVisibility(View.GONE);
            }
        }
    }
}

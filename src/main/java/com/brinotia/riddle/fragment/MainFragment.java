/*
 * Home tab that shows a daily recommended poem and opens its detail screen. initData first shows
 * the copy cached in SharedPreferences. It then asks the rank server for a new one when the cache
 * is missing, unstamped, or from another day. A successful reply is stamped with the device time,
 * cached as JSON and shown, so later visits that day reuse it. The reading entry is hidden for the
 * "xiaomi" channel.
 */
package com.brinotia.riddle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.DateUtils;
import com.brinotia.base.util.JsonUtils;
import com.brinotia.read.activity.ShowPoemDetailActivity;
import com.brinotia.read.model.PoemRecommend;
import com.brinotia.riddle.R;
import com.brinotia.riddle.RankInterface;
import com.brinotia.riddle.config.HttpUrlConfig;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class MainFragment extends BaseTabFragment {

    private TextView tvPoem;
    private TextView tvPoemName;
    private PoemRecommend poemRecommend;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayout llRead = getActivity().findViewById(R.id.ll_main_read);
        // The null check keeps this from failing if the layout has no ll_main_read view.
        if (llRead != null && "xiaomi".equals(AppUtils.getChannel(getActivity()))) {
            llRead.setVisibility(View.GONE);
        }

        // initView must come first, since refreshPoemView in initData writes to tvPoem and
        // tvPoemName.
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.riddle_fragment_main, container, false);
    }

    private void initView() {
        tvPoem = getActivity().findViewById(R.id.tv_poem);
        tvPoemName = getActivity().findViewById(R.id.tv_poem_name);
    }

    private void initData() {
        poemRecommend = getLocalPoemRecommend();
        refreshPoemView();
        // A cache stamped yesterday fails isToday and triggers a request. A time of 0 or less
        // marks a record saved without a stamp.
        if (poemRecommend == null || poemRecommend.getTime() <= 0
                || !DateUtils.isToday(new Date(poemRecommend.getTime()))) {
            requestPoemRecommend();
        }
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed, and either case makes
     * initData fetch a new poem.
     */
    private PoemRecommend getLocalPoemRecommend() {
        String localPoemRecommend = SharedPreferenceUtil.getValue(getContext(),
                "key_poem_recommend_1", String.class, "");
        if (!TextUtils.isEmpty(localPoemRecommend)) {
            try {
                return JsonUtils.GSON.fromJson(localPoemRecommend, new TypeToken<PoemRecommend>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void requestPoemRecommend() {
        // The call is asynchronous; until onSuccess runs, the view keeps showing the cached poem
        // or the layout's own text.
        HttpUrlConfig.buildRankServer().create(RankInterface.class).getRecommendPoem().enqueue(
                new AiwordCallback<BaseResponse<PoemRecommend>>() {
                    @Override
                    public void onSuccess(BaseResponse<PoemRecommend> response) {
                        PoemRecommend recommend = response.getResult();
                        if (recommend != null) {
                            // The stamp is the device's current time, which is what the same-day
                            // check in initData compares against.
                            recommend.setTime(new Date().getTime());
                            // 将诗文歌词缓存在本地
                            SharedPreferenceUtil.saveValue(MainFragment.this.getContext(),
                                    "key_poem_recommend_1", JsonUtils.GSON.toJson(recommend));
                            // The field is set before refreshing, because refreshPoemView reads it
                            // rather than taking a parameter.
                            MainFragment.this.poemRecommend = recommend;
                            MainFragment.this.refreshPoemView();
                        }
                    }
                }
        );
    }

    private void refreshPoemView() {
        // With no poem text the views are left untouched, keeping whatever they already show.
        if (poemRecommend != null && poemRecommend.getPoem() != null) {
            // Each line after the first is indented, for example "A\nB" becomes "A\n\t\tB".
            String txtPoem = poemRecommend.getPoem().replaceAll("\n", "\n\t\t");
            String txtAuthor = "—— " + poemRecommend.getAuthor();
            tvPoem.setText(txtPoem);
            tvPoemName.setText(txtAuthor);
        }
    }

    public void showRecommendPoem(View view) {
        // Does nothing until a recommendation with a positive id is loaded. The id is sent as a
        // string under "param_1".
        if (poemRecommend != null && poemRecommend.getPoemId() > 0) {
            Intent intent = new Intent(getActivity(), ShowPoemDetailActivity.class);
            intent.putExtra("param_1", String.valueOf(poemRecommend.getPoemId()));
            startActivity(intent);
        }
    }

}

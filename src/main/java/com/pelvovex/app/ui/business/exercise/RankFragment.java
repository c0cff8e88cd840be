/*
 * Shows a gym's top-ranked users in a four-column grid and opens the wider rankings screen from
 * the "more" link. The gym id travels in the fragment arguments, is read in initView and sent with
 * each gymTopRank request. The first request is made in processLogic; from then until onDestroy
 * the fragment stays registered on the default EventBus and repeats the request when a role change
 * message with a non-null role arrives. Success fills or hides the ranking block, and an error
 * shows a toast and hides it.
 */
package com.pelvovex.app.ui.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVSameGymFriendsAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.EntertainmentActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RankFragment extends BaseFragment implements View.OnClickListener, DataListener {
    private String gymId;
    /**
     * Request code matched in both onSuccess and onError.
     */
    private final int gymTopRank = 200;
    private LinearLayout ll_more;
    private RecyclerView rv_rank;
    private LinearLayout ll_rank;//有数据就显示,没有数据就不显示
private BaseListBean<TopRankUser> mBaseListBean;
private List<TopRankUser> topList;
    /**
     * Android recreates fragments through this constructor; gymId then comes back from the
     * arguments that the other constructor set.
     */
    public RankFragment() {

    }

    /**
     * Puts the id into the arguments rather than the field, because the arguments survive
     * recreation and initView reads gymId from them.
     */
    public RankFragment(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("gymId", id);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments gymId stays null and the request is still sent with it.
        if (getArguments() != null) {
            gymId = getArguments().getString("gymId");
        }
        setContentView(R.layout.fragment_rank);
        ll_more = getViewById(R.id.ll_more);
        ll_rank = getViewById(R.id.ll_rank);
        rv_rank = getViewById(R.id.rv_rank);
        ll_more.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        gymTopRank();
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        // Messages whose role is null are ignored.
        if (msg.getRole() != null) {
            gymTopRank();
        }
    }

    private void gymTopRank() {
        NetWork.gymTopRank(gymTopRank, gymId, "4", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_more://更多榜单
                startActivity(new Intent(getActivity(), EntertainmentActivity.class));
                break;
        }

    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case gymTopRank:
                mBaseListBean = (BaseListBean<TopRankUser>) response;
                topList = mBaseListBean.getPageData();

                initRankRecycleView();
                break;
        }
    }

    private void initRankRecycleView() {
        // Null or empty page data hides the whole ranking block.
        if (topList == null || topList.size() == 0) {
            ll_rank.setVisibility(View.GONE);
            return;
        }

        ll_rank.setVisibility(View.VISIBLE);
        RVSameGymFriendsAdapter adapter = new RVSameGymFriendsAdapter(getActivity(), topList);

        // Four columns filled row by row, e.g. 4 users fill one row and a fifth starts a second.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_rank.setLayoutManager(layoutManager);
        rv_rank.setAdapter(adapter);

    }

    @Override
    public void onError(int requestCode, String error) {
        showToast(error);
        switch (requestCode) {
            case gymTopRank:
                // A failed request hides the block instead of leaving an earlier ranking on
                // screen.
                ll_rank.setVisibility(View.GONE);
                break;
        }

    }
}

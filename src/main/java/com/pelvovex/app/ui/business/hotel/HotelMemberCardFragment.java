/*
 * Loads the membership cards for one gym, identified by the id in the fragment arguments, and
 * shows them in a horizontal list. processLogic sends the request, and onSuccess keeps the page
 * data and builds the list. If the list comes back empty, the list and the "all cards" row are
 * both hidden. Tapping that row opens the full card screen for the same gym.
 */
package com.pelvovex.app.ui.business.hotel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVGymCardsAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GymCards;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.exercise.GymCardsActivity;

import java.util.List;

/**
 * 会员卡
 */
public class HotelMemberCardFragment extends BaseFragment implements DataListener, View.OnClickListener {

    private RecyclerView rv_cards;
    private LinearLayout ll_card_all;
    /**
     * Replaced on each successful response; null or empty hides the section.
     */
    private List<GymCards> listCard;

    private String id;

    public HotelMemberCardFragment() {
    }

    /**
     * The id goes into the arguments Bundle, which initView reads back under the same key.
     */
    public HotelMemberCardFragment(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getArguments().getString("id");
        setContentView(R.layout.fragment_hotel_member_card);

        rv_cards = getViewById(R.id.rv_cards);

        ll_card_all = getViewById(R.id.ll_card_all);
        ll_card_all.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        gymCardList();
    }

    private void gymCardList() {
        // With no id, nothing is requested and the loading indicator never appears.
        if (id == null) return;
        // Both onSuccess and onError stop this indicator.
        startLoading("正在加载...");
        NetWork.gymCardList(gymCardList, id, this);
    }

    /**
     * Request code matched in onSuccess; any other code is ignored.
     */
    final int gymCardList = 200;

    private void initCardRecycleView() {

        // Both views are hidden, so no empty list or dead link is shown.
        if (listCard == null || listCard.size() == 0) {
            ll_card_all.setVisibility(View.GONE);
            rv_cards.setVisibility(View.GONE);
            return;
        }
        RVGymCardsAdapter mAdapter = new RVGymCardsAdapter(getActivity(), listCard);

        // A single row scrolling horizontally.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rv_cards.setLayoutManager(gridLayoutManager);
        rv_cards.setAdapter(mAdapter);
    }

    @Override
    public void onSuccess(int what, Object result) {
        stopLoading();
        if (what == gymCardList) {
            // The result is cast to BaseListBean, and its page data is used as the card list.
            listCard = ((BaseListBean) result).getPageData();

            initCardRecycleView();
        }
    }

    @Override
    public void onError(int what, String result) {
        // The list keeps whatever it last showed, and the error text is shown.
        stopLoading();
        showToast(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_card_all:
                // Passes the same gym id under "gymId".
                jump(GymCardsActivity.class, "gymId", id);
                break;
            default:
                break;
        }
    }
}

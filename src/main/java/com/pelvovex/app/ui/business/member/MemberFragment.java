/*
 * Member tab that lists members with pull-to-refresh. ListRefreshPresenter is given the refresh
 * layout, list, adapter and the MyStuList source, and doRequest starts the first load. Tapping a
 * row opens MemberDetailActivity for that member, and the search icon opens SearchPersonActivity.
 */
package com.pelvovex.app.ui.business.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMemberAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MyStuList;

/**
 * 会员
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private ImageView iv_search;

    private MyStuList mMyStuList;
    private ListRefreshPresenter presenter;

    private LVMemberAdapter mLVMemberAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_member);

        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView = getViewById(R.id.mListView);

        iv_search = getViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        // The adapter starts with no list. It is handed to the presenter, which loads rows through
        // MyStuList.
        mLVMemberAdapter = new LVMemberAdapter(getActivity(), null);
        mLVMemberAdapter.setType(2);

        mMyStuList = new MyStuList();
        presenter = new ListRefreshPresenter<BurningUserBO>(mBGARefreshLayout, mListView, mLVMemberAdapter, getActivity(), mMyStuList);
        presenter.doRequest();

        // The click position indexes the adapter's list directly, so the list must not have header
        // rows that shift positions.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gotoMemberDetail(i, 2);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                searchPersonByName();
                break;
            default:
                break;
        }
    }

    private void searchPersonByName() {
        Intent i = new Intent(getActivity(), SearchPersonActivity.class);
        startActivity(i);
    }

    private void gotoMemberDetail(int i, int type) {
        Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
        // The tapped member's id goes under "id", which MemberDetailActivity reads to load that
        // profile. Type 2 is passed under "type".
        intent.putExtra("id", ((BurningUserBO) mLVMemberAdapter.getList().get(i)).getId());
        intent.putExtra("type", type);
        startActivity(intent);
    }
}

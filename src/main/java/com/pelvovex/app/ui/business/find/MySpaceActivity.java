/*
 * Shows a user's space: a header with avatar and background, and a list of that user's posts. The
 * "id" extra picks the user. When it is missing, empty or equal to the logged in user's id, the
 * header comes from the cached user and the publish button stays. Otherwise publish is hidden and
 * getInfoById fetches the header images, which onSuccess applies. The list presenter is built in
 * processLogic, but its first request is made in onResume, so the list reloads on every resume.
 * onScrollChanged switches the toolbar between translucent and white as MyScrollView scrolls.
 */
package com.pelvovex.app.ui.business.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMySpaceAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindUserDynamicList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ScrollDragChangedListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyScrollView;

import java.util.List;

/**
 * 我的空间/他人空间
 */
public class MySpaceActivity extends BaseActivity implements ScrollDragChangedListener, View.OnClickListener, DataListener {
    /**
     * Strictly greater than: at t = 480 the toolbar stays translucent, at t = 481 it turns white.
     */
    private final int SCROLL = 480;//当MyScrollView滚动超过480px时，设置Toolbar颜色为纯白色
    /**
     * Request code for the profile lookup, checked in onSuccess.
     */
    private final int getInfoById = 1;

    private Toolbar mToolbar;
    private TextView tv_title;
    private ListView mListView; //我的动态列表
    private SimpleDraweeView mSimpleDraweeView; //我的头像
    private MyScrollView mMyScrollView; //第二层滑动布局
    private SimpleDraweeView background; //背景
    private LinearLayout ll_publish; //发表新动态


    private BGARefreshLayout mBGARefreshLayout;

    private String id;//此人id

    private List<Space> list;
    private LVMySpaceAdapter adapter;
    private ListRefreshPresenter presenter;//数据加载
    private FindUserDynamicList findUserDynamicList;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_space);
        setWhiteStatusFullStatus();

        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_title = (TextView) getViewById(R.id.tv_title);
        ll_publish = (LinearLayout) getViewById(R.id.ll_publish);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
        mMyScrollView = (MyScrollView) getViewById(R.id.mMyScrollView);
        background = (SimpleDraweeView) getViewById(R.id.background);

        mListView.setFocusable(false);
        ll_publish.setOnClickListener(this);
        // The scroll view reports its offsets to onScrollChanged, which drives the toolbar colors.
        mMyScrollView.setScrollChangedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initUserData();
        //初始化我的动态列表
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //网络数据请求
        presenter.doRequest();
    }

    private void initUserData() {
        this.id=getIntent().getStringExtra("id");

        BurningUserBO userBO=GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // Own profile check: a null or empty extra, or an id equal to the current user's id
        // ignoring case, counts as the user's own space.
        if(id==null|| id.length()==0||id.equalsIgnoreCase(userBO.getId())) {
            mSimpleDraweeView.setImageURI(userBO.getHeadImgUrl());
            // The background is set only when its URL contains "http"; otherwise the layout's
            // default stays.
            if(userBO.getBgImgUrl()!=null&&userBO.getBgImgUrl().contains("http")) {
                background.setImageURI(userBO.getBgImgUrl());
            }
        }else {
            // Visitors can't post into someone else's space, so the publish button is removed.
            ll_publish.setVisibility(View.GONE);
            //获取该人信息
            getInfoById();
        }
    }

    private void getInfoById() {
        // The reply reaches onSuccess under the getInfoById code.
        NetWork.getInfoById(getInfoById,id,this);
    }


    private void initListView() {
        adapter = new LVMySpaceAdapter(this, list);
        findUserDynamicList = new FindUserDynamicList();
        findUserDynamicList.setGymId(App.gymId);
        // The same id extra, possibly null or empty on the user's own space, filters the post
        // list.
        findUserDynamicList.setUserId(id);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, findUserDynamicList);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's current rows, because the field stays null until the
                // presenter has filled the adapter; the tapped post's id opens its detail screen.
                list = adapter.getList();
                Intent intent = new Intent(MySpaceActivity.this, DynamicDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Past the threshold the toolbar turns white with dark title and back icon; at or below
        // it, it is translucent with white ones, so a scroll of 500 shows white and 300 shows
        // translucent.
        if (SCROLL < t) {
            mToolbar.setBackgroundColor(Color.WHITE);
            tv_title.setTextColor(getResources().getColor(R.color.text_second));
            mToolbar.setNavigationIcon(R.drawable.selector_back_black);
        } else {
            mToolbar.setBackgroundResource(R.color.translucent);
            tv_title.setTextColor(getResources().getColor(R.color.white));
            mToolbar.setNavigationIcon(R.drawable.selector_back_white);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_publish) {
            //发表新动态
            Intent intent = new Intent(this, DynamicActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        // Only the profile lookup is handled; the reply is cast to RCInfo and its two image URLs
        // fill the header.
        if(requestCode==getInfoById) {
            RCInfo info=(RCInfo)obj;
            mSimpleDraweeView.setImageURI(info.getHeadImgUrl());
            background.setImageURI(info.getBgImgUrl());
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // Any failed request is only shown as a toast; the header keeps whatever images it had.
        showToast(errorMsg);
    }
}

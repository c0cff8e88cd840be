/*
 * Drives a discover screen with a paged list of gym posts, a grid of ranked users from the same
 * gym, a coupon entry and an inline comment box. initView binds the views and click handlers, then
 * processLogic registers on EventBus, caches the current user, requests the ranking and builds the
 * ListRefreshPresenter. onResume calls presenter.doRequest, so initDynamicData must already have
 * built the presenter. A posted MyComments event is kept in mMyComments and opens either the
 * delete dialog or the input box. The network reply comes back through onSuccess, keyed by request
 * code, and is patched into the adapter's list at the event's index without reloading.
 */
package com.pelvovex.app.ui.business.find;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVFindDynamicAdapter;
import com.pelvovex.app.adapter.recyclerview.RVSameGymFriendsAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.bean.space.Comment;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.MyComments;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindDynamicList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.cardPackage.CouponActivity;
import com.pelvovex.app.ui.business.yue.SendAllActivity;
import com.pelvovex.app.widget.BurningUserView;
import com.pelvovex.app.widget.MarqueeTextView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发现fragment
 */
public class FindFragment extends BaseFragment implements DataListener, View.OnClickListener {
    /**
     * Request codes passed to NetWork and switched on in onSuccess; the three values 1, 200 and 3
     * differ, so each reply reaches its own case.
     */
    private final int addDynamicComment = 1;//动态添加评论
    private final int fitnessCoachTop = 200;//健身教练排行榜
    private final int delectDynamicComment = 3;//动态删除评论
    private ViewGroup mViewGroup;//用来放百万启航用户视图的容器
    private RecyclerView mRecyclerView_friend;//同店好友
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private ImageView iv_camera;//发表动态
    private RelativeLayout iv_loading;//刷新动态
    private TextView tv_getCoupon;//领取优惠券
    private LinearLayout ll_coupon;//是否显示领取优惠券
    private LinearLayout ll_im_input;//添加评论输入框
    private EditText et_im_input;
    private ScrollView mScrollView;
    private View v_cancel;
    private boolean needRefresh;//是否需要刷新
    /**
     * Starts null when handed to the adapter; the comment handlers later reassign it from
     * adapter.getList() so they edit the rows the adapter actually shows.
     */
    private List<Space> list;//动态列表
    private RVSameGymFriendsAdapter mRVSameGymFriendsAdapter;//同店好友
    private List<TopRankUser> topList;//同店好友排行榜列表
    private BaseListBean<TopRankUser> mBaseListBean;//帅气健身教练
    private BurningUserBO user;//百万启航
    private TextView btn_im_send;//发送
    private LinearLayout ll_more;//更多--娱乐化课程


    //零时保存评论实体类
    private MyComments mMyComments;

    //动态列表
    private FindDynamicList findDynamicList;
    private LVFindDynamicAdapter adapter;
    private ListRefreshPresenter presenter;
    private MarqueeTextView tv_ad;//轮询文字播放


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_find);

        mViewGroup = (ViewGroup) getViewById(R.id.mViewGroup);
        iv_camera = (ImageView) getViewById(R.id.iv_camera);
        iv_loading = (RelativeLayout) getViewById(R.id.iv_loading);
        tv_getCoupon = (TextView) getViewById(R.id.tv_getCoupon);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mRecyclerView_friend = (RecyclerView) getViewById(R.id.mRecyclerView_friend);
        ll_coupon = (LinearLayout) getViewById(R.id.ll_coupon);
        ll_im_input = (LinearLayout) getViewById(R.id.ll_im_input);
        et_im_input = (EditText) getViewById(R.id.et_im_input);
        mScrollView = (ScrollView) getViewById(R.id.mScrollView);
        v_cancel = getViewById(R.id.v_cancel);
        btn_im_send = (TextView) getViewById(R.id.btn_im_send);
        ll_more = (LinearLayout) getViewById(R.id.ll_more);
        tv_ad = (MarqueeTextView) getViewById(R.id.tv_ad);

        // Every click handler here points to this fragment, and onClick tells them apart by view
        // id.
        ll_more.setOnClickListener(this);
        getViewById(R.id.tv_yue).setOnClickListener(this);//约练
        iv_loading.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        btn_im_send.setOnClickListener(this);
        tv_getCoupon.setOnClickListener(this);
    }

    /**
     * Only sets the flag; onResume reads and clears it.
     */
    @Subscribe
    public void onEventMainThread(RoleChangeMSG roleChangeMSG) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon row shows only when the current role is "2" or "3" (compared ignoring case);
        // any other role, including null, hides it.
        if ("2".equalsIgnoreCase(App.role_current) || "3".equalsIgnoreCase(App.role_current)) {
            ll_coupon.setVisibility(View.VISIBLE);
        } else {
            ll_coupon.setVisibility(View.GONE);
        }
        if (needRefresh) {
            needRefresh = false;

        }
        //网络请求
        presenter.doRequest();
        //请求帅气健身教练信息&同店好友
        fitnessCoachTop();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_ad.setScroll(true);
        tv_ad.setTextSpeed(1);
        tv_ad.setTextSize(40);
        tv_ad.setTextColor(getResources().getColor(R.color.text_second));
        tv_ad.setText("发福利啦，猛戳这里领取！！！");

        // The user is read once here and reused by the comment event check and addCommentRefresh.
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // Balanced by unregister in onDestroy; without it the fragment would keep receiving events
        // after being destroyed.
        EventBus.getDefault().register(this);

        //请求帅气健身教练信息&同店好友
        fitnessCoachTop();
        //初始化动态首页列表信息
        initDynamicData();
        //隐藏添加评论框
        hideInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MyComments myComments) {
        // Stored so the later send or delete step and the success handlers know which post and
        // comment they act on.
        this.mMyComments = myComments;
        // If the current user's id matches the event's getByReviewersId (ignoring case), the tap
        // offers deletion; otherwise it opens the reply box.
        if (user.getId().equalsIgnoreCase(mMyComments.getByReviewersId())) {
            //是否删除自己的评论
            showDeleteCommentDialog();

        } else {
            //添加评论
            showInput();
        }
    }

    /**
     * 自己的评论自己删除
     */
    private void showDeleteCommentDialog() {
        // The popup is anchored to iv_camera; only the confirm button sends the delete request,
        // and dismissing it leaves the comment alone.
        CustomDialogPopWindow dialog = new CustomDialogPopWindow(getActivity(), getActivity(), iv_camera, "提示", "是否确定要删除这条评论?");
        dialog.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                delectDynamicComment();
            }
        });
        dialog.showPopwindow();
    }

    //删除自己的评论
    private void delectDynamicComment() {
        // The reply returns to onSuccess under the delete code, which then removes the comment
        // locally.
        NetWork.delectDynamicComment(delectDynamicComment, mMyComments.getDeleteId(), this);
    }


    /**
     * 初始化动态首页数据
     */
    private void initDynamicData() {
        // The adapter is created with the possibly null list; the presenter fills it through the
        // FindDynamicList query for App.gymId.
        adapter = new LVFindDynamicAdapter(getActivity(), list);
        findDynamicList = new FindDynamicList();
        findDynamicList.setGymId(App.gymId);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, getActivity(), findDynamicList);
        presenter.doRequest();
    }

    /**
     * 同店好友
     */
    private void initFriendRecycleView() {
        // With no ranking data the method returns early and any grid already set stays in place.
        if (topList == null || topList.size() == 0) {
            return;
        }
        mRVSameGymFriendsAdapter = new RVSameGymFriendsAdapter(getActivity(), topList);
        // Four columns, so a ranking of six users lays out as one row of four and one of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView_friend.setLayoutManager(layoutManager);
        mRecyclerView_friend.setAdapter(mRVSameGymFriendsAdapter);
    }


    /**
     * 百万启航
     */
    private void initViewGroup() {
        if (mViewGroup != null) {
            // Old children are removed first so repeated calls don't stack duplicate user views.
            mViewGroup.removeAllViews();
        }
        // One params object is shared by every child, each 170 by 250 pixels with a 12 pixel
        // margin on all sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(170, 250);
        params.setMargins(12, 12, 12, 12);
        for (int i = 0; i < topList.size(); i++) {
            BurningUserView view = new BurningUserView(getActivity());
            view.setLayoutParams(params);
            view.setData(topList.get(i));
            mViewGroup.addView(view);
        }
    }


    @Override
    public void onSuccess(int requestCode, Object obj) {
        // Dismisses the spinner opened by startLoading before each request, whatever the request
        // code.
        stopLoading();
        switch (requestCode) {
            case addDynamicComment: {
                addCommentRefresh();
            }
            break;

            case delectDynamicComment: {
                deleteCommentRefresh();
            }
            break;

            case fitnessCoachTop: {
                // Unchecked cast; the ranking reply is expected to be a BaseListBean of
                // TopRankUser whose page data feeds the grid.
                mBaseListBean = (BaseListBean<TopRankUser>) obj;
                topList = mBaseListBean.getPageData();
                initFriendRecycleView();
            }
            break;
        }
    }

    /**
     * 删除评论之后，数据源更新
     */
    private void deleteCommentRefresh() {
        String id = mMyComments.getDeleteId();
        List<Comment> temp;
        list = adapter.getList();
        // getIndex selects the post row in the adapter's list that the comment event came from.
        temp = list.get(mMyComments.getIndex()).getCommentList();
        for (int i = 0; i < temp.size(); i++) {
            // Only the first comment whose id matches the delete id (ignoring case) is removed; if
            // none matches, the list stays as it was.
            if (id.equalsIgnoreCase(temp.get(i).getId())) {
                temp.remove(i);
                break;
            }
        }
        list.get(mMyComments.getIndex()).setCommentList(temp);
        // Pushing the edited list back lets the adapter redraw without a new network request.
        adapter.setList(list);
    }


    /**
     * 添加评论之后，对应数据源更新
     */
    private void addCommentRefresh() {
        // Builds the new comment locally from the event and the cached user instead of reloading
        // the post.
        Comment comment = new Comment();
        comment.setGymId(App.gymId);
        comment.setContent(mMyComments.getContent());
        comment.setByReviewersId(mMyComments.getByReviewersId());
        comment.setByReviewersName(mMyComments.getByReviewersName());
        comment.setUserName(user.getNickName());
        comment.setUserId(user.getId());
        List<Comment> temp;
        list = adapter.getList();
        temp = list.get(mMyComments.getIndex()).getCommentList();
        // A post with no comments yet gets a fresh list, so the first reply can be added.
        if (temp == null) {
            temp = new ArrayList<>();
        }
        // Appended at the end; a post at index 2 with three comments ends with four, the new one
        // last.
        temp.add(comment);
        list.get(mMyComments.getIndex()).setCommentList(temp);
        adapter.setList(list);
    }


    @Override
    public void onError(int requestCode, String errorMsg) {
        // Any failed request, whatever its code, clears the spinner and shows the server's
        // message.
        stopLoading();
        showToast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                Intent intent = new Intent(getActivity(), DynamicActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_loading:
                refreshDynamic();
                break;

            case R.id.tv_getCoupon:
                gotoCoupon();
                break;


            case R.id.v_cancel:
                hideInput();
                break;

            case R.id.btn_im_send:
                publishDynamicComments();
                break;

            case R.id.ll_more:
                startActivity(new Intent(getActivity(), EntertainmentActivity.class));
                break;

            case R.id.tv_yue:
                startActivity(new Intent(getActivity(), SendAllActivity.class));
                break;
        }
    }


    private void gotoCoupon() {
        Intent intent = new Intent(getActivity(), CouponActivity.class);
        // Opens the coupon screen with flag 0 as its only extra.
        intent.putExtra("flag", 0);
        startActivity(intent);
    }

    private void publishDynamicComments() {
        // The box is hidden before validating, so it closes even when the comment is rejected.
        hideInput();
        String content;
        try {
            content = et_im_input.getText().toString();
            // The field is cleared before the empty check, so it ends empty either way.
            et_im_input.setText("");
            // Whitespace only input such as "   " trims to length 0 and is rejected with no
            // request; the text that is sent is not trimmed.
            if (content.trim().toString().length() == 0) {
                showToast("评论不能为空");
                return;
            }
        } catch (Exception e) {
            et_im_input.setText("");
            showToast("评论不能为空");
            return;
        }
        // Content is written into the stored event, which goes to the server and is read again by
        // addCommentRefresh on success.
        startLoading("正在提交评论...");
        mMyComments.setContent(content);
        NetWork.addDynamicComment(addDynamicComment, mMyComments, this);
    }

    /**
     * 健身教练排行榜
     */
    private void fitnessCoachTop() {
        startLoading("加载中...");
        // The two string arguments are sent as given; the reply arrives under the fitnessCoachTop
        // code.
        NetWork.fitnessCoachTop(fitnessCoachTop, "1", "4", this);
    }


    /**
     * 影藏输入框
     */
    private void hideInput() {
        ll_im_input.setVisibility(View.GONE);
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Uses the list's window token because the keyboard belongs to the whole window, not only
        // to the edit text.
        manager.hideSoftInputFromWindow(
                mListView.getWindowToken(), 0); //隐藏键盘

    }

    /**
     * 显示输入框
     */
    private void showInput() {
        ll_im_input.setVisibility(View.VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus moves to the edit text first so the forced keyboard types into it.
        et_im_input.requestFocus();
        inputManager.showSoftInput(et_im_input, InputMethodManager.SHOW_FORCED);
    }

    private void refreshDynamic() {
        startAnim();
        // Posted so the scroll to the top runs after any pending layout of the scroll view.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
        //刷新
        presenter.doRefresh();
    }

    private void startAnim() {
        // The button slides from 400 pixels below back to its place over 2000 ms; the anticipate
        // interpolator first pulls it slightly further away before it moves up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_loading, "translationY",
                400, 0);
        animator.setDuration(2000);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.start();
    }
}

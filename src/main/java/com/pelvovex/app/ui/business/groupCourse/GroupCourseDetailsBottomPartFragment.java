/*
 * Shows the lower part of a group-course details screen: a four-column grid of applicants and a
 * list of comments. Both are filled from one network request for the course id that the host
 * PublishGroupCourseActivity exposes. processLogic builds a comment template from the signed-in
 * user and registers with EventBus, onResume reads the id and loads once, and onSuccess passes the
 * result to initDataToViews. A payment-success or join message appends the current user to the
 * grid locally, while any other GroupCourseMSG text triggers a full reload. The host must be a
 * PublishGroupCourseActivity, since several methods cast getActivity() to it.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGroupCourseCommentAdapter;
import com.pelvovex.app.adapter.recyclerview.RVHeadNameAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.GroupCourseBottomContentBO;
import com.pelvovex.app.bean.GroupCourseComment;
import com.pelvovex.app.bean.LeagueLectureApply;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.GroupCourseMSG;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.pop.CommentInputPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupCourseDetailsBottomPartFragment extends BaseFragment implements View.OnClickListener, DataListener {
    private TextView tv_yibaoming, tv_comment_add;
    private RecyclerView mRecyclerView;
    private ListView mListView;
    private RVHeadNameAdapter mRVHeadNameAdapter;
    private LVGroupCourseCommentAdapter mLVGroupCourseCommentAdapter;
    private List<LeagueLectureApply> list;
    private BurningUserBO bo;
    private GroupCourseBottomContentBO mGroupCourseBottomContentBO;
    private List<GroupCourseComment> comments;
    private GroupCourseComment mGroupCourseComment;
    /**
     * Request code passed to NetWork.leaguecdetailspart and matched in onSuccess to route the
     * response.
     */
    private final int leaguecdetailspart = 200;
    private String id;
    /**
     * Set true after the first onResume, so the automatic load happens at most once. Later reloads
     * come only from GroupCourseMSG events.
     */
    private boolean isLoaded;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_group_course_details_bottom_part);

        tv_comment_add = getViewById(R.id.tv_comment_add);
        tv_yibaoming = getViewById(R.id.tv_yibaoming);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mListView = getViewById(R.id.mListView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // bo must be non-null, because its fields fill both the comment template and the entries
        // that addMe adds.
        bo = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        tv_comment_add.setOnClickListener(this);

        // One shared template is reused for every comment popup. commentId and the course id are
        // overwritten on it before each show rather than building a new object.
        mGroupCourseComment = new GroupCourseComment();
        mGroupCourseComment.setUserurl(bo.getHeadImgUrl());
        mGroupCourseComment.setUserid(bo.getId());
        mGroupCourseComment.setUsername(bo.getNickName());

        // Role "4" always sees the add-comment button. For other roles it stays hidden until a
        // join event or an applyState of "1" reveals it.
        if ("4".equalsIgnoreCase(App.role_current)) {
            tv_comment_add.setVisibility(View.VISIBLE);
        } else {
            tv_comment_add.setVisibility(View.GONE);
        }


        // Paired with unregister in onDestroy, so events are received for the fragment's whole
        // life, not only while it is resumed.
        EventBus.getDefault().register(this);

        initRecycleView();
        initListView();
    }

    private void initListView() {
        // initDataToViews replaces this list with the server's list, and the click handler below
        // reads whichever list the field currently holds.
        comments = new ArrayList<GroupCourseComment>();
        mLVGroupCourseCommentAdapter = new LVGroupCourseCommentAdapter(getActivity(), comments);
        mListView.setAdapter(mLVGroupCourseCommentAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                // Passing the tapped comment's id makes the new comment a reply to it.
                showCommentInputPop(comments.get(position).getId());
            }
        });
    }

    @Subscribe
    public void onEventMainThread(PayStatusMsg msg) {
        // Only the text "success", in any letter case, adds the user. Other payment results are
        // ignored.
        if ("success".equalsIgnoreCase(msg.getMsg())) {
            addMe();
        }
    }

    @Subscribe
    public void onEventMainThread(GroupCourseMSG msg) {
        String msgInside = msg.getMsg();
        if ("joinSuccess".equalsIgnoreCase(msgInside)) {
            addMe();
        } else {
            // Any text other than "joinSuccess" leads to a reload from the server rather than
            // inserting the text itself.
            addMyComments(msgInside);
        }
    }

    private void addMyComments(String msg) {
        leaguecdetailspart();
    }

    private void addMe() {
        LeagueLectureApply mLeagueLectureApply = new LeagueLectureApply();
        mLeagueLectureApply.setUserid(bo.getId());
        mLeagueLectureApply.setUsername(bo.getNickName());
        mLeagueLectureApply.setUserurl(bo.getHeadImgUrl());
        // Appends locally without a server call, and does not check for an existing entry, so each
        // call adds one more head to the grid.
        list.add(mLeagueLectureApply);
        mRVHeadNameAdapter.setList(list);
        tv_comment_add.setVisibility(View.VISIBLE);
        setJoinNumber();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecycleView() {
        // Keeps a list that is already set, so the adapter is built on the current data.
        if (list == null) {
            list = new ArrayList<LeagueLectureApply>();
        }

        mRVHeadNameAdapter = new RVHeadNameAdapter(getActivity(), list);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRVHeadNameAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is read again on every resume, so the comment template always carries the host's
        // current course id.
        PublishGroupCourseActivity activity = (PublishGroupCourseActivity) getActivity();
        this.id = activity.id;
        mGroupCourseComment.setLeaguelectureid(id);
        // If id is still null on the first resume, nothing loads, yet isLoaded still becomes true,
        // so no automatic load follows on later resumes.
        if (!isLoaded && id != null) {
            leaguecdetailspart();
        }
        isLoaded = true;

    }

    private void leaguecdetailspart() {
        startLoading("加载中...");
        NetWork.leaguecdetailspart(leaguecdetailspart, id, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_add:
                showCommentInputPop(null);
                break;
        }
    }

    private void showCommentInputPop(String commentId) {
        // A null id, as sent by the add button, means a top-level comment. A non-null id means a
        // reply.
        mGroupCourseComment.setCommentId(commentId);
        CommentInputPopWindow mCommentInputPopWindow = new CommentInputPopWindow(getActivity(), getActivity(),
                tv_comment_add, mGroupCourseComment);
        mCommentInputPopWindow.showPopwindow();
    }

    private int index;

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        switch (requestCode) {
            case leaguecdetailspart:
                mGroupCourseBottomContentBO = (GroupCourseBottomContentBO) data;
                initDataToViews();
                break;
        }
    }

    private void initDataToViews() {
        // A null or empty applicant list leaves the grid's previous contents in place instead of
        // clearing them.
        if (mGroupCourseBottomContentBO.getListapply() != null && mGroupCourseBottomContentBO.getListapply().size() > 0) {
            list = mGroupCourseBottomContentBO.getListapply();
            mRVHeadNameAdapter.setList(list);
        }

        if (mGroupCourseBottomContentBO.getListcomment() != null && mGroupCourseBottomContentBO.getListcomment().size() > 0) {
            comments = mGroupCourseBottomContentBO.getListcomment();
            mLVGroupCourseCommentAdapter.setList(comments);
            // Runs after setList, so the height is measured from the new rows.
            CommonUtil.setListViewHeightBasedOnChildren(mListView);
        }

        // applyState "1" is treated as already joined: the comment button is shown and the host's
        // ll_button is hidden.
        if ("1".equalsIgnoreCase(mGroupCourseBottomContentBO.getApplyState())) {
            tv_comment_add.setVisibility(View.VISIBLE);
            PublishGroupCourseActivity activity = (PublishGroupCourseActivity) getActivity();
            activity.ll_button.setVisibility(View.GONE);
        }

        setJoinNumber();
    }

    private void setJoinNumber() {
        PublishGroupCourseActivity activity = (PublishGroupCourseActivity) getActivity();
        // getMostnumber must be a numeric string, or Integer.valueOf throws NumberFormatException.
        // For example, 3 applicants and a maximum of "10" give 已报名(3/10).
        int mostnumber = Integer.valueOf(activity.mGroupCourseBO.getMostnumber());
        tv_yibaoming.setText("已报名(" + list.size() + "/" + mostnumber + ")");
    }


    @Override
    public void onError(int requestCode, String e) {
        stopLoading();
        // A failed request only stops the loader and shows the message, so the views keep their
        // earlier contents.
        showToast(e);
    }
}

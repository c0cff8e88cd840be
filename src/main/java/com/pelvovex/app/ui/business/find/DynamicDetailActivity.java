/*
 * Shows one dynamic (a post), loaded by the id passed in the intent, and lets the user follow its
 * author, praise it, collect it, comment on it, view its images, and delete it if it is their own
 * or report it otherwise. Each network call passes a request code and this activity as listener,
 * and onSuccess switches on that code to update the shared space field and the views. The first
 * successful findUserDynamic stores space and runs initSpace, which renders it and attaches the
 * follow, praise, collection and comment listeners. Most handlers read space, so they only work
 * once that first load has finished. Adding or deleting a comment reloads the whole dynamic
 * through the same request code, so initSpace runs again.
 */
package com.pelvovex.app.ui.business.find;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVSpaceDetailCommentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.bean.space.Praise;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.MyComments;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.photo.DynamicPhotoActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.ExpandGridView;
import com.pelvovex.app.widget.PraiseTextView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.DynamicReportPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wujing.cn.library.adapter.DisplayPhotoAdapter;

/**
 * 方法  				RequestCode
 * findUserDynamic:		200;
 * addFollow:			2;
 */
public class DynamicDetailActivity extends BaseActivity implements DataListener, View.OnClickListener {

    /**
     * Request codes handed to NetWork and returned in onSuccess/onError to tell which call
     * finished; they must stay distinct because onSuccess switches on them (deleteDynamic = 9 is
     * declared further down).
     */
    private final int findUserDynamic = 200;
    private final int addFollow = 2;
    private final int addDynamicPraise = 3;
    private final int deleteDynamicPraise = 4;
    private final int addDynamicCollection = 5;
    private final int deleteDynamicCollection = 6;
    private final int addDynamicComment = 7;
    private final int delectDynamicComment = 8;

    /**
     * Dynamic id read from the intent extra "id"; used both to fetch and to delete the dynamic.
     */
    private String id;
    /**
     * Signed-in user, read once in initDataByIntent and compared with the author's id to choose
     * between delete and report.
     */
    private BurningUserBO user;
    /**
     * Loaded dynamic; null until the first findUserDynamic succeeds, then replaced by each reload.
     */
    private Space space;
    private final int deleteDynamic = 9;

    private TextView tv_chat_nickname, tv_delete, tv_chat_content;
    private SimpleDraweeView chat_headImage;
    private ImageView iv_comments, iv_praise_list;
    private EditText et_im_input;
    private TextView btn_im_send;
    private TextView tv_time, tv_focus, tv_address;
    private ImageView iv_praise, iv_collection;
    private PraiseTextView tv_Praise_list;
    private LinearLayout ll_Praise_list, ll_im_input;
    private RecyclerView mRecyclerView;
    private RVSpaceDetailCommentAdapter adapter;
    private ExpandGridView chat_ExpandGridView;
    /**
     * Fragment found in the layout; initSpace hands it the author's user id.
     */
    private RecommendDynamicFragment mRecommendDynamicFragment;
    private View v_cancel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the address, cancel, delete and send clicks are wired here; the rest wait for
        // setListener after the dynamic has loaded.
        setContentView(R.layout.activity_dynamic_detail);
        setWhiteStatusFullStatus();
        tv_chat_nickname = (TextView) findViewById(R.id.tv_chat_nickname);
        tv_chat_content = (TextView) findViewById(R.id.tv_chat_content);
        chat_headImage = (SimpleDraweeView) findViewById(R.id.chat_headImage);
        iv_comments = (ImageView) findViewById(R.id.iv_comments);
        v_cancel = findViewById(R.id.v_cancel);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        iv_praise_list = (ImageView) findViewById(R.id.iv_praise_list);
        et_im_input = (EditText) findViewById(R.id.et_im_input);
        btn_im_send = (TextView) findViewById(R.id.btn_im_send);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        tv_Praise_list = (PraiseTextView) findViewById(R.id.tv_Praise_list);
        ll_Praise_list = (LinearLayout) findViewById(R.id.ll_Praise_list);
        ll_im_input = (LinearLayout) findViewById(R.id.ll_im_input);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        chat_ExpandGridView = (ExpandGridView) findViewById(R.id.chat_ExpandGridView);
        mRecommendDynamicFragment = (RecommendDynamicFragment) getSupportFragmentManager().findFragmentById(R.id.mRecommendDynamicFragment);
        tv_address.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        btn_im_send.setOnClickListener(this);
        iv_praise_list.setVisibility(View.GONE);
        // Praise avatars are drawn within a 40 by 40 bounds rect.
        tv_Praise_list.setIconSize(new Rect(0, 0, 40, 40));
        // Tapping an entry in the praise list opens that user's member page; taps elsewhere are
        // only logged.
        tv_Praise_list.setonPraiseListener(new PraiseTextView.onPraiseClickListener() {
            @Override
            public void onClick(int position, Praise mPraiseInfo) {
                LUtil.e("mPraiseInfo:" + mPraiseInfo);
                gotoHome(position);
            }

            @Override
            public void onOtherClick() {
                LUtil.e("onOtherClick");
            }
        });
    }

    /**
     * The position indexes space's praise list, which is the same list handed to
     * tv_Praise_list.setData, so positions line up.
     */
    private void gotoHome(int position) {
        Praise praise = space.getPraiseList().get(position);
        Intent intent = new Intent(this, MemberDetailActivity.class);
        intent.putExtra("id", praise.getUserId());
        startActivity(intent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
    }

    /**
     * Starts the only chain that fills space; every later action depends on it.
     */
    private void initDataByIntent() {
        id = getIntent().getStringExtra("id");
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        findUserDynamic();
    }

    private void findUserDynamic() {
        // The loading overlay shown here is dismissed by onSuccess or onError.
        startLoading("正在加载...");
        NetWork.findUserDynamic(findUserDynamic, id, this);
    }

    /**
     * Runs after every successful findUserDynamic, including the reloads after comment changes, so
     * it must be able to re-render from scratch.
     */
    private void initSpace() {
        mRecommendDynamicFragment.setId(space.getUserId());
        tv_delete.setVisibility(View.VISIBLE);
        // Ids are compared ignoring case; the author sees "删除" (delete) and others see "举报"
        // (report), and doBeforeOperate later branches on this label.
        if (user.getId().equalsIgnoreCase(space.getUserId())) {
            tv_delete.setText("删除");
        } else {
            tv_delete.setText("举报");
        }

        tv_chat_nickname.setText(space.getUserName());
        tv_chat_content.setText(space.getContent());
        tv_time.setText(space.getCreateDate());
        tv_address.setText(space.getPosition());
        chat_headImage.setImageURI(space.getHeadImgUrl());
        setNineImageFragment(chat_ExpandGridView, space);
        // A null praise list leaves whatever the praise view already showed.
        if (space.getPraiseList() != null) {
            tv_Praise_list.setData(space.getPraiseList());
        }
        initRecycleView();
        // Flags are strings where "0" means not followed, praised or collected; any other value is
        // treated as set.
        if ("0".equalsIgnoreCase(space.getFollowFlag())) {
            tv_focus.setText("+关注");
            tv_focus.setTextColor(getResources().getColor(R.color.main_color));
            tv_focus.setBackground(getResources().getDrawable(R.drawable.bg_line_main));
        } else {
            tv_focus.setText("已关注");
            tv_focus.setTextColor(getResources().getColor(R.color.text_third));
            tv_focus.setBackground(getResources().getDrawable(R.drawable.bg_line_grey));
        }
        if ("0".equalsIgnoreCase(space.getPraiseFlag())) {
            iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray);
        } else {
            iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray_solid);
        }
        if ("0".equalsIgnoreCase(space.getCollectionFlag())) {
            iv_collection.setBackgroundResource(R.mipmap.ic_commets_collection_gray);
        } else {
            iv_collection.setBackgroundResource(R.mipmap.ic_commets_collection_gray_solid);
        }
        // Safe to repeat on each reload because setOnClickListener replaces the previous listener
        // rather than adding one.
        setListener();
    }

    private void setListener() {
        tv_focus.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_comments.setOnClickListener(this);
        // The avatar opens the author's chat detail page, while praise entries open the member
        // page.
        chat_headImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(DynamicDetailActivity.this, ChatUserDetailActivity.class);
                intent.putExtra("id", space.getUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * A new adapter is built over the fresh comment list on every reload; a one-column vertical
     * GridLayoutManager lays the comments out as a plain list.
     */
    private void initRecycleView() {
        adapter = new RVSpaceDetailCommentAdapter(this, space.getCommentList());
        GridLayoutManager layout = new GridLayoutManager(this, 1);
        layout.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        adapter.setIndex(0);
        mRecyclerView.setAdapter(adapter);
    }

    private void setNineImageFragment(ExpandGridView view, Space space) {
        // A null or empty url string hides the image grid.
        if (space.getUrl() == null || space.getUrl().length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            final List<String> images = new ArrayList<>();
            // The url field is comma-separated and empty segments are dropped, so "a,,b," yields
            // [a, b].
            String[] url = space.getUrl().split(",");
            for (int i = 0; i < url.length; i++) {
                if (url[i] != null && url[i].length() > 0) {
                    images.add(url[i]);
                }
            }
            DisplayPhotoAdapter displayPhotoAdapter = new DisplayPhotoAdapter(this);
            // For three or more images the grid has 3 columns. Otherwise the column count is
            // the image count, so "a,b" gives 2 columns.
            displayPhotoAdapter.setColumnNum(images.size() > 2 ? 3 : images.size());
            displayPhotoAdapter.setPhotoList(images, view);
            displayPhotoAdapter.setIsClick(false);
            displayPhotoAdapter.setBackTitle("返回");
            displayPhotoAdapter.setMainBackgroud(ContextCompat.getColor(this, R.color.main_color));
            displayPhotoAdapter.setPlaceHolder(R.mipmap.bg_ad_default);
            displayPhotoAdapter.setStatusColour(ContextCompat.getColor(this, R.color.main_color));
            displayPhotoAdapter.setTitle("图片详情");
            displayPhotoAdapter.setBackColour(ContextCompat.getColor(this, R.color.white));
            displayPhotoAdapter.setTitleColour(ContextCompat.getColor(this, R.color.white));
            view.setAdapter(displayPhotoAdapter);
            // On tap, every image is wrapped with a "position/total" title (three images give
            // "1/3", "2/3", "3/3") and the tapped index is sent as "current".
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        List<PhotoImageBO> list = new ArrayList<>();
                        for (int j = 0; j < images.size(); j++) {
                            PhotoImageBO bo = new PhotoImageBO();
                            bo.setUrl(images.get(j));
                            bo.setTitle((j + 1) + "/" + images.size());
                            list.add(bo);
                        }
                        Intent intent = new Intent(DynamicDetailActivity.this, DynamicPhotoActivity.class);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("current", i);
                        intent.putExtra("id", space.getId());
                        // Null praise or comment lists are sent as a count of 0.
                        intent.putExtra("praiseNum", space.getPraiseList() == null ? 0 : space.getPraiseList().size());
                        intent.putExtra("commentNum", space.getCommentList() == null ? 0 : space.getCommentList().size());
                        intent.putExtra("content", space.getContent());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Flags and views change only in onSuccess, so a failed call leaves the screen as it was apart
     * from the toast.
     */
    @Override
    public void onError(int requestCode, String info) {
        stopLoading();
        showToast(info);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_cancel:
                hideInput();
                break;

            case R.id.tv_focus:
                doFocusByText();
                break;
            case R.id.iv_praise:
                praiseByFlag();
                break;
            case R.id.iv_collection:
                collectByFlag();
                break;
            case R.id.iv_comments:
                // The comment icon starts a top-level comment, so the target reviewer's id and
                // name are null.
                setMyCommentData(null, null);
                break;
            case R.id.tv_delete:
                doBeforeOperate((TextView) view);
                break;
            case R.id.tv_address:
                // The address opens the gym page only when the dynamic has loaded and carries a
                // gym id.
                if (space != null && space.getSiteGymId() != null) {
                    jump(GymDetailActivity.class, "id", space.getSiteGymId());
                }
                break;
            case R.id.btn_im_send:
                publishDynamicComments();
                break;
        }
    }

    /**
     * Chooses the action from the label initSpace set, not by comparing ids again.
     */
    private void doBeforeOperate(TextView mTextView) {
        if ("删除".equalsIgnoreCase(mTextView.getText().toString())) {
            gotoDelete(mTextView);
        } else {
            gotoReport(mTextView);
        }
    }

    private void gotoReport(TextView mTextView) {
        // The popup takes the dynamic's id and handles the report flow itself.
        DynamicReportPopWindow popWindow = new DynamicReportPopWindow(this, this, mTextView, space.getId());
        popWindow.showPopwindow();
    }

    /**
     * Nothing is sent until the user confirms in the dialog.
     */
    private void gotoDelete(View view) {
        CustomDialogPopWindow popWindow = new CustomDialogPopWindow(this, this, view, "提示", "是否确认删除这条动态?");
        popWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                doDeleteRequest();
            }
        });
        popWindow.showPopwindow();
    }

    private void doDeleteRequest() {
        startLoading("正在提交...");
        // Uses the intent id; on success onSuccess shows a toast and closes the activity.
        NetWork.deleteDynamic(deleteDynamic, id, this);
    }


    /**
     * Hides the keyboard and clears the field before validating, so rejected input is not kept.
     */
    private void publishDynamicComments() {
        String mComments;
        hideInput();
        try {
            mComments = et_im_input.getText().toString();
            et_im_input.setText("");
            // Only the emptiness check uses the trimmed text; the untrimmed text is what gets
            // sent. For example, "  " trims to "" and is rejected with a toast.
            String str = mComments.trim().toString();
            if (str.length() == 0) {
                showToast("评论不能为空");
                return;
            }
        } catch (Exception e) {
            et_im_input.setText("");
            showToast("评论不能为空");
            return;
        }
        startLoading("正在提交评论...");
        // mMyComments must already exist; setMyCommentData creates it before the input bar is
        // shown.
        mMyComments.setContent(mComments);
        NetWork.addDynamicComment(addDynamicComment, mMyComments, this);
    }

    /**
     * Draft comment holding the dynamic id and an optional target reviewer; it is rebuilt on each
     * setMyCommentData and gets its content only at send time.
     */
    private MyComments mMyComments;

    /**
     * A reply passes the target reviewer's id and name; a top-level comment passes null for both.
     * It reads space.getId(), so the dynamic must be loaded.
     */
    public void setMyCommentData(String ByReviewersId, String ByReviewersName) {
        mMyComments = new MyComments();
        mMyComments.setDynamicId(space.getId());
        mMyComments.setByReviewersId(ByReviewersId);
        mMyComments.setByReviewersName(ByReviewersName);
        showInput();
    }

    /**
     * Shows no loading overlay; on success onSuccess reloads the dynamic through commentRefresh.
     */
    public void deleteComment(String deCommentId) {
        NetWork.delectDynamicComment(delectDynamicComment, deCommentId, this);
    }

    /**
     * "1" means already collected, so the tap removes the collection; any other value adds it.
     */
    private void collectByFlag() {
        if ("1".equalsIgnoreCase(space.getCollectionFlag())) {
            deleteDynamicCollection();
        } else {
            addDynamicCollection();
        }
    }

    /**
     * Same toggle rule as collections: "1" removes the praise, anything else adds it.
     */
    private void praiseByFlag() {
        if ("1".equalsIgnoreCase(space.getPraiseFlag())) {
            deleteDynamicPraise();
        } else {
            addDynamicPraise();
        }
    }


    /**
     * Decided by the button label; once it reads "已关注" (followed), taps do nothing, so there is no
     * unfollow path here.
     */
    private void doFocusByText() {
        if (!"已关注".equalsIgnoreCase(tv_focus.getText().toString())) {
            addFocus();
        }
    }

    private void addFocus() {
        NetWork.addFollow(addFollow, space.getUserId(), this);
    }

    private void addDynamicPraise() {
        NetWork.addDynamicPraise(addDynamicPraise, space.getId(), this);
    }

    private void deleteDynamicPraise() {
        NetWork.deleteDynamicPraise(deleteDynamicPraise, space.getId(), this);
    }

    private void addDynamicCollection() {
        NetWork.addDynamicCollection(addDynamicCollection, space.getId(), this);
    }

    private void deleteDynamicCollection() {
        NetWork.deleteDynamicCollection(deleteDynamicCollection, space.getId(), this);
    }


    /**
     * Updates the list locally instead of reloading, removing every entry whose user id matches
     * the current user (ignoring case), duplicates included.
     */
    private void deletePraiseData() {
        List<Praise> PraiseList = space.getPraiseList();
        if (PraiseList == null) {
            return;
        }
        BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Iterator<Praise> iterator = PraiseList.iterator();
        while (iterator.hasNext()) {
            Praise mPraise = iterator.next();
            if (mPraise.getUserId().equalsIgnoreCase(user.getId())) {
                iterator.remove();
            }
        }
        space.setPraiseList(PraiseList);
        // onSuccess has already set the flag to "0", so this picks the outline icon.
        if ("0".equalsIgnoreCase(space.getPraiseFlag())) {
            iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray);
        } else {
            iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray_solid);
        }
        if (space.getPraiseList() != null) {
            tv_Praise_list.setData(space.getPraiseList());
        }
    }

    /**
     * Appends a local Praise carrying only the current user's id and nickname; a null list is
     * replaced by a new one so the first praise still shows.
     */
    private void addPraiseData() {
        List<Praise> PraiseList = space.getPraiseList();
        if (PraiseList == null) {
            PraiseList = new ArrayList<>();
        }
        BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Praise mPraise = new Praise();
        mPraise.setUserId(user.getId());
        mPraise.setUserName(user.getNickName());
        PraiseList.add(mPraise);
        space.setPraiseList(PraiseList);
        // onSuccess has already set the flag to "1", so this picks the solid icon.
        if ("0".equalsIgnoreCase(space.getPraiseFlag())) {
            iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray);
        } else {
            iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray_solid);
        }
        if (space.getPraiseList() != null) {
            tv_Praise_list.setData(space.getPraiseList());
        }
    }

    @Override
    public void onSuccess(int RequestNum, Object object) {
        // Runs for every code, including calls that never showed the overlay.
        stopLoading();
        switch (RequestNum) {
            case findUserDynamic:
                // The result object for this code is expected to be a Space; the cast fails
                // otherwise.
                space = (Space) object;
                initSpace();
                break;
            case addFollow:
                tv_focus.setText("已关注");
                tv_focus.setTextColor(getResources().getColor(R.color.text_third));
                tv_focus.setBackground(getResources().getDrawable(R.drawable.bg_line_grey));
                break;
            case addDynamicPraise:
                // The flag is set before addPraiseData because that method picks the icon from the
                // flag.
                space.setPraiseFlag("1");
                addPraiseData();
                break;
            case deleteDynamicPraise:
                space.setPraiseFlag("0");
                deletePraiseData();
                break;
            case addDynamicCollection:
                space.setCollectionFlag("1");
                iv_collection.setBackgroundResource(R.mipmap.ic_commets_collection_gray_solid);
                break;
            case deleteDynamicCollection:
                space.setCollectionFlag("0");
                iv_collection.setBackgroundResource(R.mipmap.ic_commets_collection_gray);
                break;
            // Both comment actions refresh by refetching the whole dynamic, which re-runs
            // initSpace and rebuilds the comment adapter.
            case addDynamicComment:
                commentRefresh();
                break;
            case delectDynamicComment:
                commentRefresh();
                break;
            case deleteDynamic:
                showToast("删除成功");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Same request as findUserDynamic but without showing the loading overlay.
     */
    private void commentRefresh() {
        NetWork.findUserDynamic(findUserDynamic, id, this);
    }

    private void hideInput() {
        // The field is made unfocusable as well as hidden so it cannot regain focus while the bar
        // is gone.
        ll_im_input.setVisibility(View.GONE);
        et_im_input.setFocusable(false);
        et_im_input.setFocusableInTouchMode(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_im_input.getWindowToken(), 0);
    }

    /**
     * Focus is requested before showSoftInput because the keyboard attaches to the focused view.
     */
    private void showInput() {
        ll_im_input.setVisibility(View.VISIBLE);
        et_im_input.setFocusable(true);
        et_im_input.setFocusableInTouchMode(true);
        et_im_input.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_im_input, InputMethodManager.RESULT_SHOWN);
    }
}

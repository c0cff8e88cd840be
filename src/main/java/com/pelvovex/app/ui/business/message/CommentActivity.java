package com.pelvovex.app.ui.business.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCommentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MessageCountBO;
import com.pelvovex.app.bean.space.Comment;
import com.pelvovex.app.entity.MyComments;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindDynamicCommentList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.RedPointView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private final int addDynamicComment = 200;

    private LinearLayout ll_im_input;
    private EditText et_im_input;
    private TextView btn_im_send;
    private BGARefreshLayout mBGARefreshLayout;
    private RedPointView tv_focused, tv_unfocused;
    private ListView mListView;
    private int flag;

    private FindDynamicCommentList mBaseListNet;
    private LVCommentAdapter mLVCommentAdapter;
    private ListRefreshPresenter presenter;
    private MyComments mMyComments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        setWhiteStatusFullStatus();
        ll_im_input = getViewById(R.id.ll_im_input);
        et_im_input = getViewById(R.id.et_im_input);
        mListView = getViewById(R.id.mListView);
        tv_focused = (RedPointView) getViewById(R.id.tv_focused);
        tv_unfocused =(RedPointView) getViewById(R.id.tv_unfocused);
        btn_im_send = getViewById(R.id.btn_im_send);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_focused.setOnClickListener(this);
        btn_im_send.setOnClickListener(this);
        tv_unfocused.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initListView must come first, because setFocusedData uses mBaseListNet and presenter,
        // which it creates. flag is 0 at that point, and setFocusedData then switches the list to
        // flag 1.
        initListView();
        setFocusedData();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(MessageCountBO mMessageCountBO) {
        // Null events are ignored. Otherwise both tab badges take the unread counts.
        if (mMessageCountBO!=null){
            tv_focused.setNum(mMessageCountBO.getAttentionUnread());
            tv_unfocused.setNum(mMessageCountBO.getNotAttentionUnread());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the keyboard closed when returning to this screen. mListView is used only for its
        // window token.
        hideInput();
    }

    private void initListView() {
        mLVCommentAdapter = new LVCommentAdapter(this, null);
        mBaseListNet = new FindDynamicCommentList();
        mBaseListNet.setFlag(flag);
        presenter = new ListRefreshPresenter<Comment>(mBGARefreshLayout, mListView, mLVCommentAdapter, this, mBaseListNet);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap here sets mMyComments, and publishDynamicComments relies on it being
                // non-null.
                Comment mComment = mLVCommentAdapter.getList().get(position);
                mMyComments = new MyComments();
                mMyComments.setByReviewersName(mComment.getUserName());
                mMyComments.setByReviewersId(mComment.getUserId());
                mMyComments.setDynamicId(mComment.getDynamic());
                setInput();

            }
        });
    }

    private void setInput() {
        // Tapping any row toggles the input bar. A second tap hides it even though the reply
        // target has already been replaced.
        ll_im_input.setVisibility(ll_im_input.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (ll_im_input.getVisibility() == View.VISIBLE) {
            showInput();
        } else {
            hideInput();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mListView.getWindowToken(), 0);
    }

    //显示软键盘
    private void showInput() {
        et_im_input.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_im_input, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_focused:
                setFocusedData();
                break;
            case R.id.tv_unfocused:
                setUnfocused();
                break;
            case R.id.btn_im_send:
                publishDynamicComments();
                break;
        }
    }

    /**
     * 关注的数据
     */
    private void setFocusedData() {
        tv_focused.setSelected(true);
        tv_unfocused.setSelected(false);
        // 1 selects the followed tab and 0 the other. The same value goes to commentSignCancel and
        // to the list query.
        flag = 1;
        commentSignCancel();
        mBaseListNet.setFlag(flag);
        presenter.setBaseListNet(mBaseListNet);
    }

    /**
     * 未关注设置
     */
    private void setUnfocused() {
        tv_focused.setSelected(false);
        tv_unfocused.setSelected(true);
        flag = 0;
        commentSignCancel();
        mBaseListNet.setFlag(flag);
        presenter.setBaseListNet(mBaseListNet);
    }

    /**
     * 取消标识
     */
    private void commentSignCancel() {
        // Reuses code 200 but has its own empty listener. The reply never reaches this activity's
        // onSuccess, and failures are ignored.
        NetWork.commentSignCancel(addDynamicComment, flag+"",new DataListener() {
            @Override
            public void onSuccess(int REQUEST_CODE, Object pData) {}
            @Override
            public void onError(int REQUEST_CODE, String pMessage) {}
        });
    }

    /**
     * 发表评论
     */
    private void publishDynamicComments() {
        hideInput();
        String inputMessage = "";
        try {
            inputMessage = et_im_input.getText().toString();
            // The field is cleared before validation, so rejected text is lost too.
            // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
            et_im_input.setText("");
            if (inputMessage.trim().toString().length() == 0) {
                showToast("评论不能为空");
                return;
            }
        } catch (Exception e) {
            et_im_input.setText("");
            showToast("评论不能为空");
            return;
        }
        startLoading("正在提交评论...");
        mMyComments.setContent(inputMessage);
        NetWork.addDynamicComment(addDynamicComment, mMyComments, this);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object pData) {
        // Only the comment post reports here, and the list is not reloaded after a reply.
        stopLoading();
        showToast("回复成功");
    }

    @Override
    public void onError(int REQUEST_CODE, String pMessage) {
        stopLoading();
        showToast(pMessage);
    }
}

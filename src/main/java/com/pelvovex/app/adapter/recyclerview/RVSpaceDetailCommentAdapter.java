/*
 * Binds the same comment rows as RVSpaceCommentAdapter, but a tap on the text depends on who wrote
 * the comment. The adapter compares the logged-in user's id, read from GlobalManager, with the
 * comment's author. For the user's own comment it shows a confirmation popup, whose ensure button
 * asks the host DynamicDetailActivity to delete it. For anyone else's comment it passes the
 * author's id and name to that activity's setMyCommentData. Both paths cast the context, so the
 * adapter must be built with a DynamicDetailActivity. A tap on a name opens ChatUserDetailActivity
 * with only the "id" extra.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Comment;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.find.DynamicDetailActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

public class RVSpaceDetailCommentAdapter extends RecyclerView.Adapter<RVSpaceDetailCommentAdapter.HolderView> {

    private Context context;
    private List<Comment> list;
    private LayoutInflater mInflater;
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public RVSpaceDetailCommentAdapter(Context context, List<Comment> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_fromNick, tv_targetNick, tv_chat_content, tv_place;
        LinearLayout mLinearLayout;

        public HolderView(View arg0) {
            super(arg0);
        }

    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup arg0, int arg1) {

        View view = mInflater.inflate(R.layout.item_space_comment, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_fromNick = (TextView) view.findViewById(R.id.tv_fromNick);
        holderView.tv_targetNick = (TextView) view.findViewById(R.id.tv_targetNick);
        holderView.tv_chat_content = (TextView) view.findViewById(R.id.tv_chat_content);
        holderView.mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
        holderView.tv_place = (TextView) view.findViewById(R.id.tv_place);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holderView, final int position) {

        final Comment comment = list.get(position);
        //设置数据
        holderView.tv_fromNick.setText(comment.getUserName());
        holderView.tv_targetNick.setText(comment.getByReviewersName());
        holderView.tv_chat_content.setText(":" + comment.getContent());
        // Set in both branches so that a recycled holder does not keep the previous row's
        // visibility.
        if (comment.getByReviewersId() == null) {
            holderView.tv_place.setVisibility(View.GONE);
        } else {
            holderView.tv_place.setVisibility(View.VISIBLE);
        }
        holderView.tv_chat_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommentOperate(position, v);
            }
        });
        holderView.tv_fromNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(comment.getUserId());
            }
        });
        holderView.tv_targetNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage(comment.getByReviewersId());
            }
        });

    }

    private void gotoHomePage(String id) {
        Intent it = new Intent(context, ChatUserDetailActivity.class);
        it.putExtra("id", id);
        context.startActivity(it);
    }

    private void doCommentOperate(int index, View v) {
        // The chain needs a user to be logged in, and equalsIgnoreCase is called on myid, so myid
        // must not be null.
        String myid = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId();
        Comment comment = list.get(index);
        // The match ignores case, and a null author id never matches, so such comments go to the
        // reply branch.
        if (myid.equalsIgnoreCase(comment.getUserId())) {//自己评论的
            showDialog(comment.getId(), v);
        } else {
            ((DynamicDetailActivity) context).setMyCommentData(comment.getUserId(), comment.getUserName());
        }
    }

    private void showDialog(final String id, View view) {
        // The same context is passed once as a plain Context and once cast to the activity. The
        // title and message ask the user to confirm deleting the comment.
        CustomDialogPopWindow dialogPopWindow = new CustomDialogPopWindow(context, (DynamicDetailActivity) context, view, "提示", "是否确认删除评论？");
        // Only the ensure button deletes anything; closing the popup any other way does nothing
        // here.
        dialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                ((DynamicDetailActivity) context).deleteComment(id);
            }
        });
        dialogPopWindow.showPopwindow();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

}

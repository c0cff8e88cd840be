/*
 * Turns a list of comments into rows that show the commenter's name, an optional target name and
 * the comment text, and routes three kinds of taps. A tap on the text builds a MyComments event
 * and posts it on the default EventBus. The event carries the adapter's index and the tapped
 * comment's author, dynamic id and comment id. A tap on either name opens ChatUserDetailActivity
 * for that user, with the current role as "type". The index is 0 until setIndex is called.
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

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Comment;
import com.pelvovex.app.entity.MyComments;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RVSpaceCommentAdapter extends RecyclerView.Adapter<RVSpaceCommentAdapter.HolderView> {

    private Context context;
    private List<Comment> list;
    private LayoutInflater mInflater;
    /**
     * Read when the text is tapped, not when the row is bound, so a later setIndex also changes
     * the events sent from rows already on screen.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public RVSpaceCommentAdapter(Context context, List<Comment> list) {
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

        // With a null parent, the layout_ attributes on the root of item_space_comment are not
        // applied to the row.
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
    public void onBindViewHolder(HolderView holderView, int position) {
        // Held in a final local so that the three click listeners act on the comment bound here.
        final Comment comment = list.get(position);
        //设置数据
        holderView.tv_fromNick.setText(comment.getUserName());
        holderView.tv_targetNick.setText(comment.getByReviewersName());
        // The ":" goes before the text, so an empty comment shows ":" and a null one shows ":null"
        // through string concatenation.
        holderView.tv_chat_content.setText(":" + comment.getContent());
        // Visibility is set in both branches because recycled holders keep whatever the previous
        // row left.
        if (comment.getByReviewersId() == null) {
            holderView.tv_place.setVisibility(View.GONE);
        } else {
            holderView.tv_place.setVisibility(View.VISIBLE);
        }
        holderView.tv_chat_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped comment's author goes into the event's byReviewers fields, and the
                // comment's own id goes into deleteId.
                MyComments comments = new MyComments();
                comments.setIndex(index);
                comments.setByReviewersId(comment.getUserId());
                comments.setDynamicId(comment.getDynamic());
                comments.setDeleteId(comment.getId());
                comments.setByReviewersName(comment.getUserName());
                EventBus.getDefault().post(comments);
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
                // The target id can be null here, since rows without one still get this listener,
                // and the "id" extra is then null.
                gotoHomePage(comment.getByReviewersId());
            }
        });

    }

    private void gotoHomePage(String id) {
        Intent it = new Intent(context, ChatUserDetailActivity.class);
        it.putExtra("id", id);
        // Unlike the detail adapter, this passes the current role as a "type" extra.
        it.putExtra("type", Integer.valueOf(App.role_current));
        context.startActivity(it);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

}

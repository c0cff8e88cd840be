/*
 * Builds Space rows from item_space, with holder fields for an avatar, nickname, content, image
 * grid and a nested comment list. Binding sets nothing, so each row shows the layout as inflated,
 * and the row count follows the list size with null treated as empty. initRecycleView sets up a
 * nested comment list for a given post.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.widget.ExpandGridView;

import java.util.List;

public class RVSpaceAdapter extends RecyclerView.Adapter<RVSpaceAdapter.HolderView> {

    private List<Space> list;
    private LayoutInflater mInflater;
    private Context context;

    public RVSpaceAdapter(Context context, List<Space> list){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_space, null, false);
        HolderView holderView = new HolderView(view);
        // Each holder looks up its own child views once here, so binding would not need repeated
        // findViewById calls.
        holderView.mRecyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
        holderView.chat_headImage = (SimpleDraweeView)view.findViewById(R.id.chat_headImage);
        holderView.tv_chat_content = (TextView)view.findViewById(R.id.tv_chat_content);
        holderView.tv_chat_nickname = (TextView)view.findViewById(R.id.tv_chat_nickname);
        holderView.chat_ExpandGridView = (ExpandGridView) view.findViewById(R.id.chat_ExpandGridView);

        return holderView;
    }

    /**
     * A one-column GridLayoutManager lays the comments out like a vertical list. A new
     * RVSpaceCommentAdapter is built on every call over the post's comment list.
     */
    private void initRecycleView(RecyclerView mRecyclerView,Space space){
        RVSpaceCommentAdapter mRVSpaceCommentAdapter = new RVSpaceCommentAdapter(context, space.getCommentList());
        GridLayoutManager manager = new GridLayoutManager(context,1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mRVSpaceCommentAdapter);
    }

    /**
     * Binding does nothing, so the holder's views keep their inflated content.
     */
    @Override
    public void onBindViewHolder(HolderView holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    private void setNineImageFragment(ExpandGridView mNineGridView, Space space) {
    }

    /**
     * The fields are assigned in onCreateViewHolder.
     */
    public class HolderView extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;

        SimpleDraweeView chat_headImage;
        TextView tv_chat_content;
        TextView tv_chat_nickname;
        ExpandGridView chat_ExpandGridView;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

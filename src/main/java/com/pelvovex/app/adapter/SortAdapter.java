/*
 * Shows contacts in a RecyclerView with a letter header above the first contact of each initial,
 * an optional row-click callback, and an avatar click that opens that user's chat detail screen. A
 * row's section is its upper-cased first letter. The header appears only on the first row holding
 * that letter, so rows must be sorted by letters for each letter to get a single header.
 * updateList replaces the data and redraws every row.
 */
package com.pelvovex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.ContactBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private List<ContactBO> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    private Context mContext;

    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public SortAdapter(Context context, List<ContactBO> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data ;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTag = (TextView) view.findViewById(R.id.tag);
        holder.tvName = (TextView) view.findViewById(R.id.name);
        holder.chat_headImage = (SimpleDraweeView) view.findViewById(R.id.chat_headImage);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // With letters "a", "A", "b", both "a" and "A" map to section 'A', so rows 0 and 2 show
        // tags and row 1 hides its tag. The GONE branch is needed because holders are recycled and
        // may still show an earlier row's tag.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        // A row click listener is attached only if one was registered before this bind, and it
        // reports the position captured at bind time.
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
        holder.tvName.setText(mData.get(position).getUserName());
        holder.chat_headImage.setImageURI(mData.get(position).getUserHeadImgUrl());
        // The avatar has its own listener, so tapping it opens the user's detail screen instead of
        // the row callback.
        holder.chat_headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome(mData.get(position).getUserId());
            }
        });
    }

    /**
     * Sends the user id under the "id" extra key.
     */
    private void gotoHome(String userId){
        Intent intent = new Intent(mContext, ChatUserDetailActivity.class);
        intent.putExtra("id", userId);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTag;
        SimpleDraweeView chat_headImage;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void updateList(List<ContactBO> list)
    {
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position){
        return mData.get(position);
    }

    /**
     * The section is the char code of the upper-cased first letter. An empty letters
     * string throws here.
     */
    public int getSectionForPosition(int position)
    {
        return mData.get(position).getLetters().toUpperCase().charAt(0);
    }

    /**
     * Scans from the top and returns the first index whose upper-cased first letter equals
     * section, or -1 if there is none. Every bind runs this scan, so binding cost grows with the
     * list size.
     */
    public int getPositionForSection(int section)
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section)
            {
                return i;
            }
        }
        return -1;
    }

}

/*
 * Backs a list of collected posts, binding each post's publisher avatar, name, text, time and a
 * strip of thumbnails into a recycled row, with a check box per row for picking posts to delete.
 * The host turns the check boxes on or off with setDeleting and can mark every item at once
 * through setFlag. Tapping a row's check box flips that item's own flag between 1 and 0 and asks
 * the hosting CollectionActivity to refresh. Selection state lives on the DynamicCollection
 * objects themselves, so the host reads it back through getList.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.DynamicCollection;
import com.pelvovex.app.ui.business.message.CollectionActivity;
import com.pelvovex.app.widget.TribeAvatar;

import java.util.List;

public class LVCollectionAdapter extends BaseAdapter<DynamicCollection> {
    private Context context;
    private List<DynamicCollection> list;
    private boolean isDeleting;
    /**
     * Bulk-selection mode, starting at 2; after setFlag pushes 0 or 1 onto the items, setAllState
     * leaves it at 3.
     */
    private int flag=2;

    public LVCollectionAdapter(Context context, List<DynamicCollection> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Redraws every row so that all the check boxes appear or disappear together.
     */
    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
        notifyDataSetChanged();
    }

    /**
     * Only 1 and 0 are written onto every item; any other value is just stored, and the list is
     * redrawn in every case.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        if (flag==1){
            setAllState(flag);
        }else if(flag==0){
            setAllState(flag);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<DynamicCollection> getList() {
        return list;
    }

    @Override
    public void setList(List<DynamicCollection> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder;
        // A recycled row already carries its ViewHold in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection, null);
            holder = new ViewHold();
            holder.chat_headImage = (SimpleDraweeView) convertView.findViewById(R.id.chat_headImage);
            holder.mTribeAvatar = (TribeAvatar) convertView.findViewById(R.id.mTribeAvatar);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        DynamicCollection collection = list.get(position);
        holder.chat_headImage.setImageURI(collection.getPublisherHeadImgUrl());
        holder.tv_content.setText(collection.getContent());
        holder.tv_time.setText(collection.getCreateDate());
        holder.tv_nick.setText(collection.getPublisherUserName());
        // Must run on every bind, because a recycled row still holds the previous post's
        // thumbnails.
        setNineImage(holder.mTribeAvatar, position);
        if (isDeleting) {
            holder.iv_check.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that the click acts on this row's position and
        // not on the position the view was first built for.
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag==1){
                    flag=2;
                }
                DynamicCollection model = list.get(position);
                // Toggles the item: flag 1 becomes 0, and any other value, 0 included, becomes 1.
                list.get(position).setFlag(model.getFlag() == 1 ? 0 : 1);

                ((CollectionActivity) context).setListViewRefresh();
            }
        });

        // Only flag 1 shows as checked, because the selected state drives the check box drawable.
        holder.iv_check.setSelected(collection.getFlag() == 1 ? true : false);

        return convertView;
    }
    /**
     * Writes the given flag onto every item in the list, then sets the adapter's own flag field to
     * 3.
     */
    private void setAllState(int flag){
        for (DynamicCollection model : list) {
            model.setFlag(flag);
        }
        this.flag=3;
    }

    private void setNineImage(TribeAvatar view, int position) {
        String imgUrls = list.get(position).getImgUrls();
        // A null value, or one shorter than 4 characters, hides the strip entirely.
        if (imgUrls != null && imgUrls.length() >= 4) {
            view.setVisibility(View.VISIBLE);
            // Clears thumbnails left over from an earlier row before adding this post's images.
            view.removeAllViews();
            // Each comma-separated entry becomes one thumbnail; for example "a.png,b.png" adds two
            // views.
            String[] split = imgUrls.split(",");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 30);
            lp.setMargins(4, 4, 4, 4);
            for (int index = 0; index < split.length; index++) {
                SimpleDraweeView imageView = new SimpleDraweeView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
                // This call replaces the params set just above, so each thumbnail ends up 30 by 30
                // pixels with a 4-pixel margin on every side.
                imageView.setLayoutParams(lp);
                imageView.setImageURI(split[index]);
                view.addView(imageView);
            }

        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's subviews and is stored in the row's tag for reuse.
     */
    class ViewHold {
        SimpleDraweeView chat_headImage;
        TribeAvatar mTribeAvatar;
        TextView tv_content;
        TextView tv_time;
        TextView tv_nick;
        ImageView iv_check;
    }

}

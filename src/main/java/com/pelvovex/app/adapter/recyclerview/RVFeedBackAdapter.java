/*
 * Manages a grid of picked image URLs for feedback, where a null entry stands for the add tile at
 * the end. Binding shows either the image or the add tile, updates the count label, and wires the
 * delete, add and preview taps. Adding goes through ImageUploadUtil. Its callback drops the last
 * entry, which is the null tile, appends the returned URL and then a new null, so the add tile
 * stays last. setFlag(1) hides the delete buttons for read-only display; maxNum is 6 unless the
 * three-argument constructor gives another value.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.util.TUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RVFeedBackAdapter extends RecyclerView.Adapter<RVFeedBackAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<String> list;
    /**
     * 1 hides every delete button; any other value shows them.
     */
    private int flag;
    /**
     * The upper limit on images; the field initializer and the two-argument constructor both set
     * it to 6.
     */
    private int maxNum = 6;

    public RVFeedBackAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        maxNum = 6;
    }

    public RVFeedBackAdapter(Context context, List<String> list, int maxNum) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.maxNum = maxNum;
    }

    /**
     * Replaces the list and redraws it; the count label subtracts one, assuming the list ends with
     * the null add tile.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_feed_back, null, false);
        HolderView holderView = new HolderView(view);
        holderView.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        holderView.rl_image = (RelativeLayout) view.findViewById(R.id.rl_image);
        holderView.ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        holderView.iv_add = (ImageView) view.findViewById(R.id.iv_add);
        holderView.tv_num = (TextView) view.findViewById(R.id.tv_num);
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);

        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        // The count leaves out the add tile; for example, two URLs plus the null tile give (2/6).
        holder.tv_num.setText("(" + (list.size() - 1) + "/" + maxNum + ")");
        // A null entry marks the add tile, so its image area is hidden and the add area is shown.
        if (list.get(position) == null) {
            holder.rl_image.setVisibility(View.GONE);
            holder.ll_add.setVisibility(View.VISIBLE);
        } else {
            holder.rl_image.setVisibility(View.VISIBLE);
            holder.ll_add.setVisibility(View.GONE);
        }

        holder.mSimpleDraweeView.setImageURI(list.get(position));
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the position captured at bind time, then redraws every item so each
                // holder is bound again with current positions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size includes the add tile, so with maxNum 6, five images (size 6) still
                // allow an upload, and six images (size 7) show the limit toast.
                if (list.size() > maxNum) {
                    TUtil.show("最多传" + maxNum + "张");
                } else {
                    upLoadImage(holder.mSimpleDraweeView);
                }
            }
        });
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    List<PhotoImageBO> list2 = new ArrayList<>();
                    // Counts only entries longer than five characters, which leaves out the null
                    // add tile; this total is the denominator for the titles below.
                    int total = 0;
                    for (String s : list) {
                        if (s != null && s.length() > 5) {
                            total++;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {

                        // Skips the null add tile and any string of five characters or fewer.
                        // Titles number only the kept images, so three images plus the add
                        // tile are titled 1/3, 2/3 and 3/3.
                        if (list.get(i) != null && list.get(i).length() > 5) {
                            PhotoImageBO bo = new PhotoImageBO();
                            bo.setUrl(list.get(i));
                            bo.setTitle((list2.size() + 1) + "/" + total);
                            list2.add(bo);
                        }
                    }

                    Intent intent = new Intent(context, PhotoWatchActivity.class);
                    intent.putExtra("list", (Serializable) list2);
                    // current is the adapter position of the tapped tile.
                    intent.putExtra("current", position);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs on every bind, so the notifyDataSetChanged in setFlag updates the delete buttons on
        // all visible tiles.
        if (flag == 1) {
            holder.iv_delete.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
    }

    private void upLoadImage(SimpleDraweeView simpleDraweeView) {
        new ImageUploadUtil(simpleDraweeView, 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String url, int flag) {
                // Removes the trailing add tile before adding, so [a, null] becomes [a, url, null]
                // after the two adds.
                list.remove(list.size() - 1);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(url);
                list.add(null);
                notifyDataSetChanged();
            }
        }).gotoSelectPhoto();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        ImageView iv_delete;
        RelativeLayout rl_image;
        SimpleDraweeView mSimpleDraweeView;
        ImageView iv_add;
        LinearLayout ll_add;
        TextView tv_num;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Manages a grid of chosen images for upload, limited to maxNum images (9 unless the
 * three-argument constructor sets another number). The list holds image URLs followed by one null
 * entry, which is drawn as the add tile, so its size is the image count plus one. Tapping the add
 * tile starts MutiImageUploadUtil's photo picker for the free slots. Each URL it returns arrives
 * through onUrlReturn and is inserted before the add tile. destroy lets the owner release the
 * picker helper.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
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
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.util.MutiImageUploadUtil;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:多图上传的适配器
 */

public class RVMutiImageUploadAdapter extends RecyclerView.Adapter<RVMutiImageUploadAdapter.HolderView> implements ImageUrlListener {
    private Context context;
    private List<String> list;
    private LayoutInflater mInflater;
    private MutiImageUploadUtil mMutiImageUploadUtil;
    /**
     * Counts images only; the null add-tile entry is not included.
     */
    private int maxNum = 9;

    public RVMutiImageUploadAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        maxNum = 9;
    }

    public RVMutiImageUploadAdapter(Context context, List<String> list, int maxNum) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.maxNum = maxNum;
    }

    /**
     * The new list should end with the null add-tile entry, because the counter, the limit check
     * and onUrlReturn all rely on it.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_feed_back, null, false);
        HolderView holderView = new HolderView(view);
        holderView.iv_delete = view.findViewById(R.id.iv_delete);
        holderView.rl_image = view.findViewById(R.id.rl_image);
        holderView.ll_add = view.findViewById(R.id.ll_add);
        holderView.iv_add = view.findViewById(R.id.iv_add);
        holderView.tv_num = view.findViewById(R.id.tv_num);
        holderView.mSimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        // Subtracts the add tile from the size, so 3 images plus the tile give a size of 4 and
        // show "(3/9)".
        holder.tv_num.setText("(" + (list.size() - 1) + "/" + maxNum + ")");
        // A null entry is drawn as the add tile; any other entry is drawn as an image.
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
                // Removes the entry by its bound position and redraws every row, so the remaining
                // rows rebind to their new positions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // size includes the add tile, so this only triggers once maxNum images are listed.
                // For example, 9 images plus the tile gives 10 > 9, and a toast shows the limit.
                if (list.size() > maxNum) {
                    TUtil.show("最多传" + maxNum + "张");
                    return;
                }
                upLoadImage();
            }
        });
    }

    /**
     * Asks for (maxNum + 1) - size photos, which is the number of free slots. With maxNum 9 and 3
     * images plus the tile, that is 10 - 4 = 6. The helper is kept in a field so destroy can
     * release it.
     */
    public void upLoadImage() {
        //上传图片
        mMutiImageUploadUtil = new MutiImageUploadUtil(0, (maxNum + 1) - list.size(), this);
        mMutiImageUploadUtil.gotoSelectPhoto();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onUrlReturn(String url, int index) {
        // Removes the trailing add tile before the URL is added, so the tile stays last.
        list.remove(list.size() - 1);
        if (list == null)
            list = new ArrayList<>();
        // This is checked against maxNum. When maxNum images are already present, neither the
        // URL nor the add tile is re-added, so the add tile disappears.
        if (list.size() < maxNum) {
            // Adds the URL, then a new add tile. For example, 8 images plus the tile become 8
            // after the removal; 8 < 9, so the list ends as 9 images plus the tile.
            list.add(url);
            list.add(null);
        }

        notifyDataSetChanged();

    }

    /**
     * Does nothing if the picker was never started.
     */
    public void destroy() {
        if (mMutiImageUploadUtil != null)
            mMutiImageUploadUtil.destroy();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        ImageView iv_delete;
        RelativeLayout rl_image;
        LinearLayout ll_add;
        ImageView iv_add;
        TextView tv_num;
        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View view) {
            super(view);
        }
    }
}

/*
 * Shows a list of gym cards that can be bought, each with its name and price, how many people
 * bought it and its length in days, on one of four rotating backgrounds. onCreateViewHolder
 * inflates a row and stores its four views in HolderView. onBindViewHolder fills them from the
 * GymCards at that position. Tapping the card opens ImproveCourseOrderActivity with the card's id,
 * name and price and an isBuyCard flag set to true. The constructor's context is kept and used
 * both to inflate rows and to start that activity.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.GymCards;
import com.pelvovex.app.ui.business.mine.cardPackage.ImproveCourseOrderActivity;

import java.util.List;

public class RVGymCardsAdapter extends RecyclerView.Adapter<RVGymCardsAdapter.HolderView> {
    private Context context;
    private List<GymCards> list;
    private LayoutInflater mInflater;

    /**
     * Stores the caller's list reference itself. Changes the caller makes to that list appear
     * after the adapter is notified.
     */
    public RVGymCardsAdapter(Context context, List<GymCards> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // The four child views are looked up once here, so binding a recycled holder only sets
        // text, background and listener.
        View view = mInflater.inflate(R.layout.item_gym_cards, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_name = view.findViewById(R.id.tv_name);
        holderView.rl_cards = view.findViewById(R.id.rl_cards);
        holderView.tv_count = view.findViewById(R.id.tv_count);
        holderView.tv_time = view.findViewById(R.id.tv_time);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final GymCards gymCard = list.get(position);
        // Joins the name and price with a space and appends the yuan sign. The count and days
        // lines below add their own Chinese suffixes.
        holder.tv_name.setText(gymCard.getName() + " " + gymCard.getPrice() + "元");
        holder.tv_count.setText(gymCard.getBuyNumber() + "人已购买");
        holder.tv_time.setText(gymCard.getDays() + "天");

        // The background depends only on the position, so a recycled row gets the right image for
        // its new slot.
        holder.rl_cards.setBackgroundResource(getImageByIndex(position));
        //监听
        holder.rl_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gymCard is final and captured by the listener, so a tap sends the card that was
                // bound to this row.
                Intent intent = new Intent(context, ImproveCourseOrderActivity.class);
                intent.putExtra("id", gymCard.getId());
                intent.putExtra("name", gymCard.getName());
                intent.putExtra("price", gymCard.getPrice());
                intent.putExtra("isBuyCard", true);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Picks one of four backgrounds by position modulo 4. Positions 1, 2 and 3 get bg_card_1 to
     * bg_card_3, and positions 0, 4 and 8 get bg_card_4. For example, position 5 gives 5 % 4 = 1,
     * so bg_card_1.
     */
    private int getImageByIndex(int position) {
        int imageRes = 0;
        switch (position % 4) {
            case 1:
                imageRes = R.mipmap.bg_card_1;
                break;
            case 2:
                imageRes = R.mipmap.bg_card_2;
                break;
            case 3:
                imageRes = R.mipmap.bg_card_3;
                break;
            case 0:
                imageRes = R.mipmap.bg_card_4;
                break;
        }
        return imageRes;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        RelativeLayout rl_cards;
        TextView tv_name;
        TextView tv_count;
        TextView tv_time;

        public HolderView(View view) {
            super(view);
        }
    }

}

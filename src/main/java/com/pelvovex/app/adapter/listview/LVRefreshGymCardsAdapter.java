/*
 * Turns a list of GymCards into card-style rows, each showing name and price, purchase count and
 * duration in days over one of four backgrounds chosen by position. getView reuses recycled rows
 * through the ViewHold tag and rebinds every field on each call. A tap on the card area opens
 * ImproveCourseOrderActivity with the card's id, name and price and a flag marking it as a card
 * purchase. setList swaps in a new list and asks the view to redraw. The local list field is what
 * getCount, getItem and getView read.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GymCards;
import com.pelvovex.app.ui.business.mine.cardPackage.ImproveCourseOrderActivity;

import java.util.List;

public class LVRefreshGymCardsAdapter extends BaseAdapter<GymCards> {
    private Context context;
    /**
     * Backing rows for this adapter, replaced as a whole by setList rather than changed in place.
     */
    private List<GymCards> list;

    public LVRefreshGymCardsAdapter(Context context, List<GymCards> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<GymCards> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setList brings in a different
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gym_cards_big, null);
            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rl_cards = (RelativeLayout) convertView.findViewById(R.id.rl_cards);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Final so the listener below captures this row's card; the listener is replaced on each
        // bind, so a recycled row opens the card it now shows.
        final GymCards gc = list.get(position);
        holder.tv_name.setText(gc.getName() + " " + gc.getPrice() + "元");
        holder.tv_count.setText(gc.getBuyNumber() + "人已购买");
        holder.tv_time.setText(gc.getDays() + "天");
        // Position 5 gives 5 % 4 = 1 and bg_card_1, while position 0 gives bg_card_4, so the first
        // row starts on the fourth background.
        holder.rl_cards.setBackgroundResource(getImageByIndex(position));
        holder.rl_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImproveCourseOrderActivity.class);
                intent.putExtra("id", gc.getId());
                intent.putExtra("name", gc.getName());
                intent.putExtra("price", gc.getPrice());
                intent.putExtra("isBuyCard", true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    // Cycles through the four card backgrounds by list position.
    private int getImageByIndex(int position) {
        if (position % 4 == 1) {
            return R.mipmap.bg_card_1;
        } else if (position % 4 == 2) {
            return R.mipmap.bg_card_2;
        } else if (position % 4 == 3) {
            return R.mipmap.bg_card_3;
        } else if (position % 4 == 0) {
            return R.mipmap.bg_card_4;
        } else {
            // Java's % keeps the sign of the dividend, so only a negative position reaches here,
            // and 0 means no background resource.
            return 0;
        }
    }

    /**
     * Keeps the row's child views on the row's tag so findViewById runs once per inflated row, not
     * on every scroll.
     */
    class ViewHold {
        TextView tv_name;

        TextView tv_count;

        RelativeLayout rl_cards;

        TextView tv_time;
    }
}

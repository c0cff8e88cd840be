/*
 * Shows search keywords as chips, with at most one selected at a time. The selected chip is white
 * on the main-colour background and the rest are grey. The selection is kept in label and compared
 * without regard to case, so "Yoga" and "yoga" both match it. Selecting a keyword posts a
 * SearchKeyword event on the default EventBus. Each tap then redraws every row, so the chip that
 * was selected before loses its highlight.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.message.SearchKeyword;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RVKeywordAdapter extends RecyclerView.Adapter<RVKeywordAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> list;

    public RVKeywordAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * The keyword currently selected, or null when none is. It starts as null, so no chip is
     * highlighted at first.
     */
    private String label;

    /**
     * label is not reset here, so a keyword in the new list that matches the current selection
     * stays highlighted.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_label, null, false);
        HolderView holderView = new HolderView(view);
        holderView.tv_text = (TextView) view.findViewById(R.id.tv_text);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final String keyword = list.get(position);
        // equalsIgnoreCase returns false for a null label, so with no selection every chip takes
        // the grey style.
        if (keyword.equalsIgnoreCase(label)) {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text.setBackground(context.getResources().getDrawable(R.drawable.bg_main_circle_rectangle));
        } else {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.text_third));
            holder.tv_text.setBackground(context.getResources().getDrawable(R.drawable.bg_grey_circle_rectangle));
        }

        holder.tv_text.setText(keyword);
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip matching the selection clears it and
                // posts nothing. Any other tap selects that keyword and posts it.
                if (keyword.equalsIgnoreCase(label)) {
                    label = null;
                } else {
                    label = keyword;
                    EventBus.getDefault().post(new SearchKeyword(label));
                }
                // A full refresh is needed because both the newly tapped chip and the one selected
                // before change their look.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_text;

        public HolderView(View view) {
            super(view);
        }
    }
}

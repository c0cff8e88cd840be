/*
 * Shows NameIdBO entries as chips that toggle independently, labelled by name but selected by id.
 * tags holds the ids of the selected entries, and getLabel joins them with commas in tap order. A
 * selected chip is white on the main colour and an unselected one has a grey outline. Each tap
 * adds or removes the entry's id and then rebinds every row.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.NameIdBO;

import java.util.ArrayList;
import java.util.List;

public class RVLeagueLectureTypeAdapter extends RecyclerView.Adapter<RVLeagueLectureTypeAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<NameIdBO> list;

    public RVLeagueLectureTypeAdapter(Context context, List<NameIdBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Selected ids survive a list swap, so an entry in the new list whose id was selected still
     * shows as selected.
     */
    public void setList(List<NameIdBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private String label;
    /**
     * Ids, not names, of the selected entries in tap order. Two entries with the same id share one
     * selection state.
     */
    private List<String> tags = new ArrayList<>();

    /**
     * Returns null when nothing is selected. Otherwise ids ["3", "7"] become ",3,7", and dropping
     * the first character returns "3,7".
     */
    public String getLabel() {
        if (tags == null || tags.size() == 0)
            return null;
        label = "";
        for (String tag : tags) {
            label = label + "," + tag;
        }
        return label.substring(1, label.length());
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
        NameIdBO bo = list.get(position);
        // Selection is tested by id, so the name shown has no effect on whether the chip counts as
        // selected.
        final boolean isContain = tags.contains(list.get(position).getId());
        if (isContain) {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.text_first));
            holder.tv_text.setBackground(context.getResources().getDrawable(R.drawable.bg_line_grey));
        }

        holder.tv_text.setText(bo.getName());
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch uses the isContain value fixed at bind time. The
                // notifyDataSetChanged that follows rebinds every row, so the next tap sees the
                // updated state.
                if (isContain)
                    tags.remove(list.get(position).getId());
                else
                    tags.add(list.get(position).getId());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        TextView tv_text;

        public HolderView(View view) {
            super(view);
        }
    }
}

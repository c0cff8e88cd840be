/*
 * Shows text labels as chips that toggle on and off independently, so several can be selected at
 * once. Selected texts are kept in tags and drawn white on the main colour; the others get a grey
 * outline. getLabel joins the selected texts into one comma-separated string in the order they
 * were tapped. Every tap updates tags and then redraws all rows.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;

import java.util.ArrayList;
import java.util.List;

public class RVLabelAdapter extends RecyclerView.Adapter<RVLabelAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> list;

    public RVLabelAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * tags is not cleared, so a selected text that also appears in the new list still shows as
     * selected.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private String label;
    /**
     * The selected label texts in tap order. contains and remove match them with equals on the
     * text.
     */
    private List<String> tags = new ArrayList<>();

    /**
     * Returns null when nothing is selected. Otherwise it puts a comma before each tag and drops
     * the first comma, so tags ["a", "b"] build ",a,b" and return "a,b".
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
        String label = list.get(position);
        // This value is fixed when the row is bound. The click handler uses it to choose between
        // removing and adding, and the refresh after each tap rebinds the row with the new state.
        final boolean isContain = tags.contains(list.get(position));
        if (isContain) {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.text_first));
            holder.tv_text.setBackground(context.getResources().getDrawable(R.drawable.bg_line_grey));
        }

        holder.tv_text.setText(label);
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isContain)
                    tags.remove(list.get(position));
                else
                    tags.add(list.get(position));
                // Every row is redrawn so the tapped chip changes style at once.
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

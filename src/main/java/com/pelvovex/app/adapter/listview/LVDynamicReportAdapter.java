/*
 * Presents report reasons as a single-choice list. Each row is a text view whose selected state
 * mirrors its reason's own flag. Tapping a row makes that reason the only selected one, records
 * its id and redraws the list. Callers read the choice with getCurrentId. The selection lives in
 * the reason objects, so it survives row recycling and is shared with whoever owns the list.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.DynamicReportReason;

import java.util.List;

public class LVDynamicReportAdapter extends BaseAdapter {
    private Context context;
    private List<DynamicReportReason> list;
    /**
     * Id of the last tapped reason; it stays null until a row is tapped, and setting flags on the
     * list directly does not change it.
     */
    private String currentId;

    public LVDynamicReportAdapter(Context context, List<DynamicReportReason> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the tapped reason's id, or null if no row has been tapped yet.
     */
    public String getCurrentId() {
        return currentId;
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

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold hold;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dynamic_report, null);
            hold = new ViewHold();
            hold.tv_text = convertView.findViewById(R.id.tv_text);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        final DynamicReportReason dynamicReportReason = list.get(position);
        hold.tv_text.setText(dynamicReportReason.getName());
        // State is taken from the bean, not the view, so a recycled view shows the flag of the
        // reason it now holds.
        hold.tv_text.setSelected(dynamicReportReason.isSelected());
        // A new listener is set on every bind so it captures this row's position, replacing any
        // listener the recycled view carried.
        hold.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentId = list.get(position).getId();
                // Every other flag is cleared so exactly one reason is selected; for example,
                // tapping row 2 of 4 leaves the flags false, false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelected(true);
                    } else {
                        list.get(i).setSelected(false);
                    }
                }
                // Redraws so every visible row picks up the new flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHold {
        TextView tv_text;
    }
}

/*
 * Lists NameIdBO entries as single-line text rows from item_text, showing only each entry's name;
 * the id is not displayed but can be read from the bean that getItem returns. The list is fixed at
 * construction, and new rows keep their text view in a ViewHold tag for reuse.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.NameIdBO;

import java.util.List;

public class LVGroupCourseAdapter extends BaseAdapter {
    private Context context;
    private List<NameIdBO> list;

    public LVGroupCourseAdapter(Context context, List<NameIdBO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the bean's own id is not used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text, null);
            hold = new ViewHold();
            hold.tv_text = convertView.findViewById(R.id.tv_text);
            // The holder is kept on the view so a recycled row reuses the found TextView.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        NameIdBO bo = list.get(position);
        // Only the name is bound, so entries that share a name look the same in the list.
        hold.tv_text.setText(bo.getName());

        return convertView;
    }

    class ViewHold {
        TextView tv_text;
    }
}

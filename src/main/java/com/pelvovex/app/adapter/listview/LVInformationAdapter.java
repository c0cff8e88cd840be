/*
 * Binds a list of InformationBO items to rows that show title, content, creation date and an
 * unread marker, reusing each inflated row through a ViewHold stored in its tag. Calling setList
 * swaps the list and redraws. getCount treats a null list as empty, while getItem and getView
 * index the list directly.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.InformationBO;

import java.util.List;

/**
 * 通知Adapter
 */

public class LVInformationAdapter extends BaseAdapter<InformationBO> {
    private Context context;
    /**
     * This reference is kept apart from whatever BaseAdapter holds, so setList replaces only this
     * field, and all counting and binding here read it.
     */
    private List<InformationBO> list;

    public LVInformationAdapter(Context context, List<InformationBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<InformationBO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<InformationBO> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never asks getView to index a missing list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable across setList calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A row is inflated only when the ListView has no recycled view to offer. Recycled rows
        // carry their holder in the tag, so findViewById runs once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.item_information, null);
            viewHold = new ViewHold();
            viewHold.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHold.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHold.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHold.v_unread = view.findViewById(R.id.v_unread);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        InformationBO informationBO= list.get(i);
        viewHold.tv_title.setText(informationBO.getTitle());
        viewHold.tv_content.setText(informationBO.getContent());
        viewHold.tv_time.setText(informationBO.getCreateDate());
        // Only an isRead of "1" hides the marker; any other value, including null, shows it. Both
        // branches set visibility because a recycled row may still hold the previous item's state.
        if("1".equalsIgnoreCase(informationBO.getIsRead())){
            viewHold.v_unread.setVisibility(View.GONE);
        }else {
            viewHold.v_unread.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHold {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        View v_unread;
    }
}

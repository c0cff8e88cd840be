/*
 * Shows recommended group courses, one per row; each row holds a single GroupCourseItemView that
 * draws itself from the item it is given. Row views are reused through a ViewHold tag, and setList
 * swaps the backing list and redraws the rows.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.widget.GroupCourseItemView;

import java.util.List;

public class LVRefreshGroupRecommendAdapter extends BaseAdapter<GroupCourseRecommend> {
    private Context context;
    private List<GroupCourseRecommend> list;

    public LVRefreshGroupRecommendAdapter(Context context, List<GroupCourseRecommend> list) {
        super(context, list);
        this.context=context;
        this.list=list;
    }

    public void setList(List<GroupCourseRecommend> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list==null?0:list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold h;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_group_recommend, null);
            h = new ViewHold();
            h.mGroupCourseItemView = convertView.findViewById(R.id.mGroupCourseItemView);
            convertView.setTag(h);
        } else h = (ViewHold) convertView.getTag();
        // All binding is delegated to the custom view, so it must fully reset itself on each call,
        // because the same view serves many items.
        h.mGroupCourseItemView.setData(list.get(position));
        return convertView;
    }

    class ViewHold {
        GroupCourseItemView mGroupCourseItemView;
    }

}

package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.SpecialPostBO;

import java.util.List;

/**
 * Shows each poster of a special topic as a single Fresco image loaded from its URI. The list is
 * fixed at construction, so each topic row in LVSpecialAdapter gets its own instance.
 */
public class LVSpecialPostAdapter extends BaseAdapter{
    private List<SpecialPostBO> list;
    private Context context;
    public LVSpecialPostAdapter(Context c, List<SpecialPostBO> l) {
        context = c;
        list = l;
    }

    @Override
    public int getCount()
    {
        // A topic without an image list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold holder;
        LayoutInflater inflater= LayoutInflater.from(context);
        if(convertView==null)
        {
            holder=new ViewHold();
            convertView=inflater.inflate(R.layout.item_special_posters,null);
            // Only the image view is cached, because the layout has no other bound child.
            holder.mSimpleDraweeView=(SimpleDraweeView)convertView.findViewById(R.id.mSimpleDraweeView);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHold)convertView.getTag();
        }

        SpecialPostBO bo=list.get(position);
        // Setting the URI on every bind replaces the image left over from a recycled row.
        holder.mSimpleDraweeView.setImageURI(bo.getImg());
        return convertView;
    }


    class ViewHold
    {
        private SimpleDraweeView mSimpleDraweeView;
    }
}

/*
 * Shows registration rewards, one row per reward, with an image loaded by URI into a Fresco view,
 * a name and a message. The list reference is fixed at construction because no setter exists.
 * Changes made to that same list appear only after the caller notifies the adapter.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.RegisterRewardBO;

import java.util.List;

public class LVRegisterAwardAdapter extends BaseAdapter {
    private List<RegisterRewardBO> list;
    private Context context;

    public LVRegisterAwardAdapter(Context c, List<RegisterRewardBO> l) {
        context = c;
        list = l;
    }

    @Override
    public int getCount()
    {
        // An absent reward list renders as empty.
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
            // The holder caches the three child views so recycled rows skip findViewById.
            convertView=inflater.inflate(R.layout.item_register_award,null);
            holder.mSimpleDraweeView=(SimpleDraweeView)convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_text=(TextView)convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHold)convertView.getTag();

        }

        RegisterRewardBO bo=list.get(position);
        // Fresco loads the image from the string URI asynchronously, and rebinding a recycled view
        // replaces the previous request.
        holder.mSimpleDraweeView.setImageURI(bo.getImg());
        holder.tv_name.setText(bo.getName());
        // Every field is rewritten on each bind, so a recycled row never shows stale text.
        holder.tv_text.setText(bo.getMsg());


        return convertView;
    }

    class ViewHold
    {
        private SimpleDraweeView mSimpleDraweeView;
        private TextView tv_name;
        private TextView tv_text;
    }
}

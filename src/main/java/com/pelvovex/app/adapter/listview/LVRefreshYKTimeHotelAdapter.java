/*
 * Shows dates as two-line text rows, time above weekday, and marks one selected row with a white
 * background. A selection is passed to the hosting YKOneToOnePickTimeActivity through
 * callByAdapterWhileChooseData. This happens once for the first row bound, and then on every tap.
 * The Context must be that activity, or the cast in getView fails.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickTimeActivity;

import java.util.List;

public class LVRefreshYKTimeHotelAdapter extends BaseAdapter<DateEntity> {
    private List<DateEntity> list;
    private Context context;
    /**
     * Starts at 0, so the first date is highlighted initially, and setList keeps whatever position
     * was last tapped.
     */
    private int index;//当前点击条目
    /**
     * Cleared after the first bound row is reported, and never set again, even when setList
     * replaces the data.
     */
    private boolean isFirstLoad;
    public LVRefreshYKTimeHotelAdapter(Context c, List<DateEntity> l) {
        super(c, l);
        context = c;
        list = l;
        isFirstLoad = true;
    }

    @Override
    public void setList(List<DateEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows.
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
            convertView=inflater.inflate(R.layout.item_text,null);
            holder.tv_text=(TextView)convertView.findViewById(R.id.tv_text);
            // Applied only when a row is inflated. Recycled views keep the 12 size because nothing
            // resets it.
            holder.tv_text.setTextSize(12);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHold)convertView.getTag();

        }

        final DateEntity entity=list.get(position);
        // Selection changes only the background here, and the text color stays as the layout
        // defines it.
        if(index==position){
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_background));
        }

        holder.tv_text.setText(entity.getTime()+"\n"+entity.getWeek());
        if(isFirstLoad) {
            ((YKOneToOnePickTimeActivity) context).callByAdapterWhileChooseData(entity.getWeek(), entity.getTime());
            isFirstLoad = false;
        }
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording the tapped position before notifyDataSetChanged is what lets the
                // redraw move the white background to this row.
                index=position;
                ((YKOneToOnePickTimeActivity) context).callByAdapterWhileChooseData(entity.getWeek(), entity.getTime());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHold
    {
        private TextView tv_text;
    }
}

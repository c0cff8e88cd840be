/*
 * Shows hotel course names as text rows with one selected row. The selected row gets the main text
 * color on white, and the others get the default text color on the page background. A selection is
 * reported to the hosting YKOneToOnePickCourseActivity through callByAdapterWhileChooseData with
 * the course name and id. This happens once for the first row bound, and again on each tap. The
 * Context must be that activity, because getView casts it.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CourseOfHotelBO;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickCourseActivity;

import java.util.List;

public class LVRefreshYKCourseParentHotelAdapter extends BaseAdapter<CourseOfHotelBO> {
    private List<CourseOfHotelBO> list;
    private Context context;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap, and setList leaves it unchanged.
     */
    private int index;
    /**
     * Stays true until the first getView call reports its row. setList does not reset it, so rows
     * from a replacement list are never reported automatically.
     */
    private boolean isFirstLoad;

    public LVRefreshYKCourseParentHotelAdapter(Context c, List<CourseOfHotelBO> l) {
        super(c, l);
        context = c;
        list = l;
        isFirstLoad = true;
    }

    @Override
    public void setList(List<CourseOfHotelBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list shows as an empty list rather than throwing.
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

            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHold)convertView.getTag();

        }
        final CourseOfHotelBO bo=list.get(position);
        holder.tv_text.setText(bo.getName());
        if(position==index){
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv_text.setTextColor(context.getResources().getColor(R.color.text_first));
            holder.tv_text.setBackgroundColor(context.getResources().getColor(R.color.main_background));
        }

        // Reports whichever row is bound first, which matches the initial highlight only when that
        // row is position 0.
        if(isFirstLoad) {
            ((YKOneToOnePickCourseActivity) context).callByAdapterWhileChooseData(bo.getName(), bo.getId());
            isFirstLoad = false;
        }

        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the highlight to the tapped row. Redrawing all visible rows is what clears
                // the colors from the previously selected one.
                index=position;
                ((YKOneToOnePickCourseActivity) context).callByAdapterWhileChooseData(bo.getName(), bo.getId());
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

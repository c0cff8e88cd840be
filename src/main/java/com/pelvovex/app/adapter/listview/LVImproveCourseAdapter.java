/*
 * Binds CourseCatalog entries to item_improve_course rows showing an image, name, price and lesson
 * length. setList replaces the list and redraws, getList hands back the same list object, and
 * getCount returns 0 while the list is null.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CourseCatalog;

import java.util.List;

public class LVImproveCourseAdapter extends BaseAdapter<CourseCatalog> {

    private Context context;
    private List<CourseCatalog> list;

    public LVImproveCourseAdapter(Context context, List<CourseCatalog> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<CourseCatalog> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CourseCatalog> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHold holder;
        // The image and text views are found once per inflated row and kept in a ViewHold on the
        // tag, which recycled rows read back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_improve_course, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }
        CourseCatalog course = this.list.get(position);
        holder.mSimpleDraweeView.setImageURI(course.getImgUrl());
        holder.tv_name.setText(course.getName());
        // The price is shown as given, after the yuan sign and a space.
        holder.tv_price.setText("￥ " + course.getPrice());
        // A missing lesson time falls back to 60, so null shows 60分钟/节 and 45 shows 45分钟/节.
        // Because of the null check, getTime must return an object rather than a primitive.
        holder.tv_time.setText( (course.getTime() == null ? 60 : course.getTime()) + "分钟/节");

        return view;
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name, tv_time, tv_price;
    }
}

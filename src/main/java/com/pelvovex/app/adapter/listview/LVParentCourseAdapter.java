/*
 * Shows course packages as expandable rows, each with a title, a price and coach line, and a
 * four-column grid of its lessons built by RVCourseAdapter. The expanded state lives on each
 * MyParentCourseBO through isDrop and setDrop, so it survives row recycling. A tap on a row header
 * flips that flag, then setDisplay resizes the host ListView when one was given and rebinds every
 * row. setStuName, setFlag and setListView must be called before rows bind, because their values
 * are read during getView.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVCourseAdapter;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.ui.business.member.MemberCourseActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVParentCourseAdapter extends BaseAdapter {
    private Context context;
    private List<MyParentCourseBO> list;
    private String stuName;
    /**
     * Only 1 shows the price line; 0, the default, and any other value hide it.
     */
    private int  flag;//价格是否显示  1:显示

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public LVParentCourseAdapter(Context context, List<MyParentCourseBO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_parent_course, null);
            hold = new ViewHold();
            hold.iv_drop = (ImageView) convertView.findViewById(R.id.iv_drop);
            hold.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            hold.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            hold.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            hold.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.mRecyclerView);
            hold.ll_course_parent = (LinearLayout) convertView.findViewById(R.id.ll_course_parent);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        final MyParentCourseBO bo=list.get(position);

        // Visibility, button text and arrow state all come from the bean's drop flag, so a
        // recycled row shows its own bean's state rather than the last one.
        if(bo.isDrop()){
            hold.mRecyclerView.setVisibility(View.VISIBLE);
            hold.tv_button.setText("收起");
            hold.iv_drop.setSelected(true);
        }else{
            hold.mRecyclerView.setVisibility(View.GONE);
            hold.tv_button.setText("展开");
            hold.iv_drop.setSelected(false);
        }
        // The lesson grid is rebuilt even while hidden, so expanding needs only a flag change and
        // a rebind.
        initRecycleView(hold.mRecyclerView,bo.getUserCourseList());
        // With a unit price of 120 and coach Li, this reads "¥ 120/节  教练:Li".
        hold.tv_price.setText("¥ "+bo.getUnitPrice()+"/节  "+"教练:"+bo.getCoachName());
        if(flag==1){
            hold.tv_price.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the price's space, so rows are the same height whether or not prices
            // show.
            hold.tv_price.setVisibility(View.INVISIBLE);
        }
        hold.tv_title.setText(bo.getSetMealName());
        hold.ll_course_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean drop=bo.isDrop();
                // Writes the flipped flag to the bean itself, the same object as bo, so the next
                // getView pass sees the new state.
                list.get(position).setDrop(!drop);
                setDisplay();
            }
        });
        return convertView;
    }
    /**
     * 绘制数据
     */
    private void setDisplay() {
        // When the adapter is given a ListView, its height is computed again from its children,
        // because rows change height when they expand. Without one, only the rebind happens.
        if (listView != null) {
            CommonUtil.setListViewHeightBasedOnChildren(listView);
        }
        notifyDataSetChanged();
    }


    class ViewHold {
        TextView tv_title, tv_price, tv_button;
        ImageView iv_drop;
        LinearLayout ll_course_parent;
        RecyclerView mRecyclerView;
    }
    /**
     * 列表
     * @param mRecyclerView
     */
    private void initRecycleView(RecyclerView mRecyclerView, List<MyCourseBO> list){
        GridLayoutManager manager= new GridLayoutManager(context,4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The grid adapter gets the student name set on this adapter and type 1 only when the
        // context is a MemberCourseActivity, otherwise 0.
        RVCourseAdapter adapter=new RVCourseAdapter(context, list);
        adapter.setStuName(stuName);
        adapter.setType(context instanceof MemberCourseActivity ? 1 : 0);
        mRecyclerView.setAdapter(adapter);

    }
    /**
     * Optional; stays null unless setListView is called, and setDisplay skips the height update
     * while it is null.
     */
    private ListView listView;

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}

/*
 * Lists training categories as collapsible headers, each holding an embedded list of courses bound
 * by LVTrainChildAdapter. The gym id set through setGymId is handed to every nested adapter and
 * sent to the course detail screen, so it should be set before rows are bound. Tapping a header
 * toggles that category's expanded flag, redraws and calls remeasure on the hosting
 * GymAllTrainActivity, which the context must be; tapping a course opens TrainDetailActivity.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.TrainChildBO;
import com.pelvovex.app.bean.TrainParentBO;
import com.pelvovex.app.ui.business.train.GymAllTrainActivity;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVTrainCatalogAdapter extends BaseAdapter<TrainParentBO> {
    private Context context;
    private List<TrainParentBO> list;
    /**
     * Read at bind and click time, not at construction; a row bound before setGymId passes null to
     * its nested adapter.
     */
    private String gymId;

    public LVTrainCatalogAdapter(Context context, List<TrainParentBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @Override
    public void setList(List<TrainParentBO> list) {
        // Only swaps the reference without notifyDataSetChanged, so callers must trigger a redraw
        // themselves.
        this.list = list;
    }

    @Override
    public List<TrainParentBO> getList() {
        return list;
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
        LayoutInflater _LayoutInflater = LayoutInflater.from(context);
        final ViewHold holder;
        if (convertView == null) {
            convertView = _LayoutInflater.inflate(R.layout.item_motion_class, null);
            holder = new ViewHold();
            holder.mListView = (ListView) convertView.findViewById(R.id.mListView);
            holder.tv_className = (TextView) convertView.findViewById(R.id.tv_className);
            holder.iv_drop = (ImageView) convertView.findViewById(R.id.iv_drop);
            holder.ll_train = (LinearLayout) convertView.findViewById(R.id.ll_train);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        holder.iv_drop.setVisibility(View.VISIBLE);
        final TrainParentBO bo = list.get(position);
        holder.tv_className.setText(bo.getName());

        // A new child adapter per bind keeps a recycled row from showing another category's
        // courses; the gym id is copied into it before it is attached.
        LVTrainChildAdapter adapter = new LVTrainChildAdapter(context, bo.getCourseCatalogList());
        adapter.setGymId(gymId);
        holder.mListView.setAdapter(adapter);

        holder.iv_drop.setSelected(bo.isDrap());
        // Sizes the embedded list after its adapter is set, so the height matches this category's
        // courses.
        CommonUtil.setListViewHeightBasedOnChildren(holder.mListView);
        //是否展开
        holder.mListView.setVisibility(bo.isDrap() ? View.VISIBLE : View.GONE);

        holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the course index inside the nested list, not the category
                // position.
                TrainChildBO bo1 = bo.getCourseCatalogList().get(position);
                gotoCourseDetail(bo1);
            }
        });
        holder.ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the model's flag rather than a view keeps the expanded state correct
                // when rows are recycled.
                boolean isDrop = list.get(position).isDrap();
                list.get(position).setDrap(!isDrop);
                notifyDataSetChanged();
                ((GymAllTrainActivity) context).remeasure();
            }
        });
        return convertView;
    }


    private void gotoCourseDetail(TrainChildBO bo) {
        // Passes the course id and the adapter's current gym id as the extras named id and gymId.
        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra("id", bo.getId());
        intent.putExtra("gymId", gymId);
        context.startActivity(intent);
    }

    class ViewHold {
        ListView mListView;
        TextView tv_className;
        ImageView iv_drop;
        LinearLayout ll_train;
    }
}

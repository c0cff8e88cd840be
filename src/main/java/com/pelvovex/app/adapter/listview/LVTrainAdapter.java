/*
 * Shows a course as numbered lessons, each row a header with a finish state and a drop arrow over
 * an embedded list of that lesson's movements. Tapping the header flips the lesson's expanded
 * flag, re-renders, then asks the hosting TrainDetailActivity to remeasure, so the context passed
 * in must be that activity. Tapping a movement opens one of two movement detail screens, picked by
 * whether the movement has an animation URL.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.MovementBO;
import com.pelvovex.app.bean.TrainBO;
import com.pelvovex.app.ui.business.course.MovementDetailActivity;
import com.pelvovex.app.ui.business.course.NewMovementDetailActivity;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVTrainAdapter extends BaseAdapter {
    private Context context;
    private List<TrainBO> list;

    public LVTrainAdapter(Context context, List<TrainBO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the reference and redraws; expanded flags travel with the TrainBO objects, so a new
     * list brings its own open or closed states.
     */
    public void setList(List<TrainBO> list) {
        this.list = list;
        notifyDataSetChanged();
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
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.iv_drop = (ImageView) convertView.findViewById(R.id.iv_drop);
            holder.ll_train = (LinearLayout) convertView.findViewById(R.id.ll_train);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Visibility is reset on every bind, since a recycled row may carry state from an earlier
        // one.
        holder.tv_state.setVisibility(View.VISIBLE);
        holder.iv_drop.setVisibility(View.VISIBLE);
        final TrainBO bo = list.get(position);
        // Lesson labels are one-based, so position 0 reads as lesson 1.
        holder.tv_className.setText("第" + (position + 1) + "节课");

        // A fresh nested adapter is built per bind, so the embedded list shows this lesson's
        // movements even in a recycled row.
        LVMotionAdapter adapter = new LVMotionAdapter(context, bo.getMovementList());
        holder.mListView.setAdapter(adapter);

        //0：未上课；1:上课完毕
        holder.tv_state.setText(bo.getFinishFlag() == 0 ? "未上课" : "上课完毕");
        // Selected state marks an unfinished lesson (flag 0); any other flag value counts as
        // finished.
        holder.tv_state.setSelected(bo.getFinishFlag() == 0 ? true : false);
        holder.iv_drop.setSelected(bo.isDrap());
        // Runs after the new adapter is attached, so it sizes the embedded list from this lesson's
        // movements.
        CommonUtil.setListViewHeightBasedOnChildren(holder.mListView);
        //是否展开
        holder.mListView.setVisibility(bo.isDrap() ? View.VISIBLE : View.GONE);

        holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped movement's index in the nested list, shadowing the
                // lesson position of getView.
                MovementBO bo1 = bo.getMovementList().get(position);
                //判断点击获取的动作属性，取对应的动作界面
                Intent intent;
                //注意动作页面是由两个具体的详情页面组成的，判断动画地址来确定动作的类型，再跳转
                if (bo1.getDynamicImgUrl() != null) {
                    intent = new Intent(context, NewMovementDetailActivity.class);
                } else {
                    intent = new Intent(context, MovementDetailActivity.class);
                }
                intent.putExtra("MovementBO", bo1);
                context.startActivity(intent);
            }
        });
        holder.ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the TrainBO, so the expanded state survives scrolling and row
                // recycling.
                boolean isDrop = list.get(position).isDrap();
                list.get(position).setDrap(!isDrop);
                notifyDataSetChanged();

                ((TrainDetailActivity) context).remeasure();
            }
        });
        return convertView;
    }


    class ViewHold {
        ListView mListView;
        TextView tv_className;
        TextView tv_state;
        ImageView iv_drop;
        LinearLayout ll_train;
    }

}

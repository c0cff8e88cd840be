/*
 * Lists Course1v2MatchBO matches, showing an image, the student's name and sex icon, a time, the
 * gym name and a distance. The distance string is read as whole metres: "800" shows "800m", "1500"
 * shows "1.5km" and "1000" shows "1.0km", because dividing by 1000.0 gives a double. Both the
 * image and the tv_next text open YK1v2AcceptOrderDetailActivity with the match id under "id". The
 * adapter only reads the list and changes no bean.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2AcceptOrderDetailActivity;

import java.util.List;

public class RV1v2CourseMatchHomeAdapter extends RecyclerView.Adapter<RV1v2CourseMatchHomeAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Held by reference, so changes the caller makes must be followed by a notify call before they
     * show.
     */
    private List<Course1v2MatchBO> list;

    public RV1v2CourseMatchHomeAdapter(Context context, List<Course1v2MatchBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item root's layout_ attributes are not applied against the
        // RecyclerView.
        View view = mInflater.inflate(R.layout.item_1v2_scroll_course_match, null, false);

        HolderView holderView = new HolderView(view);


        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_coach_name = (TextView) view.findViewById(R.id.tv_coach_name);
        holderView.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holderView.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        holderView.tv_address = (TextView) view.findViewById(R.id.tv_address);
        holderView.tv_next = (TextView) view.findViewById(R.id.tv_next);
        holderView.iv_coach_sex = (ImageView) view.findViewById(R.id.iv_coach_sex);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final Course1v2MatchBO bo = list.get(position);
        holder.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        holder.tv_coach_name.setText(bo.getStuName());
        holder.tv_time.setText(bo.getTime());
        // 距离不少于1000米时以公里显示
        holder.tv_distance.setText( Integer.valueOf(bo.getDistance())/1000 > 0 ? Integer.valueOf(bo.getDistance())/1000.0 + "km" : bo.getDistance() + "m");
        holder.tv_address.setText(bo.getGymName());


        // The literal sits on the left, so a null sex does not throw and shows the male icon. Only
        // "0" selects the female icon, and every other value selects the male one.
        if ("0".equalsIgnoreCase(bo.getStuSex())) {
            // The icon is set as the view's background resource, not its image source.
            holder.iv_coach_sex.setBackgroundResource(R.mipmap.ic_sex_female);
        } else {
            holder.iv_coach_sex.setBackgroundResource(R.mipmap.ic_sex_male);
        }

        // The image and tv_next below share the same target and extras, so a change to the detail
        // launch must be made in both listeners.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, YK1v2AcceptOrderDetailActivity.class);
                intent1.putExtra("id", bo.getId());
                context.startActivity(intent1);
            }
        });
        holder.tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, YK1v2AcceptOrderDetailActivity.class);
                intent1.putExtra("id", bo.getId());
                context.startActivity(intent1);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_coach_name;
        TextView tv_time;
        TextView tv_distance;
        TextView tv_address;
        TextView tv_next;
        ImageView iv_coach_sex;

        public HolderView(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Shows AddressOfHotelBO names as chips that the user can toggle, with at most one chosen at a
 * time. The choice is kept as the chosen bean's id in index, where null means nothing is chosen. A
 * tap toggles that chip, reports the new index, which may be null, to the host BaseActivity
 * through callByAdapter, and then redraws every chip.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AddressOfHotelBO;

import java.util.List;

public class RVCoachLevelAdapter extends RecyclerView.Adapter<RVCoachLevelAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    private List<AddressOfHotelBO> list;
    /**
     * Holds a bean id, not a list position, so the choice stays with the same bean if the list is
     * reordered. It starts as null.
     */
    private String index;

    public RVCoachLevelAdapter(Context context, List<AddressOfHotelBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_coach_level, null, false);

        HolderView holderView = new HolderView(view);

        holderView.tv_level = (TextView) view.findViewById(R.id.tv_level);

        return holderView;

    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        final AddressOfHotelBO bo = this.list.get(position);
        holder.tv_level.setText(bo.getName());

        // Comparing a string with null gives false, so while index is null every chip uses the
        // unselected style. Bean ids must not be null for this call to work.
        if (bo.getId().equalsIgnoreCase(index)){

            holder.tv_level.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_small_corner_black));
            holder.tv_level.setTextColor(context.getResources().getColor(R.color.white));


        }else{
            holder.tv_level.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_small_corner_half_line));
            holder.tv_level.setTextColor(context.getResources().getColor(R.color.text_first));
        }

        holder.tv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再次点击已选中的项则取消选择
                if (bo.getId().equalsIgnoreCase(index)){
                    // For example, tapping "A" sets index to "A", tapping "A" again sets it back
                    // to null, and tapping "B" then sets it to "B".
                    index = null;
                }else{
                    index = bo.getId();
                }
                ((BaseActivity) context).callByAdapter(index);

                // The host is told about the new value before the redraw, and the redraw moves the
                // black style to the newly chosen chip.
                notifyDataSetChanged();

            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_level;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a list of MyCourseBO items as lesson tiles, each labelled with its sequence number and
 * coloured by its finish flag. Taps are routed by the type field. With type 0, a tile whose flag
 * is "4" shows the not-purchased popup, and any other tile opens CourseDetailActivity. With any
 * other type, the hosting MemberCourseActivity is asked to show its menu for that course id. type
 * and stuName are read when the tap happens, so calling setType or setStuName after binding still
 * changes later taps.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MyCourseBO;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.member.MemberCourseActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.MyTextView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

public class RVCourseAdapter extends RecyclerView.Adapter<RVCourseAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<MyCourseBO> list;
    /**
     * Defaults to 0, which selects the detail/popup tap path; any nonzero value selects the
     * edit-menu path.
     */
    private int type;
    private String stuName;

    public RVCourseAdapter(Context context, List<MyCourseBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_course, null, false);
        HolderView holderView = new HolderView(view);
        // Child views are looked up once per holder here, so binding only sets values and does not
        // search the view tree again.
        holderView.myTextView = (MyTextView) view.findViewById(R.id.myTextView);

        return holderView;
    }

    @Override
    public void onBindViewHolder(final HolderView holder, final int position) {
        final MyCourseBO bo = list.get(position);
        // Builds the tile label from getSeq; for example, seq 3 gives 第3节.
        holder.myTextView.setText("第" + bo.getSeq() + "节");
        // The constant comes first in each comparison, so a null finish flag reaches the final
        // else branch instead of throwing.
        if ("1".equalsIgnoreCase(bo.getFinishFlag())) {
            holder.myTextView.setTextBackground(R.color.main_line);
        } else if ("4".equalsIgnoreCase(bo.getFinishFlag())) {
            holder.myTextView.setTextBackground(R.color.orange);
        } else {
            holder.myTextView.setTextBackground(R.color.main_color);
            // The icons for flags "2" and "3" are set only when App.isDebug is true; otherwise
            // these tiles get only the main_color background.
            if (App.isDebug) {
                if ("2".equalsIgnoreCase(bo.getFinishFlag()) && App.isDebug) {
                    holder.myTextView.setImage(R.mipmap.ic_course_ready);
                } else if ("3".equalsIgnoreCase(bo.getFinishFlag()) && App.isDebug) {
                    holder.myTextView.setImage(R.mipmap.ic_course_wait);
                }
            }
        }


        holder.myTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bo and position are captured when the tile is bound, so the tap acts on the item
                // shown at bind time.
                if (type == 0) {
                    if ("4".equalsIgnoreCase(bo.getFinishFlag())) {
                        showDialog(v);
                    } else {
                        gotoDetail(position);
                    }
                } else {
                    gotoEdit(position);
                }
            }
        });
    }

    /**
     * 课程未购买提示框
     */
    private void showDialog(View view) {
        // Casts the context to Activity, so this path needs the adapter to be built with an
        // Activity context.
        new CustomDialogPopWindow(context, (Activity) context, view, "温馨提示", "该课程尚未购买", "知道了", "gone").showPopwindow();
    }

    private void gotoEdit(int position) {
        // Any exception is caught and logged, so the tap does nothing if the context is not a
        // MemberCourseActivity; this includes the ClassCastException from the cast.
        try {
            MyCourseBO bo = list.get(position);
            ((MemberCourseActivity) context).showMenu(bo.getId());
        } catch (Exception e) {
            e.printStackTrace();
            LUtil.e("童靴,有木有搞错?你看一哈带码撒~");

        }
    }

    private void gotoDetail(int position) {
        // Passes the course id, the item's user id as stuId, and the adapter-wide stuName; stuName
        // is null if setStuName was never called.
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("stuId", list.get(position).getUserId());
        intent.putExtra("stuName", stuName);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the RecyclerView shows nothing instead of crashing.
        return list == null ? 0 : list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        MyTextView myTextView;


        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

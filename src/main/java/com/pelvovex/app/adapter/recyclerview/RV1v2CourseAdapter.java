/*
 * Shows a list of RegisterCourseBO courses, each with an image, a name, a price without decimals
 * and a radio indicator, and lets the user pick one of them. A tap on an item's click area marks
 * that item selected in the shared list. It then copies the course's id, second image, price, name
 * and warm prompt into the params held by the YK1v2BpmController singleton, and asks the hosting
 * Yk1v2HomeActivity to run verification1v2. A tap on the image instead opens
 * CourseDetailOfHotelActivity for that course. The selection lives on the beans themselves, so the
 * caller's list carries it.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.RegisterCourseBO;
import com.pelvovex.app.ui.business.bpm_1v1.CourseDetailOfHotelActivity;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;

import java.util.List;

public class RV1v2CourseAdapter extends RecyclerView.Adapter<RV1v2CourseAdapter.HolderView> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Held by reference, not copied, so setSelected writes the selection flags into the caller's
     * beans and the caller sees them.
     */
    private List<RegisterCourseBO> list;

    public RV1v2CourseAdapter(Context context, List<RegisterCourseBO> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View view = mInflater.inflate(R.layout.item_1v2_course, null, false);

        HolderView holderView = new HolderView(view);

        // Each view is looked up once per holder and cached, so binding a recycled holder does no
        // further findViewById calls.
        holderView.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.tv_price = (TextView) view.findViewById(R.id.tv_price);
        holderView.iv_radio = (ImageView) view.findViewById(R.id.iv_radio);
        holderView.v_click = view.findViewById(R.id.v_click);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final RegisterCourseBO bo = this.list.get(position);
        // The radio state is re-read from the bean on every bind, so after the full refresh in
        // setSelected each visible row shows the current choice.
        holder.mSimpleDraweeView.setImageURI(bo.getImgUrl());
        holder.tv_name.setText(bo.getName());
        holder.iv_radio.setSelected(bo.isSelected());
        // Only the text before the first dot is kept, so "128.50" shows as "¥ 128" and a price
        // with no dot is shown whole.
        holder.tv_price.setText(changTvSize("¥ " + bo.getPrice().split("\\.")[0]));

        holder.v_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a Yk1v2HomeActivity for the cast below to succeed. The
                // selection is updated first and the params after it, and verification runs last
                // so it reads the values just written.
                setSelected(position);

                // The params object is shared through the controller singleton, so these values
                // stay there for whatever reads them after this tap.
                YK1v2BpmParams params = YK1v2BpmController.getInstance().getParams();
                params.setCourseId(bo.getId());
                params.setCourseImage(bo.getImgUrl2());
                params.setCoursePrice(bo.getPrice());
                params.setCourseName(bo.getName());
                params.setCourseTip(bo.getWarmPrompt());

                ((Yk1v2HomeActivity) context).verification1v2();
            }
        });

        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailOfHotelActivity.class);
                intent.putExtra("id", bo.getId());
                intent.putExtra("hintButton", true);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Shrinks only the first character to 70% size, which is the "¥" sign in every string built in
     * onBindViewHolder, so the sign looks smaller than the digits.
     */
    private SpannableString changTvSize(String str) {
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        // The span covers index 0 up to but not including 1, so the string must hold at least one
        // character. The "¥ " prefix guarantees that.
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Radio-style choice: for a list of 4 and position 2, items 0, 1 and 3 become false and item 2
     * becomes true, so at most one bean stays selected after a tap.
     */
    private void setSelected(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // A full refresh is used because the row that was selected before may sit anywhere in the
        // list and also needs redrawing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The fields are filled in onCreateViewHolder, not in this constructor.
     */
    public class HolderView extends RecyclerView.ViewHolder {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_price;
        View v_click;
        ImageView iv_radio;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}

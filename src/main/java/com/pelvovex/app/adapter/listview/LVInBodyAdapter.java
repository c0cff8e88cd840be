/*
 * Shows body-test records as rows with an always-visible test time and a detail panel of
 * measurements that a button folds open or shut. The expanded state lives in expandedItems, which
 * compares records by object identity. It therefore follows the record object rather than the row
 * view or its position, and two equal records are tracked separately. getView reads that set on
 * each bind, the button's listener changes it, and getSettingInBody turns three coded fields into
 * text. Records passed in through setList start collapsed unless they are the same objects as
 * before.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.InbodyBO;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class LVInBodyAdapter extends BaseAdapter<InbodyBO> {

    private Context context;
    private List<InbodyBO> list;
    /**
     * Backed by an IdentityHashMap, so membership uses == and ignores InbodyBO's equals and
     * hashCode.
     */
    private final Set<InbodyBO> expandedItems = Collections.newSetFromMap(new IdentityHashMap<InbodyBO, Boolean>());

    public LVInBodyAdapter(Context context, List<InbodyBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<InbodyBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<InbodyBO> getList() {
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
        final ViewHold viewHolder;
        // The many measurement views are looked up only when a row is first inflated; after that
        // the ViewHold on the tag supplies them.
        if (view == null) {
            view = inflater.inflate(R.layout.item_inbody, null);
            viewHolder = new ViewHold();
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_button = (TextView) view.findViewById(R.id.tv_button);
            viewHolder.ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
            viewHolder.tv_huxichongjian = (TextView) view.findViewById(R.id.tv_huxichongjian);
            viewHolder.tv_hexinjihuo = (TextView) view.findViewById(R.id.tv_hexinjihuo);
            viewHolder.tv_jichudaixie = (TextView) view.findViewById(R.id.tv_jichudaixie);
            viewHolder.tv_height = (TextView) view.findViewById(R.id.tv_height);
            viewHolder.tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            viewHolder.tv_gugeji = (TextView) view.findViewById(R.id.tv_gugeji);
            viewHolder.tv_tizhilv = (TextView) view.findViewById(R.id.tv_tizhilv);
            viewHolder.tv_tizhifang = (TextView) view.findViewById(R.id.tv_tizhifang);
            viewHolder.tv_yaowei = (TextView) view.findViewById(R.id.tv_yaowei);
            viewHolder.tv_bmi = (TextView) view.findViewById(R.id.tv_bmi);
            viewHolder.tv_jiroukongzhi = (TextView) view.findViewById(R.id.tv_jiroukongzhi);
            viewHolder.tv_zhifangkongzhi = (TextView) view.findViewById(R.id.tv_zhifangkongzhi);
            viewHolder.tv_neizangdengji = (TextView) view.findViewById(R.id.tv_neizangdengji);
            viewHolder.tv_jiankangpingu = (TextView) view.findViewById(R.id.tv_jiankangpingu);
            viewHolder.tv_pengguwengding = (TextView) view.findViewById(R.id.tv_pengguwengding);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHold) view.getTag();
        }
        final InbodyBO bo = this.list.get(position);
        viewHolder.tv_time.setText(bo.getTestTime());
        // Only the respiratory, core-activation and pelvic-stability codes go through
        // getSettingInBody; every other measurement is shown as given.
        viewHolder.tv_huxichongjian.setText(getSettingInBody(bo.getRespiratoryReconstruction()));
        viewHolder.tv_hexinjihuo.setText(getSettingInBody(bo.getCoreActivation()));
        viewHolder.tv_jichudaixie.setText(bo.getBasalMetabolism());
        viewHolder.tv_height.setText(bo.getHeight());
        viewHolder.tv_weight.setText(bo.getWeight());
        viewHolder.tv_gugeji.setText(bo.getSkeletalMuscle());
        viewHolder.tv_tizhifang.setText(bo.getBodyFat());
        viewHolder.tv_yaowei.setText(bo.getWhr());
        viewHolder.tv_bmi.setText(bo.getBmiIndex());
        viewHolder.tv_jiroukongzhi.setText(bo.getMuscleControl());
        viewHolder.tv_zhifangkongzhi.setText(bo.getFatControl());
        viewHolder.tv_neizangdengji.setText(bo.getVisceralAdiposeGrade());
        viewHolder.tv_tizhilv.setText(bo.getBodyFatRate());
        viewHolder.tv_jiankangpingu.setText(bo.getHealthAssessmentScore());
        viewHolder.tv_pengguwengding.setText(getSettingInBody(bo.getPelvicStability()));

        // The expanded state is kept per record and applied on every bind, so a recycled row
        // shows the state of the record it now holds.
        boolean expanded = expandedItems.contains(bo);
        viewHolder.ll_detail.setVisibility(expanded ? View.VISIBLE : View.GONE);
        viewHolder.tv_button.setText(expanded ? "收起" : "展开");
        // The listener captures this bind's holder and record, and a row rebound later gets a new
        // listener, so a tap always toggles the record the row currently shows.
        viewHolder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the record's state, then show the details and label for the new state.
                boolean nowExpanded = !expandedItems.remove(bo);
                // remove returns true only when the record was expanded, so its negation is the
                // new state. An expanded record is removed and collapses, while a collapsed one is
                // added here and expands.
                if (nowExpanded) {
                    expandedItems.add(bo);
                }
                viewHolder.ll_detail.setVisibility(nowExpanded ? View.VISIBLE : View.GONE);
                viewHolder.tv_button.setText(nowExpanded ? "收起" : "展开");
            }
        });


        return view;
    }

    /**
     * Maps code "1" to 未设定 (not set), "2" to 是 (yes) and "3" to 否 (no). Any other value, null
     * included, is returned unchanged. Calling equalsIgnoreCase on the literal keeps a null status
     * from throwing.
     */
    private String getSettingInBody(String status) {
        if ("1".equalsIgnoreCase(status)) {
            status = "未设定";
        } else if ("2".equalsIgnoreCase(status)) {
            status = "是";
        } else if ("3".equalsIgnoreCase(status)) {
            status = "否";
        }
        return status;
    }

    class ViewHold {
        TextView tv_time, tv_button, tv_huxichongjian, tv_hexinjihuo, tv_jichudaixie, tv_bmi,
                tv_height, tv_weight, tv_gugeji, tv_tizhilv, tv_tizhifang, tv_yaowei, tv_jiroukongzhi, tv_zhifangkongzhi, tv_neizangdengji, tv_jiankangpingu, tv_pengguwengding;
        LinearLayout ll_detail;

    }
}

/*
 * Shows course statistics rows from StatisticsCourseBO items: venue image and name, student, order
 * number and status, applicant count, prices, start and stop times, and remark. The type2 text
 * decides the layout. Group classes show the applicant, status and course-type sections with a
 * course-price label and a coach grade, while other courses show the third section with an income
 * label instead. Helper switches turn grade and course-type codes into display text. Views are
 * cached per row in a ViewHold tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.StatisticsCourseBO;

import java.util.List;

/**
 * 课程数据明细
 */
public class LVRefreshStatisticsCourseAdapter extends BaseAdapter<StatisticsCourseBO> {

    private List<StatisticsCourseBO> list;
    private Context context;

    public LVRefreshStatisticsCourseAdapter(Context context, List<StatisticsCourseBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<StatisticsCourseBO> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_statistics_course, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.mTextView2 = (TextView) convertView.findViewById(R.id.mTextView2);
            holder.mTextView2_5 = (TextView) convertView.findViewById(R.id.mTextView2_5);
            holder.mTextView3 = (TextView) convertView.findViewById(R.id.mTextView3);
            holder.mTextView4 = (TextView) convertView.findViewById(R.id.mTextView4);
            holder.mTextView5 = (TextView) convertView.findViewById(R.id.mTextView5);
            holder.mTextView5_5 = (TextView) convertView.findViewById(R.id.mTextView5_5);
            holder.mTextView6 = (TextView) convertView.findViewById(R.id.mTextView6);
            holder.mTextView7 = (TextView) convertView.findViewById(R.id.mTextView7);
            holder.mTextView8 = (TextView) convertView.findViewById(R.id.mTextView8);
            holder.mTextView6_tip = (TextView) convertView.findViewById(R.id.mTextView6_tip);
            holder.mTextView9 = (TextView) convertView.findViewById(R.id.mTextView9);
            holder.mTextView10 = (TextView) convertView.findViewById(R.id.mTextView10);
            holder.mTextView6_5 = (TextView) convertView.findViewById(R.id.mTextView6_5);
            holder.mLinearLayout3 = (LinearLayout) convertView.findViewById(R.id.mLinearLayout3);
            holder.mLinearLayout5 = (LinearLayout) convertView.findViewById(R.id.mLinearLayout5);
            holder.mLinearLayout6 = (LinearLayout) convertView.findViewById(R.id.mLinearLayout6);
            holder.mLinearLayout8 = (LinearLayout) convertView.findViewById(R.id.mLinearLayout8);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        StatisticsCourseBO statisticsCourseBO = list.get(position);

        holder.mSimpleDraweeView.setImageURI(statisticsCourseBO.getSiteUrl());
        holder.mTextView2.setText(statisticsCourseBO.getSite());
        holder.mTextView2_5.setText(statisticsCourseBO.getStuName());
        holder.mTextView10.setText(statisticsCourseBO.getOrderNum());
        holder.mTextView6_5.setText(statisticsCourseBO.getOrderStatus());
        // The count and the amounts get unit suffixes appended directly to their raw values.
        holder.mTextView5.setText(statisticsCourseBO.getApplyNumber() + "人");
        holder.mTextView5_5.setText(statisticsCourseBO.getFinalPrice() + "元");
        holder.mTextView6.setText(statisticsCourseBO.getOrderRental() + "元");
        holder.mTextView7.setText(statisticsCourseBO.getStartTime());
        holder.mTextView8.setText(statisticsCourseBO.getStopTime());
        holder.mTextView9.setText(statisticsCourseBO.getOrderRemark());

        // 团课
        if ("团课".equalsIgnoreCase(statisticsCourseBO.getType2())) {
            holder.mLinearLayout3.setVisibility(View.GONE);
            holder.mLinearLayout5.setVisibility(View.VISIBLE);
            holder.mLinearLayout6.setVisibility(View.VISIBLE);
            holder.mTextView6_tip.setText("课程价格：");
            holder.mLinearLayout8.setVisibility(View.VISIBLE);

            setCourseGrade(holder.mTextView3, statisticsCourseBO.getCourseGrade());
            // type2 is written first as a fallback; setCourseType then overwrites it for codes 0,
            // 1 and 2 and leaves it in place for any other code.
            holder.mTextView4.setText(statisticsCourseBO.getType2());
            setCourseType(holder.mTextView4, holder.mLinearLayout8, statisticsCourseBO.getCourseType());
        } else {
            holder.mTextView4.setText(statisticsCourseBO.getType2());
            holder.mLinearLayout3.setVisibility(View.VISIBLE);
            holder.mLinearLayout5.setVisibility(View.GONE);
            holder.mLinearLayout6.setVisibility(View.GONE);
            holder.mTextView6_tip.setText("课程收入：");
            holder.mLinearLayout8.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 设置课程类型
     */
    private void setCourseType(TextView tv_courseTypeName, LinearLayout ll_qiangdan, String courseType) {
        switch (courseType) {
            case "0":
                //课程类型 ： 0自创团课,1派单团课,2一键抢单团课
                tv_courseTypeName.setText("自创团课");
                break;
            case "1":
                tv_courseTypeName.setText("派单团课");
                break;
            case "2":
                tv_courseTypeName.setText("一键抢单团课");
                break;

        }
    }

    /**
     * 设置课程级别
     */
    private void setCourseGrade(TextView tv_coachRadio, String courseGrade) {
        switch (courseGrade) {
            case "1":
                tv_coachRadio.setText("高级教练");
                break;
            case "2":
                tv_coachRadio.setText("资深教练");
                break;
            case "3":
                tv_coachRadio.setText("明星教练");
                break;
            case "4":
                tv_coachRadio.setText("导师");
                break;
            default:
                tv_coachRadio.setText("未认证");
                break;
        }
    }

    /**
     * Caches the row's text views and section layouts at inflation so rebinding a recycled row
     * skips the lookups.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView mTextView2;
        TextView mTextView3;
        TextView mTextView4;
        TextView mTextView2_5;
        TextView mTextView5;
        TextView mTextView5_5;
        TextView mTextView6;
        TextView mTextView6_5;
        TextView mTextView7;
        TextView mTextView8;
        TextView mTextView10;
        TextView mTextView9;
        TextView mTextView6_tip;
        LinearLayout mLinearLayout3;
        LinearLayout mLinearLayout5;
        LinearLayout mLinearLayout6;
        LinearLayout mLinearLayout8;
    }
}

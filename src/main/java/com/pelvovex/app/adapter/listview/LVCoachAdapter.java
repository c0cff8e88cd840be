/*
 * Lists coaches with photo, name, score, price and sex icon, and gives each row one button whose
 * action depends on the mode set with setType. Mode 2 asks for confirmation and then submits a
 * lesson transfer for the order from setOrderNo; mode 3 confirms and opens the course order screen
 * with the coach and the values from setTrain. The remaining modes, 0 by default, confirm and book
 * an appointment with the course and date from setData. The matching setter must run before a
 * button is tapped, since the handlers read those fields only then, and each dialog casts the
 * context to BaseActivity.
 */
package com.pelvovex.app.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.ui.business.train.TrainOrderActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

/**
 * 教练 adapter
 */
public class LVCoachAdapter extends BaseAdapter<CoachBaseInfoBO> {

    /**
     * Rows are read from this class's own field; setList replaces it and redraws.
     */
    private List<CoachBaseInfoBO> list;
    private Context context;

    private String courseId;
    private String date;
    private String orderId;

    private String time;
    private int index;
    private String name;
    private String trainId;
    private String gymId;

    /**
     * Stays 0, the appointment mode, until setType is called.
     */
    private int type;

    /**
     * Read by the appointment request, the button's default action.
     */
    public void setData(String courseId, String date) {
        this.courseId = courseId;
        this.date = date;
    }

    /**
     * Stores what the course order screen receives in mode 3; index and time are forwarded as
     * given.
     */
    public void setTrain(int index, String name, String time, String gymId, String trainId) {

        this.index = index;
        this.name = name;
        this.time = time;
        this.trainId = trainId;
        this.gymId = gymId;
    }

    /**
     * 0 预约教练
     * 1 不显示按钮
     * 2 转课
     * 3 选择教练购买课程 (显示价格)
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Used only by mode 2 transfers.
     */
    public void setOrderNo(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 获取adapter的集合
     *
     * @return
     */
    @Override
    public List<CoachBaseInfoBO> getList() {
        return list;
    }

    /**
     * Hands the list to the superclass as well and keeps its own reference.
     */
    public LVCoachAdapter(Context context, List<CoachBaseInfoBO> list) {
        super(context, list);

        this.context = context;
        this.list = list;
    }

    /**
     * 重新设置数据源并刷新
     *
     * @param newList
     */
    @Override
    public void setList(List<CoachBaseInfoBO> newList) {
        this.list = newList;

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
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Recycled views get their holder back from the tag, so child lookups happen once per
        // view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coach, null);
            viewHolder = new ViewHold();
            viewHolder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            viewHolder.tv_checkComment = (TextView) convertView.findViewById(R.id.tv_checkComment);
            viewHolder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHold) convertView.getTag();
        }

        final CoachBaseInfoBO bo = list.get(position);

        viewHolder.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
        // Shows the real name, falling back to the nickname when it is null; the same rule names
        // the coach in the transfer and order dialogs.
        viewHolder.tv_name.setText(bo.getRealName() == null ? bo.getNickName() : bo.getRealName());
        viewHolder.tv_score.setText(bo.getCoachScore());
        viewHolder.tv_price.setText("¥" + bo.getPrice());

        // Only modes 1 and 3 change visibility here; other modes keep whatever the inflated or
        // recycled view already had.
        if(type==1){
            viewHolder.tv_button.setVisibility(View.GONE);
        }else if(type==3){
            viewHolder.tv_price.setVisibility(View.VISIBLE);
        }

        // "0" selects the female icon; any other value, null included, shows the male one.
        if ("0".equalsIgnoreCase(bo.getSex())) {
            viewHolder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_female);
        } else {
            viewHolder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_male);
        }

        viewHolder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(type == 2){
                    // The transfer and order branches use the real-name fallback in their dialog,
                    // while the appointment branch always shows the nickname.
                    doBeforeTransfer(viewHolder.tv_button,list.get(position).getId(),bo.getRealName()==null?bo.getNickName():bo.getRealName());
                }else if(type==3){
                    doBeforeCreateTrainOrder(viewHolder.tv_button,position,bo.getRealName()==null?bo.getNickName():bo.getRealName());
                }else{
                    doBeforeRequest(viewHolder.tv_button, list.get(position).getId(), list.get(position).getNickName());
                }
            }
        });

        return convertView;
    }

    /**
     * 选择教练前弹窗提示，确认后进入课程下单
     * @param tv_button
     * @param position
     * @param coachName
     */
    private void doBeforeCreateTrainOrder(TextView tv_button, final int position, String coachName) {
        // The popup is anchored to the tapped button; nothing happens until its confirm callback
        // runs.
        CustomDialogPopWindow pop = new CustomDialogPopWindow(context, (BaseActivity) context, tv_button,
                "温馨提示", "确定选择教练" + coachName + "吗?");

        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                gotoCreateOrder(position);
            }
        });

        pop.showPopwindow();
    }

    private void gotoCreateOrder(int position) {

        Intent intent = new Intent(context, TrainOrderActivity.class);
        // Passes the whole coach object from the current list; the other extras come from
        // setTrain, so without that call they are null and index is 0.
        intent.putExtra("coach",list.get(position));//教练

        intent.putExtra("id", gymId);//健身房id
        intent.putExtra("courseId", trainId);//课程id

        intent.putExtra("time",time);//时间
        intent.putExtra("index",index);

        intent.putExtra("name",name);//课名

        context.startActivity(intent);

    }

    private void doBeforeTransfer(TextView tv_button, final String coachId, String coachName) {
        CustomDialogPopWindow pop = new CustomDialogPopWindow(context, (BaseActivity) context, tv_button,
                "温馨提示", "确定要转课给教练" + coachName + "吗?");

        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                doTransfer(coachId);
            }
        });

        pop.showPopwindow();

    }

    /**
     * 转课
     *
     * @param coachId
     */
    private void doTransfer(String coachId) {

        // Transfers the order from setOrderNo to the chosen coach; on success the hosting activity
        // is finished, on failure it stays open with the error shown.
        NetWork.transfer(1, orderId, coachId, null, new DataListener() {
            @Override
            public void onSuccess(int type, Object result) {
                TUtil.show("转课申请提交成功!");

                ((Activity) context).finish();
            }

            @Override
            public void onError(int type, String errorMsg) {
                TUtil.show(errorMsg);
            }
        });

    }

    /**
     * Opens the member detail screen for the coach at this position with the given type.
     */
    private void gotoMemberDetail(int position, int type) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 教练预约前弹窗提示
     */
    private void doBeforeRequest(TextView tv_request, final String coachId, String name) {
        CustomDialogPopWindow pop = new CustomDialogPopWindow(context, (BaseActivity) context, tv_request,
                "温馨提示", "确定要预约教练" + name + "为您上课吗?");

        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                doRequest(coachId);
            }
        });

        pop.showPopwindow();
    }

    private void doRequest(String coachId) {

        // Request type 200 with the date and course id from setData.
        NetWork.generateAppointmentOrder(200, date, courseId, coachId, new DataListener() {
            @Override
            public void onSuccess(int type, Object result) {
                TUtil.show("约课成功,教练已经接单");

                // The success result is cast to BurningOrderBean; its id opens the order detail
                // with a fixed status label, and finishing the coach list afterwards means back
                // from the detail skips it.
                BurningOrderBean bean = (BurningOrderBean) result;

                gotoDetail(bean.getId(), "待上课");

                ((BaseActivity) context).finish();
            }

            @Override
            public void onError(int type, String errorMsg) {

                TUtil.show(errorMsg);

            }
        });

    }

    /**
     * 跳转详情
     *
     * @param id
     * @param txt_order_type
     */
    private void gotoDetail(String id, String txt_order_type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", txt_order_type);

        context.startActivity(intent);
    }

    /**
     * Caches the row's child views; stored as the row view's tag.
     */
    class ViewHold {

        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_score;
        ImageView iv_sex;
        TextView tv_price;
        TextView tv_checkComment;
        TextView tv_button;
    }

}

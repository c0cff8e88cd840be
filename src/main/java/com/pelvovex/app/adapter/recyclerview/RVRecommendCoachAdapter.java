/*
 * Lists recommended coaches with a photo, name, score, sex icon and grade label, and starts
 * booking flows from them. Tapping the photo opens MemberDetailActivity with the coach id and gym
 * id. Tapping the button opens a YKSelectorDialog, and the choice fills either the shared 1v1 or
 * the shared 1v2 booking params from their singleton controllers before launching the matching
 * screen. The grade label's visibility follows App.isShowCoachLevel at the moment each holder is
 * created.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.listener.SexSelectListener;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.widget.dialog.YKSelectorDialog;

import java.util.List;

/**
 * 推荐的老师
 * */
public class RVRecommendCoachAdapter extends RecyclerView.Adapter<RVRecommendCoachAdapter.HolderView> {
    private Context context;
    private LayoutInflater mInflater;
    private List<BurningUserBO> list;

    public RVRecommendCoachAdapter(Context ctxt, List<BurningUserBO> list) {
        mInflater = LayoutInflater.from(ctxt);
        context = ctxt;
        this.list = list;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recommend_coach, null, false);
        HolderView holderView = new HolderView(view);
        holderView.mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
        holderView.sdv_coach = (SimpleDraweeView) view.findViewById(R.id.sdv_coach);
        holderView.tv_level = (TextView) view.findViewById(R.id.tv_level);
        holderView.tv_score = (TextView) view.findViewById(R.id.tv_score);
        holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holderView.tv_button = (TextView) view.findViewById(R.id.tv_button);
        holderView.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        // 显示或隐藏等级
        if (App.isShowCoachLevel) {
            // 显示教练等级
             holderView.tv_level.setVisibility(View.VISIBLE);
        } else {
            // 隐藏教练等级
           holderView.tv_level.setVisibility(View.GONE);
        }

        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // Even positions (0, 2, 4…) get the selected state and odd ones do not, so any state-based
        // drawable alternates by row.
        holder.mLinearLayout.setSelected(position % 2 == 0);
        // 正常内容
        final BurningUserBO bo = list.get(position);
        holder.sdv_coach.setImageURI(bo.getHeadImgUrl());
        holder.tv_name.setText(bo.getRealName());
        // 优先显示 score，为空时显示 coachScore
        holder.tv_score.setText(bo.getScore() == null ? bo.getCoachScore() : bo.getScore());
        // Only a sex value of "0" (in any case) shows the female icon; every other value,
        // including null, shows the male icon.
        if("0".equalsIgnoreCase(bo.getSex())){
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_female);
        }else{
            holder.iv_sex.setBackgroundResource(R.mipmap.ic_sex_male);
        }
        String tvLevel = "未识别";
        // Grades "1" to "4" map to named levels; any other string keeps 未识别.
        switch (bo.getCoachGrade()) {
            case "4":
                tvLevel = "导师";
                break;
            case "3":
                tvLevel = "明星教练";
                break;
            case "2":
                tvLevel = "资深教练";
                break;
            case "1":
                tvLevel = "高级教练";
                break;
            // 等级 无法识别 显示未识别
        }
        holder.tv_level.setText(tvLevel);
        holder.sdv_coach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 查看教练信息
                Intent it = new Intent(context, MemberDetailActivity.class);
                it.putExtra("id", bo.getId());
                it.putExtra("gymId", bo.getGymId());
                context.startActivity(it);
            }
        });
        // Copied into a final local so the anonymous listener can capture it.
        final String tvLevel_ = tvLevel;
        holder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHotelBpmPop(bo,view,tvLevel_);
            }
        });
    }
    /**
     * Fills the 1v2 controller's shared params before launching Yk1v2HomeActivity; the intent
     * itself carries no coach data.
     */
    private void create1v2BpmBySelectCoach(String coachId,String coachImage,String tvLevel,String coachName){
        // 选择教练
        YK1v2BpmParams bpmParams = YK1v2BpmController.getInstance().getParams();
        bpmParams.setCoachId(coachId);
        bpmParams.setCoachName(coachName);
        bpmParams.setCoachImage(coachImage);
        bpmParams.setCoachLevelName(tvLevel);
        Intent intent = new Intent(context, Yk1v2HomeActivity.class);
        context.startActivity(intent);
    }
    /**
     * The dialog reports its choice through a SexSelectListener, and the index it returns picks
     * the flow.
     */
    private void showHotelBpmPop(final BurningUserBO bo, final View view, final String tv_level) {
        YKSelectorDialog ykSelectorDialog = new YKSelectorDialog(context);
        ykSelectorDialog.setUpdatePhotoPopListener(new SexSelectListener() {
            @Override
            public void onSelectedSex(int sexIndex) {
                // Index 1 starts the 1v1 booking. Any other index starts the 1v2 flow. Both paths
                // receive the display name.
                if(sexIndex == 1){
                    // 预约
                    start1v1BpmWithCoach(bo,view,tv_level);
                }else{
                    // 选择教练
                    create1v2BpmBySelectCoach(bo.getId(),bo.getHeadImgUrl(),tv_level,bo.getRealName());
                }
            }
        });
        ykSelectorDialog.show();
    }
    /**
     * Follows the same params-first pattern as the 1v2 path, but the target activity class comes
     * from produceNewBpmWithoutAndReturnActivity(3).
     */
    private void start1v1BpmWithCoach(BurningUserBO bo, View view, String tv_level){
        YK1v1BpmParams bpmParams = YK1v1BpmController.getInstance().getParams();
        bpmParams.setCoachId(bo.getId());
        bpmParams.setCoachName(bo.getRealName());
        bpmParams.setCoachHeadImage(bo.getHeadImgUrl());
        bpmParams.setCoachLevelName(tv_level);

        Intent intent = new Intent(context, YK1v1BpmController.getInstance().produceNewBpmWithoutAndReturnActivity(3));
        context.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView tv_button;
        ImageView iv_sex;
        TextView tv_level;
        TextView tv_name;
        TextView tv_score;
        SimpleDraweeView sdv_coach;

        public HolderView(View view) {
            super(view);
        }
    }
}

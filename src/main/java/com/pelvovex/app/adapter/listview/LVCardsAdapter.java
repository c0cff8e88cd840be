/*
 * Lists membership cards with image, name, remaining count and end date, each on a background
 * chosen by its position. A card with id "sj" gets its own background and a button: it opens the
 * private member page with the end time when the card state is "02", or the course improvement
 * page otherwise. A card whose tong card flag is "1" gets a button that opens the tong card detail
 * by id. Every other card hides the button.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CardAndCouponObject;
import com.pelvovex.app.ui.business.mine.cardPackage.ImproveCourseActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.PrivateMemberActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.TongCardDetailActivity;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class LVCardsAdapter extends BaseAdapter<CardAndCouponObject> {

    private Context context;
    private List<CardAndCouponObject> list;

    public LVCardsAdapter(Context context, List<CardAndCouponObject> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the list redraws only when the
     * caller notifies it.
     */
    @Override
    public void setList(List<CardAndCouponObject> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold;
        if(view == null){
            view = inflater.inflate(R.layout.item_cards, null);
            hold = new ViewHold();
            hold.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
            hold.rl_cards = (RelativeLayout) view.findViewById(R.id.rl_cards);
            hold.tv_cardLeft = (TextView) view.findViewById(R.id.tv_cardLeft);
            hold.tv_cardType = (TextView) view.findViewById(R.id.tv_cardType);
            hold.tv_cardTime = (TextView) view.findViewById(R.id.tv_cardTime);
            hold.tv_button = (TextView) view.findViewById(R.id.tv_button);

            view.setTag(hold);
        }else{
            hold = (ViewHold) view.getTag();
        }

        CardAndCouponObject cardObj = list.get(position);
        hold.mSimpleDraweeView.setImageURI(cardObj.getUrl());
        hold.tv_cardType.setText(cardObj.getCardName());
        hold.tv_cardLeft.setText(cardObj.getResidueNum());
        // An end time of 0 shows "未知"; any other value is treated as milliseconds and formatted as
        // yyyy-MM-dd.
        hold.tv_cardTime.setText("截止日期:" + (cardObj.getEndTime() == 0 ? "未知" : CommonUtil.getDateByTimeMillis("yyyy-MM-dd", cardObj.getEndTime())));
        // The position background is applied first; the "sj" branch below overrides it with
        // bg_card_5.
        hold.rl_cards.setBackgroundResource(getImageByIndex(position));
        // Every branch sets the button's visibility explicitly, because a recycled row may still
        // show the previous card's button.
        if("sj".equalsIgnoreCase(cardObj.getCardId())){
            hold.tv_button.setVisibility(View.VISIBLE);
            hold.rl_cards.setBackgroundResource(R.mipmap.bg_card_5);
            if("02".equalsIgnoreCase(cardObj.getCardState())){
                hold.tv_button.setText("查看课程");
                hold.tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDetail(position);
                    }
                });
            }else{
                hold.tv_button.setText("去开通");
                hold.tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoCourseImprove();
                    }
                });
            }
        }else if("1".equalsIgnoreCase(cardObj.getTongCardFlag())){
            hold.tv_button.setVisibility(View.VISIBLE);
            hold.tv_button.setText("查看详情");
            hold.tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTongCardDetail(position);
                }
            });
        }else{
            hold.tv_button.setVisibility(View.GONE);
        }

        return view;
    }

    private void gotoTongCardDetail(int pos){
        Intent intent = new Intent(context, TongCardDetailActivity.class);
        intent.putExtra("id", list.get(pos).getId());
        context.startActivity(intent);
    }

    private void gotoDetail(int pos){
        Intent intent = new Intent(context,PrivateMemberActivity.class);
        intent.putExtra("date",list.get(pos).getEndTime());
        context.startActivity(intent);
    }

    private void gotoCourseImprove(){
        Intent intent = new Intent(context,ImproveCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Cycles through four backgrounds by position mod 4. Position 5 gives 1, which is bg_card_1;
     * position 4 gives 0, which is bg_card_4. Rows 0 to 3 therefore use cards 4, 1, 2 and 3.
     */
    private int getImageByIndex(int position){
        int index = position%4;
        if(index == 1){
            return R.mipmap.bg_card_1;
        }else if(index == 2){
            return R.mipmap.bg_card_2;
        }else if(index == 3){
            return R.mipmap.bg_card_3;
        }else if(index == 0){
            return R.mipmap.bg_card_4;
        }else{
            return 0;
        }
    }
    class ViewHold{
        TextView tv_cardLeft, tv_cardType, tv_cardTime, tv_button;
        RelativeLayout rl_cards;
        SimpleDraweeView mSimpleDraweeView;
    }
}

/*
 * Fills recommended-hotel rows from AddressOfHotelBO items: thumbnail, name, city and district,
 * distance, latest comment in quotes, numeric score, a horizontal label strip and a five-star
 * rating. Views found at inflation are cached in a ViewHold tag and reused for recycled rows.
 * Tapping a row opens HotelActivity or GymDetailActivity depending on the app's current role,
 * passing the item id. setList swaps the data and redraws.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelvovex.app.adapter.recyclerview.RVHotelLabelAdapter;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.entity.Label;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.util.FrescoUtils;

import java.util.List;

/**
 * 推荐酒店adapter
 */
public class LVRefreshRecommendHotelAdapter extends BaseAdapter<AddressOfHotelBO> {

    private Context context;

    /**
     * Backing data for counts, binding and click handling; setList replaces it wholesale.
     */
    private List<AddressOfHotelBO> list;

    public LVRefreshRecommendHotelAdapter(Context context, List<AddressOfHotelBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setList(List<AddressOfHotelBO> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommend_hotel, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.mRecyclerView);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.mLinearLayout);
            holder.ll_hotel = (LinearLayout) convertView.findViewById(R.id.ll_hotel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        final AddressOfHotelBO addressOfHotelVO = list.get(position);
        // The thumbnail is requested at 80 by 80 through FrescoUtils.
        FrescoUtils.showThumb(holder.mSimpleDraweeView, addressOfHotelVO.getImgUrl(), 80, 80);
        holder.tv_name.setText(addressOfHotelVO.getName());
        // Two spaces separate the city from the district in the address text.
        String city = addressOfHotelVO.getCity() + "  " + addressOfHotelVO.getDistrict();
        holder.tv_address.setText(city);
        // A distance of -1 shows a fixed placeholder text instead of a number. Other values are
        // treated as meters, and a quotient above zero when divided by 1000 switches to
        // kilometres. For example, 1500 becomes 1500/1000f = 1.5km, while 800 (quotient 0) stays
        // 800m.
        holder.tv_distance.setText(addressOfHotelVO.getDistance() == -1 ? "未定位" : (addressOfHotelVO.getDistance() / 1000 > 0 ? addressOfHotelVO.getDistance() / 1000f + "km" : addressOfHotelVO.getDistance() + "m"));

        // Null and empty comments both hide the comment view, so a recycled row never shows the
        // previous hotel's comment.
        if (addressOfHotelVO.getNewComment() != null && addressOfHotelVO.getNewComment().length() != 0) {
            holder.tv_comment.setVisibility(View.VISIBLE);
            String comment = "\"" + addressOfHotelVO.getNewComment() + "\"";
            holder.tv_comment.setText(comment);
        } else {
            holder.tv_comment.setVisibility(View.GONE);
        }

        // The raw score is shown with a unit suffix appended.
        holder.tv_score.setText(addressOfHotelVO.getScore() + "分");

        //标签
        initLabels(holder.mRecyclerView, addressOfHotelVO.getLabelList());
        //评价
        initScoreView(holder.mLinearLayout, addressOfHotelVO.getScore());

        // The listener reads list.get(position) only when tapped, so it uses whatever item sits at
        // that position in the current list.
        holder.ll_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role "1" opens the hotel page; every other role value, including null, opens the
                // gym detail page. Both pass the item id under the "id" extra.
                if ("1".equalsIgnoreCase(App.role_current)) {
                    Intent intent = new Intent(context, HotelActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GymDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 设置评价
     */
    private void initScoreView(LinearLayout mLinearLayout, double score) {
        if (mLinearLayout != null) {
            mLinearLayout.removeAllViews();
        }

        // 向 LinearLayout 布局中添加图片的参数
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                36, 36);
        mLayoutParams.setMargins(4, 4, 4, 4);

        // 添加图片控件
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(context);
            // Example for a score of 3.5: stars 1–3 are full (3.5 ≥ 1, 2, 3), star 4 is half (not
            // ≥ 4 and not ≤ 3), and star 5 is empty (3.5 ≤ 4).
            if (score >= i + 1) {
                imageView.setBackgroundResource(R.mipmap.ic_star_current);
            } else if (score <= i) {
                imageView.setBackgroundResource(R.mipmap.ic_star);
            } else {
                imageView.setBackgroundResource(R.mipmap.ic_star_half);
            }

            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(12, 12);
            imageView.setLayoutParams(mParams);
            // This second call replaces the 12 by 12 params, so each star keeps the 36 by 36 pixel
            // size with 4-pixel margins.
            imageView.setLayoutParams(mLayoutParams);
            // 可以在扩展 ImageView 类的功能，这里简单的把索引值作为View 的索引
            imageView.setTag(i);

            mLinearLayout.addView(imageView);
        }
    }

    /**
     * Gives the label RecyclerView a new RVHotelLabelAdapter for this item's labels on every bind,
     * replacing the adapter left from a recycled row's earlier item.
     */
    private void initLabels(RecyclerView mRecyclerView, List<Label> labelList) {
        RVHotelLabelAdapter mRVHotelLabelAdapter = new RVHotelLabelAdapter(
                context, labelList);
        // One span laid out horizontally puts all labels in a single scrolling row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
        mGridLayoutManager
                .setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mRVHotelLabelAdapter);
    }


    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView tv_name;
        TextView tv_address;
        TextView tv_score;
        TextView tv_comment;
        TextView tv_distance;
        RecyclerView mRecyclerView;//标签
        LinearLayout mLinearLayout;//评分
        LinearLayout ll_hotel;
    }



}

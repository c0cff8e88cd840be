/*
 * Binds each 1v2 match order to a recycled row: student avatar, name and sex icon, remark, time,
 * partner-sex label, site address with distance, price tip, red-packet card and a comma-separated
 * image grid. getView looks up the row's widgets once per inflated view, caches them in a ViewHold
 * tag, and refills them on every bind. It attaches click listeners that open the order detail, the
 * hotel or gym page, or the student's chat profile. Image grid taps open PhotoWatchActivity on the
 * tapped picture.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2AcceptOrderDetailActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.widget.ExpandGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wujing.cn.library.adapter.DisplayPhotoAdapter;

public class LVRefreshFindStuPartnerOrderAdapter extends BaseAdapter<Course1v2MatchBO> {
    private Context context;
    /**
     * Separate from the list passed to the superclass; setList replaces only this reference, and
     * getCount, getItem and getView all read it.
     */
    private List<Course1v2MatchBO> list;

    public LVRefreshFindStuPartnerOrderAdapter(Context context, List<Course1v2MatchBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list object rather than a copy, then notifyDataSetChanged makes the list
     * view ask for every row again.
     */
    public void setList(List<Course1v2MatchBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view requests no rows instead of failing on
        // size().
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
        // Both are final so the anonymous listeners below can capture them; each bind sets new
        // listeners over those left on a recycled view, so a click always uses this row's item.
        final ViewHold h;
        final Course1v2MatchBO bo;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only a fresh view is inflated and searched with findViewById; a recycled view hands back
        // the holder stored in its tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_yk_1v2_wait_order, null);
            h = new ViewHold();
            h.ll_stu = convertView.findViewById(R.id.ll_stu);
            h.ll_address = convertView.findViewById(R.id.ll_address);
            h.tv_nickname = convertView.findViewById(R.id.tv_nickname);
            h.tv_remark = convertView.findViewById(R.id.tv_remark);
            h.tv_address = convertView.findViewById(R.id.tv_address);
            h.tv_partner_sex = convertView.findViewById(R.id.tv_partner_sex);
            h.iv_sex = convertView.findViewById(R.id.iv_sex);
            h.tv_next = convertView.findViewById(R.id.tv_next);
            h.tv_time = convertView.findViewById(R.id.tv_time);
            h.cv_redBag = convertView.findViewById(R.id.cv_redBag);
            h.tv_priceTip = convertView.findViewById(R.id.tv_priceTip);
            h.tv_redBagReceive = convertView.findViewById(R.id.tv_redBagReceive);
            h.mExpandGridView = convertView.findViewById(R.id.mExpandGridView);
            h.mSimpleDraweeView = convertView.findViewById(R.id.mSimpleDraweeView);
            convertView.setTag(h);
        } else h = (ViewHold) convertView.getTag();

        // Every field below is rewritten on each bind, because a recycled row still shows the
        // previous item's values.
        bo = list.get(position);
        setNineImageFragment(h.mExpandGridView, bo.getImgUrl());
        h.mSimpleDraweeView.setImageURI(bo.getStuImgUrl());
        h.tv_nickname.setText(bo.getStuName());
        h.tv_remark.setText(bo.getRemarks());
        h.tv_time.setText(bo.getTime());
        String stuSex = bo.getStuSex();
        // Only "1" picks the male icon; any other value, including null, shows the female icon.
        h.iv_sex.setBackgroundResource("1".equalsIgnoreCase(stuSex) ? R.mipmap.ic_sex_male :
                R.mipmap.ic_sex_female);
        // Flags "1", "2" and "3" mean no gender limit, same sex and opposite sex; any other value
        // is shown as a designated friend, each with its own background colour.
        switch (bo.getFriendFlag()) {
            case "1":
                h.tv_partner_sex.setText("不限性别");
                h.tv_partner_sex.setBackgroundColor(context.getResources().getColor(R.color.black));
                break;
            case "2":
                h.tv_partner_sex.setText("找同性");
                h.tv_partner_sex.setBackgroundColor(context.getResources().getColor(R.color.blue));
                break;
            case "3":
                h.tv_partner_sex.setText("找异性");
                h.tv_partner_sex.setBackgroundColor(context.getResources().getColor(R.color.pink));
                break;
            default:
                h.tv_partner_sex.setText("指定好友");
                h.tv_partner_sex.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                break;
        }
        String distance = "";
        // Distance is in metres; integer division picks the unit, e.g. "1500" gives 1 so the text
        // is "1.5km", "1000" gives "1.0km", and "800" gives 0 so it stays "800m".
        if ((Integer.valueOf(bo.getDistance())) / 1000 > 0) {
            distance = Integer.valueOf(bo.getDistance()) / 1000.0 + "km";
        } else {
            distance = bo.getDistance() + "m";
        }
        h.tv_address.setText(bo.getSiteDetailed() + " " + distance);
        // Opens the accept-order detail screen with the order id under the key "id".
        h.tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        YK1v2AcceptOrderDetailActivity.class);
                intent.putExtra("id", bo.getId());
                context.startActivity(intent);
            }
        });

        // A price equal to zero shows a fixed "Ta请健身" tip; otherwise the price is prefixed with
        // "¥" and passed through changTvSize.
        if (0 == Double.valueOf(bo.getOppositePrice())) h.tv_priceTip.setText("Ta请健身");
        else h.tv_priceTip.setText(changTvSize("¥" + bo.getOppositePrice()));

        // Made visible first because a recycled row may still be hidden from an earlier item with
        // flag "0"; only the "0" case hides it again.
        h.cv_redBag.setVisibility(View.VISIBLE);
        switch (bo.getRedPacketFlag()) {
            //0.不开启红包,1.开启红包,',2.不限金额'
            case "0":
                h.cv_redBag.setVisibility(View.GONE);
                break;
            case "1":
                h.tv_redBagReceive.setText("¥" + bo.getRedPacketPrice());
                break;
            case "2":
                // Under flag "2", a zero amount reads "不限" and any other amount gets a "+¥"
                // prefix, e.g. 5 becomes "+¥5".
                if (0 == Double.valueOf(bo.getRedPacketPrice())) h.tv_redBagReceive.setText("不限");
                else h.tv_redBagReceive.setText("+¥" + bo.getRedPacketPrice());
                break;
        }

        // Site type "2" opens HotelActivity; every other value, null included, opens
        // GymDetailActivity, and both get the site id under "id".
        h.ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单前类型（1.场馆，2.酒店）
                if ("2".equalsIgnoreCase(bo.getSiteType())) {
                    Intent intent = new Intent(context,
                            HotelActivity.class);
                    intent.putExtra("id", bo.getSiteId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context,
                            GymDetailActivity.class);
                    intent.putExtra("id", bo.getSiteId());
                    context.startActivity(intent);
                }
            }
        });
        // Tapping the student block opens the chat user detail screen for the student id.
        h.ll_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ChatUserDetailActivity.class);
                intent.putExtra("id", bo.getStuId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 修改金钱字号大小
     */
    private SpannableString changTvSize(String tvMoneyValue) {
        // Shrinks only the first character, the currency sign, to 70% size, and only when the text
        // has a decimal point: "¥12.50" gets the span, while "¥30" is returned unstyled.
        SpannableString spannableString = new SpannableString(tvMoneyValue);
        if (tvMoneyValue.contains(".")) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Holds the widget references found once at inflation so later binds skip findViewById.
     */
    class ViewHold {
        LinearLayout ll_address, ll_stu;
        TextView tv_next;
        TextView tv_nickname, tv_remark, tv_time, tv_address, tv_partner_sex, tv_priceTip, tv_redBagReceive;
        CardView cv_redBag;
        ExpandGridView mExpandGridView;
        SimpleDraweeView mSimpleDraweeView;
        ImageView iv_sex;
    }

    /**
     * 设置九宫格图片数据
     *
     * @param mExpandGridView 显示GridView
     * @param ImageUrls       图片地址
     */
    private void setNineImageFragment(ExpandGridView mExpandGridView, String ImageUrls) {
        // A null or empty string hides the grid and returns before any adapter is built.
        if (ImageUrls == null || ImageUrls.length() == 0) {
            mExpandGridView.setVisibility(View.GONE);
            return;
        }
        mExpandGridView.setVisibility(View.VISIBLE);
        final List<String> images = new ArrayList<>();
        // Empty pieces are dropped, so "a.jpg,,b.jpg" gives two images and the grid shows no blank
        // cells.
        String[] imgStrings = ImageUrls.split(",");
        for (int i = 0; i < imgStrings.length; i++) {
            if (imgStrings[i] != null && imgStrings[i].length() > 0) {
                images.add(imgStrings[i]);
            }
        }
        // A new three-column photo adapter is created and configured on every bind; the grid's own
        // listener below, not the adapter, handles taps.
        DisplayPhotoAdapter photoAdapter = new DisplayPhotoAdapter(context);
        photoAdapter.setColumnNum(3);
        photoAdapter.setPhotoList(images, mExpandGridView);
        photoAdapter.setIsClick(false);
        photoAdapter.setBackTitle("返回");
        photoAdapter.setMainBackgroud(ContextCompat.getColor(context, R.color.main_color));
        photoAdapter.setPlaceHolder(R.mipmap.bg_ad_default);
        photoAdapter.setStatusColour(ContextCompat.getColor(context, R.color.main_color));
        photoAdapter.setTitle("图片详情");
        photoAdapter.setBackColour(ContextCompat.getColor(context, R.color.white));
        photoAdapter.setTitleColour(ContextCompat.getColor(context, R.color.white));
        mExpandGridView.setAdapter(photoAdapter);
        mExpandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    List<PhotoImageBO> pics = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        PhotoImageBO bo = new PhotoImageBO();
                        bo.setUrl(images.get(i));
                        // Titles run from "1/n" to "n/n", e.g. "2/3" for the second of three, and
                        // the tapped grid position is passed as "current".
                        bo.setTitle((i + 1) + "/" + images.size());
                        pics.add(bo);
                    }
                    Intent intent = new Intent(context, PhotoWatchActivity.class);
                    intent.putExtra("list", (Serializable) pics);
                    intent.putExtra("current", position);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}

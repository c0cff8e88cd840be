/*
 * Lists coupons as recycled rows showing gym, price, validity range and a course name or title, on
 * one of three rotating backgrounds. Each coupon's flag string chooses the action button: "0"
 * hides it, "2" offers 去使用, which opens ImproveCourseActivity, and any other value offers 领取. 领取
 * claims the coupon over the network and on success marks it "2", so the same row switches to the
 * use button. Setting the adapter flag to 1 hides the button on every row regardless of the
 * coupon.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.cardPackage.ImproveCourseActivity;
import com.pelvovex.app.util.TUtil;

import java.util.List;

public class LVCouponAdapter extends BaseAdapter<CouponBO> {
    private Context context;
    private List<CouponBO> list;
    /**
     * 1 hides every row's button; any other value, including the default 0, leaves the choice to
     * each coupon.
     */
    private int flag;

    public LVCouponAdapter(Context context, List<CouponBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Does not redraw; the new value takes effect the next time rows are bound.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void setList(List<CouponBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public List<CouponBO> getList() {
        return list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon, null);
            holder = new ViewHold();
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            holder.tv_gymName = (TextView) convertView.findViewById(R.id.tv_gymName);
            holder.tv_cardType = (TextView) convertView.findViewById(R.id.tv_cardType);
            holder.tv_cardTime = (TextView) convertView.findViewById(R.id.tv_cardTime);
            holder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        CouponBO model = list.get(position);
        holder.tv_gymName.setText(model.getGymName());
        // Both ends go through getTimeFormat, so a timestamp string such as yyyy-MM-dd HH:mm:ss
        // shows only its yyyy-MM-dd part.
        holder.tv_cardTime.setText("有效期:" + getTimeFormat(model.getBeginTime()) + "至" + getTimeFormat(model.getEndTime()));
        holder.tv_cardType.setText(model.getPrice() + "元");
        // A non-empty course id means the coupon belongs to a course, so its course name is shown;
        // otherwise the coupon title is shown.
        if (model.getCourseId() != null && model.getCourseId().length() != 0) {
            holder.tv_desc.setText(model.getCourseName());
        } else {
            holder.tv_desc.setText(model.getTitle());
        }
        setRelativeLayoutBackgroundByPosition(holder.mRelativeLayout, position);

        // Calling equalsIgnoreCase on the literal copes with a null flag, which falls through to
        // the claim branch.
        if ("0".equalsIgnoreCase(model.getFlag())) {
            holder.tv_button.setVisibility(View.GONE);
        } else if ("2".equalsIgnoreCase(model.getFlag())) {
            holder.tv_button.setVisibility(View.VISIBLE);
            holder.tv_button.setText("去使用");
            holder.tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoBuyCourse();
                }
            });
        } else {
            holder.tv_button.setVisibility(View.VISIBLE);
            holder.tv_button.setText("领取");
            holder.tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCoupons(position);
                }
            });
        }
        // Placed after the flag branches so that it overrides any VISIBLE set above.
        if (flag == 1) {
            holder.tv_button.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns the first ten characters, or the string unchanged when it is null or shorter than
     * ten.
     */
    private String getTimeFormat(String time) {
        if (time != null && time.length() >= 10) {
            return time.substring(0, 10);
        } else {
            return time;
        }
    }

    private void gotoBuyCourse() {
        Intent in = new Intent(context, ImproveCourseActivity.class);
        context.startActivity(in);
    }

    /**
     * The coupon is taken when the request is made, so the response updates that same coupon.
     */
    private void getCoupons(final int position) {
        final CouponBO coupon = list.get(position);
        NetWork.getUserCoupon(200, coupon.getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                coupon.setFlag("2");
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server message is shown and the coupon keeps its flag, so it
                // stays claimable.
                TUtil.show(msg);
            }
        });
    }

    private void setRelativeLayoutBackgroundByPosition(RelativeLayout layout, int positon) {
        // Cycles every three rows: positions 0, 3 and 6 get bg_coupon_1, 1 and 4 get bg_coupon_2,
        // and 2 and 5 get bg_coupon_3.
        switch (positon % 3) {
            case 0:
                layout.setBackgroundResource(R.mipmap.bg_coupon_1);
                break;
            case 1:
                layout.setBackgroundResource(R.mipmap.bg_coupon_2);
                break;
            case 2:
                layout.setBackgroundResource(R.mipmap.bg_coupon_3);
                break;
            default:
                break;
        }
    }

    class ViewHold {
        RelativeLayout mRelativeLayout;
        TextView tv_gymName;
        TextView tv_cardType;
        TextView tv_cardTime;
        TextView tv_button;
        TextView tv_desc;

    }

}

/*
 * Binds a list of PresentDetails into rows that each hold a freshly built CouponView inside a
 * RelativeLayout container. The flag and id set from outside are read on every bind. flag is
 * passed to the coupon view, and when it is 1 only the row whose id matches id shows a radio mark.
 * Row views are recycled through a ViewHold kept in the view tag.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.widget.coupon.CouponView;

import java.util.List;

/**
 * 优惠券
 */
public class LVRefreshPresentDetailAdapter extends BaseAdapter<PresentDetails> {

    private List<PresentDetails> list;
    private Context context;
    /**
     * Display mode passed to each CouponView; the value 1 also turns on the selected-item mark in
     * getView. Because this setter does not refresh the list, a change applies only to rows bound
     * afterwards.
     */
    private int flag;
    /**
     * Id of the selected coupon, compared ignoring case with each row's id while flag is 1.
     */
    private String id;

    public LVRefreshPresentDetailAdapter(Context context, List<PresentDetails> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the backing list reference and redraws, so later counts and row lookups read the
     * new list.
     */
    public void setList(List<PresentDetails> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<PresentDetails> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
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
            convertView = mInflater.inflate(R.layout.item_relativelayout, null);
            holder = new ViewHold();
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            holder.iv_radio = (ImageView) convertView.findViewById(R.id.iv_radio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        PresentDetails presentDetails = list.get(position);

        // The container is emptied and refilled on each bind, so a recycled row never keeps the
        // previous item's coupon.
        initViewByData(holder.mRelativeLayout, presentDetails);

        if (flag == 1) {
            // Example: with id "A1", a row whose id is "a1" shows the mark and every other row
            // hides it.
            if (presentDetails.getId().equalsIgnoreCase(id)) {
                holder.iv_radio.setVisibility(View.VISIBLE);
            } else {
                holder.iv_radio.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void initViewByData(RelativeLayout mRelativeLayout, PresentDetails couponFormArrayResult) {
        CouponView mCouponView = new CouponView(context);
        mCouponView.setData(couponFormArrayResult, flag);
        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
        }
        mCouponView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        mRelativeLayout.addView(mCouponView);
    }

    /**
     * Caches the views found at inflation so a recycled row skips the findViewById lookups.
     */
    class ViewHold {
        CouponView mCouponView;
        RelativeLayout mRelativeLayout;
        ImageView iv_radio;
    }
}

/*
 * Lays out Space items in two columns, the waterfall way: each item goes to the column with the
 * smaller estimated height, left on ties. An item's estimate is a text height, larger for long
 * content, plus a default image height if it has an image URL. When a DynamicView finishes loading
 * its image, it reports the scaled height through onImageLoadFinish. The difference from the
 * default then corrects that column's running total. setData with add false clears both columns
 * and totals first.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.listener.ImageHeightListener;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

/**
 * 动态流
 */
public class DynamicFlowView extends LinearLayout implements ImageHeightListener {

    private Context context;

    private ViewGroup ll_left, ll_right;

    /**
     * Running height estimates in pixels, used only to choose the column for the next item.
     */
    private int leftHeight, rightHeight;

    /**
     * Placeholder image height (200 dp), counted until the real height is reported.
     */
    private int defaultImageHeight;

    private int minHeight;

    private int bigHeight;

    public DynamicFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minHeight = CommonUtil.dip2px(context, 70);
        bigHeight = CommonUtil.dip2px(context, 84);
        defaultImageHeight = CommonUtil.dip2px(context, 200);
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_flow, this);
        ll_left = (ViewGroup) findViewById(R.id.ll_left);
        ll_right = (ViewGroup) findViewById(R.id.ll_right);
    }

    public void setData(List<Space> spaces, boolean add) {
        // Null or empty input returns at once, so even with add false the existing items stay.
        if (spaces == null || spaces.size() == 0) return;
        if (!add) {
            leftHeight = 0;
            rightHeight = 0;
            // Listeners are detached before removal, so late image loads from removed views cannot
            // change the new totals.
            detachImageHeightListeners(ll_left);
            detachImageHeightListeners(ll_right);
            ll_left.removeAllViews();
            ll_right.removeAllViews();
        }
        for (Space space : spaces) {
            // A strict comparison sends ties to the left column.
            if (rightHeight < leftHeight) addViewToGroup(space, ll_right, R.id.ll_right);
            else addViewToGroup(space, ll_left, R.id.ll_left);
        }
    }

    private void detachImageHeightListeners(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof DynamicView) {
                ((DynamicView) group.getChildAt(i)).setImageHeightListener(null, 0);
            }
        }
    }

    private void addViewToGroup(Space space, ViewGroup ll_group, int id) {
        DynamicView dynamicView = new DynamicView(context);
        int imageViewHeight = 0;
        int textViewHeight;
        // The same URL length test DynamicView uses to decide whether to load an image. Only those
        // views get a listener.
        if (space.getUrl() != null && space.getUrl().length() > 8) {
            imageViewHeight = defaultImageHeight;
            // The listener is set before setData starts the load, and the column id comes back
            // with the reported height.
            dynamicView.setImageHeightListener(this, id);
        }
        dynamicView.setData(space);
        ll_group.addView(dynamicView);
        // Content longer than 10 characters counts as the taller text block (84 dp instead of 70
        // dp).
        if (space.getContent() != null && space.getContent().length() > 10) {
            textViewHeight = bigHeight;
        } else {
            textViewHeight = minHeight;
        }
        switch (id) {
            case R.id.ll_left:
                leftHeight = leftHeight + textViewHeight + imageViewHeight;
                break;
            case R.id.ll_right:
                rightHeight = rightHeight + textViewHeight + imageViewHeight;
                break;
        }
    }

    @Override
    public void onImageLoadFinish(int height, int resourceId) {
        // Replaces the placeholder with the real height. For example, with a 600 px default, a
        // reported 405 px takes 195 from that column. Items added before this arrives were placed
        // on the old estimate.
        int realHeight = height - defaultImageHeight;
        switch (resourceId) {
            case R.id.ll_left:
                leftHeight = leftHeight + realHeight;
                break;
            case R.id.ll_right:
                rightHeight = rightHeight + realHeight;
                break;
        }
    }
}

/*
 * Connects PriceSettingsActivity to its layout. The constructor looks up the four toggle images,
 * the tip text and the submit button, stores them in the activity's annotated fields, and routes
 * clicks on the five clickable views to onViewClicked. It also keeps references to those clickable
 * views, so that unbind can detach their listeners and clear the activity's fields.
 * ButterKnife.bind creates this object, which is why that call has to follow setContentView.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvovex.app.R;

public class PriceSettingsActivity_ViewBinding implements Unbinder {
  private PriceSettingsActivity target;

  private View imageView1Click;
  private View imageView2Click;
  private View imageView3Click;
  private View imageView4Click;
  private View submitClick;

  public PriceSettingsActivity_ViewBinding(PriceSettingsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PriceSettingsActivity_ViewBinding(final PriceSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.mImageView1, "field 'mImageView1' and method 'onViewClicked'");
    target.mImageView1 = Utils.castView(view, R.id.mImageView1, "field 'mImageView1'", ImageView.class);
    imageView1Click = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap results in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView2, "field 'mImageView2' and method 'onViewClicked'");
    target.mImageView2 = Utils.castView(view, R.id.mImageView2, "field 'mImageView2'", ImageView.class);
    imageView2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView3, "field 'mImageView3' and method 'onViewClicked'");
    target.mImageView3 = Utils.castView(view, R.id.mImageView3, "field 'mImageView3'", ImageView.class);
    imageView3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView4, "field 'mImageView4' and method 'onViewClicked'");
    target.mImageView4 = Utils.castView(view, R.id.mImageView4, "field 'mImageView4'", ImageView.class);
    imageView4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip text has no click handler, so it needs only a typed lookup and no stored reference.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PriceSettingsActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.mImageView4 = null;
    target.tvTip = null;
    target.tv_submit = null;

    // Removing the listeners releases the anonymous listeners that hold the activity, so the views
    // no longer keep it reachable.
    imageView1Click.setOnClickListener(null);
    imageView1Click = null;
    imageView2Click.setOnClickListener(null);
    imageView2Click = null;
    imageView3Click.setOnClickListener(null);
    imageView3Click = null;
    imageView4Click.setOnClickListener(null);
    imageView4Click = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}

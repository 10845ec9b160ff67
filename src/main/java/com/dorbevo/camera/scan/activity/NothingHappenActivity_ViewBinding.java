/*
 * Binds NothingHappenActivity's views from a layout root into its fields, and sends clicks on
 * ivLeft, btnSmartLink and btnTry to the activity's onViewClicked(View). The constructor performs
 * all lookups and listener setup once. unbind nulls the six view fields and removes the three
 * listeners. A second unbind call throws.
 */
package com.dorbevo.camera.scan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class NothingHappenActivity_ViewBinding implements Unbinder {
  private NothingHappenActivity target;

  /**
   * Keeps ivLeft for listener removal in unbind; the next two View fields keep btnSmartLink and
   * btnTry, which have no fields of their own in the activity.
   */
  private View view2131296666;

  private View view2131296393;

  private View view2131296397;

  @UiThread
  public NothingHappenActivity_ViewBinding(NothingHappenActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NothingHappenActivity_ViewBinding(final NothingHappenActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, because it is both stored as ivLeft and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296666 = view;
    // The debouncing listener ignores a click that follows another before it is handled, so double
    // taps trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // container is required to be a LinearLayout; a different view type at this id fails here with
    // the quoted description.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.ivDistance, "field 'ivDistance'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // Only a listener is bound for btnSmartLink, and the reference stored next is what unbind uses
    // to clear it.
    view = Utils.findRequiredView(source, R.id.btnSmartLink, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTry, "method 'onViewClicked'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NothingHappenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind throw at the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.container = null;
    target.ivDistance = null;
    target.textView4 = null;

    // Removing each listener drops its captured reference to the activity.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}

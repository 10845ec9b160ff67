/*
 * Binds NoRedLightActivity's views from a layout root into its fields, and sends clicks on ivLeft,
 * btnResetSuccess and btnNext to the activity's onViewClicked(View). The constructor does every
 * lookup and listener setup once. unbind undoes this by nulling the target's view fields and
 * removing the three listeners. A binding can be unbound only once.
 */
package com.dorbevo.camera.scan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class NoRedLightActivity_ViewBinding implements Unbinder {
  private NoRedLightActivity target;

  /**
   * Keeps the ivLeft view so unbind can remove its click listener; the next two View fields keep
   * btnResetSuccess and btnNext for the same reason.
   */
  private View view2131296666;

  private View view2131296381;

  private View view2131296370;

  @UiThread
  public NoRedLightActivity_ViewBinding(NoRedLightActivity target) {
    // The window's decor view is the lookup root, so each id must exist somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoRedLightActivity_ViewBinding(final NoRedLightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names what needed it. The
    // view is cast in a separate step because it is both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296666 = view;
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets one handler serve all three views and branch on which one
        // was clicked.
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivBlueLight = Utils.findRequiredViewAsType(source, R.id.ivBlueLight, "field 'ivBlueLight'", ImageView.class);
    target.ivReset = Utils.findRequiredViewAsType(source, R.id.ivReset, "field 'ivReset'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // btnResetSuccess has no field in the activity, so the reference stored below is the only
    // handle unbind has for clearing its listener.
    view = Utils.findRequiredView(source, R.id.btnResetSuccess, "method 'onViewClicked'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    view2131296370 = view;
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
    NoRedLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above instead of
    // touching fields that are already cleared.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivBlueLight = null;
    target.ivReset = null;
    target.textView4 = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable after unbinding.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}

/*
 * Butter Knife binding for HybridWebViewActivity: the constructor finds four views by id in a
 * source view, assigns them to the activity's fields and routes clicks on ivLeft to
 * target.onViewClicked. unbind nulls those fields, detaches the click listener and may be called
 * only once.
 */
package com.dorbevo.camera.smart.hybrid.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class HybridWebViewActivity_ViewBinding implements Unbinder {
  private HybridWebViewActivity target;

  private View ivLeftView;

  @UiThread
  public HybridWebViewActivity_ViewBinding(HybridWebViewActivity target) {
    // Uses the window's decor view as the search root so every id in the activity layout is
    // reachable; the content view must already be set, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HybridWebViewActivity_ViewBinding(final HybridWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept separately because unbind nulls target.ivLeft but still needs this view to remove its
    // listener.
    ivLeftView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HybridWebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.webView = null;

    // Detaching the listener stops later clicks from calling into an activity whose fields are
    // already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

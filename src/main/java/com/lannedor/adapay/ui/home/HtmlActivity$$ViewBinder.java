/*
 * Binds HtmlActivity's web view, title and back image, and routes clicks on the back image to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops clicks that arrive
 * too soon after one it has just handled. unbind nulls the three fields but leaves the click
 * listener on the view.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class HtmlActivity$$ViewBinder<T extends HtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_html, "field 'mWebHtml'");
    target.mWebHtml = finder.castView(view, R.id.web_html, "field 'mWebHtml'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebHtml = null;
    target.mHeaderTitle = null;
    target.mBackImg = null;
  }
}

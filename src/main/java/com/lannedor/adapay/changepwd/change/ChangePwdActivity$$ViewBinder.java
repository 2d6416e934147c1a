/*
 * Connects ChangePwdActivity's annotated fields to the views of its layout and sends clicks to its
 * handler. bind looks up each required view by id, casts it into the matching field and, for the
 * four clickable views, adds a listener that forwards to onViewClicked. That method tells the
 * views apart by id. unbind clears every field so the activity stops referring to the views.
 */
package com.lannedor.adapay.changepwd.change;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent. So every id here
   * must exist in the layout that is bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_count, "field 'btnCount' and method 'onViewClicked'");
    target.btnCount = finder.castView(view, R.id.btn_count, "field 'btnCount'");
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.c_next, "field 'cNext' and method 'onViewClicked'");
    target.cNext = finder.castView(view, R.id.c_next, "field 'cNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.c_edit_phone, "field 'cEditPhone'");
    target.cEditPhone = finder.castView(view, R.id.c_edit_phone, "field 'cEditPhone'");
    view = finder.findRequiredView(source, R.id.c_edit_code, "field 'cEditCode'");
    target.cEditCode = finder.castView(view, R.id.c_edit_code, "field 'cEditCode'");
    view = finder.findRequiredView(source, R.id.showcode, "field 'showcode' and method 'onViewClicked'");
    target.showcode = finder.castView(view, R.id.showcode, "field 'showcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.c_edit_mcode, "field 'cEditMcode'");
    target.cEditMcode = finder.castView(view, R.id.c_edit_mcode, "field 'cEditMcode'");
    view = finder.findRequiredView(source, R.id.c_tv_prompt, "field 'cTvPrompt'");
    target.cTvPrompt = finder.castView(view, R.id.c_tv_prompt, "field 'cTvPrompt'");
  }

  /**
   * Only the activity's references are cleared. The listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.btnCount = null;
    target.backImg = null;
    target.headerTitle = null;
    target.cNext = null;
    target.cEditPhone = null;
    target.cEditCode = null;
    target.showcode = null;
    target.cEditMcode = null;
    target.cTvPrompt = null;
  }
}

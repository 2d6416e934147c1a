/*
 * Connects a PersonInfoActivity's views to its fields and click handler when the layout is bound,
 * and releases them on unbind. Each view is looked up as required, so a layout without one of
 * these ids fails at bind time and names the missing field. The back image and the commit button
 * share one handler, which tells them apart by view id.
 */
package com.lannedor.adapay.ui.mine.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the field for the error raised when the view is absent or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap sends one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_person, "field 'mGvPerson'");
    target.mGvPerson = finder.castView(view, R.id.gv_person, "field 'mGvPerson'");
    view = finder.findRequiredView(source, R.id.btn_person_commit, "field 'mBtnPersonCommit' and method 'onViewClicked'");
    target.mBtnPersonCommit = finder.castView(view, R.id.btn_person_commit, "field 'mBtnPersonCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout while the activity object is
    // kept.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mGvPerson = null;
    target.mBtnPersonCommit = null;
  }
}

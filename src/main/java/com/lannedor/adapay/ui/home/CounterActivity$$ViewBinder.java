/*
 * Connects CounterActivity's view fields to the inflated layout and routes clicks to a single
 * handler. bind looks up each required view in source by id, casts it to the field's declared type
 * and stores it in the target. For every view except the two display TextViews, it also attaches a
 * debouncing click listener that passes the clicked view to target.onViewClicked, which then
 * switches on the view id. unbind drops the activity's references to the same twenty views.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

/**
 * Typed on T so the binder serves CounterActivity or a subclass; it writes the target's fields
 * directly, so those fields must stay visible to this package and cannot be private.
 */
public class CounterActivity$$ViewBinder<T extends CounterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'mBtnCollect' and method 'onViewClicked'");
    target.mBtnCollect = finder.castView(view, R.id.btn_collect, "field 'mBtnCollect'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // handling has been released on the main thread, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen listeners call the same method, and onViewClicked tells views apart only by
        // getId(). A view whose id has no case of its own falls into the digit branch, which
        // appends the view's text to the expression.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.counter_store, "field 'mCounterStore' and method 'onViewClicked'");
    target.mCounterStore = finder.castView(view, R.id.counter_store, "field 'mCounterStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here: editDisplay only shows the total that onViewClicked computes, and the
    // activity watches its text to restyle the collect button.
    view = finder.findRequiredView(source, R.id.edit_display, "field 'editDisplay'");
    target.editDisplay = finder.castView(view, R.id.edit_display, "field 'editDisplay'");
    // displayProcess is both shown and read back, since getDisPlayMess takes the current
    // expression from its text.
    view = finder.findRequiredView(source, R.id.display_process, "field 'displayProcess'");
    target.displayProcess = finder.castView(view, R.id.display_process, "field 'displayProcess'");
    view = finder.findRequiredView(source, R.id.num_1, "field 'num1' and method 'onViewClicked'");
    target.num1 = finder.castView(view, R.id.num_1, "field 'num1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_2, "field 'num2' and method 'onViewClicked'");
    target.num2 = finder.castView(view, R.id.num_2, "field 'num2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_3, "field 'num3' and method 'onViewClicked'");
    target.num3 = finder.castView(view, R.id.num_3, "field 'num3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // numReturn is an ImageButton, unlike the digit Buttons; castView casts to whatever type the
    // field declares, so the layout widget and the field type must change together.
    view = finder.findRequiredView(source, R.id.num_return, "field 'numReturn' and method 'onViewClicked'");
    target.numReturn = finder.castView(view, R.id.num_return, "field 'numReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_4, "field 'num4' and method 'onViewClicked'");
    target.num4 = finder.castView(view, R.id.num_4, "field 'num4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_5, "field 'num5' and method 'onViewClicked'");
    target.num5 = finder.castView(view, R.id.num_5, "field 'num5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_6, "field 'num6' and method 'onViewClicked'");
    target.num6 = finder.castView(view, R.id.num_6, "field 'num6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_clear, "field 'numClear' and method 'onViewClicked'");
    target.numClear = finder.castView(view, R.id.num_clear, "field 'numClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_7, "field 'num7' and method 'onViewClicked'");
    target.num7 = finder.castView(view, R.id.num_7, "field 'num7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_8, "field 'num8' and method 'onViewClicked'");
    target.num8 = finder.castView(view, R.id.num_8, "field 'num8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_9, "field 'num9' and method 'onViewClicked'");
    target.num9 = finder.castView(view, R.id.num_9, "field 'num9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_doc, "field 'numDoc' and method 'onViewClicked'");
    target.numDoc = finder.castView(view, R.id.num_doc, "field 'numDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_0, "field 'num0' and method 'onViewClicked'");
    target.num0 = finder.castView(view, R.id.num_0, "field 'num0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "00" key uses the same digit branch as num0 to num9; whatever label the button shows is
    // the text that gets appended.
    view = finder.findRequiredView(source, R.id.num_00, "field 'num00' and method 'onViewClicked'");
    target.num00 = finder.castView(view, R.id.num_00, "field 'num00'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plus key reaches its own add_text case, not the digit branch.
    view = finder.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = finder.castView(view, R.id.add_text, "field 'addText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the activity's references; the listeners set in bind remain attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mBtnCollect = null;
    target.mCounterStore = null;
    target.mBackImg = null;
    target.editDisplay = null;
    target.displayProcess = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.numReturn = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.numClear = null;
    target.num7 = null;
    target.num8 = null;
    target.num9 = null;
    target.numDoc = null;
    target.num0 = null;
    target.num00 = null;
    target.addText = null;
  }
}

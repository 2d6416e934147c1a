/*
 * Binds the three views of ChooseStoreActivity by id into its fields and clears them again on
 * unbind.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannedor.adapay.R;

public class ChooseStoreActivity$$ViewBinder<T extends ChooseStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks an id. castView
   * then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view = finder.findRequiredView(source, R.id.lv_store_choose, "field 'mLvStoreChoose'");
    target.mLvStoreChoose = finder.castView(view, R.id.lv_store_choose, "field 'mLvStoreChoose'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mLvStoreChoose = null;
  }
}

/*
 * Binds EntityActivity's view fields through ButterKnife. bind looks up each required view in
 * source by id, casts it to the field's declared type and stores it on target. It also gives the
 * back image and the submit button debounced click listeners that both forward to
 * target.onViewClicked. unbind clears the same fifteen fields so the target no longer holds its
 * views, and bind must run before the activity touches any of them.
 */
package com.lannedor.adapay.ui.mine.entity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class EntityActivity$$ViewBinder<T extends EntityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is missing from the
    // layout, so every field assigned in bind is non-null afterwards.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // This view is both a field and a click target, and the description names both so that a
    // missing id reports both bindings.
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once; the activity's switch on the view id tells the two forwarded sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_entity, "field 'mBtnEntity' and method 'onViewClicked'");
    target.mBtnEntity = finder.castView(view, R.id.btn_entity, "field 'mBtnEntity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entity_name, "field 'mEntityName'");
    target.mEntityName = finder.castView(view, R.id.entity_name, "field 'mEntityName'");
    view = finder.findRequiredView(source, R.id.entity_shortname, "field 'mEntityShortname'");
    target.mEntityShortname = finder.castView(view, R.id.entity_shortname, "field 'mEntityShortname'");
    view = finder.findRequiredView(source, R.id.entity_num, "field 'mEntityNum'");
    target.mEntityNum = finder.castView(view, R.id.entity_num, "field 'mEntityNum'");
    view = finder.findRequiredView(source, R.id.entity_address, "field 'mEntityAddress'");
    target.mEntityAddress = finder.castView(view, R.id.entity_address, "field 'mEntityAddress'");
    view = finder.findRequiredView(source, R.id.opertor_name, "field 'mOpertorName'");
    target.mOpertorName = finder.castView(view, R.id.opertor_name, "field 'mOpertorName'");
    // Field names here must match the declarations in EntityActivity exactly, including
    // mOrertorPhone and mOrertorIdCard, even though the ids are spelled opertor.
    view = finder.findRequiredView(source, R.id.opertor_phone, "field 'mOrertorPhone'");
    target.mOrertorPhone = finder.castView(view, R.id.opertor_phone, "field 'mOrertorPhone'");
    view = finder.findRequiredView(source, R.id.opertor_IdCard, "field 'mOrertorIdCard'");
    target.mOrertorIdCard = finder.castView(view, R.id.opertor_IdCard, "field 'mOrertorIdCard'");
    view = finder.findRequiredView(source, R.id.linkman_name, "field 'mLinkmanName'");
    target.mLinkmanName = finder.castView(view, R.id.linkman_name, "field 'mLinkmanName'");
    view = finder.findRequiredView(source, R.id.linkman_phone, "field 'mLinkmanPhone'");
    target.mLinkmanPhone = finder.castView(view, R.id.linkman_phone, "field 'mLinkmanPhone'");
    view = finder.findRequiredView(source, R.id.linkman_IdCard, "field 'mLinkmanIdCard'");
    target.mLinkmanIdCard = finder.castView(view, R.id.linkman_IdCard, "field 'mLinkmanIdCard'");
    view = finder.findRequiredView(source, R.id.linkman_email, "field 'mLinkmanEmail'");
    target.mLinkmanEmail = finder.castView(view, R.id.linkman_email, "field 'mLinkmanEmail'");
    // tv_status is bound last; initView may overwrite its text depending on the stored
    // authentication status.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views themselves.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mBtnEntity = null;
    target.mEntityName = null;
    target.mEntityShortname = null;
    target.mEntityNum = null;
    target.mEntityAddress = null;
    target.mOpertorName = null;
    target.mOrertorPhone = null;
    target.mOrertorIdCard = null;
    target.mLinkmanName = null;
    target.mLinkmanPhone = null;
    target.mLinkmanIdCard = null;
    target.mLinkmanEmail = null;
    target.mTvStatus = null;
  }
}

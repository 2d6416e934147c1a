/*
 * Binds PersonalActivity's layout views to its fields and wires its two click handlers, in the
 * ButterKnife view-binder form. bind looks up each required view by id, casts it to the field's
 * type, and gives the back image and the submit button a DebouncingOnClickListener that forwards
 * to onViewClicked. unbind clears every field that bind set.
 */
package com.lannedor.adapay.ui.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
        // The debouncing listener drops rapid repeat clicks, so a double tap on the submit button
        // does not start two queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_person, "field 'mBtnPerson' and method 'onViewClicked'");
        target.mBtnPerson = finder.castView(view, R.id.btn_person, "field 'mBtnPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_person_name, "field 'mEditPersonName'");
        target.mEditPersonName = finder.castView(view, R.id.edit_person_name, "field 'mEditPersonName'");
        view = finder.findRequiredView(source, R.id.edit_person_phone, "field 'mEditPersonPhone'");
        // castView takes its target type from the field. mEditPersonPhone is declared as a
        // TextView in the activity, so the view is cast to TextView.
        target.mEditPersonPhone = finder.castView(view, R.id.edit_person_phone, "field 'mEditPersonPhone'");
        view = finder.findRequiredView(source, R.id.edit_person_id, "field 'mEditPersonId'");
        target.mEditPersonId = finder.castView(view, R.id.edit_person_id, "field 'mEditPersonId'");
        view = finder.findRequiredView(source, R.id.edit_person_email, "field 'mEditPersonEmail'");
        target.mEditPersonEmail = finder.castView(view, R.id.edit_person_email, "field 'mEditPersonEmail'");
        view = finder.findRequiredView(source, R.id.edit_person_address, "field 'mEditPersonAddress'");
        target.mEditPersonAddress = finder.castView(view, R.id.edit_person_address, "field 'mEditPersonAddress'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    }

    /**
     * Nulls all nine bound fields so the activity stops holding views; touching any of them after
     * unbinding throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mHeaderTitle = null;
        target.mBackImg = null;
        target.mBtnPerson = null;
        target.mEditPersonName = null;
        target.mEditPersonPhone = null;
        target.mEditPersonId = null;
        target.mEditPersonEmail = null;
        target.mEditPersonAddress = null;
        target.mTvStatus = null;
    }
}

/*
 * Connects the views of the statistics layout to the fields of StatisticalActivity: the header,
 * the total labels and the per-channel labels. Clicks on the back image and the exit button go to
 * onViewClicked(View), which tells them apart by view id. Each lookup uses findRequiredView and
 * castView, so a missing id, or a view whose type does not match its field, fails at bind time
 * with a message naming that field. unbind clears all thirteen fields again.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class StatisticalActivity$$ViewBinder<T extends StatisticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // The header container is bound as a FrameLayout; initView later changes its background, so
    // the layout's view must have that type or castView fails.
    view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, R.id.head_layout, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The back and exit listeners both call the same handler, and each is debounced so a fast
    // second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = finder.castView(view, R.id.btn_exit, "field 'mBtnExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels start with whatever text the layout gives them and are filled only when the
    // activity receives totals in BackExitInfo.
    view = finder.findRequiredView(source, R.id.tv_collectmoney, "field 'mTvCollectmoney'");
    target.mTvCollectmoney = finder.castView(view, R.id.tv_collectmoney, "field 'mTvCollectmoney'");
    view = finder.findRequiredView(source, R.id.tv_backmoney, "field 'mTvBackmoney'");
    target.mTvBackmoney = finder.castView(view, R.id.tv_backmoney, "field 'mTvBackmoney'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_moneysum, "field 'mTvMoneysum'");
    target.mTvMoneysum = finder.castView(view, R.id.tv_moneysum, "field 'mTvMoneysum'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // The WeChat and Alipay labels are four separate fields, each holding a count and an amount
    // for collections or refunds.
    view = finder.findRequiredView(source, R.id.wechat_collectmoney, "field 'mWechatCollectmoney'");
    target.mWechatCollectmoney = finder.castView(view, R.id.wechat_collectmoney, "field 'mWechatCollectmoney'");
    view = finder.findRequiredView(source, R.id.wechat_backmoney, "field 'mWechatBackmoney'");
    target.mWechatBackmoney = finder.castView(view, R.id.wechat_backmoney, "field 'mWechatBackmoney'");
    view = finder.findRequiredView(source, R.id.ali_collectmoney, "field 'mAliCollectmoney'");
    target.mAliCollectmoney = finder.castView(view, R.id.ali_collectmoney, "field 'mAliCollectmoney'");
    view = finder.findRequiredView(source, R.id.ali_backmoney, "field 'mAliBackmoney'");
    target.mAliBackmoney = finder.castView(view, R.id.ali_backmoney, "field 'mAliBackmoney'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field on unbind means later callbacks that touch these fields would
    // find null.
    target.mHeaderTitle = null;
    target.mHeadLayout = null;
    target.mBackImg = null;
    target.mBtnExit = null;
    target.mTvCollectmoney = null;
    target.mTvBackmoney = null;
    target.mTvSum = null;
    target.mTvMoneysum = null;
    target.mTvDate = null;
    target.mWechatCollectmoney = null;
    target.mWechatBackmoney = null;
    target.mAliCollectmoney = null;
    target.mAliBackmoney = null;
  }
}

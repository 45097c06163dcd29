/*
 * Connects the fields of ExchangeDetailActivity to the views in its inflated layout. The
 * constructor looks up each view by id in the source view and assigns it to the matching field.
 * unbind nulls those fields again and drops the target, so it can be called only once per binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class ExchangeDetailActivity_ViewBinding<T extends ExchangeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or has another type, so
    // each field is either set or the binding throws.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_exchange_detail_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mGoodsNameTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_name, "field 'mGoodsNameTextView'", TextView.class);
    target.mGoodsPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_money, "field 'mGoodsPriceTextView'", TextView.class);
    target.mGoodsRemainderTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_remainder, "field 'mGoodsRemainderTextView'", TextView.class);
    target.mGoodsDescTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_goods_desc, "field 'mGoodsDescTextView'", TextView.class);
    target.mGoodsRuleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_detail_goods_remark, "field 'mGoodsRuleTextView'", TextView.class);
    // The bottom bar is stored as a plain View, so no cast is checked for it.
    target.mBottomExchangeView = Utils.findRequiredView(source, R.id.view_goods_detail_bottom, "field 'mBottomExchangeView'");
    target.mExchangeButton = Utils.findRequiredViewAsType(source, R.id.btn_exchange_detail_goods_convert, "field 'mExchangeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mGoodsNameTextView = null;
    target.mGoodsPriceTextView = null;
    target.mGoodsRemainderTextView = null;
    target.mGoodsDescTextView = null;
    target.mGoodsRuleTextView = null;
    target.mBottomExchangeView = null;
    target.mExchangeButton = null;

    // Clearing target makes this binding unusable and lets the activity be collected.
    this.target = null;
  }
}

/*
 * Binds an inflated item_order_hide2 layout, whose root is a ConstraintLayout, to eighteen public
 * final fields: three ImageViews, twelve TextViews, a LinearLayout, a plain View, and the root
 * itself again. Both inflate overloads inflate the layout and hand the root to bind. bind fills
 * the fields one lookup at a time and calls the private constructor only when every lookup has
 * succeeded, so no field of a built binding is null. The fields and lookup steps match
 * ItemOrderHideBinding; only the layout resource that inflate uses differs.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

public final class ItemOrderHide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeliveryQuestion;

  @NonNull
  public final ImageView ivDiscountCouponQuestion;

  @NonNull
  public final ImageView ivServiceQuestion;

  /**
   * Never looked up as a child: bind assigns it the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutHide;

  @NonNull
  public final LinearLayout layoutRemark;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries the line_one id.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final TextView tvCustomerPayPrice;

  @NonNull
  public final TextView tvDeliveryKey;

  @NonNull
  public final TextView tvDeliveryPrice;

  @NonNull
  public final TextView tvDiscountCouponKey;

  @NonNull
  public final TextView tvDiscountCouponPrice;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvServiceChargeKey;

  @NonNull
  public final TextView tvServiceChargePrice;

  /**
   * Called only from bind, which passes the root twice: once as rootView and once as layoutHide.
   */
  private ItemOrderHide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeliveryQuestion, @NonNull ImageView ivDiscountCouponQuestion,
      @NonNull ImageView ivServiceQuestion, @NonNull ConstraintLayout layoutHide,
      @NonNull LinearLayout layoutRemark, @NonNull View lineOne,
      @NonNull TextView tvCustomerPayPrice, @NonNull TextView tvDeliveryKey,
      @NonNull TextView tvDeliveryPrice, @NonNull TextView tvDiscountCouponKey,
      @NonNull TextView tvDiscountCouponPrice, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderTime, @NonNull TextView tvPayType,
      @NonNull TextView tvRemark, @NonNull TextView tvServiceChargeKey,
      @NonNull TextView tvServiceChargePrice) {
    this.rootView = rootView;
    this.ivDeliveryQuestion = ivDeliveryQuestion;
    this.ivDiscountCouponQuestion = ivDiscountCouponQuestion;
    this.ivServiceQuestion = ivServiceQuestion;
    this.layoutHide = layoutHide;
    this.layoutRemark = layoutRemark;
    this.lineOne = lineOne;
    this.tvCustomerPayPrice = tvCustomerPayPrice;
    this.tvDeliveryKey = tvDeliveryKey;
    this.tvDeliveryPrice = tvDeliveryPrice;
    this.tvDiscountCouponKey = tvDiscountCouponKey;
    this.tvDiscountCouponPrice = tvDiscountCouponPrice;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTime = tvOrderTime;
    this.tvPayType = tvPayType;
    this.tvRemark = tvRemark;
    this.tvServiceChargeKey = tvServiceChargeKey;
    this.tvServiceChargePrice = tvServiceChargePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout params from one.
   */
  @NonNull
  public static ItemOrderHide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater only uses the parent for layout params; the
    // view is added by addView below. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_order_hide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHide2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so when several views are absent, the first absent one in this
    // order is reported and the rest are never searched.
    missingId: {
      id = R.id.iv_delivery_question;
      ImageView ivDeliveryQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryQuestion == null) {
        break missingId;
      }

      id = R.id.iv_discount_coupon_question;
      ImageView ivDiscountCouponQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountCouponQuestion == null) {
        break missingId;
      }

      id = R.id.iv_service_question;
      ImageView ivServiceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceQuestion == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. If the root is not a
      // ConstraintLayout, bind fails with ClassCastException even when views after this point are
      // also missing, and no id is assigned, so layout_hide can never be named in the missing-view
      // message.
      ConstraintLayout layoutHide = (ConstraintLayout) rootView;

      id = R.id.layout_remark;
      LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.tv_customer_pay_price;
      TextView tvCustomerPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_delivery_key;
      TextView tvDeliveryKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryKey == null) {
        break missingId;
      }

      id = R.id.tv_delivery_price;
      TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_coupon_key;
      TextView tvDiscountCouponKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCouponKey == null) {
        break missingId;
      }

      id = R.id.tv_discount_coupon_price;
      TextView tvDiscountCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_service_charge_key;
      TextView tvServiceChargeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeKey == null) {
        break missingId;
      }

      id = R.id.tv_service_charge_price;
      TextView tvServiceChargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargePrice == null) {
        break missingId;
      }

      // This cast repeats the one made for layoutHide, so it cannot fail once that one has passed.
      return new ItemOrderHide2Binding((ConstraintLayout) rootView, ivDeliveryQuestion,
          ivDiscountCouponQuestion, ivServiceQuestion, layoutHide, layoutRemark, lineOne,
          tvCustomerPayPrice, tvDeliveryKey, tvDeliveryPrice, tvDiscountCouponKey,
          tvDiscountCouponPrice, tvGoodsPrice, tvOrderNum, tvOrderTime, tvPayType, tvRemark,
          tvServiceChargeKey, tvServiceChargePrice);
    }
    // Reached only by a break, with id holding the id that was not found. For example, if every
    // view up to tv_goods_price is found but tv_order_num is absent, id is R.id.tv_order_num, and
    // the exception names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_order_center layout, whose root is a LinearLayout, and exposes nine of
 * its child views as final fields so callers do not look them up again. Both inflate overloads
 * inflate the layout and pass the root to bind. bind can also be called directly on a root
 * inflated elsewhere. bind finds each required child in turn and calls the private constructor
 * only after all nine are found, so every field of a built binding is non-null for the life of the
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

public final class ItemOrderCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutExtend;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvExtend;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvOrderRush;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvProjectedIncome;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
   * reaching it is null.
   */
  private ItemOrderCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutExtend, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvExtend, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvOrderRush, @NonNull TextView tvOrderState,
      @NonNull TextView tvProjectedIncome) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutExtend = layoutExtend;
    this.rvGoods = rvGoods;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvExtend = tvExtend;
    this.tvGoodsNum = tvGoodsNum;
    this.tvOrderRush = tvOrderRush;
    this.tvOrderState = tvOrderState;
    this.tvProjectedIncome = tvProjectedIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ItemOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is always false, so the inflater can build layout
    // params from the parent without adding the view; attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing, the first one in this order
    // is the one reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_extend;
      LinearLayout layoutExtend = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtend == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_extend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_order_rush;
      TextView tvOrderRush = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRush == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_projected_income;
      TextView tvProjectedIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectedIncome == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead of the missing-view exception if the given root
      // is not a LinearLayout.
      return new ItemOrderCenterBinding((LinearLayout) rootView, ivArrow, layoutExtend, rvGoods,
          tvDeliveryTime, tvExtend, tvGoodsNum, tvOrderRush, tvOrderState, tvProjectedIncome);
    }
    // Reached only through a break, so id still holds the id that was not found. For example, if
    // iv_arrow and layout_extend are found but rv_goods is absent, id is R.id.rv_goods, the later
    // six views are never searched, and the message ends with the full resource name of rv_goods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

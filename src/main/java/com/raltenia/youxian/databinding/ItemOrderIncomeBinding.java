/*
 * Binds the views of the item_order_income layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up fifteen child views by id in a fixed order, stops at the first one it cannot find, and
 * throws with that id's resource name. The private constructor runs only when every lookup
 * succeeds, so every public field of a built instance is non-null. The root must be a
 * LinearLayout, because bind casts it to one and getRoot returns it.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * All fields are final and only bind creates instances, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class ItemOrderIncomeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the concrete LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinishState;

  @NonNull
  public final RelativeLayout layoutFinishCancel;

  @NonNull
  public final RelativeLayout layoutFinishRefund;

  @NonNull
  public final LinearLayout layoutOrderStateFinish;

  /**
   * Typed as plain View, so any view class at line_finish is accepted. The other fields need their
   * declared class, because assigning the generic result of findChildViewById inserts a cast that
   * throws ClassCastException on a mismatch.
   */
  @NonNull
  public final View lineFinish;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvFinishCancel;

  @NonNull
  public final TextView tvOrderIncome;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderStateFinish;

  @NonNull
  public final TextView tvPlatformAssignment;

  @NonNull
  public final TextView tvProjectedIncome;

  @NonNull
  public final TextView tvRefundMoneyFinish;

  @NonNull
  public final TextView tvServiceMoney;

  @NonNull
  public final TextView tvTipMoney;

  /**
   * Does no checks of its own, because bind calls it only after all lookups have succeeded. Each
   * parameter is stored unchanged in the field of the same name.
   */
  private ItemOrderIncomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinishState,
      @NonNull RelativeLayout layoutFinishCancel, @NonNull RelativeLayout layoutFinishRefund,
      @NonNull LinearLayout layoutOrderStateFinish, @NonNull View lineFinish,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvFinishCancel,
      @NonNull TextView tvOrderIncome, @NonNull TextView tvOrderState,
      @NonNull TextView tvOrderStateFinish, @NonNull TextView tvPlatformAssignment,
      @NonNull TextView tvProjectedIncome, @NonNull TextView tvRefundMoneyFinish,
      @NonNull TextView tvServiceMoney, @NonNull TextView tvTipMoney) {
    this.rootView = rootView;
    this.ivFinishState = ivFinishState;
    this.layoutFinishCancel = layoutFinishCancel;
    this.layoutFinishRefund = layoutFinishRefund;
    this.layoutOrderStateFinish = layoutOrderStateFinish;
    this.lineFinish = lineFinish;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvFinishCancel = tvFinishCancel;
    this.tvOrderIncome = tvOrderIncome;
    this.tvOrderState = tvOrderState;
    this.tvOrderStateFinish = tvOrderStateFinish;
    this.tvPlatformAssignment = tvPlatformAssignment;
    this.tvProjectedIncome = tvProjectedIncome;
    this.tvRefundMoneyFinish = tvRefundMoneyFinish;
    this.tvServiceMoney = tvServiceMoney;
    this.tvTipMoney = tvTipMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into LayoutParams, and
    // the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so LayoutInflater
    // returns the layout's own root rather than parent, and that root is what bind needs. Parent
    // only supplies layout params here. A true attachToParent with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_order_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, because attaching does not change
    // the root's subtree.
    return bind(root);
  }

  @NonNull
  public static ItemOrderIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it still holds the id that failed.
      id = R.id.iv_finish_state;
      ImageView ivFinishState = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishState == null) {
        break missingId;
      }

      id = R.id.layout_finish_cancel;
      RelativeLayout layoutFinishCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishCancel == null) {
        break missingId;
      }

      id = R.id.layout_finish_refund;
      RelativeLayout layoutFinishRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishRefund == null) {
        break missingId;
      }

      id = R.id.layout_order_state_finish;
      LinearLayout layoutOrderStateFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderStateFinish == null) {
        break missingId;
      }

      id = R.id.line_finish;
      View lineFinish = ViewBindings.findChildViewById(rootView, id);
      if (lineFinish == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_finish_cancel;
      TextView tvFinishCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCancel == null) {
        break missingId;
      }

      id = R.id.tv_order_income;
      TextView tvOrderIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIncome == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_state_finish;
      TextView tvOrderStateFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStateFinish == null) {
        break missingId;
      }

      id = R.id.tv_platform_assignment;
      TextView tvPlatformAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformAssignment == null) {
        break missingId;
      }

      id = R.id.tv_projected_income;
      TextView tvProjectedIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectedIncome == null) {
        break missingId;
      }

      id = R.id.tv_refund_money_finish;
      TextView tvRefundMoneyFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMoneyFinish == null) {
        break missingId;
      }

      id = R.id.tv_service_money;
      TextView tvServiceMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMoney == null) {
        break missingId;
      }

      id = R.id.tv_tip_money;
      TextView tvTipMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMoney == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new ItemOrderIncomeBinding((LinearLayout) rootView, ivFinishState, layoutFinishCancel,
          layoutFinishRefund, layoutOrderStateFinish, lineFinish, tvDeliveryTime, tvFinishCancel,
          tvOrderIncome, tvOrderState, tvOrderStateFinish, tvPlatformAssignment, tvProjectedIncome,
          tvRefundMoneyFinish, tvServiceMoney, tvTipMoney);
    }
    // getResourceName turns the int id into its full package:type/name string for the message. It
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

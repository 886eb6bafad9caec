/*
 * Binds the views of the item_order_mine layout to typed fields. inflate creates the layout,
 * optionally attaches it, and passes its root to bind. bind resolves thirty-three child ids one by
 * one in a fixed order and throws on the first one that is missing, naming it by resource name.
 * The private constructor runs only after all lookups succeed, so every public field is non-null.
 * The root must be a LinearLayout because bind casts it. Several ids repeat those in the income
 * item binding, but each binding searches only the tree it was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;
import com.raltenia.youxian.util.TimeTextView;

/**
 * All fields are final and only bind creates instances, so each binding stays tied to the one view
 * tree it was built from.
 */
public final class ItemOrderMineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the concrete LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinishState;

  @NonNull
  public final ImageView ivSelfDeliveryDescription;

  @NonNull
  public final ImageView ivTipDescription;

  @NonNull
  public final LinearLayout layoutFinish;

  @NonNull
  public final RelativeLayout layoutFinishCancel;

  @NonNull
  public final RelativeLayout layoutFinishRefund;

  /**
   * Requires the AndroidX constraintlayout library. The view at layout_four must be a
   * ConstraintLayout or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final LinearLayout layoutOrderStateFinish;

  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final RelativeLayout layoutRefundMoney;

  /**
   * Typed as plain View, so any view class at line_finish is accepted. Every other field needs its
   * declared class, because assigning the generic result of findChildViewById inserts a cast that
   * throws ClassCastException on a mismatch.
   */
  @NonNull
  public final View lineFinish;

  /**
   * Only located here. This class sets no adapter or layout manager on it, so whoever uses the
   * binding must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvAgreeRefund;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCancelOrderFour;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvFinishCancel;

  @NonNull
  public final TextView tvOpenCabinet;

  @NonNull
  public final TextView tvOrderDeliveryState;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderStateFinish;

  @NonNull
  public final TextView tvPlatformAssignment;

  @NonNull
  public final TextView tvProjectedIncome;

  @NonNull
  public final TextView tvRefundKey;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final TextView tvRefundMoneyFinish;

  @NonNull
  public final TextView tvRefundOne;

  @NonNull
  public final TextView tvRefundTwo;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSelfDelivery;

  /**
   * Uses the app's TimeTextView type, so the layout must declare the view at tv_stock_up with that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final TimeTextView tvStockUp;

  @NonNull
  public final TextView tvSureDelivery;

  /**
   * Does no checks of its own, because bind calls it only after every lookup succeeded. Arguments
   * arrive in field declaration order, and each is stored unchanged in the field of the same name.
   */
  private ItemOrderMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinishState,
      @NonNull ImageView ivSelfDeliveryDescription, @NonNull ImageView ivTipDescription,
      @NonNull LinearLayout layoutFinish, @NonNull RelativeLayout layoutFinishCancel,
      @NonNull RelativeLayout layoutFinishRefund, @NonNull ConstraintLayout layoutFour,
      @NonNull LinearLayout layoutOrderStateFinish, @NonNull LinearLayout layoutRefund,
      @NonNull RelativeLayout layoutRefundMoney, @NonNull View lineFinish,
      @NonNull RecyclerView rvRefund, @NonNull TextView tvAddTip, @NonNull TextView tvAgreeRefund,
      @NonNull TextView tvCancelOrder, @NonNull TextView tvCancelOrderFour,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvFinishCancel,
      @NonNull TextView tvOpenCabinet, @NonNull TextView tvOrderDeliveryState,
      @NonNull TextView tvOrderState, @NonNull TextView tvOrderStateFinish,
      @NonNull TextView tvPlatformAssignment, @NonNull TextView tvProjectedIncome,
      @NonNull TextView tvRefundKey, @NonNull TextView tvRefundMoney,
      @NonNull TextView tvRefundMoneyFinish, @NonNull TextView tvRefundOne,
      @NonNull TextView tvRefundTwo, @NonNull TextView tvRefuse, @NonNull TextView tvSelfDelivery,
      @NonNull TimeTextView tvStockUp, @NonNull TextView tvSureDelivery) {
    this.rootView = rootView;
    this.ivFinishState = ivFinishState;
    this.ivSelfDeliveryDescription = ivSelfDeliveryDescription;
    this.ivTipDescription = ivTipDescription;
    this.layoutFinish = layoutFinish;
    this.layoutFinishCancel = layoutFinishCancel;
    this.layoutFinishRefund = layoutFinishRefund;
    this.layoutFour = layoutFour;
    this.layoutOrderStateFinish = layoutOrderStateFinish;
    this.layoutRefund = layoutRefund;
    this.layoutRefundMoney = layoutRefundMoney;
    this.lineFinish = lineFinish;
    this.rvRefund = rvRefund;
    this.tvAddTip = tvAddTip;
    this.tvAgreeRefund = tvAgreeRefund;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCancelOrderFour = tvCancelOrderFour;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvFinishCancel = tvFinishCancel;
    this.tvOpenCabinet = tvOpenCabinet;
    this.tvOrderDeliveryState = tvOrderDeliveryState;
    this.tvOrderState = tvOrderState;
    this.tvOrderStateFinish = tvOrderStateFinish;
    this.tvPlatformAssignment = tvPlatformAssignment;
    this.tvProjectedIncome = tvProjectedIncome;
    this.tvRefundKey = tvRefundKey;
    this.tvRefundMoney = tvRefundMoney;
    this.tvRefundMoneyFinish = tvRefundMoneyFinish;
    this.tvRefundOne = tvRefundOne;
    this.tvRefundTwo = tvRefundTwo;
    this.tvRefuse = tvRefuse;
    this.tvSelfDelivery = tvSelfDelivery;
    this.tvStockUp = tvStockUp;
    this.tvSureDelivery = tvSureDelivery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root's layout_ attributes from XML are not
    // turned into LayoutParams, and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so LayoutInflater
    // returns the layout's own root rather than parent. Parent is used only to build layout
    // params. A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_order_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, because attaching does not change
    // the root's subtree.
    return bind(root);
  }

  @NonNull
  public static ItemOrderMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is written before each lookup, so a break leaves it holding the id that failed. If both
      // iv_finish_state and tv_sure_delivery are missing, the exception names iv_finish_state
      // because it is checked first.
      id = R.id.iv_finish_state;
      ImageView ivFinishState = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishState == null) {
        break missingId;
      }

      id = R.id.iv_self_delivery_description;
      ImageView ivSelfDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.iv_tip_description;
      ImageView ivTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivTipDescription == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayout layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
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

      id = R.id.layout_four;
      ConstraintLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layout_order_state_finish;
      LinearLayout layoutOrderStateFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderStateFinish == null) {
        break missingId;
      }

      id = R.id.layout_refund;
      LinearLayout layoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.layout_refund_money;
      RelativeLayout layoutRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefundMoney == null) {
        break missingId;
      }

      id = R.id.line_finish;
      View lineFinish = ViewBindings.findChildViewById(rootView, id);
      if (lineFinish == null) {
        break missingId;
      }

      id = R.id.rv_refund;
      // The RecyclerView type check happens at this assignment, so a different view class at
      // rv_refund fails here with ClassCastException rather than falling through to the missing-id
      // path.
      RecyclerView rvRefund = ViewBindings.findChildViewById(rootView, id);
      if (rvRefund == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tv_agree_refund;
      TextView tvAgreeRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeRefund == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order_four;
      TextView tvCancelOrderFour = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderFour == null) {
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

      id = R.id.tv_open_cabinet;
      TextView tvOpenCabinet = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCabinet == null) {
        break missingId;
      }

      id = R.id.tv_order_delivery_state;
      TextView tvOrderDeliveryState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeliveryState == null) {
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

      id = R.id.tv_refund_key;
      TextView tvRefundKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundKey == null) {
        break missingId;
      }

      id = R.id.tv_refund_money;
      TextView tvRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_money_finish;
      TextView tvRefundMoneyFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMoneyFinish == null) {
        break missingId;
      }

      id = R.id.tv_refund_one;
      TextView tvRefundOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundOne == null) {
        break missingId;
      }

      id = R.id.tv_refund_two;
      TextView tvRefundTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTwo == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_self_delivery;
      TextView tvSelfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDelivery == null) {
        break missingId;
      }

      id = R.id.tv_stock_up;
      // A plain TextView at tv_stock_up is found but fails the cast to TimeTextView here. That
      // surfaces as ClassCastException, not the NullPointerException thrown for missing ids.
      TimeTextView tvStockUp = ViewBindings.findChildViewById(rootView, id);
      if (tvStockUp == null) {
        break missingId;
      }

      id = R.id.tv_sure_delivery;
      TextView tvSureDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvSureDelivery == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups return non-null. The LinearLayout cast throws
      // ClassCastException if the view passed to bind has another type, which matters to callers
      // who bind a view they inflated themselves.
      return new ItemOrderMineBinding((LinearLayout) rootView, ivFinishState, ivSelfDeliveryDescription,
          ivTipDescription, layoutFinish, layoutFinishCancel, layoutFinishRefund, layoutFour,
          layoutOrderStateFinish, layoutRefund, layoutRefundMoney, lineFinish, rvRefund, tvAddTip,
          tvAgreeRefund, tvCancelOrder, tvCancelOrderFour, tvDeliveryTime, tvFinishCancel,
          tvOpenCabinet, tvOrderDeliveryState, tvOrderState, tvOrderStateFinish,
          tvPlatformAssignment, tvProjectedIncome, tvRefundKey, tvRefundMoney, tvRefundMoneyFinish,
          tvRefundOne, tvRefundTwo, tvRefuse, tvSelfDelivery, tvStockUp, tvSureDelivery);
    }
    // getResourceName gives the full package:type/name string, so the message identifies the exact
    // view. It is called only after the labeled block has been left on a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so inflate and bind never hand back a partly filled
    // binding. The message is the only indication of which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

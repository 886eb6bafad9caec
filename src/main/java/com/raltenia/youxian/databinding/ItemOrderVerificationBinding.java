/*
 * Holds typed references to the views of the item_order_verification layout, whose root is a
 * LinearLayout. It covers order state, refund controls, finish and cancel rows, two lists and a
 * divider view. inflate builds the tree and passes it to bind. bind looks up thirty-one required
 * children by id and constructs the binding only when all are present. Every field is final and
 * fixed at construction, so one instance always refers to one view tree.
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

/**
 * Implements the androidx ViewBinding contract; getRoot is the only member callers can use through
 * that interface.
 */
public final class ItemOrderVerificationBinding implements ViewBinding {
  /**
   * Private, with access through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCallReserved;

  @NonNull
  public final ImageView ivFinishState;

  @NonNull
  public final LinearLayout layoutExtend;

  @NonNull
  public final LinearLayout layoutFinish;

  @NonNull
  public final RelativeLayout layoutFinishCancel;

  @NonNull
  public final RelativeLayout layoutFinishRefund;

  /**
   * Unlike the other containers here, this one is a ConstraintLayout, so lookup and cast expect
   * that class for layout_one.
   */
  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final LinearLayout layoutOrderStateFinish;

  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final RelativeLayout layoutRefundMoney;

  @NonNull
  public final LinearLayout layoutVerification;

  /**
   * Typed as plain View, so any view class under line_finish satisfies the lookup and no narrower
   * methods are available on it.
   */
  @NonNull
  public final View lineFinish;

  /**
   * This list and rvRefund are only located by bind; adapters and layout managers are left for the
   * caller to attach.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final TextView tvAgreeRefund;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvExtend;

  @NonNull
  public final TextView tvFinishCancel;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderStateFinish;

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
  public final TextView tvReservedPhone;

  /**
   * Private, so only bind can create instances, and it passes each of the thirty-one children only
   * after a successful null check.
   */
  private ItemOrderVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCallReserved, @NonNull ImageView ivFinishState,
      @NonNull LinearLayout layoutExtend, @NonNull LinearLayout layoutFinish,
      @NonNull RelativeLayout layoutFinishCancel, @NonNull RelativeLayout layoutFinishRefund,
      @NonNull ConstraintLayout layoutOne, @NonNull LinearLayout layoutOrderStateFinish,
      @NonNull LinearLayout layoutRefund, @NonNull RelativeLayout layoutRefundMoney,
      @NonNull LinearLayout layoutVerification, @NonNull View lineFinish,
      @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvRefund, @NonNull TextView tvAgreeRefund,
      @NonNull TextView tvCancelOrder, @NonNull TextView tvDeliveryTime,
      @NonNull TextView tvExtend, @NonNull TextView tvFinishCancel, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvOrderState, @NonNull TextView tvOrderStateFinish,
      @NonNull TextView tvProjectedIncome, @NonNull TextView tvRefundKey,
      @NonNull TextView tvRefundMoney, @NonNull TextView tvRefundMoneyFinish,
      @NonNull TextView tvRefundOne, @NonNull TextView tvRefundTwo, @NonNull TextView tvRefuse,
      @NonNull TextView tvReservedPhone) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCallReserved = ivCallReserved;
    this.ivFinishState = ivFinishState;
    this.layoutExtend = layoutExtend;
    this.layoutFinish = layoutFinish;
    this.layoutFinishCancel = layoutFinishCancel;
    this.layoutFinishRefund = layoutFinishRefund;
    this.layoutOne = layoutOne;
    this.layoutOrderStateFinish = layoutOrderStateFinish;
    this.layoutRefund = layoutRefund;
    this.layoutRefundMoney = layoutRefundMoney;
    this.layoutVerification = layoutVerification;
    this.lineFinish = lineFinish;
    this.rvGoods = rvGoods;
    this.rvRefund = rvRefund;
    this.tvAgreeRefund = tvAgreeRefund;
    this.tvCancelOrder = tvCancelOrder;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvExtend = tvExtend;
    this.tvFinishCancel = tvFinishCancel;
    this.tvGoodsNum = tvGoodsNum;
    this.tvOrderState = tvOrderState;
    this.tvOrderStateFinish = tvOrderStateFinish;
    this.tvProjectedIncome = tvProjectedIncome;
    this.tvRefundKey = tvRefundKey;
    this.tvRefundMoney = tvRefundMoney;
    this.tvRefundMoneyFinish = tvRefundMoneyFinish;
    this.tvRefundOne = tvRefundOne;
    this.tvRefundTwo = tvRefundTwo;
    this.tvRefuse = tvRefuse;
    this.tvReservedPhone = tvReservedPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params declared on the root in the layout file are not
   * applied and the view is not attached anywhere.
   */
  @NonNull
  public static ItemOrderVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root rather than parent;
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_order_verification, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a missing child raises the exception with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemOrderVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup and left unchanged by a break, so after the block it names
    // exactly the view that failed. Lookups follow alphabetical order of id name and stop at the
    // first missing one. Example: if rv_refund is absent, the fourteen lookups from iv_arrow to
    // rv_goods succeed, the fifteenth breaks with id equal to R.id.rv_refund, and the sixteen text
    // view lookups are skipped.
    missingId: {
      id = R.id.iv_arrow;
      // The search covers views beneath rootView; the return type is inferred from this
      // assignment, so a view of the wrong class under this id fails with ClassCastException
      // rather than producing null.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_call_reserved;
      ImageView ivCallReserved = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReserved == null) {
        break missingId;
      }

      id = R.id.iv_finish_state;
      ImageView ivFinishState = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishState == null) {
        break missingId;
      }

      id = R.id.layout_extend;
      LinearLayout layoutExtend = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtend == null) {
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

      id = R.id.layout_one;
      // Declared as ConstraintLayout, so the same cast rule applies: a view of another class with
      // id layout_one fails here.
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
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

      id = R.id.layout_verification;
      LinearLayout layoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerification == null) {
        break missingId;
      }

      id = R.id.line_finish;
      // Assigned to View, so this lookup never fails on type and fails only when no view has the
      // id.
      View lineFinish = ViewBindings.findChildViewById(rootView, id);
      if (lineFinish == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_refund;
      RecyclerView rvRefund = ViewBindings.findChildViewById(rootView, id);
      if (rvRefund == null) {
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

      id = R.id.tv_finish_cancel;
      TextView tvFinishCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCancel == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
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

      id = R.id.tv_reserved_phone;
      TextView tvReservedPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReservedPhone == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView is checked only here, after all children were found, and
      // throws ClassCastException for any other root class.
      return new ItemOrderVerificationBinding((LinearLayout) rootView, ivArrow, ivCallReserved,
          ivFinishState, layoutExtend, layoutFinish, layoutFinishCancel, layoutFinishRefund,
          layoutOne, layoutOrderStateFinish, layoutRefund, layoutRefundMoney, layoutVerification,
          lineFinish, rvGoods, rvRefund, tvAgreeRefund, tvCancelOrder, tvDeliveryTime, tvExtend,
          tvFinishCancel, tvGoodsNum, tvOrderState, tvOrderStateFinish, tvProjectedIncome,
          tvRefundKey, tvRefundMoney, tvRefundMoneyFinish, tvRefundOne, tvRefundTwo, tvRefuse,
          tvReservedPhone);
    }
    // Reached only through a break. The resource name, such as com.raltenia.youxian:id/rv_refund,
    // points at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any one missing id aborts the whole bind; no instance with absent views is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

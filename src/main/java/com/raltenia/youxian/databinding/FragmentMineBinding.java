/*
 * Binds the views of the fragment_mine layout, whose root is a SwipeRefreshLayout, to typed final
 * fields. A caller gets an instance from either inflate overload, which inflates the layout and
 * passes its root to bind, or by calling bind directly on a root it already has. bind looks up
 * each child by id in a fixed order and throws at the first one that is absent, so a binding it
 * returns has every field set. The root also fills refreshLayout, so no separate refresh view is
 * looked up.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;
import com.raltenia.youxian.view.CircleImageView;

/**
 * The constructor is private, so bind is the only way to build an instance, and every field it
 * stores has already passed a null check.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is the same object as refreshLayout because bind casts the
   * root into both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivEarnest;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout layoutEarnest;

  @NonNull
  public final LinearLayout layoutEarnestBalance;

  @NonNull
  public final LinearLayout layoutEarnestDetails;

  @NonNull
  public final LinearLayout layoutEarnestWithdraw;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutIncomeDetails;

  @NonNull
  public final LinearLayout layoutIncomeDetailsTwo;

  @NonNull
  public final ConstraintLayout layoutLiquidated;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSalesEvaluation;

  @NonNull
  public final LinearLayout layoutSwitchMerchants;

  @NonNull
  public final LinearLayout layoutWithdrawRecord;

  @NonNull
  public final LinearLayout layoutWithdrawRecordTwo;

  /**
   * Not a separate child: bind assigns the cast root here, so any refresh state set through this
   * field is the root's own state.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEarnestBalance;

  @NonNull
  public final TextView tvEarnestKey;

  @NonNull
  public final TextView tvFreeze;

  @NonNull
  public final TextView tvFreezeKey;

  @NonNull
  public final TextView tvIncomeToday;

  @NonNull
  public final TextView tvIncomeTodayKey;

  @NonNull
  public final TextView tvLiquidated;

  @NonNull
  public final TextView tvLiquidatedKey;

  @NonNull
  public final TextView tvMerchantInfo;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRechargeEarnest;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeKey;

  @NonNull
  public final TextView tvStoreInfo;

  @NonNull
  public final TextView tvSwitchMerchants;

  @NonNull
  public final TextView tvWithdrawMoney;

  @NonNull
  public final TextView tvWithdrawMoneyKey;

  @NonNull
  public final TextView tvWithdrawNow;

  @NonNull
  public final View viewLine2;

  /**
   * Receives views that bind has already checked for null, and only stores the references without
   * any lookups of its own.
   */
  private FragmentMineBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView ivEarnest,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout layoutEarnest, @NonNull LinearLayout layoutEarnestBalance,
      @NonNull LinearLayout layoutEarnestDetails, @NonNull LinearLayout layoutEarnestWithdraw,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutIncomeDetails,
      @NonNull LinearLayout layoutIncomeDetailsTwo, @NonNull ConstraintLayout layoutLiquidated,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutSalesEvaluation,
      @NonNull LinearLayout layoutSwitchMerchants, @NonNull LinearLayout layoutWithdrawRecord,
      @NonNull LinearLayout layoutWithdrawRecordTwo,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvEarnestBalance,
      @NonNull TextView tvEarnestKey, @NonNull TextView tvFreeze, @NonNull TextView tvFreezeKey,
      @NonNull TextView tvIncomeToday, @NonNull TextView tvIncomeTodayKey,
      @NonNull TextView tvLiquidated, @NonNull TextView tvLiquidatedKey,
      @NonNull TextView tvMerchantInfo, @NonNull TextView tvNickName, @NonNull TextView tvPhone,
      @NonNull TextView tvRechargeEarnest, @NonNull TextView tvServiceCharge,
      @NonNull TextView tvServiceChargeKey, @NonNull TextView tvStoreInfo,
      @NonNull TextView tvSwitchMerchants, @NonNull TextView tvWithdrawMoney,
      @NonNull TextView tvWithdrawMoneyKey, @NonNull TextView tvWithdrawNow,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivEarnest = ivEarnest;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.layoutEarnest = layoutEarnest;
    this.layoutEarnestBalance = layoutEarnestBalance;
    this.layoutEarnestDetails = layoutEarnestDetails;
    this.layoutEarnestWithdraw = layoutEarnestWithdraw;
    this.layoutFeedback = layoutFeedback;
    this.layoutIncomeDetails = layoutIncomeDetails;
    this.layoutIncomeDetailsTwo = layoutIncomeDetailsTwo;
    this.layoutLiquidated = layoutLiquidated;
    this.layoutPhone = layoutPhone;
    this.layoutSalesEvaluation = layoutSalesEvaluation;
    this.layoutSwitchMerchants = layoutSwitchMerchants;
    this.layoutWithdrawRecord = layoutWithdrawRecord;
    this.layoutWithdrawRecordTwo = layoutWithdrawRecordTwo;
    this.refreshLayout = refreshLayout;
    this.tvEarnestBalance = tvEarnestBalance;
    this.tvEarnestKey = tvEarnestKey;
    this.tvFreeze = tvFreeze;
    this.tvFreezeKey = tvFreezeKey;
    this.tvIncomeToday = tvIncomeToday;
    this.tvIncomeTodayKey = tvIncomeTodayKey;
    this.tvLiquidated = tvLiquidated;
    this.tvLiquidatedKey = tvLiquidatedKey;
    this.tvMerchantInfo = tvMerchantInfo;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvRechargeEarnest = tvRechargeEarnest;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeKey = tvServiceChargeKey;
    this.tvStoreInfo = tvStoreInfo;
    this.tvSwitchMerchants = tvSwitchMerchants;
    this.tvWithdrawMoney = tvWithdrawMoney;
    this.tvWithdrawMoneyKey = tvWithdrawMoneyKey;
    this.tvWithdrawNow = tvWithdrawNow;
    this.viewLine2 = viewLine2;
  }

  /**
   * Narrows the View return type of ViewBinding to SwipeRefreshLayout, so callers get the refresh
   * container without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * hierarchy. With no parent, the inflater has no container from which to build the root's layout
   * params.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent. It also makes the call return the inflated layout root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a failed lookup throws while the root is already
      // a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_mine inflation and must be a SwipeRefreshLayout. Each
   * id is looked up once, in the order the fields are declared.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block: each break jumps past the return to the throw after the block, and id still
    // holds the value set last. Only the first missing view is reported, and later ids are never
    // checked.
    missingId: {
      id = R.id.iv_earnest;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The type is inferred from the assignment, so a match of another view
      // class raises ClassCastException here.
      ImageView ivEarnest = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnest == null) {
        break missingId;
      }

      // Example: if the layout has no iv_head, id is R.id.iv_head when the break runs, all later
      // lookups are skipped, and the message names an entry of the form package:id/iv_head.
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_earnest;
      ConstraintLayout layoutEarnest = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarnest == null) {
        break missingId;
      }

      // The three earnest rows are separate children, each checked on its own, so renaming one id
      // in the XML fails only that lookup.
      id = R.id.layout_earnest_balance;
      LinearLayout layoutEarnestBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarnestBalance == null) {
        break missingId;
      }

      id = R.id.layout_earnest_details;
      LinearLayout layoutEarnestDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarnestDetails == null) {
        break missingId;
      }

      id = R.id.layout_earnest_withdraw;
      LinearLayout layoutEarnestWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarnestWithdraw == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_income_details;
      LinearLayout layoutIncomeDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeDetails == null) {
        break missingId;
      }

      id = R.id.layout_income_details_two;
      LinearLayout layoutIncomeDetailsTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeDetailsTwo == null) {
        break missingId;
      }

      id = R.id.layout_liquidated;
      ConstraintLayout layoutLiquidated = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiquidated == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_sales_evaluation;
      LinearLayout layoutSalesEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalesEvaluation == null) {
        break missingId;
      }

      id = R.id.layout_switch_merchants;
      LinearLayout layoutSwitchMerchants = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchMerchants == null) {
        break missingId;
      }

      id = R.id.layout_withdraw_record;
      LinearLayout layoutWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.layout_withdraw_record_two;
      LinearLayout layoutWithdrawRecordTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawRecordTwo == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById never matches the
      // root view. The cast comes after the sixteen lookups above, so a missing child among those
      // is reported before a root of the wrong type could raise ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // id still holds R.id.layout_withdraw_record_two until this assignment, which does no harm
      // because every later break overwrites it first.
      id = R.id.tv_earnest_balance;
      TextView tvEarnestBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnestBalance == null) {
        break missingId;
      }

      id = R.id.tv_earnest_key;
      TextView tvEarnestKey = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnestKey == null) {
        break missingId;
      }

      id = R.id.tv_freeze;
      TextView tvFreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeze == null) {
        break missingId;
      }

      id = R.id.tv_freeze_key;
      TextView tvFreezeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeKey == null) {
        break missingId;
      }

      id = R.id.tv_income_today;
      TextView tvIncomeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeToday == null) {
        break missingId;
      }

      id = R.id.tv_income_today_key;
      TextView tvIncomeTodayKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTodayKey == null) {
        break missingId;
      }

      id = R.id.tv_liquidated;
      TextView tvLiquidated = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidated == null) {
        break missingId;
      }

      id = R.id.tv_liquidated_key;
      TextView tvLiquidatedKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidatedKey == null) {
        break missingId;
      }

      id = R.id.tv_merchant_info;
      TextView tvMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantInfo == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_recharge_earnest;
      TextView tvRechargeEarnest = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeEarnest == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_service_charge_key;
      TextView tvServiceChargeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeKey == null) {
        break missingId;
      }

      id = R.id.tv_store_info;
      TextView tvStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_switch_merchants;
      TextView tvSwitchMerchants = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMerchants == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      TextView tvWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money_key;
      TextView tvWithdrawMoneyKey = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoneyKey == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_now;
      TextView tvWithdrawNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawNow == null) {
        break missingId;
      }

      // This is the last check, so reaching the return means every lookup succeeded.
      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, and both casts produce the
      // same object that refreshLayout holds.
      return new FragmentMineBinding((SwipeRefreshLayout) rootView, ivEarnest, ivHead, ivSetting,
          layoutEarnest, layoutEarnestBalance, layoutEarnestDetails, layoutEarnestWithdraw,
          layoutFeedback, layoutIncomeDetails, layoutIncomeDetailsTwo, layoutLiquidated, layoutPhone,
          layoutSalesEvaluation, layoutSwitchMerchants, layoutWithdrawRecord,
          layoutWithdrawRecordTwo, refreshLayout, tvEarnestBalance, tvEarnestKey, tvFreeze,
          tvFreezeKey, tvIncomeToday, tvIncomeTodayKey, tvLiquidated, tvLiquidatedKey, tvMerchantInfo,
          tvNickName, tvPhone, tvRechargeEarnest, tvServiceCharge, tvServiceChargeKey, tvStoreInfo,
          tvSwitchMerchants, tvWithdrawMoney, tvWithdrawMoneyKey, tvWithdrawNow, viewLine2);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, for the
    // message. The local String may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // that handles a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

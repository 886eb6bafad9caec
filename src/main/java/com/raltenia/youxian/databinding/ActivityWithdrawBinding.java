/*
 * Keeps typed references to the views of the activity_withdraw layout, so callers can use them
 * without looking each one up by id. Both inflate overloads build that layout and pass its root to
 * bind, while bind on its own wraps a view tree that already exists. bind finds every required
 * child by id, and it calls the private constructor only when all of them are present, so each
 * public field is non-null for the life of the object. The layout root stays private and is
 * reached through getRoot.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * 提现申请
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to LinearLayout, so a layout whose top element is some other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set only by the constructor, after bind has checked it
   * against null, so callers can read these fields without null checks.
   */
  @NonNull
  public final EditText etBankCareNum;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankOpeningAddress;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivWeiXin;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final LinearLayout layoutBankView;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutWeiAlipay;

  @NonNull
  public final LinearLayout layoutWeiXin;

  /**
   * lineZero is bound as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View lineZero;

  @NonNull
  public final TextView tvPhoneKey;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawAll;

  @NonNull
  public final TextView tvWithdrawMoney;

  @NonNull
  public final TextView tvWithdrawTypeKey;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found. The
   * parameter order must match the call in bind exactly, because many arguments share a type and a
   * swapped pair would still compile.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull EditText etBankCareNum,
      @NonNull EditText etBankName, @NonNull EditText etBankOpeningAddress,
      @NonNull EditText etMoney, @NonNull EditText etName, @NonNull EditText etPhoneNum,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivBank, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivWeiXin, @NonNull LinearLayout layoutAlipay,
      @NonNull LinearLayout layoutBank, @NonNull LinearLayout layoutBankView,
      @NonNull LinearLayout layoutMoney, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutWeiAlipay, @NonNull LinearLayout layoutWeiXin,
      @NonNull View lineZero, @NonNull TextView tvPhoneKey, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawAll, @NonNull TextView tvWithdrawMoney,
      @NonNull TextView tvWithdrawTypeKey) {
    this.rootView = rootView;
    this.etBankCareNum = etBankCareNum;
    this.etBankName = etBankName;
    this.etBankOpeningAddress = etBankOpeningAddress;
    this.etMoney = etMoney;
    this.etName = etName;
    this.etPhoneNum = etPhoneNum;
    this.ivAlipay = ivAlipay;
    this.ivBank = ivBank;
    this.ivQrCode = ivQrCode;
    this.ivWeiXin = ivWeiXin;
    this.layoutAlipay = layoutAlipay;
    this.layoutBank = layoutBank;
    this.layoutBankView = layoutBankView;
    this.layoutMoney = layoutMoney;
    this.layoutName = layoutName;
    this.layoutWeiAlipay = layoutWeiAlipay;
    this.layoutWeiXin = layoutWeiXin;
    this.lineZero = lineZero;
    this.tvPhoneKey = tvPhoneKey;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawAll = tvWithdrawAll;
    this.tvWithdrawMoney = tvWithdrawMoney;
    this.tvWithdrawTypeKey = tvWithdrawTypeKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: with a null parent and attachToParent false, the root gets no layout params
    // from a parent and is left unattached, for example for setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root, and bind would then search the wrong tree.
    // Passing parent still gives the root layout params generated for that parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. Reaching the return inside the block skips that code.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if both et_bank_name and et_money are absent, the message names
      // et_bank_name.
      id = R.id.et_bank_care_num;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the variable's type, so a view with this id but of another class throws
      // a ClassCastException.
      EditText etBankCareNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankCareNum == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_bank_opening_address;
      EditText etBankOpeningAddress = ViewBindings.findChildViewById(rootView, id);
      if (etBankOpeningAddress == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_bank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_wei_xin;
      ImageView ivWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiXin == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layout_bank;
      LinearLayout layoutBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBank == null) {
        break missingId;
      }

      id = R.id.layout_bank_view;
      LinearLayout layoutBankView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankView == null) {
        break missingId;
      }

      id = R.id.layout_money;
      LinearLayout layoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_wei_alipay;
      LinearLayout layoutWeiAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeiAlipay == null) {
        break missingId;
      }

      id = R.id.layout_wei_xin;
      LinearLayout layoutWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeiXin == null) {
        break missingId;
      }

      id = R.id.line_zero;
      View lineZero = ViewBindings.findChildViewById(rootView, id);
      if (lineZero == null) {
        break missingId;
      }

      id = R.id.tv_phone_key;
      TextView tvPhoneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneKey == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_all;
      TextView tvWithdrawAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAll == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      TextView tvWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_type_key;
      TextView tvWithdrawTypeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTypeKey == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The root is cast here, so a root that is not a
      // LinearLayout fails only after every child has been found.
      return new ActivityWithdrawBinding((LinearLayout) rootView, etBankCareNum, etBankName,
          etBankOpeningAddress, etMoney, etName, etPhoneNum, ivAlipay, ivBank, ivQrCode, ivWeiXin,
          layoutAlipay, layoutBank, layoutBankView, layoutMoney, layoutName, layoutWeiAlipay,
          layoutWeiXin, lineZero, tvPhoneKey, tvWithdraw, tvWithdrawAll, tvWithdrawMoney,
          tvWithdrawTypeKey);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/et_name rather than a raw integer. It throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull result true. The local
    // String may reuse the label's name because Java keeps labels and variables in separate
    // namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

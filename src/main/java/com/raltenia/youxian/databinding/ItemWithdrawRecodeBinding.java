/*
 * Binds the withdrawal record item layout, exposing five text views for its description, amount,
 * status, time and type under a ConstraintLayout root. Each inflate overload inflates the layout
 * unattached, attaches it only on request, and passes the root to bind. bind resolves all five
 * children before the private constructor stores them, so a holder exists only for a complete
 * layout.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

public final class ItemWithdrawRecodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWithdrawDesc;

  @NonNull
  public final TextView tvWithdrawMoney;

  @NonNull
  public final TextView tvWithdrawStatus;

  @NonNull
  public final TextView tvWithdrawTime;

  @NonNull
  public final TextView tvWithdrawType;

  private ItemWithdrawRecodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWithdrawDesc, @NonNull TextView tvWithdrawMoney,
      @NonNull TextView tvWithdrawStatus, @NonNull TextView tvWithdrawTime,
      @NonNull TextView tvWithdrawType) {
    this.rootView = rootView;
    this.tvWithdrawDesc = tvWithdrawDesc;
    this.tvWithdrawMoney = tvWithdrawMoney;
    this.tvWithdrawStatus = tvWithdrawStatus;
    this.tvWithdrawTime = tvWithdrawTime;
    this.tvWithdrawType = tvWithdrawType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns a detached root with no parent layout parameters, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater apply the layout's root size
    // attributes as parent-specific parameters before any addView.
    View root = inflater.inflate(R.layout.item_withdraw_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order desc, money, status, time, type and stop at the first miss. For
    // instance, if only tv_withdraw_status is absent, desc and money are found, the third search
    // returns null and the error names tv_withdraw_status.
    missingId: {
      id = R.id.tv_withdraw_desc;
      TextView tvWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      TextView tvWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_status;
      TextView tvWithdrawStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawStatus == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_time;
      TextView tvWithdrawTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTime == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_type;
      TextView tvWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawType == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // surface as ClassCastException.
      return new ItemWithdrawRecodeBinding((ConstraintLayout) rootView, tvWithdrawDesc,
          tvWithdrawMoney, tvWithdrawStatus, tvWithdrawTime, tvWithdrawType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_income_detail layout, whose root is a LinearLayout holding a pull-to-refresh
 * container, a RecyclerView and three text views. inflate builds the tree and passes its root to
 * bind. bind looks up the five ids in turn and either constructs the binding with all of them or
 * throws, naming the first one that is absent.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

public final class ActivityIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTotalMoney;

  private ActivityIncomeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull TextView tvDay, @NonNull TextView tvSearch, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tvDay = tvDay;
    this.tvSearch = tvSearch;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params, so the root uses only those from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The optional addView below does that
    // instead, so the returned view is always the new root and never parent.
    View root = inflater.inflate(R.layout.activity_income_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        // A failed lookup jumps out with id naming that view. If both rv_order and tv_day are
        // missing, only rv_order is reported, because it is checked first.
        break missingId;
      }

      // Runs only when all five views were found. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityIncomeDetailBinding((LinearLayout) rootView, refreshLayout, rvOrder, tvDay,
          tvSearch, tvTotalMoney);
    }
    // Gives a name such as "com.raltenia.youxian:id/rv_order" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_order_center layout, rooted at a LinearLayout, to typed final
 * fields. These are three LinearLayout, View and TextView groups named all, delivery and pick-up,
 * plus a SwipeRefreshLayout and a RecyclerView. inflate produces the root and passes it to bind.
 * bind finds eleven children by id in order and throws on the first one missing, so every field of
 * a returned binding is set.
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

public final class FragmentOrderCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final LinearLayout layoutPickUp;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineDelivery;

  @NonNull
  public final View linePickUp;

  /**
   * Unlike the fragment_mine binding, this refresh container is a child found by id, so it and the
   * LinearLayout root are separate views.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvPickUp;

  private FragmentOrderCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAll, @NonNull LinearLayout layoutDelivery,
      @NonNull LinearLayout layoutPickUp, @NonNull View lineAll, @NonNull View lineDelivery,
      @NonNull View linePickUp, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvAll, @NonNull TextView tvDelivery,
      @NonNull TextView tvPickUp) {
    this.rootView = rootView;
    this.layoutAll = layoutAll;
    this.layoutDelivery = layoutDelivery;
    this.layoutPickUp = layoutPickUp;
    this.lineAll = lineAll;
    this.lineDelivery = lineDelivery;
    this.linePickUp = linePickUp;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tvAll = tvAll;
    this.tvDelivery = tvDelivery;
    this.tvPickUp = tvPickUp;
  }

  /**
   * Narrows the return type to LinearLayout, the type of the layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root for bind, while parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_order_center, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id naming the first view that was not found, and the code
    // after the block reports it.
    missingId: {
      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_delivery;
      LinearLayout layoutDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelivery == null) {
        break missingId;
      }

      id = R.id.layout_pick_up;
      LinearLayout layoutPickUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickUp == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_delivery;
      View lineDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lineDelivery == null) {
        break missingId;
      }

      id = R.id.line_pick_up;
      View linePickUp = ViewBindings.findChildViewById(rootView, id);
      if (linePickUp == null) {
        break missingId;
      }

      // Found by lookup rather than by casting the root, because here it sits below the
      // LinearLayout root.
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

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_pick_up;
      TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUp == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // LinearLayout raises ClassCastException here rather than the missing-view error.
      return new FragmentOrderCenterBinding((LinearLayout) rootView, layoutAll, layoutDelivery,
          layoutPickUp, lineAll, lineDelivery, linePickUp, refreshLayout, rvOrder, tvAll, tvDelivery,
          tvPickUp);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_order_mine layout, rooted at a LinearLayout, to final fields: an
 * ImageView, a TextView and a LinearLayout named switch, plus a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the root and passes it to bind. bind looks up five children
 * in order and throws NullPointerException naming the first missing id, so a returned binding has
 * no null fields.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

public final class FragmentOrderMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final RecyclerView recycle;

  /**
   * A child of the root found by id, not the root itself, so getRoot and this field are different
   * views.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSwitch;

  private FragmentOrderMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout layoutSwitch, @NonNull RecyclerView recycle,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.layoutSwitch = layoutSwitch;
    this.recycle = recycle;
    this.refreshLayout = refreshLayout;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root bind expects, while parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_order_mine, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break lands after this block, where id still holds the lookup that failed.
    missingId: {
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // Example: if recycle is absent, the refresh_layout and tv_switch lookups never run, and the
      // message reports the recycle id.
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of the wrong type fails only after all five
      // children are found.
      return new FragmentOrderMineBinding((LinearLayout) rootView, ivSwitch, layoutSwitch, recycle,
          refreshLayout, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

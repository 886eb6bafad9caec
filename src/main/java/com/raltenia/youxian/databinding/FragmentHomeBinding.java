/*
 * Gives typed access to the fragment_home layout. Its LinearLayout root holds the scan and switch
 * icons, a tab container, count and order text views, and a ViewPager2. inflate creates the tree
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * looks up all eight children in declaration order and constructs the binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raltenia.youxian.R;

/**
 * 首页: the top bar (order tabs, badge, scan and switch) above the page ViewPager2.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutTable;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderCenter;

  @NonNull
  public final TextView tvOrderMine;

  @NonNull
  public final TextView tvOrderMineTwo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes only views it has actually found.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout layoutTable, @NonNull TextView tvNum,
      @NonNull TextView tvOrderCenter, @NonNull TextView tvOrderMine,
      @NonNull TextView tvOrderMineTwo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivSwitch = ivSwitch;
    this.layoutTable = layoutTable;
    this.tvNum = tvNum;
    this.tvOrderCenter = tvOrderCenter;
    this.tvOrderMine = tvOrderMine;
    this.tvOrderMineTwo = tvOrderMineTwo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created with no parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the root's layout attributes resolve
    // against the parent's LayoutParams type, and still returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which lookup failed.
    int id;
    // Only the success path returns from inside this block, so reaching the line after it always
    // means some view was missing.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_table;
      LinearLayout layoutTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_center;
      TextView tvOrderCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCenter == null) {
        break missingId;
      }

      id = R.id.tv_order_mine;
      TextView tvOrderMine = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMine == null) {
        break missingId;
      }

      id = R.id.tv_order_mine_two;
      TextView tvOrderMineTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMineTwo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The ViewPager2 lookup comes last, so a layout missing both tv_num and view_pager reports
      // tv_num.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; getRoot hands back this object with
      // that type.
      return new FragmentHomeBinding((LinearLayout) rootView, ivScan, ivSwitch, layoutTable, tvNum,
          tvOrderCenter, tvOrderMine, tvOrderMineTwo, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_order_similar_view layout, so callers can reach
 * its root LinearLayout, icons, info rows, goods list and labels without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind looks up the twenty required children by id and creates an
 * instance only when every one is found. All fields are final and set once in the private
 * constructor, so an instance stays tied to a single view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * Implements the androidx ViewBinding contract, whose getRoot is the one member callers can use
 * without knowing this concrete type.
 */
public final class ItemOrderSimilarViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the declared return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCallReceive;

  @NonNull
  public final ImageView ivCallReserved;

  @NonNull
  public final ImageView ivCallRider;

  @NonNull
  public final ImageView ivJumpMap;

  @NonNull
  public final LinearLayout layoutDeliveryInfo;

  @NonNull
  public final LinearLayout layoutExtend;

  @NonNull
  public final LinearLayout layoutReceiveInfo;

  @NonNull
  public final LinearLayout layoutReservedInfo;

  @NonNull
  public final LinearLayout layoutRider;

  @NonNull
  public final LinearLayout layoutRiderTip;

  @NonNull
  public final LinearLayout layoutSelfDelivery;

  /**
   * bind only locates this list; it sets no adapter or layout manager, so the caller must supply
   * both before items show.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvExtend;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvReceiveContract;

  @NonNull
  public final TextView tvReceiveLocation;

  @NonNull
  public final TextView tvReservedPhone;

  @NonNull
  public final TextView tvRiderState;

  @NonNull
  public final TextView tvRiderTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private ItemOrderSimilarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCallReceive, @NonNull ImageView ivCallReserved,
      @NonNull ImageView ivCallRider, @NonNull ImageView ivJumpMap,
      @NonNull LinearLayout layoutDeliveryInfo, @NonNull LinearLayout layoutExtend,
      @NonNull LinearLayout layoutReceiveInfo, @NonNull LinearLayout layoutReservedInfo,
      @NonNull LinearLayout layoutRider, @NonNull LinearLayout layoutRiderTip,
      @NonNull LinearLayout layoutSelfDelivery, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvExtend, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvReceiveContract, @NonNull TextView tvReceiveLocation,
      @NonNull TextView tvReservedPhone, @NonNull TextView tvRiderState,
      @NonNull TextView tvRiderTip) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCallReceive = ivCallReceive;
    this.ivCallReserved = ivCallReserved;
    this.ivCallRider = ivCallRider;
    this.ivJumpMap = ivJumpMap;
    this.layoutDeliveryInfo = layoutDeliveryInfo;
    this.layoutExtend = layoutExtend;
    this.layoutReceiveInfo = layoutReceiveInfo;
    this.layoutReservedInfo = layoutReservedInfo;
    this.layoutRider = layoutRider;
    this.layoutRiderTip = layoutRiderTip;
    this.layoutSelfDelivery = layoutSelfDelivery;
    this.rvGoods = rvGoods;
    this.tvExtend = tvExtend;
    this.tvGoodsNum = tvGoodsNum;
    this.tvReceiveContract = tvReceiveContract;
    this.tvReceiveLocation = tvReceiveLocation;
    this.tvReservedPhone = tvReservedPhone;
    this.tvRiderState = tvRiderState;
    this.tvRiderTip = tvRiderTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemOrderSimilarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSimilarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent is used only to build the root's layout params
    // and inflate returns the layout's own root rather than parent, which the cast in bind depends
    // on.
    View root = inflater.inflate(R.layout.item_order_similar_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the root has already been added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ItemOrderSimilarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so control leaves it without one only through a break, and id is
    // assigned before each lookup to name the view that failed. Lookups run in alphabetical order
    // of id name and stop at the first failure. Example: if iv_arrow is present but
    // iv_call_receive is absent, id is left at R.id.iv_call_receive and the remaining eighteen
    // lookups never run.
    missingId: {
      id = R.id.iv_arrow;
      // The lookup searches the views beneath rootView; the result type is taken from the
      // assignment, so a view of another class under this id fails with ClassCastException rather
      // than returning null.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_call_receive;
      ImageView ivCallReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReceive == null) {
        break missingId;
      }

      id = R.id.iv_call_reserved;
      ImageView ivCallReserved = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReserved == null) {
        break missingId;
      }

      id = R.id.iv_call_rider;
      ImageView ivCallRider = ViewBindings.findChildViewById(rootView, id);
      if (ivCallRider == null) {
        break missingId;
      }

      id = R.id.iv_jump_map;
      ImageView ivJumpMap = ViewBindings.findChildViewById(rootView, id);
      if (ivJumpMap == null) {
        break missingId;
      }

      id = R.id.layout_delivery_info;
      LinearLayout layoutDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.layout_extend;
      LinearLayout layoutExtend = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtend == null) {
        break missingId;
      }

      id = R.id.layout_receive_info;
      LinearLayout layoutReceiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveInfo == null) {
        break missingId;
      }

      id = R.id.layout_reserved_info;
      LinearLayout layoutReservedInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservedInfo == null) {
        break missingId;
      }

      id = R.id.layout_rider;
      LinearLayout layoutRider = ViewBindings.findChildViewById(rootView, id);
      if (layoutRider == null) {
        break missingId;
      }

      id = R.id.layout_rider_tip;
      LinearLayout layoutRiderTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutRiderTip == null) {
        break missingId;
      }

      id = R.id.layout_self_delivery;
      LinearLayout layoutSelfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelfDelivery == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_extend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_receive_contract;
      TextView tvReceiveContract = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveContract == null) {
        break missingId;
      }

      id = R.id.tv_receive_location;
      TextView tvReceiveLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveLocation == null) {
        break missingId;
      }

      id = R.id.tv_reserved_phone;
      TextView tvReservedPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReservedPhone == null) {
        break missingId;
      }

      id = R.id.tv_rider_state;
      TextView tvRiderState = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderState == null) {
        break missingId;
      }

      id = R.id.tv_rider_tip;
      TextView tvRiderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderTip == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the tree's root is some
      // other type, even after all twenty children were found.
      return new ItemOrderSimilarViewBinding((LinearLayout) rootView, ivArrow, ivCallReceive,
          ivCallReserved, ivCallRider, ivJumpMap, layoutDeliveryInfo, layoutExtend,
          layoutReceiveInfo, layoutReservedInfo, layoutRider, layoutRiderTip, layoutSelfDelivery,
          rvGoods, tvExtend, tvGoodsNum, tvReceiveContract, tvReceiveLocation, tvReservedPhone,
          tvRiderState, tvRiderTip);
    }
    // Reached only through a break. The resource name, such as com.raltenia.youxian:id/iv_arrow, points
    // at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout without any one of these ids fails the whole
    // bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

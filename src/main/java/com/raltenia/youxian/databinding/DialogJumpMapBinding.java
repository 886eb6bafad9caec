/*
 * Binds the dialog_jump_map layout: four text views under a LinearLayout root, named tvBaiDu,
 * tvGaoDe, tvTencent and tvCancel. The inflate overloads build the layout and pass its root to
 * bind, which finds each child by id. bind creates the object only when all four exist, so every
 * field is non-null.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * 跳转到地图
 */
public final class DialogJumpMapBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaiDu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGaoDe;

  @NonNull
  public final TextView tvTencent;

  private DialogJumpMapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaiDu,
      @NonNull TextView tvCancel, @NonNull TextView tvGaoDe, @NonNull TextView tvTencent) {
    this.rootView = rootView;
    this.tvBaiDu = tvBaiDu;
    this.tvCancel = tvCancel;
    this.tvGaoDe = tvGaoDe;
    this.tvTencent = tvTencent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the call returns this layout's root and not parent.
    View root = inflater.inflate(R.layout.dialog_jump_map, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order bai_du, cancel, gao_de, tencent. If tv_cancel and tv_tencent are both
      // missing, the message names tv_cancel.
      id = R.id.tv_bai_du;
      TextView tvBaiDu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiDu == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gao_de;
      TextView tvGaoDe = ViewBindings.findChildViewById(rootView, id);
      if (tvGaoDe == null) {
        break missingId;
      }

      id = R.id.tv_tencent;
      TextView tvTencent = ViewBindings.findChildViewById(rootView, id);
      if (tvTencent == null) {
        break missingId;
      }

      // Builds the binding only after all four lookups succeed.
      return new DialogJumpMapBinding((LinearLayout) rootView, tvBaiDu, tvCancel, tvGaoDe,
          tvTencent);
    }
    // Converts the id that failed into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

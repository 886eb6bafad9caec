/*
 * Binds the sales-evaluation item layout, giving typed access to its avatar, rating bar and four
 * text views under a ConstraintLayout root. Inflation and binding share one route: either inflate
 * overload produces the root view and then calls bind. bind resolves the six children in a fixed
 * order and constructs the holder only after all are found. The fields are final and set once, so
 * a holder never refers to a partly bound layout.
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
import com.raltenia.youxian.view.CircleImageView;
import com.raltenia.youxian.view.SimpleRatingBar;

public final class ItemSalesEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleRatingBar star;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemSalesEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull SimpleRatingBar star, @NonNull TextView tvComment,
      @NonNull TextView tvGoods, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.star = star;
    this.tvComment = tvComment;
    this.tvGoods = tvGoods;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to resolve the root's layout parameters; adding to it happens next,
    // and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sales_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order ivHead, star, tvComment, tvGoods, tvName, tvTime; the first one
    // that returns null breaks out with id still holding its ID. For example, a layout without
    // tv_goods and tv_time reports only tv_goods.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.star;
      // The generic lookup returns the type of the receiving variable, so a view with this ID that
      // is not a SimpleRatingBar fails here with ClassCastException rather than with the
      // missing-ID error.
      SimpleRatingBar star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSalesEvaluationBinding((ConstraintLayout) rootView, ivHead, star, tvComment,
          tvGoods, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

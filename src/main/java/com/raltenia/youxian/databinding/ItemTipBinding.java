/*
 * Binds the tip item layout, a LinearLayout root carrying a key text view and a price text view.
 * The inflate overloads produce the root and delegate to bind, which looks up the two text
 * children and builds the holder. layoutItem and getRoot end up referring to the same LinearLayout
 * instance.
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

public final class ItemTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvTipKey;

  @NonNull
  public final TextView tvTipPrice;

  private ItemTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvTipKey, @NonNull TextView tvTipPrice) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvTipKey = tvTipKey;
    this.tvTipPrice = tvTipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipBinding bind(@NonNull View rootView) {
    // The root layout itself is the item container.
    LinearLayout layoutItem = (LinearLayout) rootView;

    // Only the two text views are searched for, since layoutItem needs no lookup; if both are
    // missing, the key view is named in the exception because it is searched first.
    int id;
    missingId: {
      id = R.id.tv_tip_key;
      TextView tvTipKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTipKey == null) {
        break missingId;
      }

      id = R.id.tv_tip_price;
      TextView tvTipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPrice == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the private root and layoutItem hold the same
      // object, and changes made through one are seen through the other.
      return new ItemTipBinding((LinearLayout) rootView, layoutItem, tvTipKey, tvTipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_pop_selected layout, whose root is itself a TextView, so the binding exposes that
 * single view both as getRoot and as tvName. inflate builds the view and passes it to bind, which
 * performs no child lookup.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltenia.youxian.R;

public final class ItemPopSelectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemPopSelectedBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pop_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopSelectedBinding bind(@NonNull View rootView) {
    // Checked explicitly because no id lookup follows that would report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the label, so tvName and rootView refer to the same object; a root that
    // is not a TextView fails this cast.
    TextView tvName = (TextView) rootView;

    return new ItemPopSelectedBinding((TextView) rootView, tvName);
  }
}

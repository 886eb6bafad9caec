/*
 * Wraps the spinner item layout, whose root is a single TextView, so the binding holds no child
 * fields and getRoot returns that TextView.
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

public final class ItemSpinner14Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpinner14Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinner14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinner14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinner14Binding bind(@NonNull View rootView) {
    // With no child lookups that can fail, a null root is the only case checked here; a non-null
    // view that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpinner14Binding((TextView) rootView);
  }
}

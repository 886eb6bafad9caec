/*
 * Binds the shared toolbar views, which are inflated straight into a caller-supplied container
 * rather than into a root of their own. inflate requires the parent, adds the layout's content to
 * it, then calls bind on that parent, so the binding's root is the container itself and getRoot
 * returns it. bind resolves the back button, toolbar layout, title and two description views in
 * turn and fails on the first one absent.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

public final class PublicToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBackDesc;

  @NonNull
  public final TextView tvDesc;

  private PublicToolbarBinding(@NonNull View rootView, @NonNull ImageView toolbarBack,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView toolbarTitle,
      @NonNull TextView tvBackDesc, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvBackDesc = tvBackDesc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form: the inflated views go directly into the parent, so a null parent
    // is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.public_toolbar, parent);
    // The two-argument inflate attaches to and returns the parent rather than a new root, so bind
    // is given the parent and searches the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static PublicToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_back_desc;
      TextView tvBackDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so bind accepts any view under which all five
      // IDs are found.
      return new PublicToolbarBinding(rootView, toolbarBack, toolbarLayout, toolbarTitle,
          tvBackDesc, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

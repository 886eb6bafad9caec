/*
 * Binds the dialog_loading layout and exposes its image, its text row and the two text views in
 * that row. inflate creates the tree and calls bind. bind searches for the four children in id
 * order and builds the holder through the private constructor only when all are found. Any absent
 * child ends binding with a NullPointerException naming it.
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

import com.raltenia.youxian.R;

/**
 * Loading dialog: the image, then the tip text followed by its animated dots.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container row; the two text views are found by searching the whole tree under the root, so
   * their lookups do not depend on this nesting.
   */
  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingPoint;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutText,
      @NonNull TextView loadingDesc, @NonNull ImageView loadingImage,
      @NonNull TextView loadingPoint) {
    this.rootView = rootView;
    this.layoutText = layoutText;
    this.loadingDesc = loadingDesc;
    this.loadingImage = loadingImage;
    this.loadingPoint = loadingPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, addView below attaches
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Checks run layout_text, loading_desc, loading_image, loading_point; the first null leaves
    // the block with id pointing at that view.
    missingId: {
      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_point;
      TextView loadingPoint = ViewBindings.findChildViewById(rootView, id);
      if (loadingPoint == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, layoutText, loadingDesc,
          loadingImage, loadingPoint);
    }
    // Reached only by a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_cancel_or_sure layout: three text views and a divider view under a
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * looks up the four children by id and throws on the first that is missing. The object is
 * therefore built only with every field non-null.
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

/**
 * 取消或确认
 */
public final class DialogCancelOrSureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogSure;

  /**
   * viewLine is typed as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private DialogCancelOrSureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogDesc,
      @NonNull TextView tvDialogSure, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogSure = tvDialogSure;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind needs to
    // search.
    View root = inflater.inflate(R.layout.dialog_cancel_or_sure, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrSureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in order cancel, desc, sure, line. With tv_dialog_desc and view_line both absent,
      // the error names tv_dialog_desc.
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_desc;
      TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a root that is not a ConstraintLayout
      // throws a ClassCastException only at this point.
      return new DialogCancelOrSureBinding((ConstraintLayout) rootView, tvDialogCancel, tvDialogDesc,
          tvDialogSure, viewLine);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_update_app layout to typed fields for a version-update dialog: title and
 * content text, a button row with cancel and confirm text views and a separator view, and a
 * progress bar. inflate builds the tree detached, optionally adds it to a parent, then hands the
 * root to bind. bind resolves all seven children and fails with the missing id's name if one is
 * absent. UpAppDialog toggles the button row and the progress bar through these fields, so each of
 * them must exist in the layout.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * 版本更新
 */
public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dialogUpdateAppLayout;

  @NonNull
  public final TextView dialogUpdateAppNo;

  /**
   * Kept as a plain View, so a widget of any type carrying this id binds here.
   */
  @NonNull
  public final View dialogUpdateAppSec;

  @NonNull
  public final TextView dialogUpdateAppYes;

  /**
   * Despite the name this is typed as a ProgressBar; the generic lookup in bind casts the view
   * with this id to that type and throws ClassCastException if it is something else.
   */
  @NonNull
  public final ProgressBar materialSeekBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dialogUpdateAppLayout, @NonNull TextView dialogUpdateAppNo,
      @NonNull View dialogUpdateAppSec, @NonNull TextView dialogUpdateAppYes,
      @NonNull ProgressBar materialSeekBar, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogUpdateAppLayout = dialogUpdateAppLayout;
    this.dialogUpdateAppNo = dialogUpdateAppNo;
    this.dialogUpdateAppSec = dialogUpdateAppSec;
    this.dialogUpdateAppYes = dialogUpdateAppYes;
    this.materialSeekBar = materialSeekBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned view the layout root itself, because
    // LayoutInflater returns the parent instead of the root when asked to attach.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the error names
      // dialog_update_app_layout before any later one.
      id = R.id.dialog_update_app_layout;
      LinearLayout dialogUpdateAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAppLayout == null) {
        break missingId;
      }

      id = R.id.dialog_update_app_no;
      TextView dialogUpdateAppNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAppNo == null) {
        break missingId;
      }

      id = R.id.dialog_update_app_sec;
      View dialogUpdateAppSec = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAppSec == null) {
        break missingId;
      }

      id = R.id.dialog_update_app_yes;
      TextView dialogUpdateAppYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateAppYes == null) {
        break missingId;
      }

      id = R.id.materialSeekBar;
      ProgressBar materialSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (materialSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; getRoot later returns this
      // same instance.
      return new DialogUpdateAppBinding((ConstraintLayout) rootView, dialogUpdateAppLayout,
          dialogUpdateAppNo, dialogUpdateAppSec, dialogUpdateAppYes, materialSeekBar, tvContent,
          tvTitle);
    }
    // If only tv_title is missing, id still holds R.id.tv_title when the block is left, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

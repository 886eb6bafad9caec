/*
 * Gives typed, non-null references to the views of the activity_forget_password layout: four text
 * inputs with their underline views, a code-request row, two images and two text views. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up all thirteen ids
 * under that root and hands the results to the private constructor together, so a returned
 * instance has every field set. If any id is absent, bind throws instead of returning a partial
 * object, and nothing in an instance changes after construction.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * Only bind can create instances, because the constructor is private. Callers read the public
 * final fields directly.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * This field stays private and is reached through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSurePassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final View lineCode;

  @NonNull
  public final View lineNewPassword;

  @NonNull
  public final View linePhone;

  @NonNull
  public final View lineSurePassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvSure;

  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etNewPassword, @NonNull EditText etPhone,
      @NonNull EditText etSurePassword, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutCode, @NonNull View lineCode, @NonNull View lineNewPassword,
      @NonNull View linePhone, @NonNull View lineSurePassword, @NonNull TextView tvGetCode,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.etPhone = etPhone;
    this.etSurePassword = etSurePassword;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layoutCode = layoutCode;
    this.lineCode = lineCode;
    this.lineNewPassword = lineNewPassword;
    this.linePhone = linePhone;
    this.lineSurePassword = lineSurePassword;
    this.tvGetCode = tvGetCode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to derive layout params from, so the root keeps
    // only what the layout file declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. Passing parent still gives that root layout params suited to the parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation. When attachToParent is true, parent must not be
      // null or this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so both paths find views the same
    // way.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_code;
      // Searches only the views under rootView, so a view with this id elsewhere in the window is
      // not found.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        // Leaves the labeled block with id still holding R.id.et_code, which skips every later
        // lookup and the return. The first missing id in lookup order is the one reported.
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sure_password;
      EditText etSurePassword = ViewBindings.findChildViewById(rootView, id);
      if (etSurePassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.line_code;
      View lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
        break missingId;
      }

      id = R.id.line_new_password;
      View lineNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (lineNewPassword == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.line_sure_password;
      View lineSurePassword = ViewBindings.findChildViewById(rootView, id);
      if (lineSurePassword == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, etCode, etNewPassword,
          etPhone, etSurePassword, ivBack, ivLogo, layoutCode, lineCode, lineNewPassword, linePhone,
          lineSurePassword, tvGetCode, tvSure);
    }
    // The name has the form "package:type/entry", e.g. "com.raltenia.youxian:id/et_code" when the code
    // field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, which return its result unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

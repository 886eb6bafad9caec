/*
 * Gives typed, non-null references to the views of the activity_login_password layout: phone and
 * password inputs with their underlines, a checkbox, an image and seven text views. inflate
 * creates the tree, optionally adds it to a parent, and hands the root to bind. bind resolves
 * thirteen ids in a fixed order, then builds the object from them or throws for the first id it
 * cannot find.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * Holds no state beyond the view references fixed at construction. A new inflate or bind call is
 * needed to get references into a different view tree.
 */
public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View linePhone;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvBusinessCheck;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvToLoginCode;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivityLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivLogo, @NonNull View linePassword, @NonNull View linePhone,
      @NonNull TextView tvAnd, @NonNull TextView tvBusinessCheck, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvToLoginCode, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivLogo = ivLogo;
    this.linePassword = linePassword;
    this.linePhone = linePhone;
    this.tvAnd = tvAnd;
    this.tvBusinessCheck = tvBusinessCheck;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvToLoginCode = tvToLoginCode;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout instead of plain View.
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the returned root
    // detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the new root rather than parent. Attaching, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    // bind gets the same root on both paths, so attaching never changes which views it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_password;
      // Looks only under rootView, and the variable's type decides the cast: a view with this id
      // that is not an EditText throws ClassCastException here.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        // Exits the block with id left as R.id.et_password, so that view is the one named in the
        // exception even if later ids are missing too.
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_business_check;
      TextView tvBusinessCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCheck == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_to_login_code;
      TextView tvToLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Runs only after all thirteen views were found. The cast assumes a ConstraintLayout root
      // and throws ClassCastException for any other type.
      return new ActivityLoginPasswordBinding((ConstraintLayout) rootView, checkbox, etPassword,
          etPhone, ivLogo, linePassword, linePhone, tvAnd, tvBusinessCheck, tvForgetPassword,
          tvLogin, tvPrivacyPolicy, tvToLoginCode, tvUserAgreement);
    }
    // Yields a full resource name, e.g. "com.raltenia.youxian:id/et_password", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers of bind and inflate never receive an
    // incomplete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

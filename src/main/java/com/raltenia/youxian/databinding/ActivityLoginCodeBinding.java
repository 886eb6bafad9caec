/*
 * Gives typed references to the views of the activity_login_code layout: phone and code inputs
 * with their underlines, a code-request row, a checkbox, an image and seven text views. Every
 * instance comes through bind, called directly or from either inflate overload. bind fetches
 * fourteen views under the root in a fixed order and passes them to the private constructor. A
 * missing view aborts with an exception naming its id, so any returned binding has every field
 * set.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

/**
 * Every field is final and assigned once in the constructor, so an instance never changes which
 * views it points to.
 */
public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatCheckBox, so the view with this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final View lineCode;

  @NonNull
  public final View linePhone;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvBusinessCheck;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvToLoginPassword;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so bind is the only caller, and it passes nothing until all fourteen lookups have
   * returned non-null.
   */
  private ActivityLoginCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutCode, @NonNull View lineCode,
      @NonNull View linePhone, @NonNull TextView tvAnd, @NonNull TextView tvBusinessCheck,
      @NonNull TextView tvGetCode, @NonNull TextView tvLogin, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvToLoginPassword, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivLogo = ivLogo;
    this.layoutCode = layoutCode;
    this.lineCode = lineCode;
    this.linePhone = linePhone;
    this.tvAnd = tvAnd;
    this.tvBusinessCheck = tvBusinessCheck;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvToLoginPassword = tvToLoginPassword;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and its layout params come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so this returns the layout root itself. The real
    // parent, if any, still shapes that root's layout params.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The result type is inferred from the variable. A view with this id but of another class
      // therefore fails here with ClassCastException rather than reaching the null check.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        // Jumps past the return with id still set to R.id.checkbox. The remaining thirteen views
        // are not looked up at all.
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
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

      id = R.id.tv_to_login_password;
      TextView tvToLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvToLoginPassword == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLoginCodeBinding((ConstraintLayout) rootView, checkbox, etCode, etPhone,
          ivLogo, layoutCode, lineCode, linePhone, tvAnd, tvBusinessCheck, tvGetCode, tvLogin,
          tvPrivacyPolicy, tvToLoginPassword, tvUserAgreement);
    }
    // getResourceName returns "package:type/entry", e.g. "com.raltenia.youxian:id/tv_login" if the
    // login button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view. A layout lacking several ids needs repeated runs to
    // reveal each one in turn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_privacy_notice layout: a title, body text, the user-agreement and
 * privacy-policy text views with a joining text view, and cancel and confirm views. inflate
 * inflates the layout and calls bind, which looks up all seven children and only then builds the
 * holder through the private constructor. If any child is missing, bind throws before an instance
 * exists, so every public field of a returned binding is a found view.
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
 * 隐私政策提示
 */
public final class DialogPrivacyNoticeBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, available through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogPrivacyNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAnd,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.tvAnd = tvAnd;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only contributes layout params. With
    // attachToParent true, addView attaches the root, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_privacy_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in the order tv_and, tv_cancel, tv_content, tv_privacy_policy, tv_sure,
      // tv_title, tv_user_agreement; if tv_content and tv_title are both missing, tv_content is
      // reported.
      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; other roots fail here with ClassCastException.
      return new DialogPrivacyNoticeBinding((ConstraintLayout) rootView, tvAnd, tvCancel, tvContent,
          tvPrivacyPolicy, tvSure, tvTitle, tvUserAgreement);
    }
    // id holds the failed lookup, and getResourceName gives its full name, such as
    // package:id/tv_user_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

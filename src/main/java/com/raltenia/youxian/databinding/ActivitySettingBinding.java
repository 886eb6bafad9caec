/*
 * Gives typed access to the views of the activity_setting layout. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or they call bind on a root they
 * already have. bind finds all seven required children before the private constructor stores them,
 * so a returned instance never holds a null view. The first missing child ends in a
 * NullPointerException naming its id.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;
import com.raltenia.youxian.view.CircleImageView;

/**
 * 设置: head image, name, phone, the three entry rows and the log-out button.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout layoutPasswordChange;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPhone;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout layoutPasswordChange,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutUserAgreement,
      @NonNull TextView tvExit, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivHead = ivHead;
    this.layoutPasswordChange = layoutPasswordChange;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutUserAgreement = layoutUserAgreement;
    this.tvExit = tvExit;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent only supplies the root's layout params and
    // addView below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the missing view's id; with
    // both tv_exit and tv_phone absent, only tv_exit is reported because it is checked first.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_password_change;
      LinearLayout layoutPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordChange == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_user_agreement;
      LinearLayout layoutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, etName, ivHead,
          layoutPasswordChange, layoutPrivacyPolicy, layoutUserAgreement, tvExit, tvPhone);
    }
    // Only reached by a break; turns the kept id into its resource name, of the form
    // package:id/et_name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

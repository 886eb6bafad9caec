package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;
import com.raltenia.youxian.view.RoundImageView;

/**
 * 商家入驻: the form under the merged public_toolbar.
 */
public final class ActivityBusinessCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMerchantName;

  @NonNull
  public final EditText etMerchantPeople;

  @NonNull
  public final EditText etMerchantPhone;

  @NonNull
  public final RoundImageView rvBusinessLicense;

  @NonNull
  public final RoundImageView rvIdentityBack;

  @NonNull
  public final RoundImageView rvIdentityFront;

  @NonNull
  public final Spinner spinnerChooseMer;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvMarketMerchant;

  @NonNull
  public final TextView tvServiceMerchant;

  @NonNull
  public final TextView tvSubmit;

  private ActivityBusinessCheckBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etMerchantName, @NonNull EditText etMerchantPeople,
      @NonNull EditText etMerchantPhone, @NonNull RoundImageView rvBusinessLicense,
      @NonNull RoundImageView rvIdentityBack, @NonNull RoundImageView rvIdentityFront,
      @NonNull Spinner spinnerChooseMer, @NonNull TextView tvGetCode,
      @NonNull TextView tvMarketMerchant, @NonNull TextView tvServiceMerchant,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etMerchantName = etMerchantName;
    this.etMerchantPeople = etMerchantPeople;
    this.etMerchantPhone = etMerchantPhone;
    this.rvBusinessLicense = rvBusinessLicense;
    this.rvIdentityBack = rvIdentityBack;
    this.rvIdentityFront = rvIdentityFront;
    this.spinnerChooseMer = spinnerChooseMer;
    this.tvGetCode = tvGetCode;
    this.tvMarketMerchant = tvMarketMerchant;
    this.tvServiceMerchant = tvServiceMerchant;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_merchant_name;
      EditText etMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (etMerchantName == null) {
        break missingId;
      }

      id = R.id.et_merchant_people;
      EditText etMerchantPeople = ViewBindings.findChildViewById(rootView, id);
      if (etMerchantPeople == null) {
        break missingId;
      }

      id = R.id.et_merchant_phone;
      EditText etMerchantPhone = ViewBindings.findChildViewById(rootView, id);
      if (etMerchantPhone == null) {
        break missingId;
      }

      id = R.id.rv_business_license;
      RoundImageView rvBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessLicense == null) {
        break missingId;
      }

      id = R.id.rv_identity_back;
      RoundImageView rvIdentityBack = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentityBack == null) {
        break missingId;
      }

      id = R.id.rv_identity_front;
      RoundImageView rvIdentityFront = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentityFront == null) {
        break missingId;
      }

      id = R.id.spinner_choose_mer;
      Spinner spinnerChooseMer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChooseMer == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_market_merchant;
      TextView tvMarketMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketMerchant == null) {
        break missingId;
      }

      id = R.id.tv_service_merchant;
      TextView tvServiceMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMerchant == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityBusinessCheckBinding((LinearLayout) rootView, etCode, etMerchantName,
          etMerchantPeople, etMerchantPhone, rvBusinessLicense, rvIdentityBack, rvIdentityFront,
          spinnerChooseMer, tvGetCode, tvMarketMerchant, tvServiceMerchant, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

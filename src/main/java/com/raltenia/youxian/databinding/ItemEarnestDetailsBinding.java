/*
 * Gives typed access to the item_earnest_details layout, a ConstraintLayout root with three text
 * views for money, time and type. inflate builds it detached, adds it to the parent only on
 * request, and passes it to bind, which fetches the three views by id and throws naming the first
 * one missing.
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

@SuppressWarnings("unused")
public final class ItemEarnestDetailsBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;
	
	@NonNull
	public final TextView tvMoney;
	
	@NonNull
	public final TextView tvTime;
	
	@NonNull
	public final TextView tvType;
	
	private ItemEarnestDetailsBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView tvMoney, @NonNull TextView tvTime, @NonNull TextView tvType) {
		this.rootView = rootView;
		this.tvMoney = tvMoney;
		this.tvTime = tvTime;
		this.tvType = tvType;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ItemEarnestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItemEarnestDetailsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only lends its layout params here; addView below needs a non-null parent when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.item_earnest_details, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ItemEarnestDetailsBinding bind(@NonNull View rootView) {
		// id keeps the last looked-up view id so the error can name the missing view
		int id;
		// Lookups run in the order tv_money, tv_time, tv_type. For example, with tv_time missing,
		// id holds R.id.tv_time at the break and tv_type is never searched.
		missingId: {
			id = R.id.tv_money;
			TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
			if (tvMoney == null) {
				break missingId;
			}
			
			id = R.id.tv_time;
			TextView tvTime = ViewBindings.findChildViewById(rootView, id);
			if (tvTime == null) {
				break missingId;
			}
			
			id = R.id.tv_type;
			TextView tvType = ViewBindings.findChildViewById(rootView, id);
			if (tvType == null) {
				break missingId;
			}
			
			// The ConstraintLayout cast comes after all three lookups, so a root of another class
			// throws ClassCastException here.
			return new ItemEarnestDetailsBinding((ConstraintLayout) rootView, tvMoney, tvTime,
					tvType);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

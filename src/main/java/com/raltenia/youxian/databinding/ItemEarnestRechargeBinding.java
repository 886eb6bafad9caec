/*
 * Gives typed access to the item_earnest_recharge layout, a LinearLayout root holding a price text
 * view. inflate builds it detached and attaches it only on request. bind exposes the root twice,
 * as getRoot() and layoutItem, and requires tv_tip_price below it.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

@SuppressWarnings("unused")
public final class ItemEarnestRechargeBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final LinearLayout layoutItem;
	
	@NonNull
	public final TextView tvTipPrice;
	
	private ItemEarnestRechargeBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout layoutItem, @NonNull TextView tvTipPrice) {
		this.rootView = rootView;
		this.layoutItem = layoutItem;
		this.tvTipPrice = tvTipPrice;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ItemEarnestRechargeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItemEarnestRechargeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_earnest_recharge, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ItemEarnestRechargeBinding bind(@NonNull View rootView) {
		// id keeps the last looked-up view id so the error can name the missing view
		int id;
		missingId: {
			// The root is cast before any lookup, so a root that is not a LinearLayout fails with
			// ClassCastException rather than with the missing-view error. layoutItem and rootView
			// are the same object.
			LinearLayout layoutItem = (LinearLayout) rootView;
			
			id = R.id.tv_tip_price;
			TextView tvTipPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvTipPrice == null) {
				break missingId;
			}
			
			return new ItemEarnestRechargeBinding((LinearLayout) rootView, layoutItem, tvTipPrice);
		}
		// Only reachable when tv_tip_price was not found, since it is the single id lookup; the
		// message then ends with its resource name, of the form "...:id/tv_tip_price".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

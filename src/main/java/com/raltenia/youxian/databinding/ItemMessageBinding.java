/*
 * Gives typed access to the item_message layout, a LinearLayout root with title, content and time
 * text views and a hint view. inflate builds it detached and attaches it only on request. bind
 * casts the root, which also serves as layoutItem, then finds the four child views by id, throwing
 * on the first one missing.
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
public final class ItemMessageBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final LinearLayout layoutItem;
	
	@NonNull
	public final TextView tvContent;
	
	@NonNull
	public final TextView tvTime;
	
	@NonNull
	public final TextView tvTitle;
	
	@NonNull
	public final View viewHint;
	
	private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
			@NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
			@NonNull View viewHint) {
		this.rootView = rootView;
		this.layoutItem = layoutItem;
		this.tvContent = tvContent;
		this.tvTime = tvTime;
		this.tvTitle = tvTitle;
		this.viewHint = viewHint;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params; with attachToParent true it must be non-null for
		// addView.
		View root = inflater.inflate(R.layout.item_message, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ItemMessageBinding bind(@NonNull View rootView) {
		// id keeps the last looked-up view id so the error can name the missing view
		int id;
		missingId: {
			// Cast first, before any lookup, so a non-LinearLayout root throws ClassCastException;
			// layoutItem is the root object itself.
			LinearLayout layoutItem = (LinearLayout) rootView;
			
			id = R.id.tv_content;
			TextView tvContent = ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}
			
			id = R.id.tv_time;
			TextView tvTime = ViewBindings.findChildViewById(rootView, id);
			if (tvTime == null) {
				break missingId;
			}
			
			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}
			
			// viewHint is typed as plain View, so any widget class with this id satisfies it and
			// no cast can fail.
			id = R.id.view_hint;
			View viewHint = ViewBindings.findChildViewById(rootView, id);
			if (viewHint == null) {
				break missingId;
			}
			
			return new ItemMessageBinding((LinearLayout) rootView, layoutItem, tvContent, tvTime,
					tvTitle, viewHint);
		}
		// id holds the first missing id in the order tv_content, tv_time, tv_title, view_hint. For
		// example, with only view_hint absent, the message ends with ":id/view_hint".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

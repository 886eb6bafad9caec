/*
 * Gives typed access to the fragment_recycle layout, a SwipeRefreshLayout root around a
 * RecyclerView. inflate builds the tree detached and adds it to the parent only on request, then
 * bind finds the list by id and returns a binding in which refreshLayout and getRoot() are the
 * same root object.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltenia.youxian.R;

@SuppressWarnings("unused")
public final class FragmentRecycleBinding implements ViewBinding {
	@NonNull
	private final SwipeRefreshLayout rootView;
	
	@NonNull
	public final RecyclerView recycle;
	
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	
	private FragmentRecycleBinding(@NonNull SwipeRefreshLayout rootView,
			@NonNull RecyclerView recycle, @NonNull SwipeRefreshLayout refreshLayout) {
		this.rootView = rootView;
		this.recycle = recycle;
		this.refreshLayout = refreshLayout;
	}
	
	@Override
	@NonNull
	public SwipeRefreshLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static FragmentRecycleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static FragmentRecycleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false returns the layout's own root; a true attachToParent
		// requires a non-null parent for addView.
		View root = inflater.inflate(R.layout.fragment_recycle, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static FragmentRecycleBinding bind(@NonNull View rootView) {
		// id keeps the last looked-up view id so the error can name the missing view
		int id;
		missingId: {
			id = R.id.recycle;
			RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
			if (recycle == null) {
				break missingId;
			}
			
			// Not looked up: the refresh layout is the root itself, taken by cast, so a root of
			// any other class throws ClassCastException.
			SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
			
			return new FragmentRecycleBinding((SwipeRefreshLayout) rootView, recycle,
					refreshLayout);
		}
		// Reached only via break, with id still R.id.recycle, so the message ends with the full
		// resource name, of the form "...:id/recycle".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Gives typed access to the fragment_tab_viewpager layout: a LinearLayout root holding a TabLayout
 * and a ViewPager2. inflate builds the tree detached, adds it to the parent only on request, and
 * hands it to bind, which must find both views by id before it builds the binding.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raltenia.youxian.R;

@SuppressWarnings("unused")
public final class FragmentTabViewpagerBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	
	@NonNull
	public final TabLayout tabLayout;
	
	@NonNull
	public final ViewPager2 viewPager;
	
	private FragmentTabViewpagerBinding(@NonNull LinearLayout rootView,
			@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static FragmentTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static FragmentTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so the returned view is the layout root itself; a true
		// attachToParent needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_tab_viewpager, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static FragmentTabViewpagerBinding bind(@NonNull View rootView) {
		// id keeps the last looked-up view id so the error can name the missing view
		int id;
		// tab_layout is checked before view_pager, so when both are absent the error names
		// tab_layout and the second lookup never runs.
		missingId: {
			id = R.id.tab_layout;
			TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}
			
			id = R.id.view_pager;
			ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}
			
			// Both lookups succeeded here. The root is cast to LinearLayout only now, so a wrong
			// root type passes both checks and then throws ClassCastException.
			return new FragmentTabViewpagerBinding((LinearLayout) rootView, tabLayout, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

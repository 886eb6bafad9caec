/*
 * Gives typed access to the fragment_photo_look layout, whose whole tree is one PhotoView: inflate
 * builds that view detached, adds it to the parent only on request, and bind checks it for null
 * and casts it.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.raltenia.youxian.R;

@SuppressWarnings("unused")
public final class FragmentPhotoLookBinding implements ViewBinding {
	@NonNull
	private final PhotoView rootView;
	
	@NonNull
	public final PhotoView image;
	
	private FragmentPhotoLookBinding(@NonNull PhotoView rootView, @NonNull PhotoView image) {
		this.rootView = rootView;
		this.image = image;
	}
	
	@Override
	@NonNull
	public PhotoView getRoot() {
		return rootView;
	}
	
	@NonNull
	public static FragmentPhotoLookBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static FragmentPhotoLookBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here; a true attachToParent needs a non-null
		// parent for the addView below.
		View root = inflater.inflate(R.layout.fragment_photo_look, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static FragmentPhotoLookBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		
		// The root itself is the photo view
		PhotoView image = (PhotoView) rootView;
		
		// rootView and image end up as the same object; a root that is not a PhotoView fails here
		// with ClassCastException.
		return new FragmentPhotoLookBinding((PhotoView) rootView, image);
	}
}

// Stand-in for ImageSelector (not served by any registry): starts ImageSelectorActivity, which returns the
// chosen path in the String list extra SELECT_RESULT. It picks one image; camera and preview are not rebuilt.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder useCamera(boolean useCamera) { return this; }
        public Builder setSingle(boolean single) { return this; }
        public Builder canPreview(boolean canPreview) { return this; }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}

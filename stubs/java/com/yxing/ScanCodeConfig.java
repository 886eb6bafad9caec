// Stand-in for the YXing scanner's ScanCodeConfig (not served by any registry): starts the scan screen for
// request code QUESTCODE (16) from the fragment, or the activity when there is none. Style and beep are not
// rebuilt.
package com.yxing;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ScanCodeConfig {
    public static final int QUESTCODE = 0x010;
    public static final String CODE_KEY = "code";

    private final Activity activity;
    private final Fragment fragment;

    private ScanCodeConfig(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Builder create(Activity activity, Fragment fragment) {
        return new Builder(activity, fragment);
    }

    public void start(Class<?> scanActivity) {
        Intent intent = new Intent(activity, scanActivity);
        if (fragment != null) {
            fragment.startActivityForResult(intent, QUESTCODE);
        } else {
            activity.startActivityForResult(intent, QUESTCODE);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder setStyle(int style) { return this; }
        public Builder setPlayAudio(boolean playAudio) { return this; }

        public ScanCodeConfig buidler() {
            return new ScanCodeConfig(activity, fragment);
        }
    }
}

package com.raltenia.youxian.util;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.raltenia.youxian.base.BaseApplication;

import java.util.Locale;

public class TTSUtil {
    private TextToSpeech mTextToSpeech;
    // Text the engine refused before it was bound; spoken once the engine is ready.
    private String mPendingText;
    
    private static TTSUtil mInstance;
    
    public static TTSUtil getInstance() {
        if (mInstance == null) {
            synchronized (TTSUtil.class) {
                if (mInstance == null) {
                    mInstance = new TTSUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * The engine binds asynchronously. Chinese is selected only after the callback reports
     * SUCCESS, and a missing or unsupported language only shows a toast.
     */
    public void initTextToSpeech() {
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(BaseApplication.getInstance(), status -> {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        ToastUtils.showLong("数据丢失或不支持");
                    }
                    String pending = mPendingText;
                    mPendingText = null;
                    if (pending != null) {
                        speakText(pending);
                    }
                }
            });
            // 1.0 is normal pitch; 0.9 speaks slightly slower than normal.
            mTextToSpeech.setPitch(1.0f);//音調
            mTextToSpeech.setSpeechRate(0.9f);//語速
        }
    }

    /**
     * Creates the engine on first use or after destroy. Empty or null text speaks a fixed prompt
     * instead.
     */
    public void speak(String text) {
        if (mTextToSpeech == null) {
            initTextToSpeech();
        }
        if (TextUtils.isEmpty(text)) {
            speakText("请您输入要朗读的文字");
        } else {
            speakText(text);
        }
    }

    private void speakText(String text) {
        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops whatever is still speaking or queued, so only the latest text is
            // heard. An engine that is not bound yet refuses it, and the init callback speaks it.
            if (mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
                mPendingText = text;
            }
        }
    }

    public void destroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
            mPendingText = null;
        }
    }

}

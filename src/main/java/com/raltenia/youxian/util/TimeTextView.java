/*
 * Text view that counts down the time left on an order, showing "备货完成  mm:ss" each second and the
 * timeout text when time runs out. startCountDown stores its arguments so onAttachedToWindow can
 * restart the timer when the view is attached again. onDetachedFromWindow cancels the timer
 * through stop, so a removed view does not keep ticking.
 */
package com.raltenia.youxian.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimeTextView extends AppCompatTextView {

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * -1 means no countdown has been started; onAttachedToWindow restarts only when both values
     * are positive.
     */
    private long overTime = -1;
    private long orderCreate = -1;
    private String orderNo = "";

    @Override
    protected void onAttachedToWindow() {
        //当view加载后，启动计时
        if (overTime > 0 && orderCreate > 0) {
            startCountDown(overTime, orderCreate, orderNo);
        }
        super.onAttachedToWindow();
    }


    private CountDownTimer countDownTimer;

    public void startCountDown(long overTime, long orderCreate, String orderNo) {
        this.overTime = overTime;
        this.orderCreate = orderCreate;
        this.orderNo = orderNo;
        // overTime is in minutes and orderCreate is epoch milliseconds. With 30 minutes and an
        // order created 10 minutes ago, 1,800,000 - 600,000 leaves 1,200,000 ms, shown first as
        // 20:00.
        long endTime =  overTime * 60 * 1000;

        long remainingMillis = endTime - (System.currentTimeMillis() - orderCreate);
        try {
            // Any earlier timer is cancelled first, so two timers never write to the same view.
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(remainingMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //拿到分
                    long minutes = millisUntilFinished / 60000;
                    //拿到秒
                    long seconds = (millisUntilFinished - minutes * 60000) / 1000;
                    // Seconds are what remains after whole minutes, and each part is padded to two
                    // digits: 125,000 ms gives 2 minutes and 5 seconds, "02:05".
                    String msg=
                                    ""+(minutes < 10 ? "0" + minutes : minutes)+":"+
                                    ""+(seconds < 10 ? "0" + seconds : seconds)+"";
                    setText("备货完成  "+msg);
                }

                @Override
                public void onFinish() {
                    setText("备货完成（超时）");
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
            setText("备货完成（超时）");

        }
    }
    public void stop(){
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

// Stand-in for StarrySky 2.x (not served): only what the app calls. A progress task repeated every
// second on the main thread, and one sleep countdown.
package com.lzx.starrysky.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private static final long PROGRESS_UPDATE_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable updateProgressTask;
    private CountDownTimer countDownTimer;

    private final Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            if (updateProgressTask != null) {
                updateProgressTask.run();
                handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
            }
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        updateProgressTask = task;
    }

    /** Runs the task now and then once a second until stopped. */
    public void startToUpdateProgress() {
        handler.removeCallbacks(progressLoop);
        handler.post(progressLoop);
    }

    public void stopToUpdateProgress() {
        handler.removeCallbacks(progressLoop);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        updateProgressTask = null;
    }

    /** Replaces any running countdown; onTick comes once a second, onFinish at the end. */
    public void startCountDownTask(long millisInFuture, final OnCountDownFinishListener listener) {
        cancelCountDownTask();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDownTask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface OnCountDownFinishListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}

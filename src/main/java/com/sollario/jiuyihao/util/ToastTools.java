/*
 * Shows centered toast messages from any thread, reusing one cached Toast per message kind and
 * clearing them shortly after. Each show call first removes any pending dismissal and skips empty
 * text. It then either builds the toast directly on the main thread or posts the same work to a
 * main-looper Handler. After showing, it schedules the shared dismiss task 1000 ms later, which
 * cancels every cached toast, so a message stays up about one second whatever length was asked.
 * cancel() drops the cached instances so the next call builds fresh ones.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.sollario.jiuyihao.App;

public class ToastTools {
    private static Toast toast;
    private static Toast toastID;
    private static Toast mSpeedToast;
    private static Toast toastNomal;
    /**
     * Bound to the main looper, so posted show tasks and the delayed dismissal run on the UI
     * thread even when the caller is a worker thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared dismissal task; because every show method posts this same Runnable instance,
     * removeCallbacks on it cancels whichever dismissal is still pending.
     */
    private static Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
            if (toastID != null) {
                toastID.cancel();
            }
            if (mSpeedToast != null) {
                mSpeedToast.cancel();
            }
            if (toastNomal != null) {
                toastNomal.cancel();
            }
        }
    };

    public static void showToast(final Context context, final String string) {

        // Removing the pending dismissal first keeps an earlier call's 1000 ms timer from
        // cancelling this new message early; it runs even when the text turns out empty.
        mHandler.removeCallbacks(dismissRunnable);
        if(TextUtils.isEmpty(string)){
            return;
        }
        // Off the main thread the toast work is posted to the handler, and the final string
        // parameter is captured so the posted task shows this call's text.
        if (!isMainLooper()){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The toast is created once from the application context and later only has
                    // its text replaced, so the reused instance keeps the duration it was created
                    // with until cancel() clears it.
                    if (toastNomal == null){
                        toastNomal = Toast.makeText(App.getInstance().getApplicationContext(), string, Toast.LENGTH_SHORT);
                    } else {
                        toastNomal.setText(string);
                    }
                    toastNomal.setGravity(Gravity.CENTER, 0, 0);
                    // Scheduled just before show(), so the message is cancelled 1000 ms later
                    // unless another show call removes the timer first.
                    mHandler.postDelayed(dismissRunnable,1000);
                    toastNomal.show();
                }
            });
        }else {
            // On the main thread nothing is shown when context is null, although the toast itself
            // is built from the application context rather than from context.
            if (context != null) {
                if (toastNomal == null){
                    toastNomal = Toast.makeText(App.getInstance().getApplicationContext(), string, Toast.LENGTH_SHORT);
                } else {
                    toastNomal.setText(string);
                }
                toastNomal.setGravity(Gravity.CENTER, 0, 0);
                mHandler.postDelayed(dismissRunnable,1000);
                toastNomal.show();
            }
        }
    }

    /**
     * Same flow as showToast(Context, String) but creates the cached toast with LENGTH_LONG; the
     * shared 1000 ms dismissal still applies.
     */
    public static void showLongToast(final Context context, final String string) {

        mHandler.removeCallbacks(dismissRunnable);
        if(TextUtils.isEmpty(string)){
            return;
        }
        if (!isMainLooper()){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (toastNomal == null){
                        toastNomal = Toast.makeText(App.getInstance().getApplicationContext(), string, Toast.LENGTH_LONG);
                    } else {
                        toastNomal.setText(string);
                    }
                    toastNomal.setGravity(Gravity.CENTER, 0, 0);
                    mHandler.postDelayed(dismissRunnable,1000);
                    toastNomal.show();
                }
            });
        }else {
            if (context != null) {
                if (toastNomal == null){
                    toastNomal = Toast.makeText(App.getInstance().getApplicationContext(), string, Toast.LENGTH_LONG);
                } else {
                    toastNomal.setText(string);
                }
                toastNomal.setGravity(Gravity.CENTER, 0, 0);
                mHandler.postDelayed(dismissRunnable,1000);
                toastNomal.show();
            }
        }
    }

    public static void showLongToastCenter(final Context context, final String string) {

        mHandler.removeCallbacks(dismissRunnable);
        if(TextUtils.isEmpty(string)){
            return;
        }
        if (!isMainLooper()){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (toastNomal == null){
                        toastNomal = Toast.makeText(App.getInstance().getApplicationContext(), string, Toast.LENGTH_LONG);
                    } else {
                        toastNomal.setText(string);
                    }
                    toastNomal.setGravity(Gravity.CENTER, 0, 0);
                    mHandler.postDelayed(dismissRunnable,1000);
                    toastNomal.show();
                }
            });
        }else {
            if (context != null) {
                if (toastNomal == null){
                    toastNomal = Toast.makeText(App.getInstance().getApplicationContext(), string, Toast.LENGTH_LONG);
                } else {
                    toastNomal.setText(string);
                }
                toastNomal.setGravity(Gravity.CENTER, 0, 0);
                mHandler.postDelayed(dismissRunnable,1000);
                toastNomal.show();
            }
        }
    }


    /**
     * Resource-id variant with its own cached toast; the string is resolved through the
     * application context's resources on the calling thread, and an empty result returns early.
     */
    public static void showToast(final Context context, final int resId) {

        mHandler.removeCallbacks(dismissRunnable);
        if(TextUtils.isEmpty(App.getInstance().getApplicationContext().getResources().getString(resId))){
            return;
        }

        // Off the main thread a toast is shown only when context is an Activity, whose
        // runOnUiThread carries the work over; any other context makes the call do nothing.
        if (!isMainLooper()){
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null) {
                            if (toastID == null) {
                                toastID = Toast.makeText(App.getInstance().getApplicationContext(), App.getInstance().getApplicationContext().getResources().getString(resId), Toast.LENGTH_SHORT);
                            } else {
                                toastID.setText(App.getInstance().getApplicationContext().getResources().getString(resId));
                            }

                            toastID.setGravity(Gravity.CENTER, 0, 0);
                            mHandler.postDelayed(dismissRunnable,1000);
                            toastID.show();
                        }
                    }
                });
            }
        }else {

            if (toastID == null) {
                toastID = Toast.makeText(App.getInstance().getApplicationContext(), App.getInstance().getApplicationContext().getResources().getString(resId), Toast.LENGTH_SHORT);
            } else {
                toastID.setText(App.getInstance().getApplicationContext().getResources().getString(resId));
            }

            toastID.setGravity(Gravity.CENTER, 0, 0);
            mHandler.postDelayed(dismissRunnable,1000);
            toastID.show();
        }
    }


    /**
     * 取消Toast的显示
     */
    public static void cancel() {
        // Each cached toast is cancelled and set to null, so the next show call creates a new
        // Toast instead of reusing a dismissed one.
        if (mSpeedToast != null) {
            mSpeedToast.cancel();
            mSpeedToast = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toastID != null) {
            toastID.cancel();
            toastID = null;
        }

        if (toastNomal != null) {
            toastNomal.cancel();
            toastNomal = null;
        }
    }


    public static boolean isMainLooper(){

        Thread thread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        //判断当前线程和主thread是否相同，相同则为true
        return thread == mainThread;
    }
}

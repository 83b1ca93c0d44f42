// Stand-in for Ping++ (com.pingplusplus.android): no payment channel is available here, so a
// payment is never made. createPayment answers through the calling activity's onActivityResult
// (request code REQUEST_CODE_PAYMENT, extras pay_result / error_msg / extra_msg), on the main
// thread, with "cancel". Only a test may change the next answer, with answerNextPaymentWith; a
// test may also stand in for the provider's notice to the merchant's backend with onPaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.function.Consumer;

/**
 * In this stub the answer reaches the activity by a direct call to its onActivityResult on a later
 * main-thread turn, and it is dropped if the activity is already finishing; the library's answer
 * comes from its own payment screen through the framework's activity result.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x3e8;

    private static String nextAnswer;
    private static Consumer<String> paidNotice;

    private Pingpp() {
    }

    /**
     * Test hook: the next createPayment answers with this pay_result ("success", "fail", "cancel"
     * or "invalid") instead of "cancel". It applies once.
     */
    public static synchronized void answerNextPaymentWith(String payResult) {
        nextAnswer = payResult;
    }

    /**
     * Test hook standing for the provider's notice to the merchant's backend (its webhook): each
     * payment that answers "success" hands its charge (the JSON text given to createPayment) to
     * this listener first, before the app hears of the payment. Null stops the notices.
     */
    public static synchronized void onPaid(Consumer<String> notice) {
        paidNotice = notice;
    }

    private static synchronized Consumer<String> paidNotice() {
        return paidNotice;
    }

    private static synchronized String takeAnswer() {
        String answer = nextAnswer == null ? "cancel" : nextAnswer;
        nextAnswer = null;
        return answer;
    }

    public static void createPayment(final Activity activity, String data) {
        final String result = takeAnswer();
        final Intent intent = new Intent();
        intent.putExtra("pay_result", result);
        if ("success".equals(result)) {
            intent.putExtra("error_msg", "");
            intent.putExtra("extra_msg", "");
            Consumer<String> notice = paidNotice();
            if (notice != null) {
                notice.accept(data);
            }
        } else if ("cancel".equals(result)) {
            intent.putExtra("error_msg", "user_cancelled");
            intent.putExtra("extra_msg", "payment is not available");
        } else {
            intent.putExtra("error_msg", "channel_returns_fail");
            intent.putExtra("extra_msg", "payment is not available");
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, intent));
    }

    private static void deliver(Activity activity, Intent data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not hand the payment result to " + activity, e);
        }
    }
}

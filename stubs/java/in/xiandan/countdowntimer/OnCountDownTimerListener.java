// Stand-in for CountDownTimerSupport (in.xiandan.countdowntimer): countdown callbacks.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    /** @param millisUntilFinished time left in ms */
    void onTick(long millisUntilFinished);

    void onFinish();

    /** The countdown was stopped before it finished. */
    void onCancel();
}

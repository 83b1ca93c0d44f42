// Stand-in for EaseCallKit (Easemob call kit): com.hyphenate.easecallkit.EaseCallKit.
// The kit's RTC engine (Agora) is a device that is not available here, so no call ever starts.
package com.hyphenate.easecallkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.hyphenate.util.EMLog;

import java.util.Map;

/**
 * Voice/video calls. There is no RTC engine behind this stand-in: the state stays
 * {@link EaseCallState#CALL_IDLE}, and starting a call opens no call screen; it only tells the
 * user that calls are not available.
 */
public class EaseCallKit {
    private static final String TAG = "EaseCallKit";
    public static final String NOT_AVAILABLE = "音视频通话暂不可用";

    private static final EaseCallKit INSTANCE = new EaseCallKit();

    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    private EaseCallKit() {
    }

    public EaseCallState getCallState() {
        return EaseCallState.CALL_IDLE;
    }

    /** The type of the last call asked for (no call is ever in progress). */
    public EaseCallType getCallType() {
        return callType;
    }

    /**
     * Asks for a one-to-one call. No engine can place it: the state stays idle, no activity is
     * started, and a "not available" toast is shown.
     */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<?> cls) {
        if (type != null) {
            callType = type;
        }
        // The ext and cls arguments are not used here; in the real kit, cls is the activity
        // started to show the call.
        EMLog.w(TAG, "call to " + user + " not started: no RTC engine");
        Context context = EMClient.getInstance().getContext();
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(context, NOT_AVAILABLE, Toast.LENGTH_SHORT).show());
        }
    }
}

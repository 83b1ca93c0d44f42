// Stand-in for EaseCallKit (Easemob call kit): com.hyphenate.easecallkit.utils.EaseCallState.
package com.hyphenate.easecallkit.utils;

/** State of the call kit; the stand-in never leaves CALL_IDLE. */
public enum EaseCallState {
    CALL_IDLE, CALL_OUTGOING, CALL_ALERTING, CALL_ANSWERED
}

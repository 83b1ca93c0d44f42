// Stand-in for EaseCallKit (Easemob call kit): com.hyphenate.easecallkit.base.EaseCallType.
package com.hyphenate.easecallkit.base;

/** Kinds of call. */
public enum EaseCallType {
    SINGLE_VOICE_CALL, SINGLE_VIDEO_CALL, CONFERENCE_CALL
}

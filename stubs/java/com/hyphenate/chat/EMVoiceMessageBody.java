// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMVoiceMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/** Voice body: the recorded file and its length in seconds. */
public class EMVoiceMessageBody extends EMFileMessageBody {
    int length;

    EMVoiceMessageBody() {
    }

    public EMVoiceMessageBody(Uri voiceUri, int duration) {
        super(voiceUri);
        this.length = duration;
    }

    public EMVoiceMessageBody(File voiceFile, int duration) {
        this(toUri(voiceFile), duration);
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + fileName + "," + length + "s";
    }
}

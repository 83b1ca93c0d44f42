// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMMessageBody.
package com.hyphenate.chat;

/** Base of the message bodies (text, image, video, voice, file, location, cmd, custom, combine). */
public abstract class EMMessageBody {
}

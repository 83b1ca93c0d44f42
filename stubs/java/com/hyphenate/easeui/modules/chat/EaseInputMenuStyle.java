// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.chat.EaseInputMenuStyle.
package com.hyphenate.easeui.modules.chat;

/**
 * Which buttons the primary input menu shows. The stand-in has no emoji panel, so the emoji
 * variants only differ in the voice button. DISABLE_MORE (fork) hides the "+" button that opens
 * the extend menu; ONLY_TEXT shows just the text field and the send button.
 */
public enum EaseInputMenuStyle {
    ALL, DISABLE_VOICE, DISABLE_EMOJICON, DISABLE_VOICE_EMOJICON, ONLY_TEXT, DISABLE_MORE
}

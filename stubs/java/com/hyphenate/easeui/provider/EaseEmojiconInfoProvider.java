// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.provider.EaseEmojiconInfoProvider.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Set by the app with {@code EaseIM.getInstance().setEmojiconInfoProvider(..)}: resolves the
 * identity code of a big emoji (message attribute "em_expression_id") to its picture.
 */
public interface EaseEmojiconInfoProvider {
    EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);
}

// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.provider.EaseUserProfileProvider.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Set by the app with {@code EaseIM.getInstance().setUserProvider(..)}: the kit asks it for the
 * nickname and avatar of a user (chat rows, conversation list).
 */
public interface EaseUserProfileProvider {
    /** The user's profile, or null when unknown. */
    EaseUser getUser(String username);
}

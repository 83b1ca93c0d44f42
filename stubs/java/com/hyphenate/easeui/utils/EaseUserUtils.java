// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.utils.EaseUserUtils.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

/** Shows users' names, avatars and labels through the app's user provider. */
public class EaseUserUtils {
    /** userRole of a doctor account. */
    public static final String ROLE_DOCTOR = "ADDOCTOR";

    private EaseUserUtils() {
    }

    /** The user from the provider, or null (no provider, or unknown user). */
    public static EaseUser getUserInfo(String username) {
        EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
        return provider == null || username == null ? null : provider.getUser(username);
    }

    /** The user's nickname, else the username itself. */
    public static String getDisplayName(String username) {
        EaseUser user = getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return username;
    }

    /** Shows the user's nickname (the username when there is none). */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getDisplayName(username));
        }
    }

    /**
     * Shows the doctor label (the doctor's title, else "医生") for doctor accounts and hides it for
     * everybody else.
     */
    public static void setDoctorLable(String username, TextView textView) {
        if (textView == null) {
            return;
        }
        EaseUser user = getUserInfo(username);
        if (user != null && ROLE_DOCTOR.equals(user.getUserRole())) {
            textView.setText(TextUtils.isEmpty(user.title) ? textView.getContext().getString(R.string.ease_doctor) : user.title);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's avatar: the profile's avatar, else the standard avatar address of the
     * user; ease_default_avatar while loading and on failure.
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        EaseUser user = getUserInfo(username);
        String url = user != null && !TextUtils.isEmpty(user.getAvatar())
                ? user.getAvatar() : EaseCommonUtils.getBaseAvatarUrl(username);
        try {
            Glide.with(context).load(url)
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar))
                    .into(imageView);
        } catch (RuntimeException e) {
            imageView.setImageResource(R.drawable.ease_default_avatar);
        }
    }
}

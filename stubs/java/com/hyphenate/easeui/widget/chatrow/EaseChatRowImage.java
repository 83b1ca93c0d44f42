// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.widget.chatrow.EaseChatRowImage.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseFileUtils;

/**
 * Image row: the local picture when the file is there, else the thumbnail (or the picture) from
 * its URL; ease_default_image while loading or when there is none.
 */
public class EaseChatRowImage extends EaseChatRow {
    protected ImageView imageView;
    protected ProgressBar loadingView;

    public EaseChatRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowImage(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_image, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = findViewById(R.id.ease_image);
        loadingView = findViewById(R.id.ease_image_loading);
        bubbleLayout.setBackground(null);
        bubbleLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onSetUpView() {
        bubbleLayout.setBackground(null);
        showImage();
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        super.onViewUpdate(msg);
        if (msg != null && msg.direct() == EMMessage.Direct.RECEIVE) {
            showImage();
        }
    }

    /** The picture to show: the local file, else the thumbnail URL, else the remote URL; may be null. */
    protected Object imageSource() {
        if (message == null || !(message.getBody() instanceof EMImageMessageBody)) {
            return null;
        }
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Uri local = body.getLocalUri();
        if (EaseFileUtils.isFileExistByUri(context, local)) {
            return local;
        }
        Uri thumb = body.thumbnailLocalUri();
        if (EaseFileUtils.isFileExistByUri(context, thumb)) {
            return thumb;
        }
        if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
            return body.getThumbnailUrl();
        }
        return TextUtils.isEmpty(body.getRemoteUrl()) ? null : body.getRemoteUrl();
    }

    protected void showImage() {
        // The loading spinner is hidden on every call and never shown again, so no progress
        // appears here, whereas the kit's image row shows progress while the picture is being sent
        // or downloaded.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Object source = imageSource();
        if (source == null) {
            imageView.setImageResource(R.drawable.ease_default_image);
            return;
        }
        try {
            Glide.with(context).load(source)
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_image).error(R.drawable.ease_default_image))
                    .into(imageView);
        } catch (RuntimeException e) {
            imageView.setImageResource(R.drawable.ease_default_image);
        }
    }
}

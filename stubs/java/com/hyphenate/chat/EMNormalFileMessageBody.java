// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMNormalFileMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/** File body. */
public class EMNormalFileMessageBody extends EMFileMessageBody {
    EMNormalFileMessageBody() {
    }

    public EMNormalFileMessageBody(Uri fileUri) {
        super(fileUri);
    }

    public EMNormalFileMessageBody(File file) {
        super(toUri(file));
    }

    @Override
    public String toString() {
        return "file:" + fileName;
    }
}

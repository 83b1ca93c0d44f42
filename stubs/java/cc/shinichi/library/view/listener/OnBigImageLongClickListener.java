// Stand-in for BigImageViewPager (cc.shinichi.library): long press on a picture in the preview.
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnBigImageLongClickListener {

    /** Return true when the press is handled. */
    boolean onLongClick(View view, int position);
}

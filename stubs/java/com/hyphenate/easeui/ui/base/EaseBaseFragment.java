// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.ui.base.EaseBaseFragment.
package com.hyphenate.easeui.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/** Base of the kit's fragments: keeps the host activity and offers view and thread shortcuts. */
public class EaseBaseFragment extends Fragment {
    /** The host activity, set in onAttach. */
    public Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** A view of this fragment's layout, or null before the view exists. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    /** Runs on the main thread (dropped when the fragment has no activity any more). */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && runnable != null) {
            activity.runOnUiThread(runnable);
        }
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

/*
 * Base fragment that gives chat screens toast, confirm-dialog and resource-parsing helpers, plus
 * helpers that add or switch a set of child fragments in one container. The host activity is cast
 * to SuperBaseActivity in onAttach and kept in mContext, which the dialogs and parseResource
 * depend on, so those helpers only work after attach. onResume and onPause report this fragment's
 * tag to the analytics helper, so page time is tracked per instance.
 */
package com.sollario.jiuyihao.em.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.SuperBaseActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.DialogCallBack;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.umeng.UAUmentUtil;

import java.util.List;

public class BaseFragment extends EaseBaseFragment {
    public SuperBaseActivity mContext;
    /**
     * The hash code is appended so two live instances of the same fragment class report different
     * tags to analytics.
     */
    protected final String TAG = this.getClass().getSimpleName() +hashCode();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a SuperBaseActivity.
        mContext = (SuperBaseActivity) context;
    }


    /**
     * Tints the app-compat back arrow with the given color resource and installs it as the action
     * bar's up indicator; does nothing if the drawable or the action bar is missing.
     */
    public static void setToolbarCustomColor(AppCompatActivity activity, int color) {
        Drawable drawable = ContextCompat.getDrawable(activity,R.drawable.abc_ic_ab_back_material);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(activity, color), PorterDuff.Mode.SRC_ATOP);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    public void showToast(int msg) {
        ToastUtils.showLong(msg);
    }

    public void showDialog(int message, DialogCallBack callBack) {
        showDialog(getResources().getString(R.string.em_dialog_default_title), getResources().getString(message), callBack);
    }

    public void showDialog(String message, DialogCallBack callBack) {
        showDialog(getResources().getString(R.string.em_dialog_default_title), message, callBack);
    }

    public void showDialog(int title, int message, DialogCallBack callBack) {
        showDialog(getResources().getString(title), getResources().getString(message), callBack);
    }

    /**
     * Cancel gets a null listener, so it only dismisses; confirm forwards the dialog and button
     * index to callBack when one is given. The builder uses mContext, so the fragment must be
     * attached.
     */
    public void showDialog(String title, String message, DialogCallBack callBack) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      if (callBack != null) {
                          callBack.onClick(dialog, which);
                      }
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), null)
                .show();
    }

    public <T> void parseResource(Resource<T> result,
                                  @NonNull OnResourceParseCallback<T> callback) {
        // Before onAttach mContext is null and the result is dropped without any callback.
        if (mContext != null) {
            mContext.parseResource(result,callback);
        }
    }

    public void onFailed(String msg) {
        // Without a network connection the caller's message is replaced by a fixed network hint.
        ToastUtils.showLong(NetworkUtils.isConnected() ? msg : "请检查网络");
    }

    /**
     * A transaction can be committed only once, hence one per fragment. Only the fragment at index
     * is shown and allowed to reach RESUMED; the rest are hidden and capped at STARTED, so only
     * the visible one gets onResume. For three fragments and index 1, fragments 0 and 2 are hidden
     * and paused while fragment 1 resumes.
     */
    protected void showHideFragmentTransaction(FragmentManager fragmentManager, int index, List<Fragment> fragments) {
        for (int position = 0; position < fragments.size(); position++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();//每次都要是新的
            Fragment fragment = fragments.get(position);
            if (position == index) {
                ft.show(fragment);
                ft.setMaxLifecycle(fragments.get(position), Lifecycle.State.RESUMED);
            } else {
                ft.hide(fragment);
                ft.setMaxLifecycle(fragments.get(position), Lifecycle.State.STARTED);
            }
            ft.commit();
        }
    }

    /**
     * Adds every fragment to the container; the one whose list position equals index stays visible
     * and may resume, the others are added hidden and held at STARTED. An empty list adds nothing.
     */
    protected void loadFragmentsTransaction(int mContainerId, int index, FragmentManager fragmentManager, List<Fragment> fragments) {
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                FragmentTransaction ft = fragmentManager.beginTransaction();//每次都要是新的
                if (index == fragments.indexOf(fragment)) {
                    ft.add(mContainerId, fragment);
                    ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                } else {
                    ft.add(mContainerId, fragment).hide(fragment);//隐藏全部
                    ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
                ft.commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        UAUmentUtil.getInstance().onFragmentResume(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        UAUmentUtil.getInstance().onFragmentPause(TAG);
    }
}

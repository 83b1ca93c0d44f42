/*
 * Hosts the five tab fragments in one container. Each fragment is created on its first selection
 * and afterwards only hidden or shown, so it keeps its state. The currentTab index and the
 * fragments array are the shared state, and selectTab is the one path that changes them;
 * onTabClicked and the public swich methods all go through it. showUnreadCount gives the chat
 * unread count to the doctor-group label and fragment. It runs on resume, on three LiveDataBus
 * events, after the login data loads and whenever the group tab is selected.
 */
package com.sollario.jiuyihao;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.activity.HomeAdActivity;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.constants.UmengEventKey;
import com.sollario.jiuyihao.dialog.SimpleDialog;
import com.sollario.jiuyihao.em.SplashViewModel;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.group.fragment.SingleChatFragment;
import com.sollario.jiuyihao.em.group.fragment.TabSecendFragment;
import com.sollario.jiuyihao.fragment.NewsFragment;
import com.sollario.jiuyihao.fragment.PersonCenterFragment;
import com.sollario.jiuyihao.fragment.SeekMedicalFragment;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The launcher: the five tabs (news, seek care, doctor groups, private chat, me) over a bottom bar.
 * On the first start it asks for consent to the user agreement and privacy terms; the SDKs start
 * only once the user agrees (App.agreePrivacy), and on later starts the open-screen ad shows first.
 */
public class MainActivity extends BaseActivity {
    /**
     * Indexes into both fragments and tabs, so their order must match the tabs array built in
     * initData and the cases in newTab.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SEEK = 1;
    public static final int TAB_GROUP = 2;
    public static final int TAB_SINGLE = 3;
    public static final int TAB_ME = 4;

    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_seek)
    TextView tvTabSeek;
    @BindView(R.id.tv_tab_group)
    TextView tvTabGroup;
    @BindView(R.id.tv_tab_single)
    TextView tvTabSingle;
    @BindView(R.id.tv_tab_me)
    TextView tvTabMe;

    /**
     * One slot per tab index, null until that tab is first selected; selectTab fills it and newTab
     * picks the class.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int currentTab = -1;
    /** True while a re-tap on the home tab has the news list refreshing. */
    private boolean autoRefreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // Must be built before selectTab, which loops over this array to colour every label.
        tabs = new TextView[]{tvTabHome, tvTabSeek, tvTabGroup, tvTabSingle, tvTabMe};
        selectTab(TAB_HOME);
        // Each of these events can change the unread total, so the group label is recomputed;
        // observing with this ties the subscriptions to the activity's lifecycle.
        LiveDataBus.get().with("message_change").observe(this, o -> showUnreadCount());
        LiveDataBus.get().with("conversation_read").observe(this, o -> showUnreadCount());
        LiveDataBus.get().with("login_out").observe(this, o -> showUnreadCount());
        // Consent already given loads the chat data and opens the ad screen over this one.
        // Otherwise the consent dialog cannot be closed by back or an outside tap, and its agree
        // callback stores the consent and then loads the chat data.
        if (App.getInstance().isPrivacyAgreed()) {
            startSignedIn();
            startActivity(new Intent(this, HomeAdActivity.class));
        } else {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setSplashCallBack(() -> {
                App.getInstance().agreePrivacy();
                startSignedIn();
            });
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(dialog).show();
        }
    }

    /**
     * With a user stored from an earlier start, the chat data of that user is loaded.
     */
    private void startSignedIn() {
        if (!UserVoUtil.isLogin()) {
            return;
        }
        // The login data is observed only to refresh the unread count once it arrives.
        new ViewModelProvider(this).get(SplashViewModel.class).getLoginData()
                .observe(this, resource -> showUnreadCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUnreadCount();
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_seek, R.id.tv_tab_group, R.id.tv_tab_single, R.id.tv_tab_me})
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                // The cast holds because currentTab == TAB_HOME means the home fragment already
                // exists, and newTab always builds it as a NewsFragment.
                if (currentTab == TAB_HOME) {
                    // A second tap on the home tab refreshes the news list.
                    autoRefreshing = true;
                    tvTabHome.setText(R.string.main_tab_refreshing);
                    ((NewsFragment) fragments[TAB_HOME]).refreshNews();
                } else {
                    selectTab(TAB_HOME);
                }
                break;
            case R.id.tv_tab_seek:
                selectTab(TAB_SEEK);
                break;
            case R.id.tv_tab_group:
                // The analytics event is logged on every tap, even when the tab is already shown.
                UAUmentUtil.getInstance().onUmengEvent(this, UmengEventKey.EVENT_KEY_APP_CHATALL, "");
                selectTab(TAB_GROUP);
                break;
            case R.id.tv_tab_single:
                UAUmentUtil.getInstance().onUmengEvent(this, UmengEventKey.EVENT_KEY_APP_CHATALL_SILIAO, "");
                selectTab(TAB_SINGLE);
                break;
            case R.id.tv_tab_me:
                // selectTab runs first, so fragments[TAB_ME] exists before the cast below.
                selectTab(TAB_ME);
                if (UserVoUtil.isLogin()) {
                    ((PersonCenterFragment) fragments[TAB_ME]).updateUser();
                }
                break;
        }
    }

    private void selectTab(int index) {
        // Reselecting the current tab does nothing, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so a newly added fragment is attached before
        // callers such as onTabClicked call into it.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.color_888888));
        }
        currentTab = index;
        // Any tab change brings back the bottom bar that hideBottomBar may have hidden.
        llBottomBar.setVisibility(View.VISIBLE);
        // The freshly added or shown group fragment gets the current count straight away.
        if (index == TAB_GROUP) {
            showUnreadCount();
        }
    }

    /**
     * Any index other than 1 to 4, TAB_HOME included, gets the news fragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case TAB_SEEK:
                return SeekMedicalFragment.newInstance();
            case TAB_GROUP:
                return TabSecendFragment.newInstance();
            case TAB_SINGLE:
                return SingleChatFragment.newInstance();
            case TAB_ME:
                return PersonCenterFragment.newInstance();
            default:
                return NewsFragment.newInstance();
        }
    }

    /**
     * The unread count of all conversations marks the doctor-group tab.
     */
    private void showUnreadCount() {
        // With no chat login the count is 0, which shows the plain label; for example, 3 unread
        // formats main_tab_group_unread with 3.
        int count = EMClient.getInstance().isLoggedIn()
                ? EMClient.getInstance().chatManager().getUnreadMessageCount() : 0;
        tvTabGroup.setText(count > 0 ? getString(R.string.main_tab_group_unread, count) : getString(R.string.main_tab_group));
        // Before the group tab is first selected, only the label changes.
        if (fragments[TAB_GROUP] != null) {
            ((TabSecendFragment) fragments[TAB_GROUP]).obUnReadCount(count);
        }
    }

    /**
     * The news list has finished refreshing: the home tab shows its name again.
     */
    public void stopAutoRefresh() {
        // Without the flag, a refresh that did not start from a home re-tap would also reset the
        // label.
        if (autoRefreshing) {
            autoRefreshing = false;
            tvTabHome.setText(R.string.main_tab_home);
        }
    }

    /**
     * The seek-care tab hides the bottom bar on its drugstore map page.
     */
    public void hideBottomBar(int visibility) {
        // Takes a View visibility constant; the next selectTab sets the bar back to VISIBLE.
        llBottomBar.setVisibility(visibility);
    }

    /**
     * To the private-chat tab, e.g. after buying a private-chat pass without a doctor chosen.
     */
    public void swichSigle() {
        // Does nothing if the private-chat tab is already shown, since selectTab returns early.
        selectTab(TAB_SINGLE);
    }

    /**
     * To the home tab, e.g. from a push notification.
     */
    public void swichHome() {
        selectTab(TAB_HOME);
    }
}

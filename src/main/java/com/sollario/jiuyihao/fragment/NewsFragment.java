/*
 * Shows a bar of news channel tabs over a pager with one page per channel, plus a scrolling row of
 * search hints. Loading runs inside the empty-view callback: logged-in users fetch channels from
 * the server, while guests use their saved list and fetch only when none is saved; a failed fetch
 * falls back to the saved guest or login list. intTab puts the id "0" channel first, then builds
 * the tab navigator and the pager adapter, and both read the shared myArticleList. Channel-dialog
 * callbacks edit that same list in place and call notifyChangeUi so both views reread it. When the
 * dialog is dismissed, the result is saved locally, and for logged-in users it is also sent to the
 * server.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComNotifyFragmentAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ChannelLocationMoudle;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.ChannelBarBean;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.dialog.ChannelLocationFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.lisenner.OnChannelListener;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.ScaleTransitionPagerTitleView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the retry target of EmptyView2 and as the listener for edits made in the channel dialog,
 * so the list edits below arrive from that dialog.
 */
@BindEventBus
public class NewsFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, OnChannelListener {

    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.marqueeview)
    MarqueeView mTextScroll;

    List<Fragment> list = new ArrayList<>();
    private ComNotifyFragmentAdapter mViewPagerAdapter;
    /**
     * Index of the selected page, set when the pager selects a page and when the channel dialog
     * reports a click.
     */
    private int currentPositon = 0;
    /**
     * Used only by refreshNews for its delayed stop; onDestroy clears its pending work and sets it
     * to null.
     */
    private Handler handler = new Handler();

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    /**
     * The one channel list shared by the tab navigator, the pager adapter and the dialog
     * callbacks. It is null until loaded and is edited in place, so views see changes only after
     * notifyChangeUi.
     */
    private List<ChannlBean> myArticleList;
    private ChannelLocationFragment dialogFragment;
    private PreferenceUtil preferenceUtil;

    @Override
    public boolean isHaveData() {
        // True only for a loaded, non-empty channel list.
        return myArticleList != null && myArticleList.size() > 0;
    }

    @Override
    protected void initData() {
        // Created once here and reused by every onViewClicked; wiring the listener routes the
        // dialog's moves and clicks back through the OnChannelListener methods below.
        dialogFragment = ChannelLocationFragment.getInstance();
        dialogFragment.setOnChannelListener(this);
        // Stops any running flip before setMarqueeview restarts the marquee with the hint list.
        mTextScroll.stopFlipping();
        setMarqueeview();
        mTextScroll.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Every hint item opens the same search screen with argument 0, whatever position
                // was tapped.
                IntentUtil.startSearchNewActivity(getContext(), 0);
            }
        });
        emptyView2.init(getActivity(), -1, R.mipmap.icon_default, R.string.empty_txt_data,
                0, null, this);
        preferenceUtil = new PreferenceUtil(getContext(), "basic");
        requestTabDate();
    }

    public void setMarqueeview() {
        // The hint texts come from a string-array resource, so changing them needs no code change.
        List<String> info = Arrays.asList(this.getActivity().getResources().getStringArray(R.array.search_news));
        mTextScroll.startWithList(info);
    }

    private void requestTabDate() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                if (UserVoUtil.isLogin()) {
                    getTabData();
                } else {
                    // For a guest, a null result means nothing is saved yet and the server is
                    // asked. A saved empty list still goes to intTab, which turns it into a single
                    // "0" tab.
                    myArticleList = ChannelLocationMoudle.getMyChannel();
                    if (myArticleList == null) {
                        getTabData();
                    } else {
                        intTab();
                        emptyView2.responseEmptyView(true, null);
                    }
                }
            }

            @Override
            public void noLogin() {
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_short_video;
    }

    /**
     * Arguments are set to an empty Bundle; no values are passed in.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initMagicTabIndicator() {
        mTabIndicator.setBackgroundResource(R.color.color_19A3E3);
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSmoothScroll(false);
        // With adjust mode off, the tab widths are not fitted to the bar, so a long channel list
        // can scroll.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads myArticleList at call time, so notifying the navigator picks up in-place
                // dialog edits.
                return myArticleList == null ? 0 : myArticleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorChangeTitleView = new ScaleTransitionPagerTitleView(context);
                colorChangeTitleView.setText(myArticleList.get(index).getName());
                colorChangeTitleView.setTextSize(18);
                colorChangeTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Normal and selected colours are both white, so colour does not mark the selected
                // tab.
                colorChangeTitleView.setNormalColor(0xFFFFFFFF);
                colorChangeTitleView.setSelectedColor(0xFFFFFFFF);
                colorChangeTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is fixed when the title view is built; the navigator must be
                        // notified after a reorder so the views are rebuilt with the new indexes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorChangeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(0xffffffff);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll, selection and state changes to the indicator, which has no
        // other link to the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabIndicator.onPageSelected(position);
                currentPositon = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTabIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public void getTabData() {
        UserMoudle.categoryList("0", new OnHttpParseResponse<BaseResponse<ChannelBarBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ChannelBarBean> response) {
                // If the response is not a success, the list is left as it was and only the empty
                // view is answered.
                if (response.isSuccess()) {
                    myArticleList = response.getResult().getMyList();
                    // A guest's server list is cached locally, with no other-channel list (null).
                    if (!UserVoUtil.isLogin()) {
                        ChannelLocationMoudle.saveChannel(myArticleList, null);
                    } else {
                        //是否需要同步这些默认数据
                        if (response.getResult().getIsDefault() == 1 && myArticleList != null && myArticleList.size() > 0) {
                            updateCategory(getCategory(myArticleList), "0");
                        }
                    }
                    // A null or empty list skips intTab, yet the empty view below is still
                    // answered with true.
                    if (myArticleList != null && myArticleList.size() > 0) {
                        intTab();
                    }
                }

                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The offline fallback picks the cache that matches the login state; false is
                // passed to the empty view only when no saved channels exist.
                if (!UserVoUtil.isLogin()) {
                    myArticleList = ChannelLocationMoudle.getMyChannel();
                } else {
                    myArticleList = ChannelLocationMoudle.getMyLoginChannel();
                }
                if (myArticleList != null && myArticleList.size() > 0) {
                    intTab();
                    emptyView2.responseEmptyView(true, null);
                } else
                    emptyView2.responseEmptyView(false, null);
            }
        }, mCompositeDisposable);
    }

    /**
     * Needs a non-null myArticleList, which each caller checks first. The id "0" channel is added
     * at the front only if absent, so repeated calls do not duplicate it. For example, ids [5, 9]
     * become [0, 5, 9], and [0, 5] stays as it is.
     */
    private void intTab() {
        ChannlBean entity = new ChannlBean();
        entity.setName("推荐");
        entity.setId("0");
        boolean isHave = false;
        for (ChannlBean bean : myArticleList) {
            if (bean.getId().equals("0"))
                isHave = true;
        }
        if (!isHave)
            myArticleList.add(0, entity);
        initMagicTabIndicator();

        // A new adapter is built on every call, over the same shared list.
        mViewPagerAdapter = new ComNotifyFragmentAdapter(getChildFragmentManager(), myArticleList);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    @Override
    public void noNetRetry() {
        requestTabDate();
    }

    /**
     * If the pager exists, it refreshes the current page. Otherwise it asks MainActivity to stop
     * its refresh after 1000 ms, and clears earlier pending posts first so repeated calls leave
     * only one stop queued.
     */
    public void refreshNews() {
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.getCurrentFragment().autoRefresh();
        } else {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay, so the activity is
                    // checked for null.
                    MainActivity activity = ((MainActivity) getActivity());
                    if (activity != null)
                        activity.stopAutoRefresh();
                }
            }, 1000);
        }
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // For example, moving from 1 to 3 in [a, b, c, d] removes b to give [a, c, d], then
        // inserts at 3 to give [a, c, d, b].
        listMove(myArticleList, starPos, endPos);
        notifyChangeUi();
    }

    @Override
    public void onMoveToMyChannel(ChannlBean starPos, int endPos) {
        // endPos equal to the size appends at the end; a larger endPos is ignored.
        if (myArticleList != null && myArticleList.size() >= endPos) {
            myArticleList.add(endPos, starPos);
            notifyChangeUi();
        }
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endGridView) {
        myArticleList.remove(starPos);
        notifyChangeUi();
    }

    @Override
    public void onClickLisenner(int position) {

        // Switches pages only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            this.currentPositon = position;
            mViewPager.setCurrentItem(position);
        }
    }

    @OnClick({R.id.mRlMineChannel})
    public void onViewClicked() {
        dialogFragment.show(getChildFragmentManager(), "CHANNEL");
        // The dismiss listener is replaced on each show and reads the dialog's lists once it
        // closes.
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                List<ChannlBean> myListS = dialogFragment.getMyList();
                if (myListS != null && myListS.size() > 0) {
                    //对话框中已移除的频道
                    List<ChannlBean> mOrderTop = Stream.of(myArticleList).filter(new Predicate<ChannlBean>() {
                        @Override
                        public boolean test(ChannlBean myArticle) {
                            // Matching is by id, not by object identity, so copies made by the
                            // dialog still count as present.
                            return Stream.of(myListS).noneMatch(item -> item.getId().equals(myArticle.getId()));
                        }
                    }).collect(Collectors.toList());
                    if (mOrderTop != null && mOrderTop.size() > 0) {
                        myArticleList.removeAll(mOrderTop);
                        notifyChangeUi();
                    }
                }

                // Saving runs on every dismiss, even when nothing was removed. A logged-in user's
                // ids also go to the server, and each branch keeps its own cache together with the
                // dialog's other list.
                if (UserVoUtil.isLogin()) {
                    updateCategory(getCategory(myArticleList), "0");
                    ChannelLocationMoudle.saveLoginChannel(myArticleList, dialogFragment.getOtherList());
                } else
                    ChannelLocationMoudle.saveChannel(myArticleList, dialogFragment.getOtherList());
            }
        });
    }

    private void notifyChangeUi() {
        // Both checks are needed because the dialog can report edits before intTab has built the
        // navigator and adapter.
        if (mTabIndicator != null && mTabIndicator.getNavigator() != null) {
            mTabIndicator.getNavigator().notifyDataSetChanged();
        }
        if (mViewPagerAdapter != null)
            mViewPagerAdapter.notifyDataSetChanged();
    }

    private void updateCategory(String cid, String isDefault) {
        // Both results are ignored, so a failed update leaves the server and the local cache
        // different. The request is added to mCompositeDisposable.
        UserMoudle.updateCategory(cid, isDefault, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void onSuccessResponse(BaseResponse response) {

            }
        }, mCompositeDisposable);
    }

    /**
     * Builds a comma-joined id string with a trailing comma and skips id "0". For example, ids [0,
     * 3, 7] give "3,7,", and a null or empty list gives "".
     */
    private String getCategory(List<ChannlBean> list) {
        StringBuilder stringBuffer = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ChannlBean myArticle = list.get(i);
                if (!myArticle.getId().equals("0")) {//排除要在首页插入的数据
                    stringBuffer.append(list.get(i).getId());
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed stop so it cannot reach the activity after this fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void listMove(List datas, int from, int to) {
        Object o = datas.get(from);
        datas.remove(from);
        datas.add(to, o);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Events 6 and 7 both reload the tabs, but only once the pager has been built; any other
        // id is ignored.
        switch (event.getFromID()) {
            case 7:
                if (mViewPagerAdapter != null) {
                    requestTabDate();
                }
                break;
            case 6:
                if (mViewPagerAdapter != null)
                    requestTabDate();
                break;
        }
    }

}

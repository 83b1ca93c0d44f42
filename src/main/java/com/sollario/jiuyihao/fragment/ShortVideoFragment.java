/*
 * Hosts the short-video channel tabs: a MagicIndicator tab strip above a SlideViewPager whose
 * pages come from ComVideoFragmentAdapter, both built from the shared myVideoList. requestTabDate
 * fills that list from the server when logged in. When logged out it reads the stored channels,
 * and fetches from the server only if none are stored. intTab then makes sure the channel with id
 * "0" leads the list and builds the indicator and the pager. The channel dialog and the
 * OnChannelListener callbacks edit myVideoList in place, and notifyChangeUi refreshes both views.
 * When the dialog closes, the list is saved locally and, for a logged-in user, also sent to the
 * server. EventBus events reload the tabs or restore the list player's page index.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComVideoFragmentAdapter;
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
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.ScaleTransitionPagerTitleView;
import com.sollario.jiuyihao.weight.SlideViewPager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ShortVideoFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, OnChannelListener {
    private ComVideoFragmentAdapter mViewPagerAdapter;
    /**
     * Channels in tab order. The tab strip's count and titles, the pager adapter and every channel
     * callback read and change this same list object.
     */
    private List<ChannlBean> myVideoList;

    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.view_pager)
    SlideViewPager mViewPager;

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    private ChannelLocationFragment dialogFragment;

    /**
     * Index of the last selected tab. It stays -1 until a page is selected or clicked, and event
     * 10 does nothing while it is -1.
     */
    private int currentPositon = -1;

    private PreferenceUtil preferenceUtil;

    private Handler handler = new Handler();

    @Override
    public boolean isHaveData() {
        // True only once a non-empty channel list has been loaded.
        return myVideoList != null && myVideoList.size() > 0;
    }

    @Override
    protected void initData() {
        // A fresh dialog is fetched on every initData call, and this fragment registers as its
        // channel listener.
        dialogFragment = ChannelLocationFragment.getInstance();
        dialogFragment.setOnChannelListener(this);
        emptyView2.init(getActivity(), -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        requestTabDate();
    }

    private void requestTabDate() {
        // The tab load runs inside the empty view's request state. Each branch below must end with
        // a responseEmptyView call, directly or through getTabData.
        emptyView2.requestEmptyView(false, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                //登录查询网络接口
                if (UserVoUtil.isLogin()) {
                    getTabData();
                } else {
                    // Logged-out users get the stored channels. A null result means nothing is
                    // stored, so the server list is fetched instead.
                    myVideoList = ChannelLocationMoudle.getMyChannel();
                    if (myVideoList == null) {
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
    public void onResume() {
        super.onResume();
    }

    public static ShortVideoFragment newInstance() {
        Bundle args = new Bundle();
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_short_video;
    }

    private void initMagicTabIndicator() {
        mTabIndicator.setBackgroundResource(R.color.white);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setSkimOver(true);
        // getCount reads myVideoList on every call, so calling notifyDataSetChanged on the
        // navigator reflects later edits to the list.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return myVideoList == null ? 0 : myVideoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(myVideoList.get(index).getName());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#858585"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#101010"));
                // Tapping a title jumps to its page without the scroll animation.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, false));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line height is 0 dp, so the indicator line has no visible height.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#2782D7"));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip in step with swipes. On each page change it stops playback and gives
        // ListPlayer the new page index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabIndicator.onPageSelected(position);
                currentPositon = position;
                // Clears the keep-screen-on flag, since playback is stopped just below.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ListPlayer.get().stop();
                ListPlayer.get().setPlayPageIndex(position);
                ListPlayer.get().updateGroupValue("show_error", "error");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTabIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public void getTabData() {
        // Requests the channel categories with type "0". The reply carries the user's own list and
        // an isDefault flag.
        UserMoudle.categoryList("0", new OnHttpParseResponse<BaseResponse<ChannelBarBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ChannelBarBean> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    //我的频道
                    myVideoList = listBaseResponse.getResult().getMyList();
                    // For a logged-out user, the server list is stored locally, with null passed
                    // for the other-channel list.
                    if (!UserVoUtil.isLogin()) {
                        ChannelLocationMoudle.saveChannel(myVideoList, null);
                    } else {
                        // When a logged-in user's list is flagged as default (isDefault == 1), its
                        // ids are written back to the server through updateCategory.
                        if (listBaseResponse.getResult().getIsDefault() == 1) {
                            if (myVideoList != null && myVideoList.size() > 0) {
                                updateCategory(getCategory(myVideoList), "0");
                            }
                        }
                    }
                    // Tabs are built only for a non-empty list. The empty view is told true below
                    // whether or not this branch ran.
                    if (myVideoList != null && myVideoList.size() > 0) {
                        intTab();
                    }
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // If the request fails, the stored list matching the login state is used instead.
                // The empty view is told false only when that list is also missing or empty.
                if (!UserVoUtil.isLogin()) {
                    myVideoList = ChannelLocationMoudle.getMyChannel();
                } else {
                    myVideoList = ChannelLocationMoudle.getMyLoginChannel();
                }
                if (myVideoList != null && myVideoList.size() > 0) {
                    intTab();
                    emptyView2.responseEmptyView(true, null);
                } else {
                    emptyView2.responseEmptyView(false, null);
                }
            }
        }, mCompositeDisposable);
    }


    /**
     * Example: ids [5, 8] become ["0" named 推荐, 5, 8]. A list that already has id "0" anywhere,
     * such as [5, 0], is left unchanged.
     */
    private void intTab() {
        ChannlBean channlBean = new ChannlBean();
        channlBean.setId("0");
        channlBean.setName("推荐");
        boolean isContains = false;
        for (ChannlBean channlBean1 : myVideoList) {
            if (channlBean1.getId().equals("0")) {
                isContains = true;
            }
        }
        if (!isContains) {
            myVideoList.add(0, channlBean);
        }
        initMagicTabIndicator();
        // A new pager adapter is built on the child fragment manager on every call, so a reload
        // replaces all the pages.
        mViewPagerAdapter = new ComVideoFragmentAdapter(getChildFragmentManager(), myVideoList);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    @Override
    public void noNetRetry() {
        requestTabDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending handler callbacks before the handler reference is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 移动
     *
     * @param start
     * @param end
     */
    @Override
    public void onItemMove(int start, int end) {
        // Moves a channel and refreshes both the tab strip and the pager.
        listMove(myVideoList, start, end);
        notifyChangeUi();
    }

    /**
     * 停留在我的频道
     *
     * @param channel
     * @param closeposition
     */
    @Override
    public void onMoveToMyChannel(ChannlBean channel, int closeposition) {
        // closeposition may equal the list size, which appends the channel. A larger value is
        // ignored.
        if (myVideoList == null || myVideoList.size() < closeposition) {
            return;
        }
        myVideoList.add(closeposition, channel);
        notifyChangeUi();
    }

    /**
     * 其他频道
     *
     * @param channel
     * @param movePostion
     */
    @Override
    public void onMoveToOtherChannel(int channel, int movePostion) {
        // channel is an int, so List.remove(int) removes by position, not by matching object.
        myVideoList.remove(channel);
        notifyChangeUi();
    }

    /**
     * 点击事件
     *
     * @param channel
     */
    @Override
    public void onClickLisenner(int channel) {
        // Switches tabs only while this fragment reports itself visible to the user.
        if (getUserVisibleHint()) {
            currentPositon = channel;
            mViewPager.setCurrentItem(channel);
        }
    }

    /**
     * 移动列表元素
     *
     * @param list
     * @param start
     * @param end
     */
    private void listMove(List list, int start, int end) {
        // Example: [A, B, C, D] with start 0 and end 2. Removing A leaves [B, C, D], and inserting
        // A at index 2 gives [B, C, A, D].
        Object insert = list.get(start);
        list.remove(start);
        list.add(end, insert);
    }

    @OnClick(R.id.iv_operation)
    public void onViewClicked() {
        dialogFragment.show(getChildFragmentManager(), "CHANNEL");
        // The dismiss listener is set again on every click, replacing the previous one.
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                List<ChannlBean> otherList = dialogFragment.getMyList();
                if (otherList != null && otherList.size() > 0) {
                    // Collects the tabs whose id matches no entry in the dialog's own list.
                    // Example: tabs with ids [0, 3, 5] and a dialog list of [0, 5] remove 3. An
                    // empty dialog list skips removal entirely.
                    List<ChannlBean> removeList = Stream.of(myVideoList).filter(it -> Stream.of(otherList).noneMatch(it2 -> it2.getId().equals(it.getId()))).collect(Collectors.toList());
                    if (removeList != null && removeList.size() > 0) {
                        myVideoList.removeAll(removeList);
                        notifyChangeUi();
                    }
                }
                // The resulting list is always saved locally along with the dialog's other
                // channels. Logged-in users also push the ids to the server.
                if (UserVoUtil.isLogin()) {
                    updateCategory(getCategory(myVideoList), "0");
                    ChannelLocationMoudle.saveLoginChannel(myVideoList, dialogFragment.getOtherList());
                } else {
                    ChannelLocationMoudle.saveChannel(myVideoList, dialogFragment.getOtherList());
                }
            }
        });
    }

    /**
     * Both views may still be missing when this runs before intTab, hence the null checks.
     */
    private void notifyChangeUi() {
        if (mTabIndicator != null && mTabIndicator.getNavigator() != null) {
            mTabIndicator.getNavigator().notifyDataSetChanged();
        }
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新到服务端
     */
    private void updateCategory(String category, String type) {
        // Sends the id string and type to the server. Both the success and error replies are
        // ignored.
        UserMoudle.updateCategory(category, type, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void onSuccessResponse(BaseResponse v) {

            }
        }, mCompositeDisposable);
    }

    /**
     * 返回拼接详情
     *
     * @return
     */
    private String getCategory(List<ChannlBean> myList) {
        // Example: ids [0, 3, 5] give "3,5,". Id "0" is skipped, and every id written is followed
        // by a comma, including the last one.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < myList.size(); i++) {
            if (!myList.get(i).getId().equals("0")) {
                builder.append(myList.get(i).getId());
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 监听频道返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Events 6 and 7 reload the channels, but only once tabs have been built and
        // mViewPagerAdapter exists. Event 10 gives ListPlayer back the last selected page index.
        switch (event.getFromID()) {
            case 7:
                if (mViewPagerAdapter != null) {
                    requestTabDate();
                }
                break;
            case 10:
                if (currentPositon != -1) {
                    ListPlayer.get().setPlayPageIndex(currentPositon);
                }
                break;
            case 6:
                if (mViewPagerAdapter != null) {
                    requestTabDate();
                }
                break;
            default:
                break;
        }
    }
}

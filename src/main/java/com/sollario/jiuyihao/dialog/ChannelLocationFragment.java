/*
 * A full-screen dialog for managing a user's channels: a three-column grid of chosen channels that
 * can be dragged to reorder or edited, and a sectioned grid of other channels grouped by
 * department and sub-department, with a tab strip per department. onViewCreated wires both grids,
 * the drag helper and scroll listeners, then loads data from the network or from lists stored by
 * ChannelLocationMoudle. Moving a channel between grids updates both adapters and the nested
 * otherList model. Each move, reorder or tap is forwarded to every registered OnChannelListener.
 * Scrolling the other grid selects the matching tab and slides a floating button away; tapping
 * that button scrolls back to the top.
 */
package com.sollario.jiuyihao.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ChannelLocationAdapter;
import com.sollario.jiuyihao.adapter.OtherChannlAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ChannelLocationMoudle;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.beans.SectionChannelBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.lisenner.ItemDragHelperCallBack;
import com.sollario.jiuyihao.lisenner.OnChannelDragListener;
import com.sollario.jiuyihao.lisenner.OnChannelListener;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.Singlton;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.ScaleTransitionPagerTitleView;
import com.sollario.jiuyihao.weight.SmoothLinearLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ChannelLocationFragment extends DialogFragment implements OnChannelDragListener, EmptyView2.NetRetryClickLisener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private ChannelLocationAdapter mAdapter;
    @BindView(R.id.my_rv)
    RecyclerView myRv;

    @BindView(R.id.other_rv)
    RecyclerView otherRv;

    @BindView(R.id.my_hint)
    TextView tvHint;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private ItemTouchHelper mHelper;
    private OnChannelListener mOnChannelListener;
    private OtherChannlAdapter otherAdapter;
    private List<MyCategoryBean.OtherListBean> otherList;
    private SmoothLinearLayout s1;
    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndicator;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    private List<ChannlBean> myChnnelList;
    private String typeId = "0";
    private List<SectionChannelBean> section;
    private DialogInterface.OnDismissListener mOnDismissListener;
    @BindView(R.id.empty_view)
    EmptyView2 mEmptyView;
    private PreferenceUtil preferenceUtil;

    Unbinder unbinder;
    private GridLayoutManager manager1;
    private String selectedName;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.share_image)
    ImageView shareImageView;

    /**
     * Receivers of move, reorder and tap events. setOnChannelListener adds a listener only if an
     * equal one is not already present, so registering twice does not double the callbacks.
     */
    List<OnChannelListener> channelListeners=new ArrayList<>();

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        if (!channelListeners.contains(onChannelListener)) {
            channelListeners.add(onChannelListener);
        }
    }

    /**
     * isBottom and isTop are refreshed in MyScrollListener.onScrolled. While either is true,
     * scrolling does not hide the floating button.
     */
    private boolean isBottom;
    private boolean isTop;
    /**
     * Set on the first drag or settle of a gesture and cleared at idle, so hideShareImage runs
     * once per gesture rather than on every state change.
     */
    private boolean isRecycleViewScroll;
    /**
     * Becomes true only when the hide animation finishes. showShareImage reads it to decide
     * whether to wait before sliding the button back.
     */
    private boolean isAnimatorEnd;
    private AntiShake antiShake;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set here, before the dialog is built, so the dialog opens full
        // screen with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        antiShake = new AntiShake();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog();
        View view = inflater.inflate(R.layout.fragment_location_channel, null);
        unbinder = ButterKnife.bind(this, view);
        // This fragment is passed as the retry listener, so a retry from the empty view reaches
        // noNetRetry and reissues the first request.
        mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(),96), R.mipmap.bg_empty_hospital, R.string.empty_txt_follow_hospital, 0, null, this);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceUtil = new PreferenceUtil(getContext(), "basic");

        ButterKnife.bind(this, view);

        s1 = new SmoothLinearLayout(getContext());
        // Both adapters start with no data. setChannelUi fills them later through replaceData.
        mAdapter = new ChannelLocationAdapter(null, this);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        myRv.setLayoutManager(manager);
        myRv.setAdapter(mAdapter);

        otherAdapter = new OtherChannlAdapter(null);
        manager1 = new GridLayoutManager(getActivity(), 3);
        otherRv.setLayoutManager(manager1);
        // otherRv gets two scroll listeners: MyScrollListener moves the floating button, and the
        // one added in swichTab keeps the tab strip in step.
        otherRv.addOnScrollListener(new MyScrollListener());
        otherRv.setAdapter(otherAdapter);
        swichTab();
        setOnItmeClick();
        // The callback reports drag moves back through this fragment's onItemMove. The helper is
        // attached only to myRv, so only chosen channels can be reordered.
        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(callback);
        mAdapter.setOnChannelDragListener(this);
        mHelper.attachToRecyclerView(myRv);
        // Loading runs last because setChannelUi writes into the adapters and the tab indicator
        // set up above.
        iniData();

    }

    /**
     * A logged-in user always triggers a fetch; stored lists for that state are read only if the
     * request fails. A logged-out user sees the stored lists directly when both are non-empty, and
     * triggers a fetch otherwise.
     */
    private void iniData() {

        if (UserVoUtil.isLogin()) {
            firstRequest(typeId);
        } else {
            myChnnelList = ChannelLocationMoudle.getMyChannel();

            otherList = ChannelLocationMoudle.getOtherChannel();
            if (myChnnelList == null || myChnnelList.size() <= 0) {
                firstRequest(typeId);
            } else if (otherList == null || otherList.size() <= 0) {
                firstRequest(typeId);
            } else {
                setChannelUi(myChnnelList, otherList);
                // Reaching this branch needs a non-empty otherList, so the empty view always
                // receives true here.
                mEmptyView.responseEmptyView(otherList.size() > 0, null);
            }
        }
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
    }

    private void setOnItmeClick() {


        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            moveToMy(position);
        });

        // In edit mode, a tap sends the chosen channel back to the other grid as the first item of
        // its sub-department section, and the model is updated to match. Outside edit mode, the
        // tap is forwarded as a channel click and the dialog closes.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.ismIsEdit()) {
                ChannlBean channlBean = mAdapter.getData().get(position);
                // The "推荐" and "热门" entries are pinned and cannot be removed from the chosen list.
                if (channlBean.getName().equals("推荐")||channlBean.getName().equals("热门")){
                    return;
                }
                SectionChannelBean sectionChannelBean = new SectionChannelBean(channlBean);
                // getGroupIndex gives the header's position. Inserting one past it puts the
                // channel at the top of that section: a header at 5 puts the channel at 6. With no
                // matching header, the index is 0 and the channel lands at 1.
                int groupIndex = getGroupIndex(channlBean.getSubDeptId());
                otherAdapter.addData(groupIndex + 1, sectionChannelBean);
                // The same channel is appended to its sub-department's category list in otherList,
                // so search and later rebuilds see it among the other channels.
                addChaaneel(channlBean);
                mAdapter.remove(position);
                onMoveToOtherChannel(position, 0);
            } else onClickLisenner(position);
        });

    }

    /**
     * Header rows are ignored. A channel row is inserted into the chosen grid, removed from the
     * other grid and from otherList's nested lists, and then announced to listeners.
     */
    private void moveToMy(int position) {
        SectionChannelBean sectionChannelBean = otherAdapter.getData().get(position);
        if (sectionChannelBean.isHeader)
            return;
        ChannlBean bean = sectionChannelBean.channlBean;

        // Index 2 leaves the first two entries in place. A shorter list gets the channel at its
        // end.
        int pos = 2;
        if (mAdapter != null) {
            pos = Math.min(2, mAdapter.getData().size());
            mAdapter.addData(pos, bean);
        }
        otherAdapter.remove(position);
        removeId(bean.getId(), bean.getDeptId(), bean.getSubDeptId());
        // Listeners get the same slot used for the insert above.
        onMoveToMyChannel(bean, pos);
    }


    /**
     * Updates the label and hint only if the adapter is already in edit mode; it never switches
     * the mode itself.
     */
    public void startEdit() {
        if (mAdapter.ismIsEdit()) {
            tvEdit.setSelected(true);
            tvEdit.setText("完成");
            tvHint.setText("拖拽可以排序");

        }
    }

    /**
     * Linear scan for the first header whose group id matches. It returns 0 when none matches,
     * which callers treat as a real position.
     */
    private int getGroupIndex(int groupId) {
        List<SectionChannelBean> data = otherAdapter.getData();
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
            SectionChannelBean bean = data.get(i);
            if (bean.isHeader && groupId == bean.getGroupId()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Builds one title per department in otherList, plus a fixed-size red underline. It is rebuilt
     * on every setChannelUi because the count comes from otherList.
     */
    private void initMagicTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(
                new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return otherList == null ? 0 : otherList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int index) {

                        SimplePagerTitleView simplePagerTitleView =
                                new ScaleTransitionPagerTitleView(context);
                        simplePagerTitleView.setText(otherList.get(index).getDeptName());
                        simplePagerTitleView.setTextSize(16);
                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        simplePagerTitleView.setNormalColor(Color.BLACK);
                        simplePagerTitleView.setSelectedColor(Color.BLACK);
                        simplePagerTitleView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // No pager is attached, so the tab state is driven by
                                        // calling onPageSelected and onPageScrolled directly with
                                        // zero offset, then the grid is scrolled to that
                                        // department.
                                        mTabIndicator.onPageSelected(index);
                                        mTabIndicator.onPageScrolled(index, 0f, 0);
                                        locationGroup(otherList.get(index));
                                    }
                                });
                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 3));
                        indicator.setLineWidth(UIUtil.dip2px(context, 20));
                        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                        indicator.setColors(Color.RED);
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                        return indicator;
                    }
                });
        mTabIndicator.setNavigator(commonNavigator);


    }


    /**
     * The fetch goes through mEmptyView, which calls syncBack to run getChannelList. The noLogin
     * callback does nothing.
     */
    private void firstRequest(String newsType) {
        mEmptyView.requestEmptyView(true, true, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getChannelList(newsType);

            }

            @Override
            public void noLogin() {

            }
        });
    }


    /**
     * On success, the fresh lists are stored in the logged-in or logged-out slot, matching the
     * current state, and then rendered. On error, the lists last stored for the current state are
     * rendered instead.
     */
    private void getChannelList(String newsType) {
        UserMoudle.myCategoryList(newsType, new OnHttpParseResponse<BaseResponse<MyCategoryBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<MyCategoryBean> response) {

                myChnnelList = response.getResult().getMyList();
                otherList = response.getResult().getOtherList();


                if (!UserVoUtil.isLogin()) {
                    ChannelLocationMoudle.saveChannel(myChnnelList, otherList);
                } else
                    ChannelLocationMoudle.saveLoginChannel(myChnnelList, otherList);


                setChannelUi(myChnnelList, otherList);

                mEmptyView.responseEmptyView(otherList.size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                if (!UserVoUtil.isLogin()) {
                    myChnnelList = ChannelLocationMoudle.getMyChannel();
                    otherList = ChannelLocationMoudle.getOtherChannel();
                } else {
                    myChnnelList = ChannelLocationMoudle.getMyLoginChannel();
                    otherList = ChannelLocationMoudle.getOtherLoginChannel();
                }

                setChannelUi(myChnnelList, otherList);

                mEmptyView.responseEmptyView(otherList.size() > 0, null);
            }
        }, mDisposables);

    }

    /**
     * Flattens otherList into sections for the other grid. It makes sure the chosen list holds an
     * entry with id "0" by inserting a "推荐" entry at index 0 when none exists. This mutates the
     * list passed in, which is the myChnnelList field.
     */
    private void setChannelUi(List<ChannlBean> myChnnelList, List<MyCategoryBean.OtherListBean> otherList) {
        section = converSectionDate(otherList);
        otherAdapter.replaceData(section);
        ChannlBean channlBean = new ChannlBean();
        channlBean.setId("0");
        channlBean.setName("推荐");
        boolean flag = false;
        for (ChannlBean itemB : myChnnelList) {
            if (itemB.getId().equals("0")) {
                flag = true;
            }
        }
        if (!flag) {
            myChnnelList.add(0,channlBean);
        }
        mAdapter.replaceData(myChnnelList);

        initMagicTabIndicator();
    }

    /**
     * Flattens departments into header and channel rows. For example, department 0 with
     * sub-departments A (channels a1, a2) and B (b1) gives [A header, a1, a2, B header, b1]. Every
     * row carries parentPos 0 and its sub-department id as groupId. parentPos is the tab index
     * that swichTab later selects.
     */
    public List<SectionChannelBean> converSectionDate(List<MyCategoryBean.OtherListBean> others) {
        List<SectionChannelBean> list = new ArrayList<>();
        for (int i = 0; i < others.size(); i++) {
            MyCategoryBean.OtherListBean otherListBean = others.get(i);
            List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptList = otherListBean.getSubDeptList();
            for (int j = 0; j < subDeptList.size(); j++) {
                MyCategoryBean.OtherListBean.SubDeptListBean subDeptListBean = subDeptList.get(j);
                SectionChannelBean header = new SectionChannelBean(true, subDeptListBean.getSubDeptName());
                header.setParentPos(i);
                header.setGroupId(subDeptList.get(j).getSubDeptId());
                list.add(header);
                for (ChannlBean channlBean : subDeptList.get(j).getCategoryList()) {
                    SectionChannelBean sectionChannelBean = new SectionChannelBean(channlBean);
                    sectionChannelBean.setParentPos(i);
                    sectionChannelBean.setGroupId(subDeptList.get(j).getSubDeptId());
                    list.add(sectionChannelBean);
                }
            }
        }
        return list;
    }

    /**
     * Scrolls the other grid so the header of the department's first sub-department sits at the
     * top, offset 0. The department must have at least one sub-department, or get(0) fails. With
     * no matching header, it scrolls to 0.
     */
    public void locationGroup(MyCategoryBean.OtherListBean bean) {
        int groupPos = 0;
        List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptList = bean.getSubDeptList();
        int subTmp = subDeptList.get(0).getSubDeptId();
        List<SectionChannelBean> data = otherAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            SectionChannelBean item = data.get(i);
            if (item.isHeader && subTmp == item.getGroupId()) {
                groupPos = i;
                break;
            }
        }
        manager1.scrollToPositionWithOffset(groupPos, 0);
    }


    /**
     * On every scroll state change, including drag start and idle, the first visible row's
     * parentPos selects the matching department tab. Position -1 means no visible rows and is
     * skipped.
     */
    public void swichTab() {
        otherRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstPos = manager1.findFirstVisibleItemPosition();
                if (firstPos >= 0) {
                    SectionChannelBean item = otherAdapter.getData().get(firstPos);
                    mTabIndicator.onPageSelected(item.getParentPos());
                    mTabIndicator.onPageScrolled(item.getParentPos(), 0f, 0);
                }

            }
        });
    }

    public static ChannelLocationFragment getInstance() {
        return Singlton.getInstance(ChannelLocationFragment.class);
    }


    /**
     * Indexes departments by deptId and sub-departments by subDeptId, then removes only the first
     * category entry whose id equals itemId. The department and sub-department must exist, or the
     * map lookups return null and the calls on them fail.
     */
    public void removeId(String itemId, int deptId, int subDeptId) {
        Map<Integer, MyCategoryBean.OtherListBean> deptMap = Stream.of(otherList).collect(Collectors.toMap(MyCategoryBean.OtherListBean::getDeptId, otherListBean -> otherListBean));
        MyCategoryBean.OtherListBean otherItem = deptMap.get(deptId);
        List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptList = otherItem.getSubDeptList();
        Map<Integer, MyCategoryBean.OtherListBean.SubDeptListBean> subDeptMap = Stream.of(subDeptList).collect(Collectors.toMap(MyCategoryBean.OtherListBean.SubDeptListBean::getSubDeptId, subDeptListBean -> subDeptListBean));
        List<ChannlBean> categoryList = subDeptMap.get(subDeptId).getCategoryList();

        Iterator<ChannlBean> iterator = categoryList.iterator();
        while (iterator.hasNext()) {
            ChannlBean itemB = iterator.next();
            if (itemB.getId().equals(itemId)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Uses the same two-level lookup as removeId and appends the channel to the end of its
     * sub-department's category list. The channel's department and sub-department must be present
     * in otherList.
     */
    public void addChaaneel(ChannlBean channlBean) {
        Map<Integer, MyCategoryBean.OtherListBean> deptMap = Stream.of(otherList).collect(Collectors.toMap(MyCategoryBean.OtherListBean::getDeptId, otherListBean -> otherListBean));
        MyCategoryBean.OtherListBean otherItem = deptMap.get(channlBean.getDeptId());
        List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptList = otherItem.getSubDeptList();
        Map<Integer, MyCategoryBean.OtherListBean.SubDeptListBean> subDeptMap = Stream.of(subDeptList).collect(Collectors.toMap(MyCategoryBean.OtherListBean.SubDeptListBean::getSubDeptId, subDeptListBean -> subDeptListBean));
        List<ChannlBean> categoryList = subDeptMap.get(channlBean.getSubDeptId()).getCategoryList();
        categoryList.add(channlBean);
    }

    /**
     * Returns the live list, not a copy, or null before any data has loaded.
     */
    public List<MyCategoryBean.OtherListBean> getOtherList() {
        if (otherList != null) {
            return otherList;
        } else {
            return null;
        }

    }


    /**
     * Returns the adapter's live data, which reflects drags and moves, or null before
     * onViewCreated has built the adapter.
     */
    public List<ChannlBean> getMyList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }

        return null;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * The registered listener is called after the framework's own dismiss handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null)
            mOnDismissListener.onDismiss(dialog);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes any pending channel request, so its callbacks do not run against
        // unbound views.
        mDisposables.clear();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_edit, R.id.img_close, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.tv_edit:
                // tvEdit's selected state is the record of edit mode: selected means editing. A
                // tap flips the adapter mode and both labels together.
                boolean expand = tvEdit.isSelected();
                mAdapter.EditMode(!expand);
                tvEdit.setSelected(!expand);
                if (expand) {
                    tvEdit.setText("编辑");
                    tvHint.setText("点击进入频道");
                } else {
                    tvEdit.setText("完成");
                    tvHint.setText("拖拽可以排序");
                }
                break;
            case R.id.img_search:
                //点击搜索
                IntentUtil.startSearchChannelActivity(this,mAdapter.getData(),otherList);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the item and reinserts it at the target. For example, [A, B, C] moved from 0 to 2
     * gives [B, C, A].
     */
    private void onMove(int fromPosition, int toPosotion) {
        ChannlBean channlBean = mAdapter.getItem(fromPosition);
        mAdapter.getData().remove(fromPosition);
        mAdapter.getData().add(toPosotion, channlBean);
        mAdapter.notifyItemMoved(fromPosition, toPosotion);//不刷新的话，第一次位置交换之后position是错位的
    }


    @Override
    public void onStarDrag(BaseViewHolder viewHolder) {
        mHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemMove(int fromPos, int toPosition) {
        if (null != channelListeners) {
            for (OnChannelListener channelListener : channelListeners) {
                channelListener.onItemMove(fromPos, toPosition);
            }

        }
        onMove(fromPos, toPosition);

    }

    @Override
    public void onMoveToMyChannel(ChannlBean bean, int pos) {
        if (null != channelListeners) {
            for (OnChannelListener channelListener : channelListeners) {
                channelListener.onMoveToMyChannel(bean, pos);
            }

        }

    }

    @Override
    public void onMoveToOtherChannel(int pos, int pos1) {
        if (null != channelListeners) {
            for (OnChannelListener channelListener : channelListeners) {
                channelListener.onMoveToOtherChannel(pos, 0);
            }

        }
    }

    @Override
    public void onClickLisenner(int pos) {
        if (null != channelListeners) {
            for (OnChannelListener channelListener : channelListeners) {
                channelListener.onClickLisenner(pos);
            }

        }
        dismiss();
    }

    /**
     * A result of type 1 means the chosen channel is already in the chosen grid and is treated as
     * a tap; type 2 means it is in the other grid and is moved to the chosen grid. Any other type,
     * including the default 0, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)return;
        ChannlBean channl = (ChannlBean) data.getSerializableExtra("channl");
        int position = data.getIntExtra("type",0);

        switch (position){
            case 1:
                onClickLisenner(findPositino(channl.getId()));
                break;
            case 2:
                moveToMy(findPositinoOther(channl.getId()));
                break;
        }
    }
    /**
     * The channel with this id must be in the chosen list; an empty findFirst makes get() throw.
     */
    private  int findPositino (String id){
        ChannlBean first = Stream.of(mAdapter.getData()).filter(channlBean -> channlBean.getId().equals(id)).findFirst().get();
        return mAdapter.getData().indexOf(first);
    }
    /**
     * Only channel rows are matched, never headers. As above, the id must be present or get()
     * throws.
     */
    private  int findPositinoOther (String id){
        SectionChannelBean first = Stream.of(otherAdapter.getData()).filter(sectionChannelBean -> !sectionChannelBean.isHeader&&sectionChannelBean.channlBean.getId().equals(id)).findFirst().get();
        return otherAdapter.getData().indexOf(first);
    }

    @Override
    public void noNetRetry() {
        firstRequest(typeId);
    }

    /**
     * Slides the button back to its resting translation over 600 ms. While isAnimatorEnd is false,
     * meaning no hide has finished (including before any hide has run), it first waits 1200 ms.
     */
    private void showShareImage() {
        shareImageView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(shareImageView, "translationX", 0f);
        animator.setDuration(600);
        if (!isAnimatorEnd) {
            animator.setStartDelay(1200);
        }
        animator.start();
    }

    /**
     * Slides the button 70 dp to the right over 600 ms. isAnimatorEnd is reset first and set again
     * only in onAnimationEnd.
     */
    private void hideShareImage() {
        isAnimatorEnd = false;
        shareImageView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(shareImageView, "translationX", ConvertUtils.dp2px(70f));
        animator.setDuration(600);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Drag and settle states hide the button once per gesture, and not when the list already rests
     * at its top or bottom edge. The idle state clears the gesture flag and brings the button
     * back.
     */
    private class MyScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING:
                    // 拖动
                    if (!isRecycleViewScroll && (!isBottom) && (!isTop)) {
                        isRecycleViewScroll = true;
                        hideShareImage();
                    }
                    break;
                case androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE:
                    // 滑动停止
                    isRecycleViewScroll = false;
                    showShareImage();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (!isRecycleViewScroll && (!isBottom) && (!isTop)) {
                        isRecycleViewScroll = true;
                        hideShareImage();
                    }
                    //  惯性
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) being false means the list is at its bottom;
            // canScrollVertically(-1) being false means it is at its top.
            boolean canScrollVertically = recyclerView.canScrollVertically(1);
            boolean canScrollVertically1 = recyclerView.canScrollVertically(-1);
            if (!canScrollVertically) {
                isBottom = true;
            } else {
                isBottom = false;

            }
            if (!canScrollVertically1) {
                isTop = true;
            } else {
                isTop = false;
            }
        }
    }

    /**
     * Jumps the other grid to row 0, selects the first tab and aligns the first department's
     * section. Needs a non-empty otherList. If the app bar uses AppBarLayout.Behavior, its offset
     * is reset to 0 so the bar shows fully expanded again.
     */
    public void scrollToTop() {
        otherRv.scrollToPosition(0);
        mTabIndicator.onPageSelected(0);
        mTabIndicator.onPageScrolled(0, 0f, 0);
        locationGroup(otherList.get(0));
        AppBarLayout appBarLayout = this.appBarLayout;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }
}

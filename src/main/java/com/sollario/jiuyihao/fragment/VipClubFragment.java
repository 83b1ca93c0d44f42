/*
 * Shows a membership club screen with the signed-in user's header, the clubs the user belongs to,
 * and all clubs filtered by a city and a club type. initData binds the user, builds the two grid
 * adapters and loads the list through the empty-view wrapper, and getClubList fills both adapters
 * from one response. The city and type labels open drop-down popups whose option lists are fetched
 * once and cached. Picking an option stores its id in cityCode or clubType, clears the all-club
 * list and reloads it. Login state is re-read on every resume, and an event-bus message with
 * from-ID 6 or 7 clears and reloads the member list.
 */
package com.sollario.jiuyihao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ClubAdapter;
import com.sollario.jiuyihao.adapter.PopSjDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AllClubListBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.ClubListBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class VipClubFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, PopSjDeptAdapter.SeletedLisenner {
    /**
     * myClubAdapter holds the user's own clubs in mRecyclerView; allClubAdapter holds the filtered
     * list of every club in mRecyclerView2.
     */
    private ClubAdapter myClubAdapter, allClubAdapter;
    @BindView(R.id.rl_user_container)
    RelativeLayout rlUserContainer;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.ll_all)
    LinearLayout linearLayout;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    /**
     * Both popups are rebuilt on every open, and their dismiss listeners and selection handlers
     * read these fields, so each field refers to the window that is showing.
     */
    private CustomPopWindow deptPopWindow, typePopWindow;


    @Override
    public boolean isHaveData() {
        // Reports data only when the all-club grid has at least one row; the member grid is not
        // checked, and a call before initData returns false instead of failing.
        return allClubAdapter != null && allClubAdapter.getData().size() > 0;
    }

    @Override
    protected void initData() {
        // The empty view wraps the first load, so it must be set up before requestTabDate runs at
        // the end of this method.
        emptyView2.init(getActivity(), -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        bindUserData();
        iniAllAdapter();
        iniMyAdapter();
        // cityCode and clubType are still their field defaults of "0" here, so the first load
        // requests all cities and the "0" type, which is the "全部" entry that getRecordType
        // prepends.
        requestTabDate(cityCode, clubType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads login state on each resume, so a return from the login screen swaps the login
        // prompt for the user header without reloading the club lists.
        bindUserData();
    }

    public static VipClubFragment newInstance() {

        Bundle args = new Bundle();
        VipClubFragment fragment = new VipClubFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void iniMyAdapter() {
        // The view is inflated without a parent and becomes the adapter's empty view, shown when
        // the user has no clubs.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_club, null);
        myClubAdapter = new ClubAdapter(null, true, clubType);
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        // Nested scrolling is turned off on both grids so that the NestedScrollView scrolls the
        // whole page and the fully sized grid managers lay out every row.
        mRecyclerView.setNestedScrollingEnabled(false);
        myClubAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(myClubAdapter);
    }

    private void iniAllAdapter() {
        // No empty view is set for the all-club grid; the fragment-level emptyView2 covers a
        // failed or empty load instead.
        allClubAdapter = new ClubAdapter(null, false, clubType);
        mRecyclerView2.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        mRecyclerView2.setNestedScrollingEnabled(false);
        mRecyclerView2.setAdapter(allClubAdapter);
    }

    private void bindUserData() {
        UserVo userVo = UserVoUtil.getUserInfo();
        // A logged-in user gets the header block with avatar and nickname. Otherwise only the
        // login prompt shows, and a null URL is passed so the avatar falls back to the placeholder
        // image.
        if (UserVoUtil.isLogin()) {
            tvLogin.setVisibility(View.GONE);
            rlUserContainer.setVisibility(View.VISIBLE);
            String img = userVo.getHeadimgurl();
            ImageLoaderUtil.getInstance().loadImage(getActivity(), img, imgHeader, R.mipmap.icon_login_n);
            tvName.setText(userVo.getNickname());
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            rlUserContainer.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance().loadImage(getActivity(), null, imgHeader, R.mipmap.icon_login_n);
        }
    }


    @OnClick({R.id.tv_login, R.id.tv_city, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                IntentUtil.startLoginActivity(getActivity());
                break;
            case R.id.tv_city:
                // tvSpace stays visible while a popup is open and is hidden again by the popup's
                // dismiss listener.
                tvSpace.setVisibility(View.VISIBLE);
                // The scroll is posted so that it runs after the layout that accounts for tvSpace
                // becoming visible. The scroll brings the top of the all-club section to the top
                // of the view before the popup is anchored under the filter label.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, linearLayout.getTop());
                        getDeptList(false);
                    }
                });

                break;
            case R.id.tv_type:
                tvSpace.setVisibility(View.VISIBLE);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, linearLayout.getTop());
                        getRecordType(false);
                    }
                });
                break;
        }
    }
    /**
     * Filter ids sent with every club-list request; "0" is the starting value for both, and
     * seletedSj and the type handler replace them with the chosen item's id.
     */
    private String cityCode="0";
    private String clubType="0";

    private void requestTabDate(String cityCode, String clubType){
        // The empty view decides when syncBack fires; only that callback starts the request, and
        // the noLogin callback does nothing.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getClubList(cityCode,clubType);
            }

            @Override
            public void noLogin() {

            }
        });
    }
    private void getClubList(String cityCode, String clubType) {
        ClubMoudle.clubList(cityCode, clubType, new OnHttpParseResponse<BaseResponse<ClubListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClubListBean> clubBeanBaseResponse) {
                // A response that is not successful leaves both lists and the VIP text unchanged,
                // yet the empty view below is still told the load succeeded.
                if (clubBeanBaseResponse.isSuccess()) {
                    List<AllClubListBean> allClubListBeans = clubBeanBaseResponse.getResult().getAllClubList();
                    List<AllClubListBean> myClubListBeans = clubBeanBaseResponse.getResult().getMyClubList();
                    // An empty or null member list means the user is not a member: the plain text
                    // is shown and any VIP icon on the name is removed. A non-empty list shows the
                    // member text with the VIP icon to the right of the name.
                    if(myClubListBeans==null||myClubListBeans.size()==0){
                        tvVip.setText("您还不是就医号联合会员哦~");
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }else {
                        tvVip.setText("就医号联合会员·尊享就医绿色通道");
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_vip),null);
                    }


                    // The member list is loaded only while its adapter is empty. Filter changes
                    // clear only the all-club adapter, so they never reload this grid;
                    // receiveVisitEvent clears it first so that the next response refills it.
                    if (myClubListBeans!=null&&myClubAdapter.getData().size() <= 0) {
                        myClubAdapter.replaceData(myClubListBeans);
                    }
                    // The all-club list is always replaced, so the newest city and type filter
                    // wins even though earlier rows were already cleared.
                    allClubAdapter.replaceData(allClubListBeans);
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                // On a network or parse error the lists keep their current contents and the empty
                // view receives the throwable.
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    /**
     * Cached city options. They stay null until the first successful "CbCity" fetch, so a failed
     * fetch is retried on the next tap.
     */
    private List<BasicDataBean> cityList;


    private void showCityPopupwindow() {
        // The label turns blue with an up arrow while the popup is open; onDismiss restores the
        // dark color and the down arrow.
        tvCity.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_up), null);
        deptPopWindow = new CustomPopWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_club_list, null);
        // A tap on the popup's root view outside the list closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptPopWindow.dismiss();
            }
        });
        deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSpace.setVisibility(View.GONE);
                tvCity.setTextColor(getResources().getColor(R.color.color_101010));
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_down), null);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pop_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter popSjDeptAdapter = new PopSjDeptAdapter(cityList);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        // City picks are delivered to this fragment's own seletedSj, unlike the type popup, which
        // uses an anonymous listener.
        popSjDeptAdapter.setSeletedLisenner(this);
        // Highlights the row chosen last time, which is row 0 until the user picks a city.
        popSjDeptAdapter.setmSeletedPos(seletParetPos);
        recyclerView.setAdapter(popSjDeptAdapter);
        deptPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        deptPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        deptPopWindow.setContentView(view);
        deptPopWindow.setOutsideTouchable(true);
        deptPopWindow.setFocusable(true);
        // A non-null background together with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops the popup below tvCity, shifted 100 pixels to the left.
        deptPopWindow.showAsDropDown(tvCity, -100, 0, 3);
    }

    /**
     * With isCheck false, the popup opens as soon as the list arrives. With isCheck true, the list
     * is only cached.
     */
    private void getDeptList(boolean isCheck) {
        if (cityList == null) {
            HospitalMoudle.baseDataGet("CbCity", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        cityList = listBaseResponse.getResult();
                        if (!isCheck) {
                            showCityPopupwindow();
                        }
                    } else {
                        // A failed response shows the server's message and leaves cityList null.
                        ToastTools.showToast(getContext(), listBaseResponse.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastTools.showToast(getContext(), responeThrowable.getMessage());
                }
            }, mCompositeDisposable);

        } else {
            showCityPopupwindow();
        }

    }

    /**
     * Cached type options, with the "全部" entry already inserted at index 0.
     */
    private List<BasicDataBean> typePopList;
    private void showTypePopupwindow() {
        typePopWindow = new CustomPopWindow();
        tvType.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_up), null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_club_list, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopWindow.dismiss();
            }
        });
        typePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSpace.setVisibility(View.GONE);
                tvType.setTextColor(getResources().getColor(R.color.color_101010));
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_down), null);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pop_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter popSjDeptAdapter = new PopSjDeptAdapter(typePopList);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        // Picking a type closes the popup, remembers the row for the next highlight, and stores
        // the item's id as the filter. It then passes the type name to the all-club adapter,
        // empties that grid so old rows vanish at once, relabels tvType and reloads with the
        // current city.
        popSjDeptAdapter.setSeletedLisenner(new PopSjDeptAdapter.SeletedLisenner() {
            @Override
            public void seletedSj(BasicDataBean bean, int pos) {
                typePopWindow.dismiss();
                seletTypePos = pos;
                clubType=bean.getId();
                allClubAdapter.setClubType(bean.getName());
                allClubAdapter.getData().clear();
                allClubAdapter.notifyDataSetChanged();
                tvType.setText(bean.getName());
                getClubList(cityCode,clubType);
            }
        });
        popSjDeptAdapter.setmSeletedPos(seletTypePos);
        recyclerView.setAdapter(popSjDeptAdapter);

        typePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopWindow.setContentView(view);
        typePopWindow.setOutsideTouchable(true);
        typePopWindow.setFocusable(true);
        typePopWindow.setBackgroundDrawable(new BitmapDrawable());
        typePopWindow.showAsDropDown(tvType, -100, 0, 3);
    }

    private void getRecordType(boolean isCheck) {
        if (typePopList == null) {
            HospitalMoudle.baseDataGet("CbClubType", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        // The server list is cached before the extra entry is added, so the "全部"
                        // row with id "0" is prepended once. It takes index 0, which matches the
                        // default seletTypePos of 0 and the default clubType of "0".
                        typePopList = listBaseResponse.getResult();
                        BasicDataBean basicDataBean=new BasicDataBean();
                        basicDataBean.setId("0");
                        basicDataBean.setName("全部");
                        typePopList.add(0,basicDataBean);
                        if (!isCheck) {
                            showTypePopupwindow();
                        }
                    } else {
                        ToastTools.showToast(getContext(), listBaseResponse.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastTools.showToast(getContext(), responeThrowable.getMessage());
                }
            }, mCompositeDisposable);

        } else {
            showTypePopupwindow();
        }

    }

    /**
     * Row indexes last picked in the city and type popups, passed back to each new adapter for
     * highlighting; both start at 0.
     */
    private int seletParetPos = 0,seletTypePos=0;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_vip_club;
    }

    @Override
    public void seletedSj(BasicDataBean bean, int pos) {
        // Runs for city picks. It records the row, uses the city's id as cityCode and clears the
        // all-club grid. Unlike type picks, it does not pass a type name to the adapter, then
        // relabels tvCity and reloads with the current type.
        deptPopWindow.dismiss();
        seletParetPos = pos;
        cityCode=bean.getId();
        allClubAdapter.getData().clear();
        allClubAdapter.notifyDataSetChanged();
        tvCity.setText(bean.getName());
        getClubList(cityCode,clubType);
    }


    /**
     * Runs on the main thread, so it may touch the adapters and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent eventBean) {
        int eventId = eventBean.getFromID();
        // Only events with from-ID 6 or 7 are handled. The null check skips events that arrive
        // before initData has created the adapters.
        if (eventId == 6 || eventId == 7) {
            if (myClubAdapter!=null&&allClubAdapter!=null){
                // Clearing the member grid is what allows getClubList to replace it. The reload
                // keeps the current city and type filters, and the header is rebound because login
                // state may have changed.
                myClubAdapter.getData().clear();
                myClubAdapter.notifyDataSetChanged();
                requestTabDate(cityCode,clubType);
                bindUserData();
            }
        }
    }

    @Override
    public void noNetRetry() {

    }
}

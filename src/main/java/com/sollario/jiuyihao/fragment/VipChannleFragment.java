/*
 * Shows a two-column grid of clubs under a user header, filtered by a city and a club type chosen
 * from drop-down popups. initData builds the header, empty view and adapter once, preloads both
 * filter lists without showing them, and requests the club list through the empty view, whose
 * syncBack callback runs getClubList. converData flattens the result into the shared list field,
 * which feeds the adapter and also backs the grid span lookup. Picking a filter, tapping retry, or
 * an AnyEvent with id 6 or 7 clears the shown rows and requests the list again with the current
 * cityCode and clubType.
 */
package com.sollario.jiuyihao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.PopSjDeptAdapter;
import com.sollario.jiuyihao.adapter.VipClubAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AllClubListBean;
import com.sollario.jiuyihao.beans.AllVipGroupBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.ClubListBean;
import com.sollario.jiuyihao.beans.MyVipGroupBean;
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
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class VipChannleFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, PopSjDeptAdapter.SeletedLisenner, VipClubAdapter.ClubSeletedMenu {

    /**
     * Current filter ids passed to getClubList; both start at "0", the same id that getRecordType
     * gives to the "全部" entry it adds at the top of the type list.
     */
    private String cityCode = "0",clubType = "0";
    @BindView(R.id.recy)
    RecyclerView recyclerview;
    /**
     * Set only in seletedMenu from the tapped view, so it stays null until the city filter is
     * first tapped; showCityPopupwindow checks for that.
     */
    private TextView tvCity;
    private VipClubAdapter vipClubAdapter;
    /**
     * Flattened rows rebuilt in place by converData; the adapter receives it through replaceData,
     * and the span lookup reads rows from it by position.
     */
    List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Cached city options; null until the first successful fetch, and getDeptList fetches again
     * only while it is null.
     */
    private List<BasicDataBean> cityList;
    private CustomPopWindow deptPopWindow;
    /**
     * Index of the chosen row in each popup, passed back to the popup adapter so the current
     * choice is marked when the popup is reopened.
     */
    private int seletParetPos = 0;
    private int seletTypePos = 0;
    private TextView tvType;
    private CustomPopWindow typePopWindow;
    private List<BasicDataBean> typePopList;
    private View mHeaderView;
    RelativeLayout rlUserContainer;
    TextView tvLogin;
    RoundImageView imgHeader;
    TextView tvName;
    TextView tvVip;

    @Override
    public void seletedSj(BasicDataBean bean, int position) {
        deptPopWindow.dismiss();
        seletParetPos = position;
        cityCode = bean.getId();
        vipClubAdapter.getData().clear();
        vipClubAdapter.notifyDataSetChanged();
        tvCity.setText(bean.getName());
        requestTabDate(cityCode,clubType);
    }


    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    @Override
    public boolean isHaveData() {
        return vipClubAdapter!=null && vipClubAdapter.getData().size()>0;
    }

    @Override
    protected void initData() {
        if (vipClubAdapter==null) {
            iniHeaderUi();
            bindUserData();
            mEmptyView.init(getActivity(), -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
            iniAllAdapter();
        }
        getDeptList(true);
        getRecordType(true);
        requestTabDate(cityCode, clubType);
    }

    public static VipChannleFragment newInstance() {
        // Creates the fragment with an empty argument bundle.
        Bundle args = new Bundle();
        VipChannleFragment fragment = new VipChannleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_vip_channle;
    }

    /**
     * 请求加载界面等状态
     */
    private void requestTabDate(String city ,  String type) {

        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getClubList(city ,  type);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void getClubList(String code_city,  String typeCode_clubType) {

        ClubMoudle.clubList(code_city, typeCode_clubType, new OnHttpParseResponse<BaseResponse<ClubListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClubListBean> response) {

                if (response.isSuccess()) {
                    List<AllClubListBean> allClubList = response.getResult().getAllClubList();
                    List<AllClubListBean> myClubList = response.getResult().getMyClubList();
                    converData(allClubList, myClubList);
                    vipClubAdapter.replaceData(list);
                    // A missing or empty own-club list means the user is not a member: plain
                    // prompt and no icon after the name; otherwise the member text with the icon
                    // on the right.
                    if(myClubList==null||myClubList.size()==0){//不是会员
                        tvVip.setText("您还不是就医号联合会员哦~");
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }else{
                        tvVip.setText("就医号联合会员·尊享就医绿色通道");
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.mipmap.icon_vip),null);
                    }
                }
                // Reached after every successful transport response, so the loading state ends
                // whether or not the result was used.
                mEmptyView.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                mEmptyView.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);

    }

    /**
     * Rebuilds list and returns it: a MyVipGroupBean row (vip false when the user has no clubs),
     * the user's own clubs if any, an AllVipGroupBean row carrying the current type and city, then
     * all clubs. Example: 2 own clubs and 5 in all gives 1+2+1+5 = 9 rows; no own clubs gives
     * 1+1+5 = 7.
     */
    private List<MultiItemEntity> converData(List<AllClubListBean> allClubList, List<AllClubListBean> myClubList) {
        list.clear();

        // All clubs are flagged before own clubs, so an object present in both lists ends up
        // flagged true.
        if (allClubList != null && allClubList.size() > 0) {
            for (AllClubListBean info :
                    allClubList) {
                info.setMyClub(false);
            }
        }

        if (myClubList != null && myClubList.size() > 0) {
            for (AllClubListBean info :
                    myClubList) {
                info.setMyClub(true);
            }
        }

        MyVipGroupBean myVipGroupBean = new MyVipGroupBean();
        if (myClubList == null || myClubList.isEmpty()) {
            myVipGroupBean.setVip(false);
            list.add(myVipGroupBean);
        } else {
            myVipGroupBean.setVip(true);
            list.add(myVipGroupBean);
            list.addAll(myClubList);
        }
        AllVipGroupBean allVipGroupBean = new AllVipGroupBean();
        allVipGroupBean.setBxType(clubType);
        allVipGroupBean.setCity(cityCode);
        list.add(allVipGroupBean);
        if (allClubList != null) {
            list.addAll(allClubList);
        }
        return list;
    }

    private void iniAllAdapter() {
        // Creates the adapter with no data, attaches the empty view and user header, and sets a
        // two-column grid.
        vipClubAdapter = new VipClubAdapter(null, getActivity(), this);
        vipClubAdapter.setEmptyView(mEmptyView);
        vipClubAdapter.addHeaderView(mHeaderView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(vipClubAdapter);
      // Span per row: item types 0 and 1 fill the whole row (2 of 2 columns), type 2 takes one
      // column, any other type returns 0. The row is read from list, not from the adapter data.
      vipClubAdapter.setGridSpanSizeLookup((gridLayoutManager1, viewType, position) -> {
            MultiItemEntity multiItemEntity = list.get(position);
            if(multiItemEntity.getItemType()==0) return 2;
            else if(multiItemEntity.getItemType()==1) return 2;
            else if(multiItemEntity.getItemType()==2) return 1;
            return 0;
        });
    }



    @Override
    public void noNetRetry() {
        getDeptList(true);
        getRecordType(true);
        requestTabDate(cityCode, clubType);
    }

    @Override
    public void seletedMenu(View v) {
        switch (v.getId()) {
            case R.id.tv_type://类型
                tvType = (TextView) v;
                getRecordType(false);
                break;
            case R.id.tv_city://城市
                tvCity = (TextView) v;
                getDeptList( false);
                break;
        }
    }


    /**
     * Builds a new popup on each call: highlights the city label with an up arrow, lists cityList
     * with the saved index marked, and restores the color and down arrow on dismiss. Tapping the
     * popup's own background also dismisses it. The popup drops below the label, shifted 100 px
     * left.
     */
    private void showCityPopupwindow() {
        if (tvCity != null) {
            tvCity.setTextColor(getResources().getColor(R.color.color_19A3E3));
            tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_up), null);
            deptPopWindow = new CustomPopWindow();
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_club_list, null);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deptPopWindow.dismiss();
                }
            });
            deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvCity.setTextColor(getResources().getColor(R.color.color_101010));
                    tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_down), null);
                }
            });
            RecyclerView popRecyclerView = inflate.findViewById(R.id.pop_recycleView);
            popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            PopSjDeptAdapter adapter = new PopSjDeptAdapter(cityList);
            popRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
            adapter.setSeletedLisenner(this);
            adapter.setmSeletedPos(seletParetPos);
            popRecyclerView.setAdapter(adapter);
            deptPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            deptPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            deptPopWindow.setContentView(inflate);
            deptPopWindow.setOutsideTouchable(true);
            deptPopWindow.setFocusable(true);
            deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
            deptPopWindow.showAsDropDown(tvCity, -100, 0, Gravity.LEFT);
        }
    }

    /**
     *
     * @param isshow true：第一次加载不需要进行展示，false：点击之后，需要展示
     */
    private void getDeptList(boolean isshow) {

        if (cityList == null) {
            HospitalMoudle.baseDataGet("CbCity", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {

                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {

                    if (response.isSuccess()) {
                        cityList = (response.getResult());
                        // isshow is captured from the call, so only a fetch started by a tap opens
                        // the popup when the answer arrives.
                        if (!isshow) showCityPopupwindow();
                    } else {
                        ToastTools.showToast(getContext(), response.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastTools.showToast(getContext(), responeThrowable.getMessage());
                }
            }, mCompositeDisposable);
        } else if (!isshow) {
            showCityPopupwindow();
        }

    }


    /**
     * Same popup as the city one but listing typePopList and anchored on tvType, which must
     * already have been set by seletedMenu; selection goes to the inline listener below.
     */
    private void showTypePopupwindow() {

        typePopWindow = new CustomPopWindow();
        tvType.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_up), null);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_club_list, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePopWindow.dismiss();
            }
        });
        typePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setTextColor(getResources().getColor(R.color.color_101010));
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_down), null);
            }
        });
        RecyclerView popRecyclerView = inflate.findViewById(R.id.pop_recycleView);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter adapter = new PopSjDeptAdapter(typePopList);
        popRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        adapter.setSeletedLisenner(new PopSjDeptAdapter.SeletedLisenner() {

            @Override
            public void seletedSj(BasicDataBean bean, int position) {
                typePopWindow.dismiss();
                seletTypePos = position;
                clubType = bean.getId();
                vipClubAdapter.getData().clear();
                vipClubAdapter.notifyDataSetChanged();
                tvType.setText(bean.getName());
                requestTabDate(cityCode, clubType);
            }
        });
        adapter.setmSeletedPos(seletTypePos);
        popRecyclerView.setAdapter(adapter);
        typePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopWindow.setContentView(inflate);
        typePopWindow.setOutsideTouchable(true);
        typePopWindow.setFocusable(true);
        typePopWindow.setBackgroundDrawable(new BitmapDrawable());
        typePopWindow.showAsDropDown(tvType, -100, 0, Gravity.LEFT);
    }

    /**
     *
     * @param isshow true：第一次进入，不需要展示，false：点击的话，需要直接展示
     */
    private void getRecordType( boolean isshow) {

        if (typePopList == null) {
            HospitalMoudle.baseDataGet("CbClubType", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {

                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {

                    if (response.isSuccess()) {
                        typePopList = (response.getResult());
                        BasicDataBean bean = new BasicDataBean();
                        bean.setId("0");
                        bean.setName("全部");
                        typePopList.add(0, bean);
                        if (!isshow) showTypePopupwindow();
                    } else {
                        ToastTools.showToast(getContext(), response.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastTools.showToast(getContext(), responeThrowable.getMessage());
                }
            }, mCompositeDisposable);
        } else if (!isshow) {
            showTypePopupwindow();
        }

    }

    /**
     * Inflates the header once and caches its views; tapping the login text opens the login
     * screen.
     */
    private void iniHeaderUi() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_vip_user, null);
        rlUserContainer = mHeaderView.findViewById(R.id.rl_user_container);
        tvLogin = mHeaderView.findViewById(R.id.tv_login);
        imgHeader = mHeaderView.findViewById(R.id.img_header);
        tvName = mHeaderView.findViewById(R.id.tv_name);
        tvVip = mHeaderView.findViewById(R.id.tv_vip);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startLoginActivity(getActivity());
            }
        });
    }

    /**
     * Shows the user block with avatar and nickname when UserVoUtil.isLogin is true, otherwise the
     * login prompt; the logged-out branch passes a null url with the same fallback image.
     */
    private void bindUserData() {
        UserVo userVo = UserVoUtil.getUserInfo();
        if (UserVoUtil.isLogin()) {
            tvLogin.setVisibility(View.GONE);
            rlUserContainer.setVisibility(View.VISIBLE);
            String headUrl = userVo.getHeadimgurl();
            ImageLoaderUtil.getInstance().loadImage(getActivity(), headUrl, imgHeader, R.mipmap.icon_login_n);
            tvName.setText(userVo.getNickname());
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            rlUserContainer.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance().loadImage(getActivity(), null, imgHeader, R.mipmap.icon_login_n);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {

        switch (event.getFromID()) {
            case 6:
            case 7:
                if (vipClubAdapter!=null &&vipClubAdapter!=null) {
                    vipClubAdapter.getData().clear();
                    vipClubAdapter.notifyDataSetChanged();
                    requestTabDate(cityCode,clubType);
                    updateUser();
                }
                break;
        }
    }

    /**
     * Fetches user info and rebinds the header on both success and error, so the header is redrawn
     * either way.
     */
    public void updateUser() {

        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                bindUserData();
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable responeThrowable) {
                bindUserData();
            }
        });

    }
}

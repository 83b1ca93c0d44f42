/*
 * Shows a doctor's profile page for the doctorId given in the intent, with a header, a specialty
 * text, a VIP price banner and a list of visit points fed into DdVisitAdapter. initData sets up
 * the views and calls requestDoctor, which goes through EmptyView2 so that getDdData runs from its
 * syncBack callback. A successful reply fills doctorBean, the shared state that the click
 * handlers, the share dialog and the follow toggle later read. Following and unfollowing change
 * doctorBean's subscribe flag and the icon only after the server confirms. An event bus message
 * with id 18 and the empty view's retry both reload the same doctor.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdVisitAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.AddWxDialog;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DeviceInfoUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class DDcotrInfoActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;
    @BindView(R.id.img_process)
    ImageView imgProcess;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.tv_text_number)
    TextView tvPhoneMum;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_jj)
    ImageView imgJJ;
    @BindView(R.id.tv_jj)
    TextView tvJJ;

    @BindView(R.id.clt_vip)
    ConstraintLayout cltVip;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.ll_techang_supplement)
    LinearLayout llTechangSupplement;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;

    /**
     * Null until getDdData receives a successful reply with a result; most click paths check it
     * before use, and subDoctor and unSubDoctor write its subscribe flag.
     */
    private DdDctorInfoBean doctorBean;
    private DdVisitAdapter ddVisitAdapter;
    /**
     * Comes from the intent extra "doctorId" and is reused for reloads and for the share link,
     * even after a reply has arrived.
     */
    private String doctorId;
    /**
     * Name from the intent, shown in the title only until a reply with a non-empty server name
     * replaces it.
     */
    private String doctorName;
    /**
     * Created on the first share and reused for later shares, with its data reset each time.
     */
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ddctor_info;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {

        // The right title icon is the share button, handled by the img_right case below.
        imgRight.setVisibility(View.VISIBLE);
        imgJJ.setVisibility(View.GONE);
        tvJJ.setText("医生简介");
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("doctor_name");
        if (!TextUtils.isEmpty(doctorName)) {
            // The intent name sets the title early so the page is labelled before the request
            // returns; Html.fromHtml means any markup in the name is rendered rather than shown as
            // text.
            tvTitleCenter.setText(Html.fromHtml(doctorName + "-预约挂号"));
        }
        ImageLoaderUtil.getInstance().loadImageScaleWidth(this, R.mipmap.bg_process,
                imgProcess, ScreenUtils.getScreenWidth() - DeviceInfoUtil.dip2px(this, 30));
        // The adapter starts with no data; setUiDate supplies the point list last, after the
        // reply's other details have been set on the adapter.
        ddVisitAdapter = new DdVisitAdapter(null);
        if (!TextUtils.isEmpty(doctorName)) {
            ddVisitAdapter.setDoctorName(doctorName);
        }
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 0);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(ddVisitAdapter);

        // This activity is passed as the retry listener, so the empty view's retry comes back
        // through noNetRetry.
        emptyView2.init(this, -1, R.mipmap.icon_default
                , R.string.empty_txt_data, 0, null, this);
        requestDoctor(doctorId);
    }

    /**
     * Decides from the field doctorBean, which callers set before calling. The banner changes only
     * when the doctor has joined: it is hidden for VIP members and shown otherwise. For a doctor
     * who has not joined, it keeps its current visibility.
     */
    public void updateVipStatus(DdDctorInfoBean doctorBean) {
        if (this.doctorBean.isJoinDc()) {
            if (this.doctorBean.isVipMember()) {
                cltVip.setVisibility(View.GONE);
            } else {
                cltVip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestDoctor(String doctorId) {
        // The load is started through EmptyView2, whose syncBack starts getDdData; noLogin does
        // nothing here, so this page loads without a logged-in user.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDdData(doctorId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @OnClick({R.id.title_back, R.id.img_follow, R.id.ll_jiucuo, R.id.img_right, R.id.tv_online, R.id.ll_techang_supplement, R.id.clt_vip})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.clt_vip:

                IntentUtil.startPayVipGhActivity(this, doctorBean, null);
                break;

            case R.id.title_back:
                finish();
                break;
            case R.id.ll_jiucuo:
                if (doctorBean != null) {
                    IntentUtil.startDdoctorHomeActivity(DDcotrInfoActivity.this, String.valueOf(doctorBean.getDoctorId()));
                }
                break;
            case R.id.img_follow:
                // Following needs a logged-in user; the return leaves the handler, and nothing
                // follows the switch anyway.
                if (UserVoUtil.getUserInfo() == null) {
                    LoginDialogUtil.showLoginDialog(DDcotrInfoActivity.this, "请登录后进行访问");
                    return;
                }
                if (doctorBean != null) {
                    String subscribe = doctorBean.getSubscribe();
                    // A null or "0" flag means the doctor is not followed, so a tap subscribes;
                    // "1" asks for confirmation before unfollowing; any other value does nothing.
                    if (TextUtils.equals("0", subscribe) || subscribe == null) {
                        subDoctor(doctorBean.getJoinId());
                    } else if (TextUtils.equals("1", subscribe)) {
                        showDialog(doctorBean.getJoinId());

                    }
                }
                break;
            case R.id.img_right:

                shareData();
                break;

            case R.id.tv_online:
                AddWxDialog addWxDialog = new AddWxDialog(this);
                addWxDialog.setmWxType(1);
                addWxDialog.show();
                break;
            case R.id.ll_techang_supplement:
                if (doctorBean != null) {
                    IntentUtil.startDoctorInfoChangerActivity(DDcotrInfoActivity.this, String.valueOf(doctorBean.getDoctorId()), doctorBean.getDoctorName());
                }
                break;
        }
    }

    /**
     * Needs doctorBean for the name, specialty and avatar, so nothing happens before the first
     * successful load; the link itself is built from the intent's doctorId.
     */
    private void shareData() {
        if (doctorBean == null) {
            return;
        }
        String content = doctorBean.getDoctorName() + "医生主页【点击挂号】";
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        if (doctorBean == null) return;
        shareDialog.setShareData(ShareLinkManager.ShareDdctorLink(doctorId), content, doctorBean.getGoodat(), doctorBean.getHeadImgUrl(), null);
        shareDialog.show();

    }

    /**
     * A successful reply with a result fills doctorBean and the adapter, draws the header and only
     * then marks the empty view as succeeded. A failed reply, or a transport error that passes its
     * throwable along, marks it failed and leaves the old data in place.
     */
    public void getDdData(String doctorId) {
        DoctorMoudle.ddDoctorInfo(doctorId, new OnHttpParseResponse<BaseResponse<DdDctorInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DdDctorInfoBean> response) {
                if (response.isSuccess()) {
                    doctorBean = response.getResult();
                    // A successful reply with no result returns early, after marking the empty
                    // view as failed.
                    if (doctorBean == null) {
                        emptyView2.responseEmptyView(false, null);
                        return;
                    }
                    if (!TextUtils.isEmpty(doctorBean.getDoctorName())) {
                        tvTitleCenter.setText(Html.fromHtml(doctorBean.getDoctorName() + "-预约挂号"));
                    }
                    // The adapter gets the doctor info, hospital join id, hospital name and doctor
                    // join id before setUiDate hands it the point list.
                    ddVisitAdapter.setDdDoctorInfo(response.getResult());
                    ddVisitAdapter.setHospitalJoinId(response.getResult().getJoinHospitalId());
                    ddVisitAdapter.setHospitalName(doctorBean.getHospitalName());
                    ddVisitAdapter.setDoctorId(doctorBean.getJoinId());
                    setUiDate(doctorBean);
                    emptyView2.responseEmptyView(true, null);
                } else {
                    emptyView2.responseEmptyView(false, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                emptyView2.responseEmptyView(false, throwable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Only ok() starts the unfollow request; closing the dialog another way changes nothing.
     */
    private void showDialog(String joindoctorId) {
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setTitle("提示").setMessage("是否取消关注当前医生？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                unSubDoctor(joindoctorId);
            }
        });
        doubleDialog.show();
    }

    /**
     * The flag and icon change only on server success; a server refusal shows its message, while a
     * transport error just hides progress without a message.
     */
    private void unSubDoctor(String doctorId) {
        showProgress();
        DoctorMoudle.unSubscribeDoctor(doctorId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    doctorBean.setSubscribe("0");
                    imgFollow.setImageResource(R.mipmap.btn_follow_n);
                } else {
                    ToastTools.showToast(DDcotrInfoActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
            }
        }, mCompositeDisposable);

    }

    /**
     * Mirrors unSubDoctor: the flag becomes "1" and the icon switches only once the server
     * confirms.
     */
    private void subDoctor(String doctorId) {
        showProgress();
        DoctorMoudle.subscribeDoctor(doctorId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    doctorBean.setSubscribe("1");
                    imgFollow.setImageResource(R.mipmap.btn_follow_p);
                } else {
                    ToastTools.showToast(DDcotrInfoActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }

    /**
     * Header texts join name and title, and hospital and department, with a space; a missing part
     * is printed as "null" by string concatenation.
     */
    private void setUiDate(DdDctorInfoBean doctorBean) {
        ImageLoaderUtil.getInstance().loadImage(this, doctorBean.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);
        tvDoctorName.setText(doctorBean.getDoctorName() + " " + doctorBean.getTitle());
        tvDcotorDeAd.setText(doctorBean.getHospitalName() + " " + doctorBean.getDeptName());
        // The follow icon is hidden when there is no join id, since following uses that id; its
        // image is still set below.
        if (TextUtils.isEmpty(doctorBean.getJoinId())) {
            imgFollow.setVisibility(View.GONE);
        }
        // Only "1" shows the followed icon; "0", null and any other value show the unfollowed one.
        if (TextUtils.equals("0", doctorBean.getSubscribe())) {
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        } else if (TextUtils.equals("1", doctorBean.getSubscribe())) {
            imgFollow.setImageResource(R.mipmap.btn_follow_p);
        } else {
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        }
        // An empty specialty shows "暂无" and reveals the supplement link that opens the info-change
        // page; otherwise the link stays hidden.
        if (TextUtils.isEmpty(doctorBean.getGoodat())) {
            tvTeChang.setText("暂无");
            llTechangSupplement.setVisibility(View.VISIBLE);
        } else {
            tvTeChang.setText(doctorBean.getGoodat());
            llTechangSupplement.setVisibility(View.GONE);
        }

        doctorBean.getDoctorId();
        updateVipStatus(doctorBean);

        // When no visit has a positive VIP price the banner is hidden, even if updateVipStatus
        // just showed it; otherwise the highest VIP price is shown followed by 元.
        DdDctorInfoBean.PointListBean.VisitListBean maxBean = findMaxDiscountVisit(doctorBean.getPointList());
        if (maxBean != null) {
            tvPrice.setText(StringUtil.priceDecimol(maxBean.getPriceVip().doubleValue()) + "元");
        }else {
            cltVip.setVisibility(View.GONE);
        }

        ddVisitAdapter.setList(doctorBean.getPointList());

    }

    /**
     * 从 List<DdDctorInfoBean.PointListBean> 里面找到 priceVip 最大的 VisitListBean，没有则返回 null
     *
     */
    public DdDctorInfoBean.PointListBean.VisitListBean findMaxDiscountVisit(List<DdDctorInfoBean.PointListBean> pointList) {
        // A null or empty list, or points whose visit lists are null or empty, add no candidates.
        if (pointList == null || pointList.isEmpty()) {
            return null;
        }

        DdDctorInfoBean.PointListBean.VisitListBean targetVisit = null;
        // Starting from zero with a strict greater-than means only positive prices can win and
        // ties keep the first visit found. Example: prices 20, 35 and 35 across two points return
        // the first 35 visit; prices that are all null or 0 return null.
        BigDecimal maxPriceVip = BigDecimal.ZERO;
        // 集合 → 元素 → 元素内部的集合 → 元素
        for (DdDctorInfoBean.PointListBean point : pointList) {
            List<DdDctorInfoBean.PointListBean.VisitListBean> visitList = point.getVisitList();
            if (visitList == null || visitList.isEmpty()) {
                continue;
            }
            for (DdDctorInfoBean.PointListBean.VisitListBean visit : visitList) {
                BigDecimal currentPriceVip = visit.getPriceVip();

                if (currentPriceVip != null && currentPriceVip.compareTo(maxPriceVip) > 0) {
                    maxPriceVip = currentPriceVip;
                    targetVisit = visit;
                }
            }
        }
        return targetVisit;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Only events with id 18 trigger a reload, and the annotation delivers them on the main
        // thread so the views can be updated directly.
        if (event.getFromID() == 18) {
            getDdData(doctorId);
        }
    }

    @Override
    public void noNetRetry() {
        // A retry repeats the whole load through the empty view instead of calling getDdData
        // directly.
        requestDoctor(doctorId);
    }
}

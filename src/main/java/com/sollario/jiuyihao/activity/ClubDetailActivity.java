/*
 * Displays a club's details, all built from one server response: a looping photo banner, an
 * introduction, membership conditions, fee rules, a list of club activities and a customer-service
 * phone number. initData creates the banner adapter, attaches it to the pager, then asks
 * EmptyView2 to run the request. The response is bound section by section, and any section whose
 * data is empty is hidden. Tapping the phone number requests the call permission, confirms in a
 * dialog and then places the call directly.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ClubActiviAdapter;
import com.sollario.jiuyihao.adapter.HomeBannerAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ClubInfoBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.loopViewPager.LoopViewPager;

/**
 * 俱乐部详情
 */
public class ClubDetailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.looviewpager)
    LoopViewPager loopViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.ll_instruction)
    LinearLayout llInstruction;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_condition_content)
    TextView tvConditionContent;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    @BindView(R.id.tv_pay_rule)
    TextView tvPayRule;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.ll_activi)
    LinearLayout llActivi;
    @BindView(R.id.tv_activi)
    TextView tvActiviTitle;
    @BindView(R.id.rl_activi)
    RecyclerView rlRecycleView;
    // 俱乐部ID
    private String clubId;
    private String clubType;

    /**
     * This permission is requested before dialing, because ACTION_CALL starts the call without a
     * dialer step.
     */
    private String[] permission = new String[]{Manifest.permission.CALL_PHONE};

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Created in initData with no data; its photos are filled in only when the club info arrives.
     */
    private HomeBannerAdapter mHomeBannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_detail;
    }

    @Override
    protected void initData() {
        // Both extras are read unchecked, and a missing club_name leaves the title blank.
        clubId = getIntent().getStringExtra("club_id");
        String clubName=getIntent().getStringExtra("club_name");
        tvTitleCenter.setText(clubName);
        // The empty view is initialised before requestDate, which relies on it to drive the
        // request and the loading, empty and error states.
        emptyView2.init(ClubDetailActivity.this, -1, R.mipmap.icon_default
                , R.string.empty_txt_data, 0, null, ClubDetailActivity.this);
        // The adapter must exist before iniBanner runs, because iniBanner hands it to the pager.
        mHomeBannerAdapter = new HomeBannerAdapter(null, ClubDetailActivity.this);
        iniBanner();
        requestDate(clubId);
    }

    /**
     * 填充简介
     *
     * @param bean
     */
    private void bindInstruction(ClubInfoBean bean) {
        // A null result binds nothing, leaving every section at its layout defaults.
        if (bean == null) {
            return;
        }

        // The club type name prefixes each section heading. For example, a type name "A" gives
        // "A入会申请条件" for the conditions and "A客服电话" for the phone line.
        String clubType = bean.getClubTypeName();

        // Each text section is hidden with GONE when its text is null or empty, since
        // TextUtils.isEmpty treats both the same.
        if (TextUtils.isEmpty(bean.getIntroduction())) {
            llInstruction.setVisibility(View.GONE);
        } else {
            String clubName=bean.getClubName();
            tvTitle.setText(clubName+"简介");
            tvContent.setText(bean.getIntroduction());
        }


        if (TextUtils.isEmpty(bean.getRegistInfo())) {
            llCondition.setVisibility(View.GONE);
        } else {
            tvCondition.setText(clubType + "入会申请条件");
            tvConditionContent.setText(bean.getRegistInfo());
        }

        if (TextUtils.isEmpty(bean.getFeeInfo())) {
            llPay.setVisibility(View.GONE);
        } else {
            tvPayRule.setText(clubType + "会员缴费规则");
            tvPayContent.setText(bean.getFeeInfo());
        }

        // The activity list is shown only when the news list is non-null and has at least one
        // entry.
        if (bean.getNewsList() == null || bean.getNewsList().size() <= 0) {
            llActivi.setVisibility(View.GONE);
        } else {
            // Nested scrolling is turned off so the list does not scroll on its own inside the
            // page.
            rlRecycleView.setNestedScrollingEnabled(false);
            rlRecycleView.setLayoutManager(new FullyLinearLayoutManager(ClubDetailActivity.this));
            ClubActiviAdapter clubActiviAdapter = new ClubActiviAdapter(bean.getNewsList());
            // The divider is inserted at index 0 of the list's decorations.
            rlRecycleView.addItemDecoration(new DividerItemDecoration(ClubDetailActivity.this), 0);
            rlRecycleView.setAdapter(clubActiviAdapter);
            tvActiviTitle.setText(clubType + "专属活动");
        }

        // The phone section has no empty check, so it is shown even when the number is empty.
        tvPhoneName.setText(clubType + "客服电话");
        tvPhoneNum.setText(bean.getClubPhoneNumber());


        //设置数据
        mHomeBannerAdapter.setData(bean.getPhotoList());
    }

    /**
     * 初始化轮播图
     */
    public void iniBanner() {
        // Auto-looping starts before the adapter is set, and the pager advances every 4000 ms.
        loopViewPager.startAutoLoop(4000L);
        loopViewPager.setAdapter(mHomeBannerAdapter);

    }

    /**
     * 请求数据
     *
     * @param club_id
     */
    private void requestDate(final String club_id) {
        // The fetch is issued only from the syncBack callback, so EmptyView2 decides when it runs;
        // the noLogin callback is left empty.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getClubInfo(club_id);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Retry clicks reported by the empty view are ignored, and no new fetch is issued from here.
     */
    @Override
    public void noNetRetry() {
    }

    /**
     * 获取俱乐部信息
     */
    private void getClubInfo(String clubId) {
        ClubMoudle.clubInfo(clubId, new OnHttpParseResponse<BaseResponse<ClubInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClubInfoBean> clubInfoBeanBaseResponse) {
                // When the server reports failure the data is not bound, but the empty view is
                // still told the request succeeded.
                if (clubInfoBeanBaseResponse.isSuccess()) {
                    bindInstruction(clubInfoBeanBaseResponse.getResult());
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // Transport errors pass the throwable to the empty view so it can show its error
                // state.
                emptyView2.responseEmptyView(false, throwable);
            }
        }, mCompositeDisposable);
    }

    @OnClick({R.id.title_back, R.id.tv_phone_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_phone_num:
                // The permission flow runs on every tap of the number. Once permission is granted,
                // the dialog uses whatever text the number view holds at that moment, and a
                // refusal does nothing.
                RxPremissionsHelper premissionsHelper = new RxPremissionsHelper(ClubDetailActivity.this, permission, new RxPremissionsHelper.RequstPermissionLisenner() {
                    @Override
                    public void granted() {
                        //允许拨打电话
                        showDiglog(tvPhoneNum.getText().toString());
                    }

                    @Override
                    public void refuse() {

                    }
                });
                premissionsHelper.setMessage("拨打电话");
                premissionsHelper.requstPermission(
                        getString(R.string.call_permission),
                        getString(R.string.call_permission_ins),
                        R.mipmap.icon_location);
                break;
            default:

        }
    }

    private void showDiglog(final String phoneNum) {
        DoubleDialog doubleDialog = new DoubleDialog(ClubDetailActivity.this);
        // Nothing is dialed unless the user confirms through ok.
        doubleDialog.setTitle("提示").setMessage("确定拨打电话：" + phoneNum + "吗？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                callPhone(phoneNum);
            }
        });
        doubleDialog.show();
    }

    /**
     * 拨打电话
     *
     * @param phone_num
     */
    public void callPhone(String phone_num) {
        // ACTION_CALL places the call at once. For example, a number "12345" becomes the URI
        // tel:12345.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone_num));
        startActivity(intent);
    }

}

/*
 * Shows a nationwide ranking of hospitals by department, with a department list on the left and
 * ranked hospitals on the right, plus a two-tab indicator that switches between two rankings.
 * initData calls requestDept, and getDept loads the departments through emptyView2. The first
 * department then becomes current, and requestHospital and getHospitalList fetch its hospitals.
 * That response fills four cached lists, two ranked and two nominated, and the adapter shows the
 * ranked list that seleteRanking picks. A tab tap swaps to the other cached list without any
 * request. Picking a department clears the caches and fetches again. Retry asks for departments
 * again if none are loaded, otherwise for hospitals of the current department.
 */
package com.sollario.jiuyihao.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalRanKingAdapter;
import com.sollario.jiuyihao.adapter.RankingDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.beans.HospitalRankListBean;
import com.sollario.jiuyihao.beans.SectionHospitalBean;
import com.sollario.jiuyihao.constants.Const;
import com.sollario.jiuyihao.dialog.RankingRuleDialog;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/*
 * 全国医院排行
 * */
public class HospitalRankingActivity extends BaseActivity implements RankingDeptAdapter.SeletedDeptCallBack, EmptyView2.NetRetryClickLisener {
    /**
     * Tab titles; tab index 0 maps to ranking 1 and index 1 to ranking 2 through seleteRanking =
     * index + 1.
     */
    private final static String[] CHANNELS = new String[]{"复旦榜单", "北大榜单"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.tv_classfiy_menu)
    RecyclerView tvClassfiyMenu;//科室
    @BindView(R.id.tv_classfiy_content)
    RecyclerView tvClassfiyContent;//医院内容
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These four lists are set only by getHospitalList and are cleared in place by Seleted, so a
     * tab tap between a department change and its response finds empty lists.
     */
    List<HospitalBean> TmHosList1;//第一个医院榜单的提名医院
    List<HospitalBean> BdHostList1;//第一个医院榜单
    List<HospitalBean> TmHostList2;//第二个提名医院
    List<HospitalBean> BdHostList2;//第二个医院榜单

    private RankingDeptAdapter mRankingDepAdapter;
    private HospitalRanKingAdapter mHospitalRankingAdapter;

    /**
     * Rebuilt by each successful getHospitalList from the ranked and nominated lists of the
     * ranking that seleteRanking names.
     */
    private List<SectionHospitalBean> SectionHospitalList;
    private RankingRuleDialog rankingRuleDialog;
    /**
     * One-based ranking choice: 1 is the first tab and 2 the second; the default of 1 matches the
     * first tab.
     */
    private int seleteRanking = 1;
    /**
     * The current department, set by getDept from the first loaded entry or by Seleted; noNetRetry
     * reads its id when departments are already loaded.
     */
    private BasicDataBean curentBasicBean;
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_ranking;
    }

    @Override
    protected void initData() {
        imgRight.setVisibility(View.VISIBLE);
        tvTitleCenter.setText("全国医院科室排行榜");
        initMagicIndicator();
        tvClassfiyMenu.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data and this activity as the selection callback, so a department tap
        // reaches Seleted.
        mRankingDepAdapter = new RankingDeptAdapter(null, this);
        tvClassfiyMenu.setAdapter(mRankingDepAdapter);
        tvClassfiyContent.setLayoutManager(new LinearLayoutManager(this));
        mHospitalRankingAdapter = new HospitalRanKingAdapter(null);
        tvClassfiyContent.setAdapter(mHospitalRankingAdapter);
        // mEmptyView is not declared here and covers the hospital list, while emptyView2 is used
        // around the department request.
        mEmptyView.init(this, DensityUtil.dip2px(this, 96f), R.mipmap.bg_empty_dept,
                R.string.empty_txt_hospital_ranking, 0, null, this);
        mHospitalRankingAdapter.setEmptyView(mEmptyView);
        emptyView2.init(this, DensityUtil.dip2px(this, 96f), R.mipmap.bg_empty_dept,
                R.string.empty_txt_hospital_ranking, 0, null, this);
        // Only departments are requested here; the hospital request waits until a department is
        // known.
        requestDept();
    }

    private void requestDept() {
        // The actual request runs from syncBack; noLogin is left empty, so that path does nothing.
        emptyView2.requestEmptyView(false, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDept();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void requestHospital(final String deptId) {
        // deptId is final so the anonymous callback can capture it for getHospitalList.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospitalList(deptId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the two titles divide the indicator's width between them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(GlobalTools.dip2px(HospitalRankingActivity.this, 12));
                clipPagerTitleView.setTextColor(Color.WHITE);
                clipPagerTitleView.setClipColor(Color.parseColor("#19a3e3"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is updated directly rather than through viewPager. No
                        // request is made; the adapter switches to the tapped ranking's cached
                        // list and the empty view is re-evaluated from it.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        // Keeping seleteRanking in step with the tab means a later getHospitalList
                        // shows the same ranking the user picked.
                        seleteRanking = index + 1;
                        mHospitalRankingAdapter.setList(index == 0 ? BdHostList1 : BdHostList2);
                            mEmptyView.responseEmptyView(mHospitalRankingAdapter.getData().size() > 0, null);

                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A pill inset by one border width: if navigator_height1 resolves to 30px and 1dp
                // is 3px, the line is 24px high, the radius is 12px and the y offset is 3px.
                float navigatorHeight = context.getResources().getDimension(R.dimen.navigator_height1);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Page changes on viewPager drive the indicator; tab taps above bypass viewPager and set
        // the indicator directly.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.tv_rank_ruls, R.id.img_right, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rank_ruls:
                showRulesDialog();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.img_right:
                shareData();
                break;
        }
    }

    /**
     * The dialog is created once and reused, but its share data is set again before each show.
     */
    private void shareData() {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setShareData(
                Const.SHARE_RANKING_DEPT
                , "医院专科排行榜"
                , getResources().getString(R.string.share_description)
                , ""
                , null
        );
        shareDialog.show();
    }

    /*
     * 科室下的医院排行列表
     * */
    public void getHospitalList(String mDeptID) {
        HospitalMoudle.getHospitalList(mDeptID, new OnHttpParseResponse<BaseResponse<HospitalRankListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalRankListBean> response) {
                // hideProgress is called only on the success path; the error path goes straight to
                // the empty view.
                hideProgress();
                // When isSuccess is false, the cached lists and the adapter keep their previous
                // contents.
                if (response.isSuccess()) {
                    HospitalRankListBean result = response.getResult();
                    TmHosList1 = result.getTmHospList1();
                    TmHostList2 = result.getTmHospList2();
                    BdHostList1 = result.getBdHospList1();
                    BdHostList2 = result.getBdHospList2();
                    if (seleteRanking == 1) {
                        SectionHospitalList = converSectionDate(BdHostList1, TmHosList1);
                    } else if (seleteRanking == 2) {
                        SectionHospitalList = converSectionDate(BdHostList2, TmHostList2);
                    }
                    // Any value other than 2 shows the first ranking, matching the default of 1.
                    mHospitalRankingAdapter.replaceData(seleteRanking == 2 ? BdHostList2 : BdHostList1);
                }
                // Runs whether or not isSuccess held, so the empty view reflects whatever rows the
                // adapter now has.
                mEmptyView.responseEmptyView(mHospitalRankingAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The error is passed with the current row state, so rows that are already shown
                // still count as data.
                mEmptyView.responseEmptyView(mHospitalRankingAdapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /*
     * 区分医院榜单和提名医院
     * */
    public List<SectionHospitalBean> converSectionDate(List<HospitalBean> mData, List<HospitalBean> mData1) {
        // Example: three ranked and two nominated hospitals give seven items: header 榜单医院, the
        // three ranked, header 提名医院, the two nominated. A null or empty list adds neither its
        // header nor rows, and two empty inputs return an empty list.
        List<SectionHospitalBean> list = new ArrayList<>();
        if (null != mData && mData.size() > 0) {
            list.add(new SectionHospitalBean(true, "榜单医院"));
            for (int i = 0; i < mData.size(); i++)
                list.add(new SectionHospitalBean(mData.get(i)));
        }
        if (null != mData1 && mData1.size() > 0) {
            list.add(new SectionHospitalBean(true, "提名医院"));
            for (int i = 0; i < mData1.size(); i++)
                list.add(new SectionHospitalBean(mData1.get(i)));
        }
        return list;
    }

    /*
     * 科室列表
     * */
    public void getDept() {
        // "odDept" is the base-data key this request passes for the department list.
        HospitalMoudle.baseDataGet("odDept", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
                if (response.isSuccess()) {
                    List<BasicDataBean> result = response.getResult();
                    mRankingDepAdapter.replaceData(result);
                    // A null, empty, or null-first result leaves curentBasicBean unchanged and
                    // starts no hospital request.
                    if (result != null && !result.isEmpty() && result.get(0) != null) {
                        curentBasicBean = result.get(0);
                        requestHospital(result.get(0).getId());
                    }
                }
                // Runs after both success and failure flags, using whatever rows replaceData left
                // in the adapter.
                emptyView2.responseEmptyView(mRankingDepAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(mRankingDepAdapter.getData().size() > 0, responeThrowable);

            }
        }, mCompositeDisposable);
    }

    /**
     * The dialog is built on first use and the same instance is shown again after that.
     */
    public void showRulesDialog() {
        if (rankingRuleDialog == null) {
            rankingRuleDialog = new RankingRuleDialog(HospitalRankingActivity.this);
            rankingRuleDialog.show();
        } else {
            rankingRuleDialog.show();
        }

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void Seleted(BasicDataBean mData) {
        // Clearing the adapter's backing list in place requires the notifyDataSetChanged below.
        // Clearing the four caches stops a tab tap from showing the previous department's
        // hospitals before the new response arrives.
        curentBasicBean = mData;
        mHospitalRankingAdapter.getData().clear();
        if (BdHostList1 != null) BdHostList1.clear();
        if (TmHosList1 != null) TmHosList1.clear();
        if (BdHostList2 != null) BdHostList2.clear();
        if (TmHostList2 != null) TmHostList2.clear();
        mHospitalRankingAdapter.notifyDataSetChanged();
        requestHospital(mData.getId());
    }

    @Override
    public void noNetRetry() {
        // An empty department list means the department request itself failed, so that request is
        // repeated first.
        if (mRankingDepAdapter.getData().isEmpty()) {
            requestDept();
        } else {
            requestHospital(curentBasicBean.getId());
        }
    }
}

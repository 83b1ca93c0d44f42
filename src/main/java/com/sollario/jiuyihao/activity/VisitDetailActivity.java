/*
 * Shows a hospital's clinic schedule for one visit type, one weekday at a time. initData builds a
 * fixed legend of doctor titles, wires up the list, and then checks today's weekday button.
 * Because the RadioGroup listener is attached first, that check fires onCheckedChanged, which
 * clears the list, records the day in weekId and asks firstRequest to load. The load runs in
 * getData once mEmptyView calls back, and coverData flattens departments and their time slots into
 * header and child rows. weekId is shared state: responses for any other day are dropped, and
 * noNetRetry reloads the day it names.
 */
package com.sollario.jiuyihao.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.VisitDetailAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.SectionVisitBean;
import com.sollario.jiuyihao.beans.VisitDetailBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.DeviceInfoUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：出诊详情
 */
public class VisitDetailActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener,
        SideIndexBar.OnIndexTouchedChangedListener,
        EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rg_week)
    RadioGroup rgWeek;
    @BindView(R.id.hs_scroll)
    LinearLayout hsScroll;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar cpSideIndexBar;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    /**
     * Today's weekday number from DateUtil, used only to pick the initially checked button;
     * selecting another day does not change it.
     */
    private int weekIndex;
    private VisitDetailAdapter visitDetailAdapter;
    /**
     * Hospital and visit type ids read from the intent extras; both are sent unchanged with every
     * schedule request.
     */
    private String hospitalId;
    private String visitTypeId;
    /**
     * Day whose schedule is currently wanted, set on each radio change before the request starts;
     * responses carrying a different day are discarded, and noNetRetry reloads this day.
     */
    private int weekId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    @Override
    protected void initData() {
        setScrollView();
        // The same layout manager instance is handed to both the adapter and the RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(VisitDetailActivity.this);

        visitDetailAdapter = new VisitDetailAdapter(null);
        visitDetailAdapter.setmLayoutManager(mLayoutManager);
        visitDetailAdapter.setCompositeDisposable(mCompositeDisposable);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(visitDetailAdapter);

        // getStringExtra returns null for an absent extra, and that null is still passed along to
        // each request.
        hospitalId = getIntent().getStringExtra("hosipitalId");
        visitTypeId = getIntent().getStringExtra("visit_type");
        String visitName = getIntent().getStringExtra("visit_name");
        tvTitleCenter.setText(visitName);
        // The month label uses the current month from DateUtil, not the selected day.
        tvMonth.setText(DateUtil.getCurrentMonth() + "月出诊");

        weekIndex = DateUtil.getWeek(DateUtil.getCurrentDate());
        // The listener must be attached before setCheckId, since RadioGroup.check notifies it and
        // that callback is what starts the first load; reversing these lines would leave the list
        // empty until the user taps a day.
        rgWeek.setOnCheckedChangeListener(VisitDetailActivity.this);
        setCheckId(weekIndex);

        cpSideIndexBar.setOverlayTextView(cpOverlay);//设置中间显示的TextView
        // The side bar gets the navigation bar height only on devices that report having one.
        if (DeviceInfoUtil.checkDeviceHasNavigationBar(this)){
            cpSideIndexBar.setNavigationBarHeight(DeviceInfoUtil.getNavigationBarHeight(this));
        }
        cpSideIndexBar.setOnIndexChangedListener(this);

        // This activity is passed as the last argument, the retry listener whose noNetRetry
        // reloads the selected day; the empty view is then attached to the adapter.
        mEmptyView.init(this,-1, R.mipmap.bg_empty_clinc,R.string.empty_txt_cilic,0,null,this);
        visitDetailAdapter.setEmptyView(mEmptyView);
    }
    /**
     * Does not fetch directly: getData runs only when mEmptyView invokes syncBack, and the noLogin
     * callback does nothing.
     */
    private void firstRequest(final String hos, final String type, final String weekIndex){
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(hos,type,weekIndex);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * 设置当前选中哪个星期的点击事件
     */
    public void setCheckId(int dayId) {
        // Maps day numbers 1 to 7 onto rb_1 to rb_7; any other value checks nothing, so no request
        // starts. Checking a button that is already checked does not notify the listener.
        switch (dayId) {
            case 1:
                rgWeek.check(R.id.rb_1);
                break;
            case 2:
                rgWeek.check(R.id.rb_2);
                break;
            case 3:
                rgWeek.check(R.id.rb_3);
                break;
            case 4:
                rgWeek.check(R.id.rb_4);
                break;
            case 5:
                rgWeek.check(R.id.rb_5);
                break;
            case 6:
                rgWeek.check(R.id.rb_6);
                break;
            case 7:
                rgWeek.check(R.id.rb_7);
                break;
            default:
                break;
        }
    }

    /**
     * 动态添加HorizontalScrollView子布局
     */
    public void setScrollView() {
        // Adds six legend chips, each a one-character badge with its own background shape next to
        // a title. Calling this again would append another six, so it runs once, from initData.
        for (int i = 0; i < 6; i++) {
            String text = null;
            String professionTitle = null;
            int color = -1;
            switch (i) {
                case 0:
                    text = "主";
                    color = R.drawable.shape_r3_ff625a;
                    professionTitle = "主任医生/研究员";
                    break;
                case 1:
                    text = "副";
                    color = R.drawable.shape_r3_438add;
                    professionTitle = "副主任医生/副研究员";
                    break;
                case 2:
                    text = "治";
                    color = R.drawable.shape_r3_fe8850;
                    professionTitle = "主治医师";
                    break;
                case 3:
                    text = "知";
                    color = R.drawable.shape_r3_ff625a;
                    professionTitle = "知名专家";
                    break;
                case 4:
                    text = "院";
                    color = R.drawable.shape_r3_3fc1fd;
                    professionTitle = "住院医师";
                    break;
                case 5:
                    text = "团";
                    color = R.drawable.shape_r3_ffc04e;
                    professionTitle = "住院团队/专家联合会诊";
                    break;
            }
            // Each chip is inflated without a parent and then added to hsScroll in order.
            View v = LayoutInflater.from(this).inflate(R.layout.item_doctor_name, null);
            TextView tv_doctor_lv = (TextView) v.findViewById(R.id.tv_doctor_lv);
            TextView tv_doctor_name = (TextView) v.findViewById(R.id.tv_doctor_name);
            tv_doctor_lv.setText(text);
            tv_doctor_name.setText(professionTitle);
            tv_doctor_lv.setBackgroundResource(color);

            hsScroll.addView(v);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This local shadows the field of the same name, so the field keeps today's day while the
        // selected day goes to weekId. An unmatched id leaves it at 0.
        int weekIndex = 0;
        switch (checkedId) {
            case R.id.rb_1:
                weekIndex = 1;
                break;
            case R.id.rb_2:
                weekIndex = 2;
                break;
            case R.id.rb_3:
                weekIndex = 3;
                break;
            case R.id.rb_4:
                weekIndex = 4;
                break;
            case R.id.rb_5:
                weekIndex = 5;
                break;
            case R.id.rb_6:
                weekIndex = 6;
                break;
            case R.id.rb_7:
                weekIndex = 7;
                break;
        }
        weekId = weekIndex;
        // Old rows are removed before the request, so the previous day's schedule is not shown
        // while the new one loads and the empty view's size check reflects only the new day.
        visitDetailAdapter.getData().clear();
        visitDetailAdapter.notifyDataSetChanged();
        firstRequest(hospitalId, visitTypeId, String.valueOf(weekIndex));
    }

    /**
     * 获取出诊信息
     */
    private void getData(String hos, String type, final String weekIndex) {
        // weekIndex is captured as the string that was sent, so the callbacks can compare it with
        // weekId when the reply arrives.
        HospitalMoudle.getHospitalVisiList(hos, type, weekIndex, new OnHttpParseResponse<BaseResponse<List<VisitDetailBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VisitDetailBean>> response) {
                // A response for a day that is no longer selected is ignored.
                if (!weekIndex.equals(String.valueOf(weekId))) {
                    return;
                }
                // On success the flattened rows replace the adapter data; otherwise the server
                // message is toasted and the existing rows are kept.
                if (response.isSuccess()) {
                    List<VisitDetailBean> dataList = response.getResult();
                    List<SectionVisitBean> coverList = coverData(dataList);
                    visitDetailAdapter.replaceData(coverList);
                } else {
                    ToastTools.showLongToast(VisitDetailActivity.this, response.getMessage());
                }
                // The empty view is told whether any rows remain.
                mEmptyView.responseEmptyView(visitDetailAdapter.getData().size()>0,null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // weekId changes before each new request. With Tuesday selected (weekId 2) and
                // then Wednesday (3), a late Tuesday error carries "2" and is dropped instead of
                // altering Wednesday's empty view.
                if (!weekIndex.equals(String.valueOf(weekId))) {
                    return;
                }
                mEmptyView.responseEmptyView(visitDetailAdapter.getData().size()>0,responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Flattens the response into one header row per department, holding its name and pyFirstName,
     * followed by one child row per timeList entry. For example, department A with two slots and
     * department B with none yield four rows: the A header, two A slots, and the B header.
     */
    private List<SectionVisitBean> coverData(List<VisitDetailBean> dataList) {
        List<SectionVisitBean> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            VisitDetailBean visitDetailBean = dataList.get(i);
            SectionVisitBean visitSection = new SectionVisitBean(true, visitDetailBean.getDeptName());
            visitSection.setPyFirstName(visitDetailBean.getPyFirstName());
            list.add(visitSection);
            for (int j = 0; j < visitDetailBean.getTimeList().size(); j++) {
                SectionVisitBean visitChild = new SectionVisitBean(false, visitDetailBean.getTimeList().get(j));
                list.add(visitChild);
            }
        }
        return list;
    }

    @Override
    public void onIndexChanged(String index, int flag) {

        // Passes the touched index straight to the adapter; flag is not used.
        visitDetailAdapter.scrollToSection(index);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void noNetRetry() {

        // Retries with weekId, the day currently selected, not today's day.
        firstRequest(hospitalId,visitTypeId,String.valueOf(weekId));
    }
}

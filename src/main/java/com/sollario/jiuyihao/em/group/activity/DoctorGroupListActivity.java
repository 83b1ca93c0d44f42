/*
 * Shows one doctor's profile header above a paged list of that doctor's groups, for the id passed
 * in the docId extra. The base list class calls getData with a page number. requestCity routes
 * that page through EmptyView2's request gate and, once the gate calls back, stores the page and
 * fetches it with getDoctorList. Each successful response refreshes the header, passes the groups
 * to setData and updates the empty or error view. Tapping a group hands it to JoinGroupHelper with
 * the app-wide join method. Requests share one CompositeDisposable, which is cleared in onDestroy.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.DoctorSaneerBean;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.em.base.BaseListActivity;
import com.sollario.jiuyihao.em.group.adapter.DoctorGroupListAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.JoinGroupHelper;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class DoctorGroupListActivity extends BaseListActivity implements EmptyView2.NetRetryClickLisener{
    /**
     * Header views assigned in generateHeaderView. setUiDate writes to them, so the header must
     * exist before the first response.
     */
    ImageView ivAvatar;
    TextView tvNameTitle;
    TextView tvGoot;
    TextView hosDeptName;

    private String doctorId;
    /**
     * A page with fewer groups than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page of the most recent request, read back inside the response so setData receives that page
     * number.
     */
    private int pageNo;
    private GroupChatBean groupChatBean;
    private final CompositeDisposable doctorDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_list;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        doctorId = getIntent().getStringExtra("docId");
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The clicked item is cast to GroupChatBean, and its gid and doctor id go to the
                // helper together with the bean itself.
                groupChatBean = (GroupChatBean) mAdapter.getItem(i);
                JoinGroupHelper.getInstance().getClinicDetail(DoctorGroupListActivity.this,groupChatBean,null,groupChatBean.getGid(),groupChatBean.getDoctorId(),App.getInstance().joinMethod);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new DoctorGroupListAdapter();
    }

    @Override
    protected View generateHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_doctor_gourp, null);
        ivAvatar = headerView.findViewById(R.id.img_avatar);
        tvNameTitle = headerView.findViewById(R.id.img_name);
        hosDeptName = headerView.findViewById(R.id.hospital_name);
        tvGoot = headerView.findViewById(R.id.tv_goot);
        return headerView;
    }

    @Override
    protected void getData(int pos) {
        requestCity(pos);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The empty state uses the department placeholder image and text, with this activity as
        // the retry listener.
        emptyView2.init(this, DensityUtil.dip2px(this, -1.0F), R.mipmap.bg_empty_dept, R.string.empty_txt_dept, 0, null, this);
        // Pages count from 0, matching the reload in noNetRetry.
        setFistPage(0);
    }

    private void getDoctorList(String doctorId, int pageNo) {
        GroupChatMoudle.dpGuDotor(doctorId, pageNo, new OnHttpParseResponse<BaseResponse<DoctorSaneerBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorSaneerBean> baseResponse) {
                // A response with a failure flag changes nothing, not even the empty view.
                if (baseResponse.isSuccess()) {
                    DoctorSaneerBean doctorSaneerBean = baseResponse.getResult();
                    if (doctorSaneerBean != null) {
                        setUiDate(doctorSaneerBean);
                        List<GroupChatBean> groupChatBeans = doctorSaneerBean.getGroupList();
                        // The last-page flag is true only for a non-null list shorter than
                        // PAGE_SIZE. For example, 20 groups means more may follow, while 7 ends
                        // paging. A null list gives false.
                        setData(groupChatBeans, DoctorGroupListActivity.this.pageNo, groupChatBeans != null && groupChatBeans.size() < PAGE_SIZE);
                    }
                    // Tells EmptyView2 whether the adapter now holds rows, with no error, so it
                    // can choose between the list and the empty state.
                    emptyView2.responseEmptyView(mAdapter.getData().size() > 0, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(mAdapter.getData().size() > 0, responeThrowable);
            }
        }, doctorDisposable);
    }

    /**
     * The title reads <name>个人主页. A missing goodat value leaves just the 擅长： label.
     */
    private void setUiDate(DoctorSaneerBean doctorSaneerBean) {
        setTitle(doctorSaneerBean.getDoctorName() + "个人主页");
        ImageLoaderUtil.getInstance().loadImage(this, doctorSaneerBean.getHeadImgUrl(), ivAvatar);
        tvNameTitle.setText(doctorSaneerBean.getDoctorName() + " " + doctorSaneerBean.getTitle());
        hosDeptName.setText(doctorSaneerBean.getHospitalName() + " " + doctorSaneerBean.getDeptName());
        String goodAt = "擅长：" + (TextUtils.isEmpty(doctorSaneerBean.getGoodat()) ? "" : doctorSaneerBean.getGoodat());
        tvGoot.setText(goodAt);
    }

    /**
     * True until the first request passes the EmptyView2 gate, and given to requestEmptyView so
     * the first load can be told apart.
     */
    private boolean isFirst = true;

    private void requestCity(int page) {
        emptyView2.requestEmptyView(isFirst, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                isFirst = false;
                // pageNo changes only when the gate lets the request through.
                pageNo = page;
                getDoctorList(doctorId, pageNo);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @Override
    public void noNetRetry() {
        resetPage();
        this.requestCity(0);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any pending request, so its callback cannot touch views after the
        // activity is gone.
        doctorDisposable.clear();
        super.onDestroy();
    }

    /**
     * Stays null until the binding class assigns it.
     */
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;
}

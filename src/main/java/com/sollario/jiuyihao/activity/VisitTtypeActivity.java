/*
 * Lists the visit types offered by one hospital, whose id comes from the intent. initData sets up
 * the list and the empty view and starts a single load; firstRequest leaves the fetch to
 * mEmptyView, which calls getData back. On success each item is stamped with the hospital id and
 * given one of eight background selectors by position before the list is replaced. noNetRetry
 * repeats the load for the same hospital.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.VisitTypeAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.VisitBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：出诊类型
 */
public class VisitTtypeActivity extends BaseActivity implements  EmptyView2.NetRetryClickLisener {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private VisitTypeAdapter mVisitTypeAdapter;
    /**
     * Hospital id from the hosipitalId extra; it is used for every request and copied onto each
     * returned item.
     */
    private String mHospitalId;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_type;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("出诊类型");
        mHospitalId = getIntent().getStringExtra("hosipitalId");
        mVisitTypeAdapter = new VisitTypeAdapter(null);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mVisitTypeAdapter);
        mEmptyView.init(this,-1, R.mipmap.icon_default,R.string.empty_txt_data,0,null,this);
        mVisitTypeAdapter.setEmptyView(mEmptyView);
        // Loading happens once here; nothing reloads the list on resume, only noNetRetry.
        firstRequest(mHospitalId);
    }
    /**
     * The request starts only when mEmptyView invokes syncBack; noLogin is ignored.
     */
    private void firstRequest( final String mHospitalId){
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(mHospitalId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    public void getData(final String mHospitalId) {
        HospitalMoudle.getHospitalVisiType(mHospitalId, new OnHttpParseResponse<BaseResponse<List<VisitBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VisitBean>> response) {
                if (response.isSuccess()) {
                    // A null result is treated as an empty list.
                    for (int i = 0; response.getResult() != null && i < response.getResult().size(); i++) {
                        VisitBean visitBean = response.getResult().get(i);
                        // Each item carries the hospital id it was fetched for, taken from the
                        // captured parameter rather than the field.
                        visitBean.setHospitalId(mHospitalId);
                        // Backgrounds cycle through eight selectors by position. For i = 9, (9 +
                        // 8) % 8 is 1, giving selector_press_color2, so items 1 and 9 look alike.
                        switch ((i + 8) % 8) {
                            case 0:
                                visitBean.setBackGround(R.drawable.selector_press_color1);
                                break;
                            case 1:
                                visitBean.setBackGround(R.drawable.selector_press_color2);
                                break;
                            case 2:
                                visitBean.setBackGround(R.drawable.selector_press_color3);
                                break;
                            case 3:
                                visitBean.setBackGround(R.drawable.selector_press_color4);
                                break;
                            case 4:
                                visitBean.setBackGround(R.drawable.selector_press_color5);
                                break;
                            case 5:
                                visitBean.setBackGround(R.drawable.selector_press_color6);
                                break;
                            case 6:
                                visitBean.setBackGround(R.drawable.selector_press_color7);
                                break;
                            case 7:
                                visitBean.setBackGround(R.drawable.selector_press_color8);
                                break;
                            default:
                                break;
                        }
                    }
                    // The adapter data is replaced even when the result is empty, which clears
                    // earlier rows.
                    mVisitTypeAdapter.replaceData(response.getResult() != null ? response.getResult() : new ArrayList<VisitBean>());
                } else {
                    // A failed result only shows a short toast and keeps whatever rows the adapter
                    // held.
                    ToastTools.showToast(VisitTtypeActivity.this, response.getMessage());
                }
                // The empty view is told whether any rows are present after the update.
                mEmptyView.responseEmptyView(mVisitTypeAdapter.getData().size()>0,null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                // On a transport error the rows are left untouched and the error is passed on to
                // the empty view.
                mEmptyView.responseEmptyView(mVisitTypeAdapter.getData().size()>0,responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void noNetRetry() {

        firstRequest(mHospitalId);
    }
}

/*
 * Shows the logged-in user's avatar, nickname and phone above a list of health records from the
 * server, with a button to add a record. initData binds the user data and sets up the list and the
 * empty view once. onResume reloads the records every time the screen comes to the front, so the
 * list is fetched again after returning from the edit screen. Loading goes through the empty view:
 * firstRequest asks it to start, its syncBack runs getData, and getData reports back whether the
 * list has rows.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HealthListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.HealthBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.FooterLoaderMoreView;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * 健康档案
 */
public class HealthyArchivesActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private HealthListAdapter healthAdapter;


    @Override
    protected void initData() {
        bindUserData();
        tvTitleCenter.setText("健康档案");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        healthAdapter = new HealthListAdapter(null);
        // emptyRootView is inherited, not declared here. As the adapter's empty view, it is shown
        // in place of rows when the list has none.
        healthAdapter.setEmptyView(emptyRootView);
        // Only the load-more footer view is set here; no load-more listener is registered in this
        // class.
        healthAdapter.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 0);
        mRecyclerView.setAdapter(healthAdapter);
        mEmptyView.init(this, -1, R.mipmap.bg_empty_da, R.string.empty_txt_da, 0, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in initData, means the first fetch happens on the first onResume, and
        // every later resume fetches again.
        firstRequest();
    }

    private void bindUserData() {
        UserVo userInfo = UserVoUtil.getUserInfo();
        String phoneNumber = userInfo.getPhoneNumber();
        ImageLoaderUtil.getInstance().loadImage(this, userInfo.getHeadimgurl(), imgHeader, R.mipmap.icon_default);
        tvName.setText(userInfo.getNickname());
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The phone is formatted through StringUtil.RegexPhone and set only when it is
            // non-empty. Otherwise the layout's text stays.
            tvPhone.setText(StringUtil.RegexPhone(phoneNumber));
        }
    }


    private void firstRequest() {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {

            @Override
            public void syncBack() {
                getData();
            }

            @Override
            public void noLogin() {

            }
        });
    }


    private void getData() {
        ClubMoudle.recordList(new OnHttpParseResponse<BaseResponse<List<HealthBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HealthBean>> response) {
                if (response.isSuccess()) {
                    // replaceData swaps out the whole list, so repeated loads on each resume
                    // replace the rows instead of adding to them.
                    healthAdapter.replaceData(response.getResult());
                    if (response.getResult() != null && response.getResult().size() > 0) {
                        // When at least one record exists, the header phone is replaced by the
                        // first record's phone, without the RegexPhone formatting used in
                        // bindUserData.
                        tvPhone.setText(response.getResult().get(0).getPhoneNumber());
                    }
                }
                // A result that is not successful leaves the previous rows in place. The empty
                // view then decides its state from whatever rows remain.
                mEmptyView.responseEmptyView(healthAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable errorResponse) {
                mEmptyView.responseEmptyView(healthAdapter.getData().size() > 0, errorResponse);

            }
        }, mCompositeDisposable);
    }


    @OnClick({R.id.title_back, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_add:
                // Opens the edit screen in "add_healthy" mode with no record. When the user comes
                // back, onResume reloads the list.
                IntentUtil.startEditHealthyActivity(this, "add_healthy", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void noNetRetry() {
        // The rows are cleared first, so if the retry also fails the empty view sees size 0 and
        // shows its error state instead of old rows.
        healthAdapter.getData().clear();
        healthAdapter.notifyDataSetChanged();
        firstRequest();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_archives;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}

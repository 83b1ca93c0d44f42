/*
 * Loads the city list for the given key from the server behind EmptyView2. It marks the city whose
 * id matches the one passed in, sorts the list and scrolls to the mark. EmptyView2 drives the
 * request: firstRequest asks it to start, its syncBack callback fetches, and responseEmptyView
 * reports whether any rows exist. A retry tap goes back through firstRequest.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SelectedCityAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.PinyinComparator;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a city from the master-data list named by the "city" extra ("maCity", "clinicCity"),
 * ordered by pinyin section. The previous choice ("city_current") is marked. A tap returns the
 * city under "city_current" to the caller, which started this screen with request code 200.
 */
public class CityListActivity extends BaseActivity implements SelectedCityAdapter.InnerListener, EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private SelectedCityAdapter cityAdapter;
    /**
     * The previous pick from the intent; if it is null, no row is marked or scrolled to.
     */
    private BasicDataBean currentBasic;
    /**
     * The master-data key passed to baseDataGet.
     */
    private String key;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        currentBasic = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        key = getIntent().getStringExtra("city");
        tvTitleCenter.setText("选择城市");

        mEmptyView.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // Starts with no data; getCityList fills it through setList.
        cityAdapter = new SelectedCityAdapter(null);
        cityAdapter.setInnerListener(this);
        cityAdapter.setEmptyView(emptyRootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter and the RecyclerView share one layout manager.
        cityAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(cityAdapter);
        firstRequest();
    }

    private void firstRequest() {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getCityList();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getCityList() {
        HospitalMoudle.baseDataGet(key, new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
                if (response.isSuccess()) {
                    // A null result becomes an empty list, so the empty view shows instead.
                    List<BasicDataBean> cities = response.getResult() == null
                            ? new ArrayList<>() : response.getResult();
                    for (BasicDataBean bean : cities) {
                        // Matching is by id, so the passed object need not be the same instance;
                        // for example, a currentBasic with id "12" marks the row whose id is "12".
                        bean.setSelected(currentBasic != null
                                && TextUtils.equals(bean.getId(), currentBasic.getId()));
                    }
                    sortBySection(cities);
                    cityAdapter.setList(cities);
                    // The scroll runs after sorting, because the sort changes the marked row's
                    // position.
                    if (currentBasic != null) {
                        for (int i = 0; i < cities.size(); i++) {
                            if (cities.get(i).isSelected()) {
                                mRecyclerView.scrollToPosition(i);
                                break;
                            }
                        }
                    }
                } else {
                    ToastTools.showToast(CityListActivity.this, response.getMessage());
                }
                // Also runs after a refused response; if earlier rows are still in the adapter,
                // they stay on screen.
                mEmptyView.responseEmptyView(cityAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A network error keeps any rows already shown; with none, the empty view shows
                // the error and its retry.
                mEmptyView.responseEmptyView(cityAdapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Pinyin order by section; cities without a section (which the comparator cannot read) go
     * last.
     */
    private void sortBySection(List<BasicDataBean> cities) {
        PinyinComparator pinyinComparator = new PinyinComparator();
        Collections.sort(cities, (a, b) -> {
            boolean noA = TextUtils.isEmpty(a.getSection());
            boolean noB = TextUtils.isEmpty(b.getSection());
            if (noA || noB) {
                // Two cities without a section compare equal. If a has none and b has one, the
                // result is 1, so a goes after b.
                return noA == noB ? 0 : (noA ? 1 : -1);
            }
            return pinyinComparator.compare(a, b);
        });
    }

    @Override
    public void dismiss(int pos, BasicDataBean basicDataBean) {
        Intent intent = new Intent();
        intent.putExtra("city_current", basicDataBean);
        // The result code is 200, not RESULT_OK.
        setResult(200, intent);
        finish();
    }

    @Override
    public void noNetRetry() {
        firstRequest();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}

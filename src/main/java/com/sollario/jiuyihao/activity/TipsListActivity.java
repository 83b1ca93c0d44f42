/*
 * Loads the hospital tips for a city and hospital id taken from the intent, shows each tip as a
 * top-level expandable node, then scrolls to and expands the tip whose title equals the "position"
 * extra. initData sets up the list and calls getTipsList. On success, converDate builds the nodes,
 * searchPosition picks the target index, and the layout manager and adapter act on that index.
 */
package com.sollario.jiuyihao.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.TipsExpandableItemAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.TipsLevelItem;
import com.sollario.jiuyihao.beans.TipsListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.CenterLayoutManager;
import com.sollario.jiuyihao.weight.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TipsListActivity extends BaseActivity {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private TipsExpandableItemAdapter adapter;

    private CenterLayoutManager centerLayoutManager;

    /**
     * Title to jump to. searchPosition calls equals on it, so it must be non-null whenever the
     * result has items.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tips_list;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("就医小提示");
        tvTitleCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String hosipitalId = getIntent().getStringExtra("hosipitalId");
        String city = getIntent().getStringExtra("city");
        content = getIntent().getStringExtra("position");

        centerLayoutManager = new CenterLayoutManager(this);

        rvList.setLayoutManager(centerLayoutManager);
        // The divider is inserted at index 0 of the decoration list.
        rvList.addItemDecoration(new DividerItemDecoration(this), 0);

        adapter = new TipsExpandableItemAdapter(null);
        rvList.setAdapter(adapter);
        getTipsList(city, hosipitalId);
    }

    private void getTipsList(String city, String hosipitalId) {
        HospitalMoudle.getHospitalTips(city, hosipitalId, new OnHttpParseResponse<BaseResponse<List<TipsListBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<TipsListBean>> entity) {
                if (entity.isSuccess()) {
                    List<TipsListBean> list = entity.getResult();
                    List<BaseNode> dat = converDate(list);
                    adapter.replaceData(dat);

                    // Tips and nodes share indices, because converDate adds exactly one node per
                    // tip in order.
                    int position = searchPosition(content, list);

                    // Scrolls to the target and opens it. With no match the position is 0, so the
                    // first tip is opened.
                    centerLayoutManager.smoothScrollToPosition(rvList, new RecyclerView.State(), position);
                    adapter.showItemPosition(position);

                } else {
                    ToastTools.showToast(TipsListActivity.this, entity.getMessage());
                }

            }

            // Network errors leave the list empty and show nothing.
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

        }, mCompositeDisposable);
    }

    // 查找标签时，可以对taret 数据先进行处理
    public int searchPosition(String target, List<TipsListBean> list) {

        int p = 0;

        for (int i = 0; i < list.size(); i++) {
            // Exact, case-sensitive title match where the first hit wins. For titles [A, B, C] and
            // target "B", the result is 1.
            if (target.equals(list.get(i).getTitle())) {
                p = i;
                break;
            }
        }

        return p;
    }


    private List<BaseNode> converDate(List<TipsListBean> list) {
        List<BaseNode> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            TipsListBean tipitem = list.get(i);
            // 二级标签


            List<BaseNode> subItems = new ArrayList<>();
            // A tip with empty content gets no child, so its node has nothing to expand. Otherwise
            // the bean itself is the node's only child.
            if (!TextUtils.isEmpty(tipitem.getContent()))
                subItems.add(tipitem);
            TipsLevelItem toplevelitem = new TipsLevelItem(tipitem.getTipsId(),
                    tipitem.getTipsType(), tipitem.getTitle(), tipitem.getContent(), subItems);
            data.add(toplevelitem);
        }

        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}

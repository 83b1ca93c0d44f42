/*
 * Lists diseases found by a search, showing each name parsed as HTML and opening the disease page
 * with its id and name on a tap. It plugs into the library's load-more support by returning an
 * UpLoadingMoudle when the library asks for its load-more module. clearData empties the list the
 * adapter holds and redraws every row.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DiseaseBean;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

//搜索疾病的adapter
public class SearchDiseaAdapter extends BaseQuickAdapter<DiseaseBean, BaseViewHolder> implements LoadMoreModule  {

    public SearchDiseaAdapter(List<DiseaseBean> data) {
        super(R.layout.item_search_disease, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DiseaseBean item) {
        // A null or empty name becomes "" only for display, while the tap passes on the raw name,
        // null or not.
        helper.setText(R.id.tv_diseasename, Html.fromHtml(TextUtils.isEmpty(item.getDiseaseName())?"":item.getDiseaseName()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startDiseaseActivity(getContext(), item.getDiseaseId(), item.getDiseaseName());
            }
        });
    }

    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // The library calls this because the class implements LoadMoreModule, so load-more paging
        // on this list follows the behaviour of UpLoadingMoudle.
        return new UpLoadingMoudle(baseQuickAdapter);
    }

}

/*
 * Renders guide articles into item_search_guide rows, tinting the category label by its name and
 * rendering the title, content and hospital name from HTML markup. Tapping a row opens the
 * article's web page. Implementing LoadMoreModule lets the list page in more results, and
 * clearData empties it before a new search.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.GuideBean;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 就医指南adapter
 */
public class SearchGuideAdapter extends BaseQuickAdapter<GuideBean, BaseViewHolder> implements LoadMoreModule {

    public SearchGuideAdapter(List<GuideBean> data) {
        super(R.layout.item_search_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideBean item) {
        helper.setText(R.id.tv_classfiy_name, item.getClassifyName());
        // Only these two category names get a background here; for any other name no background
        // call is made.
        if (TextUtils.equals("诊室看病", item.getClassifyName())) {
            helper.getView(R.id.tv_classfiy_name).setBackgroundResource(R.drawable.shape_r5_eab9b5);
        } else if (TextUtils.equals("检查化验", item.getClassifyName())) {
            helper.getView(R.id.tv_classfiy_name).setBackgroundResource(R.drawable.shape_r5_a2c1ff);
        }

        // Html.fromHtml turns the markup into styled text, so tags in these fields show as
        // formatting rather than as literal characters.
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.tv_content, Html.fromHtml(item.getHtmlContents()));
        helper.setText(R.id.tv_hospital_name, Html.fromHtml(item.getHospitalName()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page receives the raw title string, not the HTML-rendered one shown in
                // the row.
                IntentUtil.startWebActivity(getContext(), item.getHtmlUrl(), item.getTitle());
            }
        });
    }

    /**
     * 清空数据
     */
    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Returns the project's UpLoadingMoudle for this adapter; BaseQuickAdapter asks for it
        // because the class implements LoadMoreModule.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}

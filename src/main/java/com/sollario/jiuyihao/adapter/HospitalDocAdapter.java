/*
 * Shows a hospital's doctors with avatar, name, title, department and specialty, with paging from
 * UpLoadingMoudle. Each text is passed through Html.fromHtml, so markup inside the strings shows
 * as styling. Null or empty values are first replaced by "". The divider is shown only when a
 * department exists, and clearData empties the list in place and redraws.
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
import com.sollario.jiuyihao.beans.HosDocBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

/*医院 名医*/
public class HospitalDocAdapter extends BaseQuickAdapter<HosDocBean, BaseViewHolder> implements LoadMoreModule {


    public HospitalDocAdapter(List<HosDocBean> data) {
        super(R.layout.item_hosdoc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HosDocBean item) {
        RoundImageView imageView = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(),item.getHeadImgUrl(),imageView,R.mipmap.bg_doctor);
        String docName = item.getDoctorName();
        // The empty check keeps null out of Html.fromHtml, so a missing name shows as blank text.
        helper.setText(R.id.tv_doc_name, Html.fromHtml(TextUtils.isEmpty(docName) ? "" : docName));
        String doctitle = item.getTitle();
        helper.setText(R.id.tv_doc_title, Html.fromHtml(TextUtils.isEmpty(doctitle) ? "" : doctitle));
        String deptName = item.getDeptName();
        helper.setText(R.id.tv_doc_dept, Html.fromHtml(TextUtils.isEmpty(deptName) ? "" : deptName));
        String good = item.getGoodat();
        helper.setText(R.id.tv_good, Html.fromHtml(TextUtils.isEmpty(good) ? "" : good));
        View view=helper.getView(R.id.viewLine);
        // viewLine is shown only when the doctor has a department name.
        if(TextUtils.isEmpty(deptName)){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new UpLoadingMoudle(adapter);
    }

    /**
     * The current list is emptied in place and redrawn, so no rows remain until new data is set.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }



}

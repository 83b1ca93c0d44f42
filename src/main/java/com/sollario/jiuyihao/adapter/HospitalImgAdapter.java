/*
 * Shows hospital pictures with titles. The first time any row binds, it also builds a list of
 * ThumbViewInfo entries, each holding an image URL and an empty Rect, from the whole adapter data.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.HospitalImgViewHolder;
import com.sollario.jiuyihao.beans.HospitalImgBean;
import com.sollario.jiuyihao.beans.ThumbViewInfo;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class HospitalImgAdapter extends BaseQuickAdapter<HospitalImgBean, HospitalImgViewHolder> {
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    public HospitalImgAdapter(List<HospitalImgBean> list) {
        super(R.layout.item_hospital_img, list);
    }

    @Override
    protected void convert(HospitalImgViewHolder helper, HospitalImgBean item) {
        // This runs on every bind but fills the list only while it is empty. With 3 items, the
        // first bind builds 3 entries and later binds add nothing, so data changed afterwards is
        // not reflected.
        setThumbViewInfoList(getData());
        String url = item.getUrl();
        ImageLoaderUtil.getInstance().loadImage(getContext(), url, (ImageView) helper.getView(R.id.img_hospital));
        helper.setText(R.id.tv_title, item.getTitle());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void setThumbViewInfoList(List<HospitalImgBean> beans) {
        if (mThumbViewInfoList.size()<=0) {
            for (int i = 0; i < beans.size(); i++) {
                // Each Rect starts at 0,0,0,0.
                Rect bounds = new Rect();
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(beans.get(i).getUrl());
                thumbViewInfo.setBounds(bounds);
                mThumbViewInfoList.add(thumbViewInfo);
            }
        }

    }

}

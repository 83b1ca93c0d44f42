/*
 * Shows doctors of a department in a single-layout list with name, title and avatar. Tapping a row
 * opens the doctor's home screen with the hospital and doctor ids from that row. clearData empties
 * the list before new results are loaded.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 医生列表适配器
 */

public class DoctorListAdapter extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> {
   public DoctorListAdapter(List<DoctorInfoBean> data) {
        // Every row uses item_dept_doctor; the list passed in becomes the adapter's data, so
        // clearData empties the caller's list.
        super(R.layout.item_dept_doctor, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, final DoctorInfoBean item) {
        helper.setText(R.id.tv_doctor_nmae, item.getDoctorName());
        helper.setText(R.id.tv_doctor_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.img_doctor_header);
        // bg_doctor stands in while the avatar loads or when the URL is missing.
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadImgUrl(), imageView, R.mipmap.bg_doctor);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures this row's item, so a recycled view gets a new listener on
                // every bind.
                IntentUtil.startNewDoctorHomeActivity(getContext(), item.getHospitalId(), item.getDoctorId(), item.getDdDoctorId(), item.getDoctorName(), item.getTitle(), item.getHospitalName());
            }
        });

    }

    public void clearData() {
        // The full-refresh notify is needed after the direct clear, because removing items from
        // getData does not tell the RecyclerView by itself.
        getData().clear();
        notifyDataSetChanged();
    }
}

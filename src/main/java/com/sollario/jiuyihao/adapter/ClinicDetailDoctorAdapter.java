/*
 * Lists the doctors of a clinic. Each row loads the head image with R.mipmap.bg_doctor passed as
 * the default, then shows name, title, point and department, and speciality. It hides the bottom
 * area and, on tap, opens the clinic doctor home screen with the doctor id as a string.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ClinicDoctorBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 医生列表页
 */
public class ClinicDetailDoctorAdapter extends BaseQuickAdapter<ClinicDoctorBean, BaseViewHolder> {

    private String clinicName;

    public ClinicDetailDoctorAdapter(List<ClinicDoctorBean> data) {
        super(R.layout.item_doctor_info, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ClinicDoctorBean item) {

        ImageView imgDoctor = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadImgUrl(), imgDoctor, R.mipmap.bg_doctor);

        helper.setText(R.id.tv_name, item.getDoctorName());
        helper.setText(R.id.title, item.getTitle());
        // Point and department are joined by two spaces; a null value would appear as the text
        // "null".
        helper.setText(R.id.tv_adress_dept, item.getPointName() + "  " + item.getDeptName());
        helper.setText(R.id.tv_goode, item.getGoodat());


        helper.getView(R.id.bottom).setVisibility(View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's item, and each bind replaces it with the
                // current doctor.
                IntentUtil.startClinicDoctorHomeActivity(getContext(), String.valueOf(item.getDoctorId()));

            }
        });

    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }
}

/*
 * Lists doctors with head image, name, title, hospital and department, and speciality, and hides
 * the bottom area. A tap opens the doctor home screen with the doctor's ids, name and title.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class ComDoctorAdapter extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> {

    public ComDoctorAdapter(List<DoctorInfoBean> data) {
        super(R.layout.item_doctor_info, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final DoctorInfoBean item) {

        ImageView imgDoctor = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadImgUrl(), imgDoctor, R.mipmap.bg_doctor);

        helper.setText(R.id.tv_name, item.getDoctorName());
        helper.setText(R.id.title, item.getTitle());
        // With no hospital name the whole line is blank and the department is dropped too;
        // otherwise the two are joined by two spaces.
        helper.setText(R.id.tv_adress_dept, TextUtils.isEmpty(item.getHospitalName()) ?
                "" : item.getHospitalName() + "  " + item.getDeptName());
        // A null speciality shows as "擅长：null" through string concatenation.
        helper.setText(R.id.tv_goode, "擅长：" + item.getGoodat());


        helper.getView(R.id.bottom).setVisibility(View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDoctorId is passed as both of the first two arguments, followed by
                // getDdDoctorId, the name and the title.
                IntentUtil.startDoctorHomeActivity(getContext(), item.getDoctorId(), item.getDoctorId()
                , item.getDdDoctorId(), item.getDoctorName(), item.getTitle());
            }
        });

    }
}

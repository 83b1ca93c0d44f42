/*
 * Binds a doctor list made of level group rows and doctor rows, choosing the layout by view type.
 * Level rows show the level name. Doctor rows show the name, city, hospital and avatar, and switch
 * two tags by title and id fields. Tapping a doctor row opens that doctor's home screen through
 * IntentUtil.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorBean;
import com.sollario.jiuyihao.beans.DoctorLevelItem;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class DoctorExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Items must report one of these types; each type casts its item to a fixed bean,
     * DoctorLevelItem for TYPE_LEVEL_1 and DoctorBean for TYPE_DOCTOR.
     */
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_DOCTOR = 2;

    public DoctorExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_doctor_group);
        addItemType(TYPE_DOCTOR, R.layout.item_rank_doctor);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                final DoctorLevelItem doctorLevelItem = (DoctorLevelItem) item;
                helper.setText(R.id.tv_dotor_lv, doctorLevelItem.getLevelName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = helper.getAdapterPosition();

                    }
                });
                break;
            case TYPE_DOCTOR:
                // The bean is final so the click listener below keeps a reference to this row's
                // doctor.
                final DoctorBean doctorBean = (DoctorBean) item;
                final String cityName = doctorBean.getCityName();
                String doctor_name = doctorBean.getName();
                String hospital_name = doctorBean.getHospitalName();
                String uid = doctorBean.getDdDoctorId();
                // String concatenation turns a null name or city into the text "null", e.g. "null
                // | 北京".
                helper.setText(R.id.tv_name_city, doctor_name + " | " + cityName);
                helper.setText(R.id.hospital_name, hospital_name);
                final ImageView imageView = helper.getView(R.id.img_header);
                // R.mipmap.bg_doctor is passed as the fallback image for a missing or failing
                // avatar URL.
                ImageLoaderUtil.getInstance().loadImage(getContext(), doctorBean.getHeadImgUrl(), imageView, R.mipmap.bg_doctor);

                // Each of the three branches sets the invitation tag to GONE, so it stays hidden
                // whatever the title or join id.
                if ("主任医师".equals(doctorBean.getTitle()) || "副主任医师".equals(doctorBean.getTitle())) {
                    if (TextUtils.isEmpty(doctorBean.getJoinId())) {
                        helper.getView(R.id.tv_invitation).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_invitation).setVisibility(View.GONE);

                    }
                } else {
                    helper.getView(R.id.tv_invitation).setVisibility(View.GONE);
                }
                // The appointment tag shows only when the doctor has a non-empty dd doctor id.
                if (TextUtils.isEmpty(uid)) {
                    helper.getView(R.id.tv_gua).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_gua).setVisibility(View.VISIBLE);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the join id, doctor id and dd doctor id together, any of which
                        // may be empty, and leaves the receiving screen to handle the missing
                        // ones.
                        IntentUtil.startDoctorHomeActivity(getContext(), doctorBean.getJoinId(), doctorBean.getDoctorId(), doctorBean.getDdDoctorId(), doctorBean.getName(), doctorBean.getTitle());
                    }
                });


                break;
        }
    }
}

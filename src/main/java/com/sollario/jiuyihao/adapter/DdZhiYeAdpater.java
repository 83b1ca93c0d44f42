/*
 * Binds doctor summaries into rows showing a rounded avatar, name, title, a hospital and
 * department line, specialties and a date; tapping a row opens the doctor detail screen with the
 * doctor's id and name. clearData empties the list, and load-more comes from UpLoadingMoudle.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class DdZhiYeAdpater extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> implements LoadMoreModule {


    public DdZhiYeAdpater(List<DoctorInfoBean> data) {
        super(R.layout.item_doctor_info, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final DoctorInfoBean item) {
        ImageView imageView= helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImageConers(getContext(),item.getHeadImgUrl(),5,imageView,R.mipmap.bg_doctor);
        helper.setText(R.id.tv_name,item.getDoctorName());
        helper.setText(R.id.title,item.getTitle());
        // With no hospital name only the department is shown; otherwise the text is the hospital,
        // two spaces, then the department.
        if(TextUtils.isEmpty(item.getHospitalName())) {
            helper.setText(R.id.tv_adress_dept,item.getDeptName());
        }else{
            helper.setText(R.id.tv_adress_dept,item.getHospitalName()+"  "+item.getDeptName());
        }
        String goodat = item.getGoodat();
        // A null or empty specialty leaves just the prefix instead of printing "null".
        if(TextUtils.isEmpty(goodat)){
            goodat = "";
        }
        helper.setText(R.id.tv_goode,"擅长:" + goodat);

        helper.setText(R.id.tv_time,item.getKghDate());


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IntentUtil.startDDcotrInfoActivity(getContext(),item.getDoctorId(),item.getDoctorName());
            }
        });
    }

    /**
     * Empties the backing list in place, then redraws every row.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}

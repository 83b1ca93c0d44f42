/*
 * Binds DoctorInfoBean search results into item_follow_doctor rows. Each row shows the doctor's
 * photo, name, title, hospital with department and specialty, and toggles the multi-site practice
 * markers from a string flag. Tapping a row opens the doctor's home page. The caller supplies the
 * list at construction and can empty it through clearData.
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

/**
 * 名医查询adapter
 */
public class SearchDoctorAdapter extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> {

    public SearchDoctorAdapter(List<DoctorInfoBean> data) {
        super(R.layout.item_follow_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfoBean item) {
        ImageView imgHeader = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);
        helper.setText(R.id.tv_name, item.getDoctorName());
        helper.setText(R.id.title, item.getTitle());
        // Hospital and department are joined with two spaces, so "City Hospital" and "Cardiology"
        // become "City Hospital  Cardiology"; string concatenation turns a null part into the text
        // "null".
        String hanpital = item.getHospitalName() + "  " + item.getDeptName();
        helper.setText(R.id.tv_adress_dept, hanpital);
        helper.setText(R.id.tv_goode, item.getGoodat());

        //判断是否是多点执业  "1为是多点执业，0为非"
        if (TextUtils.equals("1", item.getDdDoctorFlag())) {
            // Both branches set all three views because rows are recycled; without the else
            // branch, markers shown for an earlier multi-site doctor would stay visible. Only the
            // exact string "1" shows them, and any other value, null included, hides them.
            helper.getView(R.id.tv_duodian).setVisibility(View.VISIBLE);
            helper.getView(R.id.bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);

        }else {
            helper.getView(R.id.tv_duodian).setVisibility(View.GONE);
            helper.getView(R.id.bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_line).setVisibility(View.GONE);
        }

        //判断是否是邀约面诊     "1为是邀约面诊，0为否"
        if (TextUtils.equals("1", item.getMultiChannelFlag())) {
            helper.setText(R.id.tv_yaoyue, "邀约面诊");
            helper.getView(R.id.tv_yaoyue).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_yaoyue).setVisibility(View.GONE);
        }

               helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's item, so each rebind replaces it and a tap
                // always opens the doctor currently shown in the row.
                IntentUtil.startNewDoctorHomeActivity(getContext(),item.getHospitalId(),item.getDoctorId(),
                        item.getDdDoctorId(), item.getDoctorName(), item.getTitle(), item.getHospitalName());
            }
        });
    }

    /**
     * Empties the backing list in place and redraws all rows; clearing the list does not by itself
     * notify the RecyclerView, so notifyDataSetChanged is required.
     */
    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

}

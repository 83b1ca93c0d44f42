/*
 * Shows departments as rows with a name and a logo; a tap opens the department doctor screen with
 * the hospital id from setHospitalId, the tapped department's id and name, and the whole current
 * list.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class DeptListAdapter extends BaseQuickAdapter<DeptBean, BaseViewHolder> {

    private String hospitalId;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public DeptListAdapter( List<DeptBean> data) {
        super(R.layout.item_dept_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final DeptBean item) {
        helper.setText(R.id.tv_dept_name, item.getDeptName());
        ImageView imgLogo = helper.getView(R.id.img_dept_logo);
        ImageLoaderUtil.getInstance().loadImage(getContext(),item.getLogoUrl(),imgLogo);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // hospitalId is read at tap time, so setHospitalId may be called after binding;
                // the cast requires the backing list to be an ArrayList, or it throws
                // ClassCastException.
                IntentUtil.startDeptDoctorActivity(getContext(),hospitalId,item.getDeptId(),item.getDeptName(),(ArrayList<DeptBean>)getData());
            }
        });
    }
}

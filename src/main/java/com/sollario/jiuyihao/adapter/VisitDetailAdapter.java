/*
 * Shows a visit schedule in sections: header rows show a group name, and normal rows show a time
 * bucket and a flow of doctor tags. Tapping a tag opens that doctor's short info screen, or shows
 * a toast when the doctor has no id. Each tag's title badge gets a colour from its title id.
 * scrollToSection jumps to a group, but only after setmLayoutManager has supplied the layout
 * manager.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.SectionVisitBean;
import com.sollario.jiuyihao.beans.VisitDetailBean;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class VisitDetailAdapter extends BaseSectionQuickAdapter<SectionVisitBean, BaseViewHolder> {
    private LinearLayoutManager mLayoutManager;

    public void setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    private CompositeDisposable compositeDisposable;

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public VisitDetailAdapter(List<SectionVisitBean> data) {

        // Header rows use the group layout, and normal rows use the flow layout set just below.
        super(R.layout.item_keshi_group,data);
        setNormalLayout(R.layout.item_flowlayout_visit);

    }

    @Override
    protected void convert(BaseViewHolder helper, SectionVisitBean item) {
        // A normal row's object must be a TimeListBean for this cast to hold.
        VisitDetailBean.TimeListBean bean = (VisitDetailBean.TimeListBean) item.object;
        helper.setText(R.id.tv_time, bean.getTimeBucketName());
        FlowLayout amTag = helper.getView(R.id.fl_am);
        // Recycled rows still hold the previous bucket's tags, so they are removed before the new
        // ones are added, and the addView calls below request the layout.
        amTag.removeAllViewsInLayout();
        List<VisitDetailBean.TimeListBean.DoctorListBean> list = bean.getDoctorList();
        for(int i = 0; i < list.size(); i ++){
            final VisitDetailBean.TimeListBean.DoctorListBean doctorListBean = list.get(i);
            // With a null parent, the inflater does not apply the layout attributes on the tag
            // layout's root.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_doctor_visit, null);
            // The click handler reads the doctor back from the tag rather than from the loop
            // variable.
            view.setTag(doctorListBean);
            TextView tv2 = view.findViewById(R.id.tv_doctor_lv);
            TextView tv1 = view.findViewById(R.id.tv_doctor_name);
            tv1.setText(doctorListBean.getName()==null?"":doctorListBean.getName());
            tv2.setText(doctorListBean.getTitle());

            // -1 means no badge drawable has been chosen for this doctor.
            int backGroundColor = -1;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VisitDetailBean.TimeListBean.DoctorListBean listBean = (VisitDetailBean.TimeListBean.DoctorListBean) view.getTag();
                    if(TextUtils.isEmpty(listBean.getDoctorId())){
                        ToastTools.showToast(getContext(), "暂未收集该医生信息");
                    }else {
                        IntentUtil.startDoctorSimpleInfoActivity(getContext(),
                                listBean.getDoctorId(),listBean.getName());
                    }
                }
            });

            // The title id must be numeric for parseInt and picks the badge background, with ids 0
            // and 3 sharing one. Without a title id, or with an id outside 0-5, the badge keeps its
            // current background.
            if(!TextUtils.isEmpty(doctorListBean.getTitleId())){
                switch (Integer.parseInt(doctorListBean.getTitleId())){
                    case 0 :
                        backGroundColor = R.drawable.shape_r3_ff625a;
                        break;
                    case 1 :
                        backGroundColor = R.drawable.shape_r3_438add;
                        break;
                    case 2 :
                        backGroundColor = R.drawable.shape_r3_fe8850;
                        break;
                    case 3 :
                        backGroundColor = R.drawable.shape_r3_ff625a;
                        break;
                    case 4 :
                        backGroundColor = R.drawable.shape_r3_3fc1fd;
                        break;
                    case 5 :
                        backGroundColor = R.drawable.shape_r3_ffc04e;
                        break;

                }
                if (backGroundColor != -1) {
                    tv2.setBackgroundResource(backGroundColor);
                }
            }
            amTag.addView(view);

        }
    }

    /**
     * Scrolls so that the first item whose section starts with the same first character as
     * groupName sits at the top; for example, "Ab" matches a section "Ax".
     */
    public void scrollToSection(String groupName) {

        // An empty list or an empty name does nothing.
        if (getData() == null || getData().isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        for (int i = 0, size = getData().size(); i < size; i++) {

               if (TextUtils.equals(groupName.substring(0,1),getData().get(i).getSection().substring(0,1))) {
                   // Without a layout manager, matches are passed over and nothing scrolls.
                   if (mLayoutManager!=null){
                       mLayoutManager.scrollToPositionWithOffset(i,0);
                       return;
                   }
               }
        }
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, SectionVisitBean item) {
        // Sets the header text only when the item carries a String.
        if (item!=null&&item.getObject()instanceof String){
            holder.setText(R.id.tv_visit_group,(String)item.getObject());
        }
    }
}

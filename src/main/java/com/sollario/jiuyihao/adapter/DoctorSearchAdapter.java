/*
 * Binds doctor search results that come in two layouts and supports paged loading through a custom
 * load-more view. The constructor maps each view type to a layout, and convert sends type 0 rows
 * to bindSearchFamous and type 1 rows to bindSearchAll. Both binders render name, title, location
 * and specialty through Html.fromHtml, so markup in those fields shows as styled text. The two
 * kinds of row open different doctor screens when tapped.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class DoctorSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    public DoctorSearchAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 1 uses the follow layout and bindSearchAll; type 0 uses the info layout and
        // bindSearchFamous, so the method names and layouts cross over.
        addItemType(1, R.layout.item_follow_doctor);
        addItemType(0, R.layout.item_serch_doctor_info);


    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        int itemViewType = holder.getItemViewType();

        // Items must return 0 or 1 from getItemType; any other value matches no case and leaves
        // the row unbound.
        switch (itemViewType) {
            case 0:
                bindSearchFamous(holder, item);
                break;
            case 1:
                bindSearchAll(holder, item);
                break;

        }

    }

    /**
     * Called by the library when it builds the load-more module, so every page-end footer comes
     * from UpLoadingMoudle.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // 可自定义LoadMoreView
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    /*
      绑定全部搜素数据
     */
    private void bindSearchAll(BaseViewHolder holder, MultiItemEntity item) {
        final DoctorInfoBean doctorInfoBean = (DoctorInfoBean) item;
        ImageView faceImg = holder.getView(R.id.img_header);
        // Rounded avatar load with bg_doctor as the fallback image.
        ImageLoaderUtil.getInstance().loadImageConers(getContext(), doctorInfoBean.getHeadImgUrl(), 5, faceImg, R.mipmap.bg_doctor);

        String doctorName = doctorInfoBean.getDoctorName();
        // Null or empty names become "" before Html.fromHtml, which keeps it from rendering the
        // text "null".
        holder.setText(R.id.tv_name, Html.fromHtml(TextUtils.isEmpty(doctorName) ? "" : doctorName));
        String title = doctorInfoBean.getTitle();
        holder.setText(R.id.title, Html.fromHtml(TextUtils.isEmpty(title) ? "" : title));
        // Hospital and department have no empty check, so a null one shows as "null".
        holder.setText(R.id.tv_adress_dept, Html.fromHtml(doctorInfoBean.getHospitalName() + "  " + doctorInfoBean.getDeptName()));
        String goodat = doctorInfoBean.getGoodat();
        holder.setText(R.id.tv_goode, Html.fromHtml("擅长:" + (!TextUtils.isEmpty(goodat) ? goodat : "")));
        //ddDoctorFlag
        if (TextUtils.equals("1", doctorInfoBean.getDdDoctorFlag())) {
            holder.getView(R.id.tv_duodian).setVisibility(View.VISIBLE);
            holder.getView(R.id.bottom).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_duodian).setVisibility(View.GONE);
            holder.getView(R.id.bottom).setVisibility(View.GONE);
            holder.getView(R.id.tv_line).setVisibility(View.GONE);
        }
        // Both branches end with tv_yaoyue hidden; the "1" branch only sets its text first.
        if (TextUtils.equals("1", doctorInfoBean.getMultiChannelFlag())) {
            holder.setText(R.id.tv_yaoyue, "邀约面诊");
            holder.getView(R.id.tv_yaoyue).setVisibility(View.GONE);

        } else {
            holder.getView(R.id.tv_yaoyue).setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the new doctor home screen with the ids, name, title and hospital from
                // this row.
                IntentUtil.startNewDoctorHomeActivity(getContext(), doctorInfoBean.getHospitalId(), doctorInfoBean.getDoctorId(), doctorInfoBean.getDdDoctorId()
                        , doctorInfoBean.getDoctorName(), doctorInfoBean.getTitle(), doctorInfoBean.getHospitalName());
            }

        });

    }

    /*
   绑定名医搜素数据
  */
    private void bindSearchFamous(BaseViewHolder holder, MultiItemEntity item) {
        final DoctorInfoBean doctorInfoBean = (DoctorInfoBean) item;
        ImageView faceImg = holder.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImageConers(getContext(), doctorInfoBean.getHeadImgUrl(), 5, faceImg, R.mipmap.bg_doctor);
        String doctorName = doctorInfoBean.getDoctorName();
        holder.setText(R.id.tv_name, Html.fromHtml(TextUtils.isEmpty(doctorName) ? "" : doctorName));
        String title = doctorInfoBean.getTitle();
        holder.setText(R.id.title, Html.fromHtml(TextUtils.isEmpty(title) ? "" : title));
        holder.setText(R.id.tv_adress_dept, Html.fromHtml(doctorInfoBean.getHospitalName() + "  " + doctorInfoBean.getDeptName()));
        String goodat = doctorInfoBean.getGoodat();
        holder.setText(R.id.tv_goode, Html.fromHtml("擅长:" + (!TextUtils.isEmpty(goodat) ? goodat : "")));

        // Only rows of type 0 set tv_time, from getKghDate.
        holder.setText(R.id.tv_time, doctorInfoBean.getKghDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 0 rows open a different screen than type 1 rows, passing only the doctor id
                // and name.
                IntentUtil.startDDcotrInfoActivity(getContext(), doctorInfoBean.getDoctorId(), doctorInfoBean.getDoctorName());
            }
        });

    }

    public void clearData() {
        // Clears the backing list directly and then forces a full redraw, because removing items
        // from getData does not notify the view by itself.
        getData().clear();
        notifyDataSetChanged();
    }
}

/*
 * Supplies the pages of a looping banner of club photos. LoopVPAdapter reads the list through
 * getList and asks instantiateItemImp for each page. Each page inflates item_club_banner, fills in
 * the photo's title and image, and is added to the container. setData swaps the list and calls
 * notifyDataSetChanged so the pager redraws.
 */
package com.sollario.jiuyihao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ClubInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.weight.loopViewPager.LoopVPAdapter;

import java.util.List;

/*首页 轮播图*/
public class HomeBannerAdapter extends LoopVPAdapter<ClubInfoBean.PhotoListBean> {
    private List<ClubInfoBean.PhotoListBean> dataList;
    private Activity mContext;
    /**
     * dataList stays null with this constructor until setData is called.
     */
    public HomeBannerAdapter(Activity mContext) {
        this.mContext = mContext;
    }
    public HomeBannerAdapter(List<ClubInfoBean.PhotoListBean> dataList, Activity mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public void setData(List<ClubInfoBean.PhotoListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public List<ClubInfoBean.PhotoListBean> getList() {
        return dataList;
    }

    @Override
    public Object instantiateItemImp(ViewGroup container, int position) {
        // position indexes dataList directly, so dataList must be set and hold that index.
        ClubInfoBean.PhotoListBean item=dataList.get(position);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout params declared on the layout's root view are not
        // applied.
        View view =layoutInflater.inflate(R.layout.item_club_banner,null);
        ImageView imageView=view.findViewById(R.id.img_header);
        TextView textView=view.findViewById(R.id.title);
        textView.setText(item.getTitle());
        ImageLoaderUtil.getInstance().loadImage(mContext,item.getUrl(),imageView);
        // The page must be both added to the container and returned, because the pager uses the
        // returned object to track and later remove it.
        container.addView(view);
        return view;
    }
}

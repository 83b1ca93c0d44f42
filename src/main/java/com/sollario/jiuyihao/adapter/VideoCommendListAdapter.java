package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.VideoCommendViewHolder;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Shows recommended videos with load-more paging. Each row shows duration, cover, author line and
 * title. A tap either goes to the switch-video callback or opens the video detail page. Paging
 * uses the UpLoadingMoudle module created below.
 */
public class VideoCommendListAdapter extends BaseQuickAdapter<VideoBean, VideoCommendViewHolder> implements LoadMoreModule {
    /**
     * 切换视频回调，为空时打开视频详情页
     */
    private SwitchVideoCallBack switchVideoCallBack;

    public VideoCommendListAdapter(List<VideoBean> data) {
        super(R.layout.item_article_commend, data);
    }

    /**
     * Empties the backing list in place and redraws the whole list.
     */
    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    public void setSwitchVideoCallBack(SwitchVideoCallBack switchVideoCallBack) {
        this.switchVideoCallBack = switchVideoCallBack;
    }

    @Override
    protected void convert(@NotNull VideoCommendViewHolder helper, VideoBean item) {
        ImageView iv_image = helper.getView(R.id.img_artic);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_auther = helper.getView(R.id.tv_auther);
        // The duration is multiplied by 1000 in long arithmetic before formatting. A duration of
        // 90 becomes 90000, and large values don't overflow int.
        helper.setText(R.id.tv_time_length, DateUtil.formattime(item.getDuration()*1000L));
        // Uses only the first cover URL and falls back to the default icon when there is no image.
        ImageLoaderUtil.getInstance().loadImage(getContext(), getThubImg(item.getCoverUrl()), iv_image, R.mipmap.icon_default);
        // Without author info the author text is cleared.
        if (item.getAuthorInfo() != null)
            tv_auther.setText(Html.fromHtml(getAutherName(item.getAuthorInfo(), item.getAuthorType())));
        else
            tv_auther.setText("");
        // The name is parsed as HTML, so markup in the title renders as styled text.
        tv_title.setText(Html.fromHtml(item.getName()));
        // The callback field is read at tap time, not at bind time, so setting it after rows are
        // bound still takes effect.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchVideoCallBack != null) {
                    switchVideoCallBack.switchVideo(item);
                }else{
                    IntentUtil.startVideoDetailActivity(getContext(), false, item);
                }
            }
        });
    }

    /**
     * Null or empty fields are first turned into "". For author type "0", the non-empty parts are
     * joined with tabs in the order name, title, department. For example, name "A", title empty
     * and department "B" give "A\tB". Any other type returns just the name, and all parts empty
     * give "".
     */
    private String getAutherName(AuthorInfoBean info, String authorType) {
        String autherName = "";
        String autherDept = "";
        String doctorTitle = "";
        if (!TextUtils.isEmpty(info.getAuthorName()))
            autherName = info.getAuthorName();
        if (!TextUtils.isEmpty(info.getDeptName()))
            autherDept = info.getDeptName();
        if (!TextUtils.isEmpty(info.getDoctorTitle()))
            doctorTitle = info.getDoctorTitle();
        switch (authorType) {
            case "0":
                if (!TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(autherDept) && !TextUtils.isEmpty(doctorTitle))
                    autherName = autherName + "\t" + doctorTitle + "\t" + autherDept;
                else if (TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(autherDept) && !TextUtils.isEmpty(doctorTitle))
                    autherName = doctorTitle + "\t" + autherDept;
                else if (!TextUtils.isEmpty(autherName) && TextUtils.isEmpty(autherDept) && !TextUtils.isEmpty(doctorTitle))
                    autherName = autherName + "\t" + doctorTitle;
                else if (!TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(autherDept) && TextUtils.isEmpty(doctorTitle))
                    autherName = autherName + "\t" + autherDept;
                else if (TextUtils.isEmpty(autherName) && TextUtils.isEmpty(autherDept) && !TextUtils.isEmpty(doctorTitle))
                    autherName = doctorTitle;
                else if (TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(autherDept) && TextUtils.isEmpty(doctorTitle))
                    autherName = autherDept;
                else if (!TextUtils.isEmpty(autherName) && TextUtils.isEmpty(autherDept) && TextUtils.isEmpty(doctorTitle))
                    autherName = autherName;
        }
        return autherName;
    }

    /**
     * The cover field can hold several URLs separated by semicolons. "a.jpg;b.jpg" yields "a.jpg",
     * while null or empty yields null.
     */
    private String getThubImg(String thub) {
        if (!TextUtils.isEmpty(thub))
            return thub.split(";")[0];
        else
            return null;
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Paging uses the app's UpLoadingMoudle in place of the library's default load-more
        // module.
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    /**
     * Lets a host screen switch the video in place instead of opening a new detail page.
     */
    public interface SwitchVideoCallBack {
        void switchVideo(VideoBean videoBean);
    }
}

/*
 * Renders a check detail page as a list of three row kinds. The constructor maps each kind to its
 * own layout, and convert dispatches on the view type. DISEASE_JJ casts the item to
 * CheckDetailBean and shows its name and brief introduction; DISEASE_TEXT casts to
 * DiseaseContentBean and shows a title and body. DISEASE_CHECK also casts to DiseaseContentBean
 * and fills a TagFlowLayout with related diseases, symptoms or checks. Each item's getItemType
 * must match the class its row kind casts to, or the cast throws ClassCastException.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.CheckDetailBean;
import com.sollario.jiuyihao.beans.CheckRelatedBean;
import com.sollario.jiuyihao.beans.DiseaseContentBean;
import com.sollario.jiuyihao.beans.DiseaseRelatedBean;
import com.sollario.jiuyihao.beans.SymptomRelatedBean;
import com.sollario.jiuyihao.util.IntentUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CheckDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type values that the items' getItemType returns; the constructor pairs each one with a
     * layout.
     */
    public static final int DISEASE_JJ = 1;
    public static final int DISEASE_TEXT = 2;
    public static final int DISEASE_CHECK = 3;



    public CheckDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(DISEASE_JJ, R.layout.item_disea_jj);
        addItemType(DISEASE_TEXT, R.layout.item_disea_text);
        addItemType(DISEASE_CHECK, R.layout.item_disea_check);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type other than the three constants binds nothing.
        switch (helper.getItemViewType()) {
            case DISEASE_JJ:
                bindJJ(helper, item);
                break;
            case DISEASE_TEXT:
                bindText(helper, item);
                break;
            case DISEASE_CHECK:
                bindCheck(helper, item);
                break;

        }


    }


    private void bindText(BaseViewHolder holder, MultiItemEntity item) {
        DiseaseContentBean entity = (DiseaseContentBean) item;
        RelativeLayout rl_group = holder.getView(R.id.rl_group);
        holder.setText(R.id.tv_list_title, entity.getTitle());

        holder.setText(R.id.tv_classfiy_content, entity.getContent());


    }

    /**
     * Builds the tag row for a DISEASE_CHECK item from three lists on the bean and hides the text
     * body. Adapters are set in the order disease, symptom, check, so when several lists are
     * non-empty the last one set wins. Example: with both diseases and symptoms present, symptom
     * names are shown, and a tap on tag 2 opens symptomList.get(2).
     */
    private void bindCheck(BaseViewHolder holder, MultiItemEntity item) {
        DiseaseContentBean dContentBean = (DiseaseContentBean) item;
        final List<DiseaseRelatedBean> diseaseList = dContentBean.getDiseaseDetailBeanList();
        final List<SymptomRelatedBean> symptomList = dContentBean.getSymptomRelatedBeansList();
        final List<CheckRelatedBean> relatedBeanList = dContentBean.getCheckRelatedBeanList();
        holder.setText(R.id.tv_list_title, dContentBean.getTitle());
        holder.getView(R.id.tv_classfiy_content).setVisibility(View.GONE);
        TagFlowLayout tagView = holder.getView(R.id.tagView);
        // A recycled row still holds the tags of its last item; an item with no list shows none.
        tagView.removeAllViews();
        // The listener captures this item's three lists, and each bind replaces it together with
        // the tag adapter.
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Follows the same order as the tags shown: check tags open nothing here, otherwise
                // a symptom, otherwise a disease. The tapped position is used as the list index.
                if (!(relatedBeanList == null || relatedBeanList.isEmpty())) {
                    return true;
                }
                if (!(symptomList == null || symptomList.isEmpty())) {
                    // Ids go through String.valueOf before being handed to the detail screen.
                    IntentUtil.startSymptomDetailActivity(getContext(), String.valueOf(symptomList.get(position).getSymptomId()));
                } else if (!(diseaseList == null || diseaseList.isEmpty())) {
                    IntentUtil.startDiseaseDetailActivity(getContext(), String.valueOf(diseaseList.get(position).getDiseaseId()));
                }
                return true;
            }
        });
        if (!(diseaseList == null || diseaseList.isEmpty())) {

            tagView.setAdapter(new TagAdapter<DiseaseRelatedBean>(diseaseList) {
                @Override
                public View getView(FlowLayout parent, int position, DiseaseRelatedBean entity) {
                    // Each tag is inflated from item_tag_check with attachToRoot false, so the
                    // layout params come from tagView and the flow layout adds the view itself.
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check,
                            tagView, false);
                    textView.setText(entity.getDiseaseName());

                    return textView;
                }
            });
        }

        if (!(symptomList == null || symptomList.isEmpty())) {
            tagView.setAdapter(new TagAdapter<SymptomRelatedBean>(symptomList) {
                @Override
                public View getView(FlowLayout parent, int position, SymptomRelatedBean entity) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check,
                            tagView, false);
                    textView.setText(entity.getSymptomName());
                    return textView;
                }
            });
        }
        if (!(relatedBeanList == null || relatedBeanList.isEmpty())) {
            tagView.setAdapter(new TagAdapter<CheckRelatedBean>(relatedBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, CheckRelatedBean entity) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check,
                            tagView, false);
                    textView.setText(entity.getCheckName());
                    return textView;
                }
            });
        }

    }

    /**
     * 绑定 检查基本介绍Item
     */
    public void bindJJ(BaseViewHolder holder, MultiItemEntity item) {
        // A missing name or introduction becomes an empty string, so a recycled row never keeps
        // old text. The department and info views are hidden for checks.
        CheckDetailBean checkDetailBean = (CheckDetailBean) item;
        holder.getView(R.id.tv_disea_dept).setVisibility(View.GONE);
        holder.getView(R.id.tv_disea_info).setVisibility(View.GONE);
        String title = TextUtils.isEmpty(checkDetailBean.getCheckName()) ? ""
                : checkDetailBean.getCheckName();
        String content = TextUtils.isEmpty(checkDetailBean.getBriefIntroduction()) ? ""
                : checkDetailBean.getBriefIntroduction();
        holder.setText(R.id.tv_disea_title, title);
        holder.setText(R.id.tv_disea_content, content);

    }


}

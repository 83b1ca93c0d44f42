/*
 * Binds the rows of a disease detail screen, which come in three kinds, into one list. The
 * constructor maps each view type to its layout, and convert picks a binder by the holder's view
 * type. Each binder casts the item to the bean its row expects: a DiseaseDetailBean for the intro
 * row and a DiseaseContentBean for text and check rows. Check rows fill a TagFlowLayout from the
 * related check or symptom list, and a tapped tag opens the matching detail screen through
 * IntentUtil.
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
import com.sollario.jiuyihao.beans.CheckRelatedBean;
import com.sollario.jiuyihao.beans.DiseaseContentBean;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.SymptomRelatedBean;
import com.sollario.jiuyihao.util.IntentUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 疾病详情适配器
 */

public class DiseaseDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type values that items must return from getItemType so the base adapter picks the
     * matching layout below; a type with no layout registered here has no row to bind.
     */
    public static final int DISEASE_JJ = 1;
    public static final int DISEASE_TEXT = 2;
    public static final int DISEASE_CHECK = 3;

    public DiseaseDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // Registration pairs each type with its layout, so convert can assume the view ids of that
        // layout exist in the holder.
        addItemType(DISEASE_JJ, R.layout.item_disea_jj);
        addItemType(DISEASE_TEXT, R.layout.item_disea_text);
        addItemType(DISEASE_CHECK, R.layout.item_disea_check);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        // A view type outside the three constants matches no case and leaves the row unbound.
        switch (itemViewType) {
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

    /**
     * 绑定文本数据
     */
    private void bindText(BaseViewHolder helper, MultiItemEntity item) {
        // The cast assumes every DISEASE_TEXT item is a DiseaseContentBean; any other item type
        // throws ClassCastException here.
        DiseaseContentBean diseaseContentBean = (DiseaseContentBean) item;
        RelativeLayout rlGroup = helper.getView(R.id.rl_group);
        helper.setText(R.id.tv_list_title, diseaseContentBean.getTitle());
        helper.setText(R.id.tv_classfiy_content, diseaseContentBean.getContent());
        int id1 = diseaseContentBean.getId();
        // Content ids 6 and 3 open a group, showing a header above the row ("治疗方法" for 6, "诊断方法"
        // for 3); every other id hides the header, and setting GONE each time also clears a header
        // left on a recycled row.
        if (id1 == 6) {
            rlGroup.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_group_name, "治疗方法");
        } else if (id1 == 3) {
            rlGroup.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_group_name, "诊断方法");

        } else {
            rlGroup.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定检查数据
     */
    private void bindCheck(BaseViewHolder helper, MultiItemEntity item) {
        DiseaseContentBean diseaseContentBean = (DiseaseContentBean) item;
        // Either list may be null or empty; the listener and both adapter branches below check
        // each one before use.
        final List<CheckRelatedBean> relateBeanList = diseaseContentBean.getCheckRelatedBeanList();
        final List<SymptomRelatedBean> symptomBeanList = diseaseContentBean.getSymptomRelatedBeansList();


        helper.setText(R.id.tv_list_title, diseaseContentBean.getTitle());
        helper.setText(R.id.tv_classfiy_content, diseaseContentBean.getContent());
        final TagFlowLayout tagView = helper.getView(R.id.tagView);
        // A recycled row still holds the tags of its last item; an item with no list shows none.
        tagView.removeAllViews();
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The symptom list wins whenever it has entries, so when both lists are filled a
                // tap opens the symptom screen with the tapped position, which matches the symptom
                // adapter set last below.
                if (symptomBeanList != null && !symptomBeanList.isEmpty()) {
                    IntentUtil.startSymptomDetailActivity(getContext(), String.valueOf(symptomBeanList.get(position).getSymptomId()));
                } else if (relateBeanList != null && !relateBeanList.isEmpty()) {
                    IntentUtil.startDiseaseCheckDetailActivity(getContext(), String.valueOf(relateBeanList.get(position).getCheckId()));
                }
                // Returning true reports the tap as handled for every tag, even when neither list
                // has entries.
                return true;
            }
        });


        // When both lists have entries this check adapter is set and then replaced by the symptom
        // adapter below, so only symptom tags show.
        if (relateBeanList != null && !relateBeanList.isEmpty()) {
            tagView.setAdapter(new TagAdapter<CheckRelatedBean>(relateBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, CheckRelatedBean bean) {
                    // Inflating with attachToRoot false hands back an unattached TextView, so
                    // TagFlowLayout can add it itself.
                    final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check, tagView, false);
                    textView.setText(bean.getCheckName());
                    return textView;

                }
            });
        }
        if (symptomBeanList != null && !symptomBeanList.isEmpty()) {
            tagView.setAdapter(new TagAdapter<SymptomRelatedBean>(symptomBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, SymptomRelatedBean bean) {
                    final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check, tagView, false);
                    textView.setText(bean.getSymptomName());
                    return textView;

                }
            });

        }


    }

    /**
     * 绑定简介数据
     */
    public void bindJJ(BaseViewHolder helper, MultiItemEntity item) {
        DiseaseDetailBean diseaseDetailBean = (DiseaseDetailBean) item;
        // Null or empty names become "", so the department text below never contains "null".
        String className = TextUtils.isEmpty(diseaseDetailBean.getClassName()) ? "" : diseaseDetailBean.getClassName();
        String subclassName = TextUtils.isEmpty(diseaseDetailBean.getSubclassName()) ? "" : diseaseDetailBean.getSubclassName();
        String briefIntroBasic = TextUtils.isEmpty(diseaseDetailBean.getBriefIntroBasic()) ? "" : diseaseDetailBean.getBriefIntroBasic();
        String briefIntroduction = TextUtils.isEmpty(diseaseDetailBean.getBriefIntroduction()) ? "" : diseaseDetailBean.getBriefIntroduction();

        helper.setText(R.id.tv_disea_title, diseaseDetailBean.getDiseaseName());
        // With both class names empty this still shows the label followed by two spaces.
        helper.setText(R.id.tv_disea_dept, "就诊科室： " + className + " " + subclassName);
        // An empty basic intro hides the info view instead of leaving a blank line.
        if (TextUtils.isEmpty(briefIntroBasic)) {
            helper.getView(R.id.tv_disea_info).setVisibility(View.GONE);

        } else {
            helper.setText(R.id.tv_disea_info, briefIntroBasic);

        }
        // The full introduction is always set, as "" when it has no text.
        helper.setText(R.id.tv_disea_content, briefIntroduction);
    }
}

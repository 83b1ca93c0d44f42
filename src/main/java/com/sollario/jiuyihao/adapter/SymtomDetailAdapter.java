/*
 * Shows a symptom's detail page as a list of three row kinds: a summary row, a titled text row,
 * and a titled row of tappable tags. The constructor ties each kind to a layout, and convert picks
 * a bind method from the row's view type. Each bind method casts the entity to the bean it
 * expects, so every entity must report a type that matches its bean. In tag rows, tapping a tag
 * opens the detail screen for the related disease or check it stands for.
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
import com.sollario.jiuyihao.beans.DiseaseRelatedBean;
import com.sollario.jiuyihao.beans.SymptomDetailBean;
import com.sollario.jiuyihao.util.IntentUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SymtomDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values are the view types that entities must report; each is tied to one layout below.
     */
    public static final int DISEASE_JJ = 1;
    public static final int DISEASE_TEXT = 2;
    public static final int DISEASE_CHECK = 3;

    /**
     * The data list is handed to the base adapter as it is. Only items whose type is one of the
     * three constants below get a layout.
     */
    public SymtomDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(DISEASE_JJ, R.layout.item_disea_jj);
        addItemType(DISEASE_TEXT, R.layout.item_disea_text);
        addItemType(DISEASE_CHECK, R.layout.item_disea_check);
    }

    @Override
    protected  void convert(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        // Types other than the three constants fall through with nothing bound.
        switch (helper.getItemViewType()) {
            case DISEASE_JJ:
                bindJJ(helper, multiItemEntity);
                break;
            case DISEASE_TEXT:
                bindText(helper, multiItemEntity);
                break;
            case DISEASE_CHECK:
                bindCheck(helper, multiItemEntity);
                break;
        }
    }

    /**
     * Expects a DiseaseContentBean. It fills only the title and the content text.
     */
    private void bindText(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        DiseaseContentBean item = (DiseaseContentBean) multiItemEntity;
        RelativeLayout rl_group = helper.getView(R.id.rl_group);
        helper.setText(R.id.tv_list_title, item.getTitle());
        helper.setText(R.id.tv_classfiy_content, item.getContent());
    }

    /**
     * Expects a DiseaseContentBean and reads two lists from it: related diseases and related
     * checks. Either list drives the tag cloud. Runs on every bind, so all visibility, listener
     * and adapter state is reset here for the recycled row.
     */
    private void bindCheck(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        DiseaseContentBean item = (DiseaseContentBean) multiItemEntity;
        List<DiseaseRelatedBean> relateBeanList = item.getDiseaseDetailBeanList();
        List<CheckRelatedBean> checkRelatedBeanList = item.getCheckRelatedBeanList();
        helper.setText(R.id.tv_list_title, item.getTitle());
        // The content text is shown only with a non-empty check list, and it is filled by the
        // check-list block below. A null list counts as empty.
        if ((checkRelatedBeanList == null || checkRelatedBeanList.isEmpty())){
            helper.getView(R.id.tv_classfiy_content).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_classfiy_content).setVisibility(View.VISIBLE);
        }
        TagFlowLayout tagView = helper.getView(R.id.tagView);
        // A recycled row still holds the tags of its last item; an item with no list shows none.
        tagView.removeAllViews();
        // The listener is rebuilt on each bind and captures this item's lists. The tapped index i
        // picks from the disease list when it has entries, and otherwise from the check list. The
        // id becomes a string, so id 42 is passed as "42".
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                if(relateBeanList != null && !relateBeanList.isEmpty()){
                        IntentUtil.startDiseaseDetailActivity(getContext(), relateBeanList.get(i).getDiseaseId() + "");
                }else{
                    IntentUtil.startDiseaseCheckDetailActivity(getContext(), checkRelatedBeanList.get(i).getCheckId() + "");
                }
                return true;
            }
        });
        // Disease tags are set up only when that list has entries. The check-list block below sets
        // its own adapter afterward when the check list has entries.
        if (relateBeanList != null && !relateBeanList.isEmpty()) {
            TagAdapter<DiseaseRelatedBean> diseaseRelateTabAdapter = new TagAdapter<DiseaseRelatedBean>(relateBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, DiseaseRelatedBean bean) {
                    // Inflated against tagView with attachToRoot false, so the tag gets the flow
                    // layout's layout params while TagFlowLayout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check, tagView, false);
                    tv.setText(bean.getDiseaseName());
                    return tv;
                }
            };
            tagView.setAdapter(diseaseRelateTabAdapter);
        }
        // Fills the content text only in this branch, matching the visibility chosen above.
        if (checkRelatedBeanList != null && !checkRelatedBeanList.isEmpty()) {
            helper.setText(R.id.tv_classfiy_content, item.getContent());
            TagAdapter<CheckRelatedBean> diseaseRelateTabAdapter = new TagAdapter<CheckRelatedBean>(checkRelatedBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, CheckRelatedBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check, tagView, false);
                    tv.setText(bean.getCheckName());
                    return tv;
                }
            };
            tagView.setAdapter(diseaseRelateTabAdapter);
        }
        if (checkRelatedBeanList != null && !checkRelatedBeanList.isEmpty()) {
            TagAdapter<CheckRelatedBean> diseaseRelateTabAdapter = new TagAdapter<CheckRelatedBean>(checkRelatedBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, CheckRelatedBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_check, tagView, false);
                    tv.setText(bean.getCheckName());
                    return tv;
                }
            };
            tagView.setAdapter(diseaseRelateTabAdapter);
        }
    }

    /**
     * Expects a SymptomDetailBean. The department and info views of the shared layout are always
     * hidden for this row.
     */
    public void bindJJ(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        SymptomDetailBean  item = (SymptomDetailBean) multiItemEntity;
        helper.getView(R.id.tv_disea_dept).setVisibility(View.GONE);
        helper.getView(R.id.tv_disea_info).setVisibility(View.GONE);
        // TextUtils.isEmpty treats null as empty, so a null name or introduction becomes "" before
        // it reaches setText.
        String title = TextUtils.isEmpty(item.getSymptomName()) ? "":item.getSymptomName();
        String content = TextUtils.isEmpty(item.getBriefIntroduction()) ? "":item.getBriefIntroduction();
        helper.setText(R.id.tv_disea_title, title);
        helper.setText(R.id.tv_disea_content, content);
    }
}

/*
 * Builds the combined search page as groups, one row per SearchAllBean. The bean's index picks the
 * group: 0 diseases, 1 hospitals, 2 doctors, 3 guides. Each row gets a heading and a more-link
 * text based on that index, plus a nested vertical list whose adapter is created again from the
 * bean's content on every bind. Tapping the more-link posts an EventBus event with code 3 and the
 * index plus one. sortData orders the groups by the beans' natural order, clearData empties them,
 * and both redraw the whole list.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.SearchAllBean;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.weight.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAllAdapter extends BaseQuickAdapter<SearchAllBean, BaseViewHolder> {

    public SearchAllAdapter(List<SearchAllBean> data) {
        super(R.layout.item_search_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchAllBean item) {
        final int index = item.getIndex();
        String typeStr = getGroupName(index);
        String typeMoreStr = getMoreName(index);
        RecyclerView recyclerView=helper.getView(R.id.mRecyclerVeiw);
        // A new layout manager and a new adapter are set on every bind, so a recycled row drops
        // whatever its nested list showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the inner list does not take part in nested scrolling
        // with the outer one.
        recyclerView.setNestedScrollingEnabled(false);
        // The loop runs backward so each removal does not shift decorations not yet checked.
        // Without the removal, every rebind of a recycled row would add one more divider.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // The disease group, index 0, gets no divider. Every other group gets one built with 0.8f
        // and inserted at position 0.
        if (index != 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 0.8f);
            recyclerView.addItemDecoration(dividerItemDecoration, 0);
        }
        setAdapter(item,recyclerView);
        helper.setText(R.id.tv_group,typeStr);
        helper.setText(R.id.tv_more,typeMoreStr);
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second value is the index plus one, so for example the hospital group, with
                // index 1, posts AnyEvent(3, 2).
                EventBus.getDefault().post(new AnyEvent(3, index + 1));
            }
        });
    }

    /**
     * An index outside 0 to 3 sets no adapter here, but the bind has already set a new layout
     * manager.
     */
    private void setAdapter(SearchAllBean item, RecyclerView recyclerView) {
        switch (item.getIndex()){
            case 0:
                SearchDiseaAdapter searchDiseaAdapter = new SearchDiseaAdapter(item.getContent());
                recyclerView.setAdapter(searchDiseaAdapter);
                break;
            case 1:
                SearchHospitalAdapter searchHospitalAdapter = new SearchHospitalAdapter(item.getContent());
                recyclerView.setAdapter(searchHospitalAdapter);
                break;
            case 2:
                SearchDoctorAdapter searchDoctorAdapter = new SearchDoctorAdapter(item.getContent());
                recyclerView.setAdapter(searchDoctorAdapter);
                break;
            case 3:
                SearchGuideAdapter searchGuideAdapter = new SearchGuideAdapter(item.getContent());
                recyclerView.setAdapter(searchGuideAdapter);
                break;
        }
    }

    /**
     * Sorts the adapter's list in place, using the order that SearchAllBean defines as a
     * Comparable.
     */
    public void sortData() {
        Collections.sort(getData());
        notifyDataSetChanged();
    }

    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Both lookups return null for any index outside 0 to 3, and that null goes straight to
     * setText.
     */
    private String getGroupName(int index){
        switch (index){
            case 0:
                return "相关疾病";
            case 1:
                return "相关医院";
            case 2:
                return "相关医生";
            case 3:
                return "相关就医指南";
            default:
                return null;
        }
    }


    private String getMoreName(int index){
        switch (index){
            case 0:
                return "查看更多疾病信息";
            case 1:
                return "查看更多医院信息";
            case 2:
                return "查看更多医生信息";
            case 3:
                return "查看更多就医指南信息";
            default:
                return null;
        }
    }
}

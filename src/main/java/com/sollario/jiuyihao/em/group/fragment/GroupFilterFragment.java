/*
 * Shows a filter panel with a doctor-title label group and a hospital-level label group and keeps
 * the current choice in two string fields. Label listeners update those fields as the user taps.
 * OK passes the fields unchanged to the GroupFilter listener, and reset clears both label groups
 * and the fields before notifying it.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupFilterFragment extends BaseInitFragment {
  @BindView(R.id.label_doctitle)
    LabelsView labelsViewDoctitle;
  @BindView(R.id.label_hos)
    LabelsView labelsViewHos;
    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;
    private ArrayList<String> labelDocTitle = new ArrayList<>();
    private ArrayList<String> labelHosLevel = new ArrayList<>();
    /**
     * selectTitle holds the tapped title text or null. selectHos is "1" when the hospital label is
     * selected, "0" after it is deselected, and null before any tap or after a reset.
     */
    private String selectHos,selectTitle;
    private GroupFilter groupFilter;

    public GroupFilter getGroupFilter() {
        return groupFilter;
    }
    public void setGroupFilter(GroupFilter groupFilter) {
        this.groupFilter = groupFilter;
    }

    /**
     * Adds to the lists rather than replacing them, so each further call would add the same labels
     * again.
     */
    private void iniLableList(){
        labelHosLevel.add("三甲");
        labelDocTitle.add("主任医师");
        labelDocTitle.add("副主任医师");
        labelDocTitle.add("主治医师");
    }

    @Override
    protected void initData() {
        super.initData();
        iniLableList();
        labelsViewDoctitle.setLabels(labelDocTitle);
        labelsViewHos.setLabels(labelHosLevel);
        labelsViewDoctitle.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            if (isSelect) {
                selectTitle = (String) data;
            }else {
                selectTitle = null;
            }
        });
        labelsViewHos.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            if (isSelect){
                selectHos = "1";
            }else {
                selectHos = "0";
            }
        });
    }
    private void clearAllSelect(){
        labelsViewHos.clearAllSelect();
        labelsViewDoctitle.clearAllSelect();
        selectHos = null;
        selectTitle =null;
    }

    public void setSelecStatus(List<String> selectTitle, String selectHos){
        labelsViewHos.setSelects();
        labelsViewDoctitle.setSelects();
    }

    @OnClick({R.id.tv_ok, R.id.constraint, R.id.tv_reset})
    public void onClick(View view) {
        // A click on the constraint root matches no case and ends in default, so it does nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_reset:
                clearAllSelect();
                if (groupFilter !=null)
                    groupFilter.resetSelect();
                break;
            // Sends the raw choice, so the receiver must cope with a null title and a null
            // hospital code.
            case R.id.tv_ok:
                if (groupFilter !=null)
                    groupFilter.gourpFileter(selectTitle,selectHos);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.incude_shai_xuan;
    }
    public interface GroupFilter{
        void gourpFileter(String title,String code);
        void resetSelect();
    }
}

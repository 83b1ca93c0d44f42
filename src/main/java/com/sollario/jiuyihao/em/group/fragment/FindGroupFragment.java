/*
 * Runs a group-chat search screen in which a drop-down menu with city, department and filter tabs
 * sits above a DoctorGroupChatFragment that receives the search request. Each tab's choice is
 * written into one shared RequstGroupChatBean, which is then passed to the list fragment's
 * requestGroupChat to reload: the city comes from an activity result, the department from
 * GroupDeptFragment and the filter from GroupFilterFragment. onCreateView inflates the panel views
 * and initData looks up the child fragments and builds the menu. The callbacks can only work after
 * that.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.RequstGroupChatBean;
import com.sollario.jiuyihao.em.base.BaseInitFragment;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindGroupFragment extends BaseInitFragment implements DropDownMenu.SelectLisener,
        GroupFilterFragment.GroupFilter, GroupDeptFragment.deptSelectLisener {
    private DoctorGroupChatFragment doctorGroupChatFragment;
    private GroupDeptFragment groupDeptFragment;
    private GroupFilterFragment groupFilterFragment;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private String headers[] = {"城市","科室","筛选"};
    private List<View> popupViews = new ArrayList<>();
    private BasicDataBean basicCityBean;
    /**
     * One request object is shared with doctorGroupChatFragment, and each callback changes only
     * its own fields, so earlier city, department and filter choices stay in effect across
     * reloads.
     */
    private RequstGroupChatBean requstGroupChatBean;
    private View viewDept,viewShaiXuan;
    private View content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three panels are inflated before super.onCreateView so they exist when initData
        // hands them to the drop-down menu; attachToRoot is false so they are not added to
        // container here.
        viewDept = inflater.inflate(R.layout.view_group_dept,container,false);
        viewShaiXuan = inflater.inflate(R.layout.view_group_filter,container,false);
        content = inflater.inflate(R.layout.view_group_chat,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        iniDropView();
        requstGroupChatBean = new RequstGroupChatBean();
        // When no city has come back from an earlier result, a default entry with id "0" becomes
        // the starting selection handed to the city picker.
        if (basicCityBean == null){
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        doctorGroupChatFragment.setRequstGroupChatBean(requstGroupChatBean);
    }

    private void iniDropView(){
        dropDownMenu.setSelectLisener(this);
        // doctorGroupChatFragment is used later without a null check, so the layout must hold a
        // fragment at fragment_container; the other two only get listeners when they are found.
        doctorGroupChatFragment = (DoctorGroupChatFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        groupFilterFragment = (GroupFilterFragment) getChildFragmentManager().findFragmentById(R.id.fragment_filter);
        groupDeptFragment = (GroupDeptFragment)getChildFragmentManager().findFragmentById(R.id.fragment_dept);
        if (groupDeptFragment !=null){
            groupDeptFragment.setDeptSelectLisener(this);
        }
        if (groupFilterFragment !=null){
            groupFilterFragment.setGroupFilter(this);
        }
        //init popview
        popupViews.add(new TextView(getContext()));
        popupViews.add(viewDept);
        popupViews.add(viewShaiXuan);

        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, content);
    }
    public static FindGroupFragment newInstance(){
        FindGroupFragment fragment = new FindGroupFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    public void selectCity() {
        IntentUtil.startNewCityListActivity(this,basicCityBean,"maCity");
    }

    @Override
    public void gourpFileter(String title, String levelCode) {
        requstGroupChatBean.title = title;
        // An empty or null code becomes 0, so a selected hospital label arrives as "1" and gives
        // levelCode 1, while an untouched filter arrives as null and gives 0.
        if (TextUtils.isEmpty(levelCode)){
            levelCode = "0";
        }
        requstGroupChatBean.levelCode = Integer.valueOf(levelCode);
        doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
        dropDownMenu.closeMenu();
    }

    @Override
    public void resetSelect() {
        requstGroupChatBean.title = "";
        requstGroupChatBean.levelCode = 0;
        doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
        dropDownMenu.closeMenu();
    }

    @Override
    public void deptSelet(String deptCode, String subDeptCode, String deptName) {
        dropDownMenu.setTabText(deptName);
        // The codes come from String.valueOf of ints in GroupDeptFragment, so they parse; a
        // non-numeric code would throw NumberFormatException here.
        requstGroupChatBean.deptCode = Integer.valueOf(deptCode);
        requstGroupChatBean.subDeptCode =Integer.valueOf(subDeptCode);
        doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
        dropDownMenu.closeMenu();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with data is handled, and the chosen city sets cityCode,
        // topAreaCode and the tab label before the reload.
        if (requestCode == 200 && data !=null){
            basicCityBean = (BasicDataBean) data.getSerializableExtra("city_current");
            requstGroupChatBean.cityCode = basicCityBean.getId();
            requstGroupChatBean.topAreaCode = basicCityBean.getTopId();
            dropDownMenu.setCityText(basicCityBean.getName());
            doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search)
            IntentUtil.startSearchDgroupActivity(getContext(), 1);
    }
}

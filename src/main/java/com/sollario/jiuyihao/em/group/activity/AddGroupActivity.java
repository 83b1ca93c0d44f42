/*
 * Shows a group-chat list under a three-tab drop-down menu (city, department, filter) and turns
 * each tab's choice into a new query. One RequstGroupChatBean is created in initData and handed to
 * the list fragment. Every selection callback then changes fields of that same object and asks the
 * fragment to reload with it, so choices made on different tabs add up. The city tab opens a
 * separate picker whose result comes back through onActivityResult, while the department and
 * filter panels are fragments whose listeners are this activity. initData uses the list fragment
 * that iniDropView looks up.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.RequstGroupChatBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.group.fragment.DoctorGroupChatFragment;
import com.sollario.jiuyihao.em.group.fragment.GroupDeptFragment;
import com.sollario.jiuyihao.em.group.fragment.GroupFilterFragment;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddGroupActivity extends BaseInitActivity implements DropDownMenu.SelectLisener, GroupFilterFragment.GroupFilter, GroupDeptFragment.deptSelectLisener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Tab titles in display order. Entry i pairs with popupViews entry i, so the two lists must
     * keep the same length and order.
     */
    private String[] headers = {"城市", "科室", "筛选"};
    private List<View> popupViews = new ArrayList<>();
    private View viewDept;
    private View viewShaiXuan;
    private View content;
    /**
     * City last chosen. It defaults in initData and is passed to the picker whenever the city tab
     * is tapped.
     */
    private BasicDataBean basicCityBean;

    private DoctorGroupChatFragment doctorGroupChatFragment;
    private GroupDeptFragment groupDeptFragment;
    private GroupFilterFragment groupFilterFragment;
    private RequstGroupChatBean requstGroupChatBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_group_other;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("医群");
        iniDropView();
    }


    /**
     * Finds the three fragments in the activity layout, points their selection callbacks at this
     * activity, then builds the menu. The first popup is a bare TextView that serves as a
     * placeholder for the city tab, whose choice is handled through selectCity instead of a panel.
     */
    private void iniDropView() {
        dropDownMenu.setSelectLisener(this);

        viewDept = LayoutInflater.from(this).inflate(R.layout.view_group_dept, null);
        viewShaiXuan = LayoutInflater.from(this).inflate(R.layout.view_group_filter, null);
        content = LayoutInflater.from(this).inflate(R.layout.view_group_chat, null);

        // findFragmentById returns null when an id is absent, and the listener calls below assume
        // all three fragments exist.
        doctorGroupChatFragment = (DoctorGroupChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        groupFilterFragment = (GroupFilterFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter);
        groupDeptFragment = (GroupDeptFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_dept);

        groupDeptFragment.setDeptSelectLisener(this);
        groupFilterFragment.setGroupFilter(this);

        // add item popup
        popupViews.add(new TextView(this));
        popupViews.add(viewDept);
        popupViews.add(viewShaiXuan);
        // init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, content);
    }

    @Override
    protected void initData() {
        super.initData();
        // A fresh request with default fields. The fragment receives it before any filter callback
        // mutates it.
        requstGroupChatBean = new RequstGroupChatBean();
        // Default city when none has been picked: id "0", shown as 全国 (nationwide).
        if (basicCityBean == null) {
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        doctorGroupChatFragment.setRequstGroupChatBean(requstGroupChatBean);
    }

    @Override
    public void selectCity() {
        IntentUtil.startNewCityListActivity(this, basicCityBean, "maCity");
    }

    /**
     * An empty level becomes "0", so a title-only filter still sends a numeric levelCode. level
     * must otherwise be a decimal string for Integer.valueOf.
     */
    @Override
    public void gourpFileter(String title, String level) {
        requstGroupChatBean.title = title;
        if (TextUtils.isEmpty(level)) {
            level = "0";
        }
        requstGroupChatBean.levelCode = Integer.valueOf(level);
        doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);

        dropDownMenu.closeMenu();
    }

    /**
     * Clears only title and level. City and department codes chosen earlier stay in the request.
     */
    @Override
    public void resetSelect() {
        requstGroupChatBean.title = "";
        requstGroupChatBean.levelCode = 0;
        doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
        dropDownMenu.closeMenu();
    }

    @Override
    public void deptSelet(String levelOne, String levelTwo, String dpetName) {
        dropDownMenu.setTabText(dpetName);
        requstGroupChatBean.deptCode = Integer.valueOf(levelOne);
        requstGroupChatBean.subDeptCode = Integer.valueOf(levelTwo);
        doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
        dropDownMenu.closeMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled. A null Intent leaves the current city and request
        // untouched.
        if (requestCode == 200) {
            if (data != null) {
                // The returned city supplies cityCode from its id and topAreaCode from its top id
                // before the list reloads.
                basicCityBean = (BasicDataBean) data.getSerializableExtra("city_current");
                requstGroupChatBean.cityCode = basicCityBean.getId();
                requstGroupChatBean.topAreaCode = basicCityBean.getTopId();
                dropDownMenu.setCityText(basicCityBean.getName());
                doctorGroupChatFragment.requestGroupChat(requstGroupChatBean);
            }
        }
    }

    /**
     * Opens the search screen, passing 1 to IntentUtil.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                IntentUtil.startSearchDgroupActivity(this,1);
                break;
        }
    }
}

/*
 * Shows one disease as a scrollable list and lets the user jump between its sections through a
 * drop-down menu. initData sets up the list and the empty view, then request() fetches the record
 * through getDiseaseDetail. On success, coverData turns the record into list items, and
 * getMenuData builds the menu from those same items. Menu picks go through findPosition and
 * moveToPosition, while scrolling feeds updateMiddleItemPosition. Both paths share ClickPosition
 * and clickId, so the menu receives the id of the section currently at the top.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.util.XPopupUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DiseaseDetailAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DiseaseMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DiseaseContentBean;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.SectionMenuBean;
import com.sollario.jiuyihao.dialog.MenuPopWindow;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDetailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.img_menu)
    ImageView imageViewMenu;
    @BindView(R.id.img_top)
    ImageView imageViewTop;
    /**
     * Disease id from the launching intent. Every fetch uses it unchanged, including retries.
     */
    private String diseaseId;

    private DiseaseDetailAdapter diseaseDetailAdapter;
    /**
     * Menu entries built from the last successful load. It stays null until then and is handed as
     * is to the popup.
     */
    private List<SectionMenuBean> menuList;
    @BindView(R.id.title)
    View viewTitle;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest RecyclerView scroll state. onScrolled reads it so the section is refreshed only while
     * the user drags.
     */
    private int scrollState = 0;
    /**
     * Adapter index last scrolled to, or last found at the top edge of the list.
     */
    private int ClickPosition = 0;
    /**
     * Menu id of the current section: 0 for the intro header, or 1 to 9 for the content sections
     * numbered in coverData.
     */
    private int clickId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        diseaseId = getIntent().getStringExtra("diseaseid");
        tvTitleCenter.setText("疾病详情");
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerVeiw.setLayoutManager(linearLayoutManager);
        // Starts with no data. Items arrive later through replaceData once a fetch succeeds.
        diseaseDetailAdapter = new DiseaseDetailAdapter(null);
        mRecyclerVeiw.setAdapter(diseaseDetailAdapter);

        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        request();

        mRecyclerVeiw.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollState = newState;
                // SETTLING is excluded. After a fling, the section is taken once the list comes to
                // rest (IDLE); it is also taken when a drag begins (DRAGGING).
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    updateMiddleItemPosition(recyclerView);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 回到顶部
                if (!recyclerView.canScrollVertically(-1)) {
                    // canScrollVertically(-1) is false when the list cannot move further up, i.e.
                    // it sits at its top, so the back-to-top button hides there and shows anywhere
                    // below.
                    imageViewTop.setVisibility(View.INVISIBLE);
                }else {
                    imageViewTop.setVisibility(View.VISIBLE);
                }
                // While dragging, the section is tracked on every scroll step. During a fling it
                // waits for the IDLE state change instead.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    updateMiddleItemPosition(recyclerView);
                }
            }
        });

    }

    private void request() {
        // The empty view calls syncBack to start the fetch. noLogin is empty, so nothing happens
        // on that path.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDiseaseDetail(diseaseId);
            }

            @Override
            public void noLogin() {

            }
        });

    }

    /**
     * 获取疾病信息
     *
     * @param diseaseId
     */
    private void getDiseaseDetail(String diseaseId) {

        // The request's subscription goes into the inherited mCompositeDisposable.
        DiseaseMoudle.disease(diseaseId, new OnHttpParseResponse<BaseResponse<DiseaseDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DiseaseDetailBean> response) {
                if (response.isSuccess()) {
                    List<MultiItemEntity> multiItemEntities = coverData(response.getResult());
                    // The menu is derived from the same list the adapter receives, so each menu id
                    // equals the adapter index of its section (id 5 is index 5).
                    menuList = getMenuData(multiItemEntities);
                    diseaseDetailAdapter.replaceData(multiItemEntities);
                }
                // Runs for every success callback, including bodies whose isSuccess is false.
                // Transport errors take onErrorResponse with the throwable instead.
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    /**
     * Builds a fixed ten-item list: the detail bean itself at index 0, then nine titled sections
     * with ids 1 to 9 in display order, so each section's id equals its index. A null bean yields
     * an empty list, which clears the adapter and leaves the menu with only headings and the intro
     * entry.
     */
    private List<MultiItemEntity> coverData(DiseaseDetailBean diseaseDetailBean) {
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
        if (diseaseDetailBean != null) {
            multiItemEntities.add(diseaseDetailBean);
            multiItemEntities.add(new DiseaseContentBean(1, "病因", diseaseDetailBean.getCause(), null, null));
            multiItemEntities.add(new DiseaseContentBean(2, "并发症", diseaseDetailBean.getComplications(), null, null));
            multiItemEntities.add(new DiseaseContentBean(3, "预防", diseaseDetailBean.getProphylaxis(), null, null));
            // Only the symptom section carries related symptoms (fourth argument), and only the
            // check section carries related checks (fifth). All other sections pass null for both.
            multiItemEntities.add(new DiseaseContentBean(4, "症状", diseaseDetailBean.getSymptom(), diseaseDetailBean.getSymptomRelated(), null));
            multiItemEntities.add(new DiseaseContentBean(5, "检查", diseaseDetailBean.getCheckInfo(), null, diseaseDetailBean.getCheckRelated()));
            multiItemEntities.add(new DiseaseContentBean(6, "诊断判别", diseaseDetailBean.getDiagnosis(), null, null));
            multiItemEntities.add(new DiseaseContentBean(7, "治疗", diseaseDetailBean.getTherapy(), null, null));
            multiItemEntities.add(new DiseaseContentBean(8, "护理", diseaseDetailBean.getNursing(), null, null));
            multiItemEntities.add(new DiseaseContentBean(9, "饮食保健", diseaseDetailBean.getDiet(), null, null));

        }
        return multiItemEntities;
    }


    /**
     * Handles the three clickable views. Back finishes the screen, the menu icon opens the section
     * popup, and the top icon scrolls to index 0.
     */
    @OnClick({R.id.title_back, R.id.img_menu, R.id.img_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_menu:
                showMenuPopup();
                break;
            case R.id.img_top:
                resetMenu();
                break;
        }
    }

    private void showMenuPopup() {
        MenuPopWindow menuPopWindow = new MenuPopWindow(this);
        // Passes the current clickId, which updateMiddleItemPosition keeps in step with scrolling.
        menuPopWindow.setMenuList(menuList, clickId);
        menuPopWindow.setSeletedPositon(new MenuPopWindow.SeletedPositon() {
            @Override
            public void seletedPos(int position) {
                // The popup reports a menu id, not an adapter index, and findPosition converts it.
                // For example, id 7 (治疗) maps to index 7.
                clickId = position;
                int i = findPosition(position);
                moveToPosition(i);
            }
        });
        menuPopWindow.showAsDropDown(viewTitle);
    }

    /**
     * Groups the sections under three headings with id -1, with the intro entry (id 0) first. The
     * index ranges follow coverData: 1 to 3 (cause, complications, prevention), 4 to 6 (symptoms,
     * checks, diagnosis), and 7 to the end (treatment, care, diet). A ten-item list gives 13
     * entries; an empty list gives only the three headings and the intro.
     */
    private List<SectionMenuBean> getMenuData(List<MultiItemEntity> multiItemEntities) {

        List<SectionMenuBean> menuList = new ArrayList<>();

        menuList.add(new SectionMenuBean(true, "疾病常识", -1));
        menuList.add(new SectionMenuBean(false, "简介", 0));
        addMenuItems(menuList, multiItemEntities, 1, 4);
        menuList.add(new SectionMenuBean(true, "诊断方法", -1));
        addMenuItems(menuList, multiItemEntities, 4, 7);

        menuList.add(new SectionMenuBean(true, "治疗方案", -1));
        addMenuItems(menuList, multiItemEntities, 7, multiItemEntities.size());


        return menuList;
    }

    /**
     * Adds one non-heading entry per DiseaseContentBean in [start, end), titled and keyed by that
     * section's id. Other item types in the range are skipped.
     */
    private void addMenuItems(List<SectionMenuBean> menuList, List<MultiItemEntity> multiItemEntities, int start, int end) {
        if (multiItemEntities == null || menuList == null) {
            return;
        }
        // Clamping keeps the loop inside the list. For example, start 4 and end 7 on an empty list
        // give safeEnd 0, so nothing is added.
        int safeStart = Math.max(0, start);
        int safeEnd = Math.min(end, multiItemEntities.size());
        for (int i = safeStart; i < safeEnd; i++) {
            MultiItemEntity entity = multiItemEntities.get(i);
            if (entity instanceof DiseaseContentBean) {
                DiseaseContentBean content = (DiseaseContentBean) entity;
                menuList.add(new SectionMenuBean(false, content.getTitle(), content.getId()));
            }
        }
    }

    /**
     * Back-to-top action: scrolls to the header and resets the section id to the intro's 0.
     */
    private void resetMenu() {
        ClickPosition = 0;
        moveToPosition(ClickPosition);
        clickId = 0;
    }

    //计算key
    private int getClickId(int position) {
        // Maps an adapter index to a menu id. The header gives 0, a content section gives its own
        // id, and any other item gives 0.
        int id = 0;
        MultiItemEntity entity = diseaseDetailAdapter.getItem(position);
        if (entity instanceof DiseaseDetailBean) {
            id = 0;
        } else if (entity instanceof DiseaseContentBean) {
            id = ((DiseaseContentBean) entity).getId();
        }
        return id;
    }

    /**
     * Linear scan for the first item whose id matches menuId; it records and returns that index.
     * With no items, or no match, it falls back to index 0, the top.
     */
    private int findPosition(int menuId) {
        if (diseaseDetailAdapter.getData().isEmpty()) {
            ClickPosition = 0;
            return ClickPosition;
        }
        for (int i = 0; i < diseaseDetailAdapter.getData().size(); i++) {
            MultiItemEntity entity = diseaseDetailAdapter.getItem(i);
            if (entity instanceof DiseaseDetailBean) {
                DiseaseDetailBean diseaseDetailBean = (DiseaseDetailBean) entity;
                // For the intro entry (id 0), this matches only if the disease id is 0. Otherwise
                // no section has id 0, and the fallback below returns index 0 as well.
                if (diseaseDetailBean.getDiseaseId() == menuId) {
                    ClickPosition = i;
                    return ClickPosition;
                }
            } else if (entity instanceof DiseaseContentBean) {
                DiseaseContentBean diseaseContentBean = (DiseaseContentBean) entity;
                if (diseaseContentBean.getId() == menuId) {
                    ClickPosition = i;
                    return ClickPosition;
                }
            }
        }
        ClickPosition = 0;
        return ClickPosition;

    }

    /**
     * Takes the first visible item despite the method's name, so the section reported is the one
     * at the top edge. A missing layout manager leaves the state untouched.
     */
    private void updateMiddleItemPosition(RecyclerView recyclerView) {

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) return;

        ClickPosition = manager.findFirstVisibleItemPosition();
        clickId = getClickId(ClickPosition);

    }

    private void moveToPosition(int n) {
        // Out-of-range indices, including any index before data has loaded, are ignored and leave
        // ClickPosition unchanged. The 10dp offset places the target item slightly below the
        // list's top edge.
        if (n < 0 || n >= diseaseDetailAdapter.getItemCount()) return;
        //把选中的position滚动的第一个可见item的位置
        linearLayoutManager.scrollToPositionWithOffset(n, XPopupUtils.dp2px(this, 10));
        ClickPosition = n;
    }

    /**
     * A retry from the empty view repeats the full request with the same disease id.
     */
    @Override
    public void noNetRetry() {
        request();
    }
}

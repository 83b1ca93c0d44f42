/*
 * Shows one symptom's details as a scrolling list of sections, with a side menu that jumps between
 * sections. initData reads the id from the intent and sets up the list and empty view, then calls
 * request(). request() lets EmptyView2 run getCheckDetail. On success, coverData builds the rows,
 * getMenuData derives menuList from them, and the adapter takes the rows. The menu popup, the
 * scroll listener and the back-to-top button all share clickId and ClickPosition. Picking a menu
 * entry sets both and scrolls, dragging overwrites them from the first visible row, and the top
 * button resets them to zero.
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
import com.sollario.jiuyihao.adapter.SymtomDetailAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DiseaseMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DiseaseContentBean;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.SectionMenuBean;
import com.sollario.jiuyihao.beans.SymptomDetailBean;
import com.sollario.jiuyihao.dialog.MenuPopWindow;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class SymptomDetailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.title)
    View viewTitle;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;
    @BindView(R.id.img_menu)
    ImageView imageViewMenu;
    @BindView(R.id.img_top)
    ImageView imageViewTop;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;


    private SymtomDetailAdapter symtomDetailAdapter;


    private LinearLayoutManager linearLayoutManager;
    /**
     * Last scroll state reported by the RecyclerView. onScrolled only re-syncs the menu selection
     * while it equals DRAGGING, so scrolls not driven by the user's finger leave clickId alone.
     */
    private int scrollState = 0;
    /**
     * Adapter position of the current section; findPosition, moveToPosition, resetMenu and the
     * scroll listener all write it.
     */
    private int ClickPosition = 0;
    /**
     * Menu id passed to the popup as the selected entry; 0 stands for the header/intro row.
     */
    private int clickId = 0;

    private String diseaseId;
    /**
     * Stays null until the first successful response, and showMenuPopup passes it on as is.
     */
    private List<SectionMenuBean> menuList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_disea_symtom;

    }

    @Override
    protected void initData() {
        diseaseId = getIntent().getStringExtra("diseaseid");
        tvTitleCenter.setText("症状详情");
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerVeiw.setLayoutManager(linearLayoutManager);
        // Starts with no data; getCheckDetail fills it through replaceData.
        symtomDetailAdapter = new SymtomDetailAdapter(null);

        mRecyclerVeiw.setAdapter(symtomDetailAdapter);

        // Passing this as the retry listener routes the empty view's retry to noNetRetry, which
        // runs request() again.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        request();

        mRecyclerVeiw.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                switch (newState) {
                    // IDLE deliberately falls through into DRAGGING, so the selection is re-synced
                    // both when a drag starts and when scrolling stops.
                    case RecyclerView.SCROLL_STATE_IDLE:

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        updateMiddleItemPosition(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its top, so the
                // back-to-top button is hidden there.
                if (!recyclerView.canScrollVertically(-1)) {
                    imageViewTop.setVisibility(View.INVISIBLE);
                } else {
                    imageViewTop.setVisibility(View.VISIBLE);
                }
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING)
                    updateMiddleItemPosition(recyclerView);
            }
        });

    }

    private void request() {
        // The fetch itself happens in syncBack. noLogin is left empty, so the page loads without a
        // login.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getCheckDetail(diseaseId);
            }

            @Override
            public void noLogin() {
                // 免登陆
            }
        });
    }


    /**
     * 获取具体症状
     *
     * @param diseaseId
     */
    private void getCheckDetail(String diseaseId) {
        DiseaseMoudle.diseaseSymptom(diseaseId, new OnHttpParseResponse<BaseResponse<SymptomDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<SymptomDetailBean> entity) {
                // When isSuccess is false the list is not replaced, yet the empty view is still
                // given true, so the previous rows stay shown.
                if (entity.isSuccess()) {
                    List<MultiItemEntity> list = coverData(entity.getResult());
                    menuList = getMenuData(list);

                    symtomDetailAdapter.replaceData(list);
                }
                emptyView2.responseEmptyView(true, null);

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }

        }, mCompositeDisposable);
    }

    @OnClick({R.id.title_back, R.id.img_menu, R.id.img_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_top:
                resetMenu();
                break;
            case R.id.img_menu:
                showMenuPopup();
                break;
        }
    }

    private List<MultiItemEntity> coverData(SymptomDetailBean diseaseBean) {
        List<MultiItemEntity> list = new ArrayList<>();
        // A null result yields an empty list, which clears the adapter.
        if (diseaseBean != null) {
            // The bean itself is the header at index 0, followed by six sections with ids 1 to 6.
            // findPosition and the menu match on these ids.
            list.add(diseaseBean);

            list.add(new DiseaseContentBean(1, "病因", diseaseBean.getCause(), null, null));
            list.add(new DiseaseContentBean(2, "预防", diseaseBean.getProphylaxis(), null, null));

            list.add(new DiseaseContentBean(3, "检查", diseaseBean.getCheckInfo(), null, diseaseBean.getCheckRelated()));
            list.add(new DiseaseContentBean(4, "诊断鉴别", diseaseBean.getDiagnosis(), null, null));
            list.add(new DiseaseContentBean(5, "饮食保健", diseaseBean.getDiet(), null, null));
            // This row uses the six-argument constructor and carries only the related-disease
            // list, with no text content.
            list.add(new DiseaseContentBean(6, "相关疾病", null, null, null, diseaseBean.getDiseaseRelated()));

        }
        return list;
    }


    //获取侧边栏
    private List<SectionMenuBean> getMenuData(List<MultiItemEntity> data) {
        List<SectionMenuBean> list = new ArrayList<>();
        // 添加头部信息
        list.add(new SectionMenuBean(true, "症状名称", -1));
        // No section has id 0, and findPosition returns 0 when nothing matches, so this entry
        // always lands on the first row.
        list.add(new SectionMenuBean(false, "简介", 0));
        // Starts at 1 to skip the header and casts every later row, so it depends on coverData's
        // layout. For example, 7 rows give 8 menu entries with ids -1, 0 and 1 to 6. An empty list
        // gives only the two fixed entries.
        for (int i = 1; i < data.size(); i++) {
            DiseaseContentBean c = (DiseaseContentBean) data.get(i);
            String string = c.getTitle();
            list.add(new SectionMenuBean(false, string, c.getId()));
        }


        return list;
    }

    //回到顶部  - 重置侧边栏
    private void resetMenu() {
        // Clears the position and scrolls to row 0, then sets clickId to 0 so the next popup marks
        // the intro entry.
        ClickPosition = 0;
        moveToPosition(0);
        clickId = 0;
    }

    //侧边栏
    private void showMenuPopup() {

        // A new popup is built on each tap and shown below the title bar, with the current clickId
        // marked. A pick stores the id and scrolls to its row.
        MenuPopWindow popWindow = new MenuPopWindow(this);
        popWindow.setMenuList(menuList, clickId);
        popWindow.setSeletedPositon(new MenuPopWindow.SeletedPositon() {
            @Override
            public void seletedPos(int id) {
                clickId = id;
                int position = findPosition(id);

                moveToPosition(position);
            }
        });
        popWindow.showAsDropDown(viewTitle);

    }

    /**
     * The reverse of findPosition: maps a row to its menu id. The header and any unknown row type
     * give 0.
     */
    private int getClickId(int position) {
        MultiItemEntity multiItemEntity = symtomDetailAdapter.getItem(position);
        if (multiItemEntity instanceof DiseaseDetailBean) {
            return 0;
        } else if (multiItemEntity instanceof DiseaseContentBean) {
            DiseaseContentBean bean = (DiseaseContentBean) multiItemEntity;
            return bean.getId();
        } else
            return 0;
    }

//查找点击目标menu的位置
    private int findPosition(int menuId) {

        // With no data loaded, every id resolves to 0.
        if (symtomDetailAdapter.getData().isEmpty()) {
            ClickPosition = 0;
            return 0;
        }
        // Linear scan where the first match wins. With coverData's layout, id 3 returns index 3.
        // An unmatched id falls back to 0.
        for (int i = 0; i < symtomDetailAdapter.getData().size(); i++) {
            MultiItemEntity mutItem = symtomDetailAdapter.getItem(i);
            if (mutItem instanceof DiseaseDetailBean) {
                if (((DiseaseDetailBean) mutItem).getDiseaseId() == menuId) {
                    ClickPosition = i;
                    return i;
                }
            } else if (mutItem instanceof DiseaseContentBean) {
                DiseaseContentBean bean = (DiseaseContentBean) mutItem;
                if (bean.getId() == menuId) {
                    ClickPosition = i;
                    return i;
                }
            }

        }

        ClickPosition = 0;

        return 0;
    }

    /**
     * Uses the first visible row, not the middle one, as the current section.
     */
    private void updateMiddleItemPosition(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        ClickPosition = firstItemPosition;
        clickId = getClickId(firstItemPosition);

    }

    /**
     * @param n 要跳转的位置
     */
    private void moveToPosition(int n) {

        // Out-of-range positions are ignored; before data arrives the item count is 0, so nothing
        // happens.
        if (n >= 0 && n < symtomDetailAdapter.getItemCount()) {

            // The 10dp offset, converted to pixels, leaves a small gap above the target row.
            linearLayoutManager.scrollToPositionWithOffset(n, XPopupUtils.dp2px(this, 10));

            ClickPosition = n;
        }
    }


    /**
     * Retry from the empty view repeats the whole request through the empty view again.
     */
    @Override
    public void noNetRetry() {
        request();
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }



}

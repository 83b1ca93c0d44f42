/*
 * Shows the detail of one medical check as a scrolling list with a table-of-contents menu.
 * initData sets up the RecyclerView, the empty view and a scroll listener, then calls request,
 * which has the empty view run getCheckDetail. On success, coverData turns the result into a
 * header item plus nine titled sections, and getMenuData builds matching menu entries.
 * ClickPosition and clickId are shared between the menu and scrolling: menu picks move the list
 * through findPosition and moveToPosition, while drag and idle scroll events set them from the
 * first visible item. The top button resets both to the first item.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.util.XPopupUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.CheckDetailAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DiseaseMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.CheckDetailBean;
import com.sollario.jiuyihao.beans.DiseaseContentBean;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.SectionMenuBean;
import com.sollario.jiuyihao.dialog.MenuPopWindow;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 *  检查/检验详情
 */
public class DiseaseCheckDetailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener{

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_menu)
    ImageView imageViewMenu;
    @BindView(R.id.img_top)
    ImageView imageViewTop;
    @BindView(R.id.title)
    View viewTitle;
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    /**
     * Read from the launching intent's "diseaseid" extra; it is null if the extra is absent and is
     * passed on as is to the request.
     */
    private String diseaseId;
    private LinearLayoutManager linearLayoutManager;

    private CheckDetailAdapter checkDetailAdapter;
    /**
     * Rebuilt on each successful load; it stays null until the first success and keeps the
     * previous menu after a failed one.
     */
    private List<SectionMenuBean> menuList;

    /**
     * Last RecyclerView scroll state, read by onScrolled so the menu is updated only while the
     * user drags.
     */
    private int scrollState =0;
    /**
     * Adapter index of the item at the top of the list, or of the item last jumped to.
     */
    private int  ClickPosition = 0;
    /**
     * Menu id of the current section, handed to the popup to mark the selected entry; 0 stands for
     * the header.
     */
    private int clickId  = 0;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diseacheck;
    }

    @Override
    protected void initData(){
        diseaseId = getIntent().getStringExtra("diseaseid");
        tvTitleCenter.setText("检查详情");
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerVeiw.setLayoutManager(linearLayoutManager);
        // Starts with no data; its contents are replaced once the request succeeds.
        checkDetailAdapter = new CheckDetailAdapter(null);
        mRecyclerVeiw.setAdapter(checkDetailAdapter);
        // The activity is passed in as the empty view's retry listener, which is why it implements
        // NetRetryClickLisener and provides noNetRetry.
        emptyView2.init(this,-1,R.mipmap.icon_default, R.string.empty_txt_data,0,null,this);
        request();
        mRecyclerVeiw.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // While a fling settles, neither this method nor onScrolled updates the section;
                // it is read again once the list becomes idle.
                if(newState == RecyclerView.SCROLL_STATE_IDLE || newState ==  RecyclerView.SCROLL_STATE_DRAGGING){
                    updateMiddleItemPosition(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclertView, int dx, int dy) {
                super.onScrolled(recyclertView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its very top, where
                // the back-to-top button is hidden.
                if(!recyclertView.canScrollVertically(-1))
                    imageViewTop.setVisibility(View.INVISIBLE);
                else imageViewTop.setVisibility(View.VISIBLE);
                if(scrollState == RecyclerView.SCROLL_STATE_DRAGGING){
                    updateMiddleItemPosition(recyclertView);
                }
            }
        });
    }

    /**
     * http请求
     */
    private void request(){
        // The empty view controls when loading starts and calls syncBack to run the actual
        // request; noLogin is left empty.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getCheckDetail(diseaseId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * 获取检查详情
     */
    private void getCheckDetail(String diseaseId){
        DiseaseMoudle.diseaseCheck(diseaseId, new OnHttpParseResponse<BaseResponse<CheckDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<CheckDetailBean> response) {
                // Data and menu are replaced only when isSuccess holds, yet the empty view gets
                // true for any parsed response. Only a transport error reports false.
                if(response.isSuccess()){
                    List<MultiItemEntity> list = coverData(response.getResult());
                    menuList = getMenuData(list);
                    checkDetailAdapter.replaceData(list);
                }
                emptyView2.responseEmptyView(true,null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false,null);
            }
        },mCompositeDisposable);
    }

    @OnClick({R.id.title_back, R.id.img_menu,R.id.img_top})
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

    // 将检查详情数据封装成多类型模式，统一数据
    private List<MultiItemEntity> coverData(CheckDetailBean result) {
        // If result is null the list stays empty, which leaves the adapter empty and makes
        // findPosition fall back to 0.
        List<MultiItemEntity> data = new ArrayList<>();
        if (result != null) {
            // The header goes first at index 0, followed by sections with ids 1 to 9 in order, so
            // with a full result each section's id equals its adapter position.
            data.add(result);
            data.add(new DiseaseContentBean(1, "基本信息", getBasicInfo(result), null,null));
            data.add(new DiseaseContentBean(2, "正常值", result.getNormalValue(), null,null));
            data.add(new DiseaseContentBean(3, "临床意义", result.getClinicalSignificance(), null,null));
            data.add(new DiseaseContentBean(4, "检查过程", result.getProcess(), null,null));
            data.add(new DiseaseContentBean(5, "不适宜人群", result.getUnsuitability(), null,null));
            data.add(new DiseaseContentBean(6, "不良反应", result.getAdverseReaction(), null,null));
            data.add(new DiseaseContentBean(7, "注意事项", result.getCautions(), null,null));
            // Related symptoms and related diseases go into constructor slots other than the text
            // slot used by the sections above.
            data.add(new DiseaseContentBean(8, "相关症状", null, result.getSymptomRelated(), null,null));
            data.add(new DiseaseContentBean(9, "相关疾病", null, null, null,result.getDiseaseRelated()));
        }
        return data;
    }

    /**
     * 生成目录栏要显示的数据
     */
    private List<SectionMenuBean>  getMenuData(List<MultiItemEntity> list){
        List<SectionMenuBean> menu = new ArrayList<>();
        // Two fixed entries come first: one flagged true with id -1, and the intro entry with id 0
        // that points at the header.
        menu.add(new SectionMenuBean(true,"检查名称",-1));
        menu.add(new SectionMenuBean(false,"简介",0));
        // The loop starts at 1 to skip the header. Each later item is cast to DiseaseContentBean,
        // which holds because coverData adds only those after index 0. With all nine sections the
        // menu has 11 entries: ids -1, 0 and 1 to 9.
        for(int i=1;i<list.size();i++){
            DiseaseContentBean bean = (DiseaseContentBean)list.get(i);
            String name = bean.getTitle();
            int id = bean.getId();
            menu.add(new SectionMenuBean(false,name,id));
        }
        return menu;
    }

    /**
     * 1、基本信息 中的条目
     */
    private String getBasicInfo(CheckDetailBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean != null) {
            // Each line is a label, its value and a newline; StringBuilder appends a null value as
            // the text "null".
            sb.append("专科分类：").append(bean.getSpecialityClassification()).append("\n")
                    .append("检查分类：").append(bean.getCheckClassification()).append("\n")
                    .append("适用性别：").append(bean.getSex()).append("\n")
                    .append("是否空腹：").append(bean.getEmptyStomach()).append("\n")
                    .append("参考价格：").append(bean.getPriceIndication()).append("\n");
        }
        return sb.toString();
    }

    private void resetMenu(){
        // Jumps back to the first item and marks the intro entry (id 0) as current.
        ClickPosition = 0;
        moveToPosition(0);
        clickId = 0;

    }

    /**
     * 显示目录菜单
     */
    private void showMenuPopup() {
        MenuPopWindow menuPopWindow = new MenuPopWindow(this);
        // clickId tells the popup which entry to highlight.
        menuPopWindow.setMenuList(menuList,clickId);
        menuPopWindow.setSeletedPositon(new MenuPopWindow.SeletedPositon() {
            @Override
            public void seletedPos(int pos) {
                // The picked menu id is stored, then translated to an adapter index before
                // scrolling. For example, picking 临床意义 (id 3) finds index 3 when the full section
                // list is loaded.
                clickId = pos;
                int position = findPosition(pos);
                moveToPosition(position);
            }
        });
        menuPopWindow.showAsDropDown(viewTitle);
    }

    /**
     * 获取position项对应的目录id
     */
    private int getClickId(int position) {
        int id = 0;
        MultiItemEntity itemEntity = checkDetailAdapter.getItem(position);
        // An item that is neither type also yields id 0.
        if (itemEntity instanceof DiseaseDetailBean) id = 0;
        else if(itemEntity instanceof DiseaseContentBean){
            id = ((DiseaseContentBean) itemEntity).getId();
        }
        return id;
    }

    /**
     * 根据唯一性id查找索引位置
     */
    private int findPosition(int id) {
        // An empty adapter and an id that is not found both give 0, so the jump lands on the first
        // item.
        if (checkDetailAdapter.getData().isEmpty()) {
            ClickPosition = 0;
            return ClickPosition;
        }
        for (int i = 0; i < checkDetailAdapter.getData().size(); i++) {
            MultiItemEntity itemEntity = checkDetailAdapter.getItem(i);
            if (itemEntity instanceof DiseaseDetailBean) {
                // Header items match on their disease id and content items on their section id;
                // the first match wins.
                if(((DiseaseDetailBean) itemEntity).getDiseaseId() == id){
                    ClickPosition = i;
                    return ClickPosition;
                }
            } else if (itemEntity instanceof DiseaseContentBean
                    && ((DiseaseContentBean) itemEntity).getId() == id) {
                ClickPosition = i;
                return ClickPosition;
            }
        }
        ClickPosition = 0;
        return ClickPosition;
    }

    /**
     * 根据第一个可见项位置索引更新跟随目录菜单
     */
    private void updateMiddleItemPosition(RecyclerView rv) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        if (lm == null) return;
        // This may be -1 (NO_POSITION) when no item is laid out.
        ClickPosition = lm.findFirstVisibleItemPosition();
        clickId = getClickId(ClickPosition);
    }

    /**
     * 将目标位置item滚动至第一个位置并空出10dp间距
     */
    private void moveToPosition(int n) {
        // Out-of-range indices are ignored, which also covers -1 and an empty list. The target
        // item is placed 10dp below the list's top edge rather than flush with it.
        if (n < 0 || n >= checkDetailAdapter.getItemCount()) return;
        //使用scrollToPositionWithOffset可以指定偏移量
        linearLayoutManager.scrollToPositionWithOffset(n, XPopupUtils.dp2px(this, 10));
        // Recorded after the scroll request so ClickPosition matches the item jumped to.
        ClickPosition = n;
    }

    @Override
    public void noNetRetry() {
        // Retry reruns the whole request flow through the empty view.
        request();
    }
}

/*
 * Adds or edits one health record, made up of a hospital name, a record type, a visit date and up
 * to six images. The "health_key" extra picks the mode: ADD_HEALTHY shows the add panel, and
 * anything else shows the edit panel and loads the record named by "club_id". Record types come
 * from a base-data request cached in basicList; it is fetched silently at start and shown as an
 * action sheet when the type field is tapped. The EditText, mHealthyType and mHealthTypeTime are
 * shared by the loaders, the pickers and the save validation. A successful save or delete finishes
 * the activity, and each image change recomputes the counter and maxSelectNum from allImgList.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.GridHealthyAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.HealthyStataBean;
import com.sollario.jiuyihao.beans.ThumbViewInfo;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditHealthyActivity extends BaseActivity {

  /**
   * Compared against the "health_key" extra; only ADD_HEALTHY selects add mode, so any other
   * value, including EDIT_HEALTHY or null, opens edit mode.
   */
  public static final String ADD_HEALTHY = "add_healthy";
  public static final String EDIT_HEALTHY = "edit_healthy";
  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.rl_add)
  RelativeLayout rlAdd;
  @BindView(R.id.et_)
  EditText et;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_delete)
  TextView tvDelete;
  @BindView(R.id.rl_delete)
  RelativeLayout rlDelete;
  @BindView(R.id.rl_edit)
  RelativeLayout rlEdit;
  @BindView(R.id.tv_add)
  TextView tvAdd;
  @BindView(R.id.tv_save)
  TextView tvSave;
  private String healthyType;
  private GridHealthyAdapter adapter;
  /**
   * netImgList holds images from the server record and selectList holds locally picked ones.
   * allImgList is their concatenation shown in the grid, so grid positions index allImgList.
   */
  private List<LocalMedia> netImgList = new ArrayList<>();
  private List<LocalMedia> selectList = new ArrayList<>();
  private List<LocalMedia> allImgList = new ArrayList<>();
  private String healthyId;
  /**
   * Remaining image slots out of 6, recomputed as 6 minus the images already present.
   */
  private int maxSelectNum = 6;
  /**
   * Built lazily on the first date tap and reused afterwards.
   */
  private TimePickerView timePickerView;

  @Override
  protected int getStatusBarColor() {
    return R.color.white;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_healthy;
  }

  /**
   * Cached type options; null until the first successful fetch.
   */
  private List<BasicDataBean> basicList;
  /**
   * Id of the chosen type, taken from a basic-data entry or from the loaded record's typeCode;
   * save refuses to run while it is empty.
   */
  private String mHealthyType;
  /**
   * Visit date text set by the loaded record or the picker; it is parsed back with
   * DateUtil.yy2Date to preset the picker.
   */
  private String mHealthTypeTime;
  private String mHospitalName;

  @Override
  protected void initData() {
    healthyType = getIntent().getStringExtra("health_key");
    healthyId = getIntent().getStringExtra("club_id");
    tvTitleCenter.setText("我的档案");


    // Prefetches the type list without showing the sheet, so a later tap can open it from the
    // cache.
    getType(true);
    if (TextUtils.equals(healthyType, ADD_HEALTHY)) {
      rlAdd.setVisibility(View.VISIBLE);

    } else {
      rlEdit.setVisibility(View.VISIBLE);
      // In edit mode the record is loaded. healthyId is also sent on save, and it is null in add
      // mode when the extra is missing.
      getRecord(healthyId);
    }
    // Four columns; vertical scrolling and nested scrolling are both turned off, so the grid does
    // not scroll on its own.
    FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
            4, GridLayoutManager.VERTICAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    mRecyclerView.setLayoutManager(manager);
    adapter = new GridHealthyAdapter(this, onAddPicClickListener);
    mRecyclerView.setNestedScrollingEnabled(false);
    // The adapter starts on the empty selectList and is switched to allImgList after a record load
    // or a picker result.
    adapter.setList(selectList);
    adapter.setSelectMax(maxSelectNum);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new GridHealthyAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(final int position, View v, final LocalMedia media) {
        showAcitonSheet(position, media);

      }
    });
  }

  /**
   * Action index 0 previews and 1 deletes, matching the order of addAction.
   */
  private void showAcitonSheet(final int currentPosition, final LocalMedia media) {
    ActionDialog dialog = new ActionDialog(this);
    dialog.addAction("预览");
    dialog.addAction("删除");
    dialog.setEventListener(new ActionDialog.OnEventListener() {
      @Override
      public void onActionItemClick(ActionDialog actionDialog, ActionDialog.ActionItem actionItem, int i) {

        switch (i) {
          case 0://预览
            preViewImage(currentPosition, allImgList);
            break;
          case 1://删除
            deleteSeletedImg(currentPosition);
            break;
        }
      }

      @Override
      public void onCancelItemClick(ActionDialog actionDialog) {
      }
    });
    dialog.show();
  }

  private GridHealthyAdapter.onAddPicClickListener onAddPicClickListener = new GridHealthyAdapter.onAddPicClickListener() {
    @Override
    public void onAddPicClick() {
    }
  };


  /**
   * Removes the image locally with no server call. The range update rebinds the items after it so
   * their positions shift. For example, with 3 images one delete shows "2/6" and leaves
   * maxSelectNum at 4.
   */
  private void deleteSeletedImg(int position) {
    allImgList.remove(position);
    adapter.notifyItemRemoved(position);
    adapter.notifyItemRangeChanged(position, allImgList.size());
    tvCount.setText(allImgList.size() + "/6");
    maxSelectNum = 6 - allImgList.size();
  }

  /**
   * Opens the preview over allImgList at the tapped position, with a numeric indicator.
   */
  private void preViewImage(int currentPosition, List<LocalMedia> imgList) {
    GPreviewBuilder.from(this)
            .to(ImageLookActivity.class)
            .setData(setThumbViewInfoList(imgList))
            .setCurrentIndex(currentPosition)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start();
  }

  /**
   * Each image becomes a ThumbViewInfo holding its path and an empty Rect as bounds.
   */
  private ArrayList<ThumbViewInfo> setThumbViewInfoList(List<LocalMedia> imgList) {
    ArrayList<ThumbViewInfo> list = new ArrayList<>();
    if (list.size() <= 0) {
      for (int i = 0; i < imgList.size(); i++) {
        ThumbViewInfo info = new ThumbViewInfo(imgList.get(i).getPath());
        info.setBounds(new Rect());
        list.add(info);
      }
    }
    return list;
  }

  @OnClick({R.id.title_back, R.id.tv_add, R.id.tv_time, R.id.tv_type, R.id.tv_delete, R.id.tv_save})
  public void onViewClicked(View view) {
    //隐藏键盘弹起
    GlobalTools.hideSoftInput(this);
    // The add and save buttons both go through the same validation and save. The date button
    // presets the picker to the stored date, or to today when none is set.
    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.tv_add:
        saveRecoredHealthy();
        break;

      case R.id.tv_save:
        saveRecoredHealthy();
        break;
      case R.id.tv_time:
        Calendar calendar;
        if (TextUtils.isEmpty(mHealthTypeTime)) {
          calendar = Calendar.getInstance();
        } else {
          Date date = DateUtil.yy2Date(mHealthTypeTime);
          calendar = DateUtil.dataToCalendar(date);
        }
        showBirthDaySeleter(calendar);
        break;
      case R.id.tv_type:
        getType(false);
        break;
      case R.id.tv_delete:
        showDiglog();
        break;
    }
  }

  /**
   * Only the confirm button deletes; cancelling leaves the record as it is.
   */
  private void showDiglog() {
    DoubleDialog dialog = new DoubleDialog(this);
    dialog.setTitle("提示").setMessage("是否删除这条档案记录")
            .setInnerListener(new DoubleDialog.InnerListener() {
              @Override
              public void ok() {
                deleteRecored(healthyId);
              }
            });
    dialog.show();
  }

  /**
   * Deletes one image on the server and updates the local list only on success, with the same
   * counter and slot bookkeeping as deleteSeletedImg.
   */
  private void deleteRecordImg(String id, String imgId, String url, final int position) {
    showProgress();
    ClubMoudle.deleteRecordImg(imgId, id, url, new OnHttpParseResponse<BaseResponse>() {
      @Override
      public void onSuccessResponse(BaseResponse response) {
        hideProgress();
        if (response.isSuccess()) {
          allImgList.remove(position);
          adapter.notifyItemRemoved(position);
          adapter.notifyItemRangeChanged(position, allImgList.size());
          tvCount.setText(allImgList.size() + "/6");
          maxSelectNum = 6 - allImgList.size();
        }
      }

      @Override
      public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
        hideProgress();
      }
    }, mCompositeDisposable);
  }

  /**
   * Finishes only on success; on failure the progress is hidden and the screen stays open.
   */
  private void deleteRecored(String healthyId) {
    showProgress();
    ClubMoudle.deleteRecord(healthyId, new OnHttpParseResponse<BaseResponse>() {
      @Override
      public void onSuccessResponse(BaseResponse response) {
        hideProgress();
        if (response.isSuccess()) {
          finish();
        }
      }

      @Override
      public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
        hideProgress();

      }
    }, mCompositeDisposable);
  }

  /**
   * Checks the hospital text, then the type, then the date; the first missing one shows a toast
   * and stops the save.
   */
  private void saveRecoredHealthy() {

    String toString = et.getText().toString();
    if (TextUtils.isEmpty(toString)) {
      ToastTools.showLongToast(this, "请填写档案医院");
      return;
    }
    if (TextUtils.isEmpty(mHealthyType)) {
      ToastTools.showLongToast(this, "请填写档案类型");
      return;
    }
    if (TextUtils.isEmpty(mHealthTypeTime)) {
      ToastTools.showLongToast(this, "请填写时间");
      return;
    }
    saveRecored(toString, healthyId, mHealthyType, getCommitLocalMedia(), mHealthTypeTime);
  }

  private List<LocalMedia> getCommitLocalMedia() {
    List<LocalMedia> localMedia = new ArrayList<>();
    for (int i = 0; i < allImgList.size(); i++) {
      LocalMedia media = allImgList.get(i);
    }
    return localMedia;
  }

  /**
   * Type code "01" shows the first label and any other code shows the second. Only the id of each
   * server image is copied into a LocalMedia. allImgList is rebuilt as the server images followed
   * by selectList; for example, 2 server images give "2/6" and maxSelectNum 4. Errors are ignored.
   */
  private void getRecord(String healthyId) {
    ClubMoudle.record(healthyId, new OnHttpParseResponse<BaseResponse<HealthyStataBean>>() {
      @Override
      public void onSuccessResponse(BaseResponse<HealthyStataBean> response) {
        if (response.isSuccess()) {
          mHealthyType = response.getResult().getTypeCode();
          mHospitalName = response.getResult().getHospitalName();
          mHealthTypeTime = response.getResult().getVisitDate();
          et.setText(response.getResult().getHospitalName());
          tvTime.setText(response.getResult().getVisitDate());
          tvType.setText(mHealthyType.equals("01") ? "就医" : "体检");
          List<HealthyStataBean.ImgListBean> imgList = response.getResult().getImgList();
          for (HealthyStataBean.ImgListBean bean : imgList) {
            LocalMedia media = new LocalMedia();
            media.setId(bean.getId());
            netImgList.add(media);
          }
          maxSelectNum = 6 - netImgList.size();
          allImgList.clear();
          allImgList.addAll(netImgList);
          allImgList.addAll(selectList);
          adapter.setList(allImgList);
          adapter.notifyDataSetChanged();
          tvCount.setText(allImgList.size() + "/6");
        }
      }

      @Override
      public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

      }
    }, mCompositeDisposable);
  }

  /**
   * With isInt true the list is fetched silently; with false the sheet opens once the fetch
   * succeeds. A cached list skips the request and shows the sheet directly. Failures show the
   * server or error message as a toast.
   */
  private void getType(final boolean isInt) {
    if (basicList == null) {
      HospitalMoudle.baseDataGet("CbRecordType", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
        @Override
        public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
          if (response.isSuccess()) {
            basicList = response.getResult();
            if (!isInt) {
              showHealTypeSheet(basicList);
            }
          } else {
            ToastTools.showToast(EditHealthyActivity.this, response.getMessage());
          }
        }

        @Override
        public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
          ToastTools.showToast(EditHealthyActivity.this, throwable.getMessage());
        }
      }, mCompositeDisposable);
    } else {
      showHealTypeSheet(basicList);
    }

  }

  /**
   * The clicked index maps back to the same list entry: its id is stored and its name is
   * displayed.
   */
  public void showHealTypeSheet(final List<BasicDataBean> healthyType) {
    final ActionDialog dialog = new ActionDialog(this);
    for (int i = 0; i < healthyType.size(); i++) {
      dialog.addAction(healthyType.get(i).getName());
    }

    dialog.setEventListener(new ActionDialog.OnEventListener() {
      @Override
      public void onActionItemClick(ActionDialog actionDialog, ActionDialog.ActionItem actionItem, int i) {
        mHealthyType = healthyType.get(i).getId();
        tvType.setText(healthyType.get(i).getName());
      }

      @Override
      public void onCancelItemClick(ActionDialog actionDialog) {
      }
    });
    dialog.show();
  }

  /**
   * The calendar presets the picker only when it is first built; later calls show the existing
   * picker as it is. Only year, month and day are selectable, and a selection updates both the
   * stored date and its label.
   */
  private void showBirthDaySeleter(Calendar calendar) {
    if (timePickerView == null) {
      timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
          mHealthTypeTime = DateUtil.getTime(date);
          tvTime.setText(mHealthTypeTime);
        }
      })
              .setDate(calendar)
              .isCenterLabel(false)
              .setType(new boolean[]{true, true, true, false, false, false})
              .setSubmitText("完成")
              .setCancelText("取消")
              .setSubCalSize(16)
              .build();
      timePickerView.show();
    } else {
      timePickerView.show();
    }

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful CHOOSE_REQUEST is handled. It appends selectList to allImgList, refreshes
    // the grid and counter, and recomputes the remaining slots; other request codes are ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          allImgList.addAll(selectList);
          adapter.setList(allImgList);
          adapter.notifyDataSetChanged();
          tvCount.setText(allImgList.size() + "/6");
          maxSelectNum = 6 - allImgList.size();
          break;
      }
    }
  }


  private void saveRecored(String toString, String healthyId, String mHealthyType, List<LocalMedia> commitLocalMedia, String mHealthTypeTime) {

    showProgress();
    // Finishes on success; on failure only the progress is hidden.
    ClubMoudle.saveRecord(toString, healthyId, mHealthyType, commitLocalMedia, mHealthTypeTime, new OnHttpParseResponse<BaseResponse<HealthyStataBean>>() {
      @Override
      public void onSuccessResponse(BaseResponse<HealthyStataBean> response) {
        hideProgress();
        if (response.isSuccess()) {
          finish();
        }
      }

      @Override
      public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
        hideProgress();
      }
    }, mCompositeDisposable);
  }

  private void deleteNetImg(int adapterPosition) {

  }
}

/*
 * Shows a club's home screen: a looping photo banner, club-named labels, and actions for
 * appointments, phone calls and other screens. initData reads the club id and name from the
 * launching intent, then loads club info through ClubMoudle.clubHome. That load runs inside
 * emptyView2's request callback, and a network retry runs it again. The loaded ClubInfoBean is
 * kept in a field and fills the banner and labels. Click handlers read that field for the detail
 * screen and the phone list, and use the club id to post a callback appointment.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HomeBannerAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClubMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ClubInfoBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.loopViewPager.LoopViewPager;

public class ClubMyActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.looviewpager)
    LoopViewPager loopViewPager;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.tv_hd)
    TextView tvHd;

    @BindView(R.id.tv_instruction)
    TextView tvInstruction;
    /**
     * Taken from the "club_id" intent extra. It is reused for the first load, for retries, for
     * opening the detail screen and for appointment requests.
     */
    private String clubId;
    private HomeBannerAdapter mHomeBannerAdapter;
    /**
     * Labels for the appointment sheet, loaded from R.array.timestr. Their order must match the
     * position switch in showTimeSheet.
     */
    private String[] timeArray;
    /**
     * The single permission requested before dialing, because callPhone uses ACTION_CALL rather
     * than a dialer intent.
     */
    private String[] permission = {Manifest.permission.CALL_PHONE};
    /**
     * Stays null until a successful clubHome response. The tv_hd, tv_jj and tv_phone clicks check
     * it and do nothing while it is null.
     */
    private ClubInfoBean clubInfoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_club;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {

        timeArray = getResources().getStringArray(R.array.timestr);
        clubId = getIntent().getStringExtra("club_id");
        String clubName = getIntent().getStringExtra("club_name");
        tvTitleCenter.setText(clubName);
        emptyView2.init(this, -1,
                R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // The adapter is created empty here and filled later by bindInstruction. It must exist
        // before iniBanner, which hands it to the pager.
        mHomeBannerAdapter = new HomeBannerAdapter(null, this);
        iniBanner();
        requestDate(clubId);

    }

    private void requestDate(String clubId) {
        // The fetch is not called directly but from the syncBack callback given to emptyView2. How
        // the empty view is shown, and whether it calls back, is decided there. The noLogin case
        // does nothing.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {

            @Override
            public void syncBack() {
                getClubInfo(clubId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getClubInfo(String id) {
        ClubMoudle.clubHome(id, new OnHttpParseResponse<BaseResponse<ClubInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClubInfoBean> response) {
                // A response that arrives but is not successful leaves clubInfoBean unchanged.
                // Even then, the empty view below is still told the request succeeded, because
                // only transport errors reach onErrorResponse.
                if (response.isSuccess()) {
                    clubInfoBean = response.getResult();
                    bindInstruction(clubInfoBean);
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);

            }
        }, mCompositeDisposable);

    }

    private void bindInstruction(ClubInfoBean clubInfoBean) {
        String clubName = clubInfoBean.getClubName();
        // The photo list replaces the banner adapter's data. The three text fields are built by
        // appending fixed suffixes to the club name.
        mHomeBannerAdapter.setData(clubInfoBean.getPhotoList());
        tvJj.setText(clubName + "介绍");
        tvHd.setText(clubName + "活动");
        tvInstruction.setText(clubName + "介绍");


    }


    /**
     * 初始化轮播图
     */

    public void iniBanner() {
        // Auto-looping is started with 4000 before the adapter is attached. The looping works on
        // whatever pages the adapter later holds.
        loopViewPager.startAutoLoop(4000);
        loopViewPager.setAdapter(mHomeBannerAdapter);

    }

    @OnClick({2131363455, 2131364039, 2131363729, 2131363861, 2131363780, 2131363777, 2131363941, 2131363952,
            2131363906})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_hd:
            case R.id.tv_jj:
                // Both labels open the same club detail screen. Before the first successful load
                // they are ignored.
                if (clubInfoBean == null) break;
                IntentUtil.startClubDetailActivity(this, clubId, clubInfoBean.getClubName());
                break;
            case R.id.tv_call_phone:
                showTimeSheet(timeArray);
                break;
            case R.id.tv_gh:
                IntentUtil.startSeletedHosipitalActivity(this, null);
                break;
            case R.id.tv_dd:
                IntentUtil.startDdDoctorListActivity(this, null);
                break;
            case R.id.tv_da:
                IntentUtil.startHealthyArchivesActivity(ClubMyActivity.this);
                break;
            case R.id.tv_phone:
                if (clubInfoBean == null) break;
                String kfPhoneNumberText = clubInfoBean.getKfPhoneNumberText();
                String kfPhoneNumber = clubInfoBean.getKfPhoneNumber();
                if (!TextUtils.isEmpty(kfPhoneNumberText)) {
                    // The display names and the numbers are split on commas and paired by index.
                    // For example, a text of "A,B" with numbers "1,2" lists A and B, and tapping B
                    // dials 2. The sheet is skipped when the names text is empty.
                    showPhoneNumberSheet(kfPhoneNumberText.split(","), kfPhoneNumber.split(","));
                }
                break;
        }
    }

    public void showPhoneNumberSheet(String[] nameItems, String[] phoneNUmbers) {
        ActionDialog dialog = new ActionDialog(this);
        for (int i = 0; i < nameItems.length; i++) {
            dialog.addAction(nameItems[i]);
        }

        dialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onActionItemClick(ActionDialog actionDialog, ActionDialog.ActionItem item, int position) {
                // Each tapped row builds a new permission helper. Only when the CALL_PHONE
                // permission is granted does the matching number, chosen by the row position, go
                // to the confirmation dialog. A refusal silently does nothing.
                RxPremissionsHelper helper = new RxPremissionsHelper(ClubMyActivity.this, permission,
                        new RxPremissionsHelper.RequstPermissionLisenner() {
                            @Override
                            public void granted() {
                                showDiglog(phoneNUmbers[position]);

                            }

                            @Override
                            public void refuse() {
                            }
                        });
                helper.setMessage("拨打电话");
                helper.requstPermission(getString(R.string.call_permission),
                        getString(R.string.call_permission_ins), R.mipmap.icon_location);

            }

            @Override
            public void onCancelItemClick(ActionDialog dialog) {
            }
        });
        dialog.show();

    }

    private void showTimeSheet(String[] timeArray) {
        ActionDialog dialog = new ActionDialog(this);
        for (int i = 0; i < timeArray.length; i++) {
            dialog.addAction(timeArray[i]);
        }

        dialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onActionItemClick(ActionDialog actionDialog, ActionDialog.ActionItem item, int position) {
                // Positions 0, 1 and 2 map to the strings "60", "30" and "5". Any other position
                // leaves time null, and it is still sent to commitAppoint.
                String time = null;
                switch (position) {
                    case 0:
                        time = "60";
                        break;
                    case 1:
                        time = "30";
                        break;
                    case 2:
                        time = "5";
                        break;

                }
                commitAppoint(clubId, time);

            }

            @Override
            public void onCancelItemClick(ActionDialog dialog) {
            }
        });
        dialog.show();

    }

    private void showDiglog(String phonNuber) {
        DoubleDialog dialog = new DoubleDialog(this);
        // The dialog is shown even before the user confirms. Only ok() places the call, so
        // dismissing it dials nothing.
        dialog.setTitle("提示")
                .setMessage("确定拨打电话：" + phonNuber+"吗？")
                .setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        callPhone(phonNuber);
                    }
                });
        dialog.show();
    }


    public void callPhone(String phonNuber) {
        // The number is put into a "tel:" URI unchanged. ACTION_CALL dials immediately, which is
        // why the permission flow and the confirmation dialog come first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phonNuber);
        intent.setData(data);
        startActivity(intent);
    }

    private void commitAppoint(String clubId, String time) {
        // The progress indicator is hidden in both callbacks, so it cannot stay visible after the
        // request ends. Only a successful response shows the toast, and failures are silent.
        showProgress();
        ClubMoudle.appointCallback(clubId, time, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    ToastTools.showLongToast(ClubMyActivity.this, "预约成功");
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        // The retry reuses the club id stored at start, going through the same empty-view flow as
        // the first load.
        requestDate(clubId);
    }
}

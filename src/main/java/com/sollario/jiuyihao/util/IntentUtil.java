/*
 * Static helpers that each build an explicit Intent for one screen, put the caller's values under
 * fixed extra keys and start that screen, so callers never handle the keys themselves. Most
 * helpers first call check() on the shared static util object and return silently when it answers
 * true, so a rejected call starts no screen. Some helpers also record an analytics event through
 * UAUmentUtil, and one clears two fields on the App singleton before launching. Fragment overloads
 * and the Activity-cast variants call startActivityForResult with fixed request codes (100, 101,
 * 102, 103 or 200), so the result comes back to that caller's onActivityResult. Each extra key,
 * and the type stored under it, has to match what the target screen reads.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.ryan.github.view.FastWebView;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.activity.AboutMActivity;
import com.sollario.jiuyihao.activity.AccontManagerActivity;
import com.sollario.jiuyihao.activity.AddShopActivity;
import com.sollario.jiuyihao.activity.AddVisitPersonActivity;
import com.sollario.jiuyihao.activity.AreaCityActivity;
import com.sollario.jiuyihao.activity.AreaProvinceActivity;
import com.sollario.jiuyihao.activity.ArticlDetailActivity;
import com.sollario.jiuyihao.activity.BindActivity;
import com.sollario.jiuyihao.activity.BindVfCodeActivity;
import com.sollario.jiuyihao.activity.CancellationAcountActivity;
import com.sollario.jiuyihao.activity.ChangePhoneCurrentActivity;
import com.sollario.jiuyihao.activity.ChangePhoneNewActivity;
import com.sollario.jiuyihao.activity.CityListActivity;
import com.sollario.jiuyihao.activity.CitySeletedActivity;
import com.sollario.jiuyihao.activity.ClinicActivity;
import com.sollario.jiuyihao.activity.ClinicDetailActivity;
import com.sollario.jiuyihao.activity.ClinicDoctorHomeActivity;
import com.sollario.jiuyihao.activity.ClinicInstructionActivity;
import com.sollario.jiuyihao.activity.ClubDetailActivity;
import com.sollario.jiuyihao.activity.ClubMyActivity;
import com.sollario.jiuyihao.activity.CommentDetailActivity;
import com.sollario.jiuyihao.activity.CooperationActivity;
import com.sollario.jiuyihao.activity.DDcotrInfoActivity;
import com.sollario.jiuyihao.activity.DctorRankkingListActivity;
import com.sollario.jiuyihao.activity.DdDoctorListActivity;
import com.sollario.jiuyihao.activity.DdOrderConfigActivity;
import com.sollario.jiuyihao.activity.DdSjDoctorListActivity;
import com.sollario.jiuyihao.activity.DdoctorHomeActivity;
import com.sollario.jiuyihao.activity.DeptDoctorActivity;
import com.sollario.jiuyihao.activity.DiseaseActivity;
import com.sollario.jiuyihao.activity.DiseaseCheckDetailActivity;
import com.sollario.jiuyihao.activity.DiseaseDetailActivity;
import com.sollario.jiuyihao.activity.DiseaseGuideMoreActivity;
import com.sollario.jiuyihao.activity.DiseaseHosipalMoreActivity;
import com.sollario.jiuyihao.activity.DoctorDetailActivity;
import com.sollario.jiuyihao.activity.DoctorHomeActivity;
import com.sollario.jiuyihao.activity.DoctorInfoChangerActivity;
import com.sollario.jiuyihao.activity.DoctorSimpleInfoActivity;
import com.sollario.jiuyihao.activity.DoctorVisitInfoActivity;
import com.sollario.jiuyihao.activity.EditHealthyActivity;
import com.sollario.jiuyihao.activity.FreeOrderDetailActivity;
import com.sollario.jiuyihao.activity.FreeOrderResultActivity;
import com.sollario.jiuyihao.activity.GhHomeActivity;
import com.sollario.jiuyihao.activity.GhListActivity;
import com.sollario.jiuyihao.activity.GreenChannelActivity;
import com.sollario.jiuyihao.activity.GreenChannelApplyActivity;
import com.sollario.jiuyihao.activity.HealthyArchivesActivity;
import com.sollario.jiuyihao.activity.HospitalChanleActivity;
import com.sollario.jiuyihao.activity.HospitalChanleHomeActivity;
import com.sollario.jiuyihao.activity.HospitalDeptActivity;
import com.sollario.jiuyihao.activity.HospitalDtailActivity;
import com.sollario.jiuyihao.activity.HospitalGhRecordActivity;
import com.sollario.jiuyihao.activity.HospitalImgsActivity;
import com.sollario.jiuyihao.activity.HospitalRankingActivity;
import com.sollario.jiuyihao.activity.HospitalSampleActivity;
import com.sollario.jiuyihao.activity.InvitationProcessActivity;
import com.sollario.jiuyihao.activity.InvitationSureActivity;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.activity.MediaHomeActivity;
import com.sollario.jiuyihao.activity.MyFavoriteActivity;
import com.sollario.jiuyihao.activity.MyFollowActivity;
import com.sollario.jiuyihao.activity.MyServersActivity;
import com.sollario.jiuyihao.activity.NearServiceActivity;
import com.sollario.jiuyihao.activity.NewCityListActivity;
import com.sollario.jiuyihao.activity.NewDoctorHomeActivity;
import com.sollario.jiuyihao.activity.NewDoctorHomeCopyActivity;
import com.sollario.jiuyihao.activity.OnLineActivity;
import com.sollario.jiuyihao.activity.OrderDetailActivity;
import com.sollario.jiuyihao.activity.OrderDoctorActivity;
import com.sollario.jiuyihao.activity.OrderHospitalActivity;
import com.sollario.jiuyihao.activity.OrderListActivity;
import com.sollario.jiuyihao.activity.OrderPayActivity;
import com.sollario.jiuyihao.activity.OrderPayErrorActivity;
import com.sollario.jiuyihao.activity.OrderPaySucessActivity;
import com.sollario.jiuyihao.activity.PersonMangerActivtiy;
import com.sollario.jiuyihao.activity.PrivateSettingActvity;
import com.sollario.jiuyihao.activity.ScaActivity;
import com.sollario.jiuyihao.activity.SearchAllActivity;
import com.sollario.jiuyihao.activity.SearchChannelActivity;
import com.sollario.jiuyihao.activity.SearchClinicActivity;
import com.sollario.jiuyihao.activity.SearchCmdDoctorActivity;
import com.sollario.jiuyihao.activity.SearchDdListActivity;
import com.sollario.jiuyihao.activity.SearchDgroupActivity;
import com.sollario.jiuyihao.activity.SearchDoctorActivity;
import com.sollario.jiuyihao.activity.SearchHospitalActivity;
import com.sollario.jiuyihao.activity.SearchNesActivity;
import com.sollario.jiuyihao.activity.SearchScActivity;
import com.sollario.jiuyihao.activity.SeletedHosipitalActivity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.activity.SingleAuthorActivity;
import com.sollario.jiuyihao.activity.SingleChatActivity;
import com.sollario.jiuyihao.activity.SymptomDetailActivity;
import com.sollario.jiuyihao.activity.TipsListActivity;
import com.sollario.jiuyihao.activity.VfCodeActivity;
import com.sollario.jiuyihao.activity.VideoActivity;
import com.sollario.jiuyihao.activity.VideoDetailActivity;
import com.sollario.jiuyihao.activity.VisitDetailActivity;
import com.sollario.jiuyihao.activity.VisitTtypeActivity;
import com.sollario.jiuyihao.activity.VisitorManagementActivity;
import com.sollario.jiuyihao.activity.WebActivity;
import com.sollario.jiuyihao.activity.WebGhActivity;
import com.sollario.jiuyihao.bagdispenser.BagDispenserActivity;
import com.sollario.jiuyihao.bagdispenser.DdZhiYeMoreActivity;
import com.sollario.jiuyihao.bagdispenser.GroupMoreActivity;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.CityBeans;
import com.sollario.jiuyihao.beans.ClinicBean;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DpgDoctorHomeData;
import com.sollario.jiuyihao.beans.DpgOrderBean;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.SingleChatOrderBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.dialog.ChannelLocationFragment;
import com.sollario.jiuyihao.em.bingli.activity.BingLiDetailActivity;
import com.sollario.jiuyihao.em.bingli.activity.CreatBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.EditBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.GroupRemoveUserActivity;
import com.sollario.jiuyihao.em.bingli.activity.MyBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.PdfPreviewActivity;
import com.sollario.jiuyihao.em.bingli.activity.SelectSendTypeActivity;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatCombineActivity;
import com.sollario.jiuyihao.em.common.db.entity.GroupBean;
import com.sollario.jiuyihao.em.group.activity.ChainActivity;
import com.sollario.jiuyihao.em.group.activity.DoctorGroupListActivity;
import com.sollario.jiuyihao.em.group.activity.EditGroupMarkActivity;
import com.sollario.jiuyihao.em.group.activity.EditGroupUserNameActivity;
import com.sollario.jiuyihao.em.group.activity.GroupAdimnListActivity;
import com.sollario.jiuyihao.em.group.activity.GroupAllUserActivity;
import com.sollario.jiuyihao.em.group.activity.GroupAnnouncementActivity;
import com.sollario.jiuyihao.em.group.activity.GroupManagerActivity;
import com.sollario.jiuyihao.em.group.activity.GroupQrCodeActivity;
import com.sollario.jiuyihao.em.group.activity.GroupTjActivity;
import com.sollario.jiuyihao.em.group.activity.GroupUserInfoActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupRequstActivity;
import com.sollario.jiuyihao.em.group.activity.ReportActivity;
import com.sollario.jiuyihao.em.group.activity.SingleChatSetActivity;
import com.sollario.jiuyihao.em.group.pay.GroupOrderListActivity;
import com.sollario.jiuyihao.em.group.pay.PayGroupFinshActivity;
import com.sollario.jiuyihao.em.group.pay.PayGroupOrderActivity;
import com.sollario.jiuyihao.em.group.pay.PayJoinGroupActivity;
import com.sollario.jiuyihao.em.group.pay.PaySigleFinshActivity;
import com.sollario.jiuyihao.em.group.pay.PaySingleOrderActivity;
import com.sollario.jiuyihao.em.group.pay.PayVipGhActivity;
import com.sollario.jiuyihao.onekeylogin.OneKeyLoginUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.vip.DoctorVipHomeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转通用util
 */

public class IntentUtil {
    /**
     * Every guarded helper calls check() on this one instance. Any state the object keeps between
     * calls is therefore shared by all helpers and all screens, not kept per helper. Because the
     * field is static it lives for the whole process, and because it is protected, code in the
     * same package or in subclasses can reach it. startOtherLoginActivity,
     * startGroupUserInfoActivity, startReportActivity, startGroupMerberActivity,
     * startGroupAnnouncementActivity and finishGroup never call it.
     */
    protected static AntiShake util = new AntiShake();

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so this path needs no call permission. The number is joined to "tel:" without any
     * encoding, and a null phone turns into the text "tel:null".
     */
    public static void callPhone(Context context, String phone) {
        // When check() returns true the method ends here and nothing is launched. The same early
        // return opens each of the other guarded helpers below.
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * The helper opens no screen itself and passes login on to OneKeyLoginUtil instead. It builds
     * a new OneKeyLoginUtil from the caller's context on every call that gets past the guard.
     */
    public static void startLoginActivity(Context context) {
        if (util.check()) {
            return;
        }
        new OneKeyLoginUtil(context).startAuthLogin();
    }


    /**
     * Opens LoginActivity directly. Unlike startLoginActivity it never calls the guard, so the
     * screen starts on every call.
     */
    public static void startOtherLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The analytics event is recorded only after the guard passes, and always before the screen
     * starts. The DpgOrderBean goes under "groupid" and uinionId goes under "doc_uid". The target
     * reads them by these keys, not by the parameter names.
     */
    public static void startPayGroupOrderActivity(Context context, DpgOrderBean orderBean, String uinionId) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_huiyuan_kai_2", "会员订单支付页面");
        Intent intent = new Intent(context, PayGroupOrderActivity.class);
        intent.putExtra("groupid", orderBean);
        intent.putExtra("doc_uid", uinionId);
        context.startActivity(intent);
    }

    /**
     * Same steps as startPayGroupOrderActivity, but with its own event id and a
     * SingleChatOrderBean. Because the same "groupid" key is used, PaySingleOrderActivity has to
     * read a SingleChatOrderBean from that key.
     */
    public static void startPaySingleOrderActivity(Context context, SingleChatOrderBean orderBean, String uinionId) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_siliao_kai_2", "私聊订单支付页面");
        Intent intent = new Intent(context, PaySingleOrderActivity.class);
        intent.putExtra("groupid", orderBean);
        intent.putExtra("doc_uid", uinionId);
        context.startActivity(intent);
    }

    /**
     * No analytics event is recorded here. The GroupOrderInfoBean goes under "groupid", the key
     * the payment helpers use for their order beans.
     */
    public static void startDoctorVipHomeActivity(Context context, GroupOrderInfoBean orderBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorVipHomeActivity.class);
        intent.putExtra("groupid", orderBean);
        context.startActivity(intent);
    }


    public static void startVideoActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, VideoActivity.class));
    }

    /**
     * This sends the same event id and label as startPayVipGhActivity, so the analytics data
     * cannot tell these two entry points apart.
     */
    public static void startPayjoinGroupActivity(Context context, GroupOrderInfoBean orderBean, String uinionId) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_huiyuan_kai_1", "会员开通页");
        Intent intent = new Intent(context, PayJoinGroupActivity.class);
        intent.putExtra("groupid", orderBean);
        intent.putExtra("doc_uid", uinionId);
        context.startActivity(intent);
    }

    /**
     * The DdDctorInfoBean goes under "doctorId" and the visit entry goes under "visit_name".
     * PayVipGhActivity receives both objects only through these extras.
     */
    public static void startPayVipGhActivity(Context context, DdDctorInfoBean bean, DdDctorInfoBean.PointListBean.VisitListBean ddDoctor) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_huiyuan_kai_1", "会员开通页");
        // Both App singleton fields are set to null before the Intent is built. Any values an
        // earlier flow left in them are gone by the time PayVipGhActivity starts.
        App.getInstance().visitListBean = null;
        App.getInstance().ddDctorInfoBean = null;
        Intent intent = new Intent(context, PayVipGhActivity.class);
        intent.putExtra("doctorId", bean);
        intent.putExtra("visit_name", ddDoctor);
        context.startActivity(intent);
    }

    /**
     * Event and extras follow startPayGroupOrderActivity, except that "groupid" here holds a plain
     * String id instead of an order bean.
     */
    public static void startPayGroupFinshActivity(Context context, String groupId, String uinionId) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_huiyuan_kai_3", "会员支付成功");
        Intent intent = new Intent(context, PayGroupFinshActivity.class);
        intent.putExtra("groupid", groupId);
        intent.putExtra("doc_uid", uinionId);
        context.startActivity(intent);
    }

    /**
     * Only the union id is passed, under "doc_uid". No "groupid" extra is set for this screen.
     */
    public static void startPaySingleFinshActivity(Context context, String uinionId) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_siliao_kai_3", "私聊支付成功");
        Intent intent = new Intent(context, PaySigleFinshActivity.class);
        intent.putExtra("doc_uid", uinionId);
        context.startActivity(intent);
    }

    /**
     * chatType is stored as a boolean under "chat_type", so the receiver has to read it with a
     * boolean getter. startBingLiDetailActivity puts its flag under the same key.
     */
    public static void startMyBingLiActivity(Context context, String groupId, boolean chatType) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, MyBingLiActivity.class);
        intent.putExtra("groupid", groupId);
        intent.putExtra("chat_type", chatType);
        context.startActivity(intent);
    }

    /**
     * Key mapping: requstId goes to "uids", isEdit to "medical_isedit", medicalId to "medical_id",
     * groupId to "groupid" and flag to "chat_type". Example: the arguments (ctx, "u1", "m9", "g2",
     * true, false) give uids=u1, medical_id=m9, groupid=g2, medical_isedit=true and
     * chat_type=false.
     */
    public static void startBingLiDetailActivity(Context context, String requstId, String medicalId, String groupId, boolean isEdit, boolean flag) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, BingLiDetailActivity.class);
        intent.putExtra("uids", requstId);
        intent.putExtra("medical_isedit", isEdit);
        intent.putExtra("medical_id", medicalId);
        intent.putExtra("groupid", groupId);
        intent.putExtra("chat_type", flag);
        context.startActivity(intent);
    }

    /**
     * The whole EMMessage object goes into the Intent. It must therefore be a type that putExtra
     * accepts, Parcelable or Serializable, and the compiler picks the matching overload.
     */
    public static void startChatCombineActivity(Context context, EMMessage message) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ChatCombineActivity.class);
        intent.putExtra("groupcombineid", message);
        context.startActivity(intent);
    }

    /**
     * The MedicalRecordData object goes under "medical". startSelectSendTypeActivity uses the same
     * key for a String, so each target reads the type its own caller stores.
     */
    public static void startEditBingLiActivityy(Context context, MedicalRecordData medicalRecordData) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, EditBingLiActivity.class);
        intent.putExtra("medical", medicalRecordData);
        context.startActivity(intent);
    }

    /**
     * This takes an Activity rather than a Context, so only activity code can call it.
     */
    public static void startGroupRemoveUserActivity(Activity context, String groupId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GroupRemoveUserActivity.class);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    /**
     * No extras are attached, so CreatBingLiActivity starts with nothing from its caller.
     */
    public static void startCrearBingliActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, CreatBingLiActivity.class));
    }

    /**
     * Four extras are set: type as an int under "grouplist", the message under "groupmsg", the
     * group id under "group_id" and the merged message ids as a string list under "groupcombine".
     * "group_id" has an underscore, unlike the "groupid" used by most group helpers. A null
     * combineMsgIds is stored as a null extra and is not rejected here.
     */
    public static void startGroupAdimnListActivity(Context context, int type, EMMessage item, ArrayList<String> combineMsgIds, String groupId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GroupAdimnListActivity.class);
        intent.putExtra("grouplist", type);
        intent.putExtra("groupmsg", item);
        intent.putExtra("group_id", groupId);
        intent.putStringArrayListExtra("groupcombine", combineMsgIds);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity caller; the group id goes under "groupid".
     */
    public static void startGroupQrCodeActivity(Activity context, String groupId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GroupQrCodeActivity.class);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    /**
     * The doctor's uids go under "docId", a key no other helper here uses.
     */
    public static void startDoctorGroupListActivity(Context context, String uids) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorGroupListActivity.class);
        intent.putExtra("docId", uids);
        context.startActivity(intent);
    }

    /**
     * There is no guard here, so every call starts the screen. fromUser goes under "em_user_nick",
     * the same key startEditGroupUserNameActivity uses for a name.
     */
    public static void startGroupUserInfoActivity(Activity context, String groupId, String fromUser) {
        Intent intent = new Intent(context, GroupUserInfoActivity.class);
        intent.putExtra("em_user_nick", fromUser);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    public static final String MOBILE_LOGIN = "mobile_login";
    public static final String BIND_PHONE = "bind_phone";

    /**
     * The number and its display form travel separately, under "mobile" and "show_mobile", so
     * VfCodeActivity receives both exactly as the caller passes them.
     */
    public static void startVerActivity(Context context, String phone, String showMobile) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, VfCodeActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("show_mobile", showMobile);
        context.startActivity(intent);
    }

    /**
     * There is no guard here, so every call starts the report screen. type goes under "report", id
     * under "id", and groupId under "name".
     */
    public static void startReportActivity(Activity context, ReportActivity.REPORTTYPE type, String id, String groupId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("report", type);
        intent.putExtra("id", id);
        intent.putExtra("name", groupId);
        context.startActivity(intent);
    }

    /**
     * openId goes under "WX_INFO". startBindVfCodeActivity uses the same key, so both screens read
     * the value the same way.
     */
    public static void startBindActivity(Context context, String openId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("WX_INFO", openId);
        context.startActivity(intent);
    }

    public static void startSettingActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * HospitalSampleActivity receives the id and the name under the keys "hosipitalId" and
     * "hosipitalName", spelled exactly this way.
     */
    public static void startHospitalSampleActivity(Context context, String hosipitalId, String hosipitalName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, HospitalSampleActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("hosipitalName", hosipitalName);
        context.startActivity(intent);
    }

    public static void startPrivateSettingActvity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, PrivateSettingActvity.class));
    }

    /**
     * This holds the same text as BIND_PHONE, so an equals comparison against either constant
     * matches both, and the two cannot be told apart at runtime.
     */
    public static final String CHANG_ACCOUT = "bind_phone";

    /**
     * Uses the extras of startBindActivity and startVerActivity together, "WX_INFO", "mobile" and
     * "show_mobile", so the bind-code screen gets the openId and both forms of the number.
     */
    public static void startBindVfCodeActivity(Context context, String phone, String showMobile, String openId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, BindVfCodeActivity.class);
        intent.putExtra("WX_INFO", openId);
        intent.putExtra("mobile", phone);
        intent.putExtra("show_mobile", showMobile);
        context.startActivity(intent);
    }

    public static void startAccountActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, AccontManagerActivity.class));
    }

    public static void startPhoneCurrentActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, ChangePhoneCurrentActivity.class));
    }

    public static void startPhoneNewActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, ChangePhoneNewActivity.class));
    }

    public static void startPersonManagerActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, PersonMangerActivtiy.class));
    }

    public static void startProvinceActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, AreaProvinceActivity.class));
    }

    /**
     * The ArrayList is passed to putExtra as a Serializable. Every CityBeans.AreaListBean in it
     * must therefore serialize, or the launch fails when the Intent is written. provinceName goes
     * under "city_name".
     */
    public static void startCityActivity(Context context, ArrayList<CityBeans.AreaListBean> areaList, String provinceName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, AreaCityActivity.class);
        intent.putExtra("city", areaList);
        intent.putExtra("city_name", provinceName);
        context.startActivity(intent);
    }

    public static void startHospitalRankingActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, HospitalRankingActivity.class));
    }

    public static void startHospitalDctorListActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, DctorRankkingListActivity.class));
    }

    /**
     * context must be an Activity. The launch casts it in order to call startActivityForResult
     * with the request code the caller chooses, so a plain Context such as the application throws
     * ClassCastException. The full list goes under "city" and the current choice under
     * "city_current".
     */
    public static void startCitySeletedActivity(Context context, ArrayList<BasicDataBean> bean, BasicDataBean current, int request) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, CitySeletedActivity.class);
        intent.putExtra("city", bean);
        intent.putExtra("city_current", current);
        ((Activity) context).startActivityForResult(intent, request);
    }

    /**
     * Records the hospital-home event, then passes the id and the int hospitalType under
     * "hospital_type".
     */
    public static void startHospitalDtailActivity(Context context, String hosipitalId, int hospitalType) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "jiuyi_hospital_home", "医院主页");
        Intent intent = new Intent(context, HospitalDtailActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("hospital_type", hospitalType);
        context.startActivity(intent);
    }

    /**
     * The fragment must be attached, because getContext() and getActivity() return null otherwise.
     * The helper launches through the fragment with request code 100, so the result reaches the
     * fragment's onActivityResult rather than only the host activity's.
     */
    public static void startHospitalDtailActivity(Fragment context, String hosipitalId, int hospitalType) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context.getContext(), "jiuyi_hospital_home", "医院主页");
        Intent intent = new Intent(context.getActivity(), HospitalDtailActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("hospital_type", hospitalType);
        context.startActivityForResult(intent, 100);
    }

    /**
     * The parameter named position goes under "position" here, while startNearServiceActivity and
     * startAddShopActivity store their position argument under "shopclass".
     */
    public static void startTipsListActivity(Context context, String hosipitalId, String city, String position) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, TipsListActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("city", city);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The whole DpgDoctorHomeData object goes under "doc_home", next to the doctorId and uids
     * strings.
     */
    public static void startDoctorDetailActivity(Context context, String doctorId, String uids, DpgDoctorHomeData data) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("uids", uids);
        intent.putExtra("doc_home", data);
        context.startActivity(intent);
    }

    public static void startHospitalImgsActivity(Context context, String hosipitalId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, HospitalImgsActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        context.startActivity(intent);
    }

    /**
     * The arguments come url first and title second. The url goes under "web_url" and tabName
     * under "web_title".
     */
    public static void startWebActivity(Context context, String loadUrl, String tabName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_title", tabName);
        intent.putExtra("web_url", loadUrl);
        context.startActivity(intent);
    }

    /**
     * Beyond the two WebActivity keys, name goes under "web_name" and icon under "web_logo". The
     * icon is the fourth argument and the name the fifth.
     */
    public static void startWebGhActivity(Context context, String loadUrl, String tabName, String icon, String name) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, WebGhActivity.class);
        intent.putExtra("web_title", tabName);
        intent.putExtra("web_url", loadUrl);
        intent.putExtra("web_name", name);
        intent.putExtra("web_logo", icon);
        context.startActivity(intent);
    }

    public static void startVisitTtypeActivity(Context context, String hosipitalId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, VisitTtypeActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        context.startActivity(intent);
    }

    /**
     * tabName goes under "visit_name" and visitType under "visit_type".
     */
    public static void startVisitDetailActivity(Context context, String hosipitalId, String visitType, String tabName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, VisitDetailActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("visit_type", visitType);
        intent.putExtra("visit_name", tabName);
        context.startActivity(intent);
    }

    public static void startDoctorSimpleInfoActivity(Context context, String doctorId, String doctorTitle) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorSimpleInfoActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctor_name", doctorTitle);
        context.startActivity(intent);
    }

    /**
     * filePath goes under "pdfname". PdfPreviewActivity receives whatever path string the caller
     * passes.
     */
    public static void startPdfPreviewActivity(Context context, String filePath) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, PdfPreviewActivity.class);
        intent.putExtra("pdfname", filePath);
        context.startActivity(intent);
    }

    /**
     * jsonObject is a String and goes under "medical", next to the group and medical ids.
     */
    public static void startSelectSendTypeActivity(Context context, String groupId, String medicalId, String jsonObject) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SelectSendTypeActivity.class);
        intent.putExtra("groupid", groupId);
        intent.putExtra("medical_id", medicalId);
        intent.putExtra("medical", jsonObject);
        context.startActivity(intent);
    }

    /**
     * Uses the same "doctorId" and "doctor_name" pair as startDoctorSimpleInfoActivity and
     * startDoctorVisitInfoActivity, so all three screens read the same keys.
     */
    public static void startDoctorInfoChangerActivity(Context context, String doctorId, String doctorTitle) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorInfoChangerActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctor_name", doctorTitle);
        context.startActivity(intent);
    }

    public static void startDoctorVisitInfoActivity(Context context, String doctorId, String doctorTitle) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorVisitInfoActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctor_name", doctorTitle);
        context.startActivity(intent);
    }

    public static void startHospitalDeptActivity(Context context, String hosipitalId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, HospitalDeptActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        context.startActivity(intent);
    }

    /**
     * putParcelableArrayListExtra only accepts lists of Parcelable, so DeptBean has to implement
     * Parcelable for this to compile. hosipitalName is stored under "diptName".
     */
    public static void startDeptDoctorActivity(Context context, String hosipitalId, String deptId, String hosipitalName, ArrayList<DeptBean> list) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DeptDoctorActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("diptName", hosipitalName);
        intent.putParcelableArrayListExtra("dept_list", list);
        context.startActivity(intent);
    }

    public static void startHospitalChanleHomeActivity(Context context, String hosipitalId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, HospitalChanleHomeActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        context.startActivity(intent);
    }

    public static void startSearchDoctorActivity(Context context, String hosipitalId, String deptId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SearchDoctorActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("deptId", deptId);
        context.startActivity(intent);
    }

    /**
     * position goes under "shopclass". startAddShopActivity sends the same three keys to its own
     * screen.
     */
    public static void startNearServiceActivity(Context context, String hosipitalId, String city, String position) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, NearServiceActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("city", city);
        intent.putExtra("shopclass", position);
        context.startActivity(intent);
    }

    public static void startAddShopActivity(Context context, String hosipitalId, String city, String position) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, AddShopActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("city", city);
        intent.putExtra("shopclass", position);
        context.startActivity(intent);
    }

    /**
     * The key mapping shifts: hopitalId goes to "join_id", groupId to "doctorId", doctorId to
     * "dd_id", doctorDept to "doctor_name" and doctorTitle to "doctor_title". Example: (ctx, "h1",
     * "g7", "d3", "Cardiology", "Chief") gives doctorId=g7, dd_id=d3 and doctor_name=Cardiology.
     */
    public static void startDoctorHomeActivity(Context context, String hopitalId, String groupId, String doctorId, String doctorDept, String doctorTitle) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DoctorHomeActivity.class);
        intent.putExtra("join_id", hopitalId);
        intent.putExtra("doctorId", groupId);
        intent.putExtra("dd_id", doctorId);
        intent.putExtra("doctor_name", doctorDept);
        intent.putExtra("doctor_title", doctorTitle);
        context.startActivity(intent);
    }

    /**
     * Records an analytics event first. Unlike startDoctorHomeActivity it sets no "join_id"; the
     * hospital id and name go under "hosipitalId" and "hosipitalName", while groupId still goes
     * under "doctorId".
     */
    public static void startNewDoctorHomeActivity(Context context, String hopitalId, String groupId, String doctorId, String doctorDept, String doctorTitle, String hosipitalName) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "doctor_honme_jiuyi", "医生主页就医版事件");
        Intent intent = new Intent(context, NewDoctorHomeActivity.class);
        intent.putExtra("doctorId", groupId);
        intent.putExtra("dd_id", doctorId);
        intent.putExtra("doctor_name", doctorDept);
        intent.putExtra("doctor_title", doctorTitle);
        intent.putExtra("hosipitalId", hopitalId);
        intent.putExtra("hosipitalName", hosipitalName);
        context.startActivity(intent);
    }

    /**
     * Same extras as the Context overload. The event is recorded with the fragment's context, and
     * the result comes back to the fragment under request code 100.
     */
    public static void startNewDoctorHomeActivity(Fragment context, String hopitalId, String groupId, String doctorId, String doctorDept, String doctorTitle, String hosipitalName) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context.getContext(), "doctor_honme_jiuyi", "医生主页就医版事件");
        Intent intent = new Intent(context.getActivity(), NewDoctorHomeActivity.class);
        intent.putExtra("doctorId", groupId);
        intent.putExtra("dd_id", doctorId);
        intent.putExtra("doctor_name", doctorDept);
        intent.putExtra("doctor_title", doctorTitle);
        intent.putExtra("hosipitalId", hopitalId);
        intent.putExtra("hosipitalName", hosipitalName);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Takes only two ids: groupId goes under "doctorId" and hopitalId goes under "hosipitalId".
     */
    public static void startNewDoctorHomeCopyActivity(Context context, String hopitalId, String groupId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, NewDoctorHomeCopyActivity.class);
        intent.putExtra("doctorId", groupId);
        intent.putExtra("hosipitalId", hopitalId);
        context.startActivity(intent);
    }

    /**
     * Uses the same key mapping as the Context overload, with the result coming back to the
     * fragment under request code 100. Neither form of startDoctorHomeActivity records an
     * analytics event.
     */
    public static void startDoctorHomeActivity(Fragment context, String hopitalId, String groupId, String doctorId, String doctorDept, String doctorTitle) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getActivity(), DoctorHomeActivity.class);
        intent.putExtra("join_id", hopitalId);
        intent.putExtra("doctorId", groupId);
        intent.putExtra("dd_id", doctorId);
        intent.putExtra("doctor_name", doctorDept);
        intent.putExtra("doctor_title", doctorTitle);
        context.startActivityForResult(intent, 100);
    }


    /**
     * The DoctorInfoBean object itself goes under "doctorId". startInvitationSureActivity sends it
     * to the next screen under the same key.
     */
    public static void startInvitationProcessActivity(Context context, DoctorInfoBean infoBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, InvitationProcessActivity.class);
        intent.putExtra("doctorId", infoBean);
        context.startActivity(intent);
    }

    public static void startInvitationSureActivity(Context context, DoctorInfoBean infoBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, InvitationSureActivity.class);
        intent.putExtra("doctorId", infoBean);
        context.startActivity(intent);
    }

    /**
     * The fragment overload waits for a result under request code 200. The Context overload below
     * starts the same screen without one.
     */
    public static void startDdDoctorListActivity(Fragment context, BasicDataBean next) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getContext(), DdDoctorListActivity.class);
        intent.putExtra("city_current", next);
        context.startActivityForResult(intent, 200);
    }

    public static void startDdDoctorListActivity(Context context, BasicDataBean next) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DdDoctorListActivity.class);
        intent.putExtra("city_current", next);
        context.startActivity(intent);
    }

    /**
     * Only the action "seleted" launches for a result, with code 100, and in that case context
     * must be an Activity or the cast throws ClassCastException. Any other action, including null,
     * takes the plain startActivity path, because TextUtils.equals accepts null. The action is
     * also set on the Intent, so the target can branch on it.
     */
    public static void startVisitorManagementActivity(Context context, String action) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, VisitorManagementActivity.class);
        intent.setAction(action);
        if (TextUtils.equals(action, "seleted")) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * editDefaultBean is attached only when the action equals "edit". Any other action ignores it,
     * so callers may pass null there.
     */
    public static void startAddVisitPersonActivity(Context context, String action, VisitPersonBean editDefaultBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, AddVisitPersonActivity.class);
        intent.setAction(action);
        if (TextUtils.equals(action, "edit")) {
            intent.putExtra("edit", editDefaultBean);
        }
        context.startActivity(intent);
    }

    /**
     * The action string goes under "city" and the current city under "city_current". The result
     * comes back to the fragment under request code 200.
     */
    public static void startCityListActivity(Fragment context, BasicDataBean next, String action) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getContext(), CityListActivity.class);
        intent.putExtra("city_current", next);
        intent.putExtra("city", action);
        context.startActivityForResult(intent, 200);
    }

    /**
     * context is cast to Activity to launch with request code 200, so calling this from a
     * non-activity context throws ClassCastException.
     */
    public static void startCityListActivity(Context context, BasicDataBean next, String action) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("city_current", next);
        intent.putExtra("city", action);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    /**
     * Same extras and request code as startCityListActivity, but it opens NewCityListActivity. The
     * cast needs an Activity caller.
     */
    public static void startNewCityListActivity(Context context, BasicDataBean next, String action) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, NewCityListActivity.class);
        intent.putExtra("city_current", next);
        intent.putExtra("city", action);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    /**
     * Fragment form with request code 200. The fragment must be attached for getContext() to
     * return a context.
     */
    public static void startNewCityListActivity(Fragment context, BasicDataBean next, String action) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getContext(), NewCityListActivity.class);
        intent.putExtra("city_current", next);
        intent.putExtra("city", action);
        context.startActivityForResult(intent, 200);
    }

    /**
     * Starts without waiting for a result, unlike the Fragment overload below.
     */
    public static void startSeletedHosipitalActivity(Context context, BasicDataBean next) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SeletedHosipitalActivity.class);
        intent.putExtra("city_current", next);
        context.startActivity(intent);
    }

    /**
     * Fragment overload: the city chosen on the list screen comes back to the fragment with
     * request code 200.
     */
    public static void startSeletedHosipitalActivity(Fragment context, BasicDataBean next) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getContext(), SeletedHosipitalActivity.class);
        intent.putExtra("city_current", next);
        context.startActivityForResult(intent, 200);
    }

    public static void startSearchHospitalActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, SearchHospitalActivity.class));
    }

    public static void startSearchDdListActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, SearchDdListActivity.class));
    }

    /**
     * dId goes under "doctorId" and dKey under "doctor_name".
     */
    public static void startDDcotrInfoActivity(Context context, String dId, String dKey) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DDcotrInfoActivity.class);
        intent.putExtra("doctorId", dId);
        intent.putExtra("doctor_name", dKey);
        context.startActivity(intent);
    }

    /**
     * The visit entry bean goes under "doctorId", the key the other helpers here fill with a
     * doctor id.
     */
    public static void startDdOrderConfigActivity(Context context, DdDctorInfoBean.PointListBean.VisitListBean visitListBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DdOrderConfigActivity.class);
        intent.putExtra("doctorId", visitListBean);
        context.startActivity(intent);
    }

    /**
     * The OrderBean goes under "orderid" and the price, passed as a String, under "order_price".
     */
    public static void startOrderPayActivity(Context context, OrderBean orderBean, String price) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderid", orderBean);
        intent.putExtra("order_price", price);
        context.startActivity(intent);
    }

    /**
     * The argument type decides the screen. A String id opens OrderPaySucessActivity, with the
     * price under "pay_suncess", while the OrderBean overload below opens FreeOrderDetailActivity
     * with only "orderid".
     */
    public static void startOrderPayFinishActivity(Context context, String orderId, String price) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, OrderPaySucessActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("pay_suncess", price);
        context.startActivity(intent);
    }

    public static void startOrderPayFinishActivity(Context context, OrderBean orderId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, FreeOrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * Opens FreeOrderResultActivity, with the list entry under "orderid".
     */
    public static void startFreeOrderDetailActivity(Context context, OrderBeanList.DdOrderListBean ddOrderListBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, FreeOrderResultActivity.class);
        intent.putExtra("orderid", ddOrderListBean);
        context.startActivity(intent);
    }

    /**
     * The cancel text goes under "pay_suncess", the key startOrderPayFinishActivity uses for the
     * price.
     */
    public static void startOrderPayErrorActivity(Context context, String cancel) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, OrderPayErrorActivity.class);
        intent.putExtra("pay_suncess", cancel);
        context.startActivity(intent);
    }

    /**
     * Same two keys as startDDcotrInfoActivity, "doctorId" and "doctor_name", but it opens
     * GhListActivity.
     */
    public static void startGhListActivity(Context context, String dId, String dKey) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GhListActivity.class);
        intent.putExtra("doctorId", dId);
        intent.putExtra("doctor_name", dKey);
        context.startActivity(intent);
    }

    public static void startDdSjDoctorListActivity(Context context, String hosipitalId, String hosipitalName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DdSjDoctorListActivity.class);
        intent.putExtra("hosipitalId", hosipitalId);
        intent.putExtra("hosipitalName", hosipitalName);
        context.startActivity(intent);
    }

    public static void startSearchClinicActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, SearchClinicActivity.class));
    }

    /**
     * The clinic list of the given city; the city picked there comes back to the fragment with
     * request code 200.
     */
    public static void startClinicActivity(Fragment context, BasicDataBean next) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getContext(), ClinicActivity.class);
        intent.putExtra("city_current", next);
        context.startActivityForResult(intent, 200);
    }

    /**
     * The ClinicBean goes under "clinic". startClinicInstructionActivity puts a String under that
     * key for its own screen.
     */
    public static void startClinicDetailActivity(Context context, ClinicBean itemBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ClinicDetailActivity.class);
        intent.putExtra("clinic", itemBean);
        context.startActivity(intent);
    }

    public static void startClinicInstructionActivity(Context context, String templteId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ClinicInstructionActivity.class);
        intent.putExtra("clinic", templteId);
        context.startActivity(intent);
    }

    public static void startClinicDoctorHomeActivity(Context context, String doctorId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ClinicDoctorHomeActivity.class);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    public static void startGreenChannelActivity(Context context, BasicDataBean dataBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GreenChannelActivity.class);
        intent.putExtra("city_current", dataBean);
        context.startActivity(intent);
    }

    /**
     * type goes under "visit_type" next to the current city.
     */
    public static void startGreenChannelApplyActivity(Context context, BasicDataBean dataBean, String type) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GreenChannelApplyActivity.class);
        intent.putExtra("city_current", dataBean);
        intent.putExtra("visit_type", type);
        context.startActivity(intent);
    }

    /**
     * The type picks the form CooperationActivity shows: 1 clinics, 2 business, 3 practising
     * doctors, 4 hospital booking channels, 5 medical institutions, 6 expert data correction.
     */
    public static void startCooperationActivity(Context context, int type) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, CooperationActivity.class);
        intent.putExtra("cooperation_type", type);
        context.startActivity(intent);
    }

    /**
     * uid goes under "doctorId".
     */
    public static void startDdoctorHomeActivity(Context context, String uid) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DdoctorHomeActivity.class);
        intent.putExtra("doctorId", uid);
        context.startActivity(intent);
    }

    public static void startOrderHospitalActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, OrderHospitalActivity.class));
    }

    public static void startOrderDoctorActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, OrderDoctorActivity.class));
    }

    public static void startOrderListActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    public static void startOrderDetailActivity(Context context, String orderId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * The channel hospital bean goes under "hosipitalId", while id and tabName use the doctor keys
     * "doctorId" and "doctor_name".
     */
    public static void startHospitalChanleActivity(Context context, OrderBeanList.ChannelHospitalListBean orderId, String id, String tabName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, HospitalChanleActivity.class);
        intent.putExtra("hosipitalId", orderId);
        intent.putExtra("doctorId", id);
        intent.putExtra("doctor_name", tabName);
        context.startActivity(intent);
    }

    public static void startMyFollowActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, MyFollowActivity.class));
    }

    /**
     * Sets no "index" extra; only the overload below sets one. Both overloads record the same
     * search event after the guard passes.
     */
    public static void startSearchAllActivity(Context context) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "jiuyi_search", "就医搜索");
        context.startActivity(new Intent(context, SearchAllActivity.class));
    }

    public static void startSingleChatSetActivity(Context context, String docuid) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SingleChatSetActivity.class);
        intent.putExtra("uids", docuid);
        context.startActivity(intent);
    }

    /**
     * searchtype goes under "index" as an int.
     */
    public static void startSearchDgroupActivity(Context context, int searchtype) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SearchDgroupActivity.class);
        intent.putExtra("index", searchtype);
        context.startActivity(intent);
    }

    public static void startSearchScActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, SearchScActivity.class));
    }

    /**
     * The private-chat info bean goes under "private_chat_info" and the union id under "doc_uid".
     * The event is recorded after the guard passes.
     */
    public static void startSingleAuthorActivity(Context context, PrivateChatInfoBean bean, String uinionId) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "V2_siliao_kai_1", "私聊开通页");
        Intent intent = new Intent(context, SingleAuthorActivity.class);
        intent.putExtra("private_chat_info", bean);
        intent.putExtra("doc_uid", uinionId);
        context.startActivity(intent);
    }

    public static void startScaActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, ScaActivity.class));
    }

    public static void startSearchAllActivity(Context context, int type) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "jiuyi_search", "就医搜索");
        Intent intent = new Intent(context, SearchAllActivity.class);
        intent.putExtra("index", type);
        context.startActivity(intent);
    }

    /**
     * index goes under "key_words" as an int, a key the other helpers fill with a String, so
     * SearchNesActivity has to read it as an int.
     */
    public static void startSearchNewActivity(Context context, int index) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "content_search", "内容搜索");
        Intent intent = new Intent(context, SearchNesActivity.class);
        intent.putExtra("key_words", index);
        context.startActivity(intent);
    }

    /**
     * diseaseId goes under "diseaseid" as an int. The detail helpers below put a String under that
     * same key for their own screens.
     */
    public static void startDiseaseActivity(Context context, int diseaseId, String treatName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DiseaseActivity.class);
        intent.putExtra("diseaseid", diseaseId);
        intent.putExtra("diseasename", treatName);
        context.startActivity(intent);
    }

    public static void startSearchCmdDoctorActivity(Context context, String keywords) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SearchCmdDoctorActivity.class);
        intent.putExtra("key_words", keywords);
        context.startActivity(intent);
    }

    public static void startDiseaseHosipalMoreActivity(Context context, String keywords) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DiseaseHosipalMoreActivity.class);
        intent.putExtra("key_words", keywords);
        context.startActivity(intent);
    }

    public static void startDiseaseGuideMoreActivity(Context context, String keywords) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DiseaseGuideMoreActivity.class);
        intent.putExtra("key_words", keywords);
        context.startActivity(intent);
    }

    public static void startDiseaseDetailActivity(Context context, String treatName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DiseaseDetailActivity.class);
        intent.putExtra("diseaseid", treatName);
        context.startActivity(intent);
    }

    public static void startMyServersActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, MyServersActivity.class));
    }

    public static void startDiseaseCheckDetailActivity(Context context, String treatName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DiseaseCheckDetailActivity.class);
        intent.putExtra("diseaseid", treatName);
        context.startActivity(intent);
    }

    public static void startSymptomDetailActivity(Context context, String treatName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, SymptomDetailActivity.class);
        intent.putExtra("diseaseid", treatName);
        context.startActivity(intent);
    }

    /**
     * playVideo goes under "go_on_play" and the VideoBean under "item_data". The event is recorded
     * only after the guard passes.
     */
    public static void startVideoDetailActivity(Context context, boolean playVideo, VideoBean videoBean) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "video_1", "视频详情");
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("go_on_play", playVideo);
        intent.putExtra("item_data", videoBean);
        context.startActivity(intent);
    }

    /**
     * Fragment form: the result comes back to the fragment under request code 103.
     */
    public static void startVideoDetailActivity(Fragment context, boolean playVideo, VideoBean videoBean) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context.getContext(), "video_1", "视频详情");
        Intent intent = new Intent(context.getContext(), VideoDetailActivity.class);
        intent.putExtra("go_on_play", playVideo);
        intent.putExtra("item_data", videoBean);
        context.startActivityForResult(intent, 103);
    }

    /**
     * Unlike the other helpers, this one records its event and calls FastWebView.preload before
     * the guard runs. A call the guard rejects therefore still logs and still starts a preload.
     * The preload uses the URL returned by LinkAppendUtil.getLinkUrl, while "param_url" carries
     * the raw article URL. A null videoBean throws NullPointerException at getArticleUrl before
     * anything launches.
     */
    public static void startArticlDetailActivity(Context context, ArticleBean videoBean) {
        UAUmentUtil.getInstance().onUmengEvent(context, "article_1", "文章详情");
        FastWebView.preload(context, LinkAppendUtil.getLinkUrl(videoBean.getArticleUrl()));
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ArticlDetailActivity.class);
        intent.putExtra("item_data", videoBean);
        intent.putExtra("param_url", videoBean.getArticleUrl());
        context.startActivity(intent);
    }

    /**
     * Same order of steps as the Context overload, with the result coming back to the fragment
     * under request code 102.
     */
    public static void startArticlDetailActivity(Fragment context, ArticleBean videoBean) {
        UAUmentUtil.getInstance().onUmengEvent(context.getContext(), "article_1", "文章详情");
        FastWebView.preload(context.getContext(), LinkAppendUtil.getLinkUrl(videoBean.getArticleUrl()));
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context.getContext(), ArticlDetailActivity.class);
        intent.putExtra("item_data", videoBean);
        intent.putExtra("param_url", videoBean.getArticleUrl());
        context.startActivityForResult(intent, 102);
    }

    /**
     * context must be an Activity, because it is cast to start the screen for a result with
     * request code 101. The author bean, name and tab index go under "item_data", "key_words" and
     * "index".
     */
    public static void startMediaHomeActivity(Context context, AuthorInfoBean bean, String authorName, int index) {
        if (util.check()) {
            return;
        }
        UAUmentUtil.getInstance().onUmengEvent(context, "doctor_honme_media", "医生主页媒体版事件");
        Intent intent = new Intent(context, MediaHomeActivity.class);
        intent.putExtra("item_data", bean);
        intent.putExtra("key_words", authorName);
        intent.putExtra("index", index);
        ((Activity) context).startActivityForResult(intent, 101);
    }

    public static void startMyFavoriteActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, MyFavoriteActivity.class));
    }

    public static void startClubDetailActivity(Context context, String docUid, String clubId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ClubDetailActivity.class);
        intent.putExtra("club_id", docUid);
        intent.putExtra("club_name", clubId);
        context.startActivity(intent);
    }

    public static void startClubMyActivity(Context context, String clubId, String clubName) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ClubMyActivity.class);
        intent.putExtra("club_id", clubId);
        intent.putExtra("club_name", clubName);
        context.startActivity(intent);
    }

    public static void startHealthyArchivesActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, HealthyArchivesActivity.class));
    }

    public static void startAboutMActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, AboutMActivity.class));
    }

    public static void startEditHealthyActivity(Context context, String docUid, String clubId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, EditHealthyActivity.class);
        intent.putExtra("health_key", docUid);
        intent.putExtra("club_id", clubId);
        context.startActivity(intent);
    }

    public static void startCommentDetailActivity(Context context, String commentKey, String exchangeId, String id) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("comment_key", id);
        intent.putExtra("news_id", exchangeId);
        intent.putExtra("news_type", commentKey);
        context.startActivity(intent);
    }

    public static void startCancellationAcountActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, CancellationAcountActivity.class));
    }

    public static void startHospitalGhRecordActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, HospitalGhRecordActivity.class));
    }

    public static void startOnlineActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, OnLineActivity.class));
    }

    public static void startGroupOrderListActivity(Context context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, GroupOrderListActivity.class));
    }

    /**
     * Both lists are cast to Serializable. The caller must pass Serializable list types such as
     * ArrayList, or the cast throws ClassCastException. The Intent is built from the fragment's
     * activity, but the launch goes through the fragment with code 100, so the result arrives in
     * the fragment.
     */
    public static void startSearchChannelActivity(ChannelLocationFragment channelLocationFragment, List<ChannlBean> channelList, List<MyCategoryBean.OtherListBean> recommenedList) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(channelLocationFragment.getActivity(), SearchChannelActivity.class);
        intent.putExtra("my", (Serializable) channelList);
        intent.putExtra("other", (Serializable) recommenedList);
        channelLocationFragment.startActivityForResult(intent, 100);
    }

    /**
     * hxId goes under "groupMark" and groupId under "groupid".
     */
    public static void startGroupEtMarkActivity(Activity context, String groupId, String hxId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, EditGroupMarkActivity.class);
        intent.putExtra("groupMark", hxId);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    /**
     * There is no guard here, so every call starts the member list.
     */
    public static void startGroupMerberActivity(Activity context, String groupId) {
        Intent intent = new Intent(context, GroupAllUserActivity.class);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    /**
     * There is no guard here. The notice text, the group id, the owner flag and the uid go under
     * four separate keys, and isOwner is stored as a boolean.
     */
    public static void startGroupAnnouncementActivity(Activity context, String groupId, String notice, boolean isOwner, String uid) {
        Intent intent = new Intent(context, GroupAnnouncementActivity.class);
        intent.putExtra("group_announcement", notice);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_owner_id", uid);
        intent.putExtra("group_owner", isOwner);
        context.startActivity(intent);
    }

    public static void startEditGroupUserNameActivity(Activity context, String groupId, String name) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, EditGroupUserNameActivity.class);
        intent.putExtra("em_user_nick", name);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    /**
     * The id goes under "groupId" in camel case, unlike the "groupid" and "group_id" used by other
     * group screens, so each receiver reads its own spelling.
     */
    public static void startGroupManagerActivity(Context context, String groupId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    public static void startGroupTjActivity(Activity context, String groupId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GroupTjActivity.class);
        intent.putExtra("groupid", groupId);
        context.startActivity(intent);
    }

    public static void startChainActivity(Context context, String groupId, String chainId) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, ChainActivity.class);
        intent.putExtra("chainId", groupId);
        intent.putExtra("groupid", chainId);
        context.startActivity(intent);
    }

    /**
     * The GroupBean object goes under "groupid". startJoinGroupRequstActivity uses the same key
     * for a GroupChatBean.
     */
    public static void startJoinGroupActivity(Activity context, GroupBean groupBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, JoinGroupActivity.class);
        intent.putExtra("groupid", groupBean);
        context.startActivity(intent);
    }

    public static void startSingleChatActivity(Activity context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, SingleChatActivity.class));
    }

    public static void startGhHomeActivity(Activity context) {
        if (util.check()) {
            return;
        }
        context.startActivity(new Intent(context, GhHomeActivity.class));
    }

    /**
     * Needs no Context and never calls the guard, so it acts on every call. It asks the App's
     * lifecycle callbacks to finish four activity classes one after another: GroupAllUserActivity,
     * GroupManagerActivity, ChatActivity and GroupUserInfoActivity.
     */
    public static void finishGroup() {
        App.getInstance().getLifecycleCallbacks().finishTarget(GroupAllUserActivity.class);
        App.getInstance().getLifecycleCallbacks().finishTarget(GroupManagerActivity.class);
        App.getInstance().getLifecycleCallbacks().finishTarget(ChatActivity.class);
        App.getInstance().getLifecycleCallbacks().finishTarget(GroupUserInfoActivity.class);
    }

    public static void startJoinGroupRequstActivity(Activity context, GroupChatBean groupChatBean) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, JoinGroupRequstActivity.class);
        intent.putExtra("groupid", groupChatBean);
        context.startActivity(intent);
    }

    /**
     * The zxb_url value goes under a key with the same name.
     */
    public static void startBagDispenserActivity(Context context, String zxb_url) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, BagDispenserActivity.class);
        intent.putExtra("zxb_url", zxb_url);
        context.startActivity(intent);
    }

    /**
     * childZu is cast to ArrayList<Integer> for putIntegerArrayListExtra. The caller must pass an
     * ArrayList; any other List implementation throws ClassCastException here.
     */
    public static void startGroupMoreActivity(Context context, List<Integer> childZu) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, GroupMoreActivity.class);
        intent.putIntegerArrayListExtra("ids", (ArrayList<Integer>) childZu);
        context.startActivity(intent);
    }

    /**
     * Same cast and "ids" key as startGroupMoreActivity, so this caller must also pass an
     * ArrayList.
     */
    public static void startDdZhiYeMoreActivity(Context context, List<Integer> childZu) {
        if (util.check()) {
            return;
        }
        Intent intent = new Intent(context, DdZhiYeMoreActivity.class);
        intent.putIntegerArrayListExtra("ids", (ArrayList<Integer>) childZu);
        context.startActivity(intent);
    }
}

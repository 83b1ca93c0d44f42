/*
 * Runs a conversation screen on top of EaseChatFragment and adds group tools, pinned messages, an
 * ad marquee, drafts with @-mentions and a custom long-press menu. initView creates the permission
 * helpers, view models, the pin controller and the horizontal tool row. initData restores the
 * draft, registers LiveDataBus observers and calls resetChatExtendMenu, whose network calls fill
 * the shared fields groupGhChannelInfo, groupOrderInfoBean and hosCheckBean. The tool row,
 * floating buttons, toolbar and ad marquee all lead to start* and handle* methods that read those
 * fields, and many of them return without acting while the fields are still null. onActivityResult
 * sends picked media, mentions and user cards, and onStop saves unsent text as a draft.
 */
package com.sollario.jiuyihao.em.chat.fragment;

import static com.hyphenate.easeui.constants.EaseConstant.CHATTYPE_CHATROOM;
import static com.hyphenate.easeui.constants.EaseConstant.CHATTYPE_GROUP;
import static com.hyphenate.easeui.constants.EaseConstant.CHATTYPE_SINGLE;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ddz.floatingactionbutton.FloatingActionButton;
import com.ddz.floatingactionbutton.FloatingActionMenu;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.forward.EaseChatMessageMultiSelectHelper;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatInputMenu;
import com.hyphenate.easeui.modules.chat.EaseInputEditText;
import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.EMFileHelper;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ChatMenuAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.beans.AdInfoBean;
import com.sollario.jiuyihao.beans.ChatMenuBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.GroupToolBarBean;
import com.sollario.jiuyihao.beans.HosCheckBean;
import com.sollario.jiuyihao.beans.HospitalPhone;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.dialog.LodingDialog;
import com.sollario.jiuyihao.dialog.UserUplaodDialog;
import com.sollario.jiuyihao.em.PinViewModel;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.activity.ImageGridActivity;
import com.sollario.jiuyihao.em.chat.activity.PickAtUserActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.MentionBlock.DraftHelper;
import com.sollario.jiuyihao.em.group.MentionBlock.MentionManager;
import com.sollario.jiuyihao.em.group.bean.GroupGhChannelInfo;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.em.picture.GlideKitImageEngine;
import com.sollario.jiuyihao.em.picture.PictureSelector;
import com.sollario.jiuyihao.em.picture.config.PictureMimeType;
import com.sollario.jiuyihao.em.picture.entity.LocalMedia;
import com.sollario.jiuyihao.em.picture.tools.PermissionCheckUtil;
import com.sollario.jiuyihao.em.section.av.VideoCallActivity;
import com.sollario.jiuyihao.em.util.MsgUtil;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.image.OnImageDownloadCallback;
import com.sollario.jiuyihao.umeng.AlipayMiniProgramUtils;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.umeng.WXLaunchMiniUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PhoneParseUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ScanManager;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.FloatMenuView;
import com.sollario.jiuyihao.weight.PinMessageController;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the recall-result, view-click, pin-message and benefit-click callbacks, so the
 * fragment itself is the listener registered on chatLayout, on the floating buttons and on
 * PinMessageController.
 */
public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener, View.OnClickListener, PinMessageController.OnPinMessageListener, PinMessageController.OnBenefitClickListener {
    /**
     * Category codes as returned by getGroupCategory().
     */
    private static final String GROUP_CATEGORY_DISEA = "2";
    private final static String GROUP_CATEGORY_DOCTOR = "1";
    private final static String GROUP_CATEGORY_HOSPITAL = "0";

    // 请求码
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    /**
     * Handled in onActivityResult, where the returned "user" extra becomes a custom userCard
     * message through sendUserCardMessage.
     */
    private static final int REQUEST_CODE_SELECT_USER_CARD = 20;
    /**
     * Passed to PictureSelector.forResult in the storage permission callback, so the chosen images
     * come back through onActivityResult under this code.
     */
    private static final int REQUEST_CODE_PICTURE = 25; //图片选择的请求码

    private static final String TAG = "ChatFragment";

    protected ClipboardManager clipboard;

    /**
     * Resolved once when the class is initialized, so App.getInstance() must already exist at that
     * moment, and the labels keep the language that was active then.
     */
    private static final String[] calls = new String[]{
            App.getInstance().getApplicationContext().getString(R.string.video_call),
            App.getInstance().getApplicationContext().getString(R.string.voice_call)
    };

    /**
     * Floating action menu that holds the buttons looked up in initializeFloatingActionMenu. It is
     * expanded at start and hidden for single chats in resetChatExtendMenu.
     */
    private FloatingActionMenu tvGh;
    private FloatingActionButton ghBtn;
    private FloatingActionButton pChatBtn;//私聊
    private FloatingActionButton pBingLi;
    private FloatingActionButton pTuiJian;
    private FloatingActionButton pDisease, pHospital, pServer, pCheckBtn, pTiJian;
    /**
     * Filled only by a successful checkInfo response and null until then. startHospitalWxProgress
     * reads its hos* fields and startCheckInfoActivity reads its plain link fields.
     */
    private HosCheckBean hosCheckBean;


    private FloatingActionButton float_rpt;

    /**
     * Created in initView. Each helper performs its real action in its granted callback, so
     * calling requstPermission is the trigger for the camera, the picture picker or voice
     * recording.
     */
    private RxPremissionsHelper rxPremissionsHelper, rxPremissionsStorageHelper;
    private RxPremissionsHelper rxPremissionsVoiceHelper;
    /**
     * Single permission the camera helper asks for before a photo is taken.
     */
    String[] savePermission = {Manifest.permission.CAMERA};
    String[] recordPermission = {Manifest.permission.RECORD_AUDIO};


    private MessageViewModel viewModel;
    private GroupContactViewModel contactViewModel;
    private GroupDetailViewModel detailViewModel;
    private DraftHelper draftHelper;

    private View muBtMenu;
    /**
     * Set by the ghchannelinfo response in addGhExtendMenu. It stays null for non-group chats and
     * after a failed request, so every method that reads it checks for null first.
     */
    private GroupGhChannelInfo groupGhChannelInfo;

    private PreferenceUtil preferenceUtil;
    /**
     * Last start and count values seen by onTextChanged for group chats.
     */
    private int start, count;
    /**
     * Read from the fragment arguments in initData ("first" and "orderCode").
     */
    private boolean mIsFirst;
    private String mOrderCode;


    private IChatExtendMenu chatExtendMenu;
    private Dialog dialog;
    /**
     * Optional host callback. Error and typing events are forwarded only when one has been set
     * through setOnFragmentInfoListener.
     */
    private OnFragmentInfoListener infoListener;

    //消息置顶
    private PinViewModel pinViewModel;
    /**
     * Constructed only for group chats in initView. Code that uses it is reached from group-only
     * paths: the ad list, pin observers and pin change events.
     */
    private PinMessageController pinMessageController;
    private boolean isFirstOpen;

    private RecyclerView menuRecyclerView;
    private ChatMenuAdapter adapter;
    private LinearLayout rlBottom;
    private FrameLayout pageRoot;
    private EaseInputEditText easeInputEditText;
    private BasePopupView basePopup;

    /**
     * Result of getVipDetail. It decides whether private chat goes straight to a consultation or
     * to the plain single-chat list.
     */
    private GroupOrderInfoBean groupOrderInfoBean;
    /**
     * Created in initializeFloatingActionMenu but attached to pageRoot only when the group toolbar
     * request returns a non-empty list.
     */
    private FloatMenuView floatMenuView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // The base class sets up chatLayout, chatType and conversationId, and every following step
        // uses them.
        super.initView();
        // These three calls only build the permission helpers. Nothing is asked yet;
        // selectPicFromCamera, onRecordTouch and openPictureSelector call requstPermission later.
        requestCamraPremission();
        requestVoicePremission();
        requestStoragePremission();
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // viewmodel
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        pinViewModel = new ViewModelProvider(this).get(PinViewModel.class);
        // Group-only setup. The pin observer is registered before the pinned list is fetched, and
        // both the pin view and the ad marquee start hidden until data arrives.
        if (chatType == CHATTYPE_GROUP) {
            iniViewModle();
            pinMessageController = new PinMessageController(getContext(), chatLayout, conversationId, pinViewModel);
            pinMessageController.hidePinInfoView();
            pinMessageController.hindAdMarqueeView();
            pinMessageController.setOnBenefitClickListener(this);
            pinMessageController.setOnPinMessageListener(this);
            pinViewModel.getMessageList(conversationId);
            requestAdList();
        }
        chatLayout.getChatMessageListLayout().setBackground(new ColorDrawable(Color.parseColor("#ededed")));
        // The floating button fields must be looked up before initializeOnClick registers
        // listeners on them, or those calls would hit null fields.
        initializeFloatingActionMenu();
        initializeOnClick();
        EaseChatInputMenu inputMenu = chatLayout.getChatInputMenu();
        menuRecyclerView = (RecyclerView) inputMenu.findViewById(R.id.menu_recyclerView);
        // The horizontal tool row exists only in group chats; in other chat types it is removed
        // from layout.
        if (chatType == CHATTYPE_GROUP) {
            menuRecyclerView.setVisibility(View.VISIBLE);
            setChatMenuAdapter();
        } else {
            menuRecyclerView.setVisibility(View.GONE);
        }
        //输入框
        easeInputEditText = inputMenu.findViewById(R.id.et_sendmessage);
        //多选菜单
        muBtMenu = inputMenu.findViewById(R.id.chat_multi_select_menu);
        // Setting a listener, even an empty one, makes the multi-select bar clickable, so taps on
        // its background are consumed instead of reaching the views under it.
        muBtMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        AppCompatImageButton ivDeleteMenu = inputMenu.findViewById(R.id.iv_multi_select_delete);
        AppCompatImageButton ivForwardMenu = inputMenu.findViewById(R.id.iv_multi_select_forward);
        // Forwards the selected message ids, sorted by the multi-select helper. An empty or null
        // selection does nothing.
        ivForwardMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectedMessages = EaseChatMessageMultiSelectHelper.getInstance().getSortedMessages(getContext(), conversationId);
                if (selectedMessages != null && !selectedMessages.isEmpty()) {
                    IntentUtil.startGroupAdimnListActivity(getContext(),2, null, (ArrayList) selectedMessages,null);
                }
            }
        });
        // Deleting asks for confirmation first; the removal itself happens in showDeleAllDialog.
        ivDeleteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectedMessages = EaseChatMessageMultiSelectHelper.getInstance().getSortedMessages(getContext(), conversationId);
                if (selectedMessages != null && !selectedMessages.isEmpty()) {
                    showDeleAllDialog(selectedMessages);
                }
            }
        });
        rlBottom = inputMenu.findViewById(R.id.rl_bottom);
        // Gives the layout the translation target language stored in the app model.
        chatLayout.setTargetLanguageCode(DemoHelper.getInstance().getModel().getTargetLanguage());
        // Returns at once for non-group chats; for groups it may attach the floating toolbar when
        // the server sends items.
        reqeustGroupToolBar();
    }

    /**
     * Fills the ad marquee for the group. An empty list or an unsuccessful response hides it, and
     * a network error leaves the marquee hidden as initView set it.
     */
    private void requestAdList() {
        GroupChatMoudle.adList(conversationId, new OnHttpParseResponse<BaseResponse<List<AdInfoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<AdInfoBean>> response) {
                if (response.isSuccess()) {
                    List<AdInfoBean> result = response.getResult();
                    if (result == null || result.isEmpty()) {
                        pinMessageController.hindAdMarqueeView();
                    } else {
                        pinMessageController.setRvAdMarqueeData(result);
                    }
                } else {
                    pinMessageController.hindAdMarqueeView();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    /**
     * Only the first pinned message (index 0) is shown; a null or empty list hides the pin bar.
     */
    private void iniViewModle() {
        pinViewModel.getMessageListObs().observe(getViewLifecycleOwner(), new Observer<Resource<List<EMMessage>>>() {
            @Override
            public void onChanged(Resource<List<EMMessage>> listResource) {
                if (listResource.data == null || listResource.data.isEmpty()) {
                    pinMessageController.hidePinInfoView();
                } else {
                    pinMessageController.setPinData(listResource.data.get(0));
                }
            }
        });
    }

    /**
     * Click positions match the order of chatMenuList: 0 expert, 1 private chat, 2 registration, 3
     * knowledge, 4 medical record. Reordering that list means changing this switch as well.
     */
    private void setChatMenuAdapter() {
        adapter = new ChatMenuAdapter();
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        menuRecyclerView.setAdapter(adapter);
        adapter.setList(chatMenuList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (position) {
                    case 0:
                        startDoctorTjActivity();
                        break;
                    case 1:
                        handlePrivateChatClick();
                        break;
                    case 2:
                        hanldGhCategory();
                        break;
                    case 3:
                        startDiseaseActivity();
                        break;
                    case 4:
                        startBingLiActivity();
                        break;
                }
            }
        });
    }

    /**
     * Tool-row private chat. Example: a doctor group ("1") with isFree false gives canPrivateChat
     * true and calls joinSingleChat. A free group, a hospital group, or groupOrderInfoBean not yet
     * loaded all go to goSingle.
     */
    private void handlePrivateChatClick() {
        UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_app_chatall_siliao", "群聊天页面点了悬浮私聊按钮");
        if (canPrivateChat(groupOrderInfoBean)) {
            joinSingleChat(getContext());
        } else {
            goSingle();
        }
    }

    /**
     * Labels and icons for the tool row. The list index is the position the click switch in
     * setChatMenuAdapter relies on.
     */
    private List<ChatMenuBean> chatMenuList() {
        List<ChatMenuBean> list = new ArrayList<>();
        list.add(new ChatMenuBean(R.mipmap.icon_g_doctor, "专家"));
        list.add(new ChatMenuBean(R.mipmap.icon_g_chat, "私聊"));
        list.add(new ChatMenuBean(R.mipmap.icon_g_gh, "挂号"));
        list.add(new ChatMenuBean(R.mipmap.icon_g_d, "知识"));
        list.add(new ChatMenuBean(R.mipmap.icon_g_bl, "病历"));
        return list;
    }

    @Override
    public boolean onRecordTouch(View v, MotionEvent event) {
        // Asks for the record permission on every touch, then reports the current grant state to
        // the base class, so a touch made before the user answers the prompt returns false.
        rxPremissionsVoiceHelper.requstPermission(getResources().getString(R.string.voice_title), getResources().getString(R.string.voice_ins),
                R.mipmap.icon_voice);
        return XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Looks up the floating menu and its buttons inside chatLayout and expands the menu so the
     * buttons are visible from the start.
     */
    private void initializeFloatingActionMenu() {
        floatMenuView = new FloatMenuView(getContext());
        pageRoot = chatLayout.findViewById(R.id.layout_float);
        tvGh = chatLayout.findViewById(R.id.fab1);

        ghBtn = tvGh.findViewById(R.id.float_gh);
        pChatBtn = tvGh.findViewById(R.id.float_p_chat);
        pBingLi = tvGh.findViewById(R.id.float_bingli);
        pTuiJian = tvGh.findViewById(R.id.float_tuijian);
        pHospital = tvGh.findViewById(R.id.float_hospital);
        pDisease = tvGh.findViewById(R.id.float_disease);
        pServer = tvGh.findViewById(R.id.float_server);
        pCheckBtn = tvGh.findViewById(R.id.float_check);
        pTiJian = tvGh.findViewById(R.id.float_tijian);

        float_rpt = chatLayout.findViewById(R.id.float_rpt);

        tvGh.expand();
    }

    /**
     * Replaces the recommend button icon with the group owner's avatar. It is called only after
     * channel info has loaded, and it skips non-group chats, hospital groups and groups with no
     * cached owner. A failed download keeps the default icon.
     */
    private void setOwnerAvatar() {
        if (chatType != CHATTYPE_GROUP) return;
        if (GROUP_CATEGORY_HOSPITAL.equals(groupGhChannelInfo.getGroupCategory())) {
            return;
        }
        EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
        if (group == null) {
            return;
        }
        String owner = group.getOwner();
        if (TextUtils.isEmpty(owner)) {
            return;
        }
        ImageLoaderUtil.getInstance().downloadImageAsDrawable(getContext(), EaseCommonUtils.getBaseAvatarUrl(owner), new OnImageDownloadCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                pTuiJian.setIconDrawable(drawable);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * onClick dispatches by view id; an id with no case there falls through to default and does
     * nothing.
     */
    private void initializeOnClick() {
        ghBtn.setOnClickListener(this);
        pChatBtn.setOnClickListener(this);
        pBingLi.setOnClickListener(this);
        pTuiJian.setOnClickListener(this);
        pDisease.setOnClickListener(this);
        float_rpt.setOnClickListener(this);
        pCheckBtn.setOnClickListener(this);
        pHospital.setOnClickListener(this);
        pServer.setOnClickListener(this);
        pTiJian.setOnClickListener(this);
    }


    /**
     * Routes a Resource to the callback by status. SUCCESS hides loading and passes data; ERROR
     * shows a long toast unless hideErrorMsg is set, then reports the code and message; LOADING
     * passes any partial data. A null response is ignored.
     */
    public <T> void parseResource(@NonNull Resource<T> response, @NonNull OnResourceParseCallback<T> callback) {
        if (response == null) return;
        if (response.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(response.data);
        } else if (response.status == Status.ERROR) {
            if (!callback.hideErrorMsg) {
                ToastUtils.showLong((response.getMessage()));
            }
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Status.LOADING) {
            callback.onLoading(response.data);
        }
    }


    /**
     * On grant the photo is stored in the inherited cameraFile field and the system camera writes
     * to it through a file URI from EaseCompat. Example: user "u1" at millis 123 gives "u1123.jpg"
     * under the image path. Parent folders are created first so the camera app can write the file.
     */
    private void requestCamraPremission() {
        rxPremissionsHelper = new RxPremissionsHelper(getActivity(), savePermission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                // 权限已授予，打开相机拍照
                if (!checkSdCardExist()) {
                    return;
                }
                cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                        + System.currentTimeMillis() + ".jpg");
                cameraFile.getParentFile().mkdirs();
                startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                                EaseCompat.getUriForFile(getContext(), cameraFile)),
                        2);
            }

            @Override
            public void refuse() {

            }
        });
        rxPremissionsHelper.setMessage(getString(R.string.camra_never));
    }

    /**
     * Both callbacks are empty; onRecordTouch checks the grant state itself instead of waiting for
     * them.
     */
    private void requestVoicePremission() {
        rxPremissionsVoiceHelper = new RxPremissionsHelper(getActivity(), recordPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {

            }

            @Override
            public void refuse() {

            }
        });
        rxPremissionsVoiceHelper.setMessage(getString(R.string.voice_never));
    }

    /**
     * Rebuilds the extend menu from empty. Single chats get picture, camera, case and disease
     * items and lose the floating menu. Groups get only case and disease, turn off the primary
     * menu's "more" button, and start the channel-info and exam-info requests. Chat rooms end up
     * with no items.
     */
    private void resetChatExtendMenu() {
        chatExtendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        chatExtendMenu.clear();
        if (chatType == CHATTYPE_SINGLE) {
            chatExtendMenu.registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, R.id.extend_item_picture);
            chatExtendMenu.registerMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector, R.id.extend_item_take_picture);
            chatExtendMenu.registerMenuItem(R.string.my_case, R.drawable.ease_bing_li, R.id.extend_item_bingli);
            chatExtendMenu.registerMenuItem(R.string.my_disea, R.drawable.ease_disea, R.id.extend_item_disea);
            tvGh.setVisibility(View.GONE);
        }
        if (chatType == CHATTYPE_GROUP) {
            chatExtendMenu.registerMenuItem(R.string.my_case, R.drawable.ease_bing_li, R.id.extend_item_bingli);
            chatExtendMenu.registerMenuItem(R.string.my_disea, R.drawable.ease_disea, R.id.extend_item_disea);
            chatLayout.getChatInputMenu().getPrimaryMenu().setMenuShowType(EaseInputMenuStyle.DISABLE_MORE);
            addGhExtendMenu();
            checkInfo();
        }
        if (chatType == CHATTYPE_GROUP && EMClient.getInstance().getOptions().getRequireAck()) {
            DemoHelper.getInstance().getGroupManager().getGroup(conversationId);
        }

    }

    /**
     * On success it stores the channel info and then, in order, loads the VIP detail for its
     * doctorId, applies the right menu for the category and sets the owner avatar. On failure the
     * field stays null, so the dependent click paths do nothing.
     */
    private void addGhExtendMenu() {
        GroupChatMoudle.ghchannelinfo(conversationId, new OnHttpParseResponse<BaseResponse<GroupGhChannelInfo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupGhChannelInfo> response) {
                if (response.isSuccess()) {
                    groupGhChannelInfo = response.getResult();
                    if (groupGhChannelInfo != null) {
                        getVipDetail(groupGhChannelInfo.getDoctorId());
                        setRightMenuVisible(groupGhChannelInfo.getGroupCategory());
                        setOwnerAvatar();
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    /**
     * Hospital groups ("0") open the recommendation list for this group. Other categories open the
     * doctor detail page when a doctorId exists and otherwise the list with "-1". Nothing happens
     * outside groups or before channel info loads.
     */
    @Override
    protected void startDoctorTjActivity() {
        if (chatType != CHATTYPE_GROUP) return;
        if (groupGhChannelInfo == null) return;
        if (GROUP_CATEGORY_HOSPITAL.equals(groupGhChannelInfo.getGroupCategory())) {
            IntentUtil.startGroupTjActivity(getActivity(), conversationId);
        } else {
            if (TextUtils.isEmpty(groupGhChannelInfo.getDoctorId())) {
                IntentUtil.startGroupTjActivity(getActivity(), "-1");
            } else {
                IntentUtil.startDoctorDetailActivity(getActivity(), groupGhChannelInfo.getDoctorId(), null, null);
            }
        }

    }

    @Override
    protected void startDiseaseActivity() {
        // Opens the search page with mode 0, the same target for the tool row, the floating button
        // and the "disease" toolbar item.
        IntentUtil.startSearchAllActivity(getContext(), 0);
    }

    @Override
    protected void hanldGhCategory() {
        // The base implementation runs first, then the routing below, which needs channel info to
        // have loaded.
        super.hanldGhCategory();
        if (groupGhChannelInfo == null) return;
        // When the channel says no extend menu should be shown, the user goes to the general
        // registration home instead of a group-specific page.
        if (!groupGhChannelInfo.isShowExtentMenu()) {
            goHome();
            return;
        }
        // Only doctor ("1") and hospital ("0") groups have a case, so disease groups ("2") end
        // here with no navigation.
        switch (groupGhChannelInfo.getGroupCategory()) {
            case GROUP_CATEGORY_DOCTOR:
                handleGroupCategoryOne();
                break;
            case GROUP_CATEGORY_HOSPITAL:
                if (!handleDefaultChannel()) {
                    IntentUtil.startHospitalChanleHomeActivity(getContext(), groupGhChannelInfo.getJoinHospitalId());
                }
                break;
        }
    }

    /**
     * A non-empty DdJoinId takes priority and opens that page. Otherwise both the hospital id and
     * the doctor id are required, and the default channel is tried before the doctor home page.
     */
    private void handleGroupCategoryOne() {
        if (!TextUtils.isEmpty(groupGhChannelInfo.getDdJoinId())) {
            IntentUtil.startDDcotrInfoActivity(getContext(), groupGhChannelInfo.getDdJoinId(), null);
            return;
        }
        if (TextUtils.isEmpty(groupGhChannelInfo.getJoinHospitalId())) return;
        if (TextUtils.isEmpty(groupGhChannelInfo.getDoctorId())) return;
        if (!handleDefaultChannel()) {
            IntentUtil.startNewDoctorHomeCopyActivity(getContext(), groupGhChannelInfo.getJoinHospitalId(), groupGhChannelInfo.getDoctorId());
        }
    }

    /**
     * 处理默认渠道
     */
    private boolean handleDefaultChannel() {
        // Returns true when a default channel was acted on, so the caller skips its own fallback
        // page. Link type "2" with a URL opens the web page unless useScene is "1", and the click
        // is reported either way; "4" opens the mini program and reports it; "5" opens the Alipay
        // mini program without reporting; "6" shows the phone sheet. Example: type "2", useScene
        // "1" opens nothing, still returns true and reports, so no fallback opens.
        GroupGhChannelInfo.ChannelInfo defaultChannel = groupGhChannelInfo.getDefaultChannel();
        if (defaultChannel == null) {
            return false;
        }
        String linkType = defaultChannel.getLinkType();
        String useScene = defaultChannel.getUseScene();
        String linkUrl = defaultChannel.getLinkUrl();
        String channelId = defaultChannel.getChannelId();
        if ("2".equals(linkType) && !TextUtils.isEmpty(linkUrl)) {
            if (!TextUtils.equals("1", useScene)) {
                IntentUtil.startWebGhActivity(getContext(), linkUrl, "就医号", defaultChannel.getLogoUrl(), defaultChannel.getNameShort());
            }
            clickChannelUpload(channelId);
        } else if ("4".equals(linkType)) {
            WXLaunchMiniUtil.openWxMiniProgram(getContext(), linkUrl, defaultChannel.getPhoneNumberText());
            clickChannelUpload(channelId);
        } else if ("5".equals(linkType)) {
            AlipayMiniProgramUtils.jumpToMiniProgram(getContext(), linkUrl, defaultChannel.getPhoneNumberText(), null);
        } else if ("6".equals(linkType)) {
            showHosipitalPhoneSheet(linkUrl);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds the display labels in list order so the clicked position maps back to
     * list.get(position) for dialing. The sheet uses a dark theme, does not move up with the
     * keyboard and is not destroyed on dismiss.
     */
    private void showHosipitalPhoneSheet(String linkUrl) {
        List<HospitalPhone> list = PhoneParseUtil.parseHospitalPhone("", linkUrl);
        String[] items = new String[list.size()];
        for (HospitalPhone item : list) {
            String phone = item.getDisplayPhone();
            items[list.indexOf(item)] = phone;
        }
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.isDarkTheme(true)
                .hasShadowBg(true)
                .moveUpToKeyboard(false) //弹窗不随软键盘上移
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(getContext(), 15))
                .asBottomList("拨打电话", items, null, -1, true, (position, text) -> {
                    callPhone(list.get(position));
                }, R.layout.dialog_bottom_sheet, R.layout.dialog_item)
                .show();
    }

    /**
     * A phone tap from the pin controller first goes through a confirmation dialog, and the dialer
     * opens only after "拨打" is pressed.
     */
    @Override
    public void onPhoneClick(String phone) {
        showPhoneHintDialog(getContext(), phone);
    }

    public void showPhoneHintDialog(Context activity, final String number) {
        String message = "是否拨打电话：" + number + "？";
        // Kept in basePopup; the cancel button has no action and the dialog closes on dismiss.
        basePopup = new XPopup.Builder(activity).asConfirm("温馨提示", message,
                "取消", "拨打", () -> {
                    callPhone(number);
                }, null, false, R.layout.common_center_confirm).show();
    }

    public void callPhone(String number) {
        // Waits 500 ms on a Handler bound to the calling thread's looper, so the confirm popup can
        // close first. ACTION_DIAL only fills in the dialer, so no call-phone permission is
        // needed.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            getActivity().startActivity(intent);
        }, 500);
    }

    private void callPhone(HospitalPhone phone) {
        // Dials through IntentUtil with the raw phone number rather than the display text shown in
        // the sheet.
        IntentUtil.callPhone(getContext(), phone.getPhoneNumber());
    }

    private void clickChannelUpload(String id) {
        // Reports the channel click to the server; both outcomes are ignored and no disposable is
        // passed, so the request is not tied to this fragment.
        OrderMoudle.multichannel(id, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, null);
    }

    @Override
    protected void startBingLiActivity() {
        // Consent is remembered under "user_upload" in the "welcomePage" preferences. The first
        // time, a dialog that cannot be cancelled asks for agreement, and agreeing saves the flag
        // and commits it before opening the record page; later calls open it directly. The last
        // argument tells the page whether this is a single chat.
        super.startBingLiActivity();
        boolean userUpload = (boolean) preferenceUtil.get("user_upload", false);
        if (userUpload) {
            IntentUtil.startMyBingLiActivity(getContext(), conversationId, chatType == CHATTYPE_SINGLE);
        } else {
            UserUplaodDialog dialog = new UserUplaodDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setSplashCallBack(new UserUplaodDialog.SplashCallBack() {
                @Override
                public void agreeMent() {
                    preferenceUtil.put("user_upload", true);
                    preferenceUtil.commit();
                    IntentUtil.startMyBingLiActivity(getContext(), conversationId, chatType == CHATTYPE_SINGLE);
                }
            });
            dialog.show();

        }
    }


    public void sendTxtNewMessage(String content, String summary, String toUser) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toUser);
        // The "medical" attribute is read again in onPreMenu, where it hides copy and forward for
        // this message; "medical_content" carries the summary.
        message.setAttribute("medical", true);
        message.setAttribute("medical_content", summary);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The status callback may run off the main thread, so the toast is posted to it.
                // Send errors are not reported.
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("发送成功");
                    }
                });
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        chatLayout.sendMessage(message);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers this fragment so recallSuccess and recallFail can close the progress dialog
        // shown for a recall.
        chatLayout.setOnRecallMessageResultListener(this);
    }


    @Override
    public void onChatSuccess(EMMessage message) {
        super.onChatSuccess(message);
    }


    /**
     * Creates mention state keyed by conversation and bound to the input box; onDestroy removes it
     * with the same key.
     */
    private void iniMentionManager() {
        if (chatType == CHATTYPE_GROUP) {
            // 提到的人的信息的管理类
            MentionManager.getInstance().createInstance(EMConversation.EMConversationType.GroupChat, conversationId, easeInputEditText);

            easeInputEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Only the ACTION_DOWN of the delete key is passed on, with the cursor
                    // position, so a mention block can be handled. Returning false lets the edit
                    // text still perform its normal delete.
                    if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        int curIndex = easeInputEditText.getSelectionStart();
                        MentionManager.getInstance().onDeleteClick(EMConversation.EMConversationType.GroupChat, conversationId, easeInputEditText, curIndex);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // getArguments() must be non-null here; the host is expected to pass "first" and
        // "orderCode".
        mIsFirst = arguments.getBoolean("first");
        mOrderCode = arguments.getString("orderCode");
        // init pref
        preferenceUtil = new PreferenceUtil(App.getInstance(), "welcomePage");
        //初始化扩展菜单
        resetChatExtendMenu();
        //设置item菜单
        addItemMenuAction();
        iniMentionManager();
        // getUnSendMsg builds draftHelper from the stored draft, so it has to run before
        // restoreMentionInfo on the next line.
        chatLayout.getChatInputMenu().getPrimaryMenu().getEditText().setText(getUnSendMsg());
        draftHelper.restoreMentionInfo();
        chatLayout.turnOnTypingMonitor(DemoHelper.getInstance().getModel().isShowMsgTyping());
        // Tells other observers of "message_change" that messages changed so they refresh.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
        // Once a call record is saved, a true value scrolls the list to the newest message; null
        // and false are ignored.
        LiveDataBus.get().with("message_call_save", Boolean.class)
                .observe(getViewLifecycleOwner(), needRefresh -> {
                    if (needRefresh == null) {
                        return;
                    }
                    if (needRefresh) {
                        chatLayout.getChatMessageListLayout().refreshToLatest();
                    }
                });
        // Deleted, changed and read conversation events all lead to refreshMessages when the event
        // marks a message change.
        LiveDataBus.get().with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });
        LiveDataBus.get().with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });
        // For this event, event.event carries the chat id and event.message the pinned message id,
        // matching the parameters of onPinChanger.
        LiveDataBus.get().with("group_pin_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                onPinChanger(event.event, event.message);
            }
        });

        // Adding or updating a contact re-renders the message rows.
        LiveDataBus.get().with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });


        LiveDataBus.get().with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

    }

    private void onPinChanger(String chatId, String msgId) {
        // Events for other conversations are ignored. A message id found locally is shown at once;
        // a missing id or a message not found locally reloads the pinned list from the view model.
        if (chatId.equals(conversationId)) {
            if (!TextUtils.isEmpty(msgId)) {
                EMMessage message = EMClient.getInstance().chatManager().getMessage(msgId);
                if (message != null) {
                    pinMessageController.setPinData(message);
                } else {
                    pinViewModel.getMessageList(chatId);
                }
            } else {
                pinViewModel.getMessageList(chatId);
            }
        }
    }

    private void showSelectDialog() {
        // Starts a one-to-one voice call with the conversation id as the callee, using
        // VideoCallActivity as the call screen.
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, conversationId, null, VideoCallActivity.class);
    }

    @Override
    public void onUserAvatarClick(String username) {
        // In groups, clicks on one's own avatar do nothing. The user info gets contact flag 0 for
        // contacts and 3 otherwise, and the member page opens only when the user is in the group's
        // member list, its owner or an admin. Single chats open the chat settings page for that
        // user.
        if (chatType == CHATTYPE_GROUP) {
            if (!TextUtils.equals(username, DemoHelper.getInstance().getCurrentUser())) {
                EaseUser userInfo = DemoHelper.getInstance().getUserInfo(username);
                if (userInfo == null) {
                    userInfo = new EaseUser(username);
                }
                if (DemoHelper.getInstance().getModel().isContact(username)) {
                    userInfo.setContact(0);
                } else {
                    userInfo.setContact(3);
                }

                EMGroup group = DemoHelper.getInstance().getGroupManager().getGroup(conversationId);
                if (group != null) {
                    List<String> members = group.getMembers();
                    members.add(group.getOwner());
                    members.addAll(group.getAdminList());
                    if (members.contains(username)) {
                        IntentUtil.startGroupUserInfoActivity(getActivity(), conversationId, username);
                    }
                }
            }
        } else if (chatType == CHATTYPE_SINGLE) {
            IntentUtil.startSingleChatSetActivity(getActivity(), username);
        }
    }

    @Override
    public void onUserAvatarLongClick(String mentionUserName) {
        // A long press inserts an @mention only for the group owner or an admin, and never for the
        // current user. The mention is also recorded in MentionManager so it survives in the
        // draft.
        if (chatType == CHATTYPE_GROUP) {
            List<String> atUsers = getAtUsers();
            if (!UserVoUtil.getUserInfo().getUid().equals(mentionUserName)) {
                if (atUsers.contains(mentionUserName)) {
                    chatLayout.inputAtUsername(mentionUserName, true);
                    // 保存标记的人的昵称
                    MentionManager.getInstance().mentionMember(EMConversation.EMConversationType.GroupChat, conversationId, mentionUserName);
                }
            }
        }
    }

    /**
     * Owner first, then admins; empty when the group is not cached locally.
     */
    private List<String> getAtUsers() {
        List<String> list = new ArrayList<>();
        EMGroup group = DemoHelper.getInstance().getGroupManager().getGroup(conversationId);
        if (group != null) {
            list.add(group.getOwner());
            list.addAll(group.getAdminList());
        }

        return list;
    }

    @Override
    public void onTextChanged(CharSequence in, int start, int before, int count) {
        // 判断是群组的时候
        if (!chatLayout.getChatMessageListLayout().isGroupChat()) {
            return;
        }
        this.start = start;
        this.count = count;
        int inPos = 0;
        int delCount = 0;
        delCount = count;
        inPos = start;

        // 删除时：删除数量为负，位置为删除段末尾
        if (count == 0) {
            delCount = -before;
            inPos = start + before;
        }
        MentionManager.getInstance().onTextChanged(App.getInstance(), EMConversation.EMConversationType.GroupChat, conversationId, inPos, delCount, in.toString(), easeInputEditText);

        // Opens the member picker only when exactly one character was entered and it is "@".
        // Pasting "a@" (count 2) does not trigger it.
        if (count == 1 && "@".equals(String.valueOf(in.charAt(start)))) {
            PickAtUserActivity.actionStartForResult(this, conversationId, REQUEST_CODE_SELECT_AT_USER);
        }
    }


    @Override
    protected void selectVideoFromLocal() {
        super.selectVideoFromLocal();
        // The picked video comes back under request code 11 and is sent from onActivityResult.
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void selectPicFromCamera() {
        // Only asks for camera permission; the capture starts in the helper's granted callback set
        // up in requestCamraPremission.
        rxPremissionsHelper.requstPermission(getResources().getString(R.string.camra_title), getResources().getString(R.string.camra_ins),
                R.mipmap.icon_location);
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        super.onChatExtendMenuItemClick(view, itemId);
        // The video-call menu item starts a voice call through showSelectDialog.
        if (itemId == R.id.extend_item_video_call) {
            showSelectDialog();
        }
    }

    /**
     * These overrides pass errors and typing notices on to the host when a listener is set; the
     * overload with a message also lets the base class handle it.
     */
    @Override
    public void onChatError(int code, String errorMsg) {
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg, EMMessage msg) {
        super.onChatError(code, errorMsg, msg);
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg, msg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    /**
     * 悬浮功能相关
     */
    private void reqeustGroupToolBar() {
        // Only group chats have a toolbar. The floating menu appears only when the response is
        // successful and lists at least one item, and failures are ignored.
        if (chatType != CHATTYPE_GROUP) return;
        GroupChatMoudle.groupToolbar(conversationId, new OnHttpParseResponse<BaseResponse<GroupToolBarBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupToolBarBean> response) {
                if (response.isSuccess()) {
                    GroupToolBarBean result = response.getResult();
                    if (result != null) {
                        List<GroupToolBarBean.ToolbarListDTO> toolbarList = result.getToolbarList();
                        if (toolbarList != null && toolbarList.size() > 0) {
                            bindGroupToolBar(toolbarList);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    private void bindGroupToolBar(List<GroupToolBarBean.ToolbarListDTO> toolbarList) {
        // Attaches the menu view first. The avatar swap must happen before setMenuList so that the
        // icons use the updated logo URLs.
        floatMenuView.attachToPageRoot(pageRoot);
        updateDoctorAvatar(toolbarList);
        setupToolbarClickListener(toolbarList);
    }

    private void updateDoctorAvatar(List<GroupToolBarBean.ToolbarListDTO> toolbarList) {
        // Puts the group owner's avatar on each toolbar item with link type "4" and oriId
        // "doctorHome". It stops early when the group is not cached, has no owner, or no user
        // provider is registered.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
        if (group == null) return;
        String owner = group.getOwner();
        if (TextUtils.isEmpty(owner)) return;
        if (EaseIM.getInstance().getUserProvider() == null) return;
        String avatar = getAvatar(owner);
        if (TextUtils.isEmpty(avatar)) return;
        for (GroupToolBarBean.ToolbarListDTO dto : toolbarList) {
            String linkType = dto.getLinkType();
            String oriId = dto.getOriId();
            if ("4".equals(linkType) && "doctorHome".equals(oriId)) {
                dto.setLogoUrl(avatar);
            }
        }
    }

    private String getAvatar(String uid) {
        // Uses the cached avatar when present and non-empty, and otherwise falls back to the base
        // avatar URL built from the uid.
        EaseUser userInfo = DemoHelper.getInstance().getUserInfo(uid);
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                return avatar;
            } else {
                return EaseCommonUtils.getBaseAvatarUrl(uid);
            }
        } else {
            return EaseCommonUtils.getBaseAvatarUrl(uid);
        }
    }

    private void setupToolbarClickListener(List<GroupToolBarBean.ToolbarListDTO> toolbarListDTOS) {
        // Each toolbar item click is routed with that item's own link type, oriId and URL.
        floatMenuView.setMenuList(toolbarListDTOS,
                bean -> handleToolbarItemClick(bean.getLinkType(), bean.getOriId(), bean.getLinkUrl()));
    }

    /**
     * 处理工具项点击
     */
    private void handleToolbarItemClick(String linkType, String oriId, String linkUrl) {
        // Shared by the toolbar and the ad marquee. Any type other than "4" goes to an outside
        // target through startMinProgram; type "4" picks an in-app page by oriId, and an empty or
        // unknown oriId shows the "not yet available" hint. Example: ("4", "guahao", url) runs
        // hanldGhCategory.
        if (!"4".equals(linkType)) {
            startMinProgram(linkUrl, linkType, oriId);
        } else {
            if (TextUtils.isEmpty(oriId)) {
                showHintDialog();
                return;
            }

            switch (oriId) {
                case "hospitalHome":
                    startHospitalWxProgress();
                    break;
                case "guahao":
                    hanldGhCategory();
                    break;
                case "disease":
                    startDiseaseActivity();
                    break;
                case "doctorList":
                    startDoctorTjActivity();
                    break;
                case "serviceList":
                    startHopitalServer();
                    break;
                case "medicalRecord":
                    startBingLiActivity();
                    break;
                case "exam":
                    startCheckInfoActivity();
                    break;
                case "privateChat":
                    UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_app_chatall_siliao", "群聊天页面点了悬浮私聊按钮");
                    startPrivateChatActivity();
                    break;
                case "doctorHome":
                    startDoctorTjActivity();
                    break;
                case "groupInfo":
                    startJoinGroupInfoActivity(linkUrl);
                    break;
                default:
                    showHintDialog();
                    break;
            }
        }
    }

    private void startJoinGroupInfoActivity(String url) {
        // Hands the URL to ScanManager, which handles group-join links.
        ScanManager.getInstance().clickAdJoinGroupInfoActivity(getContext(), url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles its own request codes first; this method then acts only on
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICTURE: {
                    //处理图片选择结果
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null && resultList.size() > 0) {
                        // 是否选择原图
                        boolean isSendOriginal = resultList.get(0).isOriginal();
                        for (LocalMedia media : resultList) {
                            String mimeType = media.getMimeType();
                            if (mimeType.startsWith("image")) {
                                String path = media.getPath();
                                if (!path.startsWith("content://")
                                        && !path.startsWith("file://")) {
                                    path = "file://" + path;
                                }
                                Uri imgUri = Uri.parse(path);
                                chatLayout.sendImageMessage(imgUri, true);
                            } else if (mimeType.startsWith("video")) {
                                // 视频类暂不处理
                                Uri uri = Uri.parse(media.getPath());
                                if (TextUtils.isEmpty(uri.getScheme())) {
                                    uri = Uri.parse("file://" + media.getPath());
                                }
                            }
                        }
                    }
                    break;
                }
                // Result of selectVideoFromLocal. A non-empty "path" is used directly; otherwise
                // the "uri" string is converted through EMFileHelper. "dur" defaults to 0 when
                // missing.
                case 11:
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        String uriString = data.getStringExtra("uri");
                        EMLog.d(TAG, "path = " + videoPath + " uriString = " + uriString);
                        Uri uri = null;
                        if (!TextUtils.isEmpty(videoPath)) {
                            uri = Uri.parse(videoPath);
                            chatLayout.sendVideoMessage(uri, duration);
                        } else {
                            uri = EMFileHelper.getInstance().formatInUri(uriString);
                            chatLayout.sendVideoMessage(uri, duration);
                        }
                    }
                    break;
                // The picked member is recorded in MentionManager for groups before the name is
                // inserted, so the mention block matches the inserted text.
                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        EaseUser user = (EaseUser) data.getSerializableExtra("username");
                        if (chatType == CHATTYPE_GROUP) {
                            MentionManager.getInstance().mentionMember(user);
                        }
                        chatLayout.inputAtUsername(user.getUsername(), false);
                    }
                    break;
                case REQUEST_CODE_SELECT_USER_CARD:
                    if (data != null) {
                        EaseUser user = (EaseUser) data.getSerializableExtra("user");
                        if (user != null) {
                            sendUserCardMessage(user);
                        }
                    }
                    break;
                // Puts the returned "content" text into the input box, moves the cursor to its end
                // and focuses the box.
                case 104:
                    if (data != null) {
                        String edittext = data.getStringExtra("content");
                        easeInputEditText.setText(edittext);
                        easeInputEditText.setSelection(edittext.length());
                        easeInputEditText.requestFocus();
                    }
                    break;
            }
        }
    }

    private void sendUserCardMessage(EaseUser user) {
        // Sends a custom message with event "userCard" whose params are the picked user's uid,
        // nickname and avatar, addressed to this conversation.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody("userCard");
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUsername());
        params.put("nickname", user.getNickname());
        params.put("avatar", user.getAvatar());
        body.setParams(params);
        message.setBody(body);
        message.setTo(conversationId);
        chatLayout.sendMessage(message);
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
        // The base attributes are added first, then MsgUtil adds app attributes keyed by this
        // conversation.
        super.addMsgAttrsBeforeSend(message);
        MsgUtil.addMsgAttrsBeforeSend(message, conversationId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The draft is saved only when the activity is finishing, so simply moving to the
        // background does not overwrite it. "message_not_send" is then posted so other screens can
        // show the draft.
        if (mContext != null && mContext.isFinishing()) {
            if (chatLayout.getChatInputMenu() != null) {
                saveUnSendMsg(chatLayout.getInputContent());
                LiveDataBus.get().with("message_not_send").postValue(true);
            }
        }

    }

    /**
     * 保存未发送消息
     */
    private void saveUnSendMsg(String content) {
        // Empty input saves an empty string, which clears any earlier draft for this conversation.
        // Otherwise the text is encoded together with the current mention blocks.
        String unSendMsg = "";
        if (!TextUtils.isEmpty(content)) {
            unSendMsg = DraftHelper.encode(content, MentionManager.getInstance().getMentionBlockInfo());
        }
        DemoHelper.getInstance().getModel().saveUnSendMsg(conversationId, unSendMsg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the mention state created in iniMentionManager with the same type, id and input
        // box.
        if (chatType == CHATTYPE_GROUP) {
            MentionManager.getInstance().destroyInstance(EMConversation.EMConversationType.GroupChat, conversationId, easeInputEditText);
        }
    }

    /**
     * 获取未发送的消息
     */
    private String getUnSendMsg() {
        // Replaces draftHelper on each call, so restoreMentionInfo works on the draft that was
        // just read.
        String unSendMessage = DemoHelper.getInstance().getModel().getUnSendMsg(conversationId);
        draftHelper = new DraftHelper(unSendMessage);
        return draftHelper.decode();
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
        // Recall is hidden after 2 minutes (120000 ms). Example: a message sent 150000 ms ago
        // shows no recall item.
        long timeDiff = System.currentTimeMillis() - message.getMsgTime();
        if (timeDiff > 2 * 60 * 1000) {   //最多2分钟，超过2分钟不可撤回
            helper.findItemVisible(R.id.action_chat_recall, false);
        }

        EMMessage.Type type = message.getType();
        //自定义逻辑显示或隐藏部分菜单项
        helper.findItemVisible(R.id.action_chat_forward, false);
        switch (type) {
            case TXT:
                if (!message.getBooleanAttribute("is_video_call", false) &&
                        !message.getBooleanAttribute("is_voice_call", false)) {
                    helper.findItemVisible(R.id.action_chat_forward, false);
                }
                if (v.getId() == R.id.subBubble) {
                    helper.findItemVisible(R.id.action_chat_forward, false);
                } else {

                    helper.findItemVisible(R.id.action_chat_copy, !message.getBooleanAttribute("medical", false));
                    helper.findItemVisible(R.id.action_chat_forward, !message.getBooleanAttribute("medical", false));
                }
                break;
            case IMAGE:
                helper.findItemVisible(R.id.action_chat_forward, true);
                break;
            case COMBINE:
                helper.findItemVisible(R.id.action_chat_forward, true);
                break;
            default:
                break;
        }
        if (chatType == CHATTYPE_CHATROOM) {
            helper.findItemVisible(R.id.action_chat_forward, true);
        }
        if (chatType == CHATTYPE_SINGLE) {
            helper.findItemVisible(R.id.action_chat_forward, false);
            helper.findItemVisible(R.id.action_mutiselect, false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        // Returns true for items handled here and false so others fall back to the base handling.
        // Re-translate is consumed with no action.
        switch (item.getItemId()) {
            case R.id.action_chat_delete:
                showDeleteDialog(message);
                return true;
            case R.id.action_chat_recall:
                // The progress dialog stays up until recallSuccess or recallFail closes it.
                showProgressBar();
                chatLayout.recallMessage(message);
                return true;
            case R.id.action_chat_forward:
                IntentUtil.startGroupAdimnListActivity(getContext(), 0, message, null,null);
                return true;
            case R.id.action_chat_reTranslate:
                return true;
            case R.id.action_mutiselect:
                // Entering multi-select turns on selection mode in the helper, the hosting
                // ChatActivity and the message list, then shows the bottom action bar. The host
                // activity must be a ChatActivity for the cast.
                EaseChatMessageMultiSelectHelper.getInstance().init(getContext(), conversationId);
                EaseChatMessageMultiSelectHelper.getInstance().setMultiStyle(getContext(), message.conversationId(), true);
                ((ChatActivity) getActivity()).isMultipleSelect(true);
                chatLayout.getChatMessageListLayout().refreshMessages();
                setMultiSelectMenuVisble(true);
                return true;
        }
        return false;
    }

    public void setMultiSelectMenuVisble(boolean isMulti) {
        muBtMenu.setVisibility(isMulti ? View.VISIBLE : View.GONE);
    }

    private void showProgressBar() {
        View view = View.inflate(mContext, R.layout.demo_layout_progress_recall, null);
        // Kept in the dialog field so the recall callbacks can close it. Back does not cancel it,
        // but a touch outside does.
        dialog = new Dialog(mContext, R.style.dialog_recall);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showDeleteDialog(EMMessage message) {
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.asConfirm(null, "确定要删除?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Deletion happens only after confirmation; cancel leaves the
                                // message as it is.
                                chatLayout.deleteMessage(message);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }
                )
                .show();

    }

    private void showDeleAllDialog(List<String> messageIdArray) {
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.asConfirm(null, "确定要删除?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Removes the selected messages from the server. On success,
                                // multi-select is switched off in the helper and the activity, the
                                // list is refreshed, the selection is cleared and the bar is
                                // hidden, all on the UI thread. On error the screen stays in
                                // multi-select mode.
                                EMClient.getInstance().chatManager().getConversation(conversationId).removeMessagesFromServer(messageIdArray, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChatActivity parentActivity = (ChatActivity) getActivity();
                                                EaseChatMessageMultiSelectHelper.getInstance().setMultiStyle(getContext(), conversationId, false);
                                                parentActivity.isMultipleSelect(false);
                                                chatLayout.getChatMessageListLayout().refreshMessages();
                                                EaseChatMessageMultiSelectHelper.getInstance().clear(getContext(), conversationId);
                                                setMultiSelectMenuVisble(false);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }
                )
                .show();

    }


    //相册权限
    private void requestStoragePremission() {
        // The permission set comes from PermissionCheckUtil for the current device. On grant the
        // picker opens for images only, with at most 9 picks, GIFs allowed and no camera tile, and
        // returns under REQUEST_CODE_PICTURE.
        String[] PERMISSIONS = PermissionCheckUtil.getMediaStoragePermissions(getContext());
        rxPremissionsStorageHelper = new RxPremissionsHelper(getActivity(), PERMISSIONS, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                // 创建 PictureSelector 实例，并传入当前 Fragment
                PictureSelector.create(ChatFragment.this)
                        .openGallery(PictureMimeType.ofImage()) // 设置选择的媒体类型，这里为图片
                        .loadImageEngine(new GlideKitImageEngine()) // 使用 Glide 加载图片
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置为竖屏模式
                        .maxSelectNum(9) // 设置最大选择数量，例如 9 张
                        .imageSpanCount(3) // 每行显示图片的数量
                        .isCamera(false) // 是否显示拍照按钮
                        .isGif(true) // 是否显示 GIF 图片
                        .forResult(REQUEST_CODE_PICTURE);

            }

            @Override
            public void refuse() {

            }
        });
        rxPremissionsStorageHelper.setMessage(getResources().getString(R.string.read_never));
    }

    @Override
    protected void selectPicFromLocal() {
        super.selectPicFromLocal();
        // Local picture selection goes through the storage permission helper instead of the base
        // picker.
        openPictureSelector(this);
    }


    private void openPictureSelector(Fragment fragment) {
        // Only asks for storage permission; the picker opens from the helper's granted callback.
        rxPremissionsStorageHelper.requstPermission(getResources().getString(R.string.read_title), getResources().getString(R.string.read_ins),
                R.mipmap.icon_file);
    }

    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void recallSuccess(EMMessage message) {
        // Success and failure of a recall both only close the progress dialog.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void recallFail(int code, String reason) {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Returning false leaves bubble clicks and long clicks to the default handling.
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void translateMessageFail(EMMessage message, int errorCode, String errorMsg) {

    }

    @Override
    public void onClick(View view) {
        // Click handling for the floating buttons: each id leads to the same start methods the
        // toolbar uses. Private chat here also logs the analytics event before starting.
        switch (view.getId()) {
            case R.id.float_gh:
                hanldGhCategory();
                break;
            case R.id.float_p_chat:
                UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_app_chatall_siliao", "群聊天页面点了悬浮私聊按钮");
                startPrivateChatActivity();
                break;
            case R.id.float_bingli:
                startBingLiActivity();
                break;
            case R.id.float_tuijian:
                startDoctorTjActivity();
                break;
            case R.id.float_hospital:
                startHospitalWxProgress();
                break;
            case R.id.float_disease:
                startDiseaseActivity();
                break;
            case R.id.float_check:
                startCheckInfoActivity();
                break;
            default:
                break;
        }
    }


    private void startRptActivity() {
        // Both show the "not yet available" hint.
        showHintDialog();
    }


    private void startTijianActivity() {
        showHintDialog();
    }


    /**
     * 打开小程序
     */
    private void startMinProgram(String linkUrl, String linkType, String oriId) {
        // Outside targets by link type: "1" opens a browser, "2" a mini program with oriId as its
        // id and linkUrl as its path, "3" the Alipay mini program, and "6" the phone sheet. Any
        // other type does nothing.
        switch (linkType) {
            case "1":
                startBrowserActivity(linkUrl);
                break;
            case "2":
                WXLaunchMiniUtil.openWxMiniProgram(getContext(), oriId, linkUrl);
                break;
            case "3":
                AlipayMiniProgramUtils.jumpToMiniProgram(getContext(), oriId, linkUrl, null);
                break;
            case "6":
                showHosipitalPhoneSheet(linkUrl);
                break;
        }

    }

    LodingDialog lodingDialog;

    private void showLoadingDialog() {
        // Stored in the field and shown through XPopup as a custom popup.
        lodingDialog = new LodingDialog(getContext());
        new XPopup.Builder(getContext())
                .asCustom(lodingDialog).show();
    }

    /**
     * 跳转到医院服务
     */
    private void startHopitalServer() {
        IntentUtil.startMyServersActivity(getActivity());
    }

    /**
     * 跳转到浏览器
     */
    private void startBrowserActivity(String linkUrl) {
        // Generic ACTION_VIEW for the URL, so the system picks the handling app.
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(linkUrl));
        startActivity(i);
    }

    /**
     * 跳转到医院
     */

    private void startHospitalWxProgress() {
        if (hosCheckBean != null) {
            // The hospital entry counts as available when either the hospital URL or the hospital
            // oriId is set. Types "1" to "3" open browser, mini program or Alipay; any other type
            // does nothing. Without a bean or without those fields it falls back to the hospital
            // sample page when channel info is loaded.
            boolean showHospital = !TextUtils.isEmpty(hosCheckBean.getHosLinkUrl()) || !TextUtils.isEmpty(hosCheckBean.getHosOriId());
            if (showHospital) {
                String linkType = hosCheckBean.getHosLinkType();
                switch (linkType) {
                    case "1":
                        startBrowserActivity(hosCheckBean.getHosLinkUrl());
                        break;
                    case "2":
                        WXLaunchMiniUtil.openWxMiniProgram(getContext(), hosCheckBean.getHosOriId(), hosCheckBean.getHosLinkUrl());
                        break;
                    case "3":
                        AlipayMiniProgramUtils.jumpToMiniProgram(getContext(), hosCheckBean.getHosOriId(), hosCheckBean.getHosLinkUrl(), null);
                        break;
                }
            } else {
                if (groupGhChannelInfo != null) {
                    IntentUtil.startHospitalSampleActivity(getContext(), groupGhChannelInfo.getJoinHospitalId(), null);
                }
            }
        } else {
            if (groupGhChannelInfo != null) {
                IntentUtil.startHospitalSampleActivity(getContext(), groupGhChannelInfo.getJoinHospitalId(), null);
            }
        }
    }

    /**
     * This path is used by the floating button and the toolbar. Unlike the menu entry, it lets VIP
     * members of a free doctor group into the paid chat. A hospital group always goes to the
     * single-chat list, and other categories do nothing. Nothing happens until channel info and,
     * for doctor groups, getVipDetail have loaded.
     */
    private void startPrivateChatActivity() {
        if (groupGhChannelInfo == null) return;
        String groupCategory = groupGhChannelInfo.getGroupCategory();
        if (GROUP_CATEGORY_HOSPITAL.equals(groupCategory)) {
            //医院群，直接进私聊
            goSingle();
        } else if (GROUP_CATEGORY_DOCTOR.equals(groupCategory)) {
            //专家拉群
            if (groupOrderInfoBean == null) return;
            // Example: a free group with haveVip true calls joinSingleChat; a free group without
            // VIP calls goSingle; a paid group calls joinSingleChat whatever the VIP state.
            boolean expertGroupFree = groupOrderInfoBean.isFree();
            boolean userVipMember = groupOrderInfoBean.haveVip();
            if (expertGroupFree) {
                if (userVipMember) {
                    joinSingleChat(getContext());
                } else {
                    goSingle();
                }
            } else {
                joinSingleChat(getContext());
            }
        }
    }

    /**
     * 跳转到检验报告
     */
    private void startCheckInfoActivity() {
        if (hosCheckBean != null) {
            // Uses the report fields, not the hos* ones. An unknown link type or a missing bean
            // shows the "not yet available" hint.
            String linkType = hosCheckBean.getLinkType();
            switch (linkType) {
                case "1":
                    startBrowserActivity(hosCheckBean.getLinkUrl());
                    break;
                case "2":
                    WXLaunchMiniUtil.openWxMiniProgram(getContext(), hosCheckBean.getOriId(), hosCheckBean.getLinkUrl());
                    break;
                case "3":
                    AlipayMiniProgramUtils.jumpToMiniProgram(getContext(), hosCheckBean.getOriId(), hosCheckBean.getLinkUrl(), null);
                    break;
                default:
                    showHintDialog();
                    break;
            }
        } else
            showHintDialog();
    }

    /**
     * 暂未开通提示框
     */
    private void showHintDialog() {
        // The confirm button does nothing, so the popup only tells the user the feature is
        // unavailable.
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.asConfirm("温馨提示", "暂未开通", "取消", "确定",
                () -> {

                }, null, true, R.layout.common_center_confirm).show();
    }

    private void checkInfo() {
        // Stores the exam and hospital link info only on success. Failures leave hosCheckBean
        // null, so the check entry shows the hint and the hospital entry uses its fallback.
        DoctorMoudle.groupexaminfo(conversationId, new OnHttpParseResponse<BaseResponse<HosCheckBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HosCheckBean> response) {
                if (response.isSuccess()) {
                    hosCheckBean = response.getResult();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());

    }

    private void updateHospitalVisibility(HosCheckBean hosCheckBean) {
        if (pHospital != null) {
            // Same availability rule as startHospitalWxProgress: a hospital URL or a hospital
            // oriId must be present.
            boolean showHospital = hosCheckBean != null && (!TextUtils.isEmpty(hosCheckBean.getHosLinkUrl()) || !TextUtils.isEmpty(hosCheckBean.getHosOriId()));
            pHospital.setVisibility(showHospital ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Implemented by the host to receive forwarded chat errors and typing notices.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onChatError(int code, String errorMsg, EMMessage msg);

        void onOtherTyping(String action);
    }

    /**
     * 去单聊
     */
    private void goSingle() {
        // Opens the general single-chat list screen with no partner chosen.
        IntentUtil.startSingleChatActivity(getActivity());
    }

    /**
     * 去挂号主页
     */
    private void goHome() {
        // Opens the general registration home, used when channel info says no extend menu should
        // be shown.
        IntentUtil.startGhHomeActivity(getActivity());
    }

    @Override
    public void itemClick(EMMessage message) {
        // A tap on the pinned message bar is handed to chatLayout.onTopViewClick for that message.
        chatLayout.onTopViewClick(message);
    }

    @Override
    public void onClick(AdInfoBean bean) {
        // Ad items use the same routing as toolbar items.
        handleToolbarItemClick(bean.getLinkType(), bean.getOriId(), bean.getLinkUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any multi-select selection for this conversation when the view goes away, so it
        // does not carry over to the next time the screen opens.
        EaseChatMessageMultiSelectHelper.getInstance().clear(getContext(), conversationId);
    }

    /**
     * 进入问诊聊天
     */
    public void joinSingleChat(Context context) {
        // Sends logged-out users to login. Callers pass this point only with groupOrderInfoBean
        // loaded, because getClinicDetail reads it directly.
        if (!UserVoUtil.isLogin()) {
            IntentUtil.startLoginActivity(context);
            return;
        }
        if (UserVoUtil.getUserInfo() != null) {
            getClinicDetail(context, groupOrderInfoBean);
        }


    }

    /**
     * 私聊开通
     */
    private void showPchatHintDialog(PrivateChatInfoBean bean, String uid) {
        // On "开通" it opens the authorization page with the private chat info and uid.
        new XPopup.Builder(getContext())
                .asConfirm("温馨提示", getContext().getString(R.string.show_pchat_hint), "取消", "开通", () -> {
                    IntentUtil.startSingleAuthorActivity(getContext(), bean, uid);
                }, null, false, R.layout.common_confirm).show();
    }

    /**
     * 是否开通问诊
     */
    private void getVipDetail(String doctorId) {
        // Loads the consultation and VIP state for the doctor, with no order code (null first
        // argument). An unsuccessful response shows its message as a toast, and network errors go
        // through ErrorCode.
        GroupOrderMoudle.subMedia(null, doctorId, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> groupOrderInfoBean) {
                if (groupOrderInfoBean.isSuccess()) {
                    ChatFragment.this.groupOrderInfoBean = groupOrderInfoBean.getResult();
                } else {
                    ToastUtils.showLong(groupOrderInfoBean.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ErrorCode.Error.handleError(responeThrowable.code, getContext(), responeThrowable.message);
            }
        }, new CompositeDisposable());

    }

    private boolean canPrivateChat(GroupOrderInfoBean bean) {
        // True only for a paid group whose channel info is loaded and not a hospital group.
        // Example: isFree false with category "2" gives true; isFree true gives false.
        if (bean == null) return false;
        boolean expertGroupFree = bean.isFree();
        //专家群免费
        if (expertGroupFree) return false;
        if (groupGhChannelInfo != null) {
            String groupCategory = groupGhChannelInfo.getGroupCategory();
            return !GROUP_CATEGORY_HOSPITAL.equals(groupCategory);
        }
        return false;
    }

    /**
     * 根据是否是会员跳转不同页面
     */
    private void getClinicDetail(Context context, GroupOrderInfoBean bean) {
        // Records "click" as the join method on App before navigating. VIP members go straight
        // into a single chat with the doctor's uid; others see the VIP offer dialog.
        App.getInstance().joinMethod = "click";
        if (bean.isVipMember()) {
            ChatActivity.actionStart(context, bean.getDoctorUid(), EaseConstant.CHATTYPE_SINGLE);
        } else {
            showVipHintDialog(bean, bean.getDoctorName(), bean.getDoctorId());
        }
    }


    /**
     * 提示开通会员
     */
    private void showVipHintDialog(GroupOrderInfoBean bean, String doctorName, String doctorId) {
        // The message is formatted with the doctor's name, and "开通" opens the payment page for
        // this bean and doctor id.
        new XPopup.Builder(getContext()).asConfirm("温馨提示", getContext().getString(R.string.show_pchat_hint3, doctorName), "取消",
                        "开通", () -> IntentUtil.startPayjoinGroupActivity(getContext(), bean, doctorId), null, false, R.layout.common_confirm).
                show();
    }


    private void addItemMenuAction() {

    }


    private void setRightMenuVisible(String category) {

    }

}

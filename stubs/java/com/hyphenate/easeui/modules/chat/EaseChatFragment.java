// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.chat.EaseChatFragment.
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatRecordTouchListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.PathUtil;

import java.io.File;

/**
 * The chat screen of one conversation. Arguments: "conversationId", "chatType"
 * (EaseConstant.CHATTYPE_*), optional "history_msg_id" (scroll to that message) and "isRoaming".
 * <p>
 * Once the view exists: {@link #initView()} (finds {@link #chatLayout} and binds it to the
 * conversation, registers the picture and camera items of the extend menu), {@link #initListener()}
 * (this fragment becomes the layout's listener), {@link #initData()} (loads the messages).
 * <p>
 * The layout calls this fragment's hooks: bubble/avatar clicks, onTextChanged, onChatSuccess,
 * onChatError (the 3-argument form for a failed message, which passes on to the 2-argument one),
 * onOtherTyping, onPhoneClick, onRecordTouch, addMsgAttrsBeforeSend, onPreMenu/onMenuItemClick.
 * Extend-menu clicks reach {@link #onChatExtendMenuItemClick(View, int)}, which opens:
 * extend_item_take_picture → {@link #selectPicFromCamera()}, extend_item_picture →
 * {@link #selectPicFromLocal()}, extend_item_bingli → {@link #startBingLiActivity()},
 * extend_item_disea → {@link #startDiseaseActivity()}. The fork's other actions
 * ({@link #hanldGhCategory()}, {@link #startDoctorTjActivity()}, {@link #selectVideoFromLocal()})
 * are hooks for the app's subclass; the kit does nothing in them.
 */
public class EaseChatFragment extends EaseBaseFragment implements OnChatLayoutListener, OnMenuChangeListener,
        OnAddMsgAttrsBeforeSendEvent, OnChatRecordTouchListener {
    /** Request code of the camera (the picture goes to {@link #cameraFile}). */
    protected static final int REQUEST_CODE_CAMERA = 2;

    public EaseChatLayout chatLayout;
    protected String conversationId;
    protected int chatType = EaseConstant.CHATTYPE_SINGLE;
    protected String historyMsgId;
    protected boolean isRoam;
    /** The file the camera writes the picture to. */
    protected File cameraFile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initView();
        initListener();
        initData();
    }

    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            conversationId = bundle.getString(EaseConstant.EXTRA_CONVERSATION_ID);
            chatType = bundle.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
            historyMsgId = bundle.getString(EaseConstant.HISTORY_MSG_ID);
            isRoam = bundle.getBoolean(EaseConstant.EXTRA_IS_ROAM, false);
        }
    }

    public void initView() {
        chatLayout = findViewById(R.id.ease_layout_chat);
        chatLayout.init(conversationId, chatType);
        chatLayout.getChatInputMenu().getChatExtendMenu().registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, R.id.extend_item_picture);
        chatLayout.getChatInputMenu().getChatExtendMenu().registerMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector, R.id.extend_item_take_picture);
    }

    public void initListener() {
        chatLayout.setOnChatLayoutListener(this);
        chatLayout.setOnPopupWindowItemClickListener(this);
        chatLayout.setOnAddMsgAttrsBeforeSend(this);
        chatLayout.setOnChatRecordTouchListener(this);
    }

    public void initData() {
        chatLayout.loadDefaultData(historyMsgId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** The camera's picture is sent when the camera returns OK. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This stub handles only the camera result; the kit's fragment also sends pictures picked
        // from the device.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                chatLayout.sendImageMessage(Uri.fromFile(cameraFile));
            }
        }
    }

    // ---------------------------------------------------------------- extend menu and actions

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        if (itemId == R.id.extend_item_take_picture) {
            selectPicFromCamera();
        } else if (itemId == R.id.extend_item_picture) {
            // In this stub selectPicFromLocal does nothing unless a subclass overrides it; the
            // kit's fragment opens the system image picker here.
            selectPicFromLocal();
        } else if (itemId == R.id.extend_item_bingli) {
            startBingLiActivity();
        } else if (itemId == R.id.extend_item_disea) {
            startDiseaseActivity();
        }
    }

    /** Whether pictures can be stored; tells the user when not. */
    protected boolean checkSdCardExist() {
        boolean exist = EaseCommonUtils.isSdcardExist();
        if (!exist && getContext() != null) {
            Toast.makeText(getContext(), R.string.ease_sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
        }
        return exist;
    }

    /** Opens the camera; the picture (in {@link #cameraFile}) is sent when it returns. */
    protected void selectPicFromCamera() {
        if (!checkSdCardExist()) {
            return;
        }
        File dir = PathUtil.getInstance().getImagePath();
        if (dir == null || getContext() == null) {
            return;
        }
        cameraFile = new File(dir, EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        File parent = cameraFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(getContext(), cameraFile));
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(getContext(), R.string.ease_camera_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** Picking pictures: the app's subclass opens its picker (the kit has none). */
    protected void selectPicFromLocal() {
    }

    /** Picking a video: the app's subclass opens its picker (the kit has none). */
    protected void selectVideoFromLocal() {
    }

    /** Fork hook: medical records (病历). */
    protected void startBingLiActivity() {
    }

    /** Fork hook: disease knowledge (知识). */
    protected void startDiseaseActivity() {
    }

    /** Fork hook: recommended doctors (专家). */
    protected void startDoctorTjActivity() {
    }

    /** Fork hook: registration (挂号) by the group's category. */
    protected void hanldGhCategory() {
    }

    // ---------------------------------------------------------------- OnChatLayoutListener

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
    }

    @Override
    public void onUserAvatarLongClick(String username) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onChatSuccess(EMMessage message) {
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    /** A message failed to send; passes the error on to {@link #onChatError(int, String)}. */
    @Override
    public void onChatError(int code, String errorMsg, EMMessage message) {
        onChatError(code, errorMsg);
    }

    @Override
    public void onOtherTyping(String action) {
    }

    /** A phone number in a message was tapped: opens the dialer with it. */
    @Override
    public void onPhoneClick(String phone) {
        if (getActivity() == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (RuntimeException ignored) {
            // no dialer
        }
    }

    @Override
    public void translateMessageFail(EMMessage message, int code, String error) {
    }

    // ---------------------------------------------------------------- other listeners

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
    }

    @Override
    public boolean onRecordTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        return false;
    }
}

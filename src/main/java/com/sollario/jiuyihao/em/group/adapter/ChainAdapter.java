/*
 * Shows a numbered list of chain entries where only the entry whose uid equals the signed-in chat
 * user can be edited or deleted. convert binds each row, switches the EditText between editable
 * and read-only, and for the editable row writes every text change straight back into that
 * ChainBean. checkAndAddNewItem appends at most one entry for the current user, prefilled with the
 * user's nickname, and passes it to the add listener. getCurrentUserContent and getCurrentUserBean
 * later find that entry again by uid. The current user id is read once, when the adapter is
 * created.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ChainListBean;
import com.sollario.jiuyihao.beans.ChainListBean.ChainBean;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.List;

/**
 * ChainBean 列表适配器，仅当前用户的条目可编辑。
 */
public class ChainAdapter extends BaseQuickAdapter<ChainBean, BaseViewHolder> {

    /**
     * 编号字符串。
     */
    private String numberStr;

    /**
     * 当前登录用户 ID。
     */
    private final String currentUser = EMClient.getInstance().getCurrentUser();

    /**
     * 新增条目回调。
     */
    private OnAddItemListener addListener;

    /**
     * 构造方法。
     */
    public ChainAdapter() {
        super(R.layout.item_chain);
    }

    /**
     * 条目绑定。
     * @param holder 条目 ViewHolder。
     * @param item 条目对象。
     */
    @Override
    protected void convert(BaseViewHolder holder, ChainBean item) {
        // The shown number is 1-based and padded to two digits: adapter position 8 gives "09",
        // position 9 gives "10", position 11 gives "12".
        int pos = holder.getAbsoluteAdapterPosition() + 1;
        if (pos < 10) {
            numberStr = "0" + pos;
        } else {
            numberStr = pos + "";
        }
        holder.setText(R.id.tv_number, numberStr);
        EditText editText = holder.getView(R.id.et_content);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        String uId = item.getUid();
        boolean enable;
        // A row is editable only when a current user exists and equals the row's uid; an empty
        // current user makes every row read-only.
        if (TextUtils.isEmpty(currentUser) || !currentUser.equals(uId)) {
            enable = false;
        } else {
            enable = true;
        }
        editText.setEnabled(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);

        // Rows are recycled, so the watcher from an earlier bind is kept as a view tag and
        // detached here; otherwise setText below would fire it and write this row's text into the
        // previously bound item.
        Object oldWatcher = editText.getTag(R.id.et_content);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
            editText.setTag(R.id.et_content, null);
        }

        // Set after the old watcher is removed and before the new one is added, so loading the
        // text changes no bean.
        editText.setText(item.getContent());

        if (enable) {
            editText.setAlpha(1.0f);
            iv_delete.setVisibility(View.VISIBLE);
            // The editable row takes focus and puts the cursor after the last character.
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Keeps the bean in step with the typed text, so getCurrentUserContent returns
                    // the edited content.
                    item.setContent(editable.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_content, watcher);
            // Opens the soft keyboard on this EditText 500 ms after the bind.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(editText);
                }
            }, 500);

        } else {
            editText.setAlpha(0.6f);
            iv_delete.setVisibility(View.GONE);
        }


        // Removes the item from the adapter; read-only rows hide the delete icon, so only the
        // current user's row can be deleted by tapping it.
        iv_delete.setOnClickListener(view -> remove(item));

    }

    /**
     * 检查是否可新增条目。
     */
    public void checkAndAddNewItem() {
        // Any existing entry with the current uid blocks a second one and shows a toast instead; a
        // null or empty list always gets the new entry.
        List<ChainBean> list = getData();
        if (list != null && !list.isEmpty()) {
            boolean user = false;
            for (ChainBean bean : getData()) {
                if (!TextUtils.isEmpty(bean.getUid()) && bean.getUid().equals(currentUser)) {
                    user = true;
                    break;
                }
            }
            if (user) {
                ToastUtils.showLong("请勿重复点击");
            } else {
                addNewEditableItem();
            }
        } else {
            addNewEditableItem();
        }
    }

    /**
     * 新增可编辑条目。
     */
    private void addNewEditableItem() {
        ChainListBean.ChainBean bean = new ChainListBean.ChainBean();
        bean.setUid(currentUser);
        // The new entry starts out with the user's nickname as its text.
        bean.setContent(UserVoUtil.getUserInfo().getNickname());
        // Appends at the end of the list; binding that row gives it focus and the keyboard through
        // convert.
        addData(bean);
        if (addListener != null) {
            addListener.onAdd(bean);
        }
    }

    /**
     * 获取当前用户条目内容。
     * @return 条目内容。
     */
    public String getCurrentUserContent() {
        // Returns the content of the first entry whose uid equals the current user, or null when
        // the list is empty or has no such entry.
        List<ChainListBean.ChainBean> list = getData();
        if (list != null && !list.isEmpty()) {
            for (ChainListBean.ChainBean bean : getData()) {
                if (!TextUtils.isEmpty(bean.getUid()) && bean.getUid().equals(currentUser)) {
                    return bean.getContent();
                }
            }
        }
        return null;
    }

    /**
     * 获取当前用户条目对象。
     * @return 条目对象。
     */
    public ChainBean getCurrentUserBean() {
        // Returns the same entry the list holds, not a copy, so changes made to it also show up in
        // the adapter's data.
        List<ChainListBean.ChainBean> list = getData();
        if (list != null && !list.isEmpty()) {
            for (ChainListBean.ChainBean bean : getData()) {
                if (!TextUtils.isEmpty(bean.getUid()) && bean.getUid().equals(currentUser)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 设置新增条目回调。
     * @param addListener 回调。
     */
    public void setOnAddItemListener(OnAddItemListener addListener) {
        this.addListener = addListener;
    }

    /**
     * 条目新增与删除回调。
     */
    public interface OnAddItemListener {
        /**
         * 新增回调。
         * @param chainBean 条目对象。
         */
        void onAdd(ChainBean chainBean);

        /**
         * 删除回调。
         * @param chainBean 条目对象。
         */
        void onDelete(ChainBean chainBean);
    }
}

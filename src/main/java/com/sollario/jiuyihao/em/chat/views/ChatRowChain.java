/*
 * Renders a group chain message row. onSetUpView parses the message's "data" JSON attribute into a
 * ChainListBean, then fills the title, an optional sample and a numbered list of entries. A list
 * longer than two lines is collapsed behind an expand text. Line counts, full heights and expanded
 * flags live in static maps keyed by message id, so every row instance shares them and they
 * survive row reuse. Clicking the expand text animates the list up to its cached full height. The
 * join button asks the server about the chain and then either opens the chain screen or shows an
 * ended notice.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.ChainListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatRowChain extends EaseChatRow {
    /**
     * Static map keyed by message id. A true entry means the user already expanded that message,
     * so later binds reopen it without the animation.
     */
    private static final Map<String, Boolean> sExpandedStates = new HashMap<>();
    /**
     * Full, unrestricted height in pixels of the entry list for each message id, measured once
     * after layout; it is the end value of the expand animation.
     */
    private static final Map<String, Integer> sHeightCache = new HashMap<>();
    /**
     * Line count of the entry list for each message id, measured with no line limit; only counts
     * above 2 get the collapsed form.
     */
    private static final Map<String, Integer> sLineCountCache = new HashMap<>();
    private TextView mTvExample;
    private TextView mTvJoinBtn;
    private TextView mTvJoinData;
    private TextView mTvOpenText;
    private TextView mTvTitle;
    /**
     * Full list height for the currently bound message, copied from the measurement or the cache
     * and read by the expand click.
     */
    private int fullHeight;
    /**
     * Expanded flag for the current bind. It is reloaded from sExpandedStates on every bind, so a
     * reused row does not carry over another message's state.
     */
    private boolean isOpen = false;
    private ChainListBean chainListBean;

    public ChatRowChain(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowChain(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(isSender ? R.layout.ease_row_sent_chain : R.layout.ease_row_received_chain, this);
    }

    @Override
    protected void onFindViewById() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvExample = findViewById(R.id.tv_example);
        mTvJoinData = findViewById(R.id.tv_join_data);
        mTvOpenText = findViewById(R.id.tv_open_text);
        mTvJoinBtn = findViewById(R.id.tv_join_btn);
        // The listener reads chainListBean at click time, so it relies on onSetUpView having
        // parsed the message first.
        findViewById(R.id.fl_join_btn).setOnClickListener(v -> getDpguChain(chainListBean.getChainId()));
    }

    /**
     * Fetches the chain by id. A successful response whose expiry lies in the future opens the
     * chain screen. A failed response or an expired chain shows the ended notice. A transport
     * error shows its message as a toast.
     */
    private void getDpguChain(String chainId) {
        GroupChatMoudle.dpguChain(chainId, new OnHttpParseResponse<BaseResponse<ChainListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ChainListBean> bd) {
                if (bd.isSuccess()) {
                    ChainListBean result = bd.getResult();
                    long expTime = result.getExpTime();
                    // expTime is compared with wall-clock epoch milliseconds: with expTime 1000
                    // and a current time of 2000, the chain counts as ended.
                    if (System.currentTimeMillis() > expTime) {
                        showExpTimeDialog();
                    } else {
                        IntentUtil.startChainActivity(getContext(), result.getChainId(), result.getGid());
                    }
                } else {
                    showExpTimeDialog();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }
        }, new CompositeDisposable());
    }

    /**
     * Shows one informational confirm popup with the common_confirm layout. The confirm callback
     * is empty, so the popup only tells the user and changes nothing.
     */
    private void showExpTimeDialog() {
        new XPopup.Builder(getContext())
                .asConfirm("温馨提示",
                        "本次接龙已结束",
                        "取消",
                        "我知道了", () -> {

                        }, null, true, R.layout.common_confirm).show();
    }

    @Override
    protected void onSetUpView() {
        // The "data" attribute is read as a JSONObject and converted through its string form so
        // Gson can map it to ChainListBean.
        JSONObject data = (JSONObject) message.getAttributes().get("data");
        chainListBean = GsonUtils.fromJson(data.toString(), ChainListBean.class);
        bindBlData(chainListBean);
    }

    /**
     * Fills the row, then takes either the measuring path or the cached path to set the list's
     * collapsed or expanded form, and finally installs the expand click handler.
     */
    private void bindBlData(ChainListBean chainListBean) {
        String example = chainListBean.getSample();
        if (!TextUtils.isEmpty(example)) {
            mTvExample.setText("例：" + example);
            mTvExample.setVisibility(VISIBLE);
        } else {
            mTvExample.setVisibility(GONE);
        }

        String title = chainListBean.getTitle();
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        List<ChainListBean.ChainBean> data = chainListBean.getData();
        mTvJoinData.setText(getChainListBean(data));

        // 移除行数限制，确保能正常计算高度
        mTvJoinData.setMaxLines(Integer.MAX_VALUE);

        // 读取是否已展开
        String msgId = message.getMsgId();
        Boolean expanded = sExpandedStates.get(msgId);
        isOpen = expanded != null && expanded;

        Integer cachedLine = sLineCountCache.get(msgId);
        Integer cachedHeight = sHeightCache.get(msgId);

        // With nothing cached, the list is laid out at full size and measured in a posted
        // runnable, because height and line count are only known after layout. Both values are
        // required, so if either is missing the list is measured again.
        if (cachedLine == null || cachedHeight == null) {
            mTvJoinData.setMaxLines(Integer.MAX_VALUE);
            // 清除可能残留的 layoutParams 固定高度
            ViewGroup.LayoutParams params = mTvJoinData.getLayoutParams();
            // The expand animation leaves a fixed pixel height in the layout params, so it is
            // reset to WRAP_CONTENT before measuring. Otherwise the leftover height would be
            // cached instead of the content's height.
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mTvJoinData.setLayoutParams(params);
            }
            // 测量完整高度和行数
            mTvJoinData.post(() -> {
                // The list is measured with no line limit, so this is the expanded height: a
                // 5-line list is cached with lineCount 5 and the height of all 5 lines.
                fullHeight = mTvJoinData.getHeight();
                int lineCount = mTvJoinData.getLineCount();

                // 存入缓存（用静态变量）
                sHeightCache.put(msgId, fullHeight);
                sLineCountCache.put(msgId, lineCount);

                // 按行数和展开状态显示，不写死高度
                applyDisplayState(lineCount);
            });
        } else {
            // The cached path skips measurement and reuses the values stored earlier for this
            // message id.
            fullHeight = cachedHeight;

            // 清除可能残留的 layoutParams 固定高度
            ViewGroup.LayoutParams params = mTvJoinData.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mTvJoinData.setLayoutParams(params);
            }

            // 直接按是否展开设置状态，不写死高度
            applyDisplayState(cachedLine);
        }

        // 点击展开，播放高度动画
        mTvOpenText.setOnClickListener(v -> {
            // Expansion is one-way: once the list is open, clicks do nothing and there is no
            // collapse.
            if (isOpen) return;

            // The start height is the current two-line height, so the animation grows from what is
            // shown to the cached full height.
            int startH = mTvJoinData.getHeight();
            int endH = fullHeight;

            // 动画
            startExpandAnim(mTvJoinData, startH, endH);

            mTvOpenText.setVisibility(GONE);
            isOpen = true;
            // Storing the state under the message id keeps this message expanded when the row is
            // bound again later.
            sExpandedStates.put(message.getMsgId(), true);
        });

    }

    /**
     * 区分收起/展开状态
     * 收起：2行 + WRAP_CONTENT
     * 展开：无限行 + WRAP_CONTENT
     */
    private void applyDisplayState(int lineCount) {
        // Only lists longer than two lines can be collapsed or expanded. For example, 5 collapsed
        // lines show 2 lines plus the expand text, while a 2-line list shows in full with the
        // expand text hidden. The expanded and collapsed branches differ only in the line limit
        // and the button visibility.
        if (lineCount > 2) {
            if (isOpen) {
                // ===== 已展开 =====
                // 清除可能残留的 layoutParams 固定高度
                ViewGroup.LayoutParams params = mTvJoinData.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mTvJoinData.setLayoutParams(params);
                }
                // 显示全部内容
                mTvJoinData.setMaxLines(Integer.MAX_VALUE);
                // 隐藏“展开”按钮
                mTvOpenText.setVisibility(GONE);
            } else {
                // ===== 未展开（收起状态）=====
                // 清除可能残留的 layoutParams 固定高度
                ViewGroup.LayoutParams params = mTvJoinData.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mTvJoinData.setLayoutParams(params);
                }
                // 收起限制为2行
                mTvJoinData.setMaxLines(2);
                // 显示“展开”按钮
                mTvOpenText.setVisibility(VISIBLE);
            }
        } else {
            // ===== 行数≤2，正常展示 =====
            ViewGroup.LayoutParams p = mTvJoinData.getLayoutParams();
            if (p != null) {
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mTvJoinData.setLayoutParams(p);
            }
            mTvOpenText.setVisibility(GONE);
        }
    }

    /**
     * 展开动画
     */
    private void startExpandAnim(View view, int startH, int endH) {
        // Animates the layout height in pixels over 320 ms, writing each frame's value into the
        // layout params. The fixed height stays in the params after the animation ends and is
        // cleared on the next bind.
        ValueAnimator animator = ValueAnimator.ofInt(startH, endH);
        animator.setDuration(320);
        animator.addUpdateListener(animation -> {
            int h = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = h;
            view.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The line limit is lifted only once the animation has finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 展开动画结束后，显示全部内容
                mTvJoinData.setMaxLines(Integer.MAX_VALUE);
            }
        });
        animator.start();
    }

    /**
     * Joins the entries' contents into a numbered list, one entry per line, numbered by list
     * position. Empty contents are skipped but still use up a number, so ["a", "", "c"] gives "1.
     * a\n3. c". A null or empty list gives "".
     */
    private String getChainListBean(List<ChainListBean.ChainBean> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i).getContent();
            if (!TextUtils.isEmpty(item)) {
                sb.append(i + 1)
                        .append(". ")
                        .append(item);

                // Adding no newline after the last position keeps the text from ending in a blank
                // line.
                if (i < list.size() - 1) {
                    sb.append("\n");
                }

            }
        }
        return sb.toString();
    }
}

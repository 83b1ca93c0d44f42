/*
 * Renders a text message that carries a link preview. The "link_content" attribute is parsed into
 * a LinkCardBean and compared with the message's text body, which selects one of three layouts. If
 * the text is exactly the card's url, a plain card is shown. If the text differs, a second card
 * also shows the full text with the url coloured. If the card has no title, only the raw text is
 * shown. setUiVisiality chooses the visible views and setUiData fills them; both use the same
 * branch tests, so the filled views are always the visible ones.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.common.db.entity.LinkCardBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.net.URI;

/**
 * 分享卡片
 */
public class ChatRowLindCard extends EaseChatRow {

    /**
     * Views of the card shown when the body text is the url itself.
     */
    private RelativeLayout cardInfo;
    private TextView cardTitle;
    private ImageView imgCard;
    private TextView cardDes;
    private TextView linkHost;
    /**
     * Views of the card that also shows the full body text above its preview.
     */
    private RelativeLayout cardInfoTwo;
    private TextView origCardLink;
    private TextView cardTitleInner;
    private ImageView imgCardInner;
    private TextView cardDesInner;
    private TextView linkHostInner;
    /**
     * Plain text view used when the card has no title.
     */
    private TextView mOrignolLink;

    private LinkCardBean linkBean;

    public ChatRowLindCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(isSender ?
                R.layout.ease_row_sent_link_card : R.layout.ease_row_received_link_card, this);
    }

    @Override
    protected void onFindViewById() {
        cardInfo = findViewById(R.id.rl_card_info);
        cardTitle = findViewById(R.id.tv_card_title);
        imgCard = findViewById(R.id.head_Image_view);
        cardDes = findViewById(R.id.tv_card_des);
        linkHost = findViewById(R.id.user_card);

        //先是卡片再连接
        cardInfoTwo = findViewById(R.id.rl_card_info_two);
        origCardLink = findViewById(R.id.tv_card_title_link);
        cardTitleInner = findViewById(R.id.tv_card_title_inner);
        imgCardInner = findViewById(R.id.head_Image_view_inner);
        cardDesInner = findViewById(R.id.tv_card_des_inner);
        linkHostInner = findViewById(R.id.user_card_inner);

        //原始链接
        mOrignolLink = findViewById(R.id.tv_link);
    }

    @Override
    protected void onSetUpView() {
        //获取消息的扩展数据
        String share_group_content = (String)message.getAttributes().get("link_content");
        linkBean = GsonUtils.fromJson(share_group_content, LinkCardBean.class);
        // Visibility is settled and data filled on every bind, because a reused row may have shown
        // a different layout.
        hanldUiWarp(linkBean);
    }

    private void hanldUiWarp(LinkCardBean bean) {
        setUiVisiality(bean);
        setUiData(bean);
    }

    private void setUiData(LinkCardBean cardBean) {
        String title = cardBean.getTitle();
        String desc = cardBean.getDesc();
        String url = cardBean.getUrl();
        String imgUrl = cardBean.getImgUrl();
        // The body is cast to EMTextMessageBody, so this row expects text messages; the text is
        // the link as the user sent it.
        String originalLink = ((EMTextMessageBody) message.getBody()).getMessage();
        
        if (!TextUtils.isEmpty(title)) {
            // This is exact string equality: any extra words or spaces around the url in the text
            // send it to the inner-card branch.
            if (originalLink.equals(url)) {
                setCardData(title, desc, imgUrl, url);
            } else {
                setCardDataInner(originalLink, title, desc, imgUrl, url);
            }
        } else {
            mOrignolLink.setText(originalLink);
        }
    }

    private void setCardDataInner(String originalLink, String title, String desc, String imgUrl, String url) {
        cardTitleInner.setText(title);
        cardDesInner.setText(desc);
        linkHostInner.setText(getHostFromUrl(url));
        
        // 设置原始链接文本，并给链接部分着色
        SpannableString spannableString = new SpannableString(originalLink);
        
        int linkStart = originalLink.indexOf(url);
        if (linkStart != -1) {
            int linkEnd = linkStart + url.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2782D7")), 
                linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        origCardLink.setText(spannableString);
        
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrl, imgCardInner);
    }

    /**
     * 从URL中提取host信息的工具方法
     * @param url 完整的URL字符串
     * @return 提取出的host部分，如果解析失败则返回补全协议后的URL
     */
    private String getHostFromUrl(String url) {
        // fullUrl starts as the raw url so the catch branch has something to return even if no
        // scheme was added.
        String fullUrl = url;
        try {
            // 检查URL是否为空
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            
            // 确保URL以http://或https://开头，否则添加默认协议
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                fullUrl = "http://" + url;
            }
            
            // 使用URI类来解析URL
            URI uri = new URI(fullUrl);
            // getHost can return null for a string that still parses, in which case the completed
            // url is shown as is.
            String host = uri.getHost();
            
            // 如果无法从URI中获取host，则回退到补全协议后的URL
            return host != null ? host : fullUrl;
        } catch (Exception e) {
            // 记录解析错误
            LogUtils.e("URL host parse error", e);
            // On a parse failure the url with its added scheme is returned, so the host line shows
            // the url instead of nothing.
            return fullUrl;
        }
    }

    private void setCardData(String title, String desc, String imgUrl, String url) {
        cardTitle.setText(title);
        cardDes.setText(desc);
        linkHost.setText(getHostFromUrl(url));
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrl, imgCard);
    }

    /**
     * 设置卡片相关UI界面显示
     */
    private void setUiVisiality(LinkCardBean cardBean) {
        String title = cardBean.getTitle();
        String desc = cardBean.getDesc();
        String imgUrl = cardBean.getImgUrl();
        String url = cardBean.getUrl();
        String originalLink = ((EMTextMessageBody) message.getBody()).getMessage();

        LogUtils.i("Processing link card with title: {}, desc: {}, imgUrl: {}", title, desc, imgUrl);

        if (!TextUtils.isEmpty(title)) {
            handleNonEmptyTitleCase(originalLink, url);
        } else {
            handleEmptyTitleCase();
        }
    }

    private void handleNonEmptyTitleCase(String originalLink, String url) {
        // Both branches hide the plain text view; in the second branch the body text appears in
        // the second card's own text view instead.
        if (originalLink.equals(url)) {
            // 自动转换的连接卡片
            cardInfo.setVisibility(VISIBLE);
            cardInfoTwo.setVisibility(GONE);
            mOrignolLink.setVisibility(GONE);
        } else {
            // 先是卡片，在粘贴的原始连接
            cardInfo.setVisibility(GONE);
            cardInfoTwo.setVisibility(VISIBLE);

            mOrignolLink.setVisibility(GONE);  // 共享放在第二个卡片里面显示
        }
    }

    /**
     * Without a title there is no preview, so only the raw text view is shown.
     */
    private void handleEmptyTitleCase() {
        // 如果标题为空，使用原始连接
        mOrignolLink.setVisibility(VISIBLE);

        cardInfo.setVisibility(GONE);
        cardInfoTwo.setVisibility(GONE);
    }
}

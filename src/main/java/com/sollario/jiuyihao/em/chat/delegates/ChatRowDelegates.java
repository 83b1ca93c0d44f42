/*
 * Teaches the chat kit to draw the app's custom messages. Each public nested class is a delegate:
 * takes decides from the message type or its attributes whether the delegate owns a message,
 * getChatRow builds the row view, and createViewHolder builds the holder that handles clicks.
 * RowDelegate supplies the plain kit holder as the fallback and adds the null check. register
 * hands the delegate classes, not instances, to the kit's EaseMessageTypeSetManager.
 */
package com.sollario.jiuyihao.em.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.em.chat.viewmodel.ChatGroupCardViewHolder;
import com.sollario.jiuyihao.em.chat.viewmodel.ChatLinkCardViewHolder;
import com.sollario.jiuyihao.em.chat.viewmodel.ChatMedicalViewHolder;
import com.sollario.jiuyihao.em.chat.viewmodel.EaseImageViewHolder;
import com.sollario.jiuyihao.em.chat.views.ChatRowChain;
import com.sollario.jiuyihao.em.chat.views.ChatRowDiseaCard;
import com.sollario.jiuyihao.em.chat.views.ChatRowGroupCard;
import com.sollario.jiuyihao.em.chat.views.ChatRowLindCard;
import com.sollario.jiuyihao.em.chat.views.ChatRowMedical;
import com.sollario.jiuyihao.em.chat.views.ChatRowNotification;
import com.sollario.jiuyihao.em.chat.views.EaseChatRowCombine;
import com.sollario.jiuyihao.em.chat.views.EaseChatRowImage;
import com.sollario.jiuyihao.util.IntentUtil;

import org.json.JSONObject;

/**
 * The app's own message rows, as delegates of the kit's message list. A message goes to the first
 * delegate, in the order of register(), that takes it:
 * <ol>
 * <li>local notices ("em_notification_type" true, text): ChatRowNotification;</li>
 * <li>medical records ("medical" true or "medical_content"): ChatRowMedical with
 * ChatMedicalViewHolder;</li>
 * <li>group cards ("group_content"): ChatRowGroupCard with ChatGroupCardViewHolder;</li>
 * <li>link cards ("link_content"): ChatRowLindCard with ChatLinkCardViewHolder;</li>
 * <li>disease cards ("group_disease_content"): ChatRowDiseaCard;</li>
 * <li>接龙 cards ("data", a JSON object): ChatRowChain;</li>
 * <li>forwarded chat histories (COMBINE): EaseChatRowCombine, opening ChatCombineActivity;</li>
 * <li>images: the app's EaseChatRowImage with its EaseImageViewHolder.</li>
 * </ol>
 * Everything else keeps the kit's own rows.
 */
public class ChatRowDelegates {

    /**
     * There are no instances, since everything here is static or a nested class.
     */
    private ChatRowDelegates() {
    }

    /**
     * Registers the delegates with the kit (once; repeating keeps their order).
     */
    public static void register() {
        // The chained order is the order of checking, so the attribute tests come first. For
        // example, an image message carrying "medical" true becomes a medical row, and only images
        // with none of those attributes reach ImageDelegate.
        EaseMessageTypeSetManager.getInstance()
                .addMessageType(NotificationDelegate.class)
                .addMessageType(MedicalDelegate.class)
                .addMessageType(GroupCardDelegate.class)
                .addMessageType(LinkCardDelegate.class)
                .addMessageType(DiseaseCardDelegate.class)
                .addMessageType(ChainDelegate.class)
                .addMessageType(CombineDelegate.class)
                .addMessageType(ImageDelegate.class);
    }

    /**
     * Returns true only for a non-empty String value. A missing key, "", or a value of another
     * type such as a number or a JSONObject gives false.
     */
    private static boolean hasString(EMMessage message, String key) {
        Object value = message.getAttributes().get(key);
        return value instanceof String && !((String) value).isEmpty();
    }

    /** Base of the delegates here: items are messages. */
    abstract static class RowDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
        @Override
        public boolean isForViewType(EMMessage item, int position) {
            // The null check means no takes() ever receives a null message.
            return item != null && takes(item);
        }

        /**
         * Ownership is decided from the message alone, and position plays no part.
         */
        abstract boolean takes(EMMessage message);

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            // This is the holder for delegates without click handling of their own: the
            // notification, disease card and chain rows.
            return new EaseChatRowViewHolder(view, itemClickListener);
        }
    }

    public static class NotificationDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Only text messages qualify. An absent flag counts as false, so ordinary text keeps
            // the kit's row.
            return message.getType() == EMMessage.Type.TXT
                    && message.getBooleanAttribute(EaseConstant.MESSAGE_TYPE_NOTIFICATION, false);
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new ChatRowNotification(parent.getContext(), isSender);
        }
    }

    public static class MedicalDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Any message type qualifies, and either the flag or a non-empty "medical_content"
            // string is enough.
            return message.getBooleanAttribute("medical", false) || hasString(message, "medical_content");
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new ChatRowMedical(parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new ChatMedicalViewHolder(view, itemClickListener);
        }
    }

    public static class GroupCardDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Any message type with a non-empty "group_content" string qualifies.
            return hasString(message, "group_content");
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new ChatRowGroupCard(parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new ChatGroupCardViewHolder(view, itemClickListener);
        }
    }

    public static class LinkCardDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Any message type with a non-empty "link_content" string qualifies.
            return hasString(message, "link_content");
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new ChatRowLindCard(parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new ChatLinkCardViewHolder(view, itemClickListener);
        }
    }

    public static class DiseaseCardDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Any message type with a non-empty "group_disease_content" string qualifies.
            return hasString(message, "group_disease_content");
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new ChatRowDiseaCard(parent.getContext(), isSender);
        }
    }

    public static class ChainDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Only a JSONObject instance counts. A "data" value stored as a JSON string, or a
            // missing one, falls through to the later delegates.
            return message.getAttributes().get("data") instanceof JSONObject;
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new ChatRowChain(parent.getContext(), isSender);
        }
    }

    public static class CombineDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            return message.getType() == EMMessage.Type.COMBINE;
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new EaseChatRowCombine(parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            // This anonymous holder makes a bubble tap open the forwarded history screen for this
            // message.
            return new EaseChatRowViewHolder(view, itemClickListener) {
                @Override
                public void onBubbleClick(EMMessage message) {
                    IntentUtil.startChatCombineActivity(getContext(), message);
                }
            };
        }
    }

    public static class ImageDelegate extends RowDelegate {
        @Override
        boolean takes(EMMessage message) {
            // Only images that all the attribute checks above passed over reach this delegate.
            return message.getType() == EMMessage.Type.IMAGE;
        }

        @Override
        protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
            return new EaseChatRowImage(parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new EaseImageViewHolder(view, itemClickListener);
        }
    }
}

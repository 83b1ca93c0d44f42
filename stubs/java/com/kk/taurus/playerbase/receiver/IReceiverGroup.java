// Stand-in for PlayerBase (com.kk.taurus.playerbase): the receivers of one player, by key, and the
// values they share.
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {

    void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    void forEach(OnLoopListener onLoopListener);

    <T extends IReceiver> T getReceiver(String key);

    GroupValue getGroupValue();

    void clearReceivers();

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    interface OnGroupValueUpdateListener {
        /** The keys this listener wants to hear about. */
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}

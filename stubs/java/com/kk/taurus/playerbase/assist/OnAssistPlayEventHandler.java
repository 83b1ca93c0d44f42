// Stand-in for PlayerBase (com.kk.taurus.playerbase): turns the covers' requests (InterEvent) into
// calls on the player; override a request* method to change what it does.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;

public class OnAssistPlayEventHandler {

    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_STOP:
                requestStop(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESET:
                requestReset(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE:
                requestPlayDataSource(assist, bundle);
                break;
            default:
                break;
        }
    }

    public void requestPause(AssistPlay assist, Bundle bundle) {
        assist.pause();
    }

    public void requestResume(AssistPlay assist, Bundle bundle) {
        assist.resume();
    }

    public void requestSeek(AssistPlay assist, Bundle bundle) {
        assist.seekTo(bundle == null ? 0 : bundle.getInt(EventKey.INT_DATA));
    }

    public void requestStop(AssistPlay assist, Bundle bundle) {
        assist.stop();
    }

    public void requestReset(AssistPlay assist, Bundle bundle) {
        assist.reset();
    }

    public void requestRetry(AssistPlay assist, Bundle bundle) {
        assist.rePlay(bundle == null ? 0 : bundle.getInt(EventKey.INT_DATA));
    }

    public void requestReplay(AssistPlay assist, Bundle bundle) {
        assist.rePlay(0);
    }

    public void requestPlayDataSource(AssistPlay assist, Bundle bundle) {
        if (bundle != null && bundle.getSerializable(EventKey.SERIALIZABLE_DATA) instanceof DataSource) {
            assist.stop();
            assist.setDataSource((DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA));
            assist.play();
        }
    }
}

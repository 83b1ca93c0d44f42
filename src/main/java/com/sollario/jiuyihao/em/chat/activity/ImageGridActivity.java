/*
 * Lists the device's videos in a three-column grid and returns the one tapped. initData asks for
 * the read permission that fits the OS version. Once it is granted, MediaStore is queried on an io
 * thread with RxJava and the result is applied on the main thread; the subscription is held in
 * mCompositeDisposable, so it is cleared if the screen is destroyed. A refusal or a failed query
 * shows the empty state, whose retry asks for permission again, and pick packs the chosen entry
 * into the result Intent and finishes.
 */
package com.sollario.jiuyihao.em.chat.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a video on the device (MediaStore) to send in the chat. The pick goes back with
 * RESULT_OK: "uri" (its content uri), "path" (its file, when that can be read directly) and "dur"
 * (its length in seconds, as a video message takes it).
 */
public class ImageGridActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Filled only by loadVideos; a tap passes the entry at that position to pick.
     */
    private VideoAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("选择视频");
        emptyView2.init(this, -1, R.mipmap.bg_empty_video, R.string.empty_text_video, 0, null, this);
        videoAdapter = new VideoAdapter();
        // Three columns, each cell filled by VideoAdapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> pick(videoAdapter.getItem(position)));
    }

    @Override
    protected void initData() {
        super.initData();
        requestPermission();
    }

    private void requestPermission() {
        // From API 33 reading videos needs READ_MEDIA_VIDEO, written here as a string literal;
        // earlier versions use READ_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_VIDEO"}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        RxPremissionsHelper helper = new RxPremissionsHelper(this, permissions, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                loadVideos();
            }

            @Override
            public void refuse() {
                // A refusal shows the empty state, and its retry button calls noNetRetry, which
                // asks again.
                emptyView2.responseEmptyView(false, null);
            }
        });
        helper.setMessage(getString(R.string.rw_permission_never));
        helper.requstPermission(getString(R.string.rw_permission), getString(R.string.video_pick_permission_ins), R.mipmap.icon_location);
    }

    private void loadVideos() {
        emptyView2.showLoading();
        // fromCallable runs queryVideos on an io thread. Holding the disposable in
        // mCompositeDisposable lets BaseActivity.onDestroy clear it, so neither callback runs on a
        // destroyed screen. Any exception in the query ends in the error branch and the empty
        // state.
        mCompositeDisposable.add(Single.fromCallable(this::queryVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    videoAdapter.setList(videos);
                    // An empty list, for example when every video has size 0, shows the empty
                    // state.
                    emptyView2.responseEmptyView(videos.size() > 0, null);
                }, throwable -> emptyView2.responseEmptyView(false, null)));
    }

    /**
     * The device's videos, newest first.
     */
    private List<VideoEntity> queryVideos() {
        List<VideoEntity> videos = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE};
        // try-with-resources closes the cursor on every path, including the early return and
        // exceptions. A null cursor gives an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return videos;
            }
            while (cursor.moveToNext()) {
                VideoEntity entity = new VideoEntity();
                // getColumnIndexOrThrow throws if a column is missing, which fails the whole query
                // instead of skipping one row.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // The content uri is built from _ID, so it is set even when DATA is empty.
                entity.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                // DATA may be null, or point to a file this app cannot read; pick checks it before
                // passing it on.
                entity.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                entity.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // Empty files cannot be sent.
                if (entity.size > 0) {
                    videos.add(entity);
                }
            }
        }
        return videos;
    }

    private void pick(VideoEntity entity) {
        // A null entry is ignored and the screen stays open.
        if (entity == null) {
            return;
        }
        Intent data = new Intent();
        // uri is always sent, so the caller can open the video even when no path is given.
        data.putExtra("uri", entity.uri.toString());
        // path is left out when it is empty or when File.canRead fails, for example for a missing
        // file; callers must fall back to uri.
        if (!TextUtils.isEmpty(entity.path) && new File(entity.path).canRead()) {
            data.putExtra("path", entity.path);
        }
        // Milliseconds become whole seconds by integer division: 59999 ms gives 59, and anything
        // under 1000 ms gives 0.
        data.putExtra("dur", entity.duration / 1000);
        // RESULT_OK is set only on a pick; backing out leaves the default RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void noNetRetry() {
        // A retry goes back to the permission step, because the empty state may come from a
        // refusal.
        requestPermission();
    }

    /**
     * One video of the device.
     */
    static class VideoEntity {
        Uri uri;
        /**
         * May be null, or a file this app cannot read.
         */
        String path;
        /**
         * Milliseconds, as MediaStore gives it.
         */
        int duration;
        /**
         * In bytes; queryVideos keeps only entries above 0.
         */
        long size;
    }

    /**
     * A grid cell shows a thumbnail and the video's length as minutes and seconds.
     */
    static class VideoAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {

        VideoAdapter() {
            super(R.layout.item_image_grid);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, VideoEntity item) {
            ImageView imageView = helper.getView(R.id.img_thumb);
            // The thumbnail is loaded from the content uri string, so it does not depend on a
            // readable file path.
            ImageLoaderUtil.getInstance().loadImage(getContext(), item.uri.toString(), imageView);
            int seconds = item.duration / 1000;
            // Minutes are not folded into hours: 3725000 ms gives 3725 s, shown as 62:05. %02d
            // pads to two digits but never cuts, so 100 minutes shows as 100:00.
            helper.setText(R.id.tv_duration, String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }
}

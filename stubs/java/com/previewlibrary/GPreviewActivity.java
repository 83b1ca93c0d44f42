// Stand-in for ZoomPreviewPicture (com.previewlibrary): full-screen pager of the pictures handed
// over by GPreviewBuilder, with an "n/total" indicator; a tap closes it. A subclass may give its
// own layout (setContentLayout): a ViewPager in it is used, otherwise the layout lies over the
// pager. Pictures load through ZoomMediaLoader's loader, or Glide when none is set.
package com.previewlibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

public class GPreviewActivity extends FragmentActivity {
    private ArrayList<String> urls;
    private int currentIndex;
    private ViewPager viewPager;
    private TextView indicator;

    /** A subclass's own layout, or 0 for the plain pager. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra(GPreviewBuilder.KEY_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        currentIndex = Math.max(0, Math.min(intent.getIntExtra(GPreviewBuilder.KEY_POSITION, 0), Math.max(0, urls.size() - 1)));
        String type = intent.getStringExtra(GPreviewBuilder.KEY_TYPE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View custom = null;
        if (setContentLayout() != 0) {
            custom = LayoutInflater.from(this).inflate(setContentLayout(), root, false);
            viewPager = findPager(custom);
        }
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (custom != null) {
            root.addView(custom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }
        if (!GPreviewBuilder.IndicatorType.Dot.name().equals(type) && urls.size() > 1) {
            indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
            root.addView(indicator, lp);
        }
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setText((currentIndex + 1) + "/" + urls.size());
        }
    }

    private ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address of the picture on screen, or null when there is none. */
    public String getCurrentImageUrl() {
        if (currentIndex < 0 || currentIndex >= urls.size()) {
            return null;
        }
        return urls.get(currentIndex);
    }

    /** One page: the picture, fit to the screen; a tap closes the preview. */
    public static class PhotoFragment extends Fragment {
        private static final String KEY_URL = "url";

        static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Each page is a plain ImageView with no pinch zoom and no animation from the
            // thumbnail's bounds, unlike the library, whose pages zoom and animate in from where
            // the thumbnail sat.
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(v -> requireActivity().finish());
            return imageView;
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
            ImageView imageView = (ImageView) view;
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.displayImage(this, url, imageView, new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            } else {
                Glide.with(this).load(url).into(imageView);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.onStop(this);
            }
        }
    }
}

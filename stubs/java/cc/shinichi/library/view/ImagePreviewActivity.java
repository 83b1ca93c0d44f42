// Stand-in for BigImageViewPager (cc.shinichi.library): full-screen pager of the pictures given to
// ImagePreview (full picture, thumbnail first), an "n/total" indicator, tap to close and the long
// press listener.
package cc.shinichi.library.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import java.util.List;

public class ImagePreviewActivity extends FragmentActivity {
    private List<ImageInfo> imageInfoList;
    private int currentIndex;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        imageInfoList = preview.getImageInfoList();
        currentIndex = Math.max(0, Math.min(preview.getIndex(), Math.max(0, imageInfoList.size() - 1)));

        // The preview's download-button and drag-to-close settings are never read here, unlike the
        // library, which shows that button and closes on a drag when asked to.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (preview.isShowIndicator() && imageInfoList.size() > 1) {
            indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
            root.addView(indicator, lp);
        }
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfoList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView fitted inside the screen, so there is no pinch
                // zoom, unlike the library's zoomable picture view.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageInfo info = imageInfoList.get(position);
                String url = TextUtils.isEmpty(info.getOriginUrl()) ? info.getThumbnailUrl() : info.getOriginUrl();
                Glide.with(ImagePreviewActivity.this).load(url)
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl()))
                        .into(imageView);
                imageView.setOnClickListener(v -> finish());
                imageView.setOnLongClickListener(v -> {
                    OnBigImageLongClickListener listener = ImagePreview.getInstance().getBigImageLongClickListener();
                    return listener != null && listener.onLongClick(v, position);
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }
        });
        pager.setCurrentItem(currentIndex, false);
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setText((currentIndex + 1) + "/" + imageInfoList.size());
        }
    }
}

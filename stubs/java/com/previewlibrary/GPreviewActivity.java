/*
 * Stand-in for the preview library's screen (com.previewlibrary.GPreviewActivity), which no registry
 * serves: a pager of full-screen images loaded with Glide and a "2/5" indicator.
 */
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image URLs from the intent in a ViewPager of plain ImageViews that Glide loads
 * directly, with a position indicator on top. Unlike the library's screen, pages cannot zoom and
 * images are not loaded through the app's plugged-in media loader.
 */
public class GPreviewActivity extends Activity {

    static final String EXTRA_URLS = "preview.urls";
    static final String EXTRA_INDEX = "preview.index";
    static final String EXTRA_SINGLE_FLING = "preview.singleFling";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> given = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final List<String> urls = given == null ? new ArrayList<>() : given;
        final boolean singleFling = getIntent().getBooleanExtra(EXTRA_SINGLE_FLING, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (singleFling) {
                    image.setOnClickListener(v -> finish());
                }
                container.addView(image);
                Glide.with(GPreviewActivity.this).load(urls.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), urls.size() - 1));
        pager.setCurrentItem(index, false);
        indicator.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}

/*
 * Shows a fixed set of full-screen images in a ViewPager and closes on the start button. The
 * adapter builds one ImageView per position and removes it when the pager drops that page.
 */
package com.cynelio.omipay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;

/**
 * Introduction pages in a pager; the start button closes the guide.
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Page order in the pager follows this array, and its length is the page count.
     */
    private static final int[] PAGES = {R.drawable.guide_page_one, R.drawable.guide_page_two, R.drawable.guide_page_three};

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_guide_start)
    Button btnGuideStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page view itself as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is built each time a page is instantiated, so nothing is reused
                // between pages.
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.btn_guide_start)
    public void onViewClicked() {
        // Only closes this screen; nothing here records that the guide was seen.
        finish();
    }
}

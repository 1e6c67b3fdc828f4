// Stand-in for com.zhouwei.mzbanner (MZBannerView, not served by Maven Central): a banner whose
// ViewPager shows one page per data item, made by the holders of a MZHolderCreator; a tap on a
// page is reported with its position.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages; page i shows item i of the data (no looping), so ViewPager positions index the
 * data directly.
 *
 * @param <T> the data type
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Told which page was tapped.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private BannerPageClickListener mBannerPageClickListener;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager that shows the pages.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    /**
     * Shows one page per item of datas, made by holders from creator.
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        List<T> pages = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerPagerAdapter(pages, creator));
    }

    private class BannerPagerAdapter extends PagerAdapter {

        private final List<T> mDatas;
        private final MZHolderCreator mCreator;

        BannerPagerAdapter(List<T> datas, MZHolderCreator creator) {
            mDatas = datas;
            mCreator = creator;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(v -> {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

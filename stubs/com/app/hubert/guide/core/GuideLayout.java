// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): the layer of one
// guide page: a dimmed screen with holes over the highlighted views, the layouts beside them and
// the page's own layout on top.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * One guide page over the anchor.
 */
class GuideLayout extends FrameLayout {

    private static final int DIM_COLOR = 0xb2000000;

    private final GuidePage page;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View pageView;

    GuideLayout(Context context, GuidePage page, final Controller controller) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(DIM_COLOR);
        setOnClickListener(v -> {
            if (this.page.isEverywhereCancelable()) {
                controller.showNext();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        for (GuidePage.Highlight highlight : page.getHighlights()) {
            if (highlight.relativeLayout() != 0) {
                View guide = inflater.inflate(highlight.relativeLayout(), this, false);
                guide.setTag(highlight);
                addView(guide);
            }
        }
        if (page.getLayoutRes() != 0) {
            pageView = inflater.inflate(page.getLayoutRes(), this, false);
            addView(pageView);
        }
    }

    View getPageView() {
        return pageView;
    }

    /**
     * Where the highlighted view is in this layout, grown by the padding.
     */
    private RectF rectOf(GuidePage.Highlight highlight) {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        highlight.view.getLocationInWindow(theirs);
        float left = theirs[0] - mine[0] - highlight.padding;
        float top = theirs[1] - mine[1] - highlight.padding;
        return new RectF(left, top, left + highlight.view.getWidth() + 2 * highlight.padding,
                top + highlight.view.getHeight() + 2 * highlight.padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof GuidePage.Highlight)) {
                continue;
            }
            RectF rect = rectOf((GuidePage.Highlight) child.getTag());
            int gravity = ((GuidePage.Highlight) child.getTag()).relativeGravity();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int x = (int) rect.left;
            int y = (int) rect.bottom;
            if (gravity == Gravity.TOP) {
                y = (int) rect.top - height;
            } else if (gravity == Gravity.LEFT || gravity == Gravity.START) {
                x = (int) rect.left - width;
                y = (int) rect.top;
            } else if (gravity == Gravity.RIGHT || gravity == Gravity.END) {
                x = (int) rect.right;
                y = (int) rect.top;
            }
            child.layout(x, y, x + width, y + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (GuidePage.Highlight highlight : page.getHighlights()) {
            RectF rect = rectOf(highlight);
            switch (highlight.shape) {
                case CIRCLE:
                    path.addCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2f, Path.Direction.CW);
                    break;
                case OVAL:
                    path.addOval(rect, Path.Direction.CW);
                    break;
                case ROUND_RECTANGLE:
                    path.addRoundRect(rect, highlight.round, highlight.round, Path.Direction.CW);
                    break;
                default:
                    path.addRect(rect, Path.Direction.CW);
                    break;
            }
        }
        canvas.drawPath(path, dimPaint);
    }
}

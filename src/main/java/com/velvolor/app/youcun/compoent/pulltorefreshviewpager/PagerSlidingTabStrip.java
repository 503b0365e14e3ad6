/*
 * Keeps two pieces of pager state apart: currentPosition with currentPositionOffset follows the
 * live scroll and drives the indicator drawn in onDraw, while selectedPosition follows the chosen
 * page and drives tab text colour in updateTabStyles. setViewPager must be called once the pager
 * has its adapter; it takes over the pager's page-change listener, so other code listens through
 * setOnPageChangeListener, which the strip calls after its own handling. Style setters either
 * restyle the existing tab views or only redraw.
 */
package com.velvolor.app.youcun.compoent.pulltorefreshviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏: one tab per page, titled from the adapter's getPageTitle. Tapping a
 * tab shows its page; the indicator line under the tabs follows the pages as they scroll, and the
 * selected tab's text takes the selected colour. The strip scrolls sideways when the tabs do not
 * fit, or stretches them over its width (setShouldExpand).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    /**
     * Receives every pager callback after the strip has updated itself; it may be null.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int tabCount;
    /**
     * Page at the left of the current scroll; with currentPositionOffset, a fraction from 0 up to
     * but not including 1, it places the indicator between this tab and the next.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private boolean shouldExpand;
    private boolean textAllCaps = true;
    private int indicatorColor = 0xFFE13636;
    private int indicatorHeight;
    private int underlineColor = 0x1A000000;
    private int underlineHeight;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    private int dividerWidth;
    /** Space left free at each end of the indicator line, inside its tab. */
    private int tabLineMargin;
    private int tabPadding;
    /**
     * Room kept before a tab when the strip scrolls to it, so part of the previous tab stays in
     * view.
     */
    private int scrollOffset;
    private int textSize;
    private int textColor = 0xFF666666;
    /**
     * Same default as textColor, so the selected tab looks like the others until
     * setSelectedTextColor is called.
     */
    private int selectedTextColor = 0xFF666666;
    /**
     * Last scrollX applied, so repeated scroll callbacks with the same target skip scrollTo.
     */
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab container grow to the strip's full width when the tabs are narrower, which
        // the weighted layout of setShouldExpand relies on.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the indicator, underline and dividers are
        // drawn there, so drawing is turned back on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already set on the pager.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // The pager must already have its adapter; the tabs are rebuilt from scratch on every
        // call.
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Both positions start at the pager's current page with no offset, so the indicator sits
        // fully under that tab.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        // Tab positions are known only after layout, so the scroll to the current tab is posted
        // rather than done here.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tab, position, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Expanded tabs take width 0 and weight 1, so they split the container width equally;
        // otherwise each tab is as wide as its text plus padding.
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Layout params are applied again so a change of shouldExpand reaches tabs that
            // already exist.
            tab.setLayoutParams(tabLayoutParams());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            tab.setAllCaps(textAllCaps);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Guards calls that arrive before any tabs exist or for a page that has no tab.
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at rest scrolls to 0; any other target keeps scrollOffset of room on
        // its left, so a tab at left 400 px with a scrollOffset of 104 px gives scrollX 296.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // 指示器: under the current tab, moving towards the next as the page scrolls
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends both edges linearly towards the next tab: at offset 0.25, a current tab spanning
        // 0 to 100 and a next tab spanning 100 to 250 give a line from 25 to 137.5.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // Capping the margin at half the line width keeps the line's left end from passing its
        // right end on narrow tabs.
        float margin = Math.min(tabLineMargin, (lineRight - lineLeft) / 2f);
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft + margin, height - indicatorHeight, lineRight - margin, height, rectPaint);

        // 底线
        rectPaint.setColor(underlineColor);
        // The underline spans the whole container, not only the visible part, so it stays unbroken
        // while the strip scrolls.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 分隔线
        dividerPaint.setColor(dividerColor);
        // A divider is drawn at the right edge of every tab but the last, inset by dividerPadding
        // at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The pixel offset is that fraction of the current tab's width, so the strip
                // scrolls in step with the pages: offset 0.5 on a 200 px tab adds 100 px.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager stops, the strip lines up on the page the pager settled on, with
                // no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // During a scroll, onPageScrolled owns currentPosition, so a selection moves the
            // indicator at once only when no offset is pending.
            if (currentPositionOffset == 0f) {
                currentPosition = position;
            }
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Before setViewPager there are no tabs, so the value is only stored and later used by
        // addTab.
        updateTabStyles();
    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** In px. */
    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /** Space, in px, left free at each end of the indicator line inside its tab. */
    public void setTabLinMargen(int tabLineMarginPx) {
        this.tabLineMargin = tabLineMarginPx;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }
}

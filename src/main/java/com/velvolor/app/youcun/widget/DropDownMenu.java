/*
 * Builds its own children: a 44dp tab row, a 1dp divider line, and a container that fills the
 * rest. setDropDownMenu fills the row with equal-width tabs and stacks the content, the mask and
 * the popup holder in the container. Tab taps go through switchMenu, which shows one popup child
 * plus the mask, and closeMenu hides them. currentTabPosition ties the selected tab to the popup
 * child at the same index.
 */
package com.velvolor.app.youcun.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单: a bar of tabs over the content view. Tapping a tab opens its popup view over the
 * content, under a dimming mask; tapping the tab again or the mask, or closeMenu, closes it.
 * Built in code.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED_COLOR = 0xFFE13636;
    private static final int TEXT_UNSELECTED_COLOR = 0xFF333333;

    /**
     * Holds one TextView per tab, in the same order as the popup children.
     */
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    /**
     * Holds one child per popup view, and a child's index equals its tab's index; null until
     * setDropDownMenu runs.
     */
    private FrameLayout popupMenuViews;
    private View maskView;
    /** The open tab, -1 when the menu is closed. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFDDDDDD);
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        containerView = new FrameLayout(context);
        // Height 0 with weight 1 makes the container take all the height left under the tabs and
        // the line.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private int dp(float value) {
        // Truncates rather than rounds: at density 2.75, dp(1) is 2 and dp(44) is 121.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One tab per text, each opening the popup view at the same index; contentView fills the
     * space under the tabs.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing first lets the menu be set up again without doubling tabs or layers.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Add order is draw order in the FrameLayout: content at the bottom, then the mask, then
        // the popups on top. So the mask dims only the content and catches taps outside the popup.
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setBackgroundColor(Color.WHITE);
        // Each popup starts hidden. popupViews must be at least as long as tabTexts, since the tab
        // at index i shows child i.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED_COLOR);
        tab.setText(text + " ▼");
        // The tag keeps the bare text, so the arrow can be swapped without parsing it off.
        tab.setTag(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    /** Opens the tab's popup, or closes it when it is the open one. */
    private void switchMenu(int position) {
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Switching tabs hides the old popup and resets its tab while the holder and mask stay
        // visible: with tab 0 open, tapping tab 1 hides child 0 and shows child 1.
        if (currentTabPosition != -1) {
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            setTabSelected(currentTabPosition, false);
        }
        currentTabPosition = position;
        popupMenuViews.setVisibility(VISIBLE);
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        setTabSelected(position, true);
    }

    private void setTabSelected(int position, boolean selected) {
        TextView tab = (TextView) tabMenuView.getChildAt(position);
        tab.setTextColor(selected ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        // The text is rebuilt from the tag, so it reflects any setTabText change.
        tab.setText(tab.getTag() + (selected ? " ▲" : " ▼"));
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            TextView tab = (TextView) tabMenuView.getChildAt(currentTabPosition);
            // Updating the tag lets the new text survive the arrow swap when the menu closes; with
            // no open tab, nothing changes.
            tab.setTag(text);
            tab.setText(text + " ▲");
        }
    }

    public void closeMenu() {
        if (currentTabPosition != -1) {
            setTabSelected(currentTabPosition, false);
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            // Back to -1, so the next tap on any tab opens it instead of closing.
            currentTabPosition = -1;
        }
    }
}

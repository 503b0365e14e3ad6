/*
 * Shared steps for the order and after-sales tests: reading a seeded order back from the stub
 * server, waiting until a list has loaded, reaching row views and their status buttons, and
 * accepting confirm dialogs. Both rows() variants poll through waitFor until the adapter count
 * matches and enough children are laid out, so callers can read rows right after the call. The row
 * helpers turn an adapter position into a child index, so they reach only rows that are laid out.
 */
package com.velvolor.app.youcun.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.OrderActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.Figures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the order and after-sales tests share: rows of the order lists, dialogs, results, pulls. */
@Config(qualifiers = "w360dp-h1500dp")
public abstract class OrderTestBase extends AppTestBase {

    protected JsonObject order(String orderNo) {
        // Searches the live seed array, so it reflects what the app has written through the
        // server.
        return Data.find(Figures.orders(server), "orderNo", orderNo);
    }

    /** The list of the tab OrderActivity shows, once it holds {@code count} rows. */
    protected ListView rows(final OrderActivity orders, final int count) {
        // A one-element array lets the anonymous Callable hand the found list back to the method.
        final ListView[] list = new ListView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = (ViewPager) orders.findViewById(R.id.order_frag_viewpager);
                Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                // Until the current page's fragment has a view the check returns false, and
                // waitFor asks again.
                if (page.getView() == null) {
                    return false;
                }
                list[0] = ((PullToRefreshListView) page.getView().findViewById(R.id.order_fragment_whole_listview)).getRefreshableView();
                // Besides the exact count, at least min(count, 2) children must be laid out; for
                // example with 5 rows two children are needed, so row(list, 1) exists.
                return list[0].getAdapter() != null && list[0].getAdapter().getCount() == count
                        && list[0].getChildCount() >= Math.min(count, 2);
            }
        });
        return list[0];
    }

    /** The list of a screen with one pull-to-refresh list, once it holds {@code count} rows. */
    protected ListView rows(final Activity activity, final int id, final int count) {
        final ListView[] list = new ListView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                // The id may name a PullToRefreshListView or a plain ListView; either way the
                // inner ListView is checked.
                list[0] = view instanceof PullToRefreshListView
                        ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
                // A null view fails the check instead of throwing, and at least one laid-out child
                // is required unless count is 0.
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count
                        && list[0].getChildCount() >= Math.min(count, 1);
            }
        });
        return list[0];
    }

    protected static View row(ListView list, int position) {
        // Only visible rows are children, so the first visible position is subtracted: position 5
        // with first visible 3 gives child 2; a row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A status button of an order row (the product lines hold views of the same id). */
    protected static TextView button(ListView list, int position, int id) {
        // The search is limited to button_layout so it cannot return a product line's view that
        // shares the id.
        return (TextView) row(list, position).findViewById(R.id.button_layout).findViewById(id);
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the sure button of the confirm dialog showing this text. */
    protected void confirm(String message) {
        // Uses the most recently shown dialog, and fails if its text differs, so a wrong or stale
        // dialog cannot be confirmed by mistake.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.sure));
    }


}

/*
 * Robolectric tests open the statistics hub with its revenue, transaction and traffic tabs, plus
 * the daily trading and daily traffic screens. Each shown figure is compared with a value summed
 * from the stub server's orders and visits for shop 1. Helpers build day windows ending today as
 * ISO date strings, and a record falls in a window when its time text starts with one of those
 * days. Paid means a non-empty pay time and a status other than TRADE_CLOSED. Revenue sums
 * totalPayment, orders count by createTime, and visitors and views sum the per-day visit records.
 */
package com.velvolor.app.youcun.finance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.DailyFlowStatisticsActivity;
import com.velvolor.app.youcun.ui.activities.DailyTradingActivity;
import com.velvolor.app.youcun.ui.activities.StatisticsActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics of the seeded shop 1, summed from the orders and visits in the state. */
public class StatisticsTest extends AppTestBase {

    /**
     * Read once as yyyy-MM-dd, the same form the screens show and the prefix match uses.
     */
    private static final String TODAY = LocalDate.now().toString();

    // ------------------------------------------------------------------ hub, revenue

    @Test
    public void hubOpensFromTheShopHomeOnTheRevenueTab() {
        logIn();
        final MainActivity main = launch(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The entry view may not exist right after launch, so the test polls for it.
                return main.findViewById(R.id.data_tj_layout) != null;
            }
        });
        click(main.findViewById(R.id.data_tj_layout));
        StatisticsActivity hub = follow(main, StatisticsActivity.class);
        // Robolectric's TabHost keeps the tab specs (not their indicator views)
        FragmentTabHost tabs = (FragmentTabHost) hub.findViewById(android.R.id.tabhost);
        for (int tag : new int[]{R.string.tab_tag_revenue, R.string.tab_tag_transaction, R.string.tab_tag_traffic}) {
            assertNotNull(shadowOf(tabs).getSpecByTag(hub.getString(tag)));
        }
        // The hub opens on tab 0, revenue, for a seven-day window that runs from six days ago to
        // today.
        assertEquals(0, tabs.getCurrentTab());
        waitForText(text(hub, R.id.yes_order_total_tv), money(paid(days(7))));
        assertEquals("7天收入", text(hub, R.id.title_xxx).getText().toString());
        assertEquals(days(7)[0], text(hub, R.id.start_time).getText().toString());
        assertEquals(TODAY, text(hub, R.id.end_time).getText().toString());
    }

    @Test
    public void revenueFor30And90Days() {
        logIn();
        StatisticsActivity hub = launch(StatisticsActivity.class);
        waitForText(text(hub, R.id.start_time), days(7)[0]);
        // Switching to 30 days updates the title, the total and the best single day.
        click(hub.findViewById(R.id.thirty_day_tv));
        waitForText(text(hub, R.id.title_xxx), "30天收入");
        String[] month = days(30);
        assertEquals(money(paid(month)), text(hub, R.id.yes_order_total_tv).getText().toString());
        // The highest income is the largest one-day paid sum among the 30 days.
        BigDecimal best = BigDecimal.ZERO;
        for (String day : month) {
            best = best.max(paid(day));
        }
        assertEquals(money(best), text(hub, R.id.highest_income).getText().toString());
        click(hub.findViewById(R.id.ninety_day_tv));
        waitForText(text(hub, R.id.title_xxx), "90天收入");
        // The 90-day average is the total divided by 90, to two decimals half up. For example,
        // 100.00 gives 1.11.
        assertEquals(money(paid(days(90)).divide(new BigDecimal(90), 2, RoundingMode.HALF_UP)),
                text(hub, R.id.pay_money_tv).getText().toString());
        assertEquals(days(90)[0], text(hub, R.id.start_time).getText().toString());
    }

    // ------------------------------------------------------------------ transactions

    @Test
    public void transactionsOfTheWeekWithSeriesToggles() {
        logIn();
        StatisticsActivity hub = launch(StatisticsActivity.class);
        // Tab 1 holds the transaction figures.
        tab(hub, 1);
        String[] week = days(7);
        // Counts are shown as plain integers, so the expectation is built by string concatenation.
        waitForText(text(hub, R.id.next_singular_tx), "" + created(week));
        assertEquals("" + views(week), text(hub, R.id.browse_count_tx).getText().toString());
        assertEquals("" + visitors(week), text(hub, R.id.visitor_tx).getText().toString());
        // Conversion is distinct paying buyers over visitors times 100, kept as a double. For
        // example, 2 of 3 gives "66.67%", but 1 of 4 gives "25.0%".
        assertEquals(percent(payingBuyers(week), visitors(week)) + "%", text(hub, R.id.percent_conversion_tx).getText().toString());

        // a series goes grey when switched off; the last one shown stays on
        int grey = hub.getResources().getColor(R.color.app_color_999);
        click(hub.findViewById(R.id.pay_order_layout));
        click(hub.findViewById(R.id.pay_money_layout));
        click(hub.findViewById(R.id.deliver_goods_layout));
        assertEquals(grey, text(hub, R.id.next_singular_tx).getCurrentTextColor());
        assertEquals(grey, text(hub, R.id.browse_count_tx).getCurrentTextColor());
        assertTrue(grey != text(hub, R.id.deliver_goods_tx).getCurrentTextColor());

        // The monthly entry opens the daily trading screen with the YEAR flag and its title extra.
        click(hub.findViewById(R.id.monthly_trading_layout));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(DailyTradingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YEAR", next.getStringExtra("flag"));
        assertEquals("每月交易统计", next.getStringExtra("title"));
    }

    // ------------------------------------------------------------------ traffic

    @Test
    public void trafficOfTheWeekAndTheMonth() {
        logIn();
        StatisticsActivity hub = launch(StatisticsActivity.class);
        // Tab 2 holds the traffic figures; its window switches the same way as the revenue tab.
        tab(hub, 2);
        waitForText(text(hub, R.id.visitor_tx), "" + visitors(days(7)));
        assertEquals("" + views(days(7)), text(hub, R.id.browse_count_tx).getText().toString());
        click(hub.findViewById(R.id.thirty_day_tv));
        waitForText(text(hub, R.id.visitor_tx), "" + visitors(days(30)));
        assertEquals(days(30)[0], text(hub, R.id.start_time).getText().toString());

        // The daily flow entry opens the daily traffic screen with the MONTH flag.
        click(hub.findViewById(R.id.daily_flow_layout));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(DailyFlowStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MONTH", next.getStringExtra("flag"));
    }

    // ------------------------------------------------------------------ daily trading

    @Test
    public void dailyTradingPreselectsTodayAndSelectsATappedDay() {
        logIn();
        // Launched with the extras the hub would pass. Today is preselected, and its orders and
        // paid amount are shown.
        DailyTradingActivity daily = launch(DailyTradingActivity.class,
                new Intent().putExtra("title", "每日交易统计").putExtra("flag", "MONTH"));
        waitForText(text(daily, R.id.time_tx), TODAY);
        assertEquals("" + created(TODAY), text(daily, R.id.order_per_order_tx).getText().toString());
        assertEquals(money(paid(TODAY)), text(daily, R.id.payment_amount_tx).getText().toString());

        // One bar per day of the month so far. Tapping one selects that day's figures.
        String day = tapBar(daily, LocalDate.now().getDayOfMonth());
        waitForText(text(daily, R.id.time_tx), day);
        assertEquals("" + created(day), text(daily, R.id.order_per_order_tx).getText().toString());
    }

    @Test
    public void loggedOutShowsNoData() {
        // Without logging in, the request is refused with a toast. The empty view shows and the
        // bars are hidden.
        DailyTradingActivity daily = launch(DailyTradingActivity.class,
                new Intent().putExtra("title", "每月交易统计").putExtra("flag", "YEAR"));
        waitForToast("请先登录");
        assertEquals(View.VISIBLE, daily.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, daily.findViewById(R.id.id_recyclerview_horizontal).getVisibility());
    }

    // ------------------------------------------------------------------ daily traffic, top 10

    @Test
    public void dailyTrafficWithTheTopProductsOfTheDay() {
        logIn();
        DailyFlowStatisticsActivity daily = launch(DailyFlowStatisticsActivity.class,
                new Intent().putExtra("title", "每日流量统计").putExtra("flag", "MONTH"));
        waitForText(text(daily, R.id.time_tx), TODAY);
        assertEquals("" + visitors(TODAY), text(daily, R.id.visitors_tx).getText().toString());
        assertEquals("" + views(TODAY), text(daily, R.id.browse_times_tx).getText().toString());
        // today: the eggs (3 visitors, bought by 刘一 and 郑七) before the apples (2, bought by 陈二)
        final LinearLayout top = (LinearLayout) daily.findViewById(R.id.top_addlayout);
        // The top list is filled after a request, so the test polls until both products are added.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.getChildCount() == 2;
            }
        });
        assertEquals("农家土鸡蛋 30枚", ((TextView) top.getChildAt(0).findViewById(R.id.content_tx)).getText().toString());
        assertEquals("浏览人数：3", ((TextView) top.getChildAt(0).findViewById(R.id.browse_tx)).getText().toString());
        assertEquals("付款人数：2", ((TextView) top.getChildAt(0).findViewById(R.id.payment_tx)).getText().toString());
        assertEquals("付款人数：1", ((TextView) top.getChildAt(1).findViewById(R.id.payment_tx)).getText().toString());

        String day = tapBar(daily, LocalDate.now().getDayOfMonth());
        waitForText(text(daily, R.id.time_tx), day);
        assertEquals("" + visitors(day), text(daily, R.id.visitors_tx).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Selects a tab, as a tap on its indicator does. */
    private void tab(StatisticsActivity hub, int index) {
        ((FragmentTabHost) hub.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Lets the tab host swap in the selected tab's fragment before anything is read.
        idle();
    }

    /** Taps the bar before the last one (today) when there is one; returns the day it stands for. */
    private String tapBar(Activity activity, final int count) {
        final RecyclerView bars = (RecyclerView) activity.findViewById(R.id.id_recyclerview_horizontal);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until every bar exists and the last one is bound to a view.
                return bars.getAdapter() != null && bars.getAdapter().getItemCount() == count
                        && bars.findViewHolderForAdapterPosition(count - 1) != null;
            }
        });
        // On the 10th of a month this is position 8, the 9th day. On the 1st it is position 0,
        // today itself.
        int position = Math.max(0, count - 2);
        bars.scrollToPosition(position);
        idle();
        click(bars.findViewHolderForAdapterPosition(position).itemView);
        // Position p stands for day p + 1 of the current month.
        return LocalDate.now().withDayOfMonth(position + 1).toString();
    }

    /** The last {@code n} days, oldest first. */
    private static String[] days(int n) {
        String[] days = new String[n];
        for (int i = 0; i < n; i++) {
            // For example, days(3) gives two days ago, yesterday and today.
            days[i] = LocalDate.now().minusDays(n - 1 - i).toString();
        }
        return days;
    }

    /** Shop 1's orders. */
    private Iterable<JsonObject> orders() {
        // Collects shop 1's order objects from the orders section.
        Set<JsonObject> orders = new HashSet<>();
        for (JsonElement element : Data.list(server.section("orders"), "orders")) {
            if (Data.integer(element.getAsJsonObject(), "shopId") == 1) {
                orders.add(element.getAsJsonObject());
            }
        }
        return orders;
    }

    private static boolean isPaid(JsonObject order) {
        return !Data.text(order, "payTime").isEmpty() && !"TRADE_CLOSED".equals(Data.str(order, "status"));
    }

    private static boolean on(String time, String... days) {
        for (String day : days) {
            // A prefix match, so full timestamps fall on their day. Empty days never match.
            if (time.startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    private BigDecimal paid(String... days) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders()) {
            if (isPaid(order) && on(Data.text(order, "payTime"), days)) {
                // Sums totalPayment of paid orders whose pay time falls in the days.
                sum = sum.add(Data.money(order, "totalPayment"));
            }
        }
        return sum;
    }

    private int created(String... days) {
        int count = 0;
        for (JsonObject order : orders()) {
            // Counts every order created in the days, whether paid or not.
            count += on(Data.text(order, "createTime"), days) ? 1 : 0;
        }
        return count;
    }

    private int payingBuyers(String... days) {
        Set<String> buyers = new HashSet<>();
        for (JsonObject order : orders()) {
            if (isPaid(order) && on(Data.text(order, "payTime"), days)) {
                // Buyers are counted once each, however many orders they paid.
                buyers.add(Data.text(order, "buyerName"));
            }
        }
        return buyers.size();
    }

    private int visits(String field, String... days) {
        int sum = 0;
        for (JsonElement element : Data.list(server.section("visits"), "days")) {
            JsonObject visit = element.getAsJsonObject();
            if (Data.integer(visit, "shopId") == 1 && on(Data.text(visit, "date"), days)) {
                // Sums one integer field of shop 1's per-day visit records in the days.
                sum += Data.integer(visit, field);
            }
        }
        return sum;
    }

    private int visitors(String... days) {
        return visits("visitors", days);
    }

    private int views(String... days) {
        return visits("views", days);
    }

    private static double percent(int part, int whole) {
        // Zero visitors give 0 instead of dividing by zero.
        return whole == 0 ? 0 : new BigDecimal(part * 100).divide(new BigDecimal(whole), 2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(BigDecimal value) {
        // Two decimals, half up, without exponent notation, matching the screens' amounts.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }
}

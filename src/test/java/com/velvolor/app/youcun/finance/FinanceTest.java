/*
 * Robolectric tests drive the shop's finance screens against the stub server: the funds overview,
 * the ledger, amounts awaiting settlement, withdrawing, withdrawal records and details, bank cards
 * and adding a card. They check both what the views show and what the server's finance and orders
 * sections hold afterwards. Expected figures are mostly recomputed from the server's seeded data
 * by helpers such as frozen, count and money, so they follow the seed. Because the screens fill
 * from requests, the tests wait on polled conditions, and list rows are read through row, which
 * scrolls and lays a row out first.
 */
package com.velvolor.app.youcun.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.AddBankCardActivity;
import com.velvolor.app.youcun.ui.activities.AmountToBeSettledActivity;
import com.velvolor.app.youcun.ui.activities.BankCardManagerActivity;
import com.velvolor.app.youcun.ui.activities.IncomeActivity;
import com.velvolor.app.youcun.ui.activities.IncomeDeatilActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawDetailsActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawFinishActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.FinanceModule;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The funds overview, ledger, settlement, withdrawals and bank cards of the seeded shop 1. */
public class FinanceTest extends AppTestBase {

    // ------------------------------------------------------------------ overview

    @Test
    public void overviewShowsTheFundsFromTheShopHome() {
        logIn();
        final MainActivity main = launch(MainActivity.class);
        // The shop home may not have its entry view right after launch, so the test polls for it
        // before clicking.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.income_manager_layout) != null;
            }
        });
        click(main.findViewById(R.id.income_manager_layout));
        IncomeActivity income = follow(main, IncomeActivity.class);
        // The balance comes from a request, so the test waits for it. The frozen amount is then
        // read directly, since it arrives with the same load.
        waitForText(text(income, R.id.tixian_income), money(finance().balance(1)));
        assertEquals(money(frozen(1)), text(income, R.id.cash_withdrawal_freeze_tx).getText().toString());
        // Pins the seed: shop 1's only INIT or PAYING withdrawal holds 4.00.
        assertEquals("4.00", money(frozen(1)));

        // The bank card row of the overview leads to the card manager.
        click(income.findViewById(R.id.yinhangka_layout));
        follow(income, BankCardManagerActivity.class);
    }

    @Test
    public void withoutACardWithdrawingAsksForOneFirst() {
        // Another seeded account: its amount shows 0.00 and it has no bound card, which the dialog
        // below depends on.
        logIn("13800000003", PASSWORD);
        IncomeActivity income = launch(IncomeActivity.class);
        waitForLoaded(); // the amount reads 0.00 before and after
        click(income.findViewById(R.id.tixian_layout));
        // With no card, the withdraw tap shows a message dialog instead of opening the withdraw
        // screen.
        assertEquals("请先绑定银行卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The add-card screen starts only after a delay, so the main looper is advanced one second
        // before following it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(income, AddBankCardActivity.class);
    }

    // ------------------------------------------------------------------ ledger

    @Test
    public void ledgerListsIncomeAndWithdrawalsNewestFirst() {
        logIn();
        IncomeActivity income = launch(IncomeActivity.class);
        // The title bar's right action on the overview opens the ledger.
        rightAction(income);
        IncomeDeatilActivity ledger = follow(income, IncomeDeatilActivity.class);
        // three withdrawals, the failed one's refund, and the income of each finished order
        ListView list = rows(ledger, R.id.income_list, 4 + count(1, "TRADE_FINISHED"));
        // Order income rows carry a plus sign and the order note. Withdrawal rows carry a minus
        // sign and the withdrawal note.
        View order = rowShowing(list, R.id.income_content, "业务单号:YC20001005");
        assertEquals("+19.90元", text(order, R.id.income_value));
        assertEquals("(订单收入)", text(order, R.id.income_beizhu));
        View withdrawal = rowShowing(list, R.id.income_content, "业务单号:TX20000003");
        assertEquals("-4.00元", text(withdrawal, R.id.income_value));
        assertEquals("(提现)", text(withdrawal, R.id.income_beizhu));
        // Only the started intent is checked. The detail screen is identified by the withdrawNo
        // extra rather than being launched.
        click(withdrawal.findViewById(R.id.rlayout));
        Intent next = shadowOf(ledger).getNextStartedActivity();
        assertEquals(WithdrawDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TX20000003", next.getStringExtra("withdrawNo"));
    }

    // ------------------------------------------------------------------ awaiting settlement

    @Test
    public void awaitingSettlementListsThePaidOrdersNotYetFinished() {
        logIn();
        IncomeActivity income = launch(IncomeActivity.class);
        click(income.findViewById(R.id.amount_to_be_settled_layout));
        AmountToBeSettledActivity settled = follow(income, AmountToBeSettledActivity.class);
        // one row a line of the paid orders still on their way
        int lines = 0;
        // Expected rows: for each shop 1 order with a pay time that is neither finished nor
        // closed, one row per detail line not refunded. For example, an order with three lines,
        // one of them REFUND_SUCCESS, adds 2.
        for (JsonElement element : Data.list(server.section("orders"), "orders")) {
            JsonObject order = element.getAsJsonObject();
            String status = Data.text(order, "status");
            if (Data.integer(order, "shopId") == 1 && !Data.text(order, "payTime").isEmpty()
                    && !"TRADE_FINISHED".equals(status) && !"TRADE_CLOSED".equals(status)) {
                for (JsonElement detail : Data.items(order, "details")) {
                    lines += "REFUND_SUCCESS".equals(Data.str(detail.getAsJsonObject(), "refundStatus")) ? 0 : 1;
                }
            }
        }
        ListView list = rows(settled, R.id.listview, lines);
        // The order's pay time is the text that identifies its row in the list.
        JsonObject order = Data.find(Data.list(server.section("orders"), "orders"), "orderNo", "YC20001004");
        View row = rowShowing(list, R.id.time_tx, Data.str(order, "payTime"));
        assertEquals("农家土鸡蛋 30枚", text(row, R.id.name_tx));
        assertEquals("￥59.7", text(row, R.id.price_tx));
    }

    // ------------------------------------------------------------------ withdraw

    @Test
    public void withdrawsTheBalanceToThePickedCard() {
        logIn();
        IncomeActivity income = launch(IncomeActivity.class);
        // Captured before the screen shows it, so the same string serves every later amount check.
        String balance = money(finance().balance(1));
        waitForText(text(income, R.id.tixian_income), balance);
        click(income.findViewById(R.id.tixian_layout));
        WithdrawActivity withdraw = follow(income, WithdrawActivity.class);
        waitForText(text(withdraw, R.id.select_bank_tv), "中国工商银行(*3445)");
        // The amount field starts filled with the whole balance.
        assertEquals(balance, text(withdraw, R.id.tx_je_edit).getText().toString());

        // pick the second card in the card manager, which hands it back as the result
        click(withdraw.findViewById(R.id.choose_bank_layout));
        // The picker is launched with the exact intent the withdraw screen started, so that
        // receiveResult below can match it to the pending request.
        Intent pick = shadowOf(withdraw).getNextStartedActivity();
        BankCardManagerActivity cards = launch(BankCardManagerActivity.class, pick);
        ListView list = ((ListView) cards.findViewById(R.id.bank_list));
        waitForCount(list, 2);
        // Picks list position 1, the second seeded card.
        list.performItemClick(row(list, 1), 1, 1);
        assertTrue(cards.isFinishing());
        // Robolectric does not carry the result back by itself, so it is delivered by hand. idle
        // then lets the screen show the new card.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        idle();
        assertEquals("中国建设银行(*5678)", text(withdraw, R.id.select_bank_tv).getText().toString());

        click(withdraw.findViewById(R.id.tx_next_button));
        // Submitting posts a request first, so next waits until the finish screen is actually
        // started.
        WithdrawFinishActivity finish = next(withdraw, WithdrawFinishActivity.class);
        assertEquals(balance + "元", text(finish, R.id.withdrawAmount).getText().toString());
        // The fee is 0.6% of the amount, rounded half up to cents. For example, 19.90 gives
        // 0.1194, then 0.12, leaving an arrival of 19.78.
        BigDecimal fee = new BigDecimal(balance).multiply(new BigDecimal("0.006")).setScale(2, BigDecimal.ROUND_HALF_UP);
        assertEquals(money(fee) + "元", text(finish, R.id.pointsAmount).getText().toString());
        assertEquals(money(new BigDecimal(balance).subtract(fee)) + "元", text(finish, R.id.arrivalAmount).getText().toString());

        // The new withdrawal is the last one appended. It starts as INIT and points at card 2, the
        // one picked.
        JsonObject applied = last(Data.list(server.section("finance"), "withdrawals"));
        assertEquals("INIT", Data.str(applied, "status"));
        assertEquals(2, Data.integer(applied, "cardId"));
        // Withdrawing everything leaves a zero balance on the server.
        assertEquals(0, finance().balance(1).signum());
        // the overview reloads on the cash event
        waitForText(text(income, R.id.tixian_income), "0.00");
        assertEquals(money(frozen(1)), text(income, R.id.cash_withdrawal_freeze_tx).getText().toString());
        // nothing left: the next withdraw screen cannot submit
        WithdrawActivity again = launch(WithdrawActivity.class);
        waitForText(text(again, R.id.select_bank_tv), "中国工商银行(*3445)");
        assertEquals("0.00", text(again, R.id.ke_tx_tv).getText().toString());
        assertFalse(again.findViewById(R.id.tx_next_button).isEnabled());
    }

    @Test
    public void clearedAmountSubmitsNothing() {
        logIn();
        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        waitForText(text(withdraw, R.id.select_bank_tv), "中国工商银行(*3445)");
        // The record count before the tap proves afterwards that nothing was added.
        int before = Data.list(server.section("finance"), "withdrawals").size();
        // The clear icon empties the amount field. Submitting an empty amount starts nothing and
        // sends nothing.
        click(withdraw.findViewById(R.id.clear_image));
        assertEquals("", text(withdraw, R.id.tx_je_edit).getText().toString());
        click(withdraw.findViewById(R.id.tx_next_button));
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertEquals(before, Data.list(server.section("finance"), "withdrawals").size());
    }

    // ------------------------------------------------------------------ records, revoke

    @Test
    public void revokingAPendingWithdrawalGivesTheAmountBack() {
        logIn();
        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        // The available amount before revoking; after revoking it should grow by the pending 4.00.
        String before = money(finance().balance(1));
        waitForText(text(withdraw, R.id.ke_tx_tv), before);
        rightAction(withdraw);
        WithdrawRecordActivity records = follow(withdraw, WithdrawRecordActivity.class);
        // Records are newest first. Row 0 is the pending TX20000003, and only a pending row offers
        // revoke.
        ListView list = rows(records, R.id.listView, 3);
        View pending = row(list, 0);
        assertEquals("提现单号:TX20000003", text(pending, R.id.tx_bank));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.revoke_tx).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.revoke_tx).getVisibility());

        click(pending.findViewById(R.id.revoke_tx));
        confirm("确认撤销提现？");
        // Polls row 0 again, since the list redraws its rows after the revoke answers.
        waitForText((TextView) row(list, 0).findViewById(R.id.tx_statue), "撤销");
        // On the server the withdrawal turns CANCEL and its 4.00 returns to the balance.
        assertEquals("CANCEL", Data.str(Data.find(Data.list(server.section("finance"), "withdrawals"), "withdrawNo", "TX20000003"), "status"));
        String after = money(new BigDecimal(before).add(new BigDecimal("4.00")));
        assertEquals(after, money(finance().balance(1)));
        // the withdraw screen reloads on the cash event
        waitForText(text(withdraw, R.id.ke_tx_tv), after);
    }

    @Test
    public void revokingAWithdrawalAlreadyBeingPaidIsRefused() {
        logIn();
        WithdrawRecordActivity records = launch(WithdrawRecordActivity.class);
        ListView list = rows(records, R.id.listView, 3);
        // Moves the withdrawal to PAYING on the server after the list has loaded. The row still
        // looks pending and offers revoke, but the server refuses.
        finance().handleWithdraw("TX20000003", "PAYING", null);
        click(row(list, 0).findViewById(R.id.revoke_tx));
        confirm("确认撤销提现？");
        waitForToast("该提现已处理，不能撤销");
        // The refused revoke leaves the row's status text unchanged.
        assertEquals("待审核", text(row(list, 0), R.id.tx_statue));
    }

    @Test
    public void aFailedLoadLetsTheNextPullTryAgain() throws Exception {
        logIn();
        // The port is kept so that the restarted server answers at the address the app already
        // uses.
        int port = server.getPort();
        // With the server stopped, the first load fails and shows the request-error toast.
        server.stop();
        WithdrawRecordActivity records = launch(WithdrawRecordActivity.class);
        waitForToast("请求服务器异常");
        // The new server starts from its seed, so the session is logged in again.
        server = new StubServer().start(port);
        logIn();
        // The pull must load all three records, which shows that the failed load did not block
        // later refreshes.
        pullDown(records.findViewById(R.id.listView));
        rows(records, R.id.listView, 3);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void detailShowsTheFailedPayout() {
        logIn();
        WithdrawRecordActivity records = launch(WithdrawRecordActivity.class);
        ListView list = rows(records, R.id.listView, 3);
        // Row 1 is TX20000002, the withdrawal whose payout failed.
        assertEquals("提现单号:TX20000002", text(row(list, 1), R.id.tx_bank));
        click(row(list, 1).findViewById(R.id.layout));
        WithdrawDetailsActivity detail = follow(records, WithdrawDetailsActivity.class);
        waitForText(text(detail, R.id.stateTx), "提现失败");
        assertEquals("5.00元", text(detail, R.id.payAmountStrTx).getText().toString());
        // The failed withdrawal has one payout leg. It shows the fail reason and the card number,
        // and its reason layout is visible.
        ListView legs = rows(detail, R.id.order_fragment_whole_listview, 1);
        View leg = row(legs, 0);
        assertEquals("打款失败", text(leg, R.id.handleStatusTx));
        assertEquals("户名与卡号不符", text(leg, R.id.failReasonTx));
        assertEquals("6217000010012345678", text(leg, R.id.openingBankAccountnoTx));
        assertEquals(View.VISIBLE, leg.findViewById(R.id.failReason_layout).getVisibility());
    }

    // ------------------------------------------------------------------ cards

    @Test
    public void cardsSetTheDefaultAndDelete() {
        logIn();
        BankCardManagerActivity cards = launch(BankCardManagerActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.bank_list);
        // The two seeded cards; the first is the default, marked by its visible check.
        waitForCount(list, 2);
        assertEquals("中国工商银行(*3445)", text(row(list, 0), R.id.bank_card_mun));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.is_checked).getVisibility());

        // Making the second card default moves the check to row 1. On the server, the isDefault
        // flags swap to y and n.
        click(row(list, 1).findViewById(R.id.set_default));
        confirm("设置默认提现银行卡");
        waitForVisibility(list, 1, View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.is_checked).getVisibility());
        assertEquals("y", Data.str(card(2), "isDefault"));
        assertEquals("n", Data.str(card(1), "isDefault"));

        // Deleting card 1 leaves only the second card. card(1) then finds nothing.
        click(row(list, 0).findViewById(R.id.delete));
        confirm("确定要删除银行卡?");
        waitForCount(list, 1);
        assertEquals("中国建设银行(*5678)", text(row(list, 0), R.id.bank_card_mun));
        assertEquals(null, card(1));
    }

    // ------------------------------------------------------------------ add a card

    @Test
    public void addsACardWithTheSmsCode() {
        logIn();
        BankCardManagerActivity cards = launch(BankCardManagerActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.bank_list);
        waitForCount(list, 2);
        // The card manager's right action opens the add-card screen.
        rightAction(cards);
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        waitForLoaded(); // the bank names
        View submit = add.findViewById(R.id.tx_next_button);
        type(edit(add, R.id.bank_user_name), "张三");
        // The bank picker is a popup. Its confirm button accepts the current choice, which the
        // screen then shows by name.
        click(add.findViewById(R.id.choose_bank_layout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.sure));
        assertEquals("中国农业银行", text(add, R.id.choose_bank_name).getText().toString());
        type(edit(add, R.id.bank_card_mun), "6228480011223344");
        // The number is shown grouped in fours as it is typed.
        assertEquals("6228 4800 1122 3344", text(add, R.id.bank_card_mun).getText().toString());
        // Submit stays disabled while no SMS code is filled in.
        assertFalse(submit.isEnabled());
        click(add.findViewById(R.id.get_code_btn));
        // The code request answers asynchronously, so the test polls the stub server until it
        // holds a bankcard code for the phone.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(PHONE, "bankcard") != null;
            }
        });
        type(edit(add, R.id.sm_code_ed), server.smsCode(PHONE, "bankcard"));
        // Ticking default makes the new card the default, which clears card 1's flag on the
        // server.
        click(add.findViewById(R.id.select_dafult_image));
        assertTrue(submit.isEnabled());
        click(submit);
        // A successful add shows a toast and finishes the screen. The new card is the last one
        // appended.
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject added = last(Data.list(server.section("finance"), "cards"));
        assertEquals("6228480011223344", Data.str(added, "account"));
        assertEquals("y", Data.str(added, "isDefault"));
        assertEquals("n", Data.str(card(1), "isDefault"));
        // the card manager reloads on the card event
        waitForCount(list, 3);
    }

    @Test
    public void checksTheCardLengthAndTheCode() {
        logIn();
        AddBankCardActivity add = launch(AddBankCardActivity.class);
        waitForLoaded();
        type(edit(add, R.id.bank_user_name), "张三");
        click(add.findViewById(R.id.choose_bank_layout));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure));
        // 11 digits fail the rule of at least 15 digits. The toast is shown at once, so lastToast
        // is read without waiting.
        type(edit(add, R.id.bank_card_mun), "62284800112");
        type(edit(add, R.id.sm_code_ed), "000000");
        click(add.findViewById(R.id.tx_next_button));
        assertEquals("银行卡位数不能小于15位", lastToast());

        // 16 digits pass the length check. Because no code was requested, the server refuses, and
        // the card list keeps its 3 entries.
        type(edit(add, R.id.bank_card_mun), "6228480011223344");
        click(add.findViewById(R.id.tx_next_button));
        waitForToast("请先获取验证码");
        assertEquals(3, Data.list(server.section("finance"), "cards").size());
        // leaving with unsaved input asks first
        click(((ViewGroup) add.findViewById(R.id.common_title_bar)).getChildAt(0));
        assertFalse(add.isFinishing());
        confirm("确定要放弃此次编辑吗？");
        assertTrue(add.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private FinanceModule finance() {
        // The stub server's finance module, used to read balances and to move withdrawals between
        // states.
        return server.module(FinanceModule.class);
    }

    /** The amount the shop's pending withdrawals hold. */
    private BigDecimal frozen(int shopId) {
        // Only shop 1's INIT and PAYING withdrawals count. CANCEL and failed ones are left out.
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : Data.list(server.section("finance"), "withdrawals")) {
            JsonObject withdrawal = element.getAsJsonObject();
            String status = Data.str(withdrawal, "status");
            if (Data.integer(withdrawal, "shopId") == shopId && ("INIT".equals(status) || "PAYING".equals(status))) {
                sum = sum.add(Data.money(withdrawal, "withdrawAmount"));
            }
        }
        return sum;
    }

    private JsonObject card(int id) {
        // Looks the card up in the server's cards by id. The delete test expects null once the
        // card is gone.
        return Data.byId(Data.list(server.section("finance"), "cards"), id);
    }

    private static JsonObject last(com.google.gson.JsonArray array) {
        // Expects a non-empty array; the last element is the newest one appended.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    private static String money(BigDecimal value) {
        // Two decimals, half up, without exponent notation. For example, 4 gives "4.00" and 0.125
        // gives "0.13".
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static TextView text(Activity activity, int id) {
        // Returns the view itself, so callers can wait on it or read its color. The row overload
        // below returns the text.
        return (TextView) activity.findViewById(id);
    }

    private static android.widget.EditText edit(Activity activity, int id) {
        return (android.widget.EditText) activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Follows the activity that {@code from} starts once a request has answered. */
    private <T extends Activity> T next(final Activity from, Class<T> expected) {
        // Polls with peek so that the started intent is left for follow to consume.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return follow(from, expected);
    }

    /** Waits until the loading dialog is gone: the screen's request has answered. */
    private void waitForLoaded() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Relies on the screen having shown a dialog. The latest dialog is taken to be the
                // loading one.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Drags the pull list down far enough to refresh, as a finger does. */
    private void pullDown(View view) {
        // All events share one timestamp. The finger goes down at y 5 and moves in 50 px steps
        // from 55 to 605, which is 12 moves, then lifts at 605. idle lets the refresh start.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 55; y <= 605; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 605, 0));
        idle();
    }

    /** Taps the title bar's right action. */
    private void rightAction(Activity activity) {
        // Child 2 of the title bar is its right action; child 0 is back.
        click(((ViewGroup) activity.findViewById(R.id.common_title_bar)).getChildAt(2));
    }

    /** Confirms the shown MyAlertDialog. */
    private void confirm(String message) {
        // Checks that the latest dialog asks the expected question before pressing its confirm
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.sure));
    }

    /** The pull list's rows once the adapter holds {@code count}. */
    private ListView rows(Activity activity, int id, int count) {
        // The pull-to-refresh widget wraps the real ListView, which holds the adapter and rows.
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        waitForCount(list, count);
        return list;
    }

    private void waitForCount(final ListView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count must match exactly, and at least one row must be laid out
                // unless zero rows are expected.
                return list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() >= Math.min(count, 1);
            }
        });
    }

    private void waitForVisibility(final ListView list, final int position, final int visibility) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Re-fetches the row on each poll, since row scrolls and lays out before reading.
                return row(list, position).findViewById(R.id.is_checked).getVisibility() == visibility;
            }
        });
    }

    /** The first row whose view {@code id} shows {@code text}. */
    private View rowShowing(ListView list, int id, String text) {
        // Walks every adapter position, scrolling each into view, and fails with an AssertionError
        // if no row shows the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The shop's orders in this status. */
    private int count(int shopId, String status) {
        int count = 0;
        for (JsonElement element : Data.list(server.section("orders"), "orders")) {
            JsonObject order = element.getAsJsonObject();
            // Counts orders by exact status, so finished orders of other shops are excluded.
            count += Data.integer(order, "shopId") == shopId && status.equals(Data.str(order, "status")) ? 1 : 0;
        }
        return count;
    }

    /** The row shown at this position (laid out by the list). */
    private View row(ListView list, int position) {
        // Scrolls only when the position is off screen, then idles so that rows are laid out. The
        // child index is relative to the first visible row: with row 3 first, position 5 is child
        // 2.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " not shown", row);
        return row;
    }
}

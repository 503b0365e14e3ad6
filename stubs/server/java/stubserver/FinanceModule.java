// Stand-in for the app's server (which can't be had): the finance and statistics area (account, withdrawals, bank cards, statistics).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's finance and statistics endpoints, with the parameter names of retrofit/HttpApi and the
 * field names of the been/ classes. State:
 * <ul>
 * <li>finance.cards: {id, shopId, name (holder), bankName, subBranch, account, isDefault (y/n),
 * createTime}</li>
 * <li>finance.withdrawals: {id, withdrawNo, shopId, cardId, withdrawAmount, counterFee,
 * actualAmount, status (INIT, PAYING, SUCCESS, FAIL, CANCEL), applyTime, handleTime, cancelTime,
 * failReason, accountnoName, bankName, openingBankName, openingBankAccountno (the card as it was
 * when applied)}</li>
 * <li>finance.bankNames [String], finance.withdrawFeeRate (fee = amount x rate, to the cent)</li>
 * <li>visits.days: {shopId, productId, date (yyyy-MM-dd), visitors, views}</li>
 * </ul>
 * The ledger is derived from the state: ORDER_INCOME for each finished order (TRADE_FINISHED, at
 * its finishTime), ORDER_REFUND for each refund that succeeded on a finished order, WITHDRAW at each
 * application, WITHDRAW_CANCEL at a revoke and WITHDRAW_FAIL when a payout failed. The withdrawable
 * balance is the ledger's sum; withdrawals in INIT or PAYING are frozen; the lines of paid orders
 * not yet finished or closed await settlement. Statistics are summed from the orders (orders
 * section) and the visits for the range asked. The SMS code for a card goes to the user's phone
 * with purpose "bankcard". The platform pays out: {@code POST /operator/withdraw?withdrawNo=..
 * &status=PAYING|SUCCESS|FAIL[&failReason=..]} or {@link #handleWithdraw}.
 */
public class FinanceModule implements Module {

    private static final String[] RANGES = {"WEEK", "MONTH", "THREEMONTH"};
    private static final int[] RANGE_DAYS = {7, 30, 90};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("account/accountIndex.json", this::accountIndex);
        server.get("account/incomeExpendRecordListData.json", this::incomeExpendRecords);
        server.get("account/notSettledDetailData.json", this::notSettledDetails);
        server.get("account/queryWithdrawApplyInfo.json", this::withdrawApplyInfo);
        server.post("account/saveWithdrawApply.json", this::saveWithdrawApply);
        server.post("account/cancelWithdrwaApply.json", this::cancelWithdrawApply);
        server.get("account/withdrawRecordListData.json", this::withdrawRecords);
        server.get("account/withdrawRecordDetailListData.json", this::withdrawRecordDetail);
        server.get("account/sendCardValidateCode.json", this::sendCardValidateCode);
        server.post("account/addBankInfo.json", this::addBankInfo);
        server.get("account/bankCardListData.json", this::bankCardList);
        server.post("account/setDefaultCard.json", this::setDefaultCard);
        server.post("account/deleteBankCard.json", this::deleteBankCard);
        server.get("account/queryOpenBankList.json", this::openBankList);
        server.get("data/getIndexData.json", this::indexData);
        server.get("data/getOrderAccountData.json", this::orderAccountData);
        server.get("data/getViewStatisticsData.json", this::viewStatisticsData);
        server.get("data/getMonthViewStatisticsData.json", this::monthViewStatisticsData);
        server.get("data/getTopTenPro.json", this::topTenProducts);
        server.get("data/getDetilOrderAccountData.json", this::detailOrderAccountData);
        server.post("operator/withdraw", this::operatorWithdraw);
    }

    // ------------------------------------------------------------------ in-process calls (tests)

    /** The platform's payout step: PAYING, SUCCESS (payout done) or FAIL (the amount goes back). */
    public JsonObject handleWithdraw(String withdrawNo, String status, String failReason) {
        synchronized (server) {
            JsonObject withdrawal = Data.find(withdrawals(), "withdrawNo", withdrawNo);
            if (withdrawal == null) {
                throw new Failure("提现记录不存在");
            }
            String current = Data.text(withdrawal, "status");
            boolean open = "INIT".equals(current) || "PAYING".equals(current);
            if (!open || !("PAYING".equals(status) || "SUCCESS".equals(status) || "FAIL".equals(status))) {
                throw new Failure("提现状态不能从" + current + "改为" + status);
            }
            withdrawal.addProperty("status", status);
            if (!"PAYING".equals(status)) {
                withdrawal.addProperty("handleTime", Data.now());
            }
            if ("FAIL".equals(status)) {
                withdrawal.addProperty("failReason", failReason == null || failReason.trim().isEmpty() ? "打款失败" : failReason.trim());
            }
            return record(withdrawal);
        }
    }

    /** The withdrawable balance of the shop (the ledger's sum). */
    public BigDecimal balance(int shopId) {
        synchronized (server) {
            List<JsonObject> ledger = ledger(shopId);
            return ledger.isEmpty() ? BigDecimal.ZERO : new BigDecimal(Data.text(ledger.get(0), "strRemainingFund"));
        }
    }

    // ------------------------------------------------------------------ account

    private Object accountIndex(Request request) {
        JsonObject shop = request.requireShop();
        int shopId = Data.integer(shop, "id");
        return Data.object("cardCount", cards(shopId).size(), "fund", fund(shop));
    }

    private JsonObject fund(JsonObject shop) {
        int shopId = Data.integer(shop, "id");
        BigDecimal turnover = BigDecimal.ZERO;
        List<JsonObject> ledger = ledger(shopId);
        for (JsonObject entry : ledger) {
            if ("ORDER_INCOME".equals(Data.str(entry, "type"))) {
                turnover = turnover.add(Data.money(entry, "strChangeFund"));
            }
        }
        BigDecimal notSettled = BigDecimal.ZERO;
        for (JsonObject row : notSettledRows(shopId)) {
            notSettled = notSettled.add(Data.money(row, "productPrice"));
        }
        BigDecimal withdrawFrozen = BigDecimal.ZERO;
        for (JsonObject withdrawal : shopWithdrawals(shopId)) {
            if (isOpen(withdrawal)) {
                withdrawFrozen = withdrawFrozen.add(Data.money(withdrawal, "withdrawAmount"));
            }
        }
        return Data.object(
                "id", shopId,
                "shopId", shopId,
                "merchantsId", Data.integer(shop, "merchantsId"),
                "isDelete", "N",
                "expendableFund", Data.amount(ledger.isEmpty() ? BigDecimal.ZERO : Data.money(ledger.get(0), "strRemainingFund")),
                "frozenFund", Data.amount(notSettled),
                "withdrawFrozenFund", Data.amount(withdrawFrozen),
                "turnover", Data.amount(turnover));
    }

    /** Newest first, paged. */
    private Object incomeExpendRecords(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject entry : ledger(shopId)) {
            rows.add(entry);
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    private Object notSettledDetails(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject row : notSettledRows(shopId)) {
            rows.add(row);
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    /**
     * The ledger of the shop, newest first; each entry carries the balance after it
     * (strRemainingFund).
     */
    private List<JsonObject> ledger(int shopId) {
        List<JsonObject> entries = new ArrayList<>();
        Map<String, JsonObject> finished = new LinkedHashMap<>();
        for (JsonElement element : Figures.orders(server)) {
            JsonObject order = element.getAsJsonObject();
            if (Data.integer(order, "shopId") == shopId && "TRADE_FINISHED".equals(Data.str(order, "status"))) {
                finished.put(Data.text(order, "orderNo"), order);
                entries.add(entry(100000 + Data.integer(order, "id"), firstTime(order, "finishTime", "createTime"),
                        "ORDER_INCOME", "订单收入", "INCOME", Data.money(order, "totalPayment"), Data.text(order, "orderNo"), shopId));
            }
        }
        for (JsonElement element : Figures.refunds(server)) {
            JsonObject refund = element.getAsJsonObject();
            if (Data.integer(refund, "shopId") == shopId && "REFUND_SUCCESS".equals(Data.str(refund, "status"))
                    && finished.containsKey(Data.text(refund, "orderNo"))) {
                entries.add(entry(200000 + Data.integer(refund, "id"),
                        firstTime(refund, "refundTime", "finishTime", "handleTime", "lastModifyTime", "applyTime"),
                        "ORDER_REFUND", "订单退款", "EXPEND", Data.money(refund, "refundFee"), Data.text(refund, "orderNo"), shopId));
            }
        }
        for (JsonObject withdrawal : shopWithdrawals(shopId)) {
            int id = Data.integer(withdrawal, "id");
            String no = Data.text(withdrawal, "withdrawNo");
            BigDecimal amount = Data.money(withdrawal, "withdrawAmount");
            entries.add(entry(300000 + id, Data.text(withdrawal, "applyTime"), "WITHDRAW", "提现", "EXPEND", amount, no, shopId));
            if ("CANCEL".equals(Data.str(withdrawal, "status"))) {
                entries.add(entry(400000 + id, Data.text(withdrawal, "cancelTime"), "WITHDRAW_CANCEL", "撤销提现", "INCOME", amount, no, shopId));
            } else if ("FAIL".equals(Data.str(withdrawal, "status"))) {
                entries.add(entry(500000 + id, Data.text(withdrawal, "handleTime"), "WITHDRAW_FAIL", "提现失败退回", "INCOME", amount, no, shopId));
            }
        }
        Collections.sort(entries, (a, b) -> {
            int byTime = Data.text(a, "createTime").compareTo(Data.text(b, "createTime"));
            return byTime != 0 ? byTime : Integer.compare(Data.integer(a, "id"), Data.integer(b, "id"));
        });
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject entry : entries) {
            BigDecimal change = Data.money(entry, "strChangeFund");
            balance = "INCOME".equals(Data.str(entry, "direction")) ? balance.add(change) : balance.subtract(change);
            entry.addProperty("strRemainingFund", cents(balance));
        }
        Collections.reverse(entries);
        return entries;
    }

    private static JsonObject entry(int id, String time, String type, String typeDesc, String direction,
                                    BigDecimal amount, String businessNo, int shopId) {
        return Data.object("id", id, "shopId", shopId, "merchantsId", 0, "businessNo", businessNo,
                "createTime", time, "time", time, "type", type, "typeDesc", typeDesc, "direction", direction,
                "strChangeFund", cents(amount));
    }

    /** The lines of the shop's paid orders that are neither finished nor closed, newest first. */
    private List<JsonObject> notSettledRows(int shopId) {
        Set<String> refunded = new HashSet<>();
        for (JsonElement element : Figures.refunds(server)) {
            JsonObject refund = element.getAsJsonObject();
            if ("REFUND_SUCCESS".equals(Data.str(refund, "status"))) {
                refunded.add(Data.text(refund, "orderNo") + "/" + Data.integer(refund, "orderDetailId"));
            }
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : Figures.orders(server)) {
            JsonObject order = element.getAsJsonObject();
            String status = Data.text(order, "status");
            if (Data.integer(order, "shopId") == shopId && Figures.isPaid(order) && !"TRADE_FINISHED".equals(status)) {
                orders.add(order);
            }
        }
        Collections.sort(orders, (a, b) -> Data.text(b, "payTime").compareTo(Data.text(a, "payTime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            for (JsonElement element : Data.items(order, "details")) {
                JsonObject detail = element.getAsJsonObject();
                if ("REFUND_SUCCESS".equals(Data.str(detail, "refundStatus"))
                        || refunded.contains(Data.text(order, "orderNo") + "/" + Data.integer(detail, "id"))) {
                    continue;
                }
                BigDecimal line = Data.money(detail, "productPrice").multiply(new BigDecimal(Data.integer(detail, "productQuantity")));
                rows.add(Data.object("productName", Data.text(detail, "productName"),
                        "productPrice", Data.amount(line), "createTime", Data.text(order, "payTime")));
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ withdrawals

    private Object withdrawApplyInfo(Request request) {
        JsonObject shop = request.requireShop();
        int shopId = Data.integer(shop, "id");
        JsonObject fund = fund(shop);
        JsonArray cardList = new JsonArray();
        for (JsonObject card : cards(shopId)) {
            cardList.add(cardRow(card));
        }
        return Data.object("fund", Data.object("expendableFund", fund.get("expendableFund"), "shopId", shopId,
                "merchantsId", Data.integer(shop, "merchantsId"), "isDelete", "N"), "cardList", cardList);
    }

    /** Withdraws the whole balance to the shop's card. */
    private Object saveWithdrawApply(Request request) {
        JsonObject shop = request.requireShop();
        int shopId = Data.integer(shop, "id");
        JsonObject card = Data.byId(Data.list(finance(), "cards"), request.intParam("bankaccountId", 0));
        if (card == null || Data.integer(card, "shopId") != shopId) {
            throw new Failure("请选择提现银行卡");
        }
        BigDecimal amount = balance(shopId);
        if (amount.signum() <= 0) {
            throw new Failure("可提现金额不足");
        }
        BigDecimal fee = amount.multiply(Data.money(finance(), "withdrawFeeRate")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal actual = amount.subtract(fee);
        JsonArray withdrawals = withdrawals();
        int id = Data.nextId(withdrawals);
        String withdrawNo = String.format("TX%08d", 20000000 + id);
        withdrawals.add(Data.object(
                "id", id, "withdrawNo", withdrawNo, "shopId", shopId, "cardId", Data.integer(card, "id"),
                "withdrawAmount", Data.amount(amount), "counterFee", Data.amount(fee), "actualAmount", Data.amount(actual),
                "status", "INIT", "applyTime", Data.now(), "handleTime", "", "failReason", "",
                "accountnoName", Data.text(card, "name"), "bankName", Data.text(card, "bankName"),
                "openingBankName", Data.text(card, "subBranch"), "openingBankAccountno", Data.text(card, "account")));
        return StubServer.answer("提现申请已提交", Data.object("counterFeeStr", cents(fee), "actualAmountStr", cents(actual)));
    }

    private Object cancelWithdrawApply(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject withdrawal = Data.find(withdrawals(), "withdrawNo", request.text("withdrawNo"));
        if (withdrawal == null || Data.integer(withdrawal, "shopId") != shopId) {
            throw new Failure("提现记录不存在");
        }
        if (!"INIT".equals(Data.str(withdrawal, "status"))) {
            throw new Failure("该提现已处理，不能撤销");
        }
        withdrawal.addProperty("status", "CANCEL");
        withdrawal.addProperty("cancelTime", Data.now());
        return StubServer.answer("撤销成功", null);
    }

    /** Newest first, paged. */
    private Object withdrawRecords(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        List<JsonObject> list = shopWithdrawals(shopId);
        JsonArray rows = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject withdrawal = list.get(i);
            rows.add(Data.object("withdrawNo", Data.text(withdrawal, "withdrawNo"),
                    "withdrawAmountStr", cents(Data.money(withdrawal, "withdrawAmount")),
                    "applyTime", Data.text(withdrawal, "applyTime"),
                    "status", Data.text(withdrawal, "status"), "statusDesc", statusDesc(withdrawal)));
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    /** The withdrawal with its payout legs (one: to the shop's card), the legs paged. */
    private Object withdrawRecordDetail(Request request) {
        JsonObject shop = request.requireShop();
        JsonObject withdrawal = Data.find(withdrawals(), "withdrawNo", request.text("withdrawNo"));
        if (withdrawal == null || Data.integer(withdrawal, "shopId") != Data.integer(shop, "id")) {
            throw new Failure("提现记录不存在");
        }
        String status = Data.text(withdrawal, "status");
        String handleStatus = "SUCCESS".equals(status) || "FAIL".equals(status) ? status : "INIT";
        JsonArray legs = new JsonArray();
        legs.add(Data.object(
                "id", Data.integer(withdrawal, "id"), "withdrawApplyId", Data.integer(withdrawal, "id"),
                "accountnoName", Data.text(withdrawal, "accountnoName"), "bankName", Data.text(withdrawal, "bankName"),
                "openingBankName", Data.text(withdrawal, "openingBankName"),
                "openingBankAccountno", Data.text(withdrawal, "openingBankAccountno"),
                "payObject", "SHOP", "payObjectDesc", "店铺",
                "payAmountStr", cents(Data.money(withdrawal, "withdrawAmount")),
                "counterFeeStr", cents(Data.money(withdrawal, "counterFee")),
                "actualAmountStr", cents(Data.money(withdrawal, "actualAmount")),
                "statusDesc", statusDesc(withdrawal), "handleStatus", handleStatus,
                "handleTimeStr", "SUCCESS".equals(status) || "FAIL".equals(status) ? Data.text(withdrawal, "handleTime") : "",
                "failReasonTx", "FAIL".equals(status) ? Data.text(withdrawal, "failReason") : ""));
        JsonObject detail = record(withdrawal);
        detail.addProperty("shopName", Data.text(shop, "shopName"));
        detail.addProperty("phone", Data.text(shop, "phoneNumber"));
        detail.add("withdrawApplyDetaiList", Data.page(legs, request.intParam("pageSize", 20), request.intParam("currentPage", 1)));
        return detail;
    }

    private JsonObject record(JsonObject withdrawal) {
        return Data.object("id", Data.integer(withdrawal, "id"), "withdrawNo", Data.text(withdrawal, "withdrawNo"),
                "status", Data.text(withdrawal, "status"), "statusDesc", statusDesc(withdrawal),
                "withdrawAmountStr", cents(Data.money(withdrawal, "withdrawAmount")),
                "counterFeeStr", cents(Data.money(withdrawal, "counterFee")),
                "actualAmountStr", cents(Data.money(withdrawal, "actualAmount")), "version", 1);
    }

    private Object operatorWithdraw(Request request) {
        return StubServer.answer("处理完成", handleWithdraw(request.text("withdrawNo"), request.text("status"), request.text("failReason")));
    }

    private static String statusDesc(JsonObject withdrawal) {
        switch (Data.text(withdrawal, "status")) {
            case "INIT":
                return "待审核";
            case "PAYING":
                return "打款中";
            case "SUCCESS":
                return "提现成功";
            case "FAIL":
                return "提现失败";
            case "CANCEL":
                return "撤销";
            default:
                return Data.text(withdrawal, "status");
        }
    }

    private static boolean isOpen(JsonObject withdrawal) {
        String status = Data.text(withdrawal, "status");
        return "INIT".equals(status) || "PAYING".equals(status);
    }

    // ------------------------------------------------------------------ bank cards

    private Object sendCardValidateCode(Request request) {
        request.requireShop();
        server.sendSmsCode(Data.text(request.requireUser(), "phone"), "bankcard");
        return StubServer.answer("验证码已发送", null);
    }

    private Object addBankInfo(Request request) {
        JsonObject shop = request.requireShop();
        int shopId = Data.integer(shop, "id");
        String name = request.required("name", "请输入持卡人姓名");
        String bankName = request.required("bankName", "请选择银行卡");
        boolean known = false;
        for (JsonElement element : Data.items(finance(), "bankNames")) {
            known |= element.getAsString().equals(bankName);
        }
        if (!known) {
            throw new Failure("不支持该银行");
        }
        String account = request.text("account").replace(" ", "");
        if (!account.matches("\\d{15,19}")) {
            throw new Failure("请输入正确的银行卡号");
        }
        String code = request.required("validateCode", "请输入验证码");
        List<JsonObject> cards = cards(shopId);
        for (JsonObject card : cards) {
            if (account.equals(Data.str(card, "account"))) {
                throw new Failure("该银行卡已添加");
            }
        }
        server.checkSmsCode(Data.text(request.requireUser(), "phone"), "bankcard", code);
        boolean makeDefault = cards.isEmpty() || "y".equals(request.text("isDefault"));
        if (makeDefault) {
            for (JsonObject card : cards) {
                card.addProperty("isDefault", "n");
            }
        }
        JsonArray all = Data.list(finance(), "cards");
        all.add(Data.object("id", Data.nextId(all), "shopId", shopId, "name", name, "bankName", bankName,
                "subBranch", request.text("subBranch"), "account", account, "isDefault", makeDefault ? "y" : "n",
                "createTime", Data.now()));
        return StubServer.answer("添加成功", null);
    }

    private Object bankCardList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject card : cards(shopId)) {
            rows.add(cardRow(card));
        }
        return rows;
    }

    private Object setDefaultCard(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject chosen = shopCard(shopId, request.intParam("bankId", 0));
        for (JsonObject card : cards(shopId)) {
            card.addProperty("isDefault", card == chosen ? "y" : "n");
        }
        return StubServer.answer("设置成功", null);
    }

    private Object deleteBankCard(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject card = shopCard(shopId, request.intParam("bankId", 0));
        JsonArray all = Data.list(finance(), "cards");
        all.remove(card);
        List<JsonObject> left = cards(shopId);
        if ("y".equals(Data.str(card, "isDefault")) && !left.isEmpty()) {
            left.get(0).addProperty("isDefault", "y");
        }
        return StubServer.answer("删除成功", null);
    }

    private Object openBankList(Request request) {
        request.requireUser();
        return Data.items(finance(), "bankNames").deepCopy();
    }

    private JsonObject shopCard(int shopId, int cardId) {
        JsonObject card = Data.byId(Data.list(finance(), "cards"), cardId);
        if (card == null || Data.integer(card, "shopId") != shopId) {
            throw new Failure("银行卡不存在");
        }
        return card;
    }

    private static JsonObject cardRow(JsonObject card) {
        return Data.object("id", Data.integer(card, "id"), "bankName", Data.text(card, "bankName"),
                "account", Data.text(card, "account"), "isDefault", Data.text(card, "isDefault"),
                "name", Data.text(card, "name"), "subBranch", Data.text(card, "subBranch"));
    }

    // ------------------------------------------------------------------ statistics

    /** Paid amount per day of the range; the totals, the best day and the daily average. */
    private Object indexData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        List<String> days = rangeDays(request.text("dateRange"));
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal max = BigDecimal.ZERO;
        for (String day : days) {
            Period period = figures(shopId, day);
            total = total.add(period.paidAmount);
            max = max.max(period.paidAmount);
            list.add(Data.object("date", day, "payment", Data.amount(period.paidAmount)));
        }
        return Data.object("totalPayment", Data.amount(total), "maxPayment", Data.amount(max),
                "averagePayment", Data.amount(total.divide(new BigDecimal(days.size()), 2, RoundingMode.HALF_UP)),
                "dayAnalysisList", list);
    }

    /** Orders created, their amount, views, visitors, conversion and amount per paying buyer; per day. */
    private Object orderAccountData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        List<String> days = rangeDays(request.text("dateRange"));
        Period range = new Period();
        JsonArray list = new JsonArray();
        for (String day : days) {
            Period period = figures(shopId, day);
            range.add(period);
            list.add(Data.object("date", day, "data", Data.object(
                    "createOrderAccount", period.createdOrders,
                    "createSaleAccount", Data.amount(period.createdAmount),
                    "shopVisitAccount", period.views)));
        }
        return Data.object(
                "createOrderAccount", range.createdOrders,
                "createSaleAmount", Data.amount(range.createdAmount),
                "shopVisitTotalAccount", range.views,
                "userAccount", range.visitors,
                "allShopTransRate", percent(range.payingBuyers.size(), range.visitors),
                "perCustomerTransaction", Data.amount(range.payingBuyers.isEmpty() ? BigDecimal.ZERO
                        : range.paidAmount.divide(new BigDecimal(range.payingBuyers.size()), 2, RoundingMode.HALF_UP)),
                "dataListWithDate", list);
    }

    /** Visitors and views of the range, and per day. */
    private Object viewStatisticsData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray visitors = new JsonArray();
        JsonArray views = new JsonArray();
        int visitorSum = 0;
        int viewSum = 0;
        for (String day : rangeDays(request.text("dateRange"))) {
            Period period = figures(shopId, day);
            visitorSum += period.visitors;
            viewSum += period.views;
            visitors.add(Data.object("date", day, "data", period.visitors));
            views.add(Data.object("date", day, "data", period.views));
        }
        return Data.object("shopVisitAccount", visitorSum, "shopVisitTotalAccount", viewSum,
                "dayVisitAccount", visitors, "dayVisitTotalAccount", views);
    }

    /** Per day of this month (flag MONTH) or per month of this year (YEAR): visitors, views, views per visitor. */
    private Object monthViewStatisticsData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray list = new JsonArray();
        int previous = 0;
        for (String period : flagPeriods(request.text("flag"))) {
            Period figures = figures(shopId, period);
            list.add(Data.object("date", period, "data", Data.object(
                    "visitAccount", figures.visitors,
                    "visitTotalAccount", figures.views,
                    "avgVisitAccount", figures.visitors == 0 ? 0 : ratio(figures.views, figures.visitors),
                    "prec", change(figures.visitors, previous))));
            previous = figures.visitors;
        }
        return Data.object("visitData", list);
    }

    /** Per day of this month (flag MONTH) or per month of this year (YEAR): orders, amounts, conversion. */
    private Object detailOrderAccountData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray list = new JsonArray();
        BigDecimal previous = BigDecimal.ZERO;
        for (String period : flagPeriods(request.text("flag"))) {
            Period figures = figures(shopId, period);
            list.add(Data.object("date", period, "data", Data.object(
                    "createOrderAccount", figures.createdOrders,
                    "payOrderAccount", figures.paidOrders,
                    "createSaleAmount", Data.amount(figures.createdAmount),
                    "saleAmount", Data.amount(figures.paidAmount),
                    "shopTrans", percent(figures.payingBuyers.size(), figures.visitors),
                    "createOrderTrans", percent(figures.orderingBuyers.size(), figures.visitors),
                    "payAmountTrans", percent(figures.createdAndPaid, figures.createdOrders),
                    "prec", previous.signum() == 0 ? 0 : figures.paidAmount.subtract(previous)
                            .multiply(new BigDecimal(100)).divide(previous, 2, RoundingMode.HALF_UP).floatValue())));
            previous = figures.paidAmount;
        }
        return Data.object("orderDataList", list);
    }

    /** The shop's ten products with the most visitors on a day (DAY, yyyy-MM-dd) or in a month (MONTH, yyyy-MM). */
    private Object topTenProducts(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String range = request.text("dateRange");
        String date = request.text("date");
        try {
            if ("DAY".equals(range)) {
                LocalDate.parse(date);
            } else if ("MONTH".equals(range)) {
                YearMonth.parse(date);
            } else {
                throw new Failure("统计范围有误");
            }
        } catch (DateTimeParseException e) {
            throw new Failure("日期格式有误");
        }
        final Map<Integer, int[]> byProduct = new LinkedHashMap<>();
        for (JsonElement element : Data.list(server.section("visits"), "days")) {
            JsonObject visit = element.getAsJsonObject();
            if (Data.integer(visit, "shopId") == shopId && Data.text(visit, "date").startsWith(date)) {
                int[] sums = byProduct.computeIfAbsent(Data.integer(visit, "productId"), k -> new int[2]);
                sums[0] += Data.integer(visit, "visitors");
                sums[1] += Data.integer(visit, "views");
            }
        }
        List<Integer> ids = new ArrayList<>(byProduct.keySet());
        Collections.sort(ids, (a, b) -> byProduct.get(a)[0] != byProduct.get(b)[0]
                ? Integer.compare(byProduct.get(b)[0], byProduct.get(a)[0])
                : byProduct.get(a)[1] != byProduct.get(b)[1] ? Integer.compare(byProduct.get(b)[1], byProduct.get(a)[1])
                : Integer.compare(a, b));
        JsonArray rows = new JsonArray();
        for (int productId : ids.subList(0, Math.min(10, ids.size()))) {
            if (byProduct.get(productId)[0] <= 0) {
                continue;
            }
            JsonObject product = Data.byId(Market.products(server), productId);
            JsonArray pictures = Data.items(product, "carouselPictures");
            Set<String> buyers = new HashSet<>();
            String name = product == null ? null : Data.str(product, "name");
            for (JsonElement element : Figures.orders(server)) {
                JsonObject order = element.getAsJsonObject();
                for (JsonElement line : Data.items(order, "details")) {
                    JsonObject detail = line.getAsJsonObject();
                    if (Data.integer(detail, "productId") != productId && Data.integer(detail, "dProductId") != productId) {
                        continue;
                    }
                    if (name == null) {
                        name = Data.str(detail, "productName");
                    }
                    if (Data.integer(order, "shopId") == shopId && Figures.isPaid(order) && Data.text(order, "payTime").startsWith(date)) {
                        buyers.add(Data.text(order, "buyerName"));
                    }
                }
            }
            rows.add(Data.object("productId", productId, "productName", name == null ? "商品" + productId : name,
                    "picUrl", pictures.size() > 0 ? pictures.get(0).getAsString() : "",
                    "selfVisitAccount", byProduct.get(productId)[0], "selfUserAccount", buyers.size()));
        }
        return rows;
    }

    /** Sums of one period: a day "yyyy-MM-dd" or a month "yyyy-MM" (matched as a prefix of the times). */
    private Period figures(int shopId, String period) {
        Period figures = new Period();
        for (JsonElement element : Figures.orders(server)) {
            JsonObject order = element.getAsJsonObject();
            if (Data.integer(order, "shopId") != shopId) {
                continue;
            }
            String buyer = Data.text(order, "buyerName");
            BigDecimal amount = Data.money(order, "totalPayment");
            boolean paid = Figures.isPaid(order);
            if (Data.text(order, "createTime").startsWith(period)) {
                figures.createdOrders++;
                figures.createdAmount = figures.createdAmount.add(amount);
                figures.orderingBuyers.add(buyer);
                if (paid) {
                    figures.createdAndPaid++;
                }
            }
            if (paid && Data.text(order, "payTime").startsWith(period)) {
                figures.paidOrders++;
                figures.paidAmount = figures.paidAmount.add(amount);
                figures.payingBuyers.add(buyer);
            }
        }
        for (JsonElement element : Data.list(server.section("visits"), "days")) {
            JsonObject visit = element.getAsJsonObject();
            if (Data.integer(visit, "shopId") == shopId && Data.text(visit, "date").startsWith(period)) {
                figures.visitors += Data.integer(visit, "visitors");
                figures.views += Data.integer(visit, "views");
            }
        }
        return figures;
    }

    /** What one period adds up to. */
    private static final class Period {
        int createdOrders;
        int createdAndPaid;
        int paidOrders;
        BigDecimal createdAmount = BigDecimal.ZERO;
        BigDecimal paidAmount = BigDecimal.ZERO;
        Set<String> orderingBuyers = new HashSet<>();
        Set<String> payingBuyers = new HashSet<>();
        int visitors;
        int views;

        void add(Period other) {
            createdOrders += other.createdOrders;
            createdAndPaid += other.createdAndPaid;
            paidOrders += other.paidOrders;
            createdAmount = createdAmount.add(other.createdAmount);
            paidAmount = paidAmount.add(other.paidAmount);
            orderingBuyers.addAll(other.orderingBuyers);
            payingBuyers.addAll(other.payingBuyers);
            visitors += other.visitors;
            views += other.views;
        }
    }

    /** The days "yyyy-MM-dd" of WEEK (7), MONTH (30) or THREEMONTH (90), ending today, oldest first. */
    private static List<String> rangeDays(String dateRange) {
        int count = 0;
        for (int i = 0; i < RANGES.length; i++) {
            if (RANGES[i].equals(dateRange)) {
                count = RANGE_DAYS[i];
            }
        }
        if (count == 0) {
            throw new Failure("统计时间范围有误");
        }
        List<String> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = count - 1; i >= 0; i--) {
            days.add(today.minusDays(i).toString());
        }
        return days;
    }

    /** MONTH: the days of this month up to today; YEAR: the months "yyyy-MM" of this year up to this one. */
    private static List<String> flagPeriods(String flag) {
        List<String> periods = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if ("MONTH".equals(flag)) {
            for (int day = 1; day <= today.getDayOfMonth(); day++) {
                periods.add(today.withDayOfMonth(day).toString());
            }
        } else if ("YEAR".equals(flag)) {
            for (int month = 1; month <= today.getMonthValue(); month++) {
                periods.add(YearMonth.of(today.getYear(), month).toString());
            }
        } else {
            throw new Failure("统计时间范围有误");
        }
        return periods;
    }

    /** part / whole x 100 with two decimals (0 when whole is 0), as the plain number the app adds "%" to. */
    private static double percent(int part, int whole) {
        return whole == 0 ? 0 : ratio(part * 100, whole);
    }

    /** part / whole with two decimals. */
    private static double ratio(int part, int whole) {
        return new BigDecimal(part).divide(new BigDecimal(whole), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The change from previous to current in percent (0 when there is no previous). */
    private static float change(int current, int previous) {
        return previous == 0 ? 0 : (float) percent(current - previous, previous);
    }

    // ------------------------------------------------------------------ state

    private JsonObject finance() {
        return server.section("finance");
    }

    private JsonArray withdrawals() {
        return Data.list(finance(), "withdrawals");
    }

    private List<JsonObject> shopWithdrawals(int shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : withdrawals()) {
            if (Data.integer(element.getAsJsonObject(), "shopId") == shopId) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private List<JsonObject> cards(int shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : Data.list(finance(), "cards")) {
            if (Data.integer(element.getAsJsonObject(), "shopId") == shopId) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static String firstTime(JsonObject record, String... keys) {
        for (String key : keys) {
            String value = Data.text(record, key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static String cents(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

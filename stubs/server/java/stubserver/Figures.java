// Stand-in for the app's server (which can't be had): figures summed from the orders in the state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Counts and sums over the "orders" section. Records (plain JSON):
 * <ul>
 * <li>orders.orders: {id, orderNo, shopId, orderType, status (WAIT_BUYER_PAY, WAIT_GROUP_PURCHASE,
 * WAIT_SELLER_SEND_GOODS, WAIT_BUYER_CONFIRM_GOODS, TRADE_FINISHED, TRADE_CLOSED), createTime,
 * payTime (null until paid), totalPayment, totalFreight, ..., details[{id, productId,
 * dProductId, productName, productSkuInfo, productPrice, productQuantity, productPicPath,
 * refundStatus}]}</li>
 * <li>orders.refunds: {id, refundNo, orderNo, orderDetailId, shopId, status (REFUNDING,
 * REFUND_SUCCESS, REFUND_CLOSED: the list's filter), refundStatus (the step:
 * WAIT_SELLER_CONFIRM, WRITE_LOGISTICS, SELLER_REFUSED, ...), refundFee, ...}</li>
 * <li>orders.rights: {id, rightsNo, orderNo, orderDetailId, refundNo, shopId, status (RIGHTSING,
 * RIGHTS_END), ...}</li>
 * </ul>
 * The shop home's counters open the order lists 待发货, 退款中, 维权进行中: these counts use the
 * same statuses.
 */
public final class Figures {

    private Figures() {
    }

    public static JsonArray orders(StubServer server) {
        return Data.list(server.section("orders"), "orders");
    }

    public static JsonArray refunds(StubServer server) {
        return Data.list(server.section("orders"), "refunds");
    }

    public static JsonArray rights(StubServer server) {
        return Data.list(server.section("orders"), "rights");
    }

    /** Paid: has a pay time and was not closed. */
    public static boolean isPaid(JsonObject order) {
        return !Data.text(order, "payTime").isEmpty() && !"TRADE_CLOSED".equals(Data.str(order, "status"));
    }

    /** Orders of the shop waiting to be sent (status WAIT_SELLER_SEND_GOODS). */
    public static int waitSendCount(StubServer server, int shopId) {
        return count(orders(server), shopId, "status", ShopModule.WAIT_SEND);
    }

    /** Refunds of the shop in progress (status REFUNDING). */
    public static int refundCount(StubServer server, int shopId) {
        return count(refunds(server), shopId, "status", "REFUNDING");
    }

    /** Rights cases of the shop in progress (status RIGHTSING). */
    public static int rightsCount(StubServer server, int shopId) {
        return count(rights(server), shopId, "status", "RIGHTSING");
    }

    /** Sum of totalPayment of the shop's orders paid on this day ("yyyy-MM-dd"). */
    public static BigDecimal turnover(StubServer server, int shopId, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : orders(server)) {
            JsonObject order = element.getAsJsonObject();
            if (Data.integer(order, "shopId") == shopId && Data.text(order, "payTime").startsWith(day)) {
                sum = sum.add(Data.money(order, "totalPayment"));
            }
        }
        return sum;
    }

    /** Pieces of a product sold: quantities of paid order lines whose productId is this product. */
    public static int saleCount(StubServer server, int productId) {
        int sum = 0;
        for (JsonElement element : orders(server)) {
            JsonObject order = element.getAsJsonObject();
            if (!isPaid(order)) {
                continue;
            }
            for (JsonElement detail : Data.items(order, "details")) {
                if (Data.integer(detail.getAsJsonObject(), "productId") == productId) {
                    sum += Data.integer(detail.getAsJsonObject(), "productQuantity");
                }
            }
        }
        return sum;
    }

    private static int count(JsonArray records, int shopId, String key, String value) {
        int count = 0;
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (Data.integer(record, "shopId") == shopId && value.equals(Data.str(record, key))) {
                count++;
            }
        }
        return count;
    }
}

// Stand-in for the app's server (which can't be had): the orders area (orders, shipping, refunds, rights cases, comments).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's order endpoints, with the parameter names of retrofit/HttpApi and the field names of
 * the been/ classes. State, section "orders" (plain JSON; Figures counts over it):
 * <ul>
 * <li>orders: {id, orderNo, virtualOrderNo (PROXY), shopId, supplierShopId (PROXY: the shop that
 * ships), orderType (COMMON, PROXY, GROUP_DISTRIBUTION), status (WAIT_BUYER_PAY,
 * WAIT_GROUP_PURCHASE, WAIT_SELLER_SEND_GOODS, WAIT_BUYER_CONFIRM_GOODS, TRADE_FINISHED,
 * TRADE_CLOSED), sendType ("" or INVOICE: a shipping note was made), createTime, payTime,
 * deliveryTime, finishTime, closeTime, totalPayment, totalFreight, buyerName, recipientName,
 * recipientPhone, recipientAddress, buyerMessage, saleRemark, remindCount, lastRemindTime,
 * details [{id, productId, dProductId (PROXY: the shop's own copy), productName, productSkuInfo,
 * productPrice, productQuantity, productPicPath, refundStatus ("", REFUNDING, REFUND_SUCCESS,
 * REFUND_CLOSED: the line's latest refund)}]}</li>
 * <li>shipments: {id, orderId, orderNo, shopId, logisticsId, logisticsName, logisticsNo,
 * deliveryTime, voided, details [{orderDetailId, productName, productSkuInfo, sendNum}], tracks
 * [{areaCode, areaName, logisticsContext, logisticsStatus, logisticsTime}] (oldest first)}; a
 * line's sent count is the sum over the order's shipments that are not voided.</li>
 * <li>logisticsCompanies: {id, name, logisticsCompanyCode}</li>
 * <li>refunds: {id (= refundApplyId), refundNo, orderNo, orderDetailId, shopId, status (REFUNDING,
 * REFUND_SUCCESS, REFUND_CLOSED: the lists' filter), refundStatus (the step: WAIT_SELLER_CONFIRM,
 * WRITE_LOGISTICS, SELLER_REFUSED, REFUND_SUCCESS, REFUND_CLOSED), returnGoodsFlag, refundFee,
 * refundReason, refundExpect, refundDescription, contactPhone, proofs [paths], applyTime,
 * refundTime (when it succeeded), refundRejectReason, returnAddress, apportionment [..], version, process
 * [{createTime, operateObject (BUYER, SELLER, PLATFORM, COUNTDOWN), operateType,
 * refundRejectReason, logisticsName, logisticsNo, proofs}] (oldest first)}</li>
 * <li>rights: {id, rightsNo, orderNo, orderDetailId, refundNo, shopId, status (RIGHTSING,
 * RIGHTS_END), endReason (SELLER_AGREE, BUYER_REVOKE, PLATFORM), buyerDescription,
 * buyerProofPics [paths], applyTime, endTime, sellerDescription, sellerProofs [paths],
 * sellerTime, handleResult, handleResultDesc, handleDescription}</li>
 * <li>comments: {id, shopId, orderNo, productId, productName, buyerName, evaluate (GOOD, NORMAL,
 * BAD), evaluateScore, content, createTime, pictures [paths], additionalContent,
 * additionalTime, additionalPictures [paths], answers [{answerContent, pictures, createTime}]}</li>
 * </ul>
 * Amounts, pay/finish times and product ids stay on each order for the finance area.
 */
public class OrderModule implements Module {

    private static final int DEADLINE_DAYS = 7;
    private static final BigDecimal CENT = new BigDecimal("0.005");

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("order/getOrderList.json", this::getOrderList);
        server.get("order/queryAllProxyOrder.json", this::queryAllProxyOrder);
        server.get("order/getRefundOrderList.json", this::getRefundOrderList);
        server.get("order/queryRightsOrderList.json", this::queryRightsOrderList);
        server.post("order/saveOrderSaleRemark.json", this::saveOrderSaleRemark);
        server.get("order/remindSendGoods.json", this::remindSendGoods);
        server.get("order/orderDetailJson.json", this::orderDetail);
        server.get("order/querySendOrderInfo.json", this::querySendOrderInfo);
        server.post("order/sendGoods.json", this::sendGoods);
        server.get("order/querySendGoodsRecord.json", this::querySendGoodsRecord);
        server.get("order/cancalLogisticsInfo.json", this::cancelLogisticsInfo);
        server.get("order/getLogisticsJson.json", this::getLogisticsJson);
        server.get("order/refundOrderDetailJson.json", this::refundOrderDetail);
        server.get("order/getRefundApportionmentData.json", this::refundApportionment);
        server.get("order/handleRefund.json", this::handleRefund);
        server.get("order/queryRightsInfo.json", this::queryRightsInfo);
        server.post("order/editRightsInfo.json", this::editRightsInfo);
        server.get("comment/queryOrderCommentList.json", this::queryOrderCommentList);
        server.post("comment/saveCommentReply.json", this::saveCommentReply);
    }

    // ------------------------------------------------------------------ state

    private JsonObject section() {
        return server.section("orders");
    }

    private JsonArray orders() {
        return Data.list(section(), "orders");
    }

    private JsonArray shipments() {
        return Data.list(section(), "shipments");
    }

    private JsonArray refunds() {
        return Data.list(section(), "refunds");
    }

    private JsonArray rights() {
        return Data.list(section(), "rights");
    }

    private JsonArray comments() {
        return Data.list(section(), "comments");
    }

    /** The status text the app shows (and matches: "已完成" hides voiding a shipment). */
    public static String statusDesc(String status) {
        switch (status == null ? "" : status) {
            case "WAIT_BUYER_PAY":
                return "待付款";
            case "WAIT_GROUP_PURCHASE":
                return "待成团";
            case "WAIT_SELLER_SEND_GOODS":
                return "待发货";
            case "WAIT_BUYER_CONFIRM_GOODS":
                return "已发货";
            case "TRADE_FINISHED":
                return "已完成";
            case "TRADE_CLOSED":
                return "已关闭";
            default:
                return "";
        }
    }

    private static String refundLabel(String status) {
        switch (status == null ? "" : status) {
            case "REFUNDING":
                return "退款中";
            case "REFUND_SUCCESS":
                return "退款成功";
            case "REFUND_CLOSED":
                return "退款关闭";
            default:
                return "";
        }
    }

    private static String refundStatusDesc(JsonObject refund) {
        switch (Data.text(refund, "refundStatus")) {
            case "WAIT_SELLER_CONFIRM":
                return "等待卖家处理";
            case "WRITE_LOGISTICS":
                return lastProcess(refund, "BUYER", "WRITE_LOGISTICS") != null ? "买家已退货，等待卖家确认" : "等待买家退货";
            case "SELLER_REFUSED":
                return "REFUND_CLOSED".equals(Data.str(refund, "status")) ? "退款关闭" : "卖家拒绝退款";
            case "REFUND_SUCCESS":
                return "退款成功";
            default:
                return "退款关闭";
        }
    }

    private static String rightsStatusDesc(JsonObject rights) {
        if ("RIGHTSING".equals(Data.str(rights, "status"))) {
            return "维权中";
        }
        switch (Data.text(rights, "endReason")) {
            case "SELLER_AGREE":
                return "卖家同意退款";
            case "BUYER_REVOKE":
                return "买家撤销维权";
            default:
                return "维权结束";
        }
    }

    private JsonObject ownOrder(Request request, String key, Object value) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject order = Data.find(orders(), key, value);
        if (order == null || Data.integer(order, "shopId") != shopId) {
            throw new Failure("订单不存在");
        }
        return order;
    }

    private JsonObject detailOf(JsonObject order, int detailId) {
        return Data.byId(Data.items(order, "details"), detailId);
    }

    private JsonObject orderOf(JsonObject record) {
        return Data.find(orders(), "orderNo", Data.str(record, "orderNo"));
    }

    private JsonObject shopById(int shopId) {
        return Data.byId(Data.list(server.section("shop"), "shops"), shopId);
    }

    private String shopName(int shopId) {
        return Data.text(shopById(shopId), "shopName");
    }

    private static BigDecimal lineFee(JsonObject detail) {
        return Data.money(detail, "productPrice").multiply(new BigDecimal(Data.integer(detail, "productQuantity")));
    }

    /** Pieces of the line sent by shipments that are not voided. */
    private int sentCount(JsonObject order, int detailId) {
        int sent = 0;
        for (JsonElement element : shipments()) {
            JsonObject shipment = element.getAsJsonObject();
            if (Data.integer(shipment, "orderId") != Data.integer(order, "id") || Data.bool(shipment, "voided")) {
                continue;
            }
            for (JsonElement line : Data.items(shipment, "details")) {
                if (Data.integer(line.getAsJsonObject(), "orderDetailId") == detailId) {
                    sent += Data.integer(line.getAsJsonObject(), "sendNum");
                }
            }
        }
        return sent;
    }

    /** The latest refund of an order line, or null. */
    private JsonObject refundOfLine(int detailId) {
        JsonObject latest = null;
        for (JsonElement element : refunds()) {
            JsonObject refund = element.getAsJsonObject();
            if (Data.integer(refund, "orderDetailId") == detailId
                    && (latest == null || Data.text(refund, "applyTime").compareTo(Data.text(latest, "applyTime")) >= 0)) {
                latest = refund;
            }
        }
        return latest;
    }

    /**
     * After shipping, voiding or a refund: an order waiting to be sent is sent once every line is
     * fully sent or refunded; a sent order with a line left unsent waits again; an order whose
     * every line was refunded before it was sent is closed.
     */
    private void settleStatus(JsonObject order) {
        String status = Data.text(order, "status");
        if (!ShopModule.WAIT_SEND.equals(status) && !"WAIT_BUYER_CONFIRM_GOODS".equals(status)) {
            return;
        }
        boolean allRefunded = true;
        boolean allDone = true;
        boolean anySent = false;
        for (JsonElement element : Data.items(order, "details")) {
            JsonObject detail = element.getAsJsonObject();
            int sent = sentCount(order, Data.integer(detail, "id"));
            boolean refunded = "REFUND_SUCCESS".equals(Data.str(detail, "refundStatus"));
            anySent |= sent > 0;
            allRefunded &= refunded;
            allDone &= refunded || sent >= Data.integer(detail, "productQuantity");
        }
        if (allRefunded && !anySent) {
            order.addProperty("status", "TRADE_CLOSED");
            order.addProperty("closeTime", Data.now());
            order.addProperty("orderCloseType", "REFUND");
        } else if (allDone) {
            order.addProperty("status", "WAIT_BUYER_CONFIRM_GOODS");
        } else {
            order.addProperty("status", ShopModule.WAIT_SEND);
        }
    }

    private static boolean matches(String query, String... values) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        for (String value : values) {
            if (value != null && value.contains(query.trim())) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, final String timeKey) {
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = Data.text(b, timeKey).compareTo(Data.text(a, timeKey));
                return byTime != 0 ? byTime : Integer.compare(Data.integer(b, "id"), Data.integer(a, "id"));
            }
        });
        return records;
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    private static int pageSize(Request request) {
        return request.intParam("pageSize", 20);
    }

    private static int currentPage(Request request) {
        return request.intParam("currentPage", 1);
    }

    private static JsonArray paths(String joined) {
        JsonArray paths = new JsonArray();
        if (joined != null) {
            for (String path : joined.split(",")) {
                if (!path.trim().isEmpty()) {
                    paths.add(path.trim());
                }
            }
        }
        return paths;
    }

    private void checkFiles(JsonArray paths) {
        for (JsonElement path : paths) {
            if (!server.hasFile(path.getAsString())) {
                throw new Failure("图片不存在，请重新上传");
            }
        }
    }

    // ------------------------------------------------------------------ order rows (also for other areas)

    /** One order as OrderWholeBean (rows of the order lists, the search and the invoice lists). */
    public JsonObject orderRow(JsonObject order) {
        JsonArray details = new JsonArray();
        for (JsonElement element : Data.items(order, "details")) {
            details.add(detailRow(element.getAsJsonObject()));
        }
        int id = Data.integer(order, "id");
        return Data.object(
                "orderId", id,
                "id", id,
                "orderNo", Data.text(order, "orderNo"),
                "virtualOrderNo", Data.text(order, "virtualOrderNo"),
                "orderType", Data.text(order, "orderType"),
                "status", Data.text(order, "status"),
                "statusDesc", statusDesc(Data.str(order, "status")),
                "sendType", Data.text(order, "sendType"),
                "createTime", Data.text(order, "createTime"),
                "saleRemark", Data.text(order, "saleRemark"),
                "shopName", shopName(supplierOrShop(order)),
                "totalPayment", Data.amount(Data.money(order, "totalPayment")).getAsString(),
                "totalFreight", Data.amount(Data.money(order, "totalFreight")).getAsString(),
                "detailList", details);
    }

    private static int supplierOrShop(JsonObject order) {
        int supplier = Data.integer(order, "supplierShopId");
        return supplier != 0 ? supplier : Data.integer(order, "shopId");
    }

    private JsonObject detailRow(JsonObject detail) {
        JsonObject refund = refundOfLine(Data.integer(detail, "id"));
        return Data.object(
                "productId", Data.text(detail, "productId"),
                "dProductId", Data.text(detail, "dProductId"),
                "productName", Data.text(detail, "productName"),
                "productPicPath", Data.text(detail, "productPicPath"),
                "productPrice", Data.amount(Data.money(detail, "productPrice")).getAsString(),
                "productQuantity", Data.integer(detail, "productQuantity"),
                "productSkuInfo", Data.text(detail, "productSkuInfo"),
                "refundStatus", Data.text(detail, "refundStatus"),
                "refundNo", refund == null ? "" : Data.text(refund, "refundNo"));
    }

    private Object orderList(Request request, boolean proxyOnly) {
        int shopId = Data.integer(request.requireShop(), "id");
        String status = request.text("status");
        String query = request.param("unifyQueryParameter");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (Data.integer(order, "shopId") != shopId
                    || (proxyOnly && !"PROXY".equals(Data.str(order, "orderType")))
                    || (!status.isEmpty() && !status.equals(Data.str(order, "status")))
                    || !matches(query, Data.str(order, "orderNo"), Data.str(order, "recipientName"), Data.str(order, "recipientPhone"))) {
                continue;
            }
            found.add(order);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement order : Data.page(toArray(newestFirst(found, "createTime")), pageSize(request), currentPage(request))) {
            rows.add(orderRow(order.getAsJsonObject()));
        }
        return rows;
    }

    private Object getOrderList(Request request) {
        return orderList(request, false);
    }

    private Object queryAllProxyOrder(Request request) {
        return orderList(request, true);
    }

    /** Fields of a refund or rights row: the order's amounts and the refunded line. */
    private JsonObject afterSaleRow(JsonObject refund) {
        JsonObject order = orderOf(refund);
        JsonObject detail = order == null ? null : detailOf(order, Data.integer(refund, "orderDetailId"));
        return Data.object(
                "orderId", Data.integer(order, "id"),
                "orderNo", Data.text(refund, "orderNo"),
                "refundNo", Data.text(refund, "refundNo"),
                "saleRemark", Data.text(order, "saleRemark"),
                "orderFee", Data.amount(Data.money(order, "totalPayment")).getAsString(),
                "refundFee", Data.amount(Data.money(refund, "refundFee")).getAsString(),
                "productName", Data.text(detail, "productName"),
                "productSkuInfo", Data.text(detail, "productSkuInfo"),
                "productQuantity", String.valueOf(Data.integer(detail, "productQuantity")),
                "productPrice", Data.amount(Data.money(detail, "productPrice")).getAsString(),
                "productPicPath", Data.text(detail, "productPicPath"));
    }

    private Object getRefundOrderList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        // REFUNDING: in progress; REFUND_SUCCESS (the tab 退款结束): every ended refund.
        String filter = request.text("refundStatus");
        String query = request.param("unifyQueryParameter");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : refunds()) {
            JsonObject refund = element.getAsJsonObject();
            boolean refunding = "REFUNDING".equals(Data.str(refund, "status"));
            if (Data.integer(refund, "shopId") != shopId
                    || ("REFUNDING".equals(filter) && !refunding)
                    || ("REFUND_SUCCESS".equals(filter) && refunding)
                    || !matches(query, Data.str(refund, "refundNo"), Data.str(refund, "contactPhone"))) {
                continue;
            }
            found.add(refund);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : Data.page(toArray(newestFirst(found, "applyTime")), pageSize(request), currentPage(request))) {
            JsonObject refund = element.getAsJsonObject();
            JsonObject row = afterSaleRow(refund);
            row.addProperty("applyTime", Data.text(refund, "applyTime"));
            row.addProperty("status", Data.text(refund, "status"));
            row.addProperty("statusDesc", refundStatusDesc(refund));
            rows.add(row);
        }
        return rows;
    }

    private Object queryRightsOrderList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String status = request.text("status");
        String query = request.param("unifyQueryParameter");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rights()) {
            JsonObject rights = element.getAsJsonObject();
            JsonObject refund = Data.find(refunds(), "refundNo", Data.str(rights, "refundNo"));
            if (Data.integer(rights, "shopId") != shopId
                    || (!status.isEmpty() && !status.equals(Data.str(rights, "status")))
                    || !matches(query, Data.str(rights, "rightsNo"), Data.str(refund, "contactPhone"))) {
                continue;
            }
            found.add(rights);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : Data.page(toArray(newestFirst(found, "applyTime")), pageSize(request), currentPage(request))) {
            JsonObject rights = element.getAsJsonObject();
            JsonObject refund = Data.find(refunds(), "refundNo", Data.str(rights, "refundNo"));
            JsonObject row = afterSaleRow(refund != null ? refund : rights);
            row.addProperty("rightsId", Data.integer(rights, "id"));
            row.addProperty("rightsNo", Data.text(rights, "rightsNo"));
            row.addProperty("applyTime", Data.text(rights, "applyTime"));
            // The row's label is the refund's state; the case's own state is the status text.
            row.addProperty("status", Data.text(refund, "status"));
            row.addProperty("statusDesc", rightsStatusDesc(rights));
            rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ one order

    private Object saveOrderSaleRemark(Request request) {
        JsonObject order = ownOrder(request, "id", request.intParam("id", 0));
        String remark = request.text("saleRemark");
        if (remark.length() > 200) {
            throw new Failure("备注不能超过200字");
        }
        order.addProperty("saleRemark", remark);
        return StubServer.answer(remark.isEmpty() ? "备注已删除" : "备注保存成功", null);
    }

    private Object remindSendGoods(Request request) {
        String virtualOrderNo = request.required("virtualOrderNo", "订单号不能为空");
        JsonObject order = ownOrder(request, "virtualOrderNo", virtualOrderNo);
        if (!"PROXY".equals(Data.str(order, "orderType")) || !ShopModule.WAIT_SEND.equals(Data.str(order, "status"))) {
            throw new Failure("该订单无需提醒发货");
        }
        order.addProperty("remindCount", Data.integer(order, "remindCount") + 1);
        order.addProperty("lastRemindTime", Data.now());
        return "已提醒" + shopName(Data.integer(order, "supplierShopId")) + "尽快发货";
    }

    private Object orderDetail(Request request) {
        JsonObject order = ownOrder(request, "orderNo", request.required("orderNo", "订单号不能为空"));
        JsonObject info = orderRow(order);
        info.remove("id");
        int shopId = Data.integer(order, "shopId");
        info.addProperty("shopName", shopName(supplierOrShop(order)));
        info.addProperty("dShopName", shopName(shopId));
        info.addProperty("shopLogo", Data.text(shopById(shopId), "logoPath"));
        for (String key : new String[]{"buyerMessage", "payTime", "deliveryTime", "finishTime", "closeTime",
                "recipientName", "recipientAddress", "recipientPhone", "orderCloseType"}) {
            info.addProperty(key, Data.text(order, key));
        }
        JsonArray details = Data.items(order, "details");
        JsonArray rows = info.getAsJsonArray("detailList");
        for (int i = 0; i < rows.size() && i < details.size(); i++) {
            JsonObject detail = details.get(i).getAsJsonObject();
            int sent = sentCount(order, Data.integer(detail, "id"));
            rows.get(i).getAsJsonObject().addProperty("sendStatus",
                    sent == 0 ? "WAIT_SEND" : sent < Data.integer(detail, "productQuantity") ? "PART_SEND" : "SEND");
        }
        return Data.object("orderInfo", info, "logisticsComList", Data.object("ems", "EMS", "youzhengguonei", "邮政国内小包"));
    }

    // ------------------------------------------------------------------ shipping

    private Object querySendOrderInfo(Request request) {
        JsonObject order = ownOrder(request, "orderNo", request.required("orderNo", "订单号不能为空"));
        JsonArray ways = new JsonArray();
        for (JsonElement element : Data.list(section(), "logisticsCompanies")) {
            JsonObject company = element.getAsJsonObject();
            ways.add(Data.object("id", Data.text(company, "id"), "name", Data.text(company, "name")));
        }
        JsonArray waiting = new JsonArray();
        if (ShopModule.WAIT_SEND.equals(Data.str(order, "status")) && !"PROXY".equals(Data.str(order, "orderType"))) {
            for (JsonElement element : Data.items(order, "details")) {
                JsonObject detail = element.getAsJsonObject();
                int id = Data.integer(detail, "id");
                int sent = sentCount(order, id);
                String refundStatus = Data.text(detail, "refundStatus");
                if (sent >= Data.integer(detail, "productQuantity") || "REFUND_SUCCESS".equals(refundStatus)) {
                    continue;
                }
                waiting.add(Data.object(
                        "orderDetailId", id,
                        "productId", Data.integer(detail, "productId"),
                        "productName", Data.text(detail, "productName"),
                        "productPicPath", Data.text(detail, "productPicPath"),
                        "productSkuInfo", Data.text(detail, "productSkuInfo"),
                        "productQuantity", Data.integer(detail, "productQuantity"),
                        "alreadySendCount", sent,
                        "refundStatus", refundStatus,
                        "refundStatusDesc", refundLabel(refundStatus)));
            }
        }
        return Data.object("logisticsWayList", ways, "waitSendOrderList", waiting);
    }

    private Object sendGoods(Request request) {
        JsonObject order = ownOrder(request, "id", request.intParam("orderId", 0));
        if ("PROXY".equals(Data.str(order, "orderType"))) {
            throw new Failure("代理订单由供应商发货");
        }
        if (!ShopModule.WAIT_SEND.equals(Data.str(order, "status"))) {
            throw new Failure("订单当前状态不能发货");
        }
        JsonObject company = Data.find(Data.list(section(), "logisticsCompanies"), "id", request.text("logisticsId"));
        if (company == null) {
            throw new Failure("请选择物流方式");
        }
        String logisticsNo = request.required("logisticsNo", "请输入或扫描快递单号");
        if (!logisticsNo.matches("[0-9A-Za-z]{6,30}")) {
            throw new Failure("快递单号格式不正确");
        }
        JsonArray lines;
        try {
            lines = JsonParser.parseString(request.text("detailList")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Failure("发货商品信息有误");
        }
        JsonArray sent = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject detail = detailOf(order, Data.integer(line, "orderDetailId"));
            int sendNum = Data.integer(line, "sendNum");
            if (detail == null || sendNum <= 0) {
                throw new Failure("发货商品信息有误");
            }
            if ("REFUNDING".equals(Data.str(detail, "refundStatus")) || "REFUND_SUCCESS".equals(Data.str(detail, "refundStatus"))) {
                throw new Failure(Data.text(detail, "productName") + "正在退款，不能发货");
            }
            if (sendNum > Data.integer(detail, "productQuantity") - sentCount(order, Data.integer(detail, "id"))) {
                throw new Failure("发货数量不能大于未发货数量");
            }
            sent.add(Data.object("orderDetailId", Data.integer(detail, "id"),
                    "productName", Data.text(detail, "productName"),
                    "productSkuInfo", Data.text(detail, "productSkuInfo"),
                    "sendNum", sendNum));
        }
        if (sent.size() == 0) {
            throw new Failure("请输入发货数量");
        }
        String now = Data.now();
        JsonObject shop = shopById(Data.integer(order, "shopId"));
        JsonArray tracks = new JsonArray();
        tracks.add(Data.object("areaCode", Data.text(shop, "belongRegion"), "areaName", Data.text(shop, "city"),
                "logisticsContext", "卖家已发货，等待" + Data.text(company, "name") + "揽收",
                "logisticsNo", logisticsNo, "logisticsStatus", "已发货", "logisticsTime", now));
        JsonArray shipments = shipments();
        shipments.add(Data.object(
                "id", Data.nextId(shipments),
                "orderId", Data.integer(order, "id"),
                "orderNo", Data.text(order, "orderNo"),
                "shopId", Data.integer(order, "shopId"),
                "logisticsId", Data.text(company, "id"),
                "logisticsName", Data.text(company, "name"),
                "logisticsNo", logisticsNo,
                "deliveryTime", now,
                "voided", false,
                "details", sent,
                "tracks", tracks));
        order.addProperty("deliveryTime", now);
        settleStatus(order);
        return "发货成功";
    }

    private Object querySendGoodsRecord(Request request) {
        JsonObject order = ownOrder(request, "orderNo", request.required("orderNo", "订单号不能为空"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : shipments()) {
            JsonObject shipment = element.getAsJsonObject();
            if (Data.integer(shipment, "orderId") == Data.integer(order, "id") && !Data.bool(shipment, "voided")) {
                found.add(shipment);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : Data.page(toArray(newestFirst(found, "deliveryTime")), pageSize(request), currentPage(request))) {
            JsonObject shipment = element.getAsJsonObject();
            JsonArray details = new JsonArray();
            for (JsonElement line : Data.items(shipment, "details")) {
                JsonObject sent = line.getAsJsonObject();
                details.add(Data.object("productName", Data.text(sent, "productName"),
                        "productSkuInfo", Data.text(sent, "productSkuInfo"), "sendNum", Data.integer(sent, "sendNum")));
            }
            rows.add(Data.object(
                    "id", Data.integer(shipment, "id"),
                    "logisticsName", Data.text(shipment, "logisticsName"),
                    "logisticsNo", Data.text(shipment, "logisticsNo"),
                    "deliveryTime", Data.text(shipment, "deliveryTime"),
                    "orderType", Data.text(order, "orderType"),
                    "detailList", details));
        }
        return rows;
    }

    private JsonObject ownShipment(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject shipment = Data.byId(shipments(), request.intParam("id", 0));
        JsonObject order = shipment == null ? null : Data.byId(orders(), Data.integer(shipment, "orderId"));
        if (order == null || Data.integer(order, "shopId") != shopId || Data.bool(shipment, "voided")) {
            throw new Failure("发货记录不存在");
        }
        return shipment;
    }

    private Object cancelLogisticsInfo(Request request) {
        JsonObject shipment = ownShipment(request);
        JsonObject order = Data.byId(orders(), Data.integer(shipment, "orderId"));
        if ("PROXY".equals(Data.str(order, "orderType"))) {
            throw new Failure("代理订单的发货记录不能作废");
        }
        String status = Data.text(order, "status");
        if (!ShopModule.WAIT_SEND.equals(status) && !"WAIT_BUYER_CONFIRM_GOODS".equals(status)) {
            throw new Failure("订单" + statusDesc(status) + "，不能作废发货记录");
        }
        shipment.addProperty("voided", true);
        shipment.addProperty("voidTime", Data.now());
        String latest = null;
        for (JsonElement element : shipments()) {
            JsonObject other = element.getAsJsonObject();
            if (Data.integer(other, "orderId") == Data.integer(order, "id") && !Data.bool(other, "voided")
                    && (latest == null || Data.text(other, "deliveryTime").compareTo(latest) > 0)) {
                latest = Data.text(other, "deliveryTime");
            }
        }
        Data.put(order, "deliveryTime", latest);
        settleStatus(order);
        return "作废成功";
    }

    private Object getLogisticsJson(Request request) {
        JsonObject shipment = ownShipment(request);
        JsonObject order = Data.byId(orders(), Data.integer(shipment, "orderId"));
        JsonArray lines = Data.items(shipment, "details");
        JsonObject firstLine = lines.size() > 0
                ? detailOf(order, Data.integer(lines.get(0).getAsJsonObject(), "orderDetailId")) : null;
        JsonArray tracks = Data.items(shipment, "tracks");
        JsonArray newest = new JsonArray();
        for (int i = tracks.size() - 1; i >= 0; i--) {
            JsonObject track = tracks.get(i).getAsJsonObject().deepCopy();
            track.addProperty("logisticsNo", Data.text(shipment, "logisticsNo"));
            newest.add(track);
        }
        return Data.object(
                "logisticsName", Data.text(shipment, "logisticsName"),
                "logisticsNo", Data.text(shipment, "logisticsNo"),
                "productPicPath", Data.text(firstLine, "productPicPath"),
                "status", newest.size() > 0 ? Data.str(newest.get(0).getAsJsonObject(), "logisticsStatus") : null,
                "logisticeList", newest);
    }

    // ------------------------------------------------------------------ refunds

    private JsonObject ownRefund(Request request, String key, Object value) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject refund = Data.find(refunds(), key, value);
        if (refund == null || Data.integer(refund, "shopId") != shopId) {
            throw new Failure("退款申请不存在");
        }
        return refund;
    }

    private static JsonObject lastProcess(JsonObject refund, String object, String type) {
        JsonArray process = Data.items(refund, "process");
        for (int i = process.size() - 1; i >= 0; i--) {
            JsonObject entry = process.get(i).getAsJsonObject();
            if (object.equals(Data.str(entry, "operateObject")) && (type == null || type.equals(Data.str(entry, "operateType")))) {
                return entry;
            }
        }
        return null;
    }

    private static String operateTypeDesc(JsonObject entry) {
        switch (Data.text(entry, "operateObject") + " " + Data.text(entry, "operateType")) {
            case "BUYER WAIT_SELLER_CONFIRM":
                return "买家申请退款";
            case "BUYER WRITE_LOGISTICS":
                return "买家已退货";
            case "BUYER BUYER_REVOKE":
                return "买家撤销售后申请";
            case "BUYER RIGHTSING":
                return "买家申请维权";
            case "SELLER AGREE_REFUND":
                return "卖家同意退款";
            case "SELLER SEND_RETURN_ADDRESS":
                return "卖家发送退货地址";
            case "SELLER REFUSE_REFUND":
                return "卖家拒绝退款";
            case "PLATFORM RIGHTS_HANDLED":
                return "平台已处理维权";
            case "COUNTDOWN REFUND_CLOSED":
                return "买家超时未处理，退款关闭";
            case "COUNTDOWN REFUND_SUCCESS":
                return "卖家超时未处理，系统自动退款";
            default:
                return Data.text(entry, "operateType");
        }
    }

    private static String operateObjectDesc(String object) {
        switch (object == null ? "" : object) {
            case "BUYER":
                return "买家";
            case "SELLER":
                return "卖家";
            case "PLATFORM":
                return "平台";
            default:
                return "系统";
        }
    }

    private JsonArray processList(JsonObject refund) {
        JsonObject order = orderOf(refund);
        JsonObject detail = order == null ? null : detailOf(order, Data.integer(refund, "orderDetailId"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement element : Data.items(refund, "process")) {
            JsonObject entry = element.getAsJsonObject();
            String object = Data.str(entry, "operateObject");
            JsonArray proofs = new JsonArray();
            for (JsonElement proof : Data.items(entry, "proofs")) {
                proofs.add(proof.getAsString());
            }
            JsonObject row = Data.object(
                    "id", Data.integer(refund, "id") * 100 + (++index),
                    "createTime", Data.text(entry, "createTime"),
                    "operateObject", object,
                    "operateObjectDesc", operateObjectDesc(object),
                    "operateType", Data.text(entry, "operateType"),
                    "operateTypeDesc", operateTypeDesc(entry),
                    "refundApplyId", Data.integer(refund, "id"),
                    "orderDetailFee", Data.amount(lineFee(detail)),
                    "refundFee", Data.amount(Data.money(refund, "refundFee")),
                    "refundRejectReason", Data.text(entry, "refundRejectReason"),
                    "logisticsName", Data.text(entry, "logisticsName"),
                    "logisticsNo", Data.text(entry, "logisticsNo"),
                    "proofList", proofs);
            if ("BUYER".equals(object) && "WAIT_SELLER_CONFIRM".equals(Data.str(entry, "operateType"))) {
                // The application itself: what the buyer asked for.
                JsonArray applyProofs = new JsonArray();
                for (JsonElement proof : Data.items(refund, "proofs")) {
                    applyProofs.add(proof.getAsString());
                }
                row.add("proofList", applyProofs);
                row.addProperty("refundReason", Data.text(refund, "refundReason"));
                row.addProperty("refundExpect", Data.bool(refund, "returnGoodsFlag") ? "RETURN_GOODS" : "REFUND_ONLY");
                row.addProperty("refundExpectDesc", Data.text(refund, "refundExpect"));
                row.addProperty("refundDescription", Data.text(refund, "refundDescription"));
                row.addProperty("contactPhone", contactPhone(refund));
            }
            list.add(row);
        }
        return list;
    }

    private String contactPhone(JsonObject refund) {
        String phone = Data.text(refund, "contactPhone");
        return phone.isEmpty() ? Data.text(orderOf(refund), "recipientPhone") : phone;
    }

    /** "d天h时m分" left until 7 days after the refund's last step (0 when past). */
    private static String countdown(JsonObject refund) {
        JsonArray process = Data.items(refund, "process");
        String since = process.size() > 0
                ? Data.text(process.get(process.size() - 1).getAsJsonObject(), "createTime") : Data.text(refund, "applyTime");
        long left = 0;
        try {
            Date start = new SimpleDateFormat(Data.TIME_FORMAT, Locale.ROOT).parse(since);
            left = Math.max(0, start.getTime() + DEADLINE_DAYS * 24L * 3600 * 1000 - System.currentTimeMillis());
        } catch (ParseException e) {
            left = 0;
        }
        long minutes = left / 60000;
        return (minutes / 1440) + "天" + (minutes / 60 % 24) + "时" + (minutes % 60) + "分";
    }

    private Object refundOrderDetail(Request request) {
        JsonObject refund = ownRefund(request, "refundNo", request.required("refundNo", "退款编号不能为空"));
        JsonObject order = orderOf(refund);
        return Data.object(
                "refundApplyId", Data.integer(refund, "id"),
                "version", Data.integer(refund, "version"),
                "refundNo", Data.text(refund, "refundNo"),
                "orderNo", Data.text(refund, "orderNo"),
                "orderType", Data.text(order, "orderType"),
                "buyerPhone", contactPhone(refund),
                "refundFee", Data.amount(Data.money(refund, "refundFee")).getAsString(),
                "refundReason", Data.text(refund, "refundReason"),
                "refundExpect", Data.text(refund, "refundExpect"),
                "createTime", Data.text(refund, "applyTime"),
                "refundEndTime", Data.text(refund, "refundTime"),
                "autoLastEndTime", countdown(refund),
                "refundStatus", Data.text(refund, "refundStatus"),
                "refundStatusDes", refundStatusDesc(refund),
                "returnGoodsFlag", Data.bool(refund, "returnGoodsFlag"),
                "processList", processList(refund));
    }

    /** The wholesale cost of a PROXY line: the supplier SKU's price times the quantity. */
    private BigDecimal supplierCost(JsonObject detail) {
        JsonObject product = Data.byId(Market.products(server), Data.integer(detail, "productId"));
        for (JsonElement sku : Data.items(product, "skus")) {
            if (Data.text(sku.getAsJsonObject(), "firstStandard").equals(Data.text(detail, "productSkuInfo"))) {
                return Data.money(sku.getAsJsonObject(), "wholesalePrice").multiply(new BigDecimal(Data.integer(detail, "productQuantity")));
            }
        }
        return lineFee(detail);
    }

    /** RefundShareBean: how the refund splits between the shop and, for PROXY orders, the supplier. */
    private JsonObject share(JsonObject refund) {
        JsonObject order = orderOf(refund);
        JsonObject detail = detailOf(order, Data.integer(refund, "orderDetailId"));
        BigDecimal refundFee = Data.money(refund, "refundFee");
        BigDecimal lineFee = lineFee(detail);
        boolean full = refundFee.compareTo(lineFee) >= 0;
        int shopId = Data.integer(order, "shopId");
        JsonArray splits = new JsonArray();
        JsonObject share;
        if ("PROXY".equals(Data.str(order, "orderType"))) {
            int supplierId = Data.integer(order, "supplierShopId");
            BigDecimal cost = supplierCost(detail);
            BigDecimal supplierFee = full ? cost : refundFee.multiply(cost).divide(lineFee, 2, RoundingMode.HALF_UP);
            splits.add(Data.object("splitObject", "SUPPLIER", "splitObjectId", supplierId,
                    "splitObjectName", shopName(supplierId), "splitAmount", Data.amount(full ? supplierFee : cost)));
            share = Data.object("orderType", "DISTRIBUTION", "orderTypeDesc", "分销订单",
                    "supplierShopId", supplierId,
                    "supplierRefundFee", Data.amount(supplierFee),
                    "distributorRefundFee", Data.amount(refundFee.subtract(supplierFee)),
                    "distributorShopId", shopId, "distributorShopName", shopName(shopId));
        } else {
            splits.add(Data.object("splitObject", "SHOP", "splitObjectId", shopId,
                    "splitObjectName", shopName(shopId), "splitAmount", Data.amount(full ? refundFee : lineFee)));
            share = Data.object("orderType", "COMMON", "orderTypeDesc", "普通订单",
                    "supplierShopId", shopId,
                    "supplierRefundFee", Data.amount(refundFee),
                    "distributorRefundFee", Data.amount(BigDecimal.ZERO),
                    "distributorShopId", 0, "distributorShopName", "");
        }
        share.add("refundFee", Data.amount(refundFee));
        share.add("orderDetailFee", Data.amount(lineFee));
        share.add("postSplitFee", Data.amount(BigDecimal.ZERO));
        share.add("villageSplitFee", Data.amount(BigDecimal.ZERO));
        share.addProperty("isRefundFullPayment", full);
        share.add("detailSplitList", splits);
        return share;
    }

    private Object refundApportionment(Request request) {
        JsonObject refund = ownRefund(request, "refundNo", request.required("refundNo", "退款编号不能为空"));
        return share(refund);
    }

    private static JsonObject process(String object, String type) {
        return Data.object("createTime", Data.now(), "operateObject", object, "operateType", type);
    }

    /** The rights case open on this refund, or null. */
    private JsonObject openRights(JsonObject refund) {
        for (JsonElement element : rights()) {
            JsonObject rights = element.getAsJsonObject();
            if (Data.text(rights, "refundNo").equals(Data.text(refund, "refundNo")) && "RIGHTSING".equals(Data.str(rights, "status"))) {
                return rights;
            }
        }
        return null;
    }

    private void setLineRefundStatus(JsonObject refund, String status) {
        JsonObject order = orderOf(refund);
        JsonObject detail = order == null ? null : detailOf(order, Data.integer(refund, "orderDetailId"));
        if (detail != null) {
            detail.addProperty("refundStatus", status);
            settleStatus(order);
        }
    }

    private Object handleRefund(Request request) {
        JsonObject dto;
        try {
            dto = JsonParser.parseString(request.required("refundPostDto", "退款处理信息不能为空")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Failure("退款处理信息有误");
        }
        JsonObject refund = ownRefund(request, "id", Data.integer(dto, "refundApplyId"));
        if (Data.str(dto, "version") == null || Data.integer(dto, "version") != Data.integer(refund, "version")) {
            throw new Failure("退款信息已更新，请刷新后重试");
        }
        String step = Data.text(refund, "refundStatus");
        JsonObject rights = openRights(refund);
        boolean open = "REFUNDING".equals(Data.str(refund, "status"))
                && ("WAIT_SELLER_CONFIRM".equals(step) || "WRITE_LOGISTICS".equals(step));
        if (!open && rights == null) {
            throw new Failure("该退款申请当前不能处理");
        }
        String result;
        if ("no".equals(Data.str(dto, "isAgree"))) {
            String reason = Data.text(dto, "reason").trim();
            if (reason.isEmpty()) {
                throw new Failure("退款理由不能为空");
            }
            if (!open) {
                throw new Failure("维权中的退款不能拒绝");
            }
            JsonObject entry = process("SELLER", "REFUSE_REFUND");
            entry.addProperty("refundRejectReason", reason);
            Data.list(refund, "process").add(entry);
            refund.addProperty("refundStatus", "SELLER_REFUSED");
            refund.addProperty("refundRejectReason", reason);
            result = "已拒绝退款申请";
        } else if (!"yes".equals(Data.str(dto, "isAgree"))) {
            throw new Failure("退款处理信息有误");
        } else if (Data.bool(refund, "returnGoodsFlag") && !"WRITE_LOGISTICS".equals(step)) {
            // Goods come back first: the buyer gets the shop's return address.
            JsonObject address = Data.find(Data.list(server.section("shop"), "returnAddresses"), "shopId", Data.integer(refund, "shopId"));
            if (address == null) {
                throw new Failure("请先设置退货地址");
            }
            refund.addProperty("returnAddress", Data.text(address, "province") + Data.text(address, "city")
                    + Data.text(address, "county") + Data.text(address, "address") + " " + Data.text(address, "receiver")
                    + " " + Data.text(address, "remindPhone"));
            Data.list(refund, "process").add(process("SELLER", "SEND_RETURN_ADDRESS"));
            refund.addProperty("status", "REFUNDING");
            refund.addProperty("refundStatus", "WRITE_LOGISTICS");
            setLineRefundStatus(refund, "REFUNDING");
            endRights(rights);
            result = "已发送退货地址";
        } else {
            JsonArray apportionment = apportionment(request, refund);
            Data.list(refund, "process").add(process("SELLER", "AGREE_REFUND"));
            refund.add("apportionment", apportionment);
            refund.addProperty("status", "REFUND_SUCCESS");
            refund.addProperty("refundStatus", "REFUND_SUCCESS");
            refund.addProperty("refundTime", Data.now());
            setLineRefundStatus(refund, "REFUND_SUCCESS");
            endRights(rights);
            result = "已同意退款";
        }
        refund.addProperty("version", Data.integer(refund, "version") + 1);
        return result;
    }

    /** The apportionment list of an agreed refund: its amounts add up to the refund fee. */
    private JsonArray apportionment(Request request, JsonObject refund) {
        String text = request.text("apportionmentList");
        if (text.isEmpty()) {
            throw new Failure("请填写退款分摊金额");
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(text).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Failure("退款分摊信息有误");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : list) {
            BigDecimal fee = Data.money(element.getAsJsonObject(), "apportionmentFee");
            if (fee.signum() < 0) {
                throw new Failure("退款分摊信息有误");
            }
            sum = sum.add(fee);
        }
        if (sum.subtract(Data.money(refund, "refundFee")).abs().compareTo(CENT) >= 0) {
            throw new Failure("合计退款金额不等于退款总金额");
        }
        return list;
    }

    private void endRights(JsonObject rights) {
        if (rights != null) {
            rights.addProperty("status", "RIGHTS_END");
            rights.addProperty("endReason", "SELLER_AGREE");
            rights.addProperty("endTime", Data.now());
        }
    }

    // ------------------------------------------------------------------ rights cases

    private JsonObject ownRights(Request request, int id) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject rights = Data.byId(rights(), id);
        if (rights == null || Data.integer(rights, "shopId") != shopId) {
            throw new Failure("维权信息不存在");
        }
        return rights;
    }

    private Object queryRightsInfo(Request request) {
        JsonObject rights = ownRights(request, request.intParam("rightsId", 0));
        JsonObject refund = Data.find(refunds(), "refundNo", Data.str(rights, "refundNo"));
        JsonObject order = orderOf(rights);
        JsonObject detail = order == null ? null : detailOf(order, Data.integer(rights, "orderDetailId"));
        JsonArray buyerProofs = new JsonArray();
        for (JsonElement path : Data.items(rights, "buyerProofPics")) {
            buyerProofs.add(path.getAsString());
        }
        JsonArray sellerProofs = new JsonArray();
        for (JsonElement path : Data.items(rights, "sellerProofs")) {
            sellerProofs.add(Data.object("submitUrl", path.getAsString(), "displayUrl", server.displayUrl(path.getAsString())));
        }
        return Data.object(
                "id", Data.integer(rights, "id"),
                "rightsNo", Data.text(rights, "rightsNo"),
                "refundApplyId", Data.integer(refund, "id"),
                "refundNo", Data.text(rights, "refundNo"),
                "version", Data.integer(refund, "version"),
                "status", Data.text(rights, "status"),
                "statusDesc", rightsStatusDesc(rights),
                "contactPhone", refund == null ? Data.text(order, "recipientPhone") : contactPhone(refund),
                "refundFeeStr", Data.amount(Data.money(refund, "refundFee")).getAsString(),
                "orderDetailFeeStr", Data.amount(lineFee(detail)).getAsString(),
                "returnGoodsFlag", Data.bool(refund, "returnGoodsFlag"),
                "buyerDescription", Data.text(rights, "buyerDescription"),
                "buyerProofPicList", buyerProofs,
                "rightsApplyTime", Data.text(rights, "applyTime"),
                "rightsEndTime", Data.text(rights, "endTime"),
                "rightsHandleTimeStr", Data.text(rights, "sellerTime"),
                "sellerDescription", Data.text(rights, "sellerDescription"),
                "sellerProofPicList", sellerProofs,
                "handleResultDesc", Data.text(rights, "handleResultDesc"),
                "rightsHandleDescription", Data.text(rights, "handleDescription"),
                "rightsHandleResult", Data.text(rights, "handleResult"));
    }

    private Object editRightsInfo(Request request) {
        JsonObject rights = ownRights(request, request.intParam("id", 0));
        if (!"RIGHTSING".equals(Data.str(rights, "status"))) {
            throw new Failure("维权已结束，不能修改凭证");
        }
        String description = request.required("sellerDescription", "请填写维权说明");
        if (description.length() > 500) {
            throw new Failure("维权说明不能超过500字");
        }
        JsonArray proofs = paths(request.param("sellerProof"));
        if (proofs.size() > 5) {
            throw new Failure("凭证最多5张");
        }
        checkFiles(proofs);
        rights.addProperty("sellerDescription", description);
        rights.add("sellerProofs", proofs);
        rights.addProperty("sellerTime", Data.now());
        return StubServer.answer("凭证提交成功", null);
    }

    // ------------------------------------------------------------------ comments

    private Object queryOrderCommentList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String evaluate = request.text("evaluate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : comments()) {
            JsonObject comment = element.getAsJsonObject();
            if (Data.integer(comment, "shopId") == shopId && (evaluate.isEmpty() || evaluate.equals(Data.str(comment, "evaluate")))) {
                found.add(comment);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : Data.page(toArray(newestFirst(found, "createTime")), pageSize(request), currentPage(request))) {
            JsonObject comment = element.getAsJsonObject();
            JsonArray answers = new JsonArray();
            for (JsonElement answer : Data.items(comment, "answers")) {
                JsonObject reply = answer.getAsJsonObject();
                answers.add(Data.object("answerContent", Data.text(reply, "answerContent"),
                        "answerSourcePictureList", Data.items(reply, "pictures").deepCopy(),
                        "createTime", Data.text(reply, "createTime")));
            }
            rows.add(Data.object(
                    "id", Data.integer(comment, "id"),
                    "orderNo", Data.text(comment, "orderNo"),
                    "productName", Data.text(comment, "productName"),
                    "buyerName", Data.text(comment, "buyerName"),
                    "evaluateScore", Data.integer(comment, "evaluateScore"),
                    "content", Data.text(comment, "content"),
                    "createTime", Data.text(comment, "createTime"),
                    "sourcePictureList", Data.items(comment, "pictures").deepCopy(),
                    "additionalContent", Data.str(comment, "additionalContent"),
                    "additionalTime", Data.str(comment, "additionalTime"),
                    "additionalPictureList", Data.items(comment, "additionalPictures").deepCopy(),
                    "commentAnswerList", answers));
        }
        return rows;
    }

    private Object saveCommentReply(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject comment = Data.byId(comments(), request.intParam("commentId", 0));
        if (comment == null || Data.integer(comment, "shopId") != shopId) {
            throw new Failure("评价不存在");
        }
        if (Data.items(comment, "answers").size() > 0) {
            throw new Failure("该评价已回复");
        }
        String content = request.required("answerContent", "评论回复不能为空");
        if (content.length() > 256) {
            throw new Failure("回复不能超过256字");
        }
        JsonArray pictures = paths(request.param("answerPictures"));
        if (pictures.size() > 8) {
            throw new Failure("图片最多8张");
        }
        checkFiles(pictures);
        String now = Data.now();
        Data.list(comment, "answers").add(Data.object("answerContent", content, "pictures", pictures, "createTime", now));
        return now;
    }
}

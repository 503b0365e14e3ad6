// Stand-in for the app's server (which can't be had): shop setup: the store page and its QR code, freight templates, logistics companies, the wait-send orders and their shipping note.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The shop-setup endpoints that the account module does not answer, with the parameter names
 * of retrofit/HttpApi and the field names of been/EditorGoodsBean, CompanyListBean,
 * OrderWholeBean and DetailListBean. State:
 * <ul>
 * <li>shop.freightTemplates: {id, shopId, templateName, createTime} (a product's bussMouldId names
 * one, see GoodsModule)</li>
 * <li>logistics.invoices (shipping notes): {id, invoiceNo, shopId, logisticsCompanyCode,
 * logisticsName, orderNos [..], createTime}</li>
 * </ul>
 * Orders and logistics companies are the orders area's records (orders.orders,
 * orders.logisticsCompanies {id, name, logisticsCompanyCode}); the wait-send list reads them, the
 * shipping note changes the orders by plain field updates: sendType ("INVOICE"), invoiceNo,
 * logisticsCompanyCode, logisticsName. (The seller remark, order/saveOrderSaleRemark.json, is
 * answered by OrderModule.)
 *
 * <p>Public pages (no session): {@code h5/shop.html?shopId=N}, the store page the shop info's
 * shareLink names, and {@code shop/qrcode.png?shopId=N}, a QR code of that link
 * (codeImgDisplayUrl).
 */
public class ShopModule implements Module {

    static final String WAIT_SEND = "WAIT_SELLER_SEND_GOODS";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("h5/shop.html", this::shopPage);
        server.get("shop/qrcode.png", this::shopQrCode);
        server.get("product/freightTemplateListData.json", this::freightTemplateList);
        server.get("order/queryAllLogisticsCompany.json", this::logisticsCompanyList);
        server.get("order/queryAllWaitSendOrder.json", this::waitSendOrderList);
        server.get("order/createOrderInvoice.json", this::createOrderInvoice);
    }

    // ------------------------------------------------------------------ shared with other modules

    /** The logistics companies: the orders area's list (orders.logisticsCompanies), read only. */
    public static JsonArray companies(StubServer server) {
        return Data.list(server.section("orders"), "logisticsCompanies");
    }

    /** The freight templates of every shop (shop.freightTemplates). */
    public static JsonArray templates(StubServer server) {
        return Data.list(server.section("shop"), "freightTemplates");
    }

    /** The link of a shop's store page (the shop info's shareLink). */
    public static String shareLink(StubServer server, int shopId) {
        return server.baseUrl() + "h5/shop.html?shopId=" + shopId;
    }

    // ------------------------------------------------------------------ store page and QR code

    private Object shopPage(Request request) {
        JsonObject shop = Data.byId(Data.list(server.section("shop"), "shops"), request.intParam("shopId", 0));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        if (shop == null) {
            html.append("<title>店铺不存在</title></head><body><p>店铺不存在</p></body></html>");
            return StubServer.raw("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
        }
        int shopId = Data.integer(shop, "id");
        html.append("<title>").append(escape(Data.text(shop, "shopName"))).append("</title></head><body>")
                .append("<img src=\"").append(escape(server.displayUrl(Data.str(shop, "logoPath"))))
                .append("\" width=\"80\" height=\"80\">")
                .append("<h1>").append(escape(Data.text(shop, "shopName"))).append("</h1>")
                .append("<p>").append(escape(Data.text(shop, "shopIntroduce"))).append("</p>")
                .append("<p>客服电话：").append(escape(Data.text(shop, "csTelNo"))).append("</p><ul>");
        for (JsonElement element : Data.list(server.section("goods"), "products")) {
            JsonObject product = element.getAsJsonObject();
            if (Data.integer(product, "shopId") != shopId || !"UP".equals(Data.str(product, "status"))) {
                continue;
            }
            BigDecimal price = null;
            for (JsonElement sku : Data.items(product, "skus")) {
                BigDecimal salePrice = Data.money(sku.getAsJsonObject(), "salePrice");
                price = price == null || salePrice.compareTo(price) < 0 ? salePrice : price;
            }
            html.append("<li>").append(escape(Data.text(product, "name")));
            if (price != null) {
                html.append(" ￥").append(Data.amount(price).getAsString());
            }
            html.append("</li>");
        }
        html.append("</ul></body></html>");
        return StubServer.raw("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG QR code of the shop's store page link. */
    private Object shopQrCode(Request request) throws IOException, WriterException {
        int shopId = request.intParam("shopId", 0);
        if (Data.byId(Data.list(server.section("shop"), "shops"), shopId) == null) {
            throw new Failure("店铺不存在");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new QRCodeWriter().encode(shareLink(server, shopId), BarcodeFormat.QR_CODE, 400, 400, hints);
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return StubServer.raw("image/png", out.toByteArray());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ freight templates

    /** The shop's templates, oldest first: all of them (noPage=true) or one page. */
    private Object freightTemplateList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray rows = new JsonArray();
        for (JsonElement element : templates(server)) {
            JsonObject template = element.getAsJsonObject();
            if (Data.integer(template, "shopId") == shopId) {
                rows.add(Data.object("id", Data.integer(template, "id"),
                        "templateName", Data.text(template, "templateName")));
            }
        }
        if ("true".equalsIgnoreCase(request.text("noPage"))) {
            return rows;
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    // ------------------------------------------------------------------ logistics companies

    private Object logisticsCompanyList(Request request) {
        request.requireUser();
        JsonArray list = new JsonArray();
        for (JsonElement element : companies(server)) {
            JsonObject company = element.getAsJsonObject();
            list.add(Data.object("name", Data.text(company, "name"),
                    "logisticsCompanyCode", Data.text(company, "logisticsCompanyCode")));
        }
        return list;
    }

    // ------------------------------------------------------------------ wait-send orders

    /** The shop's orders waiting to be sent, newest first. */
    private List<JsonObject> waitSendOrders(int shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : Figures.orders(server)) {
            JsonObject order = element.getAsJsonObject();
            if (Data.integer(order, "shopId") == shopId && WAIT_SEND.equals(Data.str(order, "status"))) {
                list.add(order);
            }
        }
        Collections.sort(list, (a, b) -> {
            int byTime = Data.text(b, "createTime").compareTo(Data.text(a, "createTime"));
            return byTime != 0 ? byTime : Integer.compare(Data.integer(b, "id"), Data.integer(a, "id"));
        });
        return list;
    }

    private Object waitSendOrderList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject order : waitSendOrders(shopId)) {
            rows.add(orderRow(order));
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    /** been/OrderWholeBean of a wait-send order. */
    private static JsonObject orderRow(JsonObject order) {
        JsonArray details = new JsonArray();
        for (JsonElement element : Data.items(order, "details")) {
            JsonObject detail = element.getAsJsonObject();
            details.add(Data.object(
                    "productId", Data.text(detail, "productId"),
                    "productName", Data.text(detail, "productName"),
                    "productSkuInfo", Data.text(detail, "productSkuInfo"),
                    "productPrice", Data.amount(Data.money(detail, "productPrice")).getAsString(),
                    "productQuantity", Data.integer(detail, "productQuantity"),
                    "productPicPath", Data.text(detail, "productPicPath"),
                    "refundStatus", Data.text(detail, "refundStatus")));
        }
        return Data.object(
                "orderId", Data.integer(order, "id"),
                "orderNo", Data.text(order, "orderNo"),
                "orderType", Data.text(order, "orderType"),
                "status", Data.text(order, "status"),
                "statusDesc", "待发货",
                "sendType", Data.text(order, "sendType"),
                "createTime", Data.text(order, "createTime"),
                "saleRemark", Data.text(order, "saleRemark"),
                "totalPayment", Data.amount(Data.money(order, "totalPayment")).getAsString(),
                "totalFreight", Data.amount(Data.money(order, "totalFreight")).getAsString(),
                "detailList", details);
    }

    // ------------------------------------------------------------------ shipping note

    /**
     * A shipping note for every order of the shop waiting to be sent, with this logistics
     * company; the orders stay waiting (they are sent one by one) and carry the note.
     */
    private Object createOrderInvoice(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String code = request.required("logisticsCompanyCode", "请选择物流公司");
        JsonObject company = Data.find(companies(server), "logisticsCompanyCode", code);
        if (company == null) {
            throw new Failure("物流公司不存在");
        }
        List<JsonObject> orders = waitSendOrders(shopId);
        if (orders.isEmpty()) {
            throw new Failure("无可发货订单");
        }
        JsonArray invoices = Data.list(server.section("logistics"), "invoices");
        int id = Data.nextId(invoices);
        String invoiceNo = String.format("FH%08d", id);
        JsonArray orderNos = new JsonArray();
        for (JsonObject order : orders) {
            orderNos.add(Data.text(order, "orderNo"));
            order.addProperty("sendType", "INVOICE");
            order.addProperty("invoiceNo", invoiceNo);
            order.addProperty("logisticsCompanyCode", code);
            order.addProperty("logisticsName", Data.text(company, "name"));
        }
        invoices.add(Data.object("id", id, "invoiceNo", invoiceNo, "shopId", shopId,
                "logisticsCompanyCode", code, "logisticsName", Data.text(company, "name"),
                "orderNos", orderNos, "createTime", Data.now()));
        return StubServer.answer("生成发货单成功", "发货单" + invoiceNo + "已生成，共" + orders.size() + "个订单");
    }
}

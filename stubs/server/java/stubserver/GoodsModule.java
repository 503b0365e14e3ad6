// Stand-in for the app's server (which can't be had): the goods area (own goods, the distribution market).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's goods endpoints, with the parameter names of retrofit/HttpApi and the field names of
 * the been/ classes. State (section "goods"; see also {@link Market}):
 * <ul>
 * <li>goods.products: {id, shopId, name, summary, saleType (SELF, SELFANDDISTRIBUTION, PROXY),
 * status (UP, DOWN), auditStatus ("", AUDITING, PASS, NO_PASS), sourceProductId (PROXY: the market
 * product it copies), groupIds [market group ids], catId (a leaf of goods.catalogs), region,
 * distributionRange (UNLIMITED, DESIGNATED_AREA), province, city, county (comma lists; the deepest
 * one given is the list of areas), bussMouldId (shop.freightTemplates id, 0 = none) or unionPostage
 * (flat postage), carouselPictures, detailsPictures [stored paths], customProps [{id, propName,
 * propValue}], notice, channelsCode, version, skus [{id, firstStandard, salePrice, wholesalePrice,
 * postage, stock, version, sourceSkuId (PROXY)}], createTime, deleted}. A PROXY copy shows the
 * texts, pictures, parameters, range and freight of its source, its own prices and notice, and the
 * source's stock.</li>
 * <li>goods.catalogs: {id, name, children [{id, name}]}</li>
 * </ul>
 * Own goods of the shop are the products with its shopId that are not deleted. Shelving a
 * SELFANDDISTRIBUTION product asks the platform for an audit (auditStatus AUDITING, still DOWN);
 * the operator (the platform's back office) passes or rejects it:
 * {@code POST /operator/auditProduct?productId=..&status=PASS|NO_PASS}. A passed product is on the
 * shelf and in the market.
 */
public class GoodsModule implements Module {

    private static final String SOURCE_DOWN = "供货商已下架该商品";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("product/getProductCount.json", this::getProductCount);
        server.post("product/getListData.json", this::getListData);
        server.post("product/updateProductStatus.json", this::updateProductStatus);
        server.post("product/deleteProduct.json", this::deleteProduct);
        server.get("product/getProductDetailInfo.json", this::getProductDetailInfo);
        server.post("product/editNoticByProId.json", this::editNotice);
        server.get("product/queryCatalogList.json", this::queryCatalogList);
        server.get("product/getProductInfo.json", this::getProductInfo);
        server.post("product/issueOrUpdate.json", this::issueOrUpdate);
        server.get("product/getDistributionProductById.json", this::getDistributionProduct);
        server.post("product/saveProductDistribution.json", this::saveProductDistribution);
        server.get("product/querySkuListByProductId.json", this::querySkuList);
        server.post("product/updateSkuStock.json", this::updateSkuStock);
        server.post("market/getMarketProList.json", this::getMarketProList);
        server.get("market/queryProductDetil.json", this::queryProductDetail);
        server.post("market/putInWarehouse.json", this::putInWarehouse);
        server.get("market/productDistributionSkuList.json", this::productDistributionSkuList);
        server.get("market/getResetSkuInfo.json", this::getResetSkuInfo);
        server.post("market/updateProxyProductStatus.json", this::updateProxyProductStatus);
        server.get("market/delProxyProduct.json", this::delProxyProduct);
        server.get("h5/product.html", this::productPage);
        server.post("operator/auditProduct", this::operatorAuditProduct);
    }

    // ------------------------------------------------------------------ own goods: lists

    private Object getProductCount(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String status = request.text("status");
        int count = 0;
        for (JsonObject product : own(shopId)) {
            if (status.isEmpty() || status.equals(Data.str(product, "status"))) {
                count++;
            }
        }
        return count;
    }

    /** Own goods, newest first, filtered by status (none = all) and by a part of the name. */
    private Object getListData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String status = request.text("status");
        String name = request.text("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : own(shopId)) {
            if ((status.isEmpty() || status.equals(Data.str(product, "status")))
                    && (name.isEmpty() || Data.text(describe(product), "name").contains(name))) {
                rows.add(product);
            }
        }
        Collections.sort(rows, NEWEST_FIRST);
        JsonArray list = new JsonArray();
        for (JsonObject product : rows) {
            list.add(listRow(product));
        }
        return Data.page(list, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    // ------------------------------------------------------------------ own goods: actions

    /** Shelving: SELF goes up at once, SELFANDDISTRIBUTION waits for the platform's audit. */
    private Object updateProductStatus(Request request) {
        JsonObject product = ownProduct(request, request.intParam("productId", 0));
        String status = request.text("status");
        if ("PROXY".equals(Data.str(product, "saleType"))) {
            throw new Failure("代理商品请在分销市场上下架");
        }
        if ("AUDITING".equals(Data.str(product, "auditStatus"))) {
            throw new Failure("审核中，请等待!");
        }
        if ("DOWN".equals(status)) {
            product.addProperty("status", "DOWN");
            touch(product);
            return StubServer.answer("下架成功", null);
        }
        if (!"UP".equals(status)) {
            throw new Failure("参数错误");
        }
        if (inventory(product) <= 0) {
            throw new Failure("库存为0的商品不能上架");
        }
        if ("SELFANDDISTRIBUTION".equals(Data.str(product, "saleType"))) {
            product.addProperty("auditStatus", "AUDITING");
            touch(product);
            return StubServer.answer("已提交审核", null);
        }
        product.addProperty("status", "UP");
        touch(product);
        return StubServer.answer("上架成功", null);
    }

    /** Only goods in the warehouse can be deleted; a deleted product stays for the orders. */
    private Object deleteProduct(Request request) {
        JsonObject product = ownProduct(request, request.intParam("proId", 0));
        if ("PROXY".equals(Data.str(product, "saleType"))) {
            throw new Failure("代理商品请在分销市场删除");
        }
        if (!"DOWN".equals(Data.str(product, "status"))) {
            throw new Failure("请先下架该商品");
        }
        if ("AUDITING".equals(Data.str(product, "auditStatus"))) {
            throw new Failure("审核中，请等待!");
        }
        product.addProperty("deleted", true);
        return StubServer.answer("删除成功", null);
    }

    private Object editNotice(Request request) {
        JsonObject product = ownProduct(request, request.intParam("productId", 0));
        if ("y".equalsIgnoreCase(request.text("isDelete"))) {
            product.addProperty("notice", "");
            return StubServer.answer("删除成功", null);
        }
        String notice = request.required("notice", "公告内容不能为空");
        if (notice.length() > 100) {
            throw new Failure("公告内容不能超过100字");
        }
        product.addProperty("notice", notice);
        return StubServer.answer("保存成功", null);
    }

    private Object querySkuList(Request request) {
        JsonObject product = ownProduct(request, request.intParam("productId", 0));
        if ("PROXY".equals(Data.str(product, "saleType"))) {
            throw new Failure("代理商品的库存由供货商管理");
        }
        return editorSkus(product);
    }

    /** New stock of the listed SKUs; the result is the product's stock after the change. */
    private Object updateSkuStock(Request request) {
        JsonObject product = ownProduct(request, request.intParam("productId", 0));
        if ("PROXY".equals(Data.str(product, "saleType"))) {
            throw new Failure("代理商品的库存由供货商管理");
        }
        JsonArray changes = jsonArray(request.text("skuList"));
        if (changes.size() == 0) {
            throw new Failure("请填写库存");
        }
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            if (sku(product, Data.integer(change, "id")) == null) {
                throw new Failure("规格不存在");
            }
            if (Data.str(change, "stock") == null || Data.integer(change, "stock") < 0) {
                throw new Failure("库存不能为空");
            }
        }
        for (JsonElement element : changes) {
            JsonObject change = element.getAsJsonObject();
            JsonObject sku = sku(product, Data.integer(change, "id"));
            sku.addProperty("stock", Data.integer(change, "stock"));
            sku.addProperty("version", Data.integer(sku, "version") + 1);
        }
        touch(product);
        return StubServer.answer("修改成功", inventory(product));
    }

    // ------------------------------------------------------------------ own goods: detail and editors

    private Object getProductDetailInfo(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject product = Data.byId(Market.products(server), request.intParam("productId", 0));
        if (product == null || Data.bool(product, "deleted") || Data.integer(product, "shopId") != shopId) {
            throw new Failure("商品不存在");
        }
        JsonObject d = describe(product);
        JsonObject shop = Data.byId(Data.list(server.section("shop"), "shops"), shopId);
        JsonArray pictures = server.displayUrls(Data.items(d, "carouselPictures"));
        BigDecimal[] range = priceRange(product, "salePrice");
        String page = server.baseUrl() + "h5/product.html?productId=" + Data.integer(product, "id");
        return Data.object(
                "id", Data.integer(product, "id"),
                "shopId", shopId,
                "name", Data.text(d, "name"),
                "minPrice", range[0].setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "maxPrice", range[1].setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "inventory", inventory(product),
                "saleCount", saleCount(product),
                "region", Data.text(d, "region"),
                "shopName", Data.text(shop, "shopName"),
                "shopLogoPath", server.displayUrl(Data.str(shop, "logoPath")),
                "shopLinkUrl", server.baseUrl() + "h5/shop.html?shopId=" + shopId,
                "notice", Data.text(product, "notice"),
                "detailHtmPath", page,
                "detailWebpHtmPath", page,
                "customPropList", props(d, false),
                "carouselPictureList", pictures,
                "carouselPictureWebpList", pictures.deepCopy(),
                "saleType", Data.text(product, "saleType"),
                "status", Data.text(product, "status"),
                "auditStatus", Data.text(product, "auditStatus"),
                "channelsCode", Data.text(product, "channelsCode"),
                "sProductUp", sourceDown(product),
                "downDes", sourceDown(product) ? SOURCE_DOWN : "");
    }

    private Object queryCatalogList(Request request) {
        request.requireShop();
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogs()) {
            JsonObject catalog = element.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement child : Data.items(catalog, "children")) {
                children.add(Data.object("id", Data.integer(child.getAsJsonObject(), "id"),
                        "name", Data.text(child.getAsJsonObject(), "name")));
            }
            list.add(Data.object("id", Data.integer(catalog, "id"), "name", Data.text(catalog, "name"),
                    "detailList", children));
        }
        return list;
    }

    /** EditInfoBean of a SELF product. */
    private Object getProductInfo(Request request) {
        JsonObject product = ownProduct(request, request.intParam("productId", 0));
        if (!"SELF".equals(Data.str(product, "saleType"))) {
            throw new Failure("该商品不能在此编辑");
        }
        JsonObject info = editorFields(product);
        info.addProperty("id", Data.integer(product, "id"));
        info.addProperty("productId", Data.integer(product, "id"));
        info.addProperty("saleType", Data.text(product, "saleType"));
        info.addProperty("status", Data.text(product, "status"));
        info.addProperty("productNo", productNo(product));
        return Data.object(
                "productInfo", info,
                "customProps", props(product, true),
                "skuList", editorSkus(product));
    }

    /** EditorDistributionBean of a SELFANDDISTRIBUTION product. */
    private Object getDistributionProduct(Request request) {
        JsonObject product = ownProduct(request, request.intParam("productId", 0));
        if (!"SELFANDDISTRIBUTION".equals(Data.str(product, "saleType"))) {
            throw new Failure("该商品不能在此编辑");
        }
        JsonObject bean = editorFields(product);
        bean.addProperty("id", Data.integer(product, "id"));
        bean.addProperty("productId", Data.integer(product, "id"));
        bean.addProperty("status", Data.text(product, "status"));
        bean.addProperty("auditStatus", Data.text(product, "auditStatus"));
        bean.addProperty("channelsCode", Data.text(product, "channelsCode"));
        bean.addProperty("productNo", productNo(product));
        bean.addProperty("createTime", Data.text(product, "createTime"));
        bean.add("propList", props(product, true));
        bean.add("skuList", editorSkus(product));
        return bean;
    }

    private Object issueOrUpdate(Request request) {
        return save(request, "SELF");
    }

    private Object saveProductDistribution(Request request) {
        return save(request, "SELFANDDISTRIBUTION");
    }

    /**
     * Publishes (no productId) or edits a product of the sale type: productInfo, skuList,
     * customProps, delSkuIdList, delCustomPropsList as the editors send them.
     */
    private Object save(Request request, String saleType) {
        JsonObject shop = request.requireShop();
        int shopId = Data.integer(shop, "id");
        JsonObject info = jsonObject(request.text("productInfo"));
        JsonArray skus = jsonArray(request.text("skuList"));
        JsonArray props = jsonArray(request.text("customProps"));
        Set<Integer> delSkus = ids(jsonArray(request.text("delSkuIdList")));
        Set<Integer> delProps = ids(jsonArray(request.text("delCustomPropsList")));
        boolean distribution = "SELFANDDISTRIBUTION".equals(saleType);

        int productId = Data.integer(info, "productId");
        JsonObject product = null;
        if (productId != 0) {
            product = ownProduct(request, productId);
            if (!saleType.equals(Data.str(product, "saleType"))) {
                throw new Failure("该商品不能在此编辑");
            }
            if ("AUDITING".equals(Data.str(product, "auditStatus"))) {
                throw new Failure("审核中，请等待!");
            }
            if (info.has("version") && Data.integer(info, "version") != Data.integer(product, "version")) {
                throw new Failure("商品已被修改，请重新打开后再编辑");
            }
        }
        String status = Data.text(info, "status");
        if (!"UP".equals(status) && !"DOWN".equals(status)) {
            throw new Failure("参数错误");
        }
        if (catalogPath(Data.integer(info, "catId")) == null) {
            throw new Failure("请选择商品类目");
        }
        String name = Data.text(info, "name").trim();
        if (name.length() < 5 || name.length() > 50) {
            throw new Failure("商品标题应在5-50个字之间");
        }
        String summary = Data.text(info, "summary").trim();
        if (summary.length() < 10 || summary.length() > 200) {
            throw new Failure("简介字数应在10-200之间");
        }
        String region = Data.text(info, "region").trim();
        if (region.isEmpty() || region.length() > 50) {
            throw new Failure(region.isEmpty() ? "产地不能为空" : "产地字数应在50字以内");
        }
        String range = Data.text(info, "distributionRange");
        if (!"UNLIMITED".equals(range) && !("DESIGNATED_AREA".equals(range) && !Data.text(info, "province").isEmpty())) {
            throw new Failure("请选择配送范围");
        }
        int mould = Data.integer(info, "bussMouldId");
        boolean flat = Data.str(info, "unionPostage") != null;
        if (mould == 0 && !flat) {
            throw new Failure("请选择运费");
        }
        if (mould != 0 && freightTemplate(shopId, mould) == null) {
            throw new Failure("运费模板不存在");
        }
        JsonArray carousel = pictures(Data.text(info, "carouselPictureList"), "请选择商品轮播图");
        JsonArray details = pictures(Data.text(info, "detailsPictureList"), "请选择商品详情图");

        // SKUs after the change: kept ones (not deleted), edited ones, new ones.
        JsonArray oldSkus = product == null ? new JsonArray() : Data.items(product, "skus");
        for (Integer id : delSkus) {
            if (sku(product, id) == null) {
                throw new Failure("规格不存在");
            }
        }
        JsonArray newSkus = new JsonArray();
        Set<Integer> sent = new HashSet<>();
        Set<String> standards = new HashSet<>();
        int nextSku = nextSkuId();
        for (JsonElement element : skus) {
            JsonObject given = element.getAsJsonObject();
            int id = Data.integer(given, "id");
            JsonObject sku;
            if (id != 0) {
                JsonObject old = sku(product, id);
                if (old == null || delSkus.contains(id)) {
                    throw new Failure("规格不存在");
                }
                sku = old.deepCopy();
                sku.addProperty("version", Data.integer(old, "version") + 1);
                sent.add(id);
            } else {
                sku = Data.object("id", nextSku++, "version", 1);
            }
            String standard = Data.text(given, "firstStandard").trim();
            if (skus.size() > 1 && (standard.isEmpty() || !standards.add(standard))) {
                throw new Failure(standard.isEmpty() ? "商品规格不能为空" : "商品规格不能重复");
            }
            if (distribution && standard.length() > 20) {
                throw new Failure("规格名称不能超过20个字");
            }
            BigDecimal price = price(given, "salePrice", distribution ? "零售价" : "商品价格");
            if (Data.str(given, "stock") == null || Data.integer(given, "stock") < 0) {
                throw new Failure("商品库存不能为空");
            }
            sku.addProperty("firstStandard", standard);
            sku.add("salePrice", Data.amount(price));
            sku.addProperty("stock", Data.integer(given, "stock"));
            if (distribution) {
                BigDecimal wholesale = price(given, "wholesalePrice", "批发价");
                if (wholesale.compareTo(price) > 0) {
                    throw new Failure("批发价不能大于零售价");
                }
                BigDecimal postage = Data.money(given, "postage");
                if (postage.signum() < 0 || postage.compareTo(new BigDecimal("999.99")) > 0) {
                    throw new Failure("物流成本应在0-999.99之间");
                }
                sku.add("wholesalePrice", Data.amount(wholesale));
                sku.add("postage", Data.amount(postage));
            } else {
                sku.add("wholesalePrice", Data.amount(BigDecimal.ZERO));
                sku.add("postage", Data.amount(BigDecimal.ZERO));
            }
            newSkus.add(sku);
        }
        for (JsonElement element : oldSkus) {
            int id = Data.integer(element.getAsJsonObject(), "id");
            if (!sent.contains(id) && !delSkus.contains(id)) {
                newSkus.add(element.getAsJsonObject().deepCopy());
            }
        }
        if (newSkus.size() == 0) {
            throw new Failure("商品规格不能为空");
        }

        // Parameters: kept, edited, new; names are unique.
        JsonArray oldProps = product == null ? new JsonArray() : Data.items(product, "customProps");
        JsonArray newProps = new JsonArray();
        Set<Integer> sentProps = new HashSet<>();
        int nextProp = nextPropId();
        for (JsonElement element : props) {
            JsonObject given = element.getAsJsonObject();
            int id = Data.integer(given, "id");
            if (id != 0 && (propById(oldProps, id) == null || delProps.contains(id))) {
                throw new Failure("参数不存在");
            }
            String propName = Data.text(given, "propName").trim();
            String propValue = Data.text(given, "propValue").trim();
            if (propName.isEmpty() || propValue.isEmpty()) {
                throw new Failure(propName.isEmpty() ? "参数名不能为空" : "参数值不能为空");
            }
            if (propName.length() > 50 || propValue.length() > 100) {
                throw new Failure("参数名应在50字以内，参数值应在100字以内");
            }
            sentProps.add(id);
            newProps.add(Data.object("id", id != 0 ? id : nextProp++, "propName", propName, "propValue", propValue));
        }
        for (JsonElement element : oldProps) {
            int id = Data.integer(element.getAsJsonObject(), "id");
            if (!sentProps.contains(id) && !delProps.contains(id)) {
                newProps.add(element.getAsJsonObject().deepCopy());
            }
        }
        Set<String> propNames = new HashSet<>();
        for (JsonElement element : newProps) {
            if (!propNames.add(Data.text(element.getAsJsonObject(), "propName"))) {
                throw new Failure("参数名不能重复");
            }
        }

        boolean created = product == null;
        if (created) {
            JsonArray products = Market.products(server);
            product = Data.object(
                    "id", Data.nextId(products),
                    "shopId", shopId,
                    "saleType", saleType,
                    "auditStatus", "",
                    "sourceProductId", 0,
                    "groupIds", new JsonArray(),
                    "notice", "",
                    "channelsCode", Data.text(shop, "channelsCode"),
                    "version", 0,
                    "createTime", Data.now());
            products.add(product);
        }
        product.addProperty("catId", Data.integer(info, "catId"));
        product.addProperty("name", name);
        product.addProperty("summary", summary);
        product.addProperty("region", region);
        product.addProperty("distributionRange", range);
        boolean area = "DESIGNATED_AREA".equals(range);
        product.addProperty("province", area ? Data.text(info, "province") : "");
        product.addProperty("city", area ? Data.text(info, "city") : "");
        product.addProperty("county", area ? Data.text(info, "county") : "");
        product.addProperty("bussMouldId", mould);
        product.add("unionPostage", Data.amount(mould != 0 ? BigDecimal.ZERO : Data.money(info, "unionPostage")));
        product.add("carouselPictures", carousel);
        product.add("detailsPictures", details);
        product.add("skus", newSkus);
        product.add("customProps", newProps);
        product.addProperty("version", Data.integer(product, "version") + 1);
        String text;
        if ("UP".equals(status) && distribution) {
            product.addProperty("status", "DOWN");
            product.addProperty("auditStatus", "AUDITING");
            text = "已提交审核";
        } else {
            product.addProperty("status", status);
            text = created ? ("UP".equals(status) ? "发布成功" : "已放入仓库") : "保存成功";
        }
        return StubServer.answer(text, null);
    }

    // ------------------------------------------------------------------ market

    /** Listed products of a market group (sorted) or whose name holds productName; paged. */
    private Object getMarketProList(Request request) {
        int myShopId = Data.integer(request.requireShop(), "id");
        String productName = request.text("productName");
        int groupId = request.intParam("groupId", 0);
        boolean search = request.param("productName") != null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Market.products(server)) {
            JsonObject product = element.getAsJsonObject();
            if (!Market.isListed(product)) {
                continue;
            }
            if (search ? Data.text(product, "name").contains(productName) : inGroup(product, groupId)) {
                rows.add(Market.row(server, product, myShopId));
            }
        }
        final String condition = request.text("orderCondition");
        final boolean asc = "asc".equals(request.text("orderType"));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order;
                if ("saleCount".equals(condition) || "distributionCount".equals(condition)) {
                    order = Integer.compare(Data.integer(a, condition), Data.integer(b, condition));
                } else if ("price".equals(condition)) {
                    order = Data.money(a, "minCost").compareTo(Data.money(b, "minCost"));
                } else {
                    order = Integer.compare(Data.integer(a, "productId"), Data.integer(b, "productId"));
                }
                if (order == 0) {
                    return Integer.compare(Data.integer(b, "productId"), Data.integer(a, "productId"));
                }
                return asc ? order : -order;
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        return Data.page(list, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    private Object queryProductDetail(Request request) {
        int myShopId = Data.integer(request.requireShop(), "id");
        JsonObject product = marketProduct(request.intParam("productId", 0));
        int id = Data.integer(product, "id");
        JsonObject shop = Data.byId(Data.list(server.section("shop"), "shops"), Data.integer(product, "shopId"));
        BigDecimal[] cost = priceRange(product, "wholesalePrice");
        JsonArray regionList = new JsonArray();
        String regionTitle = "";
        if ("DESIGNATED_AREA".equals(Data.str(product, "distributionRange"))) {
            String[] levels = {Data.text(product, "province"), Data.text(product, "city"), Data.text(product, "county")};
            int deepest = levels[2].isEmpty() ? (levels[1].isEmpty() ? 0 : 1) : 2;
            for (String area : levels[deepest].split(",")) {
                if (!area.trim().isEmpty()) {
                    regionList.add(area.trim());
                }
            }
            regionTitle = deepest == 0 ? "" : (deepest == 1 ? levels[0] : levels[0] + " " + levels[1]);
        }
        return Data.object(
                "id", id,
                "name", Data.text(product, "name"),
                "notice", Data.text(product, "notice"),
                "minCost", Data.amount(Market.minCost(product)),
                "maxCost", Data.amount(cost[1]),
                "bussMouldId", Data.integer(product, "bussMouldId"),
                "unionPostage", Data.amount(Data.money(product, "unionPostage")),
                "saleCount", Figures.saleCount(server, id),
                "distributionRange", Data.text(product, "distributionRange"),
                "regionList", regionList,
                "regionTitle", regionTitle,
                "shopId", Data.integer(product, "shopId"),
                "shopName", Data.text(shop, "shopName"),
                "shopLogo", server.displayUrl(Data.str(shop, "logoPath")),
                "detailsHtm", server.baseUrl() + "h5/product.html?productId=" + id,
                "propList", props(product, false),
                "picCarousel", server.displayUrls(Data.items(product, "carouselPictures")),
                "put", Market.isPut(server, id, myShopId),
                "selfGoods", Data.integer(product, "shopId") == myShopId);
    }

    /** DistributionShelvesBean: the market product's SKUs at the supplier's prices, my groups. */
    private Object productDistributionSkuList(Request request) {
        int myShopId = Data.integer(request.requireShop(), "id");
        JsonObject product = marketProduct(request.intParam("productId", 0));
        JsonArray skus = new JsonArray();
        for (JsonElement element : Data.items(product, "skus")) {
            skus.add(shelvesSku(element.getAsJsonObject(), element.getAsJsonObject()));
        }
        JsonArray pictures = Data.items(product, "carouselPictures");
        return Data.object(
                "firstPic", pictures.size() > 0 ? server.displayUrl(pictures.get(0).getAsString()) : "",
                "productName", Data.text(product, "name"),
                "skuList", skus,
                "groupList", GroupModule.groupChoices(server, myShopId, 0));
    }

    /** DistributionBean of my PROXY copy: its SKUs at my prices, my groups with the copy's ticked. */
    private Object getResetSkuInfo(Request request) {
        JsonObject copy = ownProxy(request);
        JsonArray skus = new JsonArray();
        for (JsonElement element : Data.items(copy, "skus")) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject source = sourceSku(copy, sku);
            skus.add(shelvesSku(sku, source == null ? sku : source));
        }
        return Data.object(
                "skuList", skus,
                "groupList", GroupModule.groupChoices(server, Data.integer(copy, "shopId"), Data.integer(copy, "id")));
    }

    /**
     * Adds the market product to my shop as a PROXY copy with the sent status (DOWN: the
     * warehouse; UP: on sale at the sent prices, in the sent groups).
     */
    private Object putInWarehouse(Request request) {
        JsonObject shop = request.requireShop();
        int myShopId = Data.integer(shop, "id");
        JsonObject product = marketProduct(request.intParam("productId", 0));
        int sourceId = Data.integer(product, "id");
        String status = request.text("status");
        if (!"UP".equals(status) && !"DOWN".equals(status)) {
            throw new Failure("参数错误");
        }
        if (Data.integer(product, "shopId") == myShopId) {
            throw new Failure("不能分销自己的商品");
        }
        if (Market.isPut(server, sourceId, myShopId)) {
            throw new Failure("该商品已在您的店铺中");
        }
        JsonArray prices = request.text("skuList").isEmpty() ? new JsonArray() : jsonArray(request.text("skuList"));
        List<Integer> groupIds = groupIds(request, myShopId);
        JsonArray skus = new JsonArray();
        int nextSku = nextSkuId();
        for (JsonElement element : Data.items(product, "skus")) {
            JsonObject source = element.getAsJsonObject();
            BigDecimal price = Data.money(source, "salePrice");
            JsonObject given = propById(prices, Data.integer(source, "id"));
            if (given != null) {
                price = price(given, "salePrice", "售价");
                if (price.compareTo(Data.money(source, "wholesalePrice")) < 0) {
                    throw new Failure("售价不能小于成本价");
                }
            } else if ("UP".equals(status) && prices.size() > 0) {
                throw new Failure("请填写所有规格的售价");
            }
            skus.add(Data.object(
                    "id", nextSku++,
                    "sourceSkuId", Data.integer(source, "id"),
                    "firstStandard", Data.text(source, "firstStandard"),
                    "salePrice", Data.amount(price),
                    "wholesalePrice", Data.amount(Data.money(source, "wholesalePrice")),
                    "postage", Data.amount(Data.money(source, "postage")),
                    "stock", Data.integer(source, "stock"),
                    "version", 1));
        }
        JsonArray products = Market.products(server);
        JsonObject copy = Data.object(
                "id", Data.nextId(products),
                "shopId", myShopId,
                "name", Data.text(product, "name"),
                "summary", Data.text(product, "summary"),
                "saleType", "PROXY",
                "status", status,
                "auditStatus", "",
                "sourceProductId", sourceId,
                "groupIds", new JsonArray(),
                "carouselPictures", Data.items(product, "carouselPictures").deepCopy(),
                "notice", "",
                "channelsCode", Data.text(shop, "channelsCode"),
                "version", 1,
                "skus", skus,
                "createTime", Data.now());
        products.add(copy);
        GroupModule.putProductInGroups(server, myShopId, Data.integer(copy, "id"), groupIds);
        return StubServer.answer("UP".equals(status) ? "上架成功" : "放入仓库成功", sharing(copy));
    }

    /**
     * My PROXY copy down, or up again at new prices (and groups). The app shows the result as
     * text, also on a refusal.
     */
    private Object updateProxyProductStatus(Request request) {
        try {
            JsonObject copy = ownProxy(request);
            String status = request.text("status");
            if ("DOWN".equals(status)) {
                copy.addProperty("status", "DOWN");
                touch(copy);
                return StubServer.answer("下架成功", "下架成功");
            }
            if (!"UP".equals(status)) {
                throw new Failure("参数错误");
            }
            if (sourceDown(copy)) {
                throw new Failure("商家已下架不能重新上架");
            }
            JsonArray prices = request.text("skuList").isEmpty() ? new JsonArray() : jsonArray(request.text("skuList"));
            List<Integer> groupIds = request.param("groupIds") == null ? null : groupIds(request, Data.integer(copy, "shopId"));
            List<BigDecimal> newPrices = new ArrayList<>();
            for (JsonElement element : Data.items(copy, "skus")) {
                JsonObject sku = element.getAsJsonObject();
                JsonObject given = propById(prices, Data.integer(sku, "id"));
                BigDecimal price = given == null ? Data.money(sku, "salePrice") : price(given, "salePrice", "售价");
                JsonObject source = sourceSku(copy, sku);
                if (price.compareTo(Data.money(source == null ? sku : source, "wholesalePrice")) < 0) {
                    throw new Failure("售价不能小于成本价");
                }
                newPrices.add(price);
            }
            JsonArray skus = Data.items(copy, "skus");
            for (int i = 0; i < skus.size(); i++) {
                skus.get(i).getAsJsonObject().add("salePrice", Data.amount(newPrices.get(i)));
            }
            copy.addProperty("status", "UP");
            touch(copy);
            if (groupIds != null) {
                GroupModule.putProductInGroups(server, Data.integer(copy, "shopId"), Data.integer(copy, "id"), groupIds);
            }
            return StubServer.answer("上架成功", "上架成功");
        } catch (Failure failure) {
            return refusal(failure.getMessage());
        }
    }

    private Object delProxyProduct(Request request) {
        try {
            JsonObject copy = ownProxy(request);
            if (!"DOWN".equals(Data.str(copy, "status"))) {
                throw new Failure("请先下架该商品");
            }
            copy.addProperty("deleted", true);
            return StubServer.answer("删除成功", "删除成功");
        } catch (Failure failure) {
            return refusal(failure.getMessage());
        }
    }

    // ------------------------------------------------------------------ page and operator

    /** The product's page (detail tab, share link): name, price, detail pictures, parameters. */
    private Object productPage(Request request) {
        JsonObject product = Data.byId(Market.products(server), request.intParam("productId", 0));
        if (product == null || Data.bool(product, "deleted")) {
            return StubServer.raw("text/html;charset=UTF-8",
                    "<html><body><p>商品不存在</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject d = describe(product);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Data.text(d, "name"))).append("</title></head><body><h3>")
                .append(escape(Data.text(d, "name"))).append("</h3><p>")
                .append(escape(Data.text(d, "summary"))).append("</p><p>￥")
                .append(priceRange(product, "salePrice")[0].setScale(2, RoundingMode.HALF_UP).toPlainString())
                .append("</p>");
        for (JsonElement path : Data.items(d, "detailsPictures")) {
            html.append("<img style=\"width:100%\" src=\"").append(server.displayUrl(path.getAsString())).append("\"/>");
        }
        html.append("</body></html>");
        return StubServer.raw("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The platform passes (on the shelf, in the market) or rejects a distribution product. */
    private Object operatorAuditProduct(Request request) {
        JsonObject product = Data.byId(Market.products(server), request.intParam("productId", 0));
        if (product == null || Data.bool(product, "deleted")) {
            throw new Failure("商品不存在");
        }
        if (!"AUDITING".equals(Data.str(product, "auditStatus"))) {
            throw new Failure("该商品不在审核中");
        }
        String status = request.text("status");
        if ("PASS".equals(status)) {
            product.addProperty("auditStatus", "PASS");
            product.addProperty("status", "UP");
        } else if ("NO_PASS".equals(status)) {
            product.addProperty("auditStatus", "NO_PASS");
        } else {
            throw new Failure("status 应为 PASS 或 NO_PASS");
        }
        return StubServer.answer("审核完成", null);
    }

    // ------------------------------------------------------------------ rows

    private JsonObject listRow(JsonObject product) {
        JsonObject d = describe(product);
        BigDecimal[] range = priceRange(product, "salePrice");
        JsonArray pictures = Data.items(d, "carouselPictures");
        String saleType = Data.text(product, "saleType");
        String status = Data.text(product, "status");
        return Data.object(
                "id", Data.integer(product, "id"),
                "shopId", Data.integer(product, "shopId"),
                "productNo", productNo(product),
                "name", Data.text(d, "name"),
                "summary", Data.text(d, "summary"),
                "channelsCode", Data.text(product, "channelsCode"),
                "inventory", inventory(product),
                "saleCount", saleCount(product),
                "minPrice", Data.amount(range[0]),
                "maxPrice", Data.amount(range[1]),
                "status", status,
                "statusDesc", "UP".equals(status) ? "出售中" : "已下架",
                "saleType", saleType,
                "saleTypeDesc", "SELF".equals(saleType) ? "自营" : ("PROXY".equals(saleType) ? "代理" : "自营+分销"),
                "auditStatus", Data.text(product, "auditStatus"),
                "auditStatusDesc", auditStatusDesc(Data.text(product, "auditStatus")),
                "fristPicture", pictures.size() > 0 ? server.displayUrl(pictures.get(0).getAsString()) : "",
                "shareLink", server.baseUrl() + "h5/product.html?productId=" + Data.integer(product, "id"),
                "codePic", "",
                "sProductUp", sourceDown(product),
                "downDes", sourceDown(product) ? SOURCE_DOWN : "",
                "version", Data.integer(product, "version"),
                "createTime", Data.text(product, "createTime"));
    }

    /** The fields both editors read (ProductInfoBean / EditorDistributionBean). */
    private JsonObject editorFields(JsonObject product) {
        int catId = Data.integer(product, "catId");
        JsonObject[] path = catalogPath(catId);
        int mould = Data.integer(product, "bussMouldId");
        JsonObject template = mould == 0 ? null : freightTemplate(Data.integer(product, "shopId"), mould);
        boolean titled = false;
        for (JsonElement sku : Data.items(product, "skus")) {
            titled |= !Data.text(sku.getAsJsonObject(), "firstStandard").isEmpty();
        }
        return Data.object(
                "catId", catId,
                "catalogName", path == null ? "" : Data.text(path[1], "name"),
                "parentCatalogId", path == null ? 0 : Data.integer(path[0], "id"),
                "parentCatalogName", path == null ? "" : Data.text(path[0], "name"),
                "name", Data.text(product, "name"),
                "summary", Data.text(product, "summary"),
                "region", Data.text(product, "region"),
                "distributionRange", Data.text(product, "distributionRange"),
                "province", emptyToNull(Data.text(product, "province")),
                "city", emptyToNull(Data.text(product, "city")),
                "county", emptyToNull(Data.text(product, "county")),
                "skuTitle", titled ? "规格" : "",
                "bussMouldId", mould,
                "freightTmplName", template == null ? null : Data.text(template, "templateName"),
                "unionPostage", Data.amount(Data.money(product, "unionPostage")),
                "carouselPictureInfo", pictureInfo(Data.items(product, "carouselPictures")),
                "detailsPictureInfo", pictureInfo(Data.items(product, "detailsPictures")),
                "version", Data.integer(product, "version"));
    }

    private JsonArray editorSkus(JsonObject product) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Data.items(product, "skus")) {
            JsonObject sku = element.getAsJsonObject();
            list.add(Data.object(
                    "id", Data.integer(sku, "id"),
                    "productId", Data.integer(product, "id"),
                    "firstStandard", Data.text(sku, "firstStandard"),
                    "salePrice", Data.amount(Data.money(sku, "salePrice")),
                    "wholesalePrice", Data.amount(Data.money(sku, "wholesalePrice")),
                    "postage", Data.amount(Data.money(sku, "postage")),
                    "stock", Data.integer(sku, "stock"),
                    "version", Data.integer(sku, "version")));
        }
        return list;
    }

    /** Parameters as CustomPropertiesListEntity (or, with ids, CustomPropsBean). */
    private JsonArray props(JsonObject product, boolean withIds) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Data.items(product, "customProps")) {
            JsonObject prop = element.getAsJsonObject();
            JsonObject row = Data.object("propName", Data.text(prop, "propName"), "propValue", Data.text(prop, "propValue"));
            if (withIds) {
                row.addProperty("id", Data.integer(prop, "id"));
                row.addProperty("productId", Data.integer(product, "id"));
            }
            list.add(row);
        }
        return list;
    }

    private JsonArray pictureInfo(JsonArray paths) {
        JsonArray list = new JsonArray();
        for (JsonElement path : paths) {
            list.add(Data.object("submitUrl", path.getAsString(), "displayUrl", server.displayUrl(path.getAsString())));
        }
        return list;
    }

    /** ShelvesSkuListBean: the row's id, spec, the supplier's stock and cost, the row's price. */
    private JsonObject shelvesSku(JsonObject sku, JsonObject source) {
        return Data.object(
                "id", Data.integer(sku, "id"),
                "firstStandard", Data.text(sku, "firstStandard"),
                "stock", Data.integer(source, "stock"),
                "wholesalePrice", Data.amount(Data.money(source, "wholesalePrice")),
                "salePrice", Data.amount(Data.money(sku, "salePrice")));
    }

    /** DistributionSharingBean of my copy. */
    private JsonObject sharing(JsonObject copy) {
        JsonObject d = describe(copy);
        JsonArray pictures = Data.items(d, "carouselPictures");
        return Data.object(
                "fristPicture", pictures.size() > 0 ? server.displayUrl(pictures.get(0).getAsString()) : "",
                "name", Data.text(d, "name"),
                "shareLink", server.baseUrl() + "h5/product.html?productId=" + Data.integer(copy, "id"),
                "summary", Data.text(d, "summary"));
    }

    // ------------------------------------------------------------------ records

    private static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            int byTime = Data.text(b, "createTime").compareTo(Data.text(a, "createTime"));
            return byTime != 0 ? byTime : Integer.compare(Data.integer(b, "id"), Data.integer(a, "id"));
        }
    };

    private JsonArray catalogs() {
        return Data.list(server.section("goods"), "catalogs");
    }

    /** The shop's goods (not deleted). */
    private List<JsonObject> own(int shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : Market.products(server)) {
            JsonObject product = element.getAsJsonObject();
            if (Data.integer(product, "shopId") == shopId && !Data.bool(product, "deleted")) {
                list.add(product);
            }
        }
        return list;
    }

    private JsonObject ownProduct(Request request, int productId) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject product = Data.byId(Market.products(server), productId);
        if (product == null || Data.bool(product, "deleted") || Data.integer(product, "shopId") != shopId) {
            throw new Failure("商品不存在");
        }
        return product;
    }

    private JsonObject ownProxy(Request request) {
        JsonObject copy = ownProduct(request, request.intParam("productId", 0));
        if (!"PROXY".equals(Data.str(copy, "saleType"))) {
            throw new Failure("该商品不是代理商品");
        }
        return copy;
    }

    private JsonObject marketProduct(int productId) {
        JsonObject product = Data.byId(Market.products(server), productId);
        if (product == null || !Market.isListed(product)) {
            throw new Failure("该商品已下架");
        }
        return product;
    }

    /** Where the texts, pictures, parameters, range and freight come from: a copy's source. */
    private JsonObject describe(JsonObject product) {
        if ("PROXY".equals(Data.str(product, "saleType"))) {
            JsonObject source = Data.byId(Market.products(server), Data.integer(product, "sourceProductId"));
            if (source != null) {
                return source;
            }
        }
        return product;
    }

    /** A PROXY copy whose source the supplier has taken down (or deleted). */
    private boolean sourceDown(JsonObject product) {
        return "PROXY".equals(Data.str(product, "saleType")) && !Market.isListed(describe(product));
    }

    private JsonObject sourceSku(JsonObject copy, JsonObject sku) {
        JsonObject source = describe(copy);
        return source == copy ? null : sku(source, Data.integer(sku, "sourceSkuId"));
    }

    private static JsonObject sku(JsonObject product, int skuId) {
        return product == null ? null : propById(Data.items(product, "skus"), skuId);
    }

    private static JsonObject propById(JsonArray records, int id) {
        for (JsonElement element : records) {
            if (element.isJsonObject() && Data.integer(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stock: a PROXY copy sells the supplier's stock. */
    private int inventory(JsonObject product) {
        int sum = 0;
        for (JsonElement element : Data.items(product, "skus")) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject source = "PROXY".equals(Data.str(product, "saleType")) ? sourceSku(product, sku) : null;
            sum += Data.integer(source == null ? sku : source, "stock");
        }
        return sum;
    }

    /** Pieces sold in this shop: paid order lines of this product (a PROXY line names the copy as dProductId). */
    private int saleCount(JsonObject product) {
        int id = Data.integer(product, "id");
        int sum = 0;
        for (JsonElement element : Figures.orders(server)) {
            JsonObject order = element.getAsJsonObject();
            if (!Figures.isPaid(order)) {
                continue;
            }
            for (JsonElement line : Data.items(order, "details")) {
                JsonObject detail = line.getAsJsonObject();
                int lineProduct = detail.has("dProductId") ? Data.integer(detail, "dProductId") : Data.integer(detail, "productId");
                if (lineProduct == id) {
                    sum += Data.integer(detail, "productQuantity");
                }
            }
        }
        return sum;
    }

    /** Lowest and highest value of the SKUs' field. */
    private static BigDecimal[] priceRange(JsonObject product, String field) {
        BigDecimal min = null;
        BigDecimal max = null;
        for (JsonElement element : Data.items(product, "skus")) {
            BigDecimal value = Data.money(element.getAsJsonObject(), field);
            min = min == null || value.compareTo(min) < 0 ? value : min;
            max = max == null || value.compareTo(max) > 0 ? value : max;
        }
        return new BigDecimal[]{min == null ? BigDecimal.ZERO : min, max == null ? BigDecimal.ZERO : max};
    }

    private static boolean inGroup(JsonObject product, int groupId) {
        for (JsonElement id : Data.items(product, "groupIds")) {
            if (id.getAsInt() == groupId) {
                return true;
            }
        }
        return false;
    }

    /** {parent, leaf} of a leaf catalog id, or null. */
    private JsonObject[] catalogPath(int catId) {
        for (JsonElement element : catalogs()) {
            for (JsonElement child : Data.items(element.getAsJsonObject(), "children")) {
                if (Data.integer(child.getAsJsonObject(), "id") == catId) {
                    return new JsonObject[]{element.getAsJsonObject(), child.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** A freight template of the shop (section "shop", list freightTemplates), or null. */
    private JsonObject freightTemplate(int shopId, int id) {
        JsonObject template = Data.byId(Data.list(server.section("shop"), "freightTemplates"), id);
        return template != null && (!template.has("shopId") || Data.integer(template, "shopId") == shopId) ? template : null;
    }

    private int nextSkuId() {
        int max = 0;
        for (JsonElement product : Market.products(server)) {
            max = Math.max(max, Data.nextId(Data.items(product.getAsJsonObject(), "skus")) - 1);
        }
        return max + 1;
    }

    private int nextPropId() {
        int max = 0;
        for (JsonElement product : Market.products(server)) {
            max = Math.max(max, Data.nextId(Data.items(product.getAsJsonObject(), "customProps")) - 1);
        }
        return max + 1;
    }

    private static void touch(JsonObject product) {
        product.addProperty("version", Data.integer(product, "version") + 1);
    }

    private static String productNo(JsonObject product) {
        return String.format("SP%06d", Data.integer(product, "id"));
    }

    private static String auditStatusDesc(String auditStatus) {
        switch (auditStatus) {
            case "AUDITING":
                return "审核中";
            case "PASS":
                return "审核通过";
            case "NO_PASS":
                return "审核未通过";
            default:
                return "未提交审核";
        }
    }

    /** A price field between 0.01 and 9999.99. */
    private static BigDecimal price(JsonObject given, String field, String label) {
        if (Data.str(given, field) == null) {
            throw new Failure(label + "不能为空");
        }
        BigDecimal price = Data.money(given, field);
        if (price.compareTo(new BigDecimal("0.01")) < 0 || price.compareTo(new BigDecimal("9999.99")) > 0) {
            throw new Failure(label + "应在 0.01-9999.99 之间");
        }
        return price;
    }

    /** Stored paths of a comma list; at least one, each an uploaded file. */
    private JsonArray pictures(String list, String missing) {
        JsonArray paths = new JsonArray();
        for (String path : list.split(",")) {
            String trimmed = path.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (!server.hasFile(trimmed)) {
                throw new Failure("图片不存在，请重新上传");
            }
            paths.add(trimmed);
        }
        if (paths.size() == 0) {
            throw new Failure(missing);
        }
        return paths;
    }

    /** groupIds ("[1,3]") of the request: my groups. */
    private List<Integer> groupIds(Request request, int shopId) {
        List<Integer> list = new ArrayList<>();
        String text = request.text("groupIds");
        if (text.isEmpty()) {
            return list;
        }
        for (Integer id : ids(jsonArray(text))) {
            boolean mine = false;
            for (JsonObject group : GroupModule.groupsOf(server, shopId)) {
                mine |= Data.integer(group, "id") == id;
            }
            if (!mine) {
                throw new Failure("分组不存在");
            }
            list.add(id);
        }
        return list;
    }

    private static Set<Integer> ids(JsonArray array) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : array) {
            try {
                ids.add(element.getAsInt());
            } catch (RuntimeException e) {
                throw new Failure("参数错误");
            }
        }
        return ids;
    }

    private static JsonObject jsonObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new Failure("参数错误");
    }

    /** A JSON array parameter; "" or "null" is an empty array. */
    private static JsonArray jsonArray(String text) {
        if (text.isEmpty() || "null".equals(text)) {
            return new JsonArray();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    if (item.isJsonNull()) {
                        throw new Failure("参数错误");
                    }
                }
                return element.getAsJsonArray();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new Failure("参数错误");
    }

    private static String emptyToNull(String text) {
        return text.isEmpty() ? null : text;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A refusal for the calls whose result the app shows as text (it reads the result even then):
     * {"success":false,"info":text,"result":text}.
     */
    private static StubServer.Raw refusal(String text) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("info", text);
        envelope.addProperty("result", text);
        return StubServer.raw("application/json;charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }
}

// Stand-in for the app's server (which can't be had): the product groups of a shop.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's group endpoints (商品分组), with the parameter names of retrofit/HttpApi and the field
 * names of been/GroupListBean, GroupInfoBean and PackeEditingBean. State:
 * <ul>
 * <li>groups.groups: {id, shopId, groupName, sort, productIds [goods.products ids, in the order
 * they were put in], createTime}</li>
 * </ul>
 * A group counts and lists only the products that still exist (goods.products, not deleted). In a
 * group's product list a row's id is the product id: deleteProFromGroup.json takes those ids
 * back ("detailIds"). Lists show the groups by sort, then by id.
 *
 * <p>Other modules (goods, market) read and set a product's groups through {@link #groupChoices}
 * and {@link #putProductInGroups}.
 */
public class GroupModule implements Module {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("product/groupListData.json", this::groupListData);
        server.post("product/saveProductGroup.json", this::saveProductGroup);
        server.post("product/deleteProductGroup.json", this::deleteProductGroup);
        server.get("product/getProductGroupInfo.json", this::getProductGroupInfo);
        server.get("product/getProductModifyGroupInfo.json", this::getProductModifyGroupInfo);
        server.post("product/saveProductModifyGroupInfo.json", this::saveProductModifyGroupInfo);
        server.get("product/getGroupProList.json", this::getGroupProList);
        server.post("product/deleteProFromGroup.json", this::deleteProFromGroup);
        server.post("product/addProductToGruop.json", this::addProductToGroup);
    }

    // ------------------------------------------------------------------ shared with other modules

    public static JsonArray groups(StubServer server) {
        return Data.list(server.section("groups"), "groups");
    }

    /** The shop's groups, by sort, then by id. */
    public static List<JsonObject> groupsOf(StubServer server, int shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : groups(server)) {
            JsonObject group = element.getAsJsonObject();
            if (Data.integer(group, "shopId") == shopId) {
                list.add(group);
            }
        }
        list.sort((a, b) -> Data.integer(a, "sort") != Data.integer(b, "sort")
                ? Integer.compare(Data.integer(a, "sort"), Data.integer(b, "sort"))
                : Integer.compare(Data.integer(a, "id"), Data.integer(b, "id")));
        return list;
    }

    /** The shop's groups as GroupInfoBean rows {groupName, id, isExist, productNumber} for the product. */
    public static JsonArray groupChoices(StubServer server, int shopId, int productId) {
        JsonArray rows = new JsonArray();
        for (JsonObject group : groupsOf(server, shopId)) {
            rows.add(Data.object(
                    "groupName", Data.text(group, "groupName"),
                    "id", Data.integer(group, "id"),
                    "isExist", productIds(group).contains(productId),
                    "productNumber", products(server, group).size()));
        }
        return rows;
    }

    /** Puts the product into exactly these groups of the shop (and takes it out of the others). */
    public static void putProductInGroups(StubServer server, int shopId, int productId, List<Integer> groupIds) {
        for (int groupId : groupIds) {
            group(server, shopId, groupId);
        }
        for (JsonObject group : groupsOf(server, shopId)) {
            List<Integer> ids = productIds(group);
            boolean wanted = groupIds.contains(Data.integer(group, "id"));
            if (wanted && !ids.contains(productId)) {
                ids.add(productId);
            } else if (!wanted) {
                ids.remove(Integer.valueOf(productId));
            }
            setProductIds(group, ids);
        }
    }

    /** The ids of a JSON int array as the app sends them ("[3,7]"); fails on anything else. */
    public static List<Integer> parseIds(String json, String info) {
        List<Integer> ids = new ArrayList<>();
        try {
            JsonElement parsed = JsonParser.parseString(json == null ? "" : json);
            if (!parsed.isJsonArray()) {
                throw new Failure(info);
            }
            for (JsonElement element : parsed.getAsJsonArray()) {
                ids.add(element.getAsInt());
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            throw new Failure(info);
        }
        return ids;
    }

    // ------------------------------------------------------------------ groups

    private Object groupListData(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject group : groupsOf(server, shopId)) {
            rows.add(bean(group));
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    /** Adds a group; with an id, renames it or changes its sort. */
    private Object saveProductGroup(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        String name = request.required("groupName", "请输入分组名称");
        if (request.text("sort").isEmpty()) {
            throw new Failure("请输入分组排序");
        }
        int sort = request.intParam("sort", -1);
        if (sort < 0) {
            throw new Failure("分组排序须为数字");
        }
        int id = request.intParam("id", 0);
        for (JsonObject other : groupsOf(server, shopId)) {
            if (name.equals(Data.str(other, "groupName")) && Data.integer(other, "id") != id) {
                throw new Failure("分组名称已存在");
            }
        }
        if (id != 0) {
            JsonObject group = group(server, shopId, id);
            group.addProperty("groupName", name);
            group.addProperty("sort", sort);
            return StubServer.answer("修改成功", null);
        }
        JsonArray all = groups(server);
        all.add(Data.object("id", Data.nextId(all), "shopId", shopId, "groupName", name, "sort", sort,
                "productIds", new JsonArray(), "createTime", Data.now()));
        return StubServer.answer("添加成功", null);
    }

    private Object deleteProductGroup(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject group = group(server, shopId, request.intParam("id", 0));
        JsonObject bean = bean(group);
        groups(server).remove(group);
        return StubServer.answer("删除成功", bean);
    }

    private Object getProductGroupInfo(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        return bean(group(server, shopId, request.intParam("id", 0)));
    }

    // ------------------------------------------------------------------ one product's groups

    private Object getProductModifyGroupInfo(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        int productId = ownProduct(shopId, request.intParam("productId", 0));
        return groupChoices(server, shopId, productId);
    }

    private Object saveProductModifyGroupInfo(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        int productId = ownProduct(shopId, request.intParam("productId", 0));
        putProductInGroups(server, shopId, productId, parseIds(request.param("groupIds"), "分组参数错误"));
        return StubServer.answer("保存成功", null);
    }

    // ------------------------------------------------------------------ a group's products

    private Object getGroupProList(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject group = group(server, shopId, request.intParam("id", 0));
        JsonArray rows = new JsonArray();
        for (JsonObject product : products(server, group)) {
            rows.add(productRow(product));
        }
        return Data.page(rows, request.intParam("pageSize", 20), request.intParam("currentPage", 1));
    }

    private Object deleteProFromGroup(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject group = group(server, shopId, request.intParam("groupId", 0));
        List<Integer> remove = parseIds(request.param("detailIds"), "商品参数错误");
        if (remove.isEmpty()) {
            throw new Failure("请选择要移除的商品");
        }
        List<Integer> ids = productIds(group);
        for (int productId : remove) {
            if (!ids.contains(productId)) {
                throw new Failure("商品不在该分组中");
            }
        }
        ids.removeAll(remove);
        setProductIds(group, ids);
        return StubServer.answer("移除成功", null);
    }

    private Object addProductToGroup(Request request) {
        int shopId = Data.integer(request.requireShop(), "id");
        JsonObject group = group(server, shopId, request.intParam("groupId", 0));
        List<Integer> add = parseIds(request.param("productIds"), "商品参数错误");
        if (add.isEmpty()) {
            throw new Failure("请选择商品");
        }
        List<Integer> ids = productIds(group);
        for (int productId : add) {
            ownProduct(shopId, productId);
            if (!ids.contains(productId)) {
                ids.add(productId);
            }
        }
        setProductIds(group, ids);
        return StubServer.answer("添加成功", null);
    }

    // ------------------------------------------------------------------ records

    /** The shop's group of this id; fails when there is none. */
    private static JsonObject group(StubServer server, int shopId, int id) {
        JsonObject group = Data.byId(groups(server), id);
        if (group == null || Data.integer(group, "shopId") != shopId) {
            throw new Failure("分组不存在");
        }
        return group;
    }

    /** The id of the shop's own product (goods.products, not deleted); fails otherwise. */
    private int ownProduct(int shopId, int productId) {
        JsonObject product = Data.byId(Market.products(server), productId);
        if (product == null || Data.bool(product, "deleted") || Data.integer(product, "shopId") != shopId) {
            throw new Failure("商品不存在");
        }
        return productId;
    }

    private static List<Integer> productIds(JsonObject group) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : Data.items(group, "productIds")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    private static void setProductIds(JsonObject group, List<Integer> ids) {
        JsonArray array = new JsonArray();
        for (int id : ids) {
            array.add(id);
        }
        group.add("productIds", array);
    }

    /** The group's products that still exist, in the order they were put in. */
    private static List<JsonObject> products(StubServer server, JsonObject group) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = Market.products(server);
        for (int id : productIds(group)) {
            JsonObject product = Data.byId(all, id);
            if (product != null && !Data.bool(product, "deleted")) {
                list.add(product);
            }
        }
        return list;
    }

    /** GroupListBean {id, groupName, productNumber, sort}. */
    private JsonObject bean(JsonObject group) {
        return Data.object(
                "id", Data.integer(group, "id"),
                "groupName", Data.text(group, "groupName"),
                "productNumber", products(server, group).size(),
                "sort", Data.integer(group, "sort"));
    }

    /** PackeEditingBean {id (the product id), productName, productPic, inventory, saleCount, minPrice, status}. */
    private JsonObject productRow(JsonObject product) {
        int inventory = 0;
        BigDecimal minPrice = null;
        for (JsonElement element : Data.items(product, "skus")) {
            JsonObject sku = element.getAsJsonObject();
            inventory += Data.integer(sku, "stock");
            BigDecimal price = Data.money(sku, "salePrice");
            minPrice = minPrice == null || price.compareTo(minPrice) < 0 ? price : minPrice;
        }
        JsonArray pictures = Data.items(product, "carouselPictures");
        int id = Data.integer(product, "id");
        return Data.object(
                "id", id,
                "productName", Data.text(product, "name"),
                "productPic", pictures.size() > 0 ? pictures.get(0).getAsString() : "",
                "inventory", inventory,
                "saleCount", Figures.saleCount(server, id),
                "minPrice", Data.amount(minPrice == null ? BigDecimal.ZERO : minPrice),
                "status", Data.text(product, "status"));
    }
}

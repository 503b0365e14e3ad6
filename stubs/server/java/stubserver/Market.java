// Stand-in for the app's server (which can't be had): the distribution market's rows, from goods.products.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * goods.products records (plain JSON): {id, shopId, name, summary, saleType (SELF,
 * SELFANDDISTRIBUTION, PROXY), status (UP, DOWN), auditStatus (PASS for a distribution product
 * the platform let into the market), sourceProductId (the market product a PROXY copy was made
 * from, else 0), groupIds [market group ids], carouselPictures [stored paths], skus [{id,
 * firstStandard, salePrice, wholesalePrice, postage, stock}], createTime, deleted}.
 * goods.marketGroups: {id, name, sort}.
 */
public final class Market {

    private Market() {
    }

    public static JsonArray products(StubServer server) {
        return Data.list(server.section("goods"), "products");
    }

    /** In the market: a distribution product, on the shelf, passed by the platform, not deleted. */
    public static boolean isListed(JsonObject product) {
        return "SELFANDDISTRIBUTION".equals(Data.str(product, "saleType"))
                && "UP".equals(Data.str(product, "status"))
                && "PASS".equals(Data.str(product, "auditStatus"))
                && !Data.bool(product, "deleted");
    }

    /** The lowest wholesale price of the product's SKUs. */
    public static BigDecimal minCost(JsonObject product) {
        BigDecimal min = null;
        for (JsonElement sku : Data.items(product, "skus")) {
            BigDecimal cost = Data.money(sku.getAsJsonObject(), "wholesalePrice");
            min = min == null || cost.compareTo(min) < 0 ? cost : min;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** How many shops hold a PROXY copy of the product. */
    public static int distributionCount(StubServer server, int productId) {
        int count = 0;
        for (JsonElement element : products(server)) {
            JsonObject copy = element.getAsJsonObject();
            if (isCopyOf(copy, productId)) {
                count++;
            }
        }
        return count;
    }

    /** Whether the shop holds a PROXY copy of the product ("put" into its warehouse or shelf). */
    public static boolean isPut(StubServer server, int productId, int shopId) {
        for (JsonElement element : products(server)) {
            JsonObject copy = element.getAsJsonObject();
            if (isCopyOf(copy, productId) && Data.integer(copy, "shopId") == shopId) {
                return true;
            }
        }
        return false;
    }

    /** One market row as SelectedGoodsBean, seen by the shop {@code myShopId}. */
    public static JsonObject row(StubServer server, JsonObject product, int myShopId) {
        int id = Data.integer(product, "id");
        JsonArray pictures = Data.items(product, "carouselPictures");
        return Data.object(
                "productId", id,
                "name", Data.text(product, "name"),
                "productPic", pictures.size() > 0 ? pictures.get(0).getAsString() : "",
                "saleCount", Figures.saleCount(server, id),
                "minCost", Data.amount(minCost(product)),
                "distributionCount", distributionCount(server, id),
                "put", isPut(server, id, myShopId),
                "selfGoods", Data.integer(product, "shopId") == myShopId);
    }

    private static boolean isCopyOf(JsonObject copy, int productId) {
        return "PROXY".equals(Data.str(copy, "saleType"))
                && Data.integer(copy, "sourceProductId") == productId
                && !Data.bool(copy, "deleted");
    }
}

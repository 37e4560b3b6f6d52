/*
 * Stand-in routes of the company server for the buy cart (采购车, Type 0) and the sale cart (销售车,
 * Type 1), one store per shop: the shop's "cart" rows and its "shares" (buy plans and quotes), both
 * kept on the shop object, seeded from seed.json's "carts". All for the user whose company token
 * comes with the request (HomeRoutes.forShop):
 *   - in-cart check (/api/v1/isexistspart {PartId, Type}) (the part's price for the add dialog is
 *     the catalogue's, VinRoutes),
 *   - add, update, list (filters, sort, pages of 10), delete (comma-separated ids) for either cart,
 *     their status lists and the buy cart's planners (the planners of the shop's buy rows),
 *   - share chosen rows as a plan or quote, read one share, list and delete the shares,
 *   - the brand, supplier and customer pickers (name or pinyin initials).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;

import static standin.StandInServer.str;

class CartRoutes {

    private static final int PAGE_SIZE = 10;
    private static final String[] TYPES = {"buy", "sale"};

    private final JsonObject seed;
    private long nextId = 1;

    private CartRoutes(JsonObject seed) {
        this.seed = seed;
    }

    static void register(StandInServer s, JsonObject allSeed) {
        CartRoutes c = new CartRoutes(allSeed.getAsJsonObject("carts"));
        for (JsonObject shop : s.shops) {
            shop.add("cart", new JsonArray());
            shop.add("shares", new JsonArray());
        }
        for (JsonElement e : c.seed.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("BuyCartId", c.nextId++);
            CompanyLoginRoutes.shop(s, str(row, "companyCode")).getAsJsonArray("cart").add(row);
        }
        s.company.put("/api/v1/isexistspart", HomeRoutes.forShop(s, c::inCart));
        for (int type = 0; type < 2; type++) {
            final int t = type;
            String name = TYPES[type];
            s.company.put("/api/v1/add" + name + "cart", HomeRoutes.forShop(s, (u, req) -> c.add(u, req, t)));
            s.company.put("/api/v1/update" + name + "cart", HomeRoutes.forShop(s, (u, req) -> c.update(req, t)));
            s.company.put("/api/v1/query" + name + "cart", HomeRoutes.forShop(s, (u, req) -> c.query(req, t)));
            s.company.put("/api/v1/delete" + name + "cart", HomeRoutes.forShop(s, (u, req) -> c.delete(req, t)));
            s.company.put("/api/v1/query" + name + "cartstatus", HomeRoutes.forShop(s, (u, req) -> content(c.seed.get(name + "Status"))));
            s.company.put("/api/v1/share" + name + "cart", HomeRoutes.forShop(s, (u, req) -> c.share(u, req, t)));
        }
        s.company.put("/api/v1/querybuyplanner", HomeRoutes.forShop(s, c::planners));
        s.company.put("/api/v1/getshare", HomeRoutes.forShop(s, c::getShare));
        s.company.put("/api/v1/queryshare", HomeRoutes.forShop(s, c::queryShare));
        s.company.put("/api/v1/deleteshare", HomeRoutes.forShop(s, c::deleteShare));
        s.company.put("/api/v1/querybuybrandname", HomeRoutes.forShop(s, (u, req) -> c.pick("brands", "brand_name", req, "brandName")));
        s.company.put("/api/v1/querybuypartsupplier", HomeRoutes.forShop(s, (u, req) -> c.pick("suppliers", "supplier_name", req, "supplierName")));
        s.company.put("/api/v1/querysalepartsupplier", HomeRoutes.forShop(s, (u, req) -> c.pick("customers", "client_name", req, "supplierName")));
    }

    private static JsonObject content(JsonElement content) {
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.add("Content", content);
        return o;
    }

    /** A query parameter as the app sent it (the server hands them on still URL-encoded). */
    private static String q(JsonObject req, String key) {
        return URLDecoder.decode(str(req, key), StandardCharsets.UTF_8);
    }

    private static JsonArray rows(JsonObject req, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.getAsJsonObject("shop").getAsJsonArray("cart")) {
            if (e.getAsJsonObject().get("Type").getAsInt() == type) out.add(e);
        }
        return out;
    }

    private JsonObject inCart(JsonObject user, JsonObject req) {
        boolean found = false;
        for (JsonElement e : rows(req, Integer.parseInt(str(req, "Type")))) {
            found |= str(e.getAsJsonObject(), "PartId").equals(str(req, "PartId"));
        }
        return content(new com.google.gson.JsonPrimitive(found));
    }

    /** An entry needs a part name and an amount above 0. */
    private static String refused(JsonObject req) {
        if (str(req, "PartName").trim().isEmpty()) return "配件名称不能为空";
        if (!req.has("Amount") || req.get("Amount").getAsInt() <= 0) return "数量必须大于0";
        return null;
    }

    private static final String[] FIELDS = {"SupplierName", "PartId", "PartName", "BrandName", "Spec", "Amount", "PurchasePrice", "VinCode", "ReferencePrice"};

    private JsonObject add(JsonObject user, JsonObject req, int type) {
        String refused = refused(req);
        if (refused != null) return CompanyLoginRoutes.status("0", refused);
        JsonObject row = new JsonObject();
        row.addProperty("BuyCartId", nextId++);
        row.addProperty("Type", type);
        for (String f : FIELDS) if (req.has(f)) row.add(f, req.get(f));
        row.addProperty("Status", "新建");
        row.addProperty("PlannerId", user.get("userId").getAsLong());
        row.addProperty("PlannerName", str(user, "userName"));
        row.addProperty("PlannerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.getAsJsonObject("shop").getAsJsonArray("cart").add(row);
        return CompanyLoginRoutes.status("1", "添加成功");
    }

    private JsonObject update(JsonObject req, int type) {
        String refused = refused(req);
        if (refused != null) return CompanyLoginRoutes.status("0", refused);
        for (JsonElement e : rows(req, type)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("BuyCartId").getAsLong() == req.get("BuyCartId").getAsLong()) {
                for (String f : FIELDS) if (req.has(f)) row.add(f, req.get(f));
                return content(new com.google.gson.JsonPrimitive(true));
            }
        }
        JsonObject o = CompanyLoginRoutes.status("0", "配件不存在");
        o.addProperty("Content", false);
        return o;
    }

    /** Filters as ApiParams.buildOrderListParams / buildSupplierOrderParams send them; "" is any. */
    private JsonObject query(JsonObject req, int type) {
        List<JsonObject> hits = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : rows(req, type)) {
            JsonObject row = e.getAsJsonObject();
            boolean ok = true;
            for (String f : new String[]{"SupplierName", "PartId", "PartName", "Spec"}) {
                ok &= str(row, f).contains(str(req, f));
            }
            ok &= str(req, "Status").isEmpty() || str(row, "Status").equals(str(req, "Status"));
            ok &= str(req, "PlannerId").isEmpty() || str(req, "PlannerId").equals("0") || str(row, "PlannerId").equals(str(req, "PlannerId"));
            if (!str(req, "Day").isEmpty()) {
                ok &= now - time(str(row, "PlannerTime")) <= Long.parseLong(str(req, "Day")) * 24 * 3600 * 1000L;
            }
            if (ok) hits.add(row);
        }
        String orderBy = str(req, "OrderBy");
        Comparator<JsonObject> byTime = Comparator.comparing(r -> str(r, "PlannerTime"));
        if (orderBy.equals("SupplierName") || orderBy.equals("VinCode")) {
            hits.sort(Comparator.<JsonObject, String>comparing(r -> str(r, orderBy)).thenComparing(byTime.reversed()));
        } else {
            hits.sort(byTime.reversed());
        }
        int page = str(req, "PageIndex").isEmpty() ? 1 : Integer.parseInt(str(req, "PageIndex"));
        JsonArray data = new JsonArray();
        String group = null;
        int colour = 2;
        for (int i = 0; i < hits.size(); i++) {
            JsonObject row = hits.get(i).deepCopy();
            // Rows of one supplier / one VIN share a colour, the groups alternate; by date all are plain.
            if (orderBy.equals("SupplierName") || orderBy.equals("VinCode")) {
                if (!str(row, orderBy).equals(group)) colour = 3 - colour;
                group = str(row, orderBy);
                row.addProperty("colorType", String.valueOf(colour));
            } else {
                row.addProperty("colorType", "0");
            }
            if (i >= (page - 1) * PAGE_SIZE && i < page * PAGE_SIZE) data.add(row);
        }
        JsonObject info = new JsonObject();
        info.addProperty("PageIndex", page);
        info.addProperty("PageSize", PAGE_SIZE);
        info.addProperty("TotalCount", hits.size());
        JsonObject c = new JsonObject();
        c.add("PageInfo", info);
        c.add("DataInfi", data);
        return content(c);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private JsonObject delete(JsonObject req, int type) {
        List<String> ids = Arrays.asList(q(req, type == 0 ? "buyCartId" : "saleCartId").split(","));
        JsonArray cart = req.getAsJsonObject("shop").getAsJsonArray("cart");
        boolean removed = false;
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject row = cart.get(i).getAsJsonObject();
            if (row.get("Type").getAsInt() == type && ids.contains(str(row, "BuyCartId"))) {
                cart.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            JsonObject o = CompanyLoginRoutes.status("0", "配件不存在");
            o.addProperty("Content", false);
            return o;
        }
        return content(new com.google.gson.JsonPrimitive(true));
    }

    private JsonObject planners(JsonObject user, JsonObject req) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : rows(req, 0)) {
            JsonObject row = e.getAsJsonObject();
            if (seen.contains(str(row, "PlannerId"))) continue;
            seen.add(str(row, "PlannerId"));
            JsonObject p = new JsonObject();
            p.add("PlannerId", row.get("PlannerId"));
            p.add("PlannerName", row.get("PlannerName"));
            out.add(p);
        }
        return content(out);
    }

    /** The chosen rows ("CartIds") become a plan (Type 0) or quote (Type 1) with a copy of their parts. */
    private JsonObject share(JsonObject user, JsonObject req, int type) {
        List<String> ids = Arrays.asList(str(req, "CartIds").split(","));
        JsonArray parts = new JsonArray();
        List<String> suppliers = new ArrayList<>();
        int amount = 0;
        double money = 0;
        for (JsonElement e : rows(req, type)) {
            JsonObject row = e.getAsJsonObject();
            if (!ids.contains(str(row, "BuyCartId"))) continue;
            JsonObject part = new JsonObject();
            for (String f : new String[]{"PartName", "PartId", "Spec", "BrandName", "Amount"}) part.add(f, row.get(f));
            part.add("Price", row.get("PurchasePrice"));
            parts.add(part);
            amount += row.get("Amount").getAsInt();
            money += row.get("Amount").getAsInt() * row.get("PurchasePrice").getAsDouble();
            if (!suppliers.contains(str(row, "SupplierName")) && !str(row, "SupplierName").isEmpty()) suppliers.add(str(row, "SupplierName"));
        }
        if (parts.size() == 0) return CompanyLoginRoutes.status("0", "请选择配件");
        JsonObject shop = req.getAsJsonObject("shop");
        long id = nextId++;
        JsonObject share = new JsonObject();
        share.addProperty("ShareId", id);
        share.addProperty("Type", type);
        share.addProperty("ShareTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        share.addProperty("Contact", str(user, "userName"));
        share.addProperty("ContactPhone", str(user, "mobile"));
        share.addProperty("SupplierName", String.join("、", suppliers));
        share.addProperty("Remark", "");
        share.addProperty("TotalCount", parts.size());
        share.addProperty("TotalAmount", amount);
        share.addProperty("TotalMoney", Math.round(money * 100) / 100.0);
        share.addProperty("ShareUrl", str(shop, "serverUri") + "share?shareId=" + id + "&type=" + type);
        share.add("ShareParts", parts);
        shop.getAsJsonArray("shares").add(share);
        JsonObject o = CompanyLoginRoutes.status("1", "分享成功");
        o.addProperty("Content", id);
        return o;
    }

    private static JsonObject findShare(JsonObject req) {
        for (JsonElement e : req.getAsJsonObject("shop").getAsJsonArray("shares")) {
            JsonObject share = e.getAsJsonObject();
            if (str(share, "ShareId").equals(str(req, "shareId")) && str(share, "Type").equals(str(req, "type"))) return share;
        }
        return null;
    }

    private JsonObject getShare(JsonObject user, JsonObject req) {
        JsonObject share = findShare(req);
        return share == null ? CompanyLoginRoutes.status("0", "分享不存在") : content(share);
    }

    private JsonObject queryShare(JsonObject user, JsonObject req) {
        JsonArray list = new JsonArray();
        JsonArray shares = req.getAsJsonObject("shop").getAsJsonArray("shares");
        for (int i = shares.size() - 1; i >= 0; i--) {
            JsonObject share = shares.get(i).getAsJsonObject().deepCopy();
            if (!str(share, "Type").equals(str(req, "Type"))) continue;
            share.remove("ShareParts");
            list.add(share);
        }
        JsonObject c = new JsonObject();
        c.add("DataInfi", list);
        return content(c);
    }

    private JsonObject deleteShare(JsonObject user, JsonObject req) {
        JsonObject share = findShare(req);
        if (share == null) return CompanyLoginRoutes.status("0", "分享不存在");
        req.getAsJsonObject("shop").getAsJsonArray("shares").remove(share);
        return CompanyLoginRoutes.status("1", "删除成功");
    }

    /** Names containing the text, or whose pinyin initials ("py") start with it, upper-cased. */
    private JsonObject pick(String list, String key, JsonObject req, String param) {
        String text = q(req, param);
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, key).contains(text) || str(item, "py").startsWith(text.toUpperCase())) {
                JsonObject o = new JsonObject();
                o.add(key, item.get(key));
                if (item.has("brand_name_py")) o.add("brand_name_py", item.get("brand_name_py"));
                out.add(o);
            }
        }
        return content(out);
    }
}

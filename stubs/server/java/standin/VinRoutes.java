/*
 * Stand-in routes of the company server for the EPC catalogue (the VIN look-up, its groups, parts
 * diagrams and part details), for the user of a token the company issued or of an ERP session. The
 * catalogue lies in stubs/server/vin-catalogue.json: the VINs the server knows (each a car: factory,
 * series, model, year), and per factory its series with their models, main groups with sub-groups,
 * image groups (a diagram picture under images/Image/<factory>/ with the hotspot rectangles of its
 * parts, in the picture's pixels) and parts (names, 4S prices, replacement numbers, attributes,
 * photos under images/Image/real/). An image group or part limited to some "models" gets flag 0
 * for a car of another model, 1 otherwise.
 * The "…bycompress" answers carry their list as Content = Base64 of the GZIP-compressed UTF-8 JSON
 * text (compress(...)), the encoding ContentDecoder reads. The request's "para" is the app's
 * brace-stripped JSON ("key":"value" , "key":"value").
 * On the ERP server: a manual decoding's chosen parts (manualTranslate.jhtml), kept per enquiry in
 * translations.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.zip.GZIPOutputStream;

import static standin.StandInServer.str;

public class VinRoutes {

    /** manualTranslate's requests by enquiryId, newest last. */
    public static final Map<String, JsonObject> translations = new LinkedHashMap<>();

    static void register(StandInServer s, Path catalogueFile) throws IOException {
        JsonObject c = JsonParser.parseString(new String(Files.readAllBytes(catalogueFile), StandardCharsets.UTF_8)).getAsJsonObject();
        translations.clear();
        route(s, "/api/v1/getapcvindesclistcompress", (req, p) -> vinDesc(c, p));
        route(s, "/api/v1/getapcmainsubgrouplistbycompress", (req, p) -> groups(c, p));
        route(s, "/api/v1/getapcimagegroupvinlistbycompress", (req, p) -> imageGroups(c, p));
        route(s, "/api/v1/getapccondvinlistbycompress", (req, p) -> condSearch(c, p));
        route(s, "/api/v1/GetXCRPartGroupList", (req, p) -> partGroups(c, p));
        route(s, "/api/v1/getapcimagepartvinlistbycompress", (req, p) -> imageParts(c, p));
        route(s, "/api/v1/getqcjapcrealimage", (req, p) -> realImages(c, p));
        route(s, "/api/v1/getapc4spricelistbycompress", (req, p) -> partList(c, p, "id", "prices"));
        route(s, "/api/v1/GetAPCReplaceListByCompress", (req, p) -> partList(c, p, "number", "replacements"));
        route(s, "/api/v1/getapcexattrlistbycompress", (req, p) -> exattr(c, p));
        route(s, "/api/v1/getapcoricarmodellistbycompress", (req, p) -> carModels(c, p));
        s.erp.put("/api/epc/stockshare/enquiry/enquiryPart/manualTranslate.jhtml",
                ErpSessionRoutes.loggedIn(s, (user, req) -> manualTranslate(req)));
    }

    /**
     * The catalogue answers the user of a token the company issued (HomeRoutes.forShop) or of a
     * current ERP session (the H5 screens' login), for the user's shop.
     */
    static void route(StandInServer s, String path, BiFunction<JsonObject, JsonObject, JsonObject> route) {
        java.util.function.Function<JsonObject, JsonObject> company = HomeRoutes.forShop(s, (user, req) -> route.apply(req, para(req)));
        s.company.put(path, req -> {
            String token = str(req, "Authorization").replaceFirst("^Bearer ", "");
            JsonObject u = token.isEmpty() ? null : s.user("token", token);
            if (u == null) return company.apply(req);
            req.add("shop", CompanyLoginRoutes.shop(s, str(u, "companyCode")));
            return route.apply(req, para(req));
        });
    }

    /** The request's "para" ("key":"value" , ...) as an object. */
    static JsonObject para(JsonObject req) {
        String para = str(req, "para");
        return para.isEmpty() ? new JsonObject() : JsonParser.parseString("{" + para + "}").getAsJsonObject();
    }

    /** Base64 of the GZIP-compressed UTF-8 JSON text. */
    static String compress(JsonElement json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject content(JsonElement list) {
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.addProperty("Content", compress(list));
        return o;
    }

    static JsonObject car(JsonObject c, String vin) {
        for (JsonElement e : c.getAsJsonArray("vins")) {
            if (!vin.isEmpty() && str(e.getAsJsonObject(), "vin").equalsIgnoreCase(vin)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject factory(JsonObject c, String facNumber) {
        JsonObject f = c.getAsJsonObject("factories");
        return f.has(facNumber) ? f.getAsJsonObject(facNumber) : null;
    }

    /** 1 when the entry holds no "models" or the car's model (by VIN, else the request's models) among them. */
    static int flag(JsonObject c, JsonObject entry, JsonObject p, String vinKey, String modelsKey) {
        if (!entry.has("models")) return 1;
        JsonObject car = car(c, str(p, vinKey));
        String model = car != null ? str(car, "models") : str(p, modelsKey);
        for (JsonElement m : entry.getAsJsonArray("models")) {
            if (m.getAsString().equals(model)) return 1;
        }
        return 0;
    }

    private static JsonObject vinDesc(JsonObject c, JsonObject p) {
        JsonObject car = car(c, str(p, "vincode"));
        if (car == null || !str(car, "fac_number").equals(str(p, "fac_number"))) return CompanyLoginRoutes.status("0", "未查询到该VIN的车型信息");
        JsonObject fac = factory(c, str(car, "fac_number"));
        JsonArray rows = new JsonArray();
        rows.add(row("车架号", str(car, "vin"), "true"));
        rows.add(row("厂商", str(fac, "name"), "true"));
        rows.add(row("车型", str(car, "vehicleName"), "true"));
        rows.add(row("年款", str(car, "myear"), "true"));
        rows.add(row("车型编号", str(car, "models"), "false"));
        for (Map.Entry<String, JsonElement> e : car.getAsJsonObject("info").entrySet()) {
            JsonObject config = row(e.getKey(), e.getValue().getAsString(), "true");
            config.addProperty("keygroup", "配置");
            rows.add(config);
        }
        return content(rows);
    }

    private static JsonObject row(String name, String value, String visible) {
        JsonObject o = new JsonObject();
        o.addProperty("keyname", name);
        o.addProperty("keyvalue", value);
        o.addProperty("visible", visible);
        return o;
    }

    /** filtercode 10101: the main groups; 10102: the sub-groups of main_number. */
    private static JsonObject groups(JsonObject c, JsonObject p) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        if (fac == null) return CompanyLoginRoutes.status("0", "厂商不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : fac.getAsJsonArray("mainGroups")) {
            JsonObject main = e.getAsJsonObject();
            if ("10101".equals(str(p, "filtercode"))) {
                out.add(group(main));
            } else if ("10102".equals(str(p, "filtercode")) && str(main, "cusCode").equals(str(p, "main_number"))) {
                for (JsonElement sub : main.getAsJsonArray("subGroups")) out.add(group(sub.getAsJsonObject()));
            }
        }
        return content(out);
    }

    private static JsonObject group(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("cusCode", str(g, "cusCode"));
        o.addProperty("cusName", str(g, "cusName"));
        return o;
    }

    private static JsonObject imageGroup(JsonObject c, JsonObject image, JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"image_id", "image_name", "image_dispcode", "image_description", "main_number", "sub_number"}) {
            o.addProperty(key, str(image, key));
        }
        o.addProperty("image_number", str(image, "image_id"));
        o.addProperty("flag", flag(c, image, p, "vincode", "models"));
        return o;
    }

    /** The image groups of a main group for the series. */
    private static JsonObject imageGroups(JsonObject c, JsonObject p) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        if (fac == null) return CompanyLoginRoutes.status("0", "厂商不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : fac.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            if (str(image, "main_number").equals(str(p, "main")) && str(image, "series").equals(str(p, "series"))) out.add(imageGroup(c, image, p));
        }
        return content(out);
    }

    /**
     * Quick search: type "2" part number (contains num), "1" Chinese part name (contains num), "3"
     * part group id; the image groups of the series holding such a part, with that part's number.
     */
    private static JsonObject condSearch(JsonObject c, JsonObject p) {
        if (str(p, "vincode").isEmpty() && str(p, "series").isEmpty()) return partSearch(c, p);
        JsonObject fac = factory(c, str(p, "fac_number"));
        if (fac == null) return CompanyLoginRoutes.status("0", "厂商不存在");
        String num = str(p, "num").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : fac.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            if (!str(image, "series").equals(str(p, "series")) || num.isEmpty()) continue;
            for (JsonElement h : image.getAsJsonArray("parts")) {
                String number = str(h.getAsJsonObject(), "part_number");
                JsonObject part = fac.getAsJsonObject("parts").getAsJsonObject(number);
                boolean hit;
                switch (str(p, "type")) {
                    case "1": hit = str(part, "part_name_cn").contains(num); break;
                    case "3": hit = str(part, "partgroup_id").equals(num); break;
                    default: hit = number.toUpperCase().contains(num.toUpperCase());
                }
                if (hit) {
                    JsonObject o = imageGroup(c, image, p);
                    o.addProperty("part_number", number);
                    out.add(o);
                    break;
                }
            }
        }
        return content(out);
    }

    /**
     * Part search (no car): in each factory of "fac_number" (comma-joined), the parts whose number
     * (type "2") or Chinese name (type "1") holds num, in the series of the brand and series codes
     * "brand" and "grp" (CarTypeRoutes.series), one row per part and image group.
     */
    private static JsonObject partSearch(JsonObject c, JsonObject p) {
        String num = str(p, "num").trim();
        JsonArray out = new JsonArray();
        for (String facNumber : str(p, "fac_number").split(",")) {
            JsonObject fac = factory(c, facNumber);
            if (fac == null || num.isEmpty()) continue;
            java.util.Set<String> series = CarTypeRoutes.series(facNumber, str(p, "brand"), str(p, "grp"));
            for (JsonElement e : fac.getAsJsonArray("images")) {
                JsonObject image = e.getAsJsonObject();
                if (series != null && !series.contains(str(image, "series"))) continue;
                for (JsonElement h : image.getAsJsonArray("parts")) {
                    String number = str(h.getAsJsonObject(), "part_number");
                    JsonObject part = fac.getAsJsonObject("parts").getAsJsonObject(number);
                    if (!("1".equals(str(p, "type")) ? str(part, "part_name_cn").contains(num) : number.toUpperCase().contains(num.toUpperCase()))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("part_number", number);
                    o.addProperty("part_name_cn", str(part, "part_name_cn"));
                    o.addProperty("part_description", str(part, "part_name"));
                    o.addProperty("brand_name", str(fac, "name"));
                    o.addProperty("fac_number", facNumber);
                    o.addProperty("series_number", str(image, "series"));
                    for (JsonElement sr : fac.getAsJsonArray("series")) {
                        if (str(sr.getAsJsonObject(), "series_number").equals(str(image, "series"))) o.addProperty("series_name", str(sr.getAsJsonObject(), "series_name"));
                    }
                    o.addProperty("group_cn", str(image, "image_description"));
                    o.addProperty("main_number", str(image, "main_number"));
                    o.addProperty("image_id", str(image, "image_id"));
                    o.addProperty("grpid", str(part, "partgroup_id"));
                    o.addProperty("brand_number", str(p, "brand"));
                    JsonArray prices = part.getAsJsonArray("prices");
                    o.addProperty("sale_price", prices == null || prices.size() == 0 ? "" : str(prices.get(0).getAsJsonObject(), "sale_price2"));
                    out.add(o);
                }
            }
        }
        return content(out);
    }

    /** The part groups of the factory whose name holds the input. */
    private static JsonObject partGroups(JsonObject c, JsonObject p) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        if (fac == null) return CompanyLoginRoutes.status("0", "厂商不存在");
        Map<String, String> found = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : fac.getAsJsonObject("parts").entrySet()) {
            JsonObject part = e.getValue().getAsJsonObject();
            if (!str(p, "input").isEmpty() && str(part, "partgroup_name").contains(str(p, "input"))) {
                found.put(str(part, "partgroup_id"), str(part, "partgroup_name"));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : found.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("partgroup_id", e.getKey());
            o.addProperty("partgroup_name", e.getValue());
            out.add(o);
        }
        return content(out);
    }

    /** The parts of one image, a row per hotspot rectangle (x1, y1, x2, y2). */
    private static JsonObject imageParts(JsonObject c, JsonObject p) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        if (fac == null) return CompanyLoginRoutes.status("0", "厂商不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : fac.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            if (!str(image, "image_id").equals(str(p, "imageid"))) continue;
            for (JsonElement h : image.getAsJsonArray("parts")) {
                JsonObject hot = h.getAsJsonObject();
                JsonObject part = fac.getAsJsonObject("parts").getAsJsonObject(str(hot, "part_number"));
                for (JsonElement r : hot.getAsJsonArray("pots")) {
                    JsonArray rect = r.getAsJsonArray();
                    JsonObject o = new JsonObject();
                    o.addProperty("detailid", str(hot, "detailid"));
                    o.addProperty("pots_number", str(hot, "pots_number"));
                    o.addProperty("part_number", str(hot, "part_number"));
                    for (String key : new String[]{"part_name_cn", "part_name", "partgroup_id", "partgroup_name", "part_qty", "part_flag"}) {
                        o.addProperty(key, str(part, key));
                    }
                    o.addProperty("part_photo", part.getAsJsonArray("photos").size() > 0 ? "1" : "");
                    JsonArray prices = part.getAsJsonArray("prices");
                    o.addProperty("sale_price", prices.size() == 0 ? "" : str(prices.get(0).getAsJsonObject(), "sale_price2"));
                    o.addProperty("flag", flag(c, part, p, "vincode", "models"));
                    o.addProperty("pots_X1", rect.get(0).getAsFloat());
                    o.addProperty("pots_Y1", rect.get(1).getAsFloat());
                    o.addProperty("pots_X2", rect.get(2).getAsFloat());
                    o.addProperty("pots_Y2", rect.get(3).getAsFloat());
                    out.add(o);
                }
            }
        }
        return content(out);
    }

    /** The part's photos, comma-separated paths under Image/real/ (not compressed). */
    private static JsonObject realImages(JsonObject c, JsonObject p) {
        JsonObject part = part(c, p, "part_number");
        if (part == null) return CompanyLoginRoutes.status("0", "配件不存在");
        StringBuilder paths = new StringBuilder();
        for (JsonElement e : part.getAsJsonArray("photos")) paths.append(paths.length() == 0 ? "" : ",").append(e.getAsString());
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.addProperty("Content", paths.toString());
        return o;
    }

    static JsonObject part(JsonObject c, JsonObject p, String numberKey) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        if (fac == null || !fac.getAsJsonObject("parts").has(str(p, numberKey))) return null;
        return fac.getAsJsonObject("parts").getAsJsonObject(str(p, numberKey));
    }

    /** A list the part holds (prices, replacements), found by its number under numberKey. */
    private static JsonObject partList(JsonObject c, JsonObject p, String numberKey, String list) {
        JsonObject part = part(c, p, numberKey);
        return content(part == null ? new JsonArray() : part.getAsJsonArray(list));
    }

    /** The attributes of the part behind a diagram row (detailid). */
    private static JsonObject exattr(JsonObject c, JsonObject p) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        JsonArray out = new JsonArray();
        for (JsonElement e : fac == null ? new JsonArray() : fac.getAsJsonArray("images")) {
            for (JsonElement h : e.getAsJsonObject().getAsJsonArray("parts")) {
                if (!str(h.getAsJsonObject(), "detailid").equals(str(p, "detailid"))) continue;
                JsonObject part = fac.getAsJsonObject("parts").getAsJsonObject(str(h.getAsJsonObject(), "part_number"));
                for (Map.Entry<String, JsonElement> a : part.getAsJsonObject("attrs").entrySet()) out.add(row(a.getKey(), a.getValue().getAsString(), "true"));
                return content(out);
            }
        }
        return content(out);
    }

    /** The models the part fits: those it names, else every model of the series its images belong to. */
    private static JsonObject carModels(JsonObject c, JsonObject p) {
        JsonObject fac = factory(c, str(p, "fac_number"));
        JsonObject part = part(c, p, "number");
        JsonArray out = new JsonArray();
        if (part == null) return content(out);
        for (JsonElement s : fac.getAsJsonArray("series")) {
            JsonObject series = s.getAsJsonObject();
            boolean drawn = false;
            for (JsonElement e : fac.getAsJsonArray("images")) {
                JsonObject image = e.getAsJsonObject();
                if (str(image, "series").equals(str(series, "series_number")) && image.toString().contains("\"" + str(p, "number") + "\"")) drawn = true;
            }
            for (JsonElement m : drawn ? series.getAsJsonArray("models") : new JsonArray()) {
                JsonObject model = m.getAsJsonObject();
                JsonObject probe = new JsonObject();
                probe.addProperty("models", str(model, "model_id"));
                if (flag(c, part, probe, "", "models") == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("model_id", str(model, "model_id"));
                o.addProperty("model_des", str(series, "series_name") + " " + str(model, "model_des") + " " + str(model, "myear"));
                o.addProperty("series_NO", str(series, "series_number"));
                out.add(o);
            }
        }
        return content(out);
    }

    /** Keeps the enquiry's chosen parts; an enquiry id and at least one part are needed. */
    private static JsonObject manualTranslate(JsonObject req) {
        if (str(req, "enquiryId").isEmpty() || "0".equals(str(req, "enquiryId"))) return StandInServer.wharf(false, "询价单不存在", null);
        if (!req.has("partList") || req.getAsJsonArray("partList").size() == 0) return StandInServer.wharf(false, "请选择配件", null);
        JsonObject kept = req.deepCopy();
        kept.remove("Authorization");
        translations.put(str(req, "enquiryId"), kept);
        return StandInServer.wharf(true, "成功", null);
    }
}

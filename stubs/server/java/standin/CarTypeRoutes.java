/*
 * Stand-in routes of the company server for finding a car by its type, for the user of the
 * request's company token (HomeRoutes.forShop), from the seed's "carTypes":
 *   - the manufacturers (/api/v1/GetAllManuModelList),
 *   - per manufacturer (?manufacturerId=) its step list (/api/v1/getapcseriesorderlistbycompress),
 *     the choices of one step (/api/v1/getapccustomefilterlistbycompress), the matching models
 *     (/api/v1/getapcmodelextendbycompress) and the year ranges of series
 *     (/api/v1/getapccatalogbycompress).
 * A step's choices are the distinct values of that step among the models that meet the request's
 * ModelCondition ("@"-joined filter code + code; a condition on the step asked for is left out),
 * brand_number and series_number. An AuthID, where one is sent, must be the shop's code for the
 * manufacturer. The answers carry their Content as VinRoutes.content does (none for no rows).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class CarTypeRoutes {

    private static JsonObject carTypes;

    static void register(StandInServer s, JsonObject seed) {
        carTypes = seed.getAsJsonObject("carTypes");
        s.company.put("/api/v1/GetAllManuModelList", HomeRoutes.forShop(s, (user, req) -> VinRoutes.content(carTypes.getAsJsonArray("manufacturers"))));
        s.company.put("/api/v1/getapcseriesorderlistbycompress", forCatalogue(s, carTypes, (cat, req) -> cat.getAsJsonArray("steps")));
        s.company.put("/api/v1/getapccustomefilterlistbycompress", forCatalogue(s, carTypes, CarTypeRoutes::choices));
        s.company.put("/api/v1/getapcmodelextendbycompress", forCatalogue(s, carTypes, CarTypeRoutes::models));
        s.company.put("/api/v1/getapccatalogbycompress", forCatalogue(s, carTypes, CarTypeRoutes::yearRanges));
    }

    /** Hands the route the manufacturer's catalogue and the request's "para" (VinRoutes.para). */
    private static java.util.function.Function<JsonObject, JsonObject> forCatalogue(StandInServer s, JsonObject carTypes,
                                                                                 java.util.function.BiFunction<JsonObject, JsonObject, JsonArray> route) {
        return HomeRoutes.forShop(s, (user, req) -> {
            String manufacturer = StandInServer.str(req, "manufacturerId");
            JsonObject catalogue = carTypes.getAsJsonObject("catalogues").getAsJsonObject(manufacturer);
            if (catalogue == null) return CompanyLoginRoutes.status("0", "该车厂暂无车型数据");
            JsonObject para = VinRoutes.para(req);
            String authId = StandInServer.str(para, "AuthID");
            if (!authId.isEmpty() && !authId.equals(authCode(req.getAsJsonObject("shop"), manufacturer))) {
                return CompanyLoginRoutes.status("0", "车厂未授权");
            }
            JsonArray rows = route.apply(catalogue, para);
            return rows.size() == 0 ? content("") : VinRoutes.content(rows);
        });
    }

    /** The shop's auth code for the manufacturer (by its pinyin key), as its manufacturer list hands it out. */
    private static String authCode(JsonObject shop, String manufacturer) {
        for (JsonElement e : shop.getAsJsonArray("manufacturers")) {
            JsonObject fac = e.getAsJsonObject();
            if (StandInServer.str(fac, "PinYin").equals(manufacturer)) {
                return CompanyLoginRoutes.md5(StandInServer.str(shop, "companyCode") + StandInServer.str(fac, "Id")).substring(0, 16);
            }
        }
        return "";
    }

    /** The series numbers of the manufacturer's models of that brand and series code (either empty: any); null for no filter. */
    static Set<String> series(String manufacturer, String brand, String seriesCode) {
        JsonObject catalogue = carTypes.getAsJsonObject("catalogues").getAsJsonObject(manufacturer);
        if (catalogue == null || (brand.isEmpty() && seriesCode.isEmpty())) return null;
        JsonObject para = new JsonObject();
        para.addProperty("brand_number", brand);
        para.addProperty("series_number", seriesCode);
        Set<String> found = new LinkedHashSet<>();
        for (JsonElement e : catalogue.getAsJsonArray("models")) {
            if (matches(e.getAsJsonObject(), para, "")) found.addAll(java.util.Arrays.asList(StandInServer.str(e.getAsJsonObject(), "series_NO").split(",")));
        }
        return found;
    }

    private static boolean matches(JsonObject model, JsonObject para, String leaveOut) {
        JsonObject conditions = model.getAsJsonObject("conditions");
        for (String segment : StandInServer.str(para, "ModelCondition").split("@")) {
            if (!segment.matches("\\d{5}.+") || segment.substring(0, 5).equals(leaveOut)) continue;
            if (!segment.substring(5).equals(StandInServer.str(conditions, segment.substring(0, 5)))) return false;
        }
        String brand = StandInServer.str(para, "brand_number");
        String series = StandInServer.str(para, "series_number");
        return (brand.isEmpty() || brand.equals(StandInServer.str(conditions, "10001")))
                && (series.isEmpty() || series.equals(StandInServer.str(conditions, "10002")));
    }

    private static JsonArray choices(JsonObject catalogue, JsonObject para) {
        String step = StandInServer.str(para, "filtercode");
        Map<String, Set<String>> seriesByCode = new LinkedHashMap<>();
        for (JsonElement e : catalogue.getAsJsonArray("models")) {
            JsonObject model = e.getAsJsonObject();
            String code = StandInServer.str(model.getAsJsonObject("conditions"), step);
            if (code.isEmpty() || !matches(model, para, step)) continue;
            seriesByCode.computeIfAbsent(code, k -> new LinkedHashSet<>()).addAll(java.util.Arrays.asList(StandInServer.str(model, "series_NO").split(",")));
        }
        JsonObject names = catalogue.getAsJsonObject("names");
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Set<String>> choice : seriesByCode.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("cusCode", choice.getKey());
            row.addProperty("cusName", names.has(choice.getKey()) ? StandInServer.str(names, choice.getKey()) : choice.getKey());
            row.addProperty("series_Numbers", String.join(",", choice.getValue()));
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray models(JsonObject catalogue, JsonObject para) {
        int size = Integer.parseInt(StandInServer.str(para, "PageSize"));
        int skip = (Integer.parseInt(StandInServer.str(para, "PageIndex")) - 1) * size;
        JsonArray rows = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("models")) {
            if (!matches(e.getAsJsonObject(), para, "") || skip-- > 0 || rows.size() == size) continue;
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("conditions");
            rows.add(row);
        }
        return rows;
    }

    /** Each asked series ("|a|,|b|") with its alias and the first and last year of its models. */
    private static JsonArray yearRanges(JsonObject catalogue, JsonObject para) {
        JsonArray rows = new JsonArray();
        for (String series : StandInServer.str(para, "series").replace("|", "").split(",")) {
            int begin = Integer.MAX_VALUE, end = 0;
            for (JsonElement e : catalogue.getAsJsonArray("models")) {
                JsonObject model = e.getAsJsonObject();
                if (!("," + StandInServer.str(model, "series_NO") + ",").contains("," + series + ",")) continue;
                int year = Integer.parseInt(StandInServer.str(model.getAsJsonObject("conditions"), "10003"));
                begin = Math.min(begin, year);
                end = Math.max(end, year);
            }
            if (end == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("series_number", series);
            row.addProperty("series_aliase", StandInServer.str(catalogue.getAsJsonObject("seriesAlias"), series));
            row.addProperty("model_beginyear", String.valueOf(begin));
            row.addProperty("model_endyear", String.valueOf(end));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject content(String json) {
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.addProperty("Content", json);
        return o;
    }
}

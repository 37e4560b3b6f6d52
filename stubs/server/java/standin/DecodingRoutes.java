/*
 * Stand-in routes for 圈选配件 (picking parts on a car picture) and the pay-for-me card. On the
 * company server, for the user of VinRoutes' catalogue: the part groups under the drawn grid cells
 * (getpartgrouplistnew, its Content the plain JSON list as the app reads it), a group's neighbours
 * (getpartgroupneighbor) and the structure pictures holding a group's parts (getpartbaseinfoforvin),
 * both compressed like VinRoutes' lists. The groups' cells lie in stubs/server/draw-catalogue.json,
 * their names and pictures in vin-catalogue.json. On the ERP server: the signed-in user's share
 * link (myWxShareInfo.jhtml), made from the user's shop's share code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static standin.StandInServer.str;

public class DecodingRoutes {

    /** The grid over the upright car: 16 columns, 35 rows. */
    private static final int COLUMNS = 16;

    static void register(StandInServer s, Path drawFile, Path catalogueFile) throws IOException {
        JsonObject draw = read(drawFile);
        JsonObject c = read(catalogueFile);
        VinRoutes.route(s, "/api/v1/getpartgrouplistnew", (req, p) -> groupsUnder(draw, c, req));
        VinRoutes.route(s, "/api/v1/getpartgroupneighbor", (req, p) -> neighbours(draw, c, req));
        VinRoutes.route(s, "/api/v1/getpartbaseinfoforvin", (req, p) -> pictures(c, p));
        s.erp.put("/api/epc/stockshare/shop/myWxShareInfo.jhtml", ErpSessionRoutes.loggedIn(s, (user, req) -> shareInfo(s, user)));
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The cell ids of a group's [firstRow, lastRow, firstColumn, lastColumn] blocks. */
    private static Set<Integer> cells(JsonObject group) {
        Set<Integer> cells = new HashSet<>();
        for (JsonElement b : group.getAsJsonArray("cells")) {
            JsonArray block = b.getAsJsonArray();
            for (int row = block.get(0).getAsInt(); row <= block.get(1).getAsInt(); row++) {
                for (int col = block.get(2).getAsInt(); col <= block.get(3).getAsInt(); col++) cells.add(row * COLUMNS + col + 1);
            }
        }
        return cells;
    }

    /** The group's name in the catalogue's parts. */
    private static String name(JsonObject c, String fac, String groupId) {
        JsonObject factory = VinRoutes.factory(c, fac);
        for (Map.Entry<String, JsonElement> e : factory.getAsJsonObject("parts").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "partgroup_id").equals(groupId)) return str(e.getValue().getAsJsonObject(), "partgroup_name");
        }
        return "";
    }

    /** The groups lying under the drawn cells, each with the first drawn cell it lies under; no Content for a factory without a picture. */
    private static JsonObject groupsUnder(JsonObject draw, JsonObject c, JsonObject req) {
        String fac = str(req, "FacNumber");
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        if (!draw.has(fac)) return o;
        JsonArray out = new JsonArray();
        for (JsonElement e : draw.getAsJsonArray(fac)) {
            Set<Integer> cells = cells(e.getAsJsonObject());
            for (String grid : str(req, "Grids").split(",")) {
                if (grid.matches("\\d+") && cells.contains(Integer.parseInt(grid))) {
                    JsonObject g = new JsonObject();
                    g.addProperty("PartGroupType", str(e.getAsJsonObject(), "type"));
                    g.addProperty("PartGroupId", str(e.getAsJsonObject(), "id"));
                    g.addProperty("PartGroupName", name(c, fac, str(e.getAsJsonObject(), "id")));
                    g.addProperty("GridId", grid);
                    out.add(g);
                    break;
                }
            }
        }
        o.addProperty("Content", out.toString());
        return o;
    }

    /** The other groups lying within Level cells (rows and columns) of the group's cells. */
    private static JsonObject neighbours(JsonObject draw, JsonObject c, JsonObject req) {
        String fac = str(req, "FacNumber");
        JsonObject group = null;
        for (JsonElement e : draw.has(fac) ? draw.getAsJsonArray(fac) : new JsonArray()) {
            if (str(e.getAsJsonObject(), "id").equals(str(req, "PartGroupId"))) group = e.getAsJsonObject();
        }
        if (group == null) return CompanyLoginRoutes.status("0", "零件组不存在");
        int level = str(req, "Level").matches("\\d+") ? Integer.parseInt(str(req, "Level")) : 1;
        Set<Integer> own = cells(group);
        JsonArray out = new JsonArray();
        for (JsonElement e : draw.getAsJsonArray(fac)) {
            if (e.getAsJsonObject() == group) continue;
            boolean near = false;
            for (int a : cells(e.getAsJsonObject())) {
                for (int b : own) {
                    if (Math.abs((a - 1) / COLUMNS - (b - 1) / COLUMNS) <= level && Math.abs((a - 1) % COLUMNS - (b - 1) % COLUMNS) <= level) near = true;
                }
            }
            if (near) {
                JsonObject n = new JsonObject();
                n.addProperty("neighbor_id", str(e.getAsJsonObject(), "id"));
                n.addProperty("neighbor_name", name(c, fac, str(e.getAsJsonObject(), "id")));
                out.add(n);
            }
        }
        return VinRoutes.content(out);
    }

    /** The series' structure pictures holding a part of the group, each with that part. */
    private static JsonObject pictures(JsonObject c, JsonObject p) {
        JsonObject fac = VinRoutes.factory(c, str(p, "fac_number"));
        if (fac == null) return CompanyLoginRoutes.status("0", "厂商不存在");
        JsonObject car = VinRoutes.car(c, str(p, "vincode"));
        String series = car != null ? str(car, "series_number") : str(p, "series_number");
        JsonArray out = new JsonArray();
        for (JsonElement e : fac.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            if (!str(image, "series").equals(series)) continue;
            for (JsonElement h : image.getAsJsonArray("parts")) {
                String number = str(h.getAsJsonObject(), "part_number");
                JsonObject part = fac.getAsJsonObject("parts").getAsJsonObject(number);
                if (!str(part, "partgroup_id").equals(str(p, "partgroupID"))) continue;
                JsonObject o = new JsonObject();
                for (String key : new String[]{"image_id", "image_name", "image_dispcode", "main_number", "sub_number"}) o.addProperty(key, str(image, key));
                o.addProperty("image_number", str(image, "image_id"));
                o.addProperty("page_number", str(image, "image_dispcode"));
                o.addProperty("part_number", number);
                o.addProperty("partgroup_id", str(part, "partgroup_id"));
                o.addProperty("partgroup_name", str(part, "partgroup_name"));
                o.addProperty("fac_number", str(p, "fac_number"));
                o.addProperty("series_number", series);
                out.add(o);
                break;
            }
        }
        return VinRoutes.content(out);
    }

    /** The link that brings a new user to the app for the user's shop. */
    private static JsonObject shareInfo(StandInServer s, JsonObject user) {
        JsonObject shop = CompanyLoginRoutes.shop(s, str(user, "companyCode"));
        if (shop == null || str(shop, "shareCode").isEmpty()) return StandInServer.wharf(false, "店铺未开通分享", null);
        JsonObject data = new JsonObject();
        data.addProperty("shareUrl", "https://server-two.example/wap/share.jhtml?shareCode=" + str(shop, "shareCode"));
        return StandInServer.wharf(true, "成功", data);
    }
}

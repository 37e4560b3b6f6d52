/*
 * Stand-in ERP routes of the chat, all for the user of the request's ERP token (loggedIn), from the
 * seed's "chat" key and what the users did since:
 *   - a chat group's merchant, for a member (baseInfo/chatGroup/info.jhtml; the groups' names are
 *     MainNewRoutes' baseInfo/chatGroup/name.jhtml),
 *   - the quick phrases: the system ones plus the user's own (findCustomCommonWordList), adding or
 *     changing an own one (saveCustomCommonWord, at most 20 in the list; system ones are read-only),
 *     deleting an own one (deleteCustomCommonWord), and a phrase sent into a group (bid/chat/sendMsg),
 *   - the complaint reasons (findShopComplaintReasonList) and a complaint against a merchant
 *     (saveShopComplaint, a listed reason required), and a picture uploaded for it
 *     (/tenlanes/api/common/uploadimage, its address as ResultContent, encoded as Content is).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.ErpSessionRoutes.loggedIn;
import static standin.StandInServer.str;
import static standin.StandInServer.wharf;

public class ChatRoutes {

    private static final int MAX_COMMON_WORDS = 20;
    private static final Map<StandInServer, ChatRoutes> ROUTES = new WeakHashMap<>();

    /** The complaints received and the phrases sent into groups, newest last. */
    public final List<JsonObject> complaints = new ArrayList<>();
    public final List<JsonObject> groupMessages = new ArrayList<>();
    private long nextId = 1000;
    private final JsonObject chat;

    private ChatRoutes(JsonObject chat) {
        this.chat = chat;
    }

    static void register(StandInServer s, JsonObject seed) {
        ChatRoutes r = new ChatRoutes(seed.getAsJsonObject("chat"));
        ROUTES.put(s, r);
        s.erp.put("/api/epc/stockshare/baseInfo/chatGroup/info.jhtml", loggedIn(s, r::groupInfo));
        s.erp.put("/api/epc/stockshare/shop/findCustomCommonWordList.jhtml", loggedIn(s, r::commonWords));
        s.erp.put("/api/epc/stockshare/shop/saveCustomCommonWord.jhtml", loggedIn(s, r::saveCommonWord));
        s.erp.put("/api/epc/stockshare/shop/deleteCustomCommonWord.jhtml", loggedIn(s, r::deleteCommonWord));
        s.erp.put("/api/epc/stockshare/spEnquiry/bid/chat/sendMsg.jhtml", loggedIn(s, r::sendMsg));
        s.erp.put("/api/epc/stockshare/shop/findShopComplaintReasonList.jhtml", loggedIn(s, (user, req) -> wharf(true, "成功", r.chat.get("complaintReasons"))));
        s.erp.put("/api/epc/stockshare/shop/saveShopComplaint.jhtml", loggedIn(s, r::saveComplaint));
        s.erp.put("/tenlanes/api/common/uploadimage", loggedIn(s, r::uploadImage));
    }

    public static ChatRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    /** The chat groups the server set up at the IM service: id, name, members' IM ids, merchant. */
    public JsonArray groups() {
        return chat.getAsJsonArray("groups");
    }

    private JsonObject group(String timId) {
        for (JsonElement e : chat.getAsJsonArray("groups")) {
            if (str(e.getAsJsonObject(), "chatGroupTim").equals(timId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean member(JsonObject group, JsonObject user) {
        return group != null && group.getAsJsonArray("members").contains(user.get("timUserId"));
    }

    private JsonObject groupInfo(JsonObject user, JsonObject req) {
        JsonObject g = group(str(req, "chatGroupTim"));
        if (!member(g, user)) return wharf(false, "群组不存在", null);
        JsonObject data = g.getAsJsonObject("merchant").deepCopy();
        data.addProperty("ChatGroupTim", str(g, "chatGroupTim"));
        return wharf(true, "成功", data);
    }

    /** The user's own phrases, kept on the user. */
    private static JsonArray own(JsonObject user) {
        if (!user.has("commonWords")) user.add("commonWords", new JsonArray());
        return user.getAsJsonArray("commonWords");
    }

    private JsonObject commonWords(JsonObject user, JsonObject req) {
        JsonArray list = chat.getAsJsonArray("systemCommonWords").deepCopy();
        list.addAll(own(user));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return wharf(true, "成功", data);
    }

    private JsonObject saveCommonWord(JsonObject user, JsonObject req) {
        String words = str(req, "commonWords").trim();
        long id = req.has("id") ? req.get("id").getAsLong() : 0;
        if (words.isEmpty()) return wharf(false, "常用语不能为空", null);
        if (id == 0) {
            if (chat.getAsJsonArray("systemCommonWords").size() + own(user).size() >= MAX_COMMON_WORDS) return wharf(false, "最多20条", null);
            JsonObject w = new JsonObject();
            w.addProperty("id", ++nextId);
            w.addProperty("commonWords", words);
            w.addProperty("type", "custom");
            w.addProperty("userId", user.get("userId").getAsLong());
            w.addProperty("createDate", System.currentTimeMillis());
            own(user).add(w);
            return wharf(true, "成功", null);
        }
        for (JsonElement e : own(user)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                e.getAsJsonObject().addProperty("commonWords", words);
                e.getAsJsonObject().addProperty("modifyDate", System.currentTimeMillis());
                return wharf(true, "成功", null);
            }
        }
        return wharf(false, "常用语不存在或不可修改", null);
    }

    private JsonObject deleteCommonWord(JsonObject user, JsonObject req) {
        long id = req.has("id") ? req.get("id").getAsLong() : 0;
        JsonArray words = own(user);
        for (int i = 0; i < words.size(); i++) {
            if (words.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                words.remove(i);
                return wharf(true, "成功", null);
            }
        }
        return wharf(false, "常用语不存在或不可删除", null);
    }

    private JsonObject sendMsg(JsonObject user, JsonObject req) {
        if (!member(group(str(req, "chatGroupTim")), user)) return wharf(false, "群组不存在", null);
        JsonObject m = req.deepCopy();
        m.remove("Authorization");
        m.addProperty("timId", str(user, "timUserId"));
        groupMessages.add(m);
        return wharf(true, "成功", null);
    }

    private JsonObject saveComplaint(JsonObject user, JsonObject req) {
        boolean listed = false;
        for (JsonElement e : chat.getAsJsonArray("complaintReasons")) {
            listed |= str(e.getAsJsonObject(), "name").equals(str(req, "reason"));
        }
        if (!listed) return wharf(false, "请选择投诉理由", null);
        boolean known = false;
        for (JsonElement e : chat.getAsJsonArray("groups")) {
            known |= str(e.getAsJsonObject().getAsJsonObject("merchant"), "MerchantId").equals(str(req, "erpId"));
        }
        if (!known) return wharf(false, "商家不存在", null);
        JsonObject c = req.deepCopy();
        c.remove("Authorization");
        c.addProperty("userId", user.get("userId").getAsLong());
        complaints.add(c);
        return wharf(true, "提交成功", null);
    }

    private JsonObject uploadImage(JsonObject user, JsonObject req) {
        JsonObject o = new JsonObject();
        if (str(req, "image_base64").isEmpty()) {
            o.addProperty("ResultCode", "10002");
            o.addProperty("ResultMsg", "图片不能为空");
            return o;
        }
        o.addProperty("ResultCode", "10001");
        o.addProperty("ResultMsg", "成功");
        o.addProperty("ResultContent", VinRoutes.compress(new JsonPrimitive("https://server-two.example/images/upload/" + (++nextId) + ".jpg")));
        return o;
    }
}

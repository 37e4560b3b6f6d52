/*
 * Stand-in ERP login routes: the WeChat code exchange (wxAuth), SMS codes (sendmessages) and
 * login.jhtml with loginType "wx" (by WeChat openid) or "mobile" (phone and SMS code, or no code for
 * a number the rapid-auth check has just confirmed; optionally binding a WeChat account). State: the server's users, the SMS codes sent, and the auth codes
 * WeChat has issued (WeChat's own side, which a test plays).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import static standin.StandInServer.str;
import static standin.StandInServer.wharf;

public class LoginRoutes {

    private static final Map<StandInServer, LoginRoutes> ROUTES = new WeakHashMap<>();
    private static final String PACKAGE = "com.tenlanes.thinktankyoung";

    private final StandInServer server;
    private final Random random = new Random();
    /** WeChat's side: auth code → the WeChat user info it was issued for. Each code works once. */
    public final Map<String, JsonObject> wechatCodes = new HashMap<>();
    /** The last SMS code sent to each mobile; a successful login uses it up. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles the rapid-auth check has just confirmed: each logs in once without an SMS code. */
    public final Set<String> oneKeyMobiles = new HashSet<>();
    /** Every SMS sent: {Mobile, code, description}. */
    public final List<JsonObject> sentSms = new ArrayList<>();

    private LoginRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        LoginRoutes r = new LoginRoutes(s);
        ROUTES.put(s, r);
        s.erp.put("/tenlanes/api/common/sendmessages", r::sendMessages);
        s.erp.put("/api/zk/garage/wxAuth.jhtml", r::wxAuth);
        s.erp.put("/api/zk/garage/login.jhtml", r::login);
    }

    public static LoginRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    /** WeChat issues an auth code for a WeChat user (what the WeChat app and its server do). */
    public String issueWechatCode(String openid, String nickname) {
        JsonObject info = new JsonObject();
        info.addProperty("openid", openid);
        info.addProperty("nickname", nickname);
        info.addProperty("headimgurl", "https://server-two.example/images/wx/" + openid + ".png");
        String code = "wxcode-" + UUID.randomUUID();
        synchronized (server) {
            wechatCodes.put(code, info);
        }
        return code;
    }

    private JsonObject sendMessages(JsonObject req) {
        String mobile = str(req, "Mobile");
        JsonObject answer = new JsonObject();
        if (!mobile.matches("1\\d{10}")) {
            answer.addProperty("ResultCode", "10002");
            answer.addProperty("ResultMsg", "手机号码格式不正确");
            return answer;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        JsonObject sms = new JsonObject();
        sms.addProperty("Mobile", mobile);
        sms.addProperty("code", code);
        sms.addProperty("description", str(req, "description"));
        sentSms.add(sms);
        answer.addProperty("ResultCode", "10001");
        answer.addProperty("ResultMsg", "验证码已发送");
        answer.addProperty("ResultContent", "");
        return answer;
    }

    private JsonObject wxAuth(JsonObject req) {
        if (!PACKAGE.equals(str(req, "packageNo"))) {
            return wharf(false, "应用未登记", null);
        }
        JsonObject info = wechatCodes.remove(str(req, "code"));
        if (info == null) {
            return wharf(false, "微信授权已失效，请重新授权", null);
        }
        return wharf(true, "成功", info.deepCopy());
    }

    private JsonObject login(JsonObject req) {
        String type = str(req, "loginType");
        if ("wx".equals(type)) {
            String openid = str(req, "wxOpenId");
            if (openid.isEmpty()) {
                return wharf(false, "微信登录失败", null);
            }
            JsonObject u = server.user("openid", openid);
            if (u == null || str(u, "mobile").isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("status", "noMobile");
                return wharf(true, "请绑定手机号", data);
            }
            return session(u);
        }
        if ("mobile".equals(type)) {
            String mobile = str(req, "mobile");
            String code = str(req, "verifyCode");
            boolean oneKey = code.isEmpty() && oneKeyMobiles.remove(mobile);
            if (!oneKey && (code.isEmpty() || !code.equals(smsCodes.get(mobile)))) {
                return wharf(false, "验证码错误", null);
            }
            smsCodes.remove(mobile);
            JsonObject u = server.user("mobile", mobile);
            if (u == null) {
                long id = 1000;
                for (JsonObject other : server.users) id = Math.max(id, other.get("userId").getAsLong());
                u = new JsonObject();
                u.addProperty("userId", id + 1);
                u.addProperty("mobile", mobile);
                u.addProperty("userName", "用户" + mobile.substring(7));
                u.addProperty("timUserId", "tim" + (id + 1));
                u.addProperty("headImage", "");
                server.users.add(u);
            }
            String openid = str(req, "wxOpenId");
            if (!openid.isEmpty()) {
                JsonObject wxInfo = JsonParser.parseString(str(req, "wxInfo")).getAsJsonObject();
                u.addProperty("openid", openid);
                u.addProperty("headImage", str(wxInfo, "headimgurl"));
            }
            return session(u);
        }
        return wharf(false, "不支持的登录方式", null);
    }

    private JsonObject session(JsonObject u) {
        u.addProperty("token", "erp-" + UUID.randomUUID());
        JsonObject data = new JsonObject();
        data.addProperty("token", str(u, "token"));
        data.addProperty("status", "normal");
        data.addProperty("mobile", str(u, "mobile"));
        data.addProperty("headImage", str(u, "headImage"));
        data.addProperty("userId", u.get("userId").getAsLong());
        data.addProperty("userName", str(u, "userName"));
        data.addProperty("timUserId", str(u, "timUserId"));
        return wharf(true, "登录成功", data);
    }
}

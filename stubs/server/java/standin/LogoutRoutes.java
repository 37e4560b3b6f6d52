/*
 * Stand-in route for the log-out at the company server (/api/v1/loginout, "Authorization: Bearer
 * <token>"): the user's current token ends its session (it stays known as an earlier token, so a
 * later use gets Status "9996"); any other token gets HTTP 401, as /api/v1/refreshtoken answers.
 */
package standin;

import com.google.gson.JsonObject;

import static standin.StandInServer.str;

class LogoutRoutes {

    static void register(StandInServer s) {
        s.company.put("/api/v1/loginout", req -> logout(s, req));
    }

    private static JsonObject logout(StandInServer s, JsonObject req) {
        String token = str(req, "Authorization").replaceFirst("^Bearer ", "");
        JsonObject u = token.isEmpty() ? null : s.user("companyToken", token);
        if (u == null) {
            JsonObject refused = CompanyLoginRoutes.status("0", "未授权");
            refused.addProperty("httpStatus", 401);
            return refused;
        }
        u.remove("companyToken");
        return CompanyLoginRoutes.status("1", "退出成功");
    }
}

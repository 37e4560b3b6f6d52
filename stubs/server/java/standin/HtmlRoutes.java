/*
 * Stand-in routes that the H5 screens' native side calls on the ERP server (for a logged-in user,
 * through ErpSessionRoutes.loggedIn):
 *   - the voice search (/tenlanes/api/aiquote/aiunifyvoiceanalysistxt): the speech recognizer
 *     behind it. The microphone stand-in records what was said as UTF-8 text in place of sound,
 *     so the recognizer reads the request's voice_base64 as that text and answers its words
 *     (split at blanks) as the recognizer's result list; an empty recording is answered
 *     err_no 3301 with no words. The answer comes in the {ResultCode, ResultMsg, ResultContent}
 *     form, ResultContent holding the recognizer's {err_no, err_msg, corpus_no, sn, result,
 *     attach_url} encoded as the protocol's Content (VinRoutes.compress).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import static standin.StandInServer.str;

class HtmlRoutes {

    private static int corpus;

    static void register(StandInServer s) {
        s.erp.put("/tenlanes/api/aiquote/aiunifyvoiceanalysistxt", ErpSessionRoutes.loggedIn(s, (user, req) -> recognize(req)));
    }

    private static JsonObject recognize(JsonObject req) {
        JsonObject o = new JsonObject();
        byte[] sound;
        try {
            sound = Base64.getMimeDecoder().decode(str(req, "voice_base64"));
        } catch (IllegalArgumentException e) {
            o.addProperty("ResultCode", "10002");
            o.addProperty("ResultMsg", "voice_base64 is not Base64");
            return o;
        }
        String heard = new String(sound, StandardCharsets.UTF_8).trim();
        JsonArray words = new JsonArray();
        for (String word : heard.isEmpty() ? new String[0] : heard.split("\\s+")) words.add(word);
        JsonObject result = new JsonObject();
        result.addProperty("err_no", words.size() == 0 ? "3301" : "0");
        result.addProperty("err_msg", words.size() == 0 ? "speech quality error." : "success.");
        result.addProperty("corpus_no", String.valueOf(++corpus));
        result.addProperty("sn", UUID.randomUUID().toString());
        result.add("result", words);
        result.addProperty("attach_url", "");
        o.addProperty("ResultCode", "10001");
        o.addProperty("ResultMsg", "成功");
        o.addProperty("ResultContent", VinRoutes.compress(result));
        return o;
    }
}

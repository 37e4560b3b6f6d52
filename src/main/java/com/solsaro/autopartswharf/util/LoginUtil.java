/*
 * Keeps the signed-in user's session and app preferences in SpUtil key-value storage, through
 * static getters and setters that mostly use the activity CarApplication reports as current as
 * their Context. Login data comes in through loginAccount, whose response the caller's callback
 * receives. It is then stored by saveLoginResult or setUserLoginInfo as token, user id, name and
 * related fields. checkIsLogin treats a stored non-zero UserId as signed in, and getUserInfo
 * bundles several stored values plus the screen width in dp into one parameter map. onLoginOut,
 * loginOut and loginOutNoSkip each end the session in a different way. Most getters return "", 0
 * or false when no activity is current, while many setters pass the current activity to SpUtil
 * without checking it.
 */
package com.solsaro.autopartswharf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import retrofit2.Callback;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;
import com.solsaro.autopartswharf.ui.login.LoginActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.LoginCodeNewVO;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.AccountApi;

import app.common.AccessChecker;
import app.common.ApiParams;
import app.common.AppUtil;
import app.common.CompanyConfig;
import app.common.Md5Util;
import app.common.SpUtil;
import app.common.ToastUtils;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.config.AppConfig;

import app.log.Logger;

public class LoginUtil {

    /**
     * Returns an empty map when no activity is current. Otherwise it holds token, client type, IM
     * user id, app version, head image, mobile, open id, user name and screen width. Each value
     * getter reads the current activity again, so here they return stored values rather than their
     * "" fallbacks.
     */
    public static Map<String, Object> getUserInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            params.put("token", LoginUtil.getToken());
            params.put("clienttype", "android");
            params.put("timId", LoginUtil.getTimUserId());
            params.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
            params.put("wxImage", getWxImage());
            params.put("mobile", getUserMobile());
            params.put("openId", getOpenId());
            params.put("userName", LoginUtil.getUserName(CarApplication.getInstance().getCurrentActivity()));
            // Width in dp is the raw pixel width divided by display density, truncated to int:
            // 1080 px at density 3.0 gives 360, and at 2.75 gives 392 (from 392.7). It stays 0 if
            // the inner check fails.
            int with =0;
            if(CarApplication.getInstance().getCurrentActivity()!=null){
                WindowManager wm = (WindowManager) CarApplication.getInstance().getCurrentActivity().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int px2dp = (int) (width / CarApplication.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density);
                with =(int)px2dp;
            }
            params.put("width", with);
        }
        return params;
    }

    /**
     * Signed in means a non-zero UserId is stored. 0L is both the default for a missing key and
     * the value onLoginOut writes through setUserId(0L), so both read as signed out. The (long)
     * cast needs the stored value to be a long, which is why saveLoginResult widens the id before
     * storing it.
     */
    public static boolean checkIsLogin(Context context) {
        long id = (long) SpUtil.get(context, "UserId", 0L);
        if (id == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Chooses the screen to open: store binding if company info is incomplete, else login if not
     * signed in, else the requested class. The order matters, because a signed-in user with
     * incomplete company info still lands on BindShopActivity.
     */
    public static Intent checkIsLogin(Context context, Class cls) {
        if (!CompanyConfig.isCompanyInfoComplete(context)) {
            return new Intent(context, BindShopActivity.class);
        } else if (!checkIsLogin(context)) {
            return new Intent(context, LoginActivity.class);
        } else {
            return new Intent(context, cls);
        }
    }

    public static long getUserId(Context context) {
        return (long) SpUtil.get(context, "UserId", 0L);
    }

    public static String getUserName(Context context) {
        return (String) SpUtil.get(context, "UserName", "");
    }

    /**
     * Reads the token written by setToken, setUserLoginInfo or saveLoginResult. The "" returned
     * when no activity is current looks the same to callers as a signed-out state.
     */
    public static String getToken() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "Token", "");
        } else {
            return "";
        }
    }

    /**
     * Returns the value setLsToken stored, which onLoginOut resets to "".
     */
    public static String getLsToken() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "LsToken", "");
        } else {
            return "";
        }
    }

    /**
     * Returns "" after onLoginOut, and also when setUserLoginInfo received the id "0".
     */
    public static String getTimUserId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "TimUserId", "");
        } else {
            return "";
        }
    }

    /**
     * Paired with setCustomerServiceChatTim, which stores "" for empty input, so "" covers both
     * unset and cleared.
     */
    public static String getCustomerServiceChatTim() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "CustomerServiceChatTim", "");
        } else {
            return "";
        }
    }

    /**
     * Unlike most getters here, it passes the current activity to SpUtil without a null check.
     */
    public static String getIMUserKey() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "UserKey", "");
    }

    /**
     * Null or empty signatures are ignored, so the previously stored UserSig stays.
     */
    public static void setIMUserSig(String UserSig) {
        if (!TextUtils.isEmpty(UserSig)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "UserSig", UserSig);
        }
    }

    /**
     * The parameter named UserSig holds the value stored under ImageServer. Empty input leaves the
     * previous value in place.
     */
    public static void setImageServer(String UserSig) {
        if (!TextUtils.isEmpty(UserSig)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "ImageServer", UserSig);
        }
    }

    public static String getImageServer() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "ImageServer", "");
    }

    /**
     * Empty input is ignored, so this setter cannot clear baseHtmlUrl.
     */
    public static void setBaseHtmlUrl(String bashHtmlUrl) {
        if (!TextUtils.isEmpty(bashHtmlUrl)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "baseHtmlUrl", bashHtmlUrl);
        }
    }

    /**
     * Returns "" both when no activity is current and when nothing was stored.
     */
    public static String getBaseHtmlUrl() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "baseHtmlUrl", "");
        } else {
            return "";
        }
    }

    /**
     * Stored unconditionally; getDrawImageGif reads it back with false as the default.
     */
    public static void setDrawImageGif(boolean drawImageGif) {
        SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "drawImageGif", drawImageGif);
    }

    /**
     * Null or empty input stores "", so a cleared open id overwrites the old one. Setters such as
     * setNickName instead ignore empty input.
     */
    public static void setOpenId(String openId) {
        if (!TextUtils.isEmpty(openId)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "OpenId", openId);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "OpenId", "");
        }
    }

    /**
     * Only null is skipped and "" is stored, which is how onLoginOut clears the LsToken key.
     */
    public static void setLsToken(String isLsToken) {
        if (isLsToken != null) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "LsToken", isLsToken);
        }
    }

    /**
     * Empty input stores "", which onLoginOut uses to clear dhToken.
     */
    public static void setDhToken(String dhToken) {
        if (!TextUtils.isEmpty(dhToken)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "dhToken", dhToken);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "dhToken", "");
        }
    }

    /**
     * Null is stored as "", so this setter never writes a null into TimUserId.
     */
    public static void setTimUserId(String timUserId) {
        if (timUserId != null) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "TimUserId", timUserId);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "TimUserId", "");
        }
    }

    public static void setCustomerServiceChatTim(String customerServiceChatTim) {
        if (!TextUtils.isEmpty(customerServiceChatTim)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "CustomerServiceChatTim", customerServiceChatTim);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "CustomerServiceChatTim", "");
        }
    }

    /**
     * Null or empty input stores "", the path onLoginOut uses to drop the token.
     */
    public static void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "Token", token);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "Token", "");
        }
    }

    /**
     * Writes the same HeadImage key that setUserLoginInfo fills and getWxImage reads. Empty input
     * stores "".
     */
    public static void setwxImage(String wxImage) {
        if (!TextUtils.isEmpty(wxImage)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "HeadImage", wxImage);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "HeadImage", "");
        }
    }

    /**
     * Logs the stored image value on every read before returning it.
     */
    public static String getWxImage() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            String ss = (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "HeadImage", "");
            Logger.log(ss);
            return ss;
        } else {
            return "";
        }
    }

    /**
     * Writes nothing when no activity is current, so a reset to 0L only takes effect while an
     * activity exists.
     */
    public static void setUserId(long userId) {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "UserId", userId);
        }
    }

    /**
     * Overwrites the session keys from a LoginCodeNewVO response with no emptiness checks.
     * saveLoginResult differs: it keeps old values for empty fields. Nothing is written when no
     * activity is current.
     */
    public static void setUserLoginInfo(LoginCodeNewVO.DataBean dataBean) {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            Activity activity = CarApplication.getInstance().getCurrentActivity();
            SpUtil.put(activity, "Token", dataBean.getToken());
            SpUtil.put(activity, "Status", dataBean.getStatusX());
            SpUtil.put(activity, "Mobile", dataBean.getMobile());
            SpUtil.put(activity, "HeadImage", dataBean.getHeadImage());
            SpUtil.put(activity, "UserId", dataBean.getUserId());
            SpUtil.put(activity, "UserName", dataBean.getUserName());
            // TimUserId rule: "0" is stored as "", any other non-null id is stored as is, and null
            // is handed to SpUtil.put unchanged. For example "0" becomes "" and "12" stays "12".
            if (dataBean.getTimUserId() != null) {
                if (!TextUtils.equals("0", dataBean.getTimUserId())) {
                    SpUtil.put(activity, "TimUserId", dataBean.getTimUserId());
                } else {
                    SpUtil.put(activity, "TimUserId", "");
                }
            } else {
                SpUtil.put(activity, "TimUserId", dataBean.getTimUserId());
            }
        }
    }

    /**
     * Empty input is ignored, leaving any earlier CompanyName.
     */
    public static void setcompanyName(String companyName) {
        if (!TextUtils.isEmpty(companyName)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "CompanyName", companyName);
        }
    }

    public static String getSystemType() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "systemType", "");
        } else {
            return "";
        }
    }

    /**
     * Forced logout clears tokens, ids and profile keys, then calls logout2 on the application. It
     * toasts a non-empty message and opens MainThintankActivity carrying action=logoutaccount.
     * Calls within 3000 ms of the previous logout are dropped, so a burst of calls yields one
     * logout and one navigation.
     */
    public static void onLoginOut(String message) {
        Logger.log("退出登录" + message);
        // Example: with lastLogoutTime at 10000 ms, calls return at once until the clock passes
        // 13000. lastLogoutTime changes only when an activity is current, so a call made without
        // one does not open a new 3-second window.
        if (System.currentTimeMillis() > AppConfig.lastLogoutTime + 3000) {
            if (CarApplication.getInstance().getCurrentActivity() != null) {
                setToken("");
                setDhToken("");
                setLsToken("");
                setTimUserId("");
                setUserId(0L);
                // These keys are cleared directly through SpUtil because setUserMobile and
                // setwxImage-style setters would either ignore or differently handle "".
                SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "Status", "");
                SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "Mobile", "");
                SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "HeadImage", "");
                SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "UserName", "");
                CarApplication.getInstance().logout2();
                // The window is measured from here, after clearing and before the toast and
                // navigation.
                AppConfig.lastLogoutTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(CarApplication.getInstance().getCurrentActivity(), (message));
                }
                // The target is the main screen rather than a login screen. The extra lets the
                // receiving screen tell that it was opened by a logout.
                Intent intent = new Intent(CarApplication.getInstance().getCurrentActivity(), MainThintankActivity.class);
                intent.putExtra("action", "logoutaccount");
                CarApplication.getInstance().getCurrentActivity().startActivity(intent);
            }
        }
    }

    /**
     * Clears the session keys (SpUtil.clear) and the IM user id; the saved phone, password digest
     * and guide flags stay. Then it opens LoginAutoActivity and finishes the current screen, but
     * only when AccessChecker.isAllowed().
     */
    public static void loginOut() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            if (AccessChecker.isAllowed()) {
                Logger.log(CarApplication.getInstance().getCurrentActivity().toString());
                SpUtil.clear(CarApplication.getInstance().getCurrentActivity());
                // Runs after SpUtil.clear and writes "" back under TimUserId.
                setTimUserId("");
                CarApplication.getInstance().getCurrentActivity().startActivity(new Intent(CarApplication.getInstance().getCurrentActivity(), LoginAutoActivity.class));
                // Finishing after startActivity closes the screen that triggered the logout, so
                // Back does not return to it.
                CarApplication.getInstance().getCurrentActivity().finish();
            }
        }
    }

    /**
     * The same SpUtil.clear as loginOut (the IM user id stays), with no navigation and no
     * AccessChecker condition.
     */
    public static void loginOutNoSkip() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SpUtil.clear(CarApplication.getInstance().getCurrentActivity());
        }
    }


    /**
     * Asynchronous: a JSON body built from mobile, password, company code and area code is posted
     * to the AccountApi login endpoint, and Retrofit delivers the result to callBack. Nothing is
     * stored here; saving the response, for example with saveLoginResult, is left to the callback.
     */
    public static void loginAccount(String mobile, String password, Callback<LoginResultVO> callBack) {
        ServerClients.createLoginClient();
        ApiClient
                .getInstance()
                .create(AccountApi.class)
                .login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildLoginParams(mobile, password, CompanyConfig.getCompanyCode(), CompanyConfig.getAreaCode()))))
                .enqueue(callBack);
    }

    /**
     * Merges a login response into storage: each field is written only when it is non-empty or
     * non-zero, so absent fields keep their stored values. For example, token "abc" with userId 0
     * updates Token and leaves UserId unchanged. It uses the given Context rather than the current
     * activity.
     */
    public static void saveLoginResult(Context mContext, LoginResultVO.ContentBean contentBean) {
        if (!TextUtils.isEmpty(contentBean.getToken())) {
            SpUtil.put(mContext, "Token", contentBean.getToken());
        }
        if (!TextUtils.isEmpty(contentBean.getMchCode())) {
            SpUtil.put(mContext, "MchCode", contentBean.getMchCode());
        }
        if (contentBean.getUserId() != 0) {
            // Widened to long so that the (long) casts in checkIsLogin and getUserId read it back.
            SpUtil.put(mContext, "UserId", (long) contentBean.getUserId());
        }
        if (!TextUtils.isEmpty(contentBean.getUserName())) {
            SpUtil.put(mContext, "UserName", contentBean.getUserName());
        }
        if (contentBean.getUserRole() != 0) {
            SpUtil.put(mContext, "UserRole", contentBean.getUserRole());
        }
        if (!TextUtils.isEmpty(contentBean.getIdentifierCode())) {
            SpUtil.put(mContext, "IdentifierCode", contentBean.getIdentifierCode());
        }
    }

    /**
     * Empty phone or password leaves the stored value. The password is kept only as its Md5Util
     * digest.
     */
    public static void savePhoneAndPassword(Context mContext, String phone, String password) {
        if (!TextUtils.isEmpty(phone)) {
            SpUtil.put(mContext, "phone", phone);
        }
        if (!TextUtils.isEmpty(password)) {
            SpUtil.put(mContext, "password", Md5Util.md5(password));
        }
    }

    /**
     * Returns the digest written by savePhoneAndPassword, not the entered password, or "" if none
     * was saved.
     */
    public static String getPassword(Context mContext) {
        return (String) SpUtil.get(mContext, "password", "");
    }

    public static String getPhone(Context mContext) {
        return (String) SpUtil.get(mContext, "phone", "");
    }

    /**
     * Empty input is ignored, so lastCopyVin cannot be cleared through this setter.
     */
    public static void setLastCopyVin(String lastCopyVin) {
        if (!TextUtils.isEmpty(lastCopyVin)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "lastCopyVin", lastCopyVin);
        }
    }

    public static String getLastCopyVin() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "lastCopyVin", "");
        } else {
            return "";
        }
    }

    /**
     * Returns false when the flag is unset or no activity is current.
     */
    public static boolean getDrawImageGif() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "drawImageGif", false);
        } else {
            return false;
        }
    }

    /**
     * Stored without an activity check; getLastLoginIsWechat defaults to false.
     */
    public static void setLastLoginIsWechat(boolean isLastWechatLogin) {
        SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "isLastWechatLogin", isLastWechatLogin);
    }

    public static boolean getLastLoginIsWechat() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "isLastWechatLogin", false);
        } else {
            return false;
        }
    }

    /**
     * ShareCode is only read in this class; "" means unset or no current activity.
     */
    public static String getShareCode() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "ShareCode", "");
        } else {
            return "";
        }
    }

    public static String getNickName() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "NickName", "");
        } else {
            return "";
        }
    }

    /**
     * Empty input is ignored, so the stored NickName is kept.
     */
    public static void setNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "NickName", nickName);
        }
    }

    public static String getOpenId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "OpenId", "");
        } else {
            return "";
        }
    }

    /**
     * The four guide flags (main, part, radar, part-added) share one pattern: reads default to
     * false when unset or when no activity is current, and setters write unconditionally.
     */
    public static boolean getMainGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "mainGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static void setMainGuideIsShow(boolean mainGuideIsShow) {
        SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "mainGuideIsShow", mainGuideIsShow);
    }

    public static boolean getPartGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "partGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static void setPartGuideIsShow(boolean partGuideIsShow) {
        SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "partGuideIsShow", partGuideIsShow);
    }

    public static boolean getRadarGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "radarGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static void setRadarGuideIsShow(boolean radarGuideIsShow) {
        SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "radarGuideIsShow", radarGuideIsShow);
    }

    public static boolean getPartAddedGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "partAddedGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static void setPartAddedGuideIsShow(boolean partAddedGuideIsShow) {
        SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "partAddedGuideIsShow", partAddedGuideIsShow);
    }

    /**
     * Empty input is ignored. onLoginOut clears Mobile by writing "" directly through SpUtil.
     */
    public static void setUserMobile(String userMobile) {
        if (!TextUtils.isEmpty(userMobile)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "Mobile", userMobile);
        }
    }

    public static String getUserMobile() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "Mobile", "");
        } else {
            return "";
        }
    }

    /**
     * Stores the JSON string as given, null included. getUserFacListBean parses it later.
     */
    public static void saveUserFacList(String facList) {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "facList", facList);
        }
    }

    /**
     * No activity check here, unlike getUserFacListBean's other callers' getters.
     */
    public static String getUserFacList() {
        return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "facList", "");
    }

    /**
     * Returns an empty ArrayList when nothing is stored. Otherwise Gson parses the JSON array into
     * ContentBean objects through a TypeToken that keeps the generic element type. Malformed JSON
     * makes Gson throw.
     */
    public static List<FacListVO.ContentBean> getUserFacListBean() {
        List<FacListVO.ContentBean> facListBeanList = new ArrayList<>();
        String facList = getUserFacList();
        if (!TextUtils.isEmpty(facList)) {
            Type type = new TypeToken<List<FacListVO.ContentBean>>() {
            }.getType();
            facListBeanList = new Gson().fromJson(facList, type);
        }
        return facListBeanList;
    }

    public static String getSplashImage() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "splashImage", "");
        } else {
            return "";
        }
    }

    /**
     * Null or empty input stores "", so a splash image can be cleared.
     */
    public static void setSplashImage(String splashImage) {
        if (!TextUtils.isEmpty(splashImage)) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "splashImage", splashImage);
        } else {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "splashImage", "");
        }
    }

    /**
     * Returns 0 when unset or when no activity is current.
     */
    public static int getSplashImageDuration() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (int) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "splashImageDuration", 0);
        } else {
            return 0;
        }
    }

    /**
     * Skips the write when no activity is current.
     */
    public static void setSplashImageDuration(int splashImageDuration) {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SpUtil.put(CarApplication.getInstance().getCurrentActivity(), "splashImageDuration", splashImageDuration);
        }
    }

    /**
     * Written by setDhToken and reset to "" by onLoginOut.
     */
    public static String getDhToken() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "dhToken", "");
        } else {
            return "";
        }
    }

    /**
     * parentMerchantId is only read in this class. 0 means the key is unset or no activity is
     * current.
     */
    public static long getParentMerchantId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (long) SpUtil.get(CarApplication.getInstance().getCurrentActivity(), "parentMerchantId", 0L);
        } else {
            return 0;
        }
    }

}

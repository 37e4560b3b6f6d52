/*
 * Starts three phone-auth flows (access code retrieval, pre-login and the authorization page),
 * each by building an AuthRequest around a ResultCallback, tagging it with an SDKRequestCode and
 * handing a task to TaskExecutor. Each ResultCallback reads resultCode from the returned JSON,
 * forwards 103000 to a ModelCallback success method, and reports other codes through a failure or
 * back-press method. openAuthPage first translates the UIConfigBuild settings into an AuthConfig
 * set on the controller before queuing LoginAuthTask. preLogin and openAuthPage overwrite the
 * shared sdkCore field on each call, while getAccessCode keeps its controller in a local variable.
 */
package app.oauth.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginManager {

    /**
     * Holds the controller from the latest preLogin or openAuthPage call; each of those calls
     * replaces it with the AuthController.create result, so the field reflects the most recent
     * call.
     */
    public AuthController sdkCore;

    /**
     * volatile so the double-checked lazy initialisation in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile LoginManager instance;

    public LoginManager() {
    }

    /**
     * Checks once without a lock for the fast path and again inside the class lock, so two threads
     * racing on first use through this method end up with one shared LoginManager.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests an access code with no UI; the controller stays local here and sdkCore is left
     * unchanged.
     */
    public void getAccessCode(Context context, ModelCallback listener, AuthModels.AppInfo appInfo) {
        AuthController authController = AuthController.create(context.getApplicationContext());
        String appID = appInfo.appId;
        String appKey = appInfo.appKey;
        ResultCallback getAccessCodeCallback = new ResultCallback() {

            @Override
            public void onResult(int requestCode, JSONObject jsonObject) {
                // optInt yields 0 when resultCode is absent, which lands in the failure branch;
                // the token is read up front but only passed on success.
                int resultCode = jsonObject.optInt("resultCode");
                String accessCode = jsonObject.optString("token");
                if (resultCode == 103000) {
                    listener.onGetAccessCodeSuccessResult(accessCode, 2);
                } else {
                    String resultDesc = jsonObject.optString("resultDesc");
                    // The failure payload is rebuilt from resultCode and resultDesc through
                    // JsonBuildUtil instead of passing the raw JSON on.
                    listener.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }

            }
        };
        AuthRequest request = authController.newRequest(getAccessCodeCallback);
        // Tagged -1, the same code openAuthPage uses, whereas preLogin tags its request 8000.
        request.putInt("SDKRequestCode", -1);
        // The one request object is passed both as the task request given to the superclass and as
        // the request the task checks and starts.
        TaskExecutor.execute(new AccessCodeTask(authController, authController.context,
                request, request, appID, appKey,
                getAccessCodeCallback));
    }

    /**
     * Returns at once on a null listener, so no controller is created and sdkCore keeps its
     * earlier value.
     */
    public void preLogin(Context context, ModelCallback listener, AuthModels.AppInfo appInfo) {

        if (listener == null) {
            return;
        }
        sdkCore = AuthController.create(context.getApplicationContext());
        String appID = appInfo.appId;
        String appKey = appInfo.appKey;
        ResultCallback getMobileCallBack = new ResultCallback() {

            @Override
            public void onResult(int requestCode, JSONObject jsonObject) {
                // A null result is reported as code 55552 with a local description instead of
                // being dereferenced.
                if (jsonObject == null) {
                    int resultCode = 55552;
                    String resultDesc = "移动预登陆接口json为空";
                    listener.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                    return;
                }
                int resultCode = jsonObject.optInt("resultCode");
                // Success forwards the whole JSON string, not just one field; codes 200005 and
                // 200022 get fixed descriptions, and any other code keeps the resultDesc taken
                // from the JSON.
                if (resultCode == 103000) {
                    listener.onPreLoginSuccessResult(jsonObject.toString(), 2);
                } else if (resultCode == 200005) {
                    // 用户未授予READ_PHONE_STATE权限
                    String resultDesc = "用户未授权（READ_PHONE_STATE）";
                    listener.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                } else if (resultCode == 200022) {
                    String resultDesc = "无网络";
                    listener.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                } else {
                    String resultDesc = jsonObject.optString("resultDesc");
                    listener.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }
            }
        };
        AuthRequest request = sdkCore.newRequest(getMobileCallBack);
        request.putInt("SDKRequestCode", 8000);
        TaskExecutor.execute(new PreGetMobileTask(sdkCore, sdkCore.context, request, request, appID, appKey, getMobileCallBack));
    }

    /**
     * A null listener returns before sdkCore is touched; a null uIConfigBuild is replaced by a
     * default-built config so every getter below has a source.
     */
    public void openAuthPage(Context context, ModelCallback listener, AuthModels.AppInfo appInfo, UIConfigBuild uIConfigBuild) {
        if (listener == null) {
            return;
        }
        if (uIConfigBuild == null) {
            uIConfigBuild = new UIConfigBuild.Builder().build();
        }
        final UIConfigBuild uiConfig = uIConfigBuild;
        sdkCore = AuthController.create(context.getApplicationContext());
        // The page listener only logs; eventId 200087 is the single case logged as entering the
        // page, every other id takes the second log line.
        sdkCore.setPageListener(new AuthPageListener() {
            @Override
            public void onPageEvent(String eventId, JSONObject eventJson) {
                if (eventId.equals("200087")) {
                    RichLogUtil.d("initSDK", "page in---------------");
                } else {
                    RichLogUtil.d("initSDK", "移动未进入授权页面");
                }
            }
        });
        View contentView = uiConfig.getContentView();
        // get() runs right after creation while contentView is still strongly referenced, so it
        // returns contentView itself, which may be null.
        SoftReference<View> soft_contentView = new SoftReference<View>(contentView);
        AuthConfig.Builder builder = new AuthConfig.Builder();
        //xml 或者 view
        builder.setContentView(soft_contentView.get());
        // 或者
        builder.setLayoutResId(-1);
        //状态栏设置
        int statusBarBgColor = uiConfig.getStatusBarBgColor();
        boolean statusBarTextColor = uiConfig.getStatusBarTextColor();
        builder.setStatusBar(statusBarBgColor, statusBarTextColor);

        //手机号码字段大小 控制：setNumberSize >8 setNumberBold选择是否加粗
        int numberSize = uiConfig.getNumberSize();
        boolean numberBold = uiConfig.getNumberBold();
        // Sizes of 8 or less are skipped and the builder keeps its own size; for example 6 is
        // ignored while 12 is applied together with numberBold.
        if (numberSize > 8) {
            builder.setNumberSize(numberSize, numberBold);
        }
        //手机号码字段颜色
        int numberColor = uiConfig.getNumberColor();
        builder.setNumberColor(numberColor);
        //手机号码左侧偏移
        int numberOffsetX = uiConfig.getNumberOffsetX();
        builder.setNumberOffsetX(numberOffsetX);
        //布局是否适配系统窗口
        boolean fitsSystemWindows = uiConfig.getFitsSystemWindows();
        builder.setFitsSystemWindows(fitsSystemWindows);
        //手机号码字段的Y轴偏移
        int numFieldOffsetY = uiConfig.getNumFieldOffsetY();
        // -1 marks an unset offset, so the setter is skipped and the builder keeps its own value;
        // the other -1 checks below follow the same rule.
        if (uiConfig.getNumFieldOffsetY() != -1) {
            builder.setNumFieldOffsetY(numFieldOffsetY);
        }
        //手机号码字段距底部的偏移
        int numFieldOffsetY_B = uiConfig.getNumFieldOffsetY_B();
        if (uiConfig.getNumFieldOffsetY_B() != -1) {
            builder.setNumFieldOffsetY_B(numFieldOffsetY_B);
        }


        //登录按钮背景资源名
        String checkboxImage = context.getResources().getResourceEntryName(uiConfig.getLoginBtnBg());
        //隐私条款导航栏设置
        int privacyNavTextColor = uiConfig.getPrivacyNavTextColor();
        int privacyNavBgColor = uiConfig.getPrivacyNavBgColor();
        int navTextSize = uiConfig.getPrivacyNavTextSize();
        int layoutId = uiConfig.getPrivacyNavClauseLayoutResID();
        builder.setAuthPageWindowCJT(privacyNavTextColor, privacyNavBgColor, navTextSize, layoutId, "returnId");

        //授权页按钮的数据设置
        String loginBtnText = uiConfig.getLoginBtnText();
        // Text that is empty or made only of whitespace and newlines is not applied; for example "
        // \n" matches the pattern and is skipped.
        if (!TextUtils.isEmpty(loginBtnText) && !Pattern.compile("^\\s*\\n*$").matcher(loginBtnText).matches()) {
            builder.setLoginBtnText(loginBtnText, false);
        }
        //按钮字体颜色设置
        int loginBtnTextColor = uiConfig.getLoginBtnTextColor();
        builder.setLoginBtnTextColor(loginBtnTextColor);
        // The background is given by resource entry name, derived from the resource id returned by
        // getLoginBtnBg.
        builder.setLoginBtnBg(checkboxImage);

        //按钮文字大小与加粗
        String loginBtnBgName = uiConfig.getLoginBtnText();
        int loginBtnTextSize = uiConfig.getLoginBtnTextColor();
        loginBtnTextSize = uiConfig.getLoginBtnTextSize();
        boolean loginbtnTextBold = uiConfig.isLoginbtnTextBold();
        if (!TextUtils.isEmpty(loginBtnBgName) && !Pattern.compile("^\\s*\\n*$").matcher(loginBtnBgName).matches()) {
            builder.setLoginBtnText(loginBtnBgName, false);
        }
        //按钮文字颜色设置
        builder.setLoginBtnTextColor(loginBtnTextColor);
        //按钮文字大小加粗设置
        builder.setLoginBtnTextSize(loginBtnTextSize);
        // Text colour, size and bold are applied unconditionally, unlike the text, which passes
        // the blank check first.
        builder.setLoginBtnTextBold(loginbtnTextBold);

        int logBtnOffsetY_B = uiConfig.getLogBtnOffsetY_B();
        if (uiConfig.getLogBtnOffsetY_B() != -1) {
            builder.setLogBtnOffsetY_B(logBtnOffsetY_B);
        }

        int logBtnOffsetY = uiConfig.getLogBtnOffsetY();
        if (uiConfig.getLogBtnOffsetY() != -1) {
            builder.setLogBtnOffsetY(logBtnOffsetY);
        }

        //授权页登录按钮的宽高
        int loginButtonWidth = uiConfig.getLoginButtonWidth();
        int loginButtonHight = uiConfig.getLoginButtonHight();
        builder.setLoginBtnWidth(loginButtonWidth);
        builder.setLoginBtnHeight(loginButtonHight);

        //边框大小margin
        int logBtnMarginLeft = uiConfig.getLogBtnMarginLeft();
        int logBtnMarginRight = uiConfig.getLogBtnMarginRight();
        builder.setLogBtnMarginLeft(logBtnMarginLeft);
        builder.setLogBtnMarginRight(logBtnMarginRight);


        //协议框 CheckBox设置
        builder.setProtocolListener(new ProtocolListener() {
            @Override
            public void protocolCallBack(boolean isChecked) {
                if (isChecked) {
                    LogUtils.d("勾选了选框", "复选框选中", Toast.LENGTH_SHORT);
                    RichLogUtil.d("勾选了选框");
                } else {
                    LogUtils.d("CheckBox:未勾选了选框", "复选框未选中", Toast.LENGTH_SHORT);
                    RichLogUtil.d("未勾选了选框");
                }
            }
        });
        //CheckBox 图标ID或者name
        String checkboxImage1 = "umcsdk_check_image";
        String checkboxImage2 = "umcsdk_uncheck_image";
        int checkBoxImageWidth = uiConfig.getCheckBoxImageWidth();
        int checkBoxImageHeight = uiConfig.getCheckBoxImageHeight();
        builder.setCheckedImgPath(checkboxImage1);
        builder.setUncheckedImgPath(checkboxImage2);
        //CheckBox初始的状态
        boolean protocolSeleted = uiConfig.isProtocolSeleted();
        builder.setCheckedImgWidth(checkBoxImageWidth);
        builder.setCheckedImgHeight(checkBoxImageHeight);
        // Initial checkbox state comes from isProtocolSeleted; the checked and unchecked images
        // are fixed names, sized from the config.
        builder.setCheckBoxDefaultState(protocolSeleted);
        //未勾选协议框的提示文字
        String checkTipText = uiConfig.getCheckTipText();
        boolean checkTipDefault = true;
        // The custom tip is kept only when it is non-empty and at most 100 characters; a
        // 120-character text, for example, falls back to the built-in tip.
        if (!TextUtils.isEmpty(checkTipText) && checkTipText.length() <= 100) {
            checkTipDefault = false;
        }
        String privacyCheckTipText = checkTipDefault ? "请勾选同意服务条款" : checkTipText;
        builder.setCheckTipText(privacyCheckTipText);
        //设置CheckBox的位置
        int checkBoxLocation = uiConfig.getCheckBoxLocation();
        builder.setCheckBoxLocation(checkBoxLocation);

        //隐私页内容弹窗动画设置
        builder.setPrivacyListener(new PrivacyListener() {
            @Override
            public void privacyCallBack(boolean result) {
                RichLogUtil.d(RichLogUtil.TAG, "==============协议点击===============" + result);
            }
        });
        // A custom animation name is set first; when getPrivacyAnimationBoolean is true the next
        // step overwrites it with umcsdk_anim_shake, so the flag wins over the custom name.
        if (!TextUtils.isEmpty(uiConfig.getPrivacyAnimation())) {
            builder.setPrivacyAnimationName(uiConfig.getPrivacyAnimation());
        }
        //系统隐私抖动动画开关
        if (uiConfig.getPrivacyAnimationBoolean()) {
            builder.setPrivacyAnimationName("umcsdk_anim_shake");
        }
        String privacyContentText = uiConfig.getPrivacyContentText();
        // Protocol names and URLs are applied only when the content text contains the $$运营商条款$$
        // placeholder; otherwise the builder keeps its defaults. The text is dereferenced here, so
        // it must be non-null.
        if (privacyContentText.contains("$$运营商条款$$")) {
            //隐私内容文字
            String privacyConentText = uiConfig.getPrivacyContentText();
            builder.setPrivacyContentText(privacyConentText);
            //隐私内容条款名称：privacyProtocolName
            String privacyProtocolName = uiConfig.getProtocolName();
            builder.setProtocolName(privacyProtocolName);
            //隐私内容条款跳转连接地址：privacyProtocolUrl
            String privacyProtocolUrl = uiConfig.getProtocolUrl();
            builder.setProtocolUrl(privacyProtocolUrl);
            String sprivacyProtocolName = uiConfig.getSecondProtocolName();
            builder.setSecondProtocolName(sprivacyProtocolName);
            String sprivacyProtocolUrl = uiConfig.getSecondProtocolUrl();
            builder.setSecondProtocolUrl(sprivacyProtocolUrl);
            //第三个协议
            String tprivacyProtocolName = uiConfig.getThirdProtocolName();
            // The extra protocol slots are set to null while the third protocol's name and URL are
            // filled from the config.
            builder.setExtraProtocolName(null);
            builder.setExtraProtocolUrl(null);
            String tprivacyProtocolUrl = uiConfig.getThirdProtocolUrl();
            builder.setThirdProtocolName(tprivacyProtocolName);
            builder.setThirdProtocolUrl(tprivacyProtocolUrl);
        }
        //隐私条款文字大小设置
        int privacyTextSize = uiConfig.getPrivacyTextSize();
        //隐私条款默认文字文字颜色
        int clauseBaseColor = uiConfig.getClauseBaseColor();
        int clauseColor = uiConfig.getClauseColor();
        boolean gravityCenter = uiConfig.isGravityCenter();

        builder.setPrivacyTextSize(privacyTextSize);
        // Two forms of setPrivacyTextCjt are called: three arguments with base colour, clause
        // colour and centring, then two arguments with the other-text and privacy colours.
        builder.setPrivacyTextCjt(clauseBaseColor, clauseColor, gravityCenter);
        builder.setPrivacyTextBold(false);

        int privacyOtherTextColor = uiConfig.getPrivacyOtherTextColor();
        int privacyColor = uiConfig.getPrivacyColor();
        builder.setPrivacyTextCjt(privacyOtherTextColor, privacyColor);

        // 隐私条款边框大小
        int privacyMarginLeft = uiConfig.getPrivacyMarginLeft();
        int privacyMarginRight = uiConfig.getPrivacyMarginRight();
        builder.setPrivacyMarginLeft(privacyMarginLeft);
        builder.setPrivacyMarginRight(privacyMarginRight);
        //隐私条款书名号
        builder.setPrivacyBookSymbol(uiConfig.getPrivacyBookSymbol());

        // 隐私条款距离y轴的距离
        int privacyOffsetY = uiConfig.getPrivacyOffsetY();
        if (uiConfig.getPrivacyOffsetY() != -1) {
            // Position of the privacy text follows the -1 skip rule for both the top and bottom
            // offsets.
            builder.setPrivacyOffsetY(privacyOffsetY);
        }
        // 隐私条款距离 底部的距离
        int privacyOffsetY_B = uiConfig.getPrivacyOffsetY_B();
        if (uiConfig.getPrivacyOffsetY_B() != -1) {
            builder.setPrivacyOffsetY_B(privacyOffsetY_B);
        }

        // 动画
        if (!TextUtils.isEmpty(uiConfig.getAuthPageActIn_authPagein())
                && !TextUtils.isEmpty(uiConfig.getAuthPageActIn_lastPageOut())) {
            //  本页面的进场动画：authPageActIn   返回上一级的动画：authPageActOut
            String authPageActIn_authPagein = uiConfig.getAuthPageActIn_authPagein();
            String authPageActIn_lastPageOut = uiConfig.getAuthPageActIn_lastPageOut();
            // Enter animations are set only when both names are non-empty; if either is missing,
            // neither is applied.
            builder.setAuthPageActIn(authPageActIn_authPagein, authPageActIn_lastPageOut);
        }
        // Exit animations follow the same both-or-neither rule; the setter receives the
        // out-animation before the next-page-in name.
        if (!TextUtils.isEmpty(uiConfig.getAuthPageActOut_authPageOut())
                && !TextUtils.isEmpty(uiConfig.getAuthPageActOut_nextPagein())) {
            String authPageActOut_nextPagein = uiConfig.getAuthPageActOut_nextPagein();
            String authPageActOut_authPageOut = uiConfig.getAuthPageActOut_authPageOut();
            builder.setAuthPageActOut(authPageActOut_authPageOut, authPageActOut_nextPagein);
        }

        // Dialog size starts at 0 by 0 and is replaced only when window mode is on below.
        builder.setDialogHeight(0);
        builder.setDialogWidth(0);
        //弹窗主题ID
        builder.setAuthPageWindowThemeId(uiConfig.getAuthPageWindowThemeId());
        //弹窗模式
        boolean authPageWindowMode = uiConfig.getAuthPageWindowMode();
        // Window mode also applies offsets, outside-touch cancel from getAuthPageWindowBottom and
        // the back-button setting, and sets the theme id again with the same value.
        if (authPageWindowMode) {
            int authPageWindowWith = uiConfig.getAuthPageWindowWith();
            int authPageWindowHight = uiConfig.getAuthPageWindowHight();
            builder.setDialogWidth(authPageWindowWith);
            builder.setDialogHeight(authPageWindowHight);
            int authPageWindowOffsetX = uiConfig.getAuthPageWindowOffsetX();
            int authPageWindowOffsetY = uiConfig.getAuthPageWindowOffsetY();
            builder.setDialogOffsetX(authPageWindowOffsetX);
            builder.setDialogOffsetY(authPageWindowOffsetY);
            builder.setAuthPageWindowThemeId(uiConfig.getAuthPageWindowThemeId());
            builder.setTouchOutSideCancel(uiConfig.getAuthPageWindowBottom());
            builder.setBackButton(uiConfig.getBackButton());
        }

        builder.setAppLanguageType(uiConfig.getAppLanguageType());

        // Login page events are only logged; types 1, 2 and 3 each get their own label and any
        // other type is ignored.
        builder.setLoginPageListener(new LoginPageListener() {
            @Override
            public void loginEvent(int type, JSONObject jsonObject) {
                if (type == 1) {
                    RichLogUtil.d(RichLogUtil.TAG, "登录按钮点击" + jsonObject.toString());
                } else if (type == 2) {
                    RichLogUtil.d(RichLogUtil.TAG, "一键登录服务协议点击" + jsonObject.toString());
                } else if (type == 3) {
                    RichLogUtil.d(RichLogUtil.TAG, "登录页面生命周期" + jsonObject.toString());
                }
            }
        });

        builder.setOpenPhoneAuth(true);
        AuthConfig authConfig = builder.build();
        SoftReference<AuthConfig> softAuthConfig = null;
        // As with the content view, get() runs while authConfig is still strongly held, so the
        // controller receives the built config.
        softAuthConfig = new SoftReference<AuthConfig>(authConfig);
        sdkCore.setAuthConfig(softAuthConfig.get());
        String appID = appInfo.appId;
        String appKey = appInfo.appKey;
        ResultCallback getOpenAuthPage = new ResultCallback() {

            @Override
            public void onResult(int requestCode, JSONObject jsonObject) {
                RichLogUtil.e(jsonObject.toString());
                int resultCode = jsonObject.optInt("resultCode");
                // 103000 sends the full JSON to onSuccessResult, 200020 calls
                // onBackPressedListener with no payload, and every other code becomes a failure
                // built from resultCode and resultDesc.
                if (resultCode == 103000) {
                    listener.onSuccessResult(jsonObject.toString(), 2);
                } else if (resultCode == 200020) {
                    listener.onBackPressedListener();
                } else {
                    String resultDesc = jsonObject.optString("resultDesc");
                    listener.onFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }

            }
        };
        AuthRequest request = sdkCore.newRequest(getOpenAuthPage);
        // Tagged -1 like getAccessCode; LoginAuthTask then validates the request, adds any
        // phonescrip value and starts it.
        request.putInt("SDKRequestCode", -1);
        TaskExecutor.execute(new LoginAuthTask(sdkCore, sdkCore.context,
                request, request, appID, appKey,
                getOpenAuthPage));
    }
}

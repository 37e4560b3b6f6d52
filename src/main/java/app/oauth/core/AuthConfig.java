/*
 * Holds the settings of the carrier one-tap login page and of its terms dialog. Callers fill a
 * Builder through chained setters, each of which stores one or two values and returns the builder.
 * build() then makes an AuthConfig that keeps the builder as page. It also copies into its own
 * fields the values the terms dialog reads: status bar colour and lightness, title bar colours and
 * text size, custom title layout and back-button id, and a checked language index. Because page is
 * the builder itself, setter calls made after build still show through page, but not through the
 * copied fields.
 */
package app.oauth.core;

import android.view.View;

/**
 * Look of the carrier auth page and of its terms dialog ({@link WebAuthDialog}). The fields are
 * the ones the terms dialog reads; the rest of the page settings stay with the {@link Builder},
 * which the auth page ({@link LoginAuthActivity}) reads as {@link #page}.
 */
public class AuthConfig {
    /** Terms dialog title bar: text colour, text size (sp), back button size (dp), bar colour. */
    public int textColor = 0xFFFFFFFF;
    /**
     * build replaces this only when the builder's navTextSize is positive, so a size of 0 or below
     * leaves 17.
     */
    public int textSize = 17;
    /**
     * Back button width and height in dp; build does not touch either, so both stay 24 unless
     * assigned directly.
     */
    public int returnWidth = 24;
    public int returnHeight = 24;
    /**
     * Same default as the builder's navBgColor, which build always copies over it, as it copies
     * navTextColor over textColor.
     */
    public int backgroundColor = 0xFF0086D0;
    /** 0 leaves the status bar as it is. */
    public int statusBarColor;
    /** Custom title layout, -1 for the built-in bar; backButtonId names the back view in it. */
    public int titleLayoutId = -1;
    /**
     * Null unless a returnId was passed to setAuthPageWindowCJT.
     */
    public String backButtonId;
    /** Index into ServiceTerms.termLabels: 0 simplified Chinese, 1 traditional, 2 English. */
    public int termIndex;
    /**
     * build never sets this, so it stays false unless a caller assigns it directly.
     */
    public boolean domStorageEnabled;
    /**
     * Private and written only by build, from the builder's lightStatusBar; read it through
     * isLightStatusBar.
     */
    private boolean lightStatusBar;
    /** The auth page's settings: content view, number, login button, privacy line, listeners. */
    public Builder page;

    /** True when the status bar is light, so its icons are drawn dark. */
    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

    /**
     * Mutable settings holder. Its fields are package-private, so classes in this package read
     * them directly through AuthConfig.page. Several fields start at -1 rather than 0 (layout ids,
     * login button width, the vertical offsets), but only clauseLayoutResId's value is interpreted
     * here, by build.
     */
    public static class Builder {
        // 整页
        View contentView;
        int layoutResId = -1;
        /**
         * statusBarColor and lightStatusBar are the only whole-page settings that build copies
         * into the config; the rest are reachable only through page.
         */
        int statusBarColor;
        boolean lightStatusBar;
        /**
         * Starts true, as loginBtnTextDefault and backButton do; every other boolean in the
         * builder starts false.
         */
        boolean fitsSystemWindows = true;
        /**
         * build copies this to termIndex only when it is a valid index into
         * ServiceTerms.termLabels; any other value makes termIndex 0.
         */
        int appLanguageType;
        boolean openPhoneAuth;
        LoginPageListener loginPageListener;
        // 号码栏
        int numberSize = 18;
        boolean numberBold;
        int numberColor = 0xFF000000;
        int numberOffsetX;
        /**
         * The two vertical offsets of the number field are set by setNumFieldOffsetY and
         * setNumFieldOffsetY_B, and both start at -1.
         */
        int numFieldOffsetY = -1;
        int numFieldOffsetYBottom = -1;
        // 登录按钮
        String loginBtnText = "本机号码一键登录";
        boolean loginBtnTextDefault = true;
        int loginBtnTextColor = 0xFFFFFFFF;
        int loginBtnTextSize = 15;
        boolean loginBtnTextBold;
        String loginBtnBg;
        /**
         * Starts at -1, while loginBtnHeight starts at 45.
         */
        int loginBtnWidth = -1;
        int loginBtnHeight = 45;
        int logBtnMarginLeft;
        int logBtnMarginRight;
        int logBtnOffsetY = -1;
        int logBtnOffsetYBottom = -1;
        // 协议勾选框
        ProtocolListener protocolListener;
        /**
         * The check box images are drawable names held as strings, like loginBtnBg, not resource
         * ids.
         */
        String checkedImgPath;
        String uncheckedImgPath;
        int checkedImgWidth;
        int checkedImgHeight;
        boolean checkBoxDefaultState;
        String checkTipText;
        int checkBoxLocation;
        // 隐私条款
        PrivacyListener privacyListener;
        String privacyAnimationName;
        String privacyContentText;
        /**
         * Up to four named terms, each a name and URL pair set through its own two setters; all
         * are null by default.
         */
        String protocolName;
        String protocolUrl;
        String secondProtocolName;
        String secondProtocolUrl;
        String thirdProtocolName;
        String thirdProtocolUrl;
        String extraProtocolName;
        String extraProtocolUrl;
        int privacyTextSize = 12;
        boolean privacyTextBold;
        int privacyBaseColor = 0xFF666666;
        /**
         * Clause colour defaults to the same blue as navBgColor, and base text to grey.
         */
        int privacyClauseColor = 0xFF0086D0;
        boolean privacyGravityCenter;
        int privacyMarginLeft;
        int privacyMarginRight;
        boolean privacyBookSymbol;
        int privacyOffsetY = -1;
        int privacyOffsetYBottom = -1;
        // 条款页标题栏
        int navTextColor = 0xFFFFFFFF;
        int navBgColor = 0xFF0086D0;
        int navTextSize = 17;
        int clauseLayoutResId = -1;
        String clauseReturnId;
        // 动画与弹窗
        String authPageActIn;
        String lastPageActOut;
        String authPageActOut;
        String nextPageActIn;
        /**
         * Both 0 by default, which per setDialogWidth shows the auth page full screen.
         */
        int dialogWidth;
        int dialogHeight;
        int dialogOffsetX;
        int dialogOffsetY;
        int themeId;
        boolean touchOutSideCancel;
        boolean backButton = true;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Sets colour and lightness in one call; build copies both into the config.
         */
        public Builder setStatusBar(int color, boolean lightColor) {
            this.statusBarColor = color;
            this.lightStatusBar = lightColor;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            this.fitsSystemWindows = fitsSystemWindows;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            this.numberSize = size;
            this.numberBold = bold;
            return this;
        }

        public Builder setNumberColor(int color) {
            this.numberColor = color;
            return this;
        }

        public Builder setNumberOffsetX(int offsetX) {
            this.numberOffsetX = offsetX;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            this.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumFieldOffsetY_B(int offsetY) {
            this.numFieldOffsetYBottom = offsetY;
            return this;
        }

        /** Colours, size and custom layout of the terms page title bar; returnId names its back view. */
        public Builder setAuthPageWindowCJT(int textColor, int bgColor, int textSize, int layoutResId, String returnId) {
            // Fills the whole terms title bar group at once; a layoutResId of 0 or less later
            // makes build use -1, the built-in bar.
            this.navTextColor = textColor;
            this.navBgColor = bgColor;
            this.navTextSize = textSize;
            this.clauseLayoutResId = layoutResId;
            this.clauseReturnId = returnId;
            return this;
        }

        public Builder setLoginBtnText(String text, boolean useDefault) {
            this.loginBtnText = text;
            this.loginBtnTextDefault = useDefault;
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            this.loginBtnTextColor = color;
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            this.loginBtnTextSize = size;
            return this;
        }

        public Builder setLoginBtnTextBold(boolean bold) {
            this.loginBtnTextBold = bold;
            return this;
        }

        /** Drawable resource name of the login button background. */
        public Builder setLoginBtnBg(String drawableName) {
            this.loginBtnBg = drawableName;
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            this.loginBtnWidth = width;
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            this.loginBtnHeight = height;
            return this;
        }

        public Builder setLogBtnMarginLeft(int margin) {
            this.logBtnMarginLeft = margin;
            return this;
        }

        public Builder setLogBtnMarginRight(int margin) {
            this.logBtnMarginRight = margin;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            this.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnOffsetY_B(int offsetY) {
            this.logBtnOffsetYBottom = offsetY;
            return this;
        }

        public Builder setProtocolListener(ProtocolListener listener) {
            this.protocolListener = listener;
            return this;
        }

        public Builder setCheckedImgPath(String drawableName) {
            this.checkedImgPath = drawableName;
            return this;
        }

        public Builder setUncheckedImgPath(String drawableName) {
            this.uncheckedImgPath = drawableName;
            return this;
        }

        public Builder setCheckedImgWidth(int width) {
            this.checkedImgWidth = width;
            return this;
        }

        public Builder setCheckedImgHeight(int height) {
            this.checkedImgHeight = height;
            return this;
        }

        public Builder setCheckBoxDefaultState(boolean checked) {
            this.checkBoxDefaultState = checked;
            return this;
        }

        public Builder setCheckTipText(String text) {
            this.checkTipText = text;
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            this.checkBoxLocation = location;
            return this;
        }

        public Builder setPrivacyListener(PrivacyListener listener) {
            this.privacyListener = listener;
            return this;
        }

        public Builder setPrivacyAnimationName(String animName) {
            this.privacyAnimationName = animName;
            return this;
        }

        /** Privacy text; "$$运营商条款$$" marks where the carrier terms go. */
        public Builder setPrivacyContentText(String text) {
            this.privacyContentText = text;
            return this;
        }

        public Builder setProtocolName(String name) {
            this.protocolName = name;
            return this;
        }

        public Builder setProtocolUrl(String url) {
            this.protocolUrl = url;
            return this;
        }

        public Builder setSecondProtocolName(String name) {
            this.secondProtocolName = name;
            return this;
        }

        public Builder setSecondProtocolUrl(String url) {
            this.secondProtocolUrl = url;
            return this;
        }

        public Builder setThirdProtocolName(String name) {
            this.thirdProtocolName = name;
            return this;
        }

        public Builder setThirdProtocolUrl(String url) {
            this.thirdProtocolUrl = url;
            return this;
        }

        public Builder setExtraProtocolName(String name) {
            this.extraProtocolName = name;
            return this;
        }

        public Builder setExtraProtocolUrl(String url) {
            this.extraProtocolUrl = url;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            this.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyTextBold(boolean bold) {
            this.privacyTextBold = bold;
            return this;
        }

        /**
         * This form also sets privacyGravityCenter, while the two-argument form below leaves it as
         * it was.
         */
        public Builder setPrivacyTextCjt(int baseColor, int clauseColor, boolean gravityCenter) {
            this.privacyBaseColor = baseColor;
            this.privacyClauseColor = clauseColor;
            this.privacyGravityCenter = gravityCenter;
            return this;
        }

        public Builder setPrivacyTextCjt(int baseColor, int clauseColor) {
            this.privacyBaseColor = baseColor;
            this.privacyClauseColor = clauseColor;
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            this.privacyMarginLeft = margin;
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            this.privacyMarginRight = margin;
            return this;
        }

        /** Whether the terms names are shown in 《》. */
        public Builder setPrivacyBookSymbol(boolean bookSymbol) {
            this.privacyBookSymbol = bookSymbol;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            this.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            this.privacyOffsetYBottom = offsetY;
            return this;
        }

        /** Enter animation of the auth page and exit animation of the page below it. */
        public Builder setAuthPageActIn(String authPageIn, String lastPageOut) {
            this.authPageActIn = authPageIn;
            this.lastPageActOut = lastPageOut;
            return this;
        }

        /** Exit animation of the auth page and enter animation of the page it returns to. */
        public Builder setAuthPageActOut(String authPageOut, String nextPageIn) {
            this.authPageActOut = authPageOut;
            this.nextPageActIn = nextPageIn;
            return this;
        }

        /** Window size in dp; 0 x 0 shows the auth page full screen. */
        public Builder setDialogWidth(int width) {
            this.dialogWidth = width;
            return this;
        }

        public Builder setDialogHeight(int height) {
            this.dialogHeight = height;
            return this;
        }

        public Builder setDialogOffsetX(int offsetX) {
            this.dialogOffsetX = offsetX;
            return this;
        }

        public Builder setDialogOffsetY(int offsetY) {
            this.dialogOffsetY = offsetY;
            return this;
        }

        public Builder setAuthPageWindowThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public Builder setTouchOutSideCancel(boolean cancel) {
            this.touchOutSideCancel = cancel;
            return this;
        }

        public Builder setBackButton(boolean enabled) {
            this.backButton = enabled;
            return this;
        }

        /** 0 simplified Chinese, 1 traditional Chinese, 2 English. */
        public Builder setAppLanguageType(int type) {
            this.appLanguageType = type;
            return this;
        }

        public Builder setLoginPageListener(LoginPageListener listener) {
            this.loginPageListener = listener;
            return this;
        }

        /** Whether loginAuth shows the auth page (true) or returns the token without a page. */
        public Builder setOpenPhoneAuth(boolean open) {
            this.openPhoneAuth = open;
            return this;
        }

        public AuthConfig build() {
            AuthConfig config = new AuthConfig();
            // The builder itself, not a copy, so later setter calls still change what page holds.
            config.page = this;
            config.statusBarColor = statusBarColor;
            config.lightStatusBar = lightStatusBar;
            config.textColor = navTextColor;
            config.backgroundColor = navBgColor;
            // For example, navTextSize 0 keeps the default 17, while 20 replaces it.
            if (navTextSize > 0) {
                config.textSize = navTextSize;
            }
            // For example, 0 or -1 both become -1, the built-in title bar, and any positive id is
            // kept.
            config.titleLayoutId = clauseLayoutResId > 0 ? clauseLayoutResId : -1;
            config.backButtonId = clauseReturnId;
            // For example, if termLabels holds three labels, 2 stays 2 while 3 or -1 become 0.
            config.termIndex = appLanguageType >= 0 && appLanguageType < ServiceTerms.termLabels.length ? appLanguageType : 0;
            // Fields not copied here (returnWidth, returnHeight, domStorageEnabled) keep their
            // initial values of 24, 24 and false.
            return config;
        }
    }
}

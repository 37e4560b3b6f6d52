/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the look of the carrier auth
 * page. Values not set keep the defaults below; -1 offsets mean "not set". */
package com.rich.oauth.core;

import android.view.View;

public class UIConfigBuild {
    private View contentView;
    private int statusBarBgColor;
    private boolean statusBarTextColor;
    private boolean fitsSystemWindows = true;
    private int numberColor = 0xFF000000;
    private int numberSize = 18;
    private boolean numberBold;
    private int numberOffsetX;
    private int numFieldOffsetY = -1;
    private int numFieldOffsetY_B = -1;
    private int loginBtnBg = android.R.drawable.btn_default;
    private String loginBtnText = "本机号码一键登录";
    private int loginBtnTextSize = 15;
    private boolean loginbtnTextBold;
    private int loginButtonWidth = -1;
    private int loginButtonHight = 45;
    private int loginBtnTextColor = 0xFFFFFFFF;
    private int logBtnOffsetY = -1;
    private int logBtnOffsetY_B = -1;
    private int logBtnMarginLeft = 30;
    private int logBtnMarginRight = 30;
    private boolean protocolSeleted;
    private String checkTipText = "请勾选同意服务条款";
    private String protocolName;
    private String protocolUrl;
    private String secondProtocolName;
    private String secondProtocolUrl;
    private String thirdProtocolName;
    private String thirdProtocolUrl;
    private String privacyContentText = "登录即同意$$运营商条款$$并使用本机号码登录";
    private boolean privacyBookSymbol = true;
    private String privacyAnimation;
    private boolean privacyAnimationBoolean;
    private int privacyColor = 0xFF0086D0;
    private int privacyOtherTextColor = 0xFF666666;
    private int privacyOffsetY = -1;
    private int privacyOffsetY_B = -1;
    private int privacyMarginLeft = 30;
    private int privacyMarginRight = 30;
    private int privacyTextSize = 12;
    private int clauseBaseColor = 0xFF666666;
    private int clauseColor = 0xFF0086D0;
    private boolean gravityCenter;
    private int checkBoxLocation;
    private int checkBoxImageWidth = 12;
    private int checkBoxImageHeight = 12;
    private int privacyNavBgColor = 0xFF0086D0;
    private int privacyNavTextColor = 0xFFFFFFFF;
    private int privacyNavTextSize = 17;
    private int privacyNavClauseLayoutResID = -1;
    private boolean autoClosAuthPage = true;
    private int appLanguageType;
    private String authPageActIn_authPagein;
    private String authPageActIn_lastPageOut;
    private String authPageActOut_authPageOut;
    private String authPageActOut_nextPagein;
    private boolean authPageWindowMode;
    private int authPageWindowWith;
    private int authPageWindowHight;
    private int authPageWindowOffsetX;
    private int authPageWindowOffsetY;
    private int authPageWindowThemeId;
    private boolean authPageWindowBottom;
    private boolean backButton = true;

    private UIConfigBuild() {
    }

    public View getContentView() {
        return contentView;
    }

    public int getStatusBarBgColor() {
        return statusBarBgColor;
    }

    public boolean getStatusBarTextColor() {
        return statusBarTextColor;
    }

    public boolean getFitsSystemWindows() {
        return fitsSystemWindows;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public boolean getNumberBold() {
        return numberBold;
    }

    public int getNumberOffsetX() {
        return numberOffsetX;
    }

    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    public int getNumFieldOffsetY_B() {
        return numFieldOffsetY_B;
    }

    public int getLoginBtnBg() {
        return loginBtnBg;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public boolean isLoginbtnTextBold() {
        return loginbtnTextBold;
    }

    public int getLoginButtonWidth() {
        return loginButtonWidth;
    }

    public int getLoginButtonHight() {
        return loginButtonHight;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return logBtnOffsetY_B;
    }

    public int getLogBtnMarginLeft() {
        return logBtnMarginLeft;
    }

    public int getLogBtnMarginRight() {
        return logBtnMarginRight;
    }

    public boolean isProtocolSeleted() {
        return protocolSeleted;
    }

    public String getCheckTipText() {
        return checkTipText;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getSecondProtocolName() {
        return secondProtocolName;
    }

    public String getSecondProtocolUrl() {
        return secondProtocolUrl;
    }

    public String getThirdProtocolName() {
        return thirdProtocolName;
    }

    public String getThirdProtocolUrl() {
        return thirdProtocolUrl;
    }

    public String getPrivacyContentText() {
        return privacyContentText;
    }

    public boolean getPrivacyBookSymbol() {
        return privacyBookSymbol;
    }

    public String getPrivacyAnimation() {
        return privacyAnimation;
    }

    public boolean getPrivacyAnimationBoolean() {
        return privacyAnimationBoolean;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    public int getPrivacyOtherTextColor() {
        return privacyOtherTextColor;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getPrivacyOffsetY_B() {
        return privacyOffsetY_B;
    }

    public int getPrivacyMarginLeft() {
        return privacyMarginLeft;
    }

    public int getPrivacyMarginRight() {
        return privacyMarginRight;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public boolean isGravityCenter() {
        return gravityCenter;
    }

    public int getCheckBoxLocation() {
        return checkBoxLocation;
    }

    public int getCheckBoxImageWidth() {
        return checkBoxImageWidth;
    }

    public int getCheckBoxImageHeight() {
        return checkBoxImageHeight;
    }

    public int getPrivacyNavBgColor() {
        return privacyNavBgColor;
    }

    public int getPrivacyNavTextColor() {
        return privacyNavTextColor;
    }

    public int getPrivacyNavTextSize() {
        return privacyNavTextSize;
    }

    public int getPrivacyNavClauseLayoutResID() {
        return privacyNavClauseLayoutResID;
    }

    public boolean isAutoClosAuthPage() {
        return autoClosAuthPage;
    }

    public int getAppLanguageType() {
        return appLanguageType;
    }

    public String getAuthPageActIn_authPagein() {
        return authPageActIn_authPagein;
    }

    public String getAuthPageActIn_lastPageOut() {
        return authPageActIn_lastPageOut;
    }

    public String getAuthPageActOut_authPageOut() {
        return authPageActOut_authPageOut;
    }

    public String getAuthPageActOut_nextPagein() {
        return authPageActOut_nextPagein;
    }

    public boolean getAuthPageWindowMode() {
        return authPageWindowMode;
    }

    public int getAuthPageWindowWith() {
        return authPageWindowWith;
    }

    public int getAuthPageWindowHight() {
        return authPageWindowHight;
    }

    public int getAuthPageWindowOffsetX() {
        return authPageWindowOffsetX;
    }

    public int getAuthPageWindowOffsetY() {
        return authPageWindowOffsetY;
    }

    public int getAuthPageWindowThemeId() {
        return authPageWindowThemeId;
    }

    public boolean getAuthPageWindowBottom() {
        return authPageWindowBottom;
    }

    public boolean getBackButton() {
        return backButton;
    }

    public static class Builder {
        private final UIConfigBuild config = new UIConfigBuild();

        public Builder setAuthContentView(View view) {
            config.contentView = view;
            return this;
        }

        public Builder setStatusBar(int bgColor, boolean lightTextColor) {
            config.statusBarBgColor = bgColor;
            config.statusBarTextColor = lightTextColor;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            config.fitsSystemWindows = fits;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            config.numberSize = size;
            config.numberBold = bold;
            return this;
        }

        public Builder setNumberOffsetX(int offsetX) {
            config.numberOffsetX = offsetX;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLoginBtnBg(int drawableResId) {
            config.loginBtnBg = drawableResId;
            return this;
        }

        public Builder setLoginBtnText(String text) {
            config.loginBtnText = text;
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            config.loginBtnTextSize = size;
            return this;
        }

        public Builder setLoginBtnTextBold(boolean bold) {
            config.loginbtnTextBold = bold;
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            config.loginButtonWidth = width;
            return this;
        }

        public Builder setLoginBtnHight(int height) {
            config.loginButtonHight = height;
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            config.loginBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnMarginLeft(int margin) {
            config.logBtnMarginLeft = margin;
            return this;
        }

        public Builder setLogBtnMarginRight(int margin) {
            config.logBtnMarginRight = margin;
            return this;
        }

        public Builder setProtocolSelected(boolean selected) {
            config.protocolSeleted = selected;
            return this;
        }

        public Builder setCheckTipText(String text) {
            config.checkTipText = text;
            return this;
        }

        public Builder setProtocol(String name, String url) {
            config.protocolName = name;
            config.protocolUrl = url;
            return this;
        }

        public Builder setSecondProtocol(String name, String url) {
            config.secondProtocolName = name;
            config.secondProtocolUrl = url;
            return this;
        }

        public Builder setPrivacyContentText(String text) {
            config.privacyContentText = text == null ? "" : text;
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean bookSymbol) {
            config.privacyBookSymbol = bookSymbol;
            return this;
        }

        public Builder setPrivacyAnimationBoolean(boolean shake) {
            config.privacyAnimationBoolean = shake;
            return this;
        }

        public Builder setPrivacyColor(int protocolColor, int otherTextColor) {
            config.privacyColor = protocolColor;
            config.privacyOtherTextColor = otherTextColor;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            config.privacyMarginLeft = margin;
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            config.privacyMarginRight = margin;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setClauseBaseColor(int color) {
            config.clauseBaseColor = color;
            return this;
        }

        public Builder setClauseColor(int color) {
            config.clauseColor = color;
            return this;
        }

        public Builder setIsGravityCenter(boolean center) {
            config.gravityCenter = center;
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            config.checkBoxLocation = location;
            return this;
        }

        public Builder setCheckBoxImageWidth(int width) {
            config.checkBoxImageWidth = width;
            return this;
        }

        public Builder setCheckBoxImageheight(int height) {
            config.checkBoxImageHeight = height;
            return this;
        }

        public Builder setPrivacyNavBgColor(int color) {
            config.privacyNavBgColor = color;
            return this;
        }

        public Builder setPrivacyNavTextColor(int color) {
            config.privacyNavTextColor = color;
            return this;
        }

        public Builder setPrivacyNavTextSize(int size) {
            config.privacyNavTextSize = size;
            return this;
        }

        public Builder setPrivacyNavReturnBackClauseLayoutResID(int layoutResId) {
            config.privacyNavClauseLayoutResID = layoutResId;
            return this;
        }

        public Builder setAutoClosAuthPage(boolean autoClose) {
            config.autoClosAuthPage = autoClose;
            return this;
        }

        public Builder setAppLanguageType(int type) {
            config.appLanguageType = type;
            return this;
        }

        public UIConfigBuild build() {
            return config;
        }
    }
}

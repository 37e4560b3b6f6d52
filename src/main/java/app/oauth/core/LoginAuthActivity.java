package app.oauth.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * The carrier auth page of loginAuth: the app's content view, with the masked number, the login
 * button and the privacy line (check box, the carrier's terms and the app's protocols) laid over
 * it as AuthConfig.page sets them. The login button sends for the token once the box is ticked;
 * a page that closes before its request has a result ends it with 200020 (back).
 */
public class LoginAuthActivity extends Activity {
    private static LoginAuthActivity current;
    private AuthController controller;
    private AuthRequest request;
    private AuthConfig.Builder page;
    private CheckBox checkBox;

    /** Closes the open auth page, if there is one. */
    public static void closePage() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        controller = AuthController.getInstance(this);
        request = controller.pageRequest;
        page = controller.getConfig().page;
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);
        root.setFitsSystemWindows(page.fitsSystemWindows);
        if (page.contentView != null) {
            if (page.contentView.getParent() != null) {
                ((ViewGroup) page.contentView.getParent()).removeView(page.contentView);
            }
            root.addView(page.contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (page.layoutResId != -1) {
            getLayoutInflater().inflate(page.layoutResId, root);
        }

        TextView number = new TextView(this);
        number.setText(getIntent().getStringExtra("securityphone"));
        number.setTextSize(page.numberSize);
        number.setTextColor(page.numberColor);
        number.setTypeface(null, page.numberBold ? Typeface.BOLD : Typeface.NORMAL);
        number.setTranslationX(TitleBarFactory.dpToPx(this, page.numberOffsetX));
        RelativeLayout.LayoutParams numberParams = place(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                page.numFieldOffsetY, page.numFieldOffsetYBottom, 180);
        numberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(number, numberParams);

        Button login = new Button(this);
        login.setText(page.loginBtnText);
        login.setTextColor(page.loginBtnTextColor);
        login.setTextSize(page.loginBtnTextSize);
        login.setTypeface(null, page.loginBtnTextBold ? Typeface.BOLD : Typeface.NORMAL);
        int background = TextUtils.isEmpty(page.loginBtnBg) ? 0 : CommonUtils.getResourceId(this, page.loginBtnBg);
        if (background != 0) {
            login.setBackgroundResource(background);
        }
        RelativeLayout.LayoutParams loginParams = place(page.loginBtnWidth > 0 ? TitleBarFactory.dpToPx(this, page.loginBtnWidth) : ViewGroup.LayoutParams.MATCH_PARENT,
                TitleBarFactory.dpToPx(this, page.loginBtnHeight), page.logBtnOffsetY, page.logBtnOffsetYBottom, 260);
        loginParams.leftMargin = TitleBarFactory.dpToPx(this, page.logBtnMarginLeft);
        loginParams.rightMargin = TitleBarFactory.dpToPx(this, page.logBtnMarginRight);
        loginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event(1, "isChecked", checkBox.isChecked());
                if (!checkBox.isChecked()) {
                    Toast.makeText(LoginAuthActivity.this, page.checkTipText, Toast.LENGTH_SHORT).show();
                    return;
                }
                controller.loginOnPage(request);
            }
        });
        root.addView(login, loginParams);

        LinearLayout privacy = new LinearLayout(this);
        privacy.setGravity(page.privacyGravityCenter ? Gravity.CENTER_HORIZONTAL : Gravity.TOP);
        checkBox = new CheckBox(this);
        checkBox.setId(getResources().getIdentifier("umcsdk_check_box", "id", getPackageName()));
        int checked = CommonUtils.getResourceId(this, String.valueOf(page.checkedImgPath));
        int unchecked = CommonUtils.getResourceId(this, String.valueOf(page.uncheckedImgPath));
        if (checked != 0 && unchecked != 0) {
            StateListDrawable box = new StateListDrawable();
            box.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(checked));
            box.addState(new int[0], getResources().getDrawable(unchecked));
            checkBox.setButtonDrawable(box);
        }
        checkBox.setChecked(page.checkBoxDefaultState);
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (page.protocolListener != null) {
                page.protocolListener.protocolCallBack(isChecked);
            }
        });
        privacy.addView(checkBox, new LinearLayout.LayoutParams(TitleBarFactory.dpToPx(this, page.checkedImgWidth),
                TitleBarFactory.dpToPx(this, page.checkedImgHeight)));
        TextView terms = new TextView(this);
        terms.setText(privacyText());
        terms.setTextSize(page.privacyTextSize);
        terms.setTextColor(page.privacyBaseColor);
        terms.setTypeface(null, page.privacyTextBold ? Typeface.BOLD : Typeface.NORMAL);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.addView(terms, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        RelativeLayout.LayoutParams privacyParams = place(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                page.privacyOffsetY, page.privacyOffsetYBottom, 330);
        privacyParams.leftMargin = TitleBarFactory.dpToPx(this, page.privacyMarginLeft);
        privacyParams.rightMargin = TitleBarFactory.dpToPx(this, page.privacyMarginRight);
        root.addView(privacy, privacyParams);

        setContentView(root);
        controller.onPageShown();
        event(3, "event", "onCreate");
    }

    @Override
    protected void onDestroy() {
        event(3, "event", "onDestroy");
        if (current == this) {
            current = null;
        }
        controller.onPageClosed(request);
        super.onDestroy();
    }

    /** Layout params at top (dp from the top), else bottom (dp from the bottom), else the default top. */
    private RelativeLayout.LayoutParams place(int width, int height, int top, int bottom, int defaultTop) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (top == -1 && bottom != -1) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = TitleBarFactory.dpToPx(this, bottom);
        } else {
            params.topMargin = TitleBarFactory.dpToPx(this, top != -1 ? top : defaultTop);
        }
        return params;
    }

    /**
     * The privacy text: "$$运营商条款$$" becomes the carrier's terms, and each protocol name a link
     * that opens its page in the terms dialog, in book marks when the config asks for them.
     */
    private SpannableString privacyText() {
        String content = TextUtils.isEmpty(page.privacyContentText) ? "登录即同意$$运营商条款$$并使用本机号码登录" : page.privacyContentText;
        String carrierTerms = (page.appLanguageType == 1 ? ServiceTerms.traditionalTerms
                : page.appLanguageType == 2 ? ServiceTerms.englishTerms : ServiceTerms.simplifiedTerms)[0];
        String[][] protocols = {{carrierTerms, null}, {page.protocolName, page.protocolUrl},
                {page.secondProtocolName, page.secondProtocolUrl}, {page.thirdProtocolName, page.thirdProtocolUrl}};
        content = content.replace("$$运营商条款$$", carrierTerms);
        for (String[] protocol : protocols) {
            if (!TextUtils.isEmpty(protocol[0]) && page.privacyBookSymbol) {
                content = content.replace(protocol[0], "《" + protocol[0] + "》");
            }
        }
        SpannableString text = new SpannableString(content);
        for (final String[] protocol : protocols) {
            int at = TextUtils.isEmpty(protocol[0]) ? -1 : content.indexOf(protocol[0]);
            if (at < 0) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    event(2, "name", protocol[0]);
                    if (page.privacyListener != null) {
                        page.privacyListener.privacyCallBack(true);
                    }
                    if (protocol[1] != null) {
                        new WebAuthDialog(LoginAuthActivity.this, android.R.style.Theme_Light_NoTitleBar, protocol[0], protocol[1]).show();
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(page.privacyClauseColor);
                }
            }, at, at + protocol[0].length(), 0);
        }
        return text;
    }

    private void event(int type, String key, Object value) {
        if (page.loginPageListener != null) {
            JSONObject json = new JSONObject();
            try {
                json.put(key, value);
            } catch (Exception ignored) {
            }
            page.loginPageListener.loginEvent(type, json);
        }
    }
}

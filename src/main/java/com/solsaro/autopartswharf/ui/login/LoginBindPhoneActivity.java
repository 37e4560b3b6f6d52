/*
 * Lets a user confirm a phone number by SMS code and submit it together with a WeChat open id and
 * info passed in the starting intent. initUI reads those extras and installs all listeners. The
 * get-code link first validates the number and opens a verification dialog; only when the dialog
 * reports completion does a Handler message trigger the SMS request. Edits in either field re-run
 * checkCanLogin to enable or disable the submit button. Submitting calls the login endpoint, saves
 * the returned user info and finishes with RESULT_OK; server messages are shown as toasts.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.CodeCountDownTimer;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeNewVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.tenlanes.thinktankyoung.R;

import java.util.HashMap;
import java.util.Map;

import app.callback.ApiCallback;

public class LoginBindPhoneActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.iv_close_phone_code)
    ImageView ivClosePhoneCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_login_code)
    Button btnLoginCode;

    /**
     * Read from the intent extras in initUI and sent unchanged in bindWechat. A missing extra
     * leaves it null.
     */
    private String openId;
    private String wxInfo;
    private String shareCode;

    /**
     * setContentView must run before ButterKnife.bind, and binding before initUI, because initUI
     * immediately uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    /**
     * Sends the phone number, the entered code and the two WeChat values as a JSON body with
     * loginType "mobile". Only a non-null body whose isSuccess is true counts as success. A failed
     * non-null body shows its message, while a null body or a network failure gives no feedback.
     */
    private void bindWechat() {
        Map<String, String> map = new HashMap<>();
        map.put("loginType", "mobile");
        map.put("mobile", etPhone.getText().toString());
        map.put("verifyCode", etPhoneCode.getText().toString());
        map.put("wxOpenId", openId);
        map.put("wxInfo", wxInfo);
        requestEnqueue(initApiWharf(ShopApi.class).login(JsonRequestBody.toJsonBody(map)), new ApiCallback<LoginCodeNewVO>() {
            @Override
            public void onResponse(Call<LoginCodeNewVO> call, Response<LoginCodeNewVO> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Saved before the result is set and the screen closes. The result intent
                    // itself carries no data.
                    LoginUtil.setUserLoginInfo(response.body().getData());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (response.body() != null) {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginCodeNewVO> call, Throwable t) {
            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Enables submit only when the phone starts with "1", is exactly 11 characters, and the code
     * has at least 6. For example, "13800000000" with "123456" enables it. The same number with
     * "12345" disables it, as does "1380000000" with any code.
     */
    private void checkCanLogin() {
        if (etPhone.getText().toString().startsWith("1") && etPhone.length() == 11 && etPhoneCode.length() >= 6) {
            btnLoginCode.setEnabled(true);
        } else {
            btnLoginCode.setEnabled(false);
        }
    }

    /**
     * Requests an SMS for the entered number. The number goes under key "Mobile", with a fixed
     * description text.
     */
    private void getPhoneCode() {//获取验证码
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", etPhone.getText().toString());
        map.put("description", "玄鸟智库微信绑定手机号");
        requestEnqueue(initApiWharf(ShopApi.class).sendMessages(JsonRequestBody.toJsonBody(map)), new ApiCallback<LoginGetCodeVO>() {
            @Override
            public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                if (response.body() == null) {
                    return;
                }
                // Only result code "10001" starts the resend countdown on tvGetCode. Any other
                // non-null response only shows its message, and a null body is ignored.
                if (TextUtils.equals("10001", response.body().getResultCode())) {
                    showToast(response.body().getResultMsg());
                    new CodeCountDownTimer(tvGetCode, 60000L, 1000L, getResources().getColor(com.rich.oauth.R.color.colorPrimary)).start();
                } else {
                    showToast(response.body().getResultMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginGetCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the activity. Message 1 is the only one acted on, and it starts the SMS request.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getPhoneCode();
            }
        }
    };

    /**
     * The SMS request is not sent directly. It goes out only after the dialog reports complete as
     * true, by posting message 1 to the handler; a false result changes nothing.
     */
    private void getPhoneCodeCheck() {//获取验证码 弹出图形验证码
        LoginCheckVerificationCodeDialog dialog = new LoginCheckVerificationCodeDialog(this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
            @Override
            public void onitemclick(boolean complete) {
                if (complete) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
        dialog.show();
    }

    private void initUI() {
        // A missing extra yields null for these values.
        openId = getIntent().getStringExtra("openId");
        wxInfo = getIntent().getStringExtra("wxInfo");
        titleNameText.setText("手机号绑定");

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks show the same toast. "2380..." fails the leading-digit test and
                // "1380000" fails the length test; only an 11-character number starting with 1
                // opens the dialog.
                if (!etPhone.getText().toString().startsWith("1")) {
                    showToast("手机号码格式不正确");
                } else if (etPhone.length() != 11) {
                    showToast("手机号码格式不正确");
                } else {
                    getPhoneCodeCheck();
                }
            }
        });

        btnLoginCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the click independently of the button's enabled state: nothing is sent
                // unless the phone has 11 characters and the code has more than 4.
                if (etPhone.length() != 11) {
                    return;
                } else if (etPhoneCode.getText().length() <= 4) {
                    return;
                }
                bindWechat();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button state and the clear icon always follow the
                // current text.
                checkCanLogin();
                if (etPhone.length() == 0) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which hides this icon and disables
                // the submit button.
                etPhone.setText("");
            }
        });
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher: the button is re-checked and the code field's own
                // clear icon tracks whether any code is entered.
                checkCanLogin();
                if (etPhoneCode.length() == 0) {
                    ivClosePhoneCode.setVisibility(View.GONE);
                } else {
                    ivClosePhoneCode.setVisibility(View.VISIBLE);
                }
            }
        });
        ivClosePhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the code likewise fires its watcher, hiding the icon and disabling
                // submit.
                etPhoneCode.setText("");
            }
        });
    }
}

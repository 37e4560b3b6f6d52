/*
 * Binds the app to a shop. The user enters an 11-character phone number and a company code, can
 * request an SMS code, and the bind button looks the shop up and stores it through CompanyConfig
 * before opening LoginActivity. A Handler runs a once-per-second countdown on the get-code button
 * through the shared time field, and onDestroy clears its queued messages. Every request goes
 * through loginApi, which initUI creates, so initUI must run before any button acts. Each request
 * shows the loading dialog, and both of its callbacks dismiss it.
 */
package com.solsaro.autopartswharf.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BindGetCheckCodeVO;
import com.solsaro.autopartswharf.vo.BindShopInfoVO;
import com.solsaro.autopartswharf.vo.BindValidateCodeVO;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;

import java.util.HashMap;
import java.util.Map;

import app.api.AccountApi;
import app.common.CompanyConfig;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.event.EventBus;
import com.solsaro.autopartswharf.event.BindShopEvent;

public class BindShopActivity extends BaseActivity {
    /**
     * Drives the get-code countdown. Each what==1 message decrements time, redraws the label and
     * reposts itself one second later; once time is 0 it restores the button and stops reposting.
     * Example: countDown sets 119, so the first message shows 118 at once. The label reaches 0
     * after 118 more seconds, and the next tick re-enables the button about 119 seconds after the
     * code was sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                boolean islive = false;
                if (time > 0) {
                    time = time - 1;
                    updataTime(time);
                    islive = true;
                } else {
                    initBtn();
                }
                if (islive) {
                    Message msg1 = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.statusBarView)
    View statusBarView;
    private BlackLoadingDialog dialog;
    private AccountApi loginApi;
    /**
     * Request code for the CAMERA permission request made in initUI, matched again in
     * onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;

    /**
     * Enables the bind button only when the phone field holds exactly 11 characters and the
     * company code is non-empty. Both fields' text watchers call this, so the state follows every
     * edit; for example, 10 digits plus any code leaves it disabled.
     */
    public void isCanPressLoginBtn() {
        if (etShopPhone.length() == 11 && etCompanyCode.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_shop);
        // Views must be bound before initUI runs, because it reads the bound fields.
        ButterKnife.bind(BindShopActivity.this);
        initBackBtn();
        initUI();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Only a grant opens the scanner, using the same request code 400 as when the
            // permission was already held. An empty grantResults, as from a cancelled request,
            // counts as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 400);
            } else {
                Toast.makeText(this, "权限被禁用", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Repeats the isCanPressLoginBtn rule because the text watchers never disable the
                // get-code button.
                if (etShopPhone.length() != 11 || etCompanyCode.length()==0) {
                    showToast("请输入正确手机号码或者公司识别码");
                } else {
                    getCheckCode();
                }
                break;
            case R.id.btn_login:
                // Goes straight to getShopInfo. The SMS code field is read only by validateCode,
                // which also ends in getShopInfo.
                getShopInfo();
                break;
        }
    }

    /**
     * Seconds left on the countdown. Only countDown and the handler write it, both on the main
     * thread.
     */
    private int time;
    /**
     * Label template for the running countdown: %1$s takes the remaining seconds and the font tag
     * colours them, which is why updataTime passes the result through Html.fromHtml.
     */
    private String daojishi = "重新获取(<font color='#DB7688'>%1$s</font>S)";

    private void updataTime(int time) {
        btnGetCode.setText(Html.fromHtml(String.format(daojishi, time)));
    }

    /**
     * Disables the button so no second code can be requested while counting. The first tick is
     * sent at once rather than delayed, so the label changes immediately.
     */
    private void countDown() {
        btnGetCode.setEnabled(false);
        time = 119;
        Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }

    private static final Gson GSON = new Gson();

    private void getCheckCode() {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        // Fixed request fields: only operatorCode comes from the user, and flg 2 matches what
        // validateCode sends.
        params.put("companyCode", "0");
        params.put("projectCode", "P00001");
        params.put("areaCode", "");
        params.put("operatorCode", etShopPhone.getText().toString());
        params.put("flg", 2);
        params.put("sec", 180);
        // The map is serialised with Gson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Call<BindGetCheckCodeVO> call = loginApi.sendSmsCode(body);
        call.enqueue(new Callback<BindGetCheckCodeVO>() {
            @Override
            public void onFailure(Call<BindGetCheckCodeVO> call, Throwable t) {
                dialog.dismiss();
                showToast("验证码发送失败");
            }

            @Override
            public void onResponse(Call<BindGetCheckCodeVO> call, Response<BindGetCheckCodeVO> response) {
                dialog.dismiss();
                // isSuccessful is checked first, so the body is read only for a 2xx response. The
                // countdown starts only when the body's isD flag is true, so a refused send leaves
                // the button usable.
                if (!response.isSuccessful() || !response.body().isD()) {
                    showToast("验证码发送失败");
                    return;
                }
                showToast("验证码发送成功");
                countDown();
            }
        });
    }

    /**
     * 验证验证码
     */
    private void validateCode() {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("companyCode", "0");
        params.put("projectCode", "P00001");
        params.put("areaCode", "");
        params.put("operatorCode", etShopPhone.getText().toString());
        params.put("flg", 2);
        params.put("validateCode", etPhoneCode.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Call<BindValidateCodeVO> call = loginApi.validateSmsCode(body);
        call.enqueue(new Callback<BindValidateCodeVO>() {
            @Override
            public void onFailure(Call<BindValidateCodeVO> call, Throwable t) {
                dialog.dismiss();
                showToast("验证码发送失败");
            }

            @Override
            public void onResponse(Call<BindValidateCodeVO> call, Response<BindValidateCodeVO> response) {
                dialog.dismiss();
                // A 2xx response passes only when the result code string equals 100001. Any other
                // code shows the check-failed toast and stops before getShopInfo.
                if (!response.isSuccessful() || !response.body().getD().getResultCode().equals("100001")) {
                    showToast("验证码校验失败");
                    return;
                }
                getShopInfo();
            }
        });
    }

    private void getShopInfo() {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etShopPhone.getText().toString());
        // The company code field is sent under the key token, together with the phone number.
        params.put("token", etCompanyCode.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Call<BindShopInfoVO> call = loginApi.getWebCompany(body);
        call.enqueue(new Callback<BindShopInfoVO>() {
            @Override
            public void onFailure(Call<BindShopInfoVO> call, Throwable t) {
                dialog.dismiss();
                showToast("绑定失败");
            }

            @Override
            public void onResponse(Call<BindShopInfoVO> call, Response<BindShopInfoVO> response) {
                dialog.dismiss();
                // A missing d payload counts as a failed lookup. A payload with any of its four
                // fields empty is handled below as an unregistered shop.
                if (!response.isSuccessful() || response.body().getD() == null) {
                    showToast("绑定失败");
                    return;
                }
                BindShopInfoVO shopInfoVO = response.body();
                // All four values are stored together in the next step, so one empty value rejects
                // the whole result.
                if (TextUtils.isEmpty(shopInfoVO.getD().getCompanyCode())||TextUtils.isEmpty(shopInfoVO.getD().getCompanyName())||TextUtils.isEmpty(shopInfoVO.getD().getServerUri())||TextUtils.isEmpty(shopInfoVO.getD().getAreaCode())){
                    showToast("该店铺尚未注册");
                    return;
                }
                showToast("绑定成功");
                // Stores the company before LoginActivity starts, because LoginActivity reads
                // CompanyConfig.getCompanyName in initUI to show the shop name.
                CompanyConfig.saveCompanyInfo(BindShopActivity.this, shopInfoVO.getD().getCompanyCode(), shopInfoVO.getD().getCompanyName(),shopInfoVO.getD().getServerUri(), shopInfoVO.getD().getAreaCode());
                // Posted so that any registered subscriber learns of the new binding.
                EventBus.getDefault().post(new BindShopEvent());
                startActivity(new Intent(BindShopActivity.this,LoginActivity.class));
                // If a session exists, loginOutNoSkip ends it. LoginActivity has already been
                // started, and finish then removes this screen.
                if (LoginUtil.checkIsLogin(BindShopActivity.this)){
                    LoginUtil.loginOutNoSkip();
                }
                finish();
            }

        });
    }

    /**
     * Restores the idle label and re-enables the button; the handler calls this when time reaches
     * 0.
     */
    private void initBtn() {
        btnGetCode.setText("获取动态验证码");
        btnGetCode.setEnabled(true);
    }

    private void initUI() {
        titleNameText.setText("店铺绑定");
        dialog = new BlackLoadingDialog(this);
        // The default client is set up before ApiClient creates loginApi, which every request on
        // this screen uses. LoginActivity sets up the login client instead.
        ServerClients.createDefaultClient();
        loginApi = ApiClient.getInstance().create(AccountApi.class);
        etShopPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanPressLoginBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCompanyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanPressLoginBtn();
            }

            @Override
            public void afterTextChanged(Editable s){
            }
        });

        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the CAMERA grant, the scanner is opened later from
                // onRequestPermissionsResult; with it, the scanner opens straight away.
                if (ContextCompat.checkSelfPermission(BindShopActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请CAMERA权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                }else{
                    Intent intent = new Intent(BindShopActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 400);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler no longer touches views once the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

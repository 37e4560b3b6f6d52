/*
 * Signs a user in to the bound shop. initUI prepares the login API client and loading dialog,
 * shows the stored shop name and prefills the last phone number, and text watchers keep the login
 * button enabled only for valid input. Pressing login sends the phone and an MD5 of the password
 * through LoginUtil.loginAccount. A status of "1" stores the result and credentials and opens
 * MainActivity; any other outcome shows a toast, and either callback dismisses the dialog.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.MainActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.tenlanes.thinktankyoung.R;

import app.api.AccountApi;
import app.common.CompanyConfig;
import app.common.Md5Util;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class LoginActivity extends BaseActivity{


    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_conceal)
    TextView tvConceal;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private BlackLoadingDialog dialog;
    private AccountApi loginApi;

    private void initUI() {
        // The login client is set up before loginApi is created from ApiClient.
        ServerClients.createLoginClient();
        loginApi = ApiClient.getInstance().create(AccountApi.class);
        dialog = new BlackLoadingDialog(LoginActivity.this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the phone field has text, so clearing the
                // field through ib_close hides the button again.
                if (!TextUtils.isEmpty(s.toString())) {
                    ibClose.setVisibility(View.VISIBLE);
                } else {
                    ibClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs in afterTextChanged, when the field already holds the new text.
                isCanPressLoginBtn();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s){
                isCanPressLoginBtn();
            }
        });
        // The shop name comes from the company data that BindShopActivity saved; with no stored
        // name, the label is hidden.
        if (!TextUtils.isEmpty(CompanyConfig.getCompanyName())){
            tvShopName.setText(CompanyConfig.getCompanyName());
            tvShopName.setVisibility(View.VISIBLE);
        }else{
            tvShopName.setVisibility(View.GONE);
        }
        // Prefills the phone saved by an earlier successful login. setText also fires the watcher,
        // so the clear button and login button update.
        if (!TextUtils.isEmpty(LoginUtil.getPhone(this))){
            etPhone.setText(LoginUtil.getPhone(this));
        }

    }
    private void updataDataLogin(LoginResultVO.ContentBean bean) {
        // Saves the login result, then the phone and password exactly as typed. It then opens
        // MainActivity with from=login and finishes, so Back does not return here.
        LoginUtil.saveLoginResult(this,bean);
        LoginUtil.savePhoneAndPassword(this,etPhone.getText().toString(),etPassword.getText().toString());
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("from","login");
        startActivity(intent);
        finish();
    }


    public void isCanPressLoginBtn() {
        // Same rule as the bind screen: exactly 11 phone characters and a non-empty password.
        if (etPhone.length() == 11 && etPassword.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(LoginActivity.this);
        initUI();
    }
    @OnClick({R.id.ib_close,R.id.tv_conceal,R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_conceal:
                // The selected state of tv_conceal records whether the password is shown; each tap
                // flips both the input type and that state.
                if (!tvConceal.isSelected()) {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvConceal.setSelected(true);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvConceal.setSelected(false);
                }
                break;
            case R.id.ib_close:
                etPhone.setText("");
                break;
            case R.id.btn_login:
                // The request starts before the dialog is shown, and the callbacks dismiss the
                // dialog only if it is showing.
                loginSubmit();
                dialog.show();
                break;
        }
    }
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
    private void loginSubmit() {
        // Only the MD5 digest of the password is sent, not the typed text.
        LoginUtil.loginAccount(etPhone.getText().toString(), Md5Util.md5(etPassword.getText().toString()), new Callback<LoginResultVO>() {
            @Override
            public void onFailure(Call<LoginResultVO> call, Throwable t) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                Toast.makeText(LoginActivity.this,"登陆失败，请稍后再试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<LoginResultVO> call, Response<LoginResultVO> response) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                if (response.isSuccessful()){
                    // Success needs a 2xx response whose status string is exactly "1"; otherwise
                    // the server's own message is shown.
                    if (response.body().getStatus()!=null&&!TextUtils.isEmpty(response.body().getStatus())&&response.body().getStatus().equals("1")){
                        updataDataLogin(response.body().getContent());
                    }else{
                        Toast.makeText(LoginActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Non-2xx responses get a generic failure toast without the body being read.
                    Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}

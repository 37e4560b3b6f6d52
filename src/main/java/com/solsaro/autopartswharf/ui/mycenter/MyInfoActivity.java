/*
 * Shows the signed-in user's profile screen: the name and phone stored by LoginUtil, the app
 * version, and two underlined links that open HtmlActivity with a fixed page address. Logging out
 * goes through a confirm dialog, then the logout API, and only clears the local login state once
 * the server reports success. initUI creates myInfoApi, so it must run before any logout request.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.widget.CustomMyDialog;
import com.tenlanes.thinktankyoung.R;

import app.api.CarCartApi;

import app.common.AppUtil;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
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
    @BindView(R.id.iv_userhead_arrow)
    ImageView ivUserheadArrow;
    @BindView(R.id.iv_userhead)
    ImageView ivUserhead;
    @BindView(R.id.rl_userhead_layout)
    RelativeLayout rlUserheadLayout;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.rl_account_layout)
    RelativeLayout rlAccountLayout;
    @BindView(R.id.tv_username_name)
    TextView tvUsernameName;
    @BindView(R.id.rl_username_layout)
    RelativeLayout rlUsernameLayout;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.iv_buy_car)
    ImageView ivBuyCar;
    @BindView(R.id.iv_sale_car)
    ImageView ivSaleCar;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_zhengce)
    TextView tvZhengce;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;
    /**
     * Set only in initUI; loginOutData depends on it.
     */
    private CarCartApi myInfoApi;

    private void initUI() {
        titleNameText.setText("个人信息");
        String userName = LoginUtil.getUserName(this);
        // A missing or empty stored name shows a blank field rather than leftover layout text.
        if (!TextUtils.isEmpty(userName)) {
            tvUsernameName.setText(userName);
        } else {
            tvUsernameName.setText("");
        }
        String phone = LoginUtil.getPhone(this);
        if (!TextUtils.isEmpty(phone)) {
            tvAccountName.setText(phone);
        } else {
            tvAccountName.setText("");
        }
        ServerClients.createLoginClient();
        myInfoApi = ApiClient.getInstance().create(CarCartApi.class);
        tvVersionNum.setText("V " + AppUtil.getVersionName(this));
        // setFlags replaces the paint's whole flag set, which drops anti-aliasing, so the next
        // line turns it back on.
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXieyi.getPaint().setAntiAlias(true);
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoActivity.this, HtmlActivity.class);
                // Both links pass their page address to HtmlActivity under the "url" extra.
                intent.putExtra("url", "https://www.partsportal.example/mobile_zk_dz//protocol/receiverAgreement.html");
                startActivity(intent);
            }
        });
        tvZhengce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvZhengce.getPaint().setAntiAlias(true);
        tvZhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.partsportal.example/mobile_zk_dz//protocol/receiverPrivacy.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Calls the logout API while the progress dialog is shown, and dismisses the dialog first in
     * both callbacks so it closes on every outcome.
     */
    private void loginOutData() {
        dialog.show();
        myInfoApi.logout().enqueue(new Callback<BaseVO>() {
            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                dialog.dismiss();
                // A non-"1" status shows the server message and keeps the user logged in locally.
                if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                    if (response.body() != null && response.body().getMessage() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                    return;
                }
                // Reached only when the server confirmed the logout with status "1".
                LoginUtil.loginOut();
            }

            @Override
            public void onFailure(Call<BaseVO> call, Throwable throwable) {
                // A network failure is only logged, so the user stays logged in.
                dialog.dismiss();
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initBackBtn();
        ButterKnife.bind(this);
        initUI();
    }


    /**
     * Bound through ButterKnife for both ids; the head-image row currently has no action.
     */
    @OnClick({R.id.rl_userhead_layout, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userhead_layout:
                break;
            case R.id.tv_login_out:
                CustomMyDialog.Builder customBuilder = new CustomMyDialog.Builder(this);
                customBuilder.setMessage("确定退出登录？");
                // The positive button carries the cancel label and only closes the dialog; the
                // negative button carries the confirm label and starts the logout.
                customBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customBuilder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts, so it never stays
                        // open over the progress dialog.
                        loginOutData();
                    }
                });
                customBuilder.create().show();
                break;
        }
    }
}

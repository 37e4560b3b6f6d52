/*
 * Common base for the app's screens. It registers each instance with ActivityRegistry on create
 * and resume, and owns a BlackLoadingDialog that requests can show and dismiss. It offers helpers
 * for navigation, toasts, the title-bar back button, the sell and buy car buttons, and a
 * transparent status bar. API interfaces come from the shared ApiClient after ServerClients sets
 * up either the default or the ERP client. requestEnqueue passes the call, callback, dialog and
 * this activity to ApiCallHelper.
 */
package com.solsaro.autopartswharf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.tenlanes.thinktankyoung.R;

import java.util.Map;

import app.common.ActivityRegistry;
import app.common.ApiCallHelper;
import app.common.ToastUtils;
import retrofit2.Call;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;
import app.callback.ApiCallback;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate; endDissmiss and requestEnqueue dereference it, so they need onCreate to
     * have run.
     */
    public BlackLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityRegistry.registerActivity(this);
        super.onCreate(savedInstanceState);
        dialog = new BlackLoadingDialog(this);
        // Gives dark status-bar icons. setSystemUiVisibility replaces the whole flag set, so a
        // later fullScreen call overwrites this.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing before the window goes away.
        if ((dialog != null) && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again each time the activity returns to the foreground, not only when it is
        // created.
        ActivityRegistry.registerActivity(this);
    }

    /**
     * Takes a raw Class, so the result of LoginUtil.checkIsLogin can be passed straight in.
     */
    public void startActivity(Class appClass) {
        Intent appIntent = new Intent(this, appClass);
        startActivity(appIntent);
    }

    /**
     * The current layout must contain iv_sale_car and iv_buy_car. Otherwise findViewById returns
     * null and setVisibility throws.
     */
    public void showCarBtn() {
        ImageView saleBtn = findViewById(R.id.iv_sale_car);
        ImageView buyBtn = findViewById(R.id.iv_buy_car);
        saleBtn.setVisibility(View.VISIBLE);
        buyBtn.setVisibility(View.VISIBLE);
        saleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts whichever class checkIsLogin returns for this screen and the login state.
                startActivity(LoginUtil.checkIsLogin(BaseActivity.this,CarSalesActivity.class));
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(BaseActivity.this,CarBuyActivity.class));
            }
        });
    }


    /**
     * Needs a view with id backBtn in the layout; a click on it finishes this activity.
     */
    protected void initBackBtn() {
        View backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Lets content extend under a transparent status bar. Because the visibility flags are
     * replaced, the light-status-bar flag from onCreate is dropped.
     */
    protected void fullScreen(Activity act) {
        View decorView = act.getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public Map<String, Object> getUserInfo() {
        return LoginUtil.getUserInfo();
    }

    public <T> T initApi(Class<T> apiClass) {
        // Each helper sets up its client first and then creates the interface from ApiClient's
        // shared instance. initApiWharf differs only in calling createErpClient.
        ServerClients.createDefaultClient();
        return ApiClient.getInstance().create(apiClass);
    }

    public <T> T initApiWharf(Class<T> apiClass) {
        ServerClients.createErpClient();
        return ApiClient.getInstance().create(apiClass);
    }

    public <T> void requestEnqueue(Call<T> call, ApiCallback<T> callback) {
        // This overload shows the loading dialog by default.
        requestEnqueue(call, callback, true);
    }

    public void endDissmiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void endDissmiss(String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showToast(this, msg);
    }


    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Once the activity is destroyed nothing is enqueued, so the dialog and callback are not used
     * after teardown.
     */
    public <T> void requestEnqueue(Call<T> call, ApiCallback callback, boolean showDialog) {
        if (!isDestroyed()) {
            ApiCallHelper.enqueueRequest(call, callback, showDialog, dialog, this, this, null);
        }
    }
}

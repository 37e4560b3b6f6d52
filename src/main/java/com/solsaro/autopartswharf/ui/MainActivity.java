/*
 * Hosts four tabs as fragments in one container: VIN, car type, parts and my center. It switches
 * tabs by hiding the current fragment and adding or showing the chosen one. On create it builds
 * the fragments and buttons and, when a token is stored and an activity is current, refreshes the
 * token. It then starts TokenGetService on the main thread. getFacAndImgServer reloads server data
 * after that refresh or when the activity is started with "from" set to "login". Back returns to
 * the first tab, and on the first tab two presses within two seconds end the process. A
 * BindShopEvent on the event bus finishes the activity.
 */
package com.solsaro.autopartswharf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.fragment.CarTypeFragment;
import com.solsaro.autopartswharf.fragment.MainFragment;
import com.solsaro.autopartswharf.fragment.PartFragment;
import com.solsaro.autopartswharf.fragment.mycenter.MyFragment;
import com.solsaro.autopartswharf.service.TokenGetService;
import com.solsaro.autopartswharf.ui.login.LoginActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import app.api.AccountApi;
import app.common.CompanyConfig;
import app.common.FacListLoader;
import app.common.ServerInitHelper;
import app.common.TokenRefresher;
import retrofit2.Call;
import app.event.EventBus;
import com.solsaro.autopartswharf.event.BindShopEvent;

public class MainActivity extends BaseActivity {

    /**
     * These values index both fragments and buts, so both arrays must follow this order.
     */
    public final static int TAB_VIN = 0;
    public final static int TAB_CAR = 1;
    public final static int TAB_PART = 2;
    public final static int TAB_MY = 3;

    private Fragment[] fragments;
    /**
     * Tab now shown. It starts at 0, matching mainFragment, which initUI adds.
     */
    private int currentTabIndex;
    /**
     * Tab picked by the latest click or back press; the click listener and onKeyDown both write
     * it.
     */
    private int index;

    private MainFragment mainFragment;
    private PartFragment partFragment;
    private MyFragment myFragment;
    private CarTypeFragment carTypeFragment;

    private Button[] buts;
    private AccountApi loginApi;

    /**
     * Handles messages on the main thread; message 1 starts TokenGetService.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
              Intent intent =new Intent(MainActivity.this,TokenGetService.class);
              startService(intent);

            }

        }
    };


    private void refreshToken() {
        if (!TextUtils.isEmpty(LoginUtil.getToken())) {
            TokenRefresher.refresh(null);
        }
    }

    private void refreshLogin() {

        if (!TextUtils.isEmpty(LoginUtil.getPhone(this)) && !TextUtils.isEmpty(LoginUtil.getPassword(this))) {
            LoginUtil.loginAccount(LoginUtil.getPhone(this), LoginUtil.getPassword(this), new Callback<LoginResultVO>() {
                @Override
                public void onResponse(Call<LoginResultVO> call, Response<LoginResultVO> response) {
                    if (response.body().getStatus().equals("1")) {
                        LoginUtil.saveLoginResult(MainActivity.this, response.body().getContent());
                        getFacAndImgServer();
                    } else {
                        Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(LoginActivity.class);
                    }
                }

                @Override
                public void onFailure(Call<LoginResultVO> call, Throwable t) {
                    showToast("账号登录过期，请重新登录");
                    startActivity(LoginActivity.class);
                }
            });
        }
    }

    /**
     * Both loads run only when CompanyConfig holds a server URI. The FacListLoader callback is
     * empty.
     */
    private void getFacAndImgServer() {
        if (!TextUtils.isEmpty(CompanyConfig.getServerUri())) {
            FacListLoader.loadFacList(this, new FacListLoader.FacListCallback() {
                @Override
                public void onitemclick() {
                }
            });
            ServerInitHelper.init();
        }
    }

    private void initUI() {
        mainFragment = new MainFragment();
        partFragment = new PartFragment();
        myFragment = new MyFragment();
        carTypeFragment = new CarTypeFragment();
        // The order matches the TAB_ constants: main, car type, part, my.
        fragments = new Fragment[]{mainFragment, carTypeFragment, partFragment, myFragment};

        // Only mainFragment is added at start. The other fragments are added the first time their
        // tab is chosen in clickTab.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mainFragment)
                .hide(partFragment)
                .commit();

    }

    private void initBtn() {
        buts = new Button[4];
        buts[0] = (Button) findViewById(R.id.btn_vin);
        buts[0].setOnClickListener(new MainOnClickListener());
        buts[1] = (Button) findViewById(R.id.btn_car_type);
        buts[1].setOnClickListener(new MainOnClickListener());
        buts[2] = (Button) findViewById(R.id.btn_part);
        buts[2].setOnClickListener(new MainOnClickListener());
        buts[3] = (Button) findViewById(R.id.btn_my);
        buts[3].setOnClickListener(new MainOnClickListener());

        index = 0;
        // currentTabIndex is still 0, so clickTab returns without a transaction; this only leads
        // to marking the first button.
        clickTab(0);
        buts[0].setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration lets onBindShopSuccess receive events; onDestroy unregisters.
        EventBus.getInstance().register(this);

        fullScreen(this);
        initUI();
        initBtn();

        // getFacAndImgServer runs only after the refresh reports it has finished.
        if (!TextUtils.isEmpty(LoginUtil.getToken()) && CarApplication.getInstance().getCurrentActivity() != null) {
            TokenRefresher.refresh(new TokenRefresher.LoadFinishListener() {
                @Override
                public void loadFinish() {
                    getFacAndImgServer();
                }
            });
        }

        // The worker thread only posts message 1; mHandler then starts the service on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }).start();

        TextUtils.isEmpty(CompanyConfig.getServerUri());

        // onNewIntent also routes here, so a return from login reloads server data whether the
        // activity is new or reused.
        checkisFromLogin(getIntent());

    }

    /**
     * Only an exact "from" of "login" triggers the reload; a missing extra does nothing.
     */
    private void checkisFromLogin(Intent intent) {
        String from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from) && TextUtils.equals(from, "login")) {
            getFacAndImgServer();

        }
    }


    /**
     * button点击事件
     */
    class MainOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_vin:
                    index = TAB_VIN;
                    break;
                case R.id.btn_part:
                    index = TAB_PART;
                    break;
                case R.id.btn_car_type:
                    index = TAB_CAR;
                    break;
                case R.id.btn_my:
                    index = TAB_MY;
                    break;
            }
            // Example: on tab 0, tapping btn_part sets index to 2. clickTab hides fragment 0, adds
            // partFragment if needed and shows it. Button 0 is deselected, button 2 is selected,
            // and currentTabIndex becomes 2. clickTab reads the old currentTabIndex, so it must
            // run before that update. An unknown id leaves index unchanged.
            clickTab(index);
            buts[currentTabIndex].setSelected(false);
            buts[index].setSelected(true);
            currentTabIndex = index;
        }

    }

    /**
     * Returns early when the tab is already current. Otherwise it hides
     * fragments[currentTabIndex], so callers must update currentTabIndex only after the call.
     */
    private void clickTab(int index) {
        if (currentTabIndex == index) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            ft.add(R.id.fragment_container, fragments[index]);
        }

        ft.show(fragments[index]).commit();

    }

    /**
     * Time of the back press that last showed the exit toast; 0 until the first one.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From any other tab, back does the same steps as tapping the VIN button.
            if (currentTabIndex != 0) {
                index = TAB_VIN;
                clickTab(index);
                buts[currentTabIndex].setSelected(false);
                buts[index].setSelected(true);
                currentTabIndex = index;
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    showToast("再按一次退出程序");//提示
                    firstTime = System.currentTimeMillis();//更新firstTime
                } else {//两次按键小于2秒时，退出应用

                    finish();
                    // Ends the whole process right after finishing this activity.
                    System.exit(0);
                }
            }
            // Back is consumed in every branch, so the default handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TextUtils.isEmpty(CompanyConfig.getServerUri());

        checkisFromLogin(intent);

    }

    private void forceUpdate() {
        showToast("此次版本需要更新才能使用");
    }

    /**
     * Called through the bus registered in onCreate whenever a BindShopEvent is posted.
     */
    @Subscribe
    public void onBindShopSuccess(BindShopEvent event) {
        finish();
    }
}

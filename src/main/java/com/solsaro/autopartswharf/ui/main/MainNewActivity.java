package com.solsaro.autopartswharf.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.chatim.util.BusinessTransType;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.login.LoginEmpyActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.CheckVersionVO;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetShopInfoVO;
import com.solsaro.autopartswharf.vo.MainAdVO;
import com.solsaro.autopartswharf.vo.MainMessageFilterListVO;
import com.solsaro.autopartswharf.vo.MainNewUserInfoVO;
import com.solsaro.autopartswharf.vo.OrderInitSysBean;
import com.solsaro.autopartswharf.vo.RefreshUserTokenVO;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
import com.solsaro.autopartswharf.widget.LoginCheckShopPhoneDialog;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.google.gson.Gson;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CarCartApi;
import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.AppUtil;
import app.common.ClipboardUtils;
import app.common.ApiParams;
import app.common.CodeCountDownTimer;
import app.common.ContentDecoder;
import app.common.FacListLoader;
import app.common.MessageNotifier;
import app.common.ServerInitHelper;
import app.common.SpUtil;
import app.common.SystemPropertyUtils;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;
import app.callback.ApiCallback;
import app.callback.DialogClickListener;
import app.log.Logger;

public class MainNewActivity extends BaseActivity {
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.btn_main)
    TextView btnMain;
    @BindView(R.id.btn_quote)
    TextView btnQuote;
    @BindView(R.id.btn_message)
    TextView btnMessage;
    @BindView(R.id.btn_car)
    TextView btnCar;
    @BindView(R.id.btn_my)
    TextView btnMy;
    @BindView(R.id.btn_container_main)
    RelativeLayout btnContainerMain;
    @BindView(R.id.btn_container_quote)
    RelativeLayout btnContainerQuote;
    @BindView(R.id.btn_container_message)
    RelativeLayout btnContainerMessage;
    @BindView(R.id.btn_container_car)
    RelativeLayout btnContainerCar;
    @BindView(R.id.btn_container_my)
    RelativeLayout btnContainerMy;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * These values index both fragments and buts. The "index" intent extra is these values plus
     * one.
     */
    public static final int TAB_QUERY = 0;
    public static final int TAB_QUOTE = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_CAR = 3;
    public static final int TAB_MY = 4;

    private TextView buts[];
    private int currentTabIndex;
    private int index;
    // fragment数组
    private Fragment[] fragments;
    private MainQueryFragment mainQueryFragment;
    private MainQuoteFragment mainQuoteFragment;
    private MainMessageFragment mainMessageFragment;
    private MainCarFragment mainCarFragment;
    private MainMyFragment mainMyFragment;
    /**
     * Stays true until getMainData gets data back. Until then onResume skips the clipboard check
     * and the badge refresh, because the IM login and main data have not run yet.
     */
    private boolean isFrist = true;
    private LoginCheckShopPhoneDialog loginCheckShopPhoneDialog;
    TextView textView;
    String userPhone;
    /**
     * Message what 1 sends the SMS code using the textView and userPhone fields. getPhoneCodeCheck
     * must set those fields before the message is sent. The handler is built with the activity, so
     * handleMessage runs on the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getPhoneCode(textView, userPhone);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Time of the last back press on tab 0, in milliseconds; 0 means no press yet.
     */
    private long firstTime = 0L;
    private V2TIMAdvancedMsgListener advancedMsgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        fullScreen(this);
        initUI();
        initBtn();
    }

    /**
     * button点击事件
     *
     */
    class MainOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_main:
                    index = TAB_QUERY;
                    break;
                case R.id.btn_quote:
                    index = TAB_QUOTE;
                    break;
                case R.id.btn_message:
                    index = TAB_MESSAGE;
                    break;
                case R.id.btn_car:
                    index = TAB_CAR;
                    break;
                case R.id.btn_my:
                    index = TAB_MY;
                    break;
                default:
                    break;
            }
            // clickTab compares against currentTabIndex, so it must run before currentTabIndex is
            // overwritten. An unknown view id leaves index unchanged, which makes clickTab a
            // no-op.
            clickTab(index);
            buts[currentTabIndex].setSelected(false);
            buts[index].setSelected(true);
            currentTabIndex = index;
        }
    }

    /**
     * 切换到指定的标签页
     */
    private void clickTab(int tabIndex) {
        // Selecting the tab already shown does nothing. Tab 0 gets a light status bar; the other
        // tabs drop it and keep a stable layout under the status bar.
        if (currentTabIndex != tabIndex) {
            // 开启一个Fragment事务
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Guarded by isAdded so a fragment already known to the manager is not passed to the
            // container call a second time.
            if (!fragments[tabIndex].isAdded()) {
                trx.add(R.id.fragment_container, fragments[tabIndex]);
            }
            trx.show(fragments[tabIndex]).commit();
            if (tabIndex == 0) {
                //  浅色状态栏，布局延伸到状态栏下
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                //  布局延伸到状态栏下
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 初始化按钮状态
     *
     */
    private void initBtn() {
        // Must run after initUI, because clickTab indexes the fragments array.
        buts = new TextView[5];
        buts[0] = (TextView) findViewById(R.id.btn_main);
        buts[0].setOnClickListener(new MainOnClickListener());
        buts[1] = (TextView) findViewById(R.id.btn_quote);
        buts[1].setOnClickListener(new MainOnClickListener());
        buts[2] = (TextView) findViewById(R.id.btn_message);
        buts[2].setOnClickListener(new MainOnClickListener());
        buts[3] = (TextView) findViewById(R.id.btn_car);
        buts[3].setOnClickListener(new MainOnClickListener());
        buts[4] = (TextView) findViewById(R.id.btn_my);
        buts[4].setOnClickListener(new MainOnClickListener());
        index = TAB_QUERY;
        // currentTabIndex is still 0 here, so clickTab(0) returns without doing anything. The
        // first tab is already shown by the transaction in initUI, and this line only re-applies
        // the starting state.
        clickTab(index);
        buts[0].setSelected(true);
    }

    /**
     * 初始化ui
     *
     */
    private void initUI() {
        //imsdk初始化
        initImsdk();
        // The order in this array must match the TAB_* constants and the order of buts in initBtn.
        mainQueryFragment = new MainQueryFragment();
        mainQuoteFragment = new MainQuoteFragment();
        mainMessageFragment = new MainMessageFragment();
        mainCarFragment = new MainCarFragment();
        mainMyFragment = new MainMyFragment();
        fragments = new Fragment[]{mainQueryFragment, mainQuoteFragment,
                mainMessageFragment, mainCarFragment,
                mainMyFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mainQueryFragment)
                .hide(mainQuoteFragment).commit();
        // With isNeedBindShop the shop binding flow runs; otherwise only the token refresh runs.
        // In this class, main data, IM login and the update check start once the shop is bound:
        // by bindShop, or when the shop page returns RESULT_OK for request 100.
        if (getIntent().getBooleanExtra("isNeedBindShop", false)) {
            getBindEpcList();
        } else {
            refreshUserToken();
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Any exception during IM setup is printed and swallowed; later IM calls still run.
     */
    private static void initImsdk() {
        try {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(4);
            V2TIMManager.getInstance().initSDK(CarApplication.getInstance(), 1400339730, config,
                    null);
            MessageNotifier.getInstance().init(CarApplication.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 登录im
     *
     */
    private void loginTencentIm(String timId, String timSign) {
        Logger.d("消息imId----" + timId);
        V2TIMManager.getInstance().login(timId, timSign, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("消息登录失败loginonError failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d("消息登录成功");
                //获取角标
                initMessageNum();
                String xmRegId = (String) SpUtil
                        .get(MainNewActivity.this, "miRegId", "");
                if (!TextUtils.isEmpty(xmRegId)) {
                    // Each push vendor id is registered on its own. An empty stored id skips that
                    // vendor, and a failure is only logged.
                    V2TIMOfflinePushConfig v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(27251L, xmRegId);
                    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.d("setOfflinePushToken err code = " + code);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.d("setOfflinePushToken success");
                        }
                    });
                }

                String hmRegId = (String) SpUtil
                        .get(MainNewActivity.this, "huaweiRegId", "");
                if (!TextUtils.isEmpty(hmRegId)) {
                    V2TIMOfflinePushConfig v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(27252L, hmRegId);
                    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.d("setOfflinePushToken err code = " + code);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.d("setOfflinePushToken success");
                        }
                    });
                }

                String vivoRegId = (String) SpUtil
                        .get(MainNewActivity.this, "vivoRegId", "");
                if (!TextUtils.isEmpty(vivoRegId)) {
                    V2TIMOfflinePushConfig v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(27253L, vivoRegId);
                    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.d("setOfflinePushToken err code = " + code);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.d("setOfflinePushToken success");
                        }
                    });
                }

                String oppoRegId = (String) SpUtil
                        .get(MainNewActivity.this, "oppoRegId", "");
                if (!TextUtils.isEmpty(oppoRegId)) {
                    V2TIMOfflinePushConfig v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(27254L, oppoRegId);
                    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.d("setOfflinePushToken err code = " + code);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.d("setOfflinePushToken success");
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询消息接口
     */
    private void initMessageNum() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            //会话信息发生变化时的回调
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                //重新设置未读消息数
                if (mainMessageFragment != null) {
                    mainMessageFragment.loadAllConversation(false);
                    Logger.d("onConversationChanged--------------------------");
                }
                Logger.d("onConversationChanged " + conversationList.size());
                getTotalUnReadMessage();
            }

            @Override
            //有新的会话被创建时触发该回调
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                super.onNewConversation(conversationList);
                //有新消息
                if (mainMessageFragment != null) {
                    mainMessageFragment.loadAllConversation(false);
                    Logger.d("onNewConversation--------------------------");
                }
                getTotalUnReadMessage();
                Logger.d("onNewConversation 有新消息");
            }

            @Override
            //会话同步结束时的回调
            public void onSyncServerFinish() {
                super.onSyncServerFinish();
                Logger.d("onSyncServerFinish 监听结束");
            }

            @Override
            public void onSyncServerStart() {
                super.onSyncServerStart();
                Logger.d("initConversationListener开始监听");
            }

            @Override
            //总的未读消息数发生变化时的回调
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount);
                Logger.d("onTotalUnreadMessageCountChanged ");
            }

            @Override
            //会话同步失败时的回调
            public void onSyncServerFailed() {
                super.onSyncServerFailed();
            }
        });
        getTotalUnReadMessage();
        onMessageUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isFrist) {
            // Posted so the clipboard is read after onResume has returned. Recent Android versions
            // return nothing to an app without input focus. Exceptions from the dialog path are
            // caught so that resuming never crashes on them.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        showVinCheckDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            getTotalUnReadMessage();


        }

    }

    /**
     * 刷新角标未读数量
     */
    private void getTotalUnReadMessage() {
        // 获取获取会话列表
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("imsdk failure, code:" + code + ", desc:" + desc);
                showMessage(0);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                int size = v2TIMConversationList.size();
                int systemMessage = 0;
                // Walks the list backwards so that remove(i) only shifts entries that have already
                // been visited; a forward loop would skip the entry after each removal.
                for (int i = size - 1; i >= 0; i--) {
                    Logger.d("imsdk success showName:" + v2TIMConversationList.get(i).getShowName());
                    // Conversations whose user id is in BusinessTransType.transMessage never count
                    // toward the badge. The "iqpmt_system_msg" conversation is counted separately
                    // and then removed so it is not counted twice.
                    if (BusinessTransType.transMessage.contains(v2TIMConversationList.get(i).getUserID())) {
                        v2TIMConversationList.remove(i);
                    } else if (TextUtils.equals("iqpmt_system_msg", v2TIMConversationList.get(i).getUserID())) {
                        // Plain assignment, not a sum: if several conversations carry this user
                        // id, the one with the lowest index, visited last, sets the count.
                        systemMessage = v2TIMConversationList.get(i).getUnreadCount();
                        v2TIMConversationList.remove(i);
                    }
                }
                getFilterGroup(v2TIMConversationList, systemMessage);
            }
        });
    }

    /**
     * 获取过滤群消息
     */
    private void getFilterGroup(List<V2TIMConversation> v2TIMConversationList, int systemMessage) {
        String timIds = "";
        for (int i = 0; i < v2TIMConversationList.size(); i++) {
            timIds = timIds + v2TIMConversationList.get(i).getGroupID() + ",";
        }
        if (!TextUtils.isEmpty(timIds)) {
            timIds = timIds.substring(0, timIds.length() - 1);
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map hashMap = new HashMap();
        hashMap.put("chatTimIds", timIds);
        shopApi.getChatGroupName(JsonRequestBody.toJsonBody(hashMap)).enqueue(new Callback<MainMessageFilterListVO>() {
            @Override
            public void onResponse(Call<MainMessageFilterListVO> call, Response<MainMessageFilterListVO> response) {
                // A rejected response shows only the system count. A successful response with no
                // data or no group list, and a network failure, leave the badge as it was.
                if (response.isSuccessful() && response.body().isSuccess() && response.body().getStatus() == 200) {
                    if (response.body().getData() != null && response.body().getData().getEnquiryGroupList() != null) {
                        List<String> timIdList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().getEnquiryGroupList().size(); i++) {
                            timIdList.add(response.body().getData().getEnquiryGroupList().get(i).getTimId());
                        }
                        int unread = systemMessage;
                        for (int i = 0; i < v2TIMConversationList.size(); i++) {
                            if (!TextUtils.isEmpty(v2TIMConversationList.get(i).getGroupID())) {
                                if (timIdList.contains(v2TIMConversationList.get(i).getGroupID())) {
                                    unread = unread + v2TIMConversationList.get(i).getUnreadCount();
                                }
                            }
                        }
                        showMessage(unread);
                    }
                } else {
                    showMessage(systemMessage);
                }
            }

            @Override
            public void onFailure(Call<MainMessageFilterListVO> call, Throwable t) {

            }
        });
    }

    /***
     * 显示未读消息红点
     */
    private void showMessage(long num) {
        // Zero or less hides the badge; above 99 it shows "99+", e.g. 150 becomes "99+".
        if (num > 0) {
            unreadMsgNumber.setVisibility(View.VISIBLE);
            if (num > 99) {
                unreadMsgNumber.setText("99+");
            } else {
                unreadMsgNumber.setText(String.valueOf(num));
            }
        } else {
            unreadMsgNumber.setVisibility(View.GONE);
            unreadMsgNumber.setText(String.valueOf(num));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        // Permission results arrive at the activity, so each non-null fragment in the list gets
        // them passed on.
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 获取区域配置信息和图片服务器信息
     */
    private void getFacAndImgServer() {
        // Both tokens must be non-empty; otherwise the user is logged out and nothing else loads.
        if (!TextUtils.isEmpty(LoginUtil.getToken()) && !TextUtils.isEmpty(LoginUtil.getLsToken())) {
            // For the "epc" system type the query fragment waits for the factory list callback
            // before initData; other types initialise immediately.
            if (TextUtils.equals(LoginUtil.getSystemType(), "epc")) {
                FacListLoader.loadFacList(this, new FacListLoader.FacListCallback() {
                    @Override
                    public void onitemclick() {
                        mainQueryFragment.initData(false);
                    }
                });
            } else {
                mainQueryFragment.initData(false);
            }
            ServerInitHelper.init();
            // 获取主页数据
            getMainData();
            //获取im连接签名
            getIMUserSign(LoginUtil.getTimUserId());
            checkUpdate();
            initgetAd();
            if (!LoginUtil.getMainGuideIsShow()) {
                MainShowGuideDialog mainShowGuideDialog = new MainShowGuideDialog(this, R.mipmap.img_main_guide_a, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean ischeck) {

                    }
                });
                mainShowGuideDialog.show();
                // The flag is set as soon as the guide is shown, not when it is closed, so it
                // appears at most once even if dismissed early.
                LoginUtil.setMainGuideIsShow(true);
            }

        } else {
            LoginUtil.onLoginOut("");
        }
    }

    /**
     * 获取启动页广告
     */
    private void initgetAd() {
        ServerClients.createLoginClient();
        CarCartApi carCartApi = ApiClient.getInstance().create(CarCartApi.class);
        Map hashMapBody = new HashMap();
        hashMapBody.put("ProjectCode", "P00001");
        hashMapBody.put("AdvSystem", "DIC020015");
        carCartApi.getAdvInfo(ApiParams.toJsonBody(hashMapBody)).enqueue(new Callback<MainAdVO>() {
            @Override
            public void onResponse(Call<MainAdVO> call, Response<MainAdVO> response) {
                // Success requires the status string "1". Only the first ad's content and duration
                // are kept for the splash screen; a missing ad clears the image and sets the
                // duration to 0.
                if (response.isSuccessful() && response.body() != null && TextUtils.equals("1", response.body().getStatus())) {
                    if (response.body() != null && response.body().getContent() != null && response.body().getContent().size() > 0) {
                        LoginUtil.setSplashImage(response.body().getContent().get(0).getAdvContentNew());
                        LoginUtil.setSplashImageDuration(response.body().getContent().get(0).getAdvDuration());
                    } else {
                        LoginUtil.setSplashImage("");
                        LoginUtil.setSplashImageDuration(0);
                    }
                } else {
                    LoginUtil.setSplashImage("");
                    LoginUtil.setSplashImageDuration(0);
                }
            }

            @Override
            public void onFailure(Call<MainAdVO> call, Throwable t) {
                LoginUtil.setSplashImage("");
                t.printStackTrace();
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        Map hashMap = new HashMap();
        hashMap.put("version", AppUtil.getVersionName(this));
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.checkAppUpdate(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<CheckVersionVO>() {
            @Override
            public void onResponse(Call<CheckVersionVO> call, Response<CheckVersionVO> response) {
                if (response.body().isSuccess()) {
                    if (response.body().getData() != null) {
                        if (response.body().getData().isUpdateFlag()) {
                            // The dialog is shown only when the server sets isUpdateFlag; the
                            // force flag is handed to the dialog unchanged.
                            CheckVersionDialog checkVersionDialog = new CheckVersionDialog(MainNewActivity.this, response.body().getData().getNewVersion(), response.body().getData().getUpdateInfo(), response.body().getData().getDownloadUrl(), response.body().getData().isForceUpdate(), new CheckVersionDialog.DialogCallBack() {
                                @Override
                                public void onitemclick(String str) {

                                }
                            });
                            checkVersionDialog.show();
                        }
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<CheckVersionVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * 获取im登录签名
     */
    private void getIMUserSign(String timId) {
        // Without an IM user id there is no signature request, no IM login and no unread badge.
        if (TextUtils.isEmpty(timId)) {
            return;
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map hashMap = new HashMap();
        hashMap.put("identifier", timId);
        requestEnqueue(shopApi.createUserSig(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<OrderInitSysBean>() {
            @Override
            public void onResponse(Call<OrderInitSysBean> call, Response<OrderInitSysBean> response) {
                if (response.isSuccessful()) {
                    OrderInitSysBean orderInitSysBean = response.body();
                    // Only result code "10001" counts as success; any other code is ignored
                    // without a message.
                    if (orderInitSysBean.getResultCode().equals("10001")) {
                        String resultContent = orderInitSysBean.getResultContent();
                        if (!TextUtils.isEmpty(resultContent)) {
                            String timSign = ContentDecoder.decode(resultContent);
                            // Drops the first and last character of the decoded value; a
                            // 5-character result keeps its 3 inner characters. A decoded value
                            // shorter than 2 characters makes substring throw. The same trimmed
                            // value is stored and used for the login.
                            LoginUtil.setIMUserSig(timSign.substring(1, timSign.length() - 1));
                            //登录im
                            loginTencentIm(timId, timSign.substring(1, timSign.length() - 1));
                        } else {
                            showToast(orderInitSysBean.getResultMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderInitSysBean> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * 获取主页数据
     */
    private void getMainData() {
        Map hashMap = new HashMap();
        hashMap.put("erpToken", LoginUtil.getToken());
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.getAppIndex(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<MainNewUserInfoVO>() {
            @Override
            public void onResponse(Call<MainNewUserInfoVO> call, Response<MainNewUserInfoVO> response) {
                if (response.body().isSuccess()) {
                    // Stores dhToken, runs the first clipboard check and clears isFrist, so later
                    // resumes repeat the check and the badge refresh.
                    if (response.body().getData() != null) {
                        LoginUtil.setDhToken(response.body().getData().getDhToken());
                        showVinCheckDialog();
                        isFrist = false;
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<MainNewUserInfoVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    private void refreshUserToken() {
        Map hashMap = new HashMap();
        hashMap.put("mobile", LoginUtil.getUserMobile());
        hashMap.put("platform", "1");
        // osInfo reads e.g. "ANDROID 12" or "Harmony " followed by the Harmony version.
        if (SystemPropertyUtils.isHarmonyOs()) {
            hashMap.put("osInfo", "Harmony " + SystemPropertyUtils.getHarmonyVersion());
        } else {
            hashMap.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.refreshUserToken(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<RefreshUserTokenVO>() {
            @Override
            public void onResponse(Call<RefreshUserTokenVO> call, Response<RefreshUserTokenVO> response) {
                if (response.body().isSuccess()) {
                    LoginUtil.setToken(response.body().getData().getToken());
                } else {
                    showToast(response.body().getMsg());
                }
                Logger.d("刷新token界面返回成功" + response.code());
            }

            @Override
            public void onFailure(Call<RefreshUserTokenVO> call, Throwable t) {
                Logger.d("刷新token界面返回失败");
                t.printStackTrace();
            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * 获取加盟商店铺信息
     */
    private void getBindEpcList() {
        Map hashMap = new HashMap();
        hashMap.put("mobile", LoginUtil.getUserMobile());
        hashMap.put("appVersion", AppUtil.getVersionName(this));
        hashMap.put("platform", "1");
        if (SystemPropertyUtils.isHarmonyOs()) {
            hashMap.put("osInfo", "Harmony " + SystemPropertyUtils.getHarmonyVersion());
        } else {
            hashMap.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.findEpcShopInfo(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<LoginGetShopInfoVO>() {
            @Override
            public void onResponse(Call<LoginGetShopInfoVO> call, Response<LoginGetShopInfoVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    List<LoginGetShopInfoVO.DataBean> dataBeanList = response.body().getData();
                    // Exactly one shop whose admin phone equals the user's mobile is bound
                    // directly. Zero shops, several shops, or a single shop with another admin
                    // open the selection page instead.
                    if (dataBeanList.size() == 1) {
                        LoginGetShopInfoVO.DataBean dataBean = dataBeanList.get(0);
                        if (TextUtils.equals(LoginUtil.getUserMobile(), dataBean.getAdminPhone())) {
                            // A direct bind sends an empty verification code with isValidFlag
                            // false.
                            bindShop(dataBean, "", false, null);
                        } else {
                            openShopChoice();
                        }
                    } else {
                        openShopChoice();
                    }
                } else {
                    showToast(response.body().getMsg());
                    // A rejected shop lookup closes this screen and returns to the automatic login
                    // page.
                    finish();
                    Intent intent = new Intent(MainNewActivity.this, LoginAutoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<LoginGetShopInfoVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * 选择店铺, the shop selection page.
     */
    private void openShopChoice() {
        String osInfo = "";
        if (SystemPropertyUtils.isHarmonyOs()) {
            osInfo = "Harmony " + SystemPropertyUtils.getHarmonyVersion();
        } else {
            osInfo = "ANDROID " + Build.VERSION.RELEASE;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, String> userData = new HashMap<>();
        userData.put("userPhone", LoginUtil.getUserMobile());
        userData.put("platform", "1");
        userData.put("appVersion", AppUtil.getVersionName(MainNewActivity.this));
        userData.put("osInfo", osInfo);
        hashMap.put("userData", userData);
        Intent intent = new Intent(MainNewActivity.this, HtmlCurrencyActivity.class);
        intent.putExtra("url", "main/confirmjoinshop");
        intent.putExtra("nextTitle", "选择店铺");
        intent.putExtra("isFullScreen", false);
        intent.putExtra("isNotShowTitle", false);
        // isNotCanback is true, so the user has to finish the selection page and cannot back out
        // of it to the main screen.
        intent.putExtra("isNotCanback", true);
        intent.putExtra("params", new Gson().toJson(hashMap));
        // Request code 100 is the one onActivityResult waits for before loading the main screen
        // data.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the page returns RESULT_OK together with a non-null Intent; RESULT_OK
        // without data does nothing.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 100) {
                getFacAndImgServer();
            }
        }
    }

    /**
     * 绑定店铺
     */
    private void bindShop(LoginGetShopInfoVO.DataBean dataBean, String code, boolean isValidFlag, LoginCheckShopPhoneDialog loginCheckShopPhoneDialog) {
        Map hashMap = new HashMap();
        hashMap.put("mobile", LoginUtil.getUserMobile());
        hashMap.put("adminPhone", dataBean.getAdminPhone());
        hashMap.put("projectCode", dataBean.getProjectCode());
        hashMap.put("areaCode", dataBean.getAreaCode());
        hashMap.put("companyCode", dataBean.getCompanyCode());
        hashMap.put("epcName", dataBean.getCompanyName());
        hashMap.put("userId", dataBean.getUserId());
        hashMap.put("userName", dataBean.getUserName());
        hashMap.put("url", dataBean.getServerUri());
        hashMap.put("verifyCode", code);
        hashMap.put("isValidFlag", isValidFlag);
        hashMap.put("platform", "1");
        hashMap.put("systemType", dataBean.getSystemType());
        hashMap.put("parentMerchantId", dataBean.getParentMerchantId());
        if (SystemPropertyUtils.isHarmonyOs()) {
            hashMap.put("osInfo", "Harmony " + SystemPropertyUtils.getHarmonyVersion());
        } else {
            hashMap.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.bindEpcShop(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<LoginCodeVO>() {
            @Override
            public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    if (response.body().getData().isBandShop()) {
                        if (loginCheckShopPhoneDialog != null && loginCheckShopPhoneDialog.isShowing()) {
                            loginCheckShopPhoneDialog.dismiss();
                        }
                        LoginUtil.setLsToken(response.body().getData().getLsToken());
                        getFacAndImgServer();
                    } else {
                        // Not bound yet: the shop's administrator confirms with the code sent to
                        // the administrator's phone.
                        MainNewActivity.this.loginCheckShopPhoneDialog = new LoginCheckShopPhoneDialog(MainNewActivity.this, dataBean.getAdminPhone(), dataBean.getCompanyName(), new LoginCheckShopPhoneDialog.DialogCallBack() {
                            @Override
                            public void onitemclick(String data) {
                                bindShop(dataBean, data, true, MainNewActivity.this.loginCheckShopPhoneDialog);
                            }

                            @Override
                            public void onGetCode(TextView textView) {
                                getPhoneCodeCheck(dataBean.getAdminPhone(), textView);
                            }

                            @Override
                            public void onOpenNewShop() {
                                bindNewShop(MainNewActivity.this.loginCheckShopPhoneDialog);
                            }

                            @Override
                            public void onAddOtherShop() {
                                MainNewActivity.this.loginCheckShopPhoneDialog.dismiss();
                                openShopChoice();
                            }
                        });
                        MainNewActivity.this.loginCheckShopPhoneDialog.show();
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * 开启新店铺，成功后重新登录
     */
    private void bindNewShop(LoginCheckShopPhoneDialog loginCheckShopPhoneDialog) {
        Map hashMap = new HashMap();
        hashMap.put("mobile", LoginUtil.getUserMobile());
        hashMap.put("appVersion", AppUtil.getVersionName(this));
        hashMap.put("platform", "1");
        if (SystemPropertyUtils.isHarmonyOs()) {
            hashMap.put("osInfo", "Harmony " + SystemPropertyUtils.getHarmonyVersion());
        } else {
            hashMap.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.addNewShop(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<LoginCodeVO>() {
            @Override
            public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                if (response.body().isSuccess()) {
                    showToast("新店铺开启成功，请重新登录");
                    if (loginCheckShopPhoneDialog != null && loginCheckShopPhoneDialog.isShowing()) {
                        loginCheckShopPhoneDialog.dismiss();
                    }
                    // After the new shop opens, the dialog is closed and the user is logged out so
                    // the next login picks up the new shop.
                    LoginUtil.onLoginOut("");
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * 获取短信验证码，成功后开始倒计时
     */
    private void getPhoneCode(TextView textView, String mobile) {
        Map hashMap = new HashMap();
        hashMap.put("Mobile", mobile);
        hashMap.put("description", "汽配码头绑定店铺");
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.sendMessages(JsonRequestBody.toJsonBody(hashMap)), new ApiCallback<LoginGetCodeVO>() {
            @Override
            public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                if (TextUtils.equals("10001", response.body().getResultCode())) {
                    showToast(response.body().getResultMsg());
                    // Counts down 120000 ms in 1000 ms steps, i.e. 120 ticks, on the given view.
                    // It starts only when the result code is "10001".
                    new CodeCountDownTimer(textView, 120000L, 1000L,
                            getResources().getColor(com.rich.oauth.R.color.colorPrimary)).start();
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
     * 校验通过后发送验证码
     */
    private void getPhoneCodeCheck(String userPhone, TextView textView) {
        this.userPhone = userPhone;
        this.textView = textView;
        new LoginCheckVerificationCodeDialog(this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
            @Override
            public void onitemclick(boolean ischeck) {
                if (ischeck) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        }).show();
    }

    /**
     * 粘贴板有新内容时提示识别车架号
     */
    private void showVinCheckDialog() {
        String clipboardStr = ClipboardUtils.getClipboardText();
        // The text is remembered before the dialog opens. The same clipboard content therefore
        // prompts only once, even when the user answers "否".
        if (!TextUtils.isEmpty(clipboardStr) && !TextUtils.equals(clipboardStr, LoginUtil.getLastCopyVin())) {
            LoginUtil.setLastCopyVin(clipboardStr);
            SpannableStringBuilder builder = new SpannableStringBuilder("检测到粘贴板有车架号, 是否识别？");
            new NormalShowDialog(this, builder, "", "是", "否", false, new DialogClickListener() {
                @Override
                public void onitemclick(int position, int type) {
                    Intent intent = new Intent(MainNewActivity.this, HtmlCurrencyActivity.class);
                    // The raw clipboard text is passed unchanged as the page parameter for VIN
                    // parsing.
                    intent.putExtra("params", clipboardStr);
                    intent.putExtra("url", "main/inputvinparse");
                    intent.putExtra("nextTitle", "输入车架号");
                    startActivity(intent);
                }
            }, new DialogClickListener() {
                @Override
                public void onitemclick(int position, int type) {

                }
            }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不在首页时先返回首页
            if (currentTabIndex != 0) {
                index = 0;
                clickTab(0);
                // Deselects the old button before currentTabIndex is reset. Reversing these lines
                // would leave the previous tab highlighted.
                buts[currentTabIndex].setSelected(false);
                buts[index].setSelected(true);
                currentTabIndex = 0;
                return true;
            }
            // Two back presses within 2000 ms exit. Example: a press at 0 ms shows the toast, a
            // press at 1500 ms exits, and a press at 2500 ms shows the toast again and restarts
            // the window.
            if (System.currentTimeMillis() - firstTime > 2000L) {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // finish() alone would leave the process running; System.exit(0) ends it after the
                // activity is closed.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A logout action returns to WeChat login if that was the last method; otherwise a
        // pre-login picks either the one-tap or the automatic login page.
        if (TextUtils.equals("logoutaccount", intent.getStringExtra("action"))) {
            if (LoginUtil.getLastLoginIsWechat()) {
                startActivity(new Intent(this, LoginWechatActivity.class));
                finish();
            } else {
                dialog.show();
                RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
                    @Override
                    public void onPreLoginFailure(String msg) {
                        Logger.d("预登录失败：" + msg);
                        Intent loginAutoIntent = new Intent(MainNewActivity.this, LoginAutoActivity.class);
                        startActivity(loginAutoIntent);
                        // On pre-login failure this screen closes 1000 ms after the login page is
                        // started rather than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000L);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPreLoginSuccess() {
                        Logger.d("预登录成功");
                        Intent loginIntent = new Intent(MainNewActivity.this, LoginEmpyActivity.class);
                        startActivity(loginIntent);
                        finish();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
        // 跳转到指定标签页
        int tabExtra = intent.getIntExtra("index", 0);
        // The "index" extra is 1-based: 1 to 5 select tabs 0 to 4, and 0 or a missing extra
        // changes nothing. This check runs after the logout branch as well.
        if (tabExtra != 0 && tabExtra > 0 && tabExtra < 6) {
            index = tabExtra - 1;
            clickTab(index);
            buts[currentTabIndex].setSelected(false);
            buts[index].setSelected(true);
            currentTabIndex = index;
        }
    }

    /**
     * 监听新消息并发出通知
     */
    private void onMessageUpdate() {
        if (advancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        }
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                Logger.d(new Gson().toJson(msg));
                // Group messages are announced under the group name fetched for that id and are
                // skipped when the name is empty; one-to-one messages use the sender's nickname.
                if (!TextUtils.isEmpty(msg.getGroupID())) {
                    List<String> groupIdList = new ArrayList<>();
                    groupIdList.add(msg.getGroupID());
                    V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                            for (V2TIMGroupInfoResult result : v2TIMGroupInfoResults) {
                                Logger.d("对方信息获取成功---" + result.getGroupInfo().getGroupName());
                                if (!TextUtils.isEmpty(result.getGroupInfo().getGroupName())) {
                                    MessageNotifier.getInstance().safeShowNotification(msg, result.getGroupInfo().getGroupName());
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Logger.d("获取群组消息失败" + desc + code);
                        }
                    });
                } else {
                    MessageNotifier.getInstance().safeShowNotification(msg, msg.getNickName());
                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    @Override
    protected void onDestroy() {
        if (advancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
            advancedMsgListener = null;
        }
        super.onDestroy();
    }

}

/*
 * Application object that keeps a static self-reference, the current activity and a static
 * database session, and sets up crash reporting, the local database and one vendor push channel
 * when initPush is called. onCreate only records the instance, so getDaoSession returns null until
 * some caller has run initPush. initPush picks the push channel by testing for Xiaomi, Huawei and
 * vivo devices in that order and then for Heytap push support, running at most one branch; results
 * arrive asynchronously, and Huawei and vivo tokens are saved to shared preferences. logout2 signs
 * out of Tencent IM and, on Xiaomi devices, unregisters Xiaomi push.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import com.solsaro.autopartswharf.dao.DaoMaster;
import com.solsaro.autopartswharf.dao.DaoSession;

import app.common.BrandUtils;
import app.common.SpUtil;

import net.jalvovia.ApiClient;

import app.log.Logger;

import com.solsaro.autopartswharf.push.HeytapPushCallback;

public class CarApplication extends Application {

    public static CarApplication instance;
    private Activity currentActivity;
    /**
     * Returns the object stored by onCreate; if called before onCreate has run, it constructs and
     * keeps a bare instance instead.
     */
    public static CarApplication getInstance() {
        if (instance == null) {
            instance = new CarApplication();
        }
        return instance;
    }

    /**
     * Set only by initDatabase, so it stays null until initPush has run.
     */
    private static DaoSession daoSession;


    public static DaoSession getDaoSession(){
        return daoSession;
    }

    /**
     * DevOpenHelper opens epcmall.db and getWritableDatabase creates the file on first use; the
     * session built from it is shared through the static field.
     */
    private void initDatabase(){
        //数据库之创建表部分
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this,"epcmall.db",null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster da = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = da.newSession();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load on older Android versions.
        android.support.multidex.MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }


    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 初始化推送
     */
    public void initPush() {
        // The context and crash reporting are set up first and the database before any push
        // branch, so getDaoSession is usable once this method returns.
        ApiClient.getInstance().setContext(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化数据库
        initDatabase();
        // The else-if chain runs at most one channel; a device matching none of Xiaomi, Huawei or
        // vivo falls through to the Heytap check, and if that reports no support nothing is
        // registered.
        if (BrandUtils.isXiaomiDevice()) {
            //小米通道
            Logger.d("MiPushClient.registerPush");
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            MiPushClient.clearNotification(this);
        } else if (BrandUtils.isHuaweiDevice()) {
            //华为推送
            HmsMessaging.getInstance(this).turnOnPush()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // turnOnPush completes asynchronously; its result is only logged and
                            // does not gate the token request started below.
                            if (task.isSuccessful()) {
                                Logger.d("huawei turnOnPush Complete");
                            } else {
                                Logger.d("huawei turnOnPush failed: ret=" + task.getException().getMessage());
                            }
                        }
                    });
            // getToken returns the token synchronously, so it runs on a new thread; the token is
            // stored under huaweiRegId only when non-empty, and an ApiException leaves any earlier
            // stored value in place.
            new Thread() {
                @Override
                public void run() {
                    try {
                        //其中appId为AGC平台“我的项目”中分配的appId。
                        String appId = "YOUR_HUAWEI_APP_ID";
                        // token标识
                        String scope = "HCM";
                        String tokenst = HmsInstanceId.getInstance(CarApplication.this).getToken(appId, scope);
                        Logger.d("huawei get token:" + tokenst);
                        if (!TextUtils.isEmpty(tokenst)) {
                            SpUtil.put(CarApplication.this, "huaweiRegId", tokenst);
                        }
                    } catch (ApiException e) {
                        Logger.d("huawei get token:ApiException");
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if (BrandUtils.isVivoDevice()) {
            //vivo推送
            PushClient.getInstance(getApplicationContext()).initialize();
            // 开启push推送
            Logger.d("vivo support push: " + PushClient.getInstance(getApplicationContext()).isSupport());
            // Results come back through onStateChanged; only state 0 reads the regId, which is
            // stored under vivoRegId when non-empty.
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // 开关状态处理， 0代表成功
                    if (state == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        Logger.d("vivopush open vivo push success regId = " + regId);
                        if (!TextUtils.isEmpty(regId)) {
                            SpUtil.put(CarApplication.this, "vivoRegId", regId);
                        }
                    } else {
                        Logger.d("vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if (HeytapPushManager.isSupportPush(this)) {
            //oppo推送
            //注册回调
            HeytapPushCallback heytapPushCallback = new HeytapPushCallback(this);
            //以非调试模式初始化sdk
            HeytapPushManager.init(this, false);
            //注册推送
            HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", heytapPushCallback);
        }
    }

    /**
     * Starts the IM logout, whose callbacks only log, and unregisters Xiaomi push right away
     * without waiting for the logout result.
     */
    public void logout2() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("退出登录失败");
            }

            @Override
            public void onSuccess() {
                Logger.d("退出登录成功");
            }
        });
        if (BrandUtils.isXiaomiDevice()) {
            MiPushClient.unregisterPush(this);
        }

    }
}

/*
 * Home screen that wires shortcut buttons, a VIN search and camera entry, an ad banner and a
 * referral and bonus panel. On view creation initUI sets up the click handlers, and then three
 * requests run in order. The init config supplies enquiryUrl, and its success triggers the ad
 * request, whose response in turn triggers the rebate request. The order matters because banner
 * image paths are built from enquiryUrl, and a failure in an earlier link means later links never
 * run. The rebate data also fills a share layout that captureShareBitmap renders to an image for
 * WeChat sharing.
 */
package com.solsaro.autopartswharf.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.CarCartApi;

import app.common.ApiParams;
import app.common.ImageLoader2;
import app.common.StatusBarUtil;
import app.common.WeChatShare;

import app.web.WebFragment;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.ui.vin.SearchVinActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.MainAdFristVO;
import com.solsaro.autopartswharf.vo.MainAdVO;
import com.solsaro.autopartswharf.vo.MainRebateVO;
import com.solsaro.autopartswharf.vo.MyInfoCarBeanVO;
import com.solsaro.autopartswharf.widget.CustomMyDialog;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class MainFragment extends WebFragment {

    /**
     * Argument keys that onCreate reads into argParam1 and argParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.searchEdit)
    TextView searchEdit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.cd_input)
    CardView cdInput;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_rebate)
    ImageView ivRebate;
    @BindView(R.id.tv_my_bonus)
    TextView tvMyBonus;
    @BindView(R.id.ll_my_bonus)
    RelativeLayout llMyBonus;
    @BindView(R.id.ll_part_publish)
    LinearLayout llPartPublish;
    @BindView(R.id.ll_sale_car)
    LinearLayout llSaleCar;
    @BindView(R.id.ll_buy_car)
    LinearLayout llBuyCar;
    @BindView(R.id.ll_inquiry_buy)
    LinearLayout llInquiryBuy;
    @BindView(R.id.ll_inquiry_sale)
    LinearLayout llInquirySale;
    @BindView(R.id.ll_tuiguang)
    LinearLayout llTuiguang;
    @BindView(R.id.tv_rebate_code)
    TextView tvRebateCode;
    @BindView(R.id.tv_rebate_info)
    TextView tvRebateInfo;

    /**
     * The share views below form the layout captured as a bitmap when the promotion row is tapped.
     */
    @BindView(R.id.iv_share_top)
    ImageView ivShareTop;
    @BindView(R.id.tv_share_id)
    TextView tvShareId;
    @BindView(R.id.iv_share_code_img)
    ImageView ivShareCodeImg;
    @BindView(R.id.tv_user_qq)
    TextView tvUserQq;
    @BindView(R.id.ll_share_layout)
    LinearLayout llShareLayout;
    @BindView(R.id.sv_share_layout)
    ScrollView svShareLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.statusBarView)
    View statusBarView;


    /**
     * Base path put in front of each ad's content to form its image path; it stays empty until the
     * init config reply arrives, and banners are only requested after it is set.
     */
    private String enquiryUrl = "";
    /**
     * Holds the ads currently shown; the banner image loader and the click listener both index
     * into it by position, so it is cleared and refilled rather than replaced.
     */
    private List<MainAdVO.ContentBean> adList = new ArrayList<>();

    private CarCartApi homeApi;

    private String argParam1;
    private String argParam2;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Sets the status bar spacer and the click handlers; the sale and buy entries start whatever
     * intent LoginUtil.checkIsLogin returns for the target screen.
     */
    private void initUI() {
        ServerClients.createLoginClient();
        homeApi = ApiClient.getInstance().create(CarCartApi.class);
        // Gives the spacer view the system status bar height, so content begins below the status
        // bar.
        statusBarView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        llSaleCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(getActivity(), CarSalesActivity.class));
            }
        });

        llBuyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(getActivity(),CarBuyActivity.class));
            }
        });

        llMyBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转我的余额小程序
                WeChatShare.openMiniProgram(getActivity());
            }
        });
    }

    /**
     * First link of the request chain. Only a successful reply with a non-null enquiry URL stores
     * it and moves on to the banner request; a failure or a null URL stops the chain, so neither
     * banners nor rebate info load.
     */
    private void loadEnquiryUrl() {
        Call<MainAdFristVO> call = homeApi.getInitConfig();
        call.enqueue(new Callback<MainAdFristVO>() {
            @Override
            public void onResponse(Call<MainAdFristVO> call, Response<MainAdFristVO> response) {
                if (response.isSuccessful() && response.body().getEnquiryWebUrl() != null) {
                    enquiryUrl = response.body().getEnquiryWebUrl();
                    loadBannerAds();
                }
            }

            @Override
            public void onFailure(Call<MainAdFristVO> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Last link of the chain. A status other than "1" shows the server message if there is one.
     * Status "1" with parseable content shows the promotion and bonus rows and fills the share
     * layout, while empty content or content that parses to null hides both rows.
     */
    private void loadRebateInfo() {
        Call<MyInfoCarBeanVO> call = homeApi.getCompanyProfitInfo();
        call.enqueue(new Callback<MyInfoCarBeanVO>() {
            @Override
            public void onResponse(Call<MyInfoCarBeanVO> call, Response<MyInfoCarBeanVO> response) {
                // Callbacks can arrive after the fragment is detached; returning early avoids
                // touching views and getResources(), which throws when the fragment is not
                // attached.
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                    if (response.body() != null && response.body().getMessage() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                } else {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        MainRebateVO data = new Gson().fromJson(response.body().getContent(), MainRebateVO.class);
                        if (data != null) {
                            llTuiguang.setVisibility(View.VISIBLE);
                            llMyBonus.setVisibility(View.VISIBLE);
                            tvRebateCode.setText(data.getShare_code());
                            // For example, used_time 3 and surplus_times 7 produce "(已推荐3家,
                            // 剩余7家)".
                            tvRebateInfo.setText("(已推荐" + data.getUsed_time() + "家, 剩余" + data.getSurplus_times() + "家)");
                            // The listener is attached again each time data arrives; a tap
                            // captures the share layout at that moment and passes the bitmap to
                            // WeChatShare.
                            llTuiguang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WeChatShare.shareImage(getActivity(), captureShareBitmap(), true);
                                }
                            });

                            //设置推广内容
                            tvShareId.setText(data.getShare_code());
                            ImageLoader2.loadWithPlaceholder(data.getWx_qrcode(), ivShareCodeImg);
                            String userPhone = data.getNikeName();
                            if (!TextUtils.isEmpty(data.getMobile())) {
                                // With nickname "abc" and mobile "123" the label reads "abc:123";
                                // with no mobile it is just "abc".
                                userPhone = userPhone + ":" + data.getMobile();
                            }
                            tvUserPhone.setText(userPhone);
                            if (!TextUtils.isEmpty(data.getQQ())) {
                                tvUserQq.setText("QQ:" + data.getQQ());
                            }
                            // The bonus amount is formatted through the R.string.price pattern.
                            tvMyBonus.setText(String.format(getResources().getString(R.string.price), data.getSurplus_bonus()));
                        } else {
                            llTuiguang.setVisibility(View.GONE);
                            llMyBonus.setVisibility(View.GONE);
                        }
                    } else {
                        llTuiguang.setVisibility(View.GONE);
                        llMyBonus.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyInfoCarBeanVO> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Middle link: requests ads with fixed project and system codes as a JSON body. Any response,
     * successful or not, moves on to loadRebateInfo; a network failure does not, so the rebate
     * panel is then left untouched.
     */
    private void loadBannerAds() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("ProjectCode", "P00001");
        dataMap.put("AdvSystem", "DIC020015");
        Call<MainAdVO> call = homeApi.getAdvInfo(ApiParams.toJsonBody(dataMap));
        call.enqueue(new Callback<MainAdVO>() {
            @Override
            public void onResponse(Call<MainAdVO> call, Response<MainAdVO> response) {
                if (!isAdded()) {
                    return;
                }
                // Status "1" shows the returned list; otherwise a server message, if present, goes
                // to endDissmiss.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    //请求成功 显示广告banner
                    showBanner(response.body().getContent());
                } else if (response.body() != null && response.body().getMessage() != null) {
                    endDissmiss(response.body().getMessage());
                }
                loadRebateInfo();
            }

            @Override
            public void onFailure(Call<MainAdVO> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * An empty list leaves the banner as it was. A non-empty one clears the container background,
     * makes the banner visible and copies the ads into adList before starting.
     */
    private void showBanner(final List<MainAdVO.ContentBean> adBeans) {
        if (adBeans.size() != 0) {
            rlBanner.setBackground(null);
            banner.setVisibility(View.VISIBLE);
            adList.clear();
            adList.addAll(adBeans);

            LinearLayout indLayout = banner.findViewById(R.id.circleIndicator);
            // Sets the banner's indicator row to the dp_25 dimension in pixels.
            indLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_25);
            banner.setImages(adList)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The ad's action code decides what a tap does: the first code does
                            // nothing, the second shows the target text in a dialog whose two
                            // buttons both just dismiss it, and the third opens the target in
                            // HtmlActivity as "url". Other codes and empty targets are ignored.
                            if (TextUtils.equals(adList.get(position).getAdvAction(), "DIC022001")) {
                            } else if (TextUtils.equals(adList.get(position).getAdvAction(), "DIC022002")) {
                                if (!TextUtils.isEmpty(adList.get(position).getAdvTarget())) {
                                    CustomMyDialog.Builder builder = new CustomMyDialog.Builder(getActivity());
                                    builder.setMessage(adList.get(position).getAdvTarget());
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else if (TextUtils.equals(adList.get(position).getAdvAction(), "DIC022003")) {
                                if (!TextUtils.isEmpty(adList.get(position).getAdvTarget())) {
                                   final Intent intent = new Intent(getActivity(), HtmlActivity.class);
                                    intent.putExtra("url", adList.get(position).getAdvTarget());
                                    startActivity(intent);
                                }
                            }
                        }
                    })
                    .setIndicatorGravity(BannerConfig.CENTER)
                    .start();
        }
    }

    /**
     * Receives each element of adList as path and loads enquiryUrl + "/" + its content, with a
     * placeholder; base "B" and content "a.png" give "B/a.png".
     */
    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView
                imageView) {
            MainAdVO.ContentBean bean = (MainAdVO.ContentBean) path;
            ImageLoader2.loadWithPlaceholder(enquiryUrl + "/" + bean.getAdvContent(), imageView);
        }
    }

    /**
     * Renders svShareLayout to a bitmap: it enables the drawing cache, measures and lays the view
     * out again at its current width and height, then crops the cache to the measured size. A
     * zero-sized view returns null before any bitmap is made.
     */
    public Bitmap captureShareBitmap() {
        View nestedScrollView = svShareLayout;

        // 启用绘图缓存
        nestedScrollView.setDrawingCacheEnabled(true);

        // 创建绘图缓存
        nestedScrollView.buildDrawingCache();

        // EXACTLY specs pin the measure to the view's current size, so the layout call below keeps
        // its position and dimensions.
        nestedScrollView.measure(
                View.MeasureSpec.makeMeasureSpec(nestedScrollView.getWidth(),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(nestedScrollView.getHeight(),
                        View.MeasureSpec.EXACTLY));
        nestedScrollView.layout((int) nestedScrollView.getX(), (int) nestedScrollView.getY(),
                (int) nestedScrollView.getX() + nestedScrollView.getMeasuredWidth(),
                (int) nestedScrollView.getY() + nestedScrollView.getMeasuredHeight());

        if (nestedScrollView.getMeasuredWidth() <= 0 || nestedScrollView.getMeasuredHeight() <= 0) {
            return null;
        }

        // 创建bitmap位图
        Bitmap bitmap = Bitmap.createBitmap(nestedScrollView.getDrawingCache(), 0, 0,
                nestedScrollView.getMeasuredWidth(),
                nestedScrollView.getMeasuredHeight());

        // 禁用绘图缓存并回收缓存
        nestedScrollView.setDrawingCacheEnabled(false);
        // Turns the cache off again once the bitmap has been taken.
        nestedScrollView.destroyDrawingCache();

        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // initUI has to run before loadEnquiryUrl because the request chain uses the homeApi
        // created there.
        initUI();
        loadEnquiryUrl();
        return view;
    }

    /**
     * Code passed with the camera permission request; onRequestPermissionsResult checks for a
     * literal 1, which matches this value.
     */
    private int requestCode = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CAMERA is requested, so the first grant result decides: granted opens camera VIN
        // capture through the login check, denied shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有调用相机权限
                startActivity(LoginUtil.checkIsLogin(getActivity(), CameraVinActivity.class));
            } else {
                Toast.makeText(getActivity(), "权限被禁用", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.searchEdit, R.id.iv_camera})
    public void onViewClicked(View view) {
        // Search opens VIN search through the login check; the camera icon opens capture directly
        // if permission is already held, and otherwise requests it and continues in
        // onRequestPermissionsResult.
        switch (view.getId()) {
            case R.id.searchEdit:
                startActivity(LoginUtil.checkIsLogin(getActivity(), SearchVinActivity.class));
                break;
            case R.id.iv_camera:
                //判断相机权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                } else {
                    //有调用相机权限
                    startActivity(LoginUtil.checkIsLogin(getActivity(), CameraVinActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

/*
 * Shows the account page. onCreateView finds the text views, wires four entries and creates the
 * CarCartApi, then refresh fills name, phone and shop name from local state. Only when LoginUtil
 * reports a login does refresh also fetch the licence status with remaining days and the company's
 * service phone. The two requests run independently and each updates its own views. The page
 * reloads whenever it is shown again, and the service-phone entry dials the number from the last
 * successful company response.
 */
package com.solsaro.autopartswharf.fragment.mycenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.ui.mycenter.MyInfoActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.MyInfoStatusVO;
import com.solsaro.autopartswharf.vo.MyShopInfoVO;
import com.tenlanes.thinktankyoung.R;

import app.api.CarCartApi;
import app.common.CompanyConfig;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

/**
 * 我的: the user and shop, the licence state (getLicenseInfo), the service phone
 * (getCompanyInfo) and entries to 个人信息, 采购车 and 销售车.
 */
public class MyFragment extends Fragment {

    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvShopName;
    private TextView tvLicenseStatus;
    private TextView tvValidDays;
    private TextView tvServicePhone;

    /**
     * Set in onCreateView before the first refresh; both load methods rely on it.
     */
    private CarCartApi myInfoApi;
    /**
     * Null until getCompanyInfo succeeds; until then tapping the service entry does nothing.
     */
    private String servicePhone;

    public MyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserPhone = view.findViewById(R.id.tv_user_phone);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvLicenseStatus = view.findViewById(R.id.tv_license_status);
        tvValidDays = view.findViewById(R.id.tv_valid_days);
        tvServicePhone = view.findViewById(R.id.tv_service_phone);

        view.findViewById(R.id.rl_my_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkIsLogin returns the Intent that startActivity launches, so LoginUtil
                // decides which screen opens.
                startActivity(LoginUtil.checkIsLogin(getActivity(), MyInfoActivity.class));
            }
        });
        view.findViewById(R.id.rl_buy_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(getActivity(), CarBuyActivity.class));
            }
        });
        view.findViewById(R.id.rl_sale_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(getActivity(), CarSalesActivity.class));
            }
        });
        view.findViewById(R.id.rl_service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(servicePhone)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
                }
            }
        });

        ServerClients.createLoginClient();
        myInfoApi = ApiClient.getInstance().create(CarCartApi.class);
        refresh();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity shows the tab again with show(): reload the account state then
        if (!hidden && tvUserName != null) {
            refresh();
        }
    }

    private void refresh() {
        // The local fields are filled before the login check, so they are set even when logged
        // out.
        tvUserName.setText(LoginUtil.getUserName(getActivity()));
        tvUserPhone.setText(LoginUtil.getPhone(getActivity()));
        tvShopName.setText(CompanyConfig.getCompanyName());
        // When logged out, the licence and service-phone views keep whatever they showed before.
        if (!LoginUtil.checkIsLogin(getActivity())) {
            return;
        }
        loadLicenseInfo();
        loadCompanyInfo();
    }

    private void loadLicenseInfo() {
        myInfoApi.getLicenseInfo().enqueue(new Callback<MyInfoStatusVO>() {
            @Override
            public void onResponse(Call<MyInfoStatusVO> call, Response<MyInfoStatusVO> response) {
                // A response after detach is dropped, since the activity and views may no longer
                // be valid.
                if (!isAdded()) {
                    return;
                }
                // The body, its content and status "1" must all be present; otherwise the views
                // stay unchanged and no message is shown.
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())
                        && response.body().getContent() != null) {
                    MyInfoStatusVO.ContentBean content = response.body().getContent();
                    tvLicenseStatus.setText(content.getLicenseStatus());
                    // For example, validays 30 is shown as 剩余30天.
                    tvValidDays.setText("剩余" + content.getValidays() + "天");
                }
            }

            @Override
            public void onFailure(Call<MyInfoStatusVO> call, Throwable t) {
                // Failures are only logged, and the previous values stay on screen.
                t.printStackTrace();
            }
        });
    }

    private void loadCompanyInfo() {
        myInfoApi.getCompanyInfo().enqueue(new Callback<MyShopInfoVO>() {
            @Override
            public void onResponse(Call<MyShopInfoVO> call, Response<MyShopInfoVO> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())
                        && response.body().getContent() != null) {
                    // The phone is stored as well as shown, so the dial entry uses the same number
                    // as the text.
                    servicePhone = response.body().getContent().getServicePhone();
                    tvServicePhone.setText(servicePhone);
                }
            }

            @Override
            public void onFailure(Call<MyShopInfoVO> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}

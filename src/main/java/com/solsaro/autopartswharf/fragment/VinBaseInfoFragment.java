/*
 * Fetches the description rows for a VIN and splits them between two child fragments. newInstance
 * stores the manufacturer id, VIN and models under param1 to param3. onCreateView requests
 * getVinDescList only while fl_vin_base_info holds no child fragment. The callback decodes the
 * content, drops rows marked invisible, and sends the 配置 group to a VinBaseConfigFragment and the
 * rest to a VinBasePrimeryFragment. Both are installed in one child transaction, and a
 * BlackLoadingDialog made per view covers the request.
 */
package com.solsaro.autopartswharf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.model.VinBaseInfoModel;
import com.solsaro.autopartswharf.vo.VinBaseInfoVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.api.VinPartApi;
import app.common.ApiParams;
import app.common.ContentDecoder;
import app.common.ToastUtils;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * VIN结果页的“基本信息”页签: loads the VIN's description (getVinDescList) and shows its visible
 * rows: the base rows in a VinBasePrimeryFragment, the configuration rows in a VinBaseConfigFragment.
 */
public class VinBaseInfoFragment extends Fragment {
    /**
     * Argument keys; newInstance and onCreate must use the same ones.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String manufacturerId;
    private String vin;
    private String models;

    private BlackLoadingDialog loadingDialog;

    public VinBaseInfoFragment() {
        // Required empty public constructor
    }

    public static VinBaseInfoFragment newInstance(String manufacturerId, String vin, String models) {
        VinBaseInfoFragment fragment = new VinBaseInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, manufacturerId);
        args.putString(ARG_PARAM2, vin);
        args.putString(ARG_PARAM3, models);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            manufacturerId = getArguments().getString(ARG_PARAM1);
            vin = getArguments().getString(ARG_PARAM2);
            models = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vin_base_info, container, false);
        // A new dialog for each view, so loadBaseInfo and onDestroyView refer to the dialog of the
        // current view.
        loadingDialog = new BlackLoadingDialog(getActivity());
        // 子页面已存在时(视图重建)不再重复请求
        if (getChildFragmentManager().findFragmentById(R.id.fl_vin_base_info) == null) {
            loadBaseInfo();
        }
        return view;
    }

    private void loadBaseInfo() {
        loadingDialog.show();
        ServerClients.createLoginClient();
        VinPartApi api = ApiClient.getInstance().create(VinPartApi.class);
        // The JSON body holds the VIN, manufacturer id and models; the manufacturer id is also the
        // call's first argument.
        String json = new Gson().toJson(ApiParams.buildVinParams(vin, manufacturerId, models));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        api.getVinDescList(manufacturerId, body).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                // After detach, getActivity() and the child fragment manager are not usable, so a
                // late response is dropped.
                if (!isAdded()) {
                    return;
                }
                loadingDialog.dismiss();
                // Any failure (non-2xx, no body, or a status other than "1") stops here; a toast
                // appears only when the body carries a message.
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    if (response.body() != null && response.body().getMessage() != null) {
                        ToastUtils.showToast(getActivity(), response.body().getMessage());
                    }
                    return;
                }
                showRows(response.body().getContent());
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                if (isAdded()) {
                    loadingDialog.dismiss();
                    // A network failure shows a fixed toast while the fragment is still added.
                    ToastUtils.showToast(getActivity(), "基本信息获取失败");
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * The visible rows: the configuration rows (keygroup "配置") in a VinBaseConfigFragment, the
     * others in a VinBasePrimeryFragment above it.
     */
    private void showRows(String content) {
        // Each group keeps the server's order. Example: A in group 基本, B in 配置 with visible FALSE
        // and C in 配置 give rows [A] and configRows [C]; a null visible counts as shown.
        ArrayList<VinBaseInfoVO> rows = new ArrayList<>();
        ArrayList<VinBaseInfoVO> configRows = new ArrayList<>();
        // An empty content still installs both child fragments, each with an empty list.
        if (!TextUtils.isEmpty(content)) {
            List<VinBaseInfoVO> list = new Gson().fromJson(ContentDecoder.decode(content), new TypeToken<List<VinBaseInfoVO>>() {
            }.getType());
            if (list != null) {
                for (VinBaseInfoVO row : list) {
                    // visible "false" 的字段不显示
                    if (!"false".equalsIgnoreCase(row.getVisible())) {
                        ("配置".equals(row.getKeygroup()) ? configRows : rows).add(row);
                    }
                }
            }
        }
        // The config rows are wrapped in a VinBaseInfoModel for VinBaseConfigFragment.newInstance;
        // the primary rows go as a plain ArrayList.
        VinBaseInfoModel config = new VinBaseInfoModel();
        config.setVinBaseInfoVOS(configRows);
        // Both replacements go in one transaction, so the two lists appear together.
        // commitAllowingStateLoss lets the commit run even when the response arrives after the
        // state was saved, though such a transaction is not restored later.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_vin_base_info, VinBasePrimeryFragment.newInstance(rows))
                .replace(R.id.fl_vin_base_config, VinBaseConfigFragment.newInstance(config))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running when the view goes would otherwise leave its dialog showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

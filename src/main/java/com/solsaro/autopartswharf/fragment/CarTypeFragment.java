/*
 * Shows a sorted list of car manufacturers with a letter sidebar for jumping through it, and opens
 * a type-selection screen for the tapped entry. initUI builds the adapter over the shared carTypes
 * list. When the system type is "epc" it fills that list from the factory list held by LoginUtil;
 * otherwise it fills it from a server request. Both paths clear, refill and sort carTypes, then
 * notify the adapter, so the sidebar jump and the click handler index the same order the adapter
 * shows. initUI runs on view creation and again each time the fragment is unhidden.
 */
package com.solsaro.autopartswharf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.AccountApi;
import app.api.ModelListApi;
import app.api.VinPartApi;

import app.common.AccessChecker;
import app.common.AppUtil;
import app.common.ContentDecoder;

import app.web.WebFragment;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import com.solsaro.autopartswharf.adapter.CarTypeAdapter;
import com.solsaro.autopartswharf.ui.cartype.CarSelectTypeActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.CarTypeVO;
import com.solsaro.autopartswharf.vo.EpcPartBrandListVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.widget.Sidebar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypeFragment extends WebFragment {


    @BindView(R.id.sidebar)
    Sidebar sidebar;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Created once in the constructor and handed to each new adapter by reference; every loader
     * clears and refills it in place rather than replacing it, so the adapter keeps seeing the
     * same list.
     */
    private List<CarTypeVO.ContentBean> carTypes;
    private CarTypeAdapter carTypeAdapter;

    private AccountApi carTypeApi;
    private VinPartApi facApi;


    public CarTypeFragment() {
        // Required empty public constructor
        carTypes = new ArrayList<>();
    }

    /**
     * Posts a JSON body with an empty "para" and the app version name, keeps the inherited
     * progress dialog up until either callback fires, and keeps only entries whose flag is 0.
     */
    private void loadFactoriesFromServer() {
        dialog.show();
        //参数
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("para", "");
        dataMap.put("version", AppUtil.getVersionName((getActivity())));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(dataMap));
        ServerClients.createLoginClient();
        Call<BaseContentVO> call = ApiClient.getInstance().create(ModelListApi.class).getAllManuModelList(requestBody);
        call.enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                dialog.dismiss();
                // A non-2xx reply and a status other than "1" end in the same failure toast as
                // empty content or content that decodes to an empty string.
                if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                    showToast("车厂列表获取失败");
                } else {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        // The content field is passed through ContentDecoder, and the result is
                        // the JSON array text parsed into the manufacturer list below.
                        String json = ContentDecoder.decode(response.body().getContent());
                        if (!TextUtils.isEmpty(json)) {
                            // 车厂
                            List<EpcPartBrandListVO> factoryBean2 = new Gson().fromJson(json, new TypeToken<List<EpcPartBrandListVO>>() {
                            }.getType());
                            carTypes.clear();
                            for (int i = 0; i < factoryBean2.size(); i++) {
                                if (factoryBean2.get(i).getFlag() == 0) {
                                    EpcPartBrandListVO contentBean = factoryBean2.get(i);
                                    // The manufacturer id fills both the id slot and the third
                                    // slot, which bindFactories fills with pinyin; the remaining
                                    // fields get empty strings and zeros. For example, flags 0, 1,
                                    // 0 add two entries.
                                    carTypes.add(new CarTypeVO.ContentBean(contentBean.getManuId(), contentBean.getManuName(), contentBean.getManuId(), "", "", 0.0, 0, "", 0));
                                }
                            }
                            // Sorting before the notify keeps the adapter, the sidebar search and
                            // the click positions in the same order.
                            Collections.sort(carTypes);
                            carTypeAdapter.notifyDataSetChanged();
                        } else {
                            showToast("车厂列表获取失败");
                        }

                    } else {
                        showToast("车厂列表获取失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                dialog.dismiss();
                showToast("车厂列表获取失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * 加载车类型列表
     */
    private void bindFactories(List<FacListVO.ContentBean> contentBeans) {
        // Replaces the previous contents with a field-for-field copy of each factory bean; an
        // empty input leaves the adapter showing nothing.
        carTypes.clear();
        for (int i = 0; i < contentBeans.size(); i++) {
            FacListVO.ContentBean contentBean = contentBeans.get(i);

            carTypes.add(new CarTypeVO.ContentBean(contentBean.getId(), contentBean.getName(), contentBean.getPinYin(),
                    contentBean.getType(), contentBean.getAuthCode(), contentBean.getImageScale(),
                                contentBean.getDiscount(), contentBean.getVinInfoVisible(), contentBean.getSelfBinding()));
        }

        Collections.sort(carTypes);
        carTypeAdapter.notifyDataSetChanged();
    }

    private void initUI() {
        ServerClients.createLoginClient();
        facApi = ApiClient.getInstance().create(VinPartApi.class);
        ServerClients.createLoginClient();
        carTypeApi = ApiClient.getInstance().create(AccountApi.class);

        // Each call builds a fresh adapter over the same carTypes, so every repeat from
        // onHiddenChanged rebinds the list view and reloads its data.
        carTypeAdapter = new CarTypeAdapter(carTypes, getActivity());
        listview.setAdapter(carTypeAdapter);

        //加载车厂
        if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
            // In "epc" mode a missing factory list only shows a toast, and carTypes keeps whatever
            // it held before.
            if(LoginUtil.getUserFacListBean() == null) {
                showToast("车厂信息未获取到，请稍后再试");
            } else {
                //加载车类型列表
                bindFactories(LoginUtil.getUserFacListBean());
            }
        } else {
            //加载车厂
            loadFactoriesFromServer();
        }

        sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Linear scan for the first entry whose first letter equals the touched letter.
                // For example, with first letters A, A, B, touching "B" selects index 2; with no
                // match the list stays where it is.
                for (int i = 0; i < carTypes.size(); i++) {
                    if (s.equals(carTypes.get(i).getFirstLetter())) {
                        listview.setSelection(i);
                        break;
                    }
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection screen opens only when AccessChecker.check() passes. It receives
                // the name, pinyin and auth code of the tapped position in the sorted list.
                if (AccessChecker.check()) {
                    Intent intent = new Intent(getActivity(), CarSelectTypeActivity.class);
                    intent.putExtra("name", carTypes.get(position).getName());
                    intent.putExtra("pinyin",carTypes.get(position).getPinYin());
                    intent.putExtra("authCode", carTypes.get(position).getAuthCode());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_car_type, container, false);
        // Binding has to come before initUI, which dereferences listview and sidebar.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible; hiding it does nothing.
        if (!hidden) {
            initUI();
        }
    }
}

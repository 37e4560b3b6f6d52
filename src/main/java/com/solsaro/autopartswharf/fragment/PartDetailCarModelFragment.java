/*
 * Lists the factory car models that use a part. onCreateView inflates the view once and, when a
 * part was given, posts its part number and the factory number to getOriCarModelList. The callback
 * decodes the content into CarSearchResultVO items. It then sets a new CommonAdapter on the list
 * that shows each model's description in tv_name. The adapter is only set after a successful
 * response, so until then the list has none.
 */
package com.solsaro.autopartswharf.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.CarSearchResultVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.api.PartAttributeApi;
import app.common.ApiParams;
import app.common.ContentDecoder;
import app.web.WebFragment;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 配件详情-原厂车型: the factory models that use the part (getOriCarModelList), one model
 * description per row.
 */
public class PartDetailCarModelFragment extends WebFragment {

    private VinPartModel part;
    private String facNum;

    private ListView lvPartCarModel;
    /**
     * Kept so that a recreated view returns the same root with its loaded list and the request is
     * not repeated.
     */
    private View rootView;

    public PartDetailCarModelFragment() {
    }

    /**
     * Only the part and factory number are stored; this request needs no VIN.
     */
    public static PartDetailCarModelFragment newInstance(VinPartModel part, String facNum) {
        PartDetailCarModelFragment fragment = new PartDetailCarModelFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", part);
        args.putString("param2", facNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            part = (VinPartModel) getArguments().getSerializable("param1");
            facNum = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_part_detail_car_model, container, false);
            lvPartCarModel = rootView.findViewById(R.id.lv_part_car_model);
            // With no part in the arguments nothing is requested and the list never gets an
            // adapter.
            if (part != null) {
                loadCarModels();
            }
        }
        return rootView;
    }

    private void loadCarModels() {
        dialog.show();
        ServerClients.createLoginClient();
        PartAttributeApi api = ApiClient.getInstance().create(PartAttributeApi.class);
        // The JSON body carries the part number and the factory number; the factory number is also
        // the call's first argument.
        String json = new Gson().toJson(ApiParams.buildNumberParams(part.getPart_number(), facNum));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        api.getOriCarModelList(facNum, body).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                // A late response after detach is ignored, since the list view may belong to a
                // destroyed fragment.
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();
                // Success needs HTTP 2xx, a body and status "1"; otherwise a present body's
                // message goes to endDissmiss.
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    showCarModels(response.body().getContent());
                } else if (response.body() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                // The dialog is closed only while the fragment is added; the failure itself is
                // only logged.
                if (isAdded()) {
                    dialog.dismiss();
                }
                t.printStackTrace();
            }
        });
    }

    private void showCarModels(String content) {
        // An empty content, a null parse result and an empty array all end up as an empty list,
        // which gives the toast and then an empty adapter.
        List<CarSearchResultVO> models = null;
        if (!TextUtils.isEmpty(content)) {
            models = new Gson().fromJson(ContentDecoder.decode(content), new TypeToken<List<CarSearchResultVO>>() {
            }.getType());
        }
        if (models == null) {
            models = new ArrayList<>();
        }
        if (models.isEmpty()) {
            showToast("暂无原厂车型");
        }
        // Each call sets a new adapter, replacing any previous one instead of refreshing it.
        lvPartCarModel.setAdapter(new CommonAdapter<CarSearchResultVO>(getActivity(), models, R.layout.item_car_series) {
            @Override
            public void convert(Viewholder holder, CarSearchResultVO model) {
                // Each row uses item_car_series and shows only the model description.
                holder.setText(R.id.tv_name, model.getModel_des());
            }
        });
    }
}

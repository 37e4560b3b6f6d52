/*
 * Shows a part's basic details as name/value rows in one list. Part number, Chinese name and
 * quantity come from the VinPartModel in the arguments. The extended attributes fetched from
 * getExattrList are then appended to the same list. newInstance stores the part, factory number
 * and VIN under param1 to param3, and onCreate reads them back. onCreateView builds the list once
 * and starts the request, and the callback only appends to the shared rows and notifies the
 * adapter.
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

import com.solsaro.autopartswharf.adapter.VinBaseInfoAdapter;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.VinBaseInfoVO;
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
 * 配件详情-基本信息: part number, name and quantity of the part, followed by its extended
 * attributes (getExattrList, name/value rows).
 */
public class PartDetailBaseInfoFragment extends WebFragment {

    private VinPartModel part;
    private String facNum;
    private String vin;

    private ListView lvPartBaseInfo;
    /**
     * Backs the adapter and is only ever appended to: the three local rows first, then the fetched
     * attributes.
     */
    private final List<VinBaseInfoVO> rows = new ArrayList<>();
    private VinBaseInfoAdapter adapter;
    /**
     * Kept across view recreation so the attributes are requested once.
     */
    private View rootView;

    public PartDetailBaseInfoFragment() {
    }

    /**
     * The keys param1 to param3 must match those read in onCreate.
     */
    public static PartDetailBaseInfoFragment newInstance(VinPartModel part, String facNum, String vin) {
        PartDetailBaseInfoFragment fragment = new PartDetailBaseInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", part);
        args.putString("param2", facNum);
        args.putString("param3", vin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null: the list then stays empty and no request is
        // sent.
        if (getArguments() != null) {
            part = (VinPartModel) getArguments().getSerializable("param1");
            facNum = getArguments().getString("param2");
            vin = getArguments().getString("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated with attachToRoot false; the fragment manager adds the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_part_detail_base_info, container, false);
            lvPartBaseInfo = rootView.findViewById(R.id.lv_part_base_info);
            initUI();
        }
        return rootView;
    }

    private void initUI() {
        if (part != null) {
            addRow("配件编码", part.getPart_number());
            addRow("配件名称", part.getPart_name_cn());
            addRow("用量", part.getPart_qty());
        }
        // The adapter is set even when there is no part, so the list always has an adapter.
        adapter = new VinBaseInfoAdapter(getActivity(), rows);
        lvPartBaseInfo.setAdapter(adapter);
        // The request needs the part's detail id, so it is only sent when a part was given.
        if (part != null) {
            loadExattr();
        }
    }

    private void addRow(String name, String value) {
        VinBaseInfoVO row = new VinBaseInfoVO();
        row.setKeyname(name);
        // A null value becomes an empty string; for example, a part without quantity gives the row
        // 用量 with a blank value.
        row.setKeyvalue(value == null ? "" : value);
        rows.add(row);
    }

    private void loadExattr() {
        // The dialog from WebFragment stays up for the whole call; each callback dismisses it only
        // while the fragment is still added.
        dialog.show();
        ServerClients.createLoginClient();
        PartAttributeApi api = ApiClient.getInstance().create(PartAttributeApi.class);
        // The JSON body carries the factory number, the part's detail id and the VIN; the factory
        // number is also the call's first argument.
        String json = new Gson().toJson(ApiParams.buildDetailParams(facNum, part.getDetailid(), vin));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        api.getExattrList(facNum, body).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                // A response arriving after the fragment is detached is dropped before any view or
                // the dialog is touched.
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();
                // Success needs HTTP 2xx, a parsed body and status "1". Any other status with a
                // body shows the server message through endDissmiss; a response without a body
                // shows nothing.
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    String content = response.body().getContent();
                    if (!TextUtils.isEmpty(content)) {
                        // The content is passed through ContentDecoder before Gson reads it as a
                        // list of name/value rows; an empty content adds nothing.
                        List<VinBaseInfoVO> attrs = new Gson().fromJson(ContentDecoder.decode(content), new TypeToken<List<VinBaseInfoVO>>() {
                        }.getType());
                        if (attrs != null) {
                            rows.addAll(attrs);
                            // The attributes follow the three local rows, in the server's order.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (response.body() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                // On failure the dialog is closed while the fragment is added; no message is
                // shown, only the stack trace is logged.
                if (isAdded()) {
                    dialog.dismiss();
                }
                t.printStackTrace();
            }
        });
    }
}

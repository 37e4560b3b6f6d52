/*
 * Shows the replacement parts for one part as a list with a header row. newInstance packs the part
 * and a key into the arguments, and onCreate reads them back. The first onCreateView inflates and
 * binds the layout, builds the API client and starts one asynchronous request keyed by the part
 * number and that key. A successful reply's content string is decoded, parsed as JSON into row
 * models and handed to a list adapter, and tapping a row's description opens a dialog with the
 * full memo text. The inflated view is cached, so the request runs once per instance unless a
 * network failure clears the cache.
 */
package com.solsaro.autopartswharf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.PartDetailInfoReplaceModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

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
 * 配件详情替换件列表
 */
public class partDetailReplaceFragment extends WebFragment {
    /**
     * Returned by ButterKnife.bind; it is stored but never released in this class.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_part_replace)
    ListView llPartReplace;

    /**
     * Part whose replacements are listed; its part number is sent in the request body.
     */
    private VinPartModel part;
    /**
     * Key passed both as a call argument and inside the request parameters.
     */
    private String partKey;

    private PartAttributeApi replaceApi;

    /**
     * Cached inflated layout, reused when the view is recreated so that binding and loading are
     * not repeated.
     */
    private View rootView;
    /**
     * Builder and dialog for the most recently tapped description; each tap replaces both.
     */
    private MaterialDialog.Builder dialogBuilder;
    private MaterialDialog replaceDialog;

    /**
     * Must run after binding, since the load it starts ends by filling the bound ListView.
     */
    private void initUI() {
        ServerClients.createLoginClient();
        replaceApi = ApiClient.getInstance().create(PartAttributeApi.class);

        loadReplaceData();
    }

    /**
     * Shows the inherited progress dialog and posts the request; the callbacks dismiss it before
     * anything else is shown.
     */
    private void loadReplaceData() {
        dialog.show();

        // Requires part to be set, which happens only when the arguments came from newInstance.
        Object replaceParams = ApiParams.buildNumberParams(part.getPart_number(),partKey);
        String content = new Gson().toJson(replaceParams);
        // The parameters object is sent as a JSON body with a UTF-8 content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        replaceApi.getReplaceList(partKey, requestBody).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                dialog.dismiss();
                t.printStackTrace();
                // Drop the cached view so the list is requested again when the view is recreated.
                rootView = null;
                // The error message is shown only while the fragment is still attached.
                if (isAdded()) {
                    endDissmiss("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                // Replies that arrive after the fragment is detached are ignored, including the
                // dialog dismissal.
                if (isAdded()) {
                    dialog.dismiss();
                    // Only status "1" counts as success. Any other status with a body shows the
                    // server's message, and an unsuccessful reply without a body only dismisses
                    // the dialog.
                    if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                        BaseContentVO baseContentVO = response.body();
                        showReplaceData(baseContentVO.getContent());
                    } else if (response.body() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                }
            }
        });
    }

    /**
     * The argument keys here must match the ones onCreate reads.
     */
    public static partDetailReplaceFragment newInstance(VinPartModel part, String partKey) {
        partDetailReplaceFragment fragment = new partDetailReplaceFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", part);
        args.putString("param2", partKey);
        fragment.setArguments(args);
        return fragment;
    }

    public partDetailReplaceFragment() {
    }

    /**
     * Parses the decoded content into row models and binds them to the list.
     */
    private void showReplaceData(String content) {
        String decode = ContentDecoder.decode(content);
        List<PartDetailInfoReplaceModel> dataList = new Gson().fromJson(decode, new TypeToken<List<PartDetailInfoReplaceModel>>() {
        }.getType());

        View headerView = getLayoutInflater().inflate(R.layout.layout_part_detail_replace_header, null);
        // The header is added as not selectable. It is added on every call, so a second load on
        // the same list would add a second header.
        llPartReplace.addHeaderView(headerView, null, false);

        // A null or empty result leaves the list without a row adapter.
        if (dataList == null || dataList.size() == 0) {
            llPartReplace.setAdapter(null);
        } else {
            llPartReplace.setAdapter(new CommonAdapter<PartDetailInfoReplaceModel>(getActivity(), dataList,
                    R.layout.item_part_detal_price) {
                @Override
                public void convert(Viewholder holder, final PartDetailInfoReplaceModel model) {
                    holder.setText(R.id.tv_part_fac, model.getFacbrand());
                    // The replacement number is trimmed, so it must not be null.
                    holder.setText(R.id.tv_part_sn, model.getReplace_number().trim());
                    holder.setText(R.id.tv_part_price_in, model.getPurchase_price());
                    holder.setText(R.id.tv_part_price_out, model.getSale_price());
                    holder.setText(R.id.tv_part_price_desc, model.getPart_memo());
                    // A new listener is set on every bind, replacing the one from a recycled row,
                    // so the dialog always shows the memo of the row on screen.
                    holder.getView(R.id.tv_part_price_desc).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogBuilder = new MaterialDialog.Builder(getActivity());
                            dialogBuilder.title("提示");
                            dialogBuilder.titleColor(Color.parseColor("#000000"));
                            dialogBuilder.content(model.getPart_memo());
                            dialogBuilder.contentColor(Color.parseColor("#000000"));
                            dialogBuilder.positiveText("确定");

                            dialogBuilder.titleGravity(GravityEnum.CENTER);
                            dialogBuilder.buttonsGravity(GravityEnum.START);
                            // The dialog cannot be dismissed by pressing back or touching outside
                            // it.
                            dialogBuilder.cancelable(false);

                            replaceDialog = dialogBuilder.build();
                            replaceDialog.show();

                            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {
                                        replaceDialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, part and partKey stay null.
        if (getArguments() != null) {
            part = (VinPartModel) getArguments().getSerializable("param1");
            partKey = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating only when there is no cached view keeps the list, its header and its adapter
        // across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_part_detail_replace, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initUI();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

/*
 * Shows the price quotes for one part of a vehicle. newInstance packs the part model and VIN into
 * arguments, and onCreate reads them back. The first onCreateView inflates the layout, binds the
 * list and calls initUI, which builds the API service and starts loadPrices. loadPrices posts the
 * part number and VIN as JSON and keeps the inherited dialog up until the asynchronous reply
 * arrives. A reply with status "1" is decoded, parsed into quote models and listed under a fixed
 * header, and tapping a row's memo opens the full text in a modal dialog.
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

import app.api.PartAttributeApi;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.PartDetailInfoPriceModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.web.WebFragment;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import app.common.ApiParams;
import app.common.ContentDecoder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 说明：配件详情-报价列表
 */
public class PartDetailPriceFragment extends WebFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key or the
     * values come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Cached root view: when the fragment's view is recreated, onCreateView returns this one, so
     * inflating, binding and loading happen only once per instance.
     */
    private View rootView;

    Unbinder unbinder;
    @BindView(R.id.ll_part_price)
    ListView llPartPrice;

    /**
     * Retrofit service created in initUI; loadPrices needs it to be set first.
     */
    private PartAttributeApi partService;

    /**
     * Filled from the arguments in onCreate. loadPrices calls partModel.getPart_number(), so the
     * fragment must be built through newInstance with a part model.
     */
    private VinPartModel partModel;
    private String vin;
    /**
     * Memo dialog and its builder, both replaced on every tap of a row's memo.
     */
    private MaterialDialog priceDialog;
    private MaterialDialog.Builder dialogBuilder;

    public PartDetailPriceFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Called just before the service is created from ApiClient's shared instance.
        ServerClients.createLoginClient();
        partService = ApiClient.getInstance().create(PartAttributeApi.class);

        // The request starts on the first onCreateView, because that is the only place initUI is
        // reached from.
        loadPrices();
    }

    /**
     * 加载报价列表
     */
    private void loadPrices() {
        // Progress dialog inherited from WebFragment, shown while the request runs and dismissed
        // in the callbacks below.
        dialog.show();

        Gson gson = new Gson();
        // The body is the JSON of the id parameters built from the part number and VIN, sent as
        // UTF-8 JSON; the VIN is also passed as a separate argument to get4sPriceList.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(ApiParams.buildIdParams(partModel.getPart_number(), vin)));
        // enqueue runs the call asynchronously; on Android, Retrofit delivers these callbacks on
        // the main thread, so the views can be touched directly.
        partService.get4sPriceList(vin, body).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                // The dialog is dismissed first; the error text is shown only while the fragment
                // is still attached to an activity.
                dialog.dismiss();
                t.printStackTrace();
                if (isAdded()) {
                    endDissmiss("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                // A reply that arrives after the fragment is detached is dropped, because its
                // views and activity may already be gone.
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();

                // Counted as failure: an HTTP error, an empty body, or a status other than the
                // string "1". A message is shown only when a body exists, so an HTTP error without
                // a body ends silently.
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    if (response.body() != null)
                        endDissmiss(response.body().getMessage());
                    return;
                }

                showPriceList(response.body().getContent());// 显示报价列表
            }
        });
    }

    /**
     * 显示报价列表
     *
     * @param content 内容
     */
    private void showPriceList(String content) {
        // 解码
        String decode = ContentDecoder.decode(content);

        // Parses the decoded text as a JSON array of quote models. Gson returns null for empty
        // input, and the null check below turns that into an empty list.
        Gson gson = new Gson();
        List<PartDetailInfoPriceModel> models = gson.fromJson(decode, new TypeToken<List<PartDetailInfoPriceModel>>() {
        }.getType());

        // 加载显示头部
        View headerView = getLayoutInflater().inflate(R.layout.layout_part_detail_price_header, null);
        // Added before setAdapter with isSelectable false, so the header sits above the rows and
        // cannot be clicked as an item.
        llPartPrice.addHeaderView(headerView, null, false);

        // 要显示的列表
        List<PartDetailInfoPriceModel> list = models == null ? new ArrayList<PartDetailInfoPriceModel>() : models;

        // 设置适配器
        CommonAdapter<PartDetailInfoPriceModel> priceListAdapter = new CommonAdapter<PartDetailInfoPriceModel>(getActivity(),
                list, R.layout.item_part_detal_price) {

            // Fills one row from item; item is final so the click listener below can read its
            // memo.
            @Override
            public void convert(Viewholder holder, final PartDetailInfoPriceModel item) {
                holder.setText(R.id.tv_part_fac, item.getFacbrand());
                holder.setText(R.id.tv_part_sn, item.getBrand_partnumber());
                holder.setText(R.id.tv_part_price_in, item.getPurchase_price2());
                holder.setText(R.id.tv_part_price_out, item.getSale_price2());
                holder.setText(R.id.tv_part_price_desc, item.getPart_memo());
                // 点击备注-显示详细备注
                holder.getView(R.id.tv_part_price_desc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new builder and dialog are created on each tap, showing the full memo
                        // with one confirm button; cancelable(false) keeps back presses and
                        // outside taps from closing it.
                        dialogBuilder = new MaterialDialog.Builder(
                                getActivity());
                        // 备注对话框
                        dialogBuilder
                                .title("提示")
                                .titleColor(Color.parseColor("#000000"))
                                .content(item.getPart_memo())
                                .contentColor(Color.parseColor("#000000"))
                                .positiveText("确定")
                                .titleGravity(GravityEnum.CENTER).buttonsGravity(
                                GravityEnum.START)
                                .cancelable(false);
                        priceDialog = dialogBuilder.build();
                        priceDialog.show();

                        dialogBuilder
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        if (which == DialogAction.POSITIVE) {
                                            priceDialog.dismiss();
                                        }
                                    }
                                });
                    }
                });
            }
        };
        // The adapter is set only after the header has been added above.
        llPartPrice.setAdapter(priceListAdapter);
    }

    /**
     * Stores the part model as a Serializable and the VIN as a string. Use this instead of the
     * constructor so onCreate finds both values again after the fragment is recreated.
     */
    public static PartDetailPriceFragment newInstance(VinPartModel partModel, String vin) {
        PartDetailPriceFragment fragment = new PartDetailPriceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, partModel);
        args.putString(ARG_PARAM2, vin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, partModel and vin both stay null.
        if (getArguments() != null) {
            partModel = (VinPartModel) getArguments().getSerializable(ARG_PARAM1);
            vin = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Later calls return the cached view as it is, with no new binding and no new request.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_part_detail_price, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            // 初始化UI
            initUI();
        }

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

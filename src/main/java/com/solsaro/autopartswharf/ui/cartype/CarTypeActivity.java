/*
 * Shows the car types available under one brand. It reads the brand and search context from the
 * launching intent, posts a filter request through ModelListApi, and decodes the returned content
 * into PartSearchBrandModel rows. It puts a synthetic "全部" (all) row in front of those rows. Row
 * taps open CarResultActivity for the "all" row and CarMakeDateActivity for a specific type,
 * passing the context on. A per-row icon opens CarTypeQueryByGroupActivity. The activity registers
 * on the shared EventBus so that a CarTypeEventVO, posted by this or any other screen's back
 * button, finishes it.
 */
package com.solsaro.autopartswharf.ui.cartype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.PartSearchBrandModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.CarTypeEventVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.api.ModelListApi;

import app.common.ApiParams;
import app.common.ContentDecoder;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.event.EventBus;

/**
 * Views are injected by ButterKnife in onCreate, so none of these fields may be touched before
 * ButterKnife.bind(this) runs.
 */
public class CarTypeActivity extends BaseActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.iv_buy_car)
    ImageView ivBuyCar;
    @BindView(R.id.iv_sale_car)
    ImageView ivSaleCar;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Retrofit interface created in initUI and used once by initData to fetch the type list.
     */
    private ModelListApi partSearchApi;

    /**
     * Values copied from the intent in initUI and forwarded unchanged, or extended, to the next
     * screen; any of them is null if the launcher omitted that extra.
     */
    private String name;
    private String cusCode;
    private String brandCode;
    private String mod;
    private String pinyin;
    private String authCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        ButterKnife.bind(this);
        // Registration must precede any CarTypeEventVO post, and it is undone in onDestroy so the
        // bus does not keep a destroyed activity.
        EventBus.getInstance()
            .register(this);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Receives every CarTypeEventVO posted on the bus, including the one this activity's own back
     * button posts, and closes the screen.
     */
    @Subscribe public void destory(CarTypeEventVO emptyVO) {
        finish();
    }

    /**
     * Reads the intent extras before initData, because the request is built from brandCode,
     * cusCode, pinyin and authCode. The extra for mod is read under the key "Mod".
     */
    private void initUI() {
        titleNameText.setText("车型");
        btnText.setText("上一步");
        btnText.setVisibility(View.VISIBLE);
        name = getIntent().getStringExtra("name");
        cusCode = getIntent().getStringExtra("cusCode");
        brandCode = getIntent().getStringExtra("brandCode");
        mod = getIntent().getStringExtra("Mod");
        pinyin = getIntent().getStringExtra("pinyin");
        authCode = getIntent().getStringExtra("authCode");
        // Breadcrumb text; for example, a name of "Audi" shows "Audi>", and later levels append to
        // it in the same way.
        tvCarType.setText(name + ">");
        ServerClients.createLoginClient();
        partSearchApi = ApiClient.getInstance()
            .create(ModelListApi.class);
        initData();
    }

    /**
     * Issues an asynchronous request; the callback methods run later, and only onResponse fills
     * the list.
     */
    private void initData() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // "10012" is passed both alone and as a prefix of brandCode; for example, brandCode "B7"
        // gives "10012B7" as the third argument.
        Object parameter = ApiParams.buildFilterParams("10012", brandCode, "10012" + brandCode, cusCode, pinyin,
            authCode);
        RequestBody requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(parameter));

        // pinyin travels both as a separate call argument and inside the JSON body.
        Call<BaseContentVO> call = partSearchApi.getCustomFilterList(pinyin, requestBody);
        call.enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(final Call<BaseContentVO> call, final Response<BaseContentVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A status of "1" marks success. An empty content string leaves the list unset
                // without any message. A successful HTTP reply with no body fails here, because
                // getStatus() is called on a null body.
                if (response.isSuccessful() && response.body()
                    .getStatus()
                    .equals("1")) {
                    if (!TextUtils.isEmpty(response.body()
                        .getContent())) {
                        updateData(response.body()
                            .getContent());
                    }

                } else {
                    // For a non-2xx reply Retrofit leaves body() null, so the user sees no
                    // message; only a body carrying a non-"1" status shows its message.
                    if (response.body() != null) {
                        endDissmiss(response.body()
                            .getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                // Network or conversion failures dismiss the progress dialog and show a fixed
                // failure message.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                endDissmiss("车型获取失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * The content string is run through ContentDecoder before Gson parses it as a JSON array of
     * PartSearchBrandModel.
     */
    private void updateData(String data) {

        String str = ContentDecoder.decode(data);
        Gson gson = new Gson();
        final List<PartSearchBrandModel> retList =
            gson.fromJson(str, new TypeToken<List<PartSearchBrandModel>>() {}.getType());
        // The synthetic row is inserted at index 0, so list positions line up with retList
        // indices, and position 0 always means "all types".
        PartSearchBrandModel partSearchBrandModel = new PartSearchBrandModel();
        partSearchBrandModel.setCusName("全部");
        partSearchBrandModel.setCusCode("全部");
        retList.add(0, partSearchBrandModel);
        listview.setAdapter(new CommonAdapter<PartSearchBrandModel>(this, retList, R.layout.item_car_type_activity) {
            @Override
            public void convert(Viewholder h, final PartSearchBrandModel item) {

                h.setText(R.id.tv_name, item.getCusName());

                // This listener is reattached each time a row view is bound, and item is captured
                // per call, so a recycled row opens the group query for the row it currently
                // shows.
                h.getView(R.id.iv_tuzu_car_type)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CarTypeActivity.this, CarTypeQueryByGroupActivity.class);
                            intent.putExtra("mod", mod);
                            // The group screen receives mod under the lowercase key "mod", plus
                            // type "1" and this row's series number.
                            intent.putExtra("type", "1");
                            intent.putExtra("pinyin", pinyin);
                            intent.putExtra("authCode", authCode);
                            intent.putExtra("seriesCode", item.getSeries_Numbers());
                            startActivity(intent);
                        }
                    });

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "all" row skips the make-date step and goes straight to results with the
                // unchanged mod.
                if (position == 0) {
                    Intent intent = new Intent(CarTypeActivity.this, CarResultActivity.class);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("Mod", mod);
                    intent.putExtra("pinyin", pinyin);
                    intent.putExtra("authCode", authCode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CarTypeActivity.this, CarMakeDateActivity.class);
                    // Worked example: if the server returns [A, B] the list is [全部, A, B]. Tapping
                    // position 2 sends the name "Audi>B" and the mod value mod + "@10012" + B's
                    // cusCode.
                    intent.putExtra("name", name + ">" + retList.get(position)
                        .getCusName());
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("cusCode", cusCode);
                    intent.putExtra("pinyin", pinyin);
                    intent.putExtra("authCode", authCode);
                    intent.putExtra("Mod", mod + "@10012" + retList.get(position)
                        .getCusCode());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Back posts CarTypeEventVO, which finishes every registered subscriber of that event,
     * including this one. The text button finishes only this screen.
     */
    @OnClick({
        R.id.backBtn, R.id.btnText
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                EventBus.getInstance().post(new CarTypeEventVO());
                break;
            case R.id.btnText:
                finish();
                break;
        }
    }

}

/*
 * Model-year step of the car-type chain. onCreate registers on the bus, reads the chain's extras
 * and requests the year list (filter code "10003") for the chosen brand, type and accumulated Mod.
 * The response is decoded, parsed into rows and shown. A tapped row starts CarResultActivity,
 * passing on the chain's extras, with this year appended to Mod and to the title. Any
 * CarTypeEventVO on the bus finishes this screen, which is how the back button closes the whole
 * chain.
 */
package com.solsaro.autopartswharf.ui.cartype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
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
 * 年款 step of the legacy car-type chain (after CarTypeActivity): lists the model years (filter
 * 10003) of the chosen type; a row opens CarResultActivity with the year added to Mod.
 */
public class CarMakeDateActivity extends BaseActivity {

    private TextView tvCarType;
    private ListView listview;
    private ImageView ivEmpty;

    /**
     * Created in initUI before initData uses it, so initData must not run earlier.
     */
    private ModelListApi partSearchApi;

    /**
     * Extras from the previous step. Any that is absent is null and is passed on as null.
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
        // Registered from onCreate to onDestroy rather than only while visible, so the close event
        // also reaches this screen when it sits behind a later step.
        EventBus.getInstance().register(this);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void destory(CarTypeEventVO emptyVO) {
        finish();
    }

    private void initUI() {
        tvCarType = findViewById(R.id.tv_car_type);
        listview = findViewById(R.id.listview);
        ivEmpty = findViewById(R.id.iv_empty);
        TextView titleNameText = findViewById(R.id.titleNameText);
        TextView btnText = findViewById(R.id.btnText);
        titleNameText.setText("年款");
        btnText.setText("上一步");
        btnText.setVisibility(View.VISIBLE);
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closes the whole car-type chain
                EventBus.getInstance().post(new CarTypeEventVO());
            }
        });

        name = getIntent().getStringExtra("name");
        cusCode = getIntent().getStringExtra("cusCode");
        brandCode = getIntent().getStringExtra("brandCode");
        mod = getIntent().getStringExtra("Mod");
        pinyin = getIntent().getStringExtra("pinyin");
        authCode = getIntent().getStringExtra("authCode");
        tvCarType.setText(name + ">");

        // Runs before ApiClient.getInstance() is used to create the API.
        ServerClients.createLoginClient();
        partSearchApi = ApiClient.getInstance().create(ModelListApi.class);
        initData();
    }

    private void initData() {
        // The check avoids calling show on a dialog that is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Asks for filter list "10003" under the brand, type and the Mod built so far.
        Object parameter = ApiParams.buildFilterParams("10003", brandCode, mod, cusCode, pinyin, authCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(parameter));
        partSearchApi.getCustomFilterList(pinyin, requestBody).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Success needs an HTTP success, a parsed body and status "1". On any other
                // response with a body, its message is shown. With no body, only the dialog is
                // dismissed.
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    updateData(response.body().getContent());
                } else if (response.body() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                endDissmiss("年款获取失败");
                t.printStackTrace();
            }
        });
    }

    private void updateData(String content) {
        List<PartSearchBrandModel> years = null;
        // Empty content yields no list. A parse that returns null is also turned into an empty
        // list below, so retList is never null.
        if (!TextUtils.isEmpty(content)) {
            years = new Gson().fromJson(ContentDecoder.decode(content), new TypeToken<List<PartSearchBrandModel>>() {
            }.getType());
        }
        // Final so the click listener reads the same list the adapter shows, keeping positions
        // aligned.
        final List<PartSearchBrandModel> retList = years == null ? new ArrayList<PartSearchBrandModel>() : years;
        // The empty image shows exactly when there are no years.
        ivEmpty.setVisibility(retList.isEmpty() ? View.VISIBLE : View.GONE);
        listview.setAdapter(new CommonAdapter<PartSearchBrandModel>(this, retList, R.layout.item_car_series) {
            @Override
            public void convert(Viewholder h, PartSearchBrandModel item) {
                h.setText(R.id.tv_name, item.getCusName());
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PartSearchBrandModel year = retList.get(position);
                Intent intent = new Intent(CarMakeDateActivity.this, CarResultActivity.class);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("cusCode", cusCode);
                intent.putExtra("myYear", year.getCusName());
                // Extends the condition chain, for example Mod "M" and year code "Y1" become
                // "M@10003Y1".
                intent.putExtra("Mod", mod + "@10003" + year.getCusCode());
                intent.putExtra("pinyin", pinyin);
                intent.putExtra("authCode", authCode);
                // The title grows the same way, for example "Type>2015" when name is "Type" and
                // the year's name is "2015".
                intent.putExtra("titleContent", name + ">" + year.getCusName());
                startActivity(intent);
            }
        });
    }
}

/*
 * Lists the series of one brand and opens CarTypeActivity for the tapped series. initUI reads the
 * brand and context extras, builds the ModelListApi client, and hooks the letter sidebar to jump
 * within the list. It then calls initData, which posts the custom-filter request. updateData
 * decodes the reply, turns each PartSearchBrandModel into a CarSeriesVO in list for display, and
 * keeps the parsed models for the click handler. A posted CarTypeEventVO closes the screen through
 * the event bus.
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

import app.api.ModelListApi;

import app.common.ApiParams;
import app.common.ContentDecoder;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.PartSearchBrandModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.CarSeriesVO;
import com.solsaro.autopartswharf.vo.CarTypeEventVO;
import com.solsaro.autopartswharf.widget.Sidebar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.event.EventBus;

public class CarSeriesActivity extends BaseActivity {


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
    @BindView(R.id.statusBarView)
    View statusBarView;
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
    @BindView(R.id.sidebar)
    Sidebar sidebar;
    /**
     * Context from the launching intent. brandName also builds the breadcrumb shown here and the
     * name extra for the next screen.
     */
    private String brandCode, mod, authCode, pinyin, brandName;
    private ModelListApi partSearchApi;
    /**
     * Starts empty, so the sidebar loop finds nothing before data arrives. updateData only ever
     * appends to it.
     */
    private List<CarSeriesVO> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series);
        ButterKnife.bind(this);
        EventBus.getBus().register(this);
        // initData is called from the end of initUI, after partSearchApi and the intent fields are
        // ready.
        initUI();
    }

    private void initUI() {
        titleNameText.setText("车系");
        btnText.setText("上一步");
        btnText.setVisibility(View.VISIBLE);
        brandName = getIntent().getStringExtra("brandName");
        brandCode = getIntent().getStringExtra("brandCode");
        mod = getIntent().getStringExtra("Mod");
        pinyin = getIntent().getStringExtra("pinyin");
        authCode = getIntent().getStringExtra("authCode");
        tvCarType.setText(brandName + ">");
        ServerClients.createLoginClient();
        partSearchApi = ApiClient.getInstance().create(ModelListApi.class);
        sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The first row with that first letter ends up selected.
                for (int i = 0; i < list.size(); i++) {
                    // The sidebar letter is compared with each row's first letter in list order.
                    if (s.equals(list.get(i).getFirstLetter())) {
                        listview.setSelection(i);
                        break;
                    }
                }
            }
        });
        initData();
    }

    private void initData() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // "10002" is passed on its own and also joined to brandCode. For brandCode "B1" the third
        // argument is "10002B1".
        String strJson = new Gson().toJson(ApiParams.buildFilterAuthParams("10002", brandCode, "10002" + brandCode,pinyin, authCode));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        partSearchApi.getCustomFilterList(pinyin, requestBody)
                .enqueue(new Callback<BaseContentVO>() {
                    @Override
                    public void onFailure(Call<BaseContentVO> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Unlike CarResultActivity, a failure here also reports a message through
                        // BaseActivity's endDissmiss.
                        endDissmiss("车系获取失败");
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A successful reply with empty content leaves the list as it is.
                        if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                            if(!TextUtils.isEmpty(response.body().getContent())){
                                updateData(response.body().getContent());
                            }

                        } else if (response.body() != null) {
                            endDissmiss(response.body().getMessage());
                        }
                    }
                });
    }

    private void updateData(String message) {
        // The content is decoded before Gson parses it into PartSearchBrandModel rows.
        message = ContentDecoder.decode(message);
        final List<PartSearchBrandModel> retList = new Gson().fromJson(message, new TypeToken<List<PartSearchBrandModel>>() {
        }.getType());
        for (int i = 0; i < retList.size(); i++) {
            PartSearchBrandModel index = retList.get(i);
            // Copies code, name, series numbers, page number and image into the display object, in
            // that constructor order.
            CarSeriesVO vo = new CarSeriesVO(index.getCusCode(), index.getCusName(), index.getSeries_Numbers(), index.getPage_number(), index.getCusImage());
            list.add(vo);
        }

        // The adapter shows list, while clicks read retList. list receives retList's items in the
        // same order, so on the first load row i of the view is retList entry i.
        listview.setAdapter(new CommonAdapter<CarSeriesVO>(this, list, R.layout.item_car_series) {
            @Override
            public void convert(Viewholder holder, CarSeriesVO carSeriesVO) {
                holder.setText(R.id.tv_name, carSeriesVO.getCusName());

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarSeriesActivity.this, CarTypeActivity.class);
                // The breadcrumb grows by one level, for example "BrandX>SeriesY", for the next
                // screen to show.
                intent.putExtra("name", brandName + ">" + retList.get(position).getCusName());
                intent.putExtra("seriesCode", retList.get(position).getSeries_Numbers());
                intent.putExtra("cusCode", retList.get(position).getCusCode());
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("pinyin", pinyin);
                intent.putExtra("authCode", authCode);
                // The filter key grows by the chosen series. For mod "M" and cusCode "C7" this
                // sends "M@10002C7" under the same "Mod" key this screen read.
                intent.putExtra("Mod", mod + "@10002" + retList.get(position).getCusCode());
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void destory(CarTypeEventVO carTypeEventVO) {
        finish();
    }


    @OnClick({R.id.backBtn, R.id.btnText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                //通知订阅的页面关闭
                EventBus.getBus().post(new CarTypeEventVO());
                break;
            case R.id.btnText:
                // Closes only this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed screen receives no further
        // events.
        EventBus.getBus().unregister(this);
    }
}

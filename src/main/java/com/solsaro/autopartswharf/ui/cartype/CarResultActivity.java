/*
 * Shows the vehicle models of one chosen series and passes the picked model on to
 * CarTypeQueryByGroupActivity. initUI copies the earlier selections from the launching intent, and
 * initData posts a model-page request whose content is decoded and parsed by updateData into
 * retList, which backs the list. Tapping a row whose series number holds several comma-separated
 * values first fetches year ranges in carLog and lets the user pick one in a dialog. Other rows go
 * straight to setIntent. The screen is registered on the shared event bus from onCreate to
 * onDestroy, so any posted CarTypeEventVO finishes it.
 */
package com.solsaro.autopartswharf.ui.cartype;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.CatalogApi;

import app.common.ApiParams;
import app.common.ContentDecoder;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.CarLogVO;
import com.solsaro.autopartswharf.vo.CarSearchResultVO;
import com.solsaro.autopartswharf.vo.CarTypeEventVO;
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

public class CarResultActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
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
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Selection context read from the launching intent in initUI and forwarded by setIntent. mod
     * is read under the key "Mod" but sent onward under "mod".
     */
    private String brandCode, seriesCode, cusCode, mod, myYear, authCode, pinyin, titleContent;
    private CatalogApi carSearchApi;
    /**
     * Rebuilt on every successful carLog reply, so it only ever holds the most recent year dialog.
     */
    private MaterialDialog.Builder mBuilder;
    /**
     * Model rows currently shown, replaced on each non-empty updateData. It has no initializer and
     * stays null until the first list is parsed. The row click and the year dialog both index it
     * by list position.
     */
    private List<CarSearchResultVO> retList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the bound views exist, and it must
        // precede initUI, which writes to them. initData needs carSearchApi and the intent fields
        // that initUI sets, so the two calls cannot swap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        ButterKnife.bind(this);
        // Registration lets destory receive CarTypeEventVO posts. It is paired with unregister in
        // onDestroy.
        EventBus.getBus().register(this);
        initUI();
        initData();
    }

    private void initUI() {
        titleNameText.setText("选择车型");
        tvCarType.setVisibility(View.GONE);
        btnText.setText("上一步");
        btnText.setVisibility(View.VISIBLE);
        brandCode = getIntent().getStringExtra("brandCode");
        seriesCode = getIntent().getStringExtra("seriesCode");
        cusCode = getIntent().getStringExtra("cusCode");
        myYear = getIntent().getStringExtra("myYear");
        mod = getIntent().getStringExtra("Mod");
        pinyin = getIntent().getStringExtra("pinyin");
        authCode = getIntent().getStringExtra("authCode");
        titleContent = getIntent().getStringExtra("titleContent");

        // Runs before ApiClient.getInstance() is used to create carSearchApi.
        ServerClients.createLoginClient();
        carSearchApi = ApiClient.getInstance().create(CatalogApi.class);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A value with a comma, such as "A,B", names several series, so carLog asks for a
                // year first. A value without one is used as it stands, together with the row's
                // model id.
                String IsRefInt = retList.get(position).getSeries_NO();
                if (IsRefInt.contains(",")) {
                    carLog(IsRefInt, position);
                } else {
                    setIntent(retList.get(position).getSeries_NO(), retList.get(position).getModel_id());
                }
            }
        });
    }

    /**
     * Overloads Activity.setIntent(Intent) rather than replacing it, because the parameters
     * differ. It starts the next screen with the chosen series number and model id, every context
     * extra this screen received, and type fixed to "2".
     */
    private void setIntent(String number, String model_id) {
        Intent intent = new Intent(CarResultActivity.this, CarTypeQueryByGroupActivity.class);
        intent.putExtra("seriesCode", number);
        intent.putExtra("modelId", model_id);
        intent.putExtra("mod", mod);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("myYear", myYear);
        intent.putExtra("type", "2");
        intent.putExtra("pinyin", pinyin);
        intent.putExtra("authCode", authCode);
        intent.putExtra("cusCode", cusCode);
        intent.putExtra("titleContent", titleContent);
        startActivity(intent);
    }

    private void initData() {
        // dialog comes from BaseActivity and is shown only if not already visible. Both callbacks
        // dismiss it.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // ApiParams builds the request object from mod, cusCode and pinyin. Gson serializes it to
        // the JSON body sent with a UTF-8 JSON media type.
        String strJson = new Gson().toJson(ApiParams.buildModelPageParams(mod, cusCode,pinyin));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        // enqueue returns at once. Retrofit's Android default runs the callbacks on the main
        // thread, so they can touch the dialog and list directly.
        carSearchApi.getApcModelExtend(pinyin, requestBody)
                .enqueue(new Callback<BaseContentVO>() {
                    @Override
                    public void onFailure(Call<BaseContentVO> call, Throwable t) {
                        // On failure only the loading dialog closes. The list and the empty image
                        // keep their current state.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Only status "1" counts as success. Any other status leaves the screen
                        // unchanged.
                        if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                            updateData(response.body().getContent());
                        }
                    }
                });
    }

    private void updateData(String message) {
        // TextUtils.isEmpty is true for null as well as "", and both show the empty image without
        // touching retList or the adapter.
        if (!TextUtils.isEmpty(message)) {
            ivEmpty.setVisibility(View.GONE);
            // Content must be decoded before Gson can parse it as a list.
            message = ContentDecoder.decode(message);
            retList = new Gson().fromJson(message, new TypeToken<List<CarSearchResultVO>>() {
            }.getType());
            // A new adapter is set on every update instead of refreshing the old one.
            listview.setAdapter(new CommonAdapter<CarSearchResultVO>(this, retList, R.layout.item_car_series) {
                @Override
                public void convert(Viewholder holder, CarSearchResultVO carSearchResultVO) {
                    holder.setText(R.id.tv_name, carSearchResultVO.getModel_des());
                    // The row's index comes from retList, so view_top shows only on the first row
                    // and view_bottom only on the last. In a three-row list, index 0 gets
                    // view_top, index 2 gets view_bottom, and index 1 gets neither.
                    int i = retList.indexOf(carSearchResultVO);
                    if (i == 0) {
                        holder.getView(R.id.view_top).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.view_top).setVisibility(View.GONE);
                    }
                    if (i == retList.size() - 1) {
                        holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.view_bottom).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps each comma-separated series in pipes, asks the catalog API for its year entries, and
     * offers them in a dialog. The chosen entry's series number and the tapped row's model id go
     * to setIntent.
     */
    private void carLog(String number, final int position) {
        String[] split = number.split(",");
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            // For "A,B" the loop builds "|A|,|B|,". Cutting at the last comma on the next step
            // gives "|A|,|B|".
            str.append("|" + split[i] + "|" + ",");
        }
        String buffer = new String(str);
        Log.i("series1", buffer);
        // A comma is always found here, because the loop runs at least once and each pass appends
        // one.
        buffer = buffer.substring(0, buffer.lastIndexOf(","));
        String strJson = new Gson().toJson(ApiParams.buildSeriesFactoryParams(buffer, pinyin));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);

        carSearchApi.getApcCatalog(pinyin, requestBody).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, final Response<BaseContentVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        String message = response.body().getContent();
                        message = ContentDecoder.decode(message);
                        // This local list shadows the retList field. The dialog reads the series
                        // number from this list and the model id from the field.
                        final List<CarLogVO> retList = new Gson().fromJson(message, new TypeToken<List<CarLogVO>>() {
                        }.getType());
                        List<String> carType = new ArrayList<>();
                        for (int i = 0; i < retList.size(); i++) {
                            // Each label joins begin year, end year and alias with dashes, for
                            // example "2010-2015-X", in the same order as the local list.
                            carType.add(retList.get(i).getModel_beginyear() + "-" + retList.get(i).getModel_endyear()
                                    + "-" + retList.get(i).getSeries_aliase());
                        }
                        // Skips building a dialog when the reply arrives after the activity has
                        // started finishing.
                        if (CarResultActivity.this.isFinishing()) {
                            return;
                        }
                        mBuilder = new MaterialDialog.Builder(CarResultActivity.this);
                        mBuilder.title("请选择年款");
                        mBuilder.items(carType);
                        mBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // which is the label's index, and labels were added in list order,
                                // so it selects the matching CarLogVO.
                                setIntent(retList.get(which).getSeries_number(), CarResultActivity.this.retList.get(position).getModel_id());
                            }
                        });
                        mBuilder.show();
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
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
                // Closes only this screen and returns to the previous one.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a closed activity from receiving later CarTypeEventVO posts.
        EventBus.getBus().unregister(this);
    }
}

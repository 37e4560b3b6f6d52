/*
 * Lets the user pick a car brand and returns it to the caller as the "brandName" extra with
 * RESULT_OK. initUI builds the API service, the list adapter and the listeners. initData then
 * fetches the brands once and copies them into two lists: data keeps the full set and dataT holds
 * what the ListView shows. Each edit of the search box rebuilds dataT from data, and both a row
 * tap and the confirm button end in toSelect.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.CarCartApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonPositionAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.CarBrandListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class CarBrandSelectActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_input_size)
    TextView tvInputSize;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.brand_list)
    ListView brandList;
    private CommonPositionAdapter commonAdapter;
    /**
     * Full list from the server, used as the source for every filter pass.
     */
    private List<CarBrandListVO.ContentBean> data = new ArrayList<>();
    /**
     * Backs the adapter, so its contents are what the list shows. Each change must be followed by
     * notifyDataSetChanged.
     */
    private List<CarBrandListVO.ContentBean> dataT = new ArrayList<>();

    /**
     * Created in initUI, which is why onCreate calls initUI before initData.
     */
    private CarCartApi myInfoApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand_select);
        ButterKnife.bind(this);

        initBackBtn();
        initUI();
        initData();
    }


    private void initData() {
        // The progress dialog from the base class is dismissed in both callbacks, on failure and
        // on response.
        dialog.show();
        Call<CarBrandListVO> queryBuyBrandNameCall = myInfoApi.queryBuyBrandName("");
        queryBuyBrandNameCall.enqueue(new Callback<CarBrandListVO>() {
            @Override
            public void onFailure(Call<CarBrandListVO> call, Throwable t) {
                dialog.dismiss();
                // A failure prints the stack trace and tells the user; the list stays empty.
                t.printStackTrace();
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call<CarBrandListVO> call, Response<CarBrandListVO> response) {
                dialog.dismiss();
                // Only an HTTP success with status "1" fills the lists. The same content goes into
                // both, so the view starts unfiltered.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    data.addAll(response.body().getContent());
                    dataT.addAll(response.body().getContent());
                    commonAdapter.notifyDataSetChanged();
                } else {
                    // On any other response, the server message is passed on only when both a body
                    // and a message exist; otherwise nothing is shown.
                    if (response.body() != null && response.body().getMessage() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                }
            }
        });
    }

    private void initUI() {
        btnText.setText("确定");
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is returned as entered, whether or not it matches a listed brand.
                // An empty box gets a prompt instead.
                if (searchEdit.length() != 0) {
                    toSelect(searchEdit.getText().toString());
                } else {
                    showToast("请输入品牌");
                }
            }
        });
        ServerClients.createLoginClient();
        myInfoApi = ApiClient.getInstance().create(CarCartApi.class);
        searchEdit.setHint("请输入品牌");
        // The adapter is given dataT, not data, so filtering changes the rows without replacing
        // the adapter.
        commonAdapter = new CommonPositionAdapter<CarBrandListVO.ContentBean>(this, dataT, R.layout.item_car_brand_select) {
            @Override
            public void convert(Viewholder holder, CarBrandListVO.ContentBean contentBean, int position) {
                holder.setText(R.id.tv_brand_name, contentBean.getBrand_name());
            }

        };
        brandList.setAdapter(commonAdapter);
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index dataT, the list as currently filtered. A row with an empty name
                // closes the screen without setting a result, so the caller gets the default
                // RESULT_CANCELED.
                if (!TextUtils.isEmpty(dataT.get(position).getBrand_name())) {
                    toSelect(dataT.get(position).getBrand_name());
                } else {
                    finish();
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full list.
                if (searchEdit.length() == 0) {
                    dataT.clear();
                    dataT.addAll(data);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    dataT.clear();

                    // Match the input against the brand name or its upper-case pinyin
                    for (int i = 0; i < data.size(); i++) {
                        // The name check uses the input as typed and is case-sensitive. The pinyin
                        // check upper-cases the input first, so typing "ab" matches a pinyin field
                        // containing "AB".
                        if ((data.get(i).getBrand_name() != null && data.get(i).getBrand_name().contains(searchEdit.getText().toString())) ||
                                (data.get(i).getBrand_name_py() != null && data.get(i).getBrand_name_py().contains(searchEdit.getText().toString().toUpperCase()))) {
                            dataT.add(data.get(i));
                        }
                    }
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Shared end of both selection paths: the name goes under "brandName" and the activity closes.
     */
    private void toSelect(String name) {
        Intent intent = new Intent();
        intent.putExtra("brandName", name);
        setResult(RESULT_OK, intent);
        finish();
    }

}

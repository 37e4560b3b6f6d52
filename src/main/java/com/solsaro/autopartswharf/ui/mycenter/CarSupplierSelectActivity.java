/*
 * Lets the user pick a supplier or customer name by searching, then returns that name to the
 * calling screen. The int extra "type" read in initUI decides which of two parallel setups is
 * wired: type 0 uses data, commonAdapter and initData, and type 1 uses dataCustom, commonAdapter1
 * and initCustomData. Each edit of searchEdit sends a query through myInfoApi, and its
 * asynchronous callback refills the list and notifies the adapter. Tapping a named row or the
 * confirm button ends in toSelect, which sets a RESULT_OK intent carrying the name and finishes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.CarCartApi;

import com.solsaro.autopartswharf.adapter.CommonPositionAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.CarCustomListVO;
import com.solsaro.autopartswharf.vo.CarSupplierListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class CarSupplierSelectActivity extends BaseActivity {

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
    @BindView(R.id.brand_list)
    ListView brandList;
    @BindView(R.id.statusBarView)
    View statusBarView;
    /**
     * Created in initUI before any text watcher is attached, so both query methods can rely on it
     * being set.
     */
    private CarCartApi myInfoApi;
    /**
     * Only the adapter matching type is ever created and the other stays null, so initData is
     * reached only for type 0 and initCustomData only for type 1.
     */
    private CommonPositionAdapter commonAdapter;
    private CommonPositionAdapter commonAdapter1;
    private List<CarSupplierListVO.ContentBean> data = new ArrayList<>();
    private List<CarCustomListVO.ContentBean> dataCustom = new ArrayList<>();
    /**
     * Any other value, including the -1 used when the extra is missing, skips both branches: the
     * list gets no adapter and typing sends no request.
     */
    private int type;//0: SupplierName   1:CustomName

    /**
     * Runs for type 0 on every non-empty edit and replaces the supplier rows with the server's
     * matches for the current text.
     */
    private void initData() {
        // Cleared before the request, and the adapter is notified at once so the visible rows
        // match the list.
        data.clear();
        commonAdapter.notifyDataSetChanged();
        // Captured so the callback can tell whether the text has changed since this request was
        // sent.
        final String query = searchEdit.getText().toString();
        myInfoApi.queryBuyPartSupplier(query).enqueue(new Callback<CarSupplierListVO>() {
            @Override
            public void onResponse(Call<CarSupplierListVO> call, Response<CarSupplierListVO> response) {
                // Drops stale replies: typing "a" then "ab" sends two requests, and if the reply
                // for "a" comes back after "ab" was typed it is ignored here.
                if (!query.equals(searchEdit.getText().toString())) {
                    return;
                }
                // A status of "1" is the only success case; anything else shows the server
                // message, when there is one, and leaves the list empty.
                if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                    if (response.body() != null && response.body().getMessage() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                    return;
                }
                // Cleared again because addAll appends: if two replies for the same text both
                // arrive, this keeps only the last set of rows.
                data.clear();
                data.addAll(response.body().getContent());
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CarSupplierListVO> call, Throwable throwable) {
                // A failed call is only logged, so the list stays as cleared above.
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Same flow as initData for customers, except the reply is not compared with the current text,
     * so whichever reply arrives last fills the list.
     */
    private void initCustomData() {
        dataCustom.clear();
        commonAdapter1.notifyDataSetChanged();
        myInfoApi.querySaleSupplier(searchEdit.getText().toString()).enqueue(new Callback<CarCustomListVO>() {
            @Override
            public void onResponse(Call<CarCustomListVO> call, Response<CarCustomListVO> response) {
                if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                    if (response.body() != null && response.body().getMessage() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                    return;
                }
                dataCustom.clear();
                dataCustom.addAll(response.body().getContent());
                commonAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CarCustomListVO> call, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_supplier_select);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI() {
        // Read before anything else because every later branch depends on it.
        type = getIntent().getIntExtra("type", -1);
        btnText.setText("确定");
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the typed text itself, so the user can confirm a name without choosing a
                // row; empty text only shows a prompt that matches the type.
                if (searchEdit.length() != 0) {
                    toSelect(searchEdit.getText().toString());
                } else {
                    if (type == 0) {
                        showToast("请输入供应商名称或拼音简码");
                    } else if (type == 1) {
                        showToast("请输入客户名称或拼音简码");
                    }
                }
            }
        });
        ServerClients.createLoginClient();
        // Any request made from here on goes through this instance, and it is created before the
        // watchers below can fire.
        myInfoApi = ApiClient.getInstance().create(CarCartApi.class);
        if (type == 0) {
            searchEdit.setHint("请输入供应商名称或拼音简码");
            commonAdapter = new CommonPositionAdapter<CarSupplierListVO.ContentBean>(this, data, R.layout.item_car_brand_select) {
                @Override
                public void convert(Viewholder holder, CarSupplierListVO.ContentBean o, int position) {
                    holder.setText(R.id.tv_brand_name, o.getSupplier_name());
                }
            };
            brandList.setAdapter(commonAdapter);

            brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row with an empty name closes without setResult, so the caller gets
                    // Android's default RESULT_CANCELED.
                    if (!TextUtils.isEmpty(data.get(position).getSupplier_name())) {
                        toSelect(data.get(position).getSupplier_name());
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
                    // Clearing the box empties the list locally without a request; each other edit
                    // sends one request, with no delay between keystrokes.
                    if (searchEdit.length() == 0) {
                        data.clear();
                        commonAdapter.notifyDataSetChanged();
                    } else {
                        initData();
                    }
                }
            });
        } else if (type == 1) {
            searchEdit.setHint("请输入客户名称或拼音简码");
            commonAdapter1 = new CommonPositionAdapter<CarCustomListVO.ContentBean>(this, dataCustom, R.layout.item_car_brand_select) {
                @Override
                public void convert(Viewholder holder, CarCustomListVO.ContentBean o, int position) {
                    holder.setText(R.id.tv_brand_name, o.getClient_name());
                }
            };
            brandList.setAdapter(commonAdapter1);

            brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same rule as the supplier list: a blank client name cancels instead of
                    // returning.
                    if (!TextUtils.isEmpty(dataCustom.get(position).getClient_name())) {
                        toSelect(dataCustom.get(position).getClient_name());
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
                    if (searchEdit.length() == 0) {
                        dataCustom.clear();
                        commonAdapter1.notifyDataSetChanged();
                    } else {
                        initCustomData();
                    }
                }
            });
        }

    }

    /**
     * Both types return the name under the "supplierName" key, so the caller reads customer names
     * from that key as well.
     */
    private void toSelect(String str) {
        Intent intent = new Intent();
        intent.putExtra("supplierName", str);
        setResult(RESULT_OK, intent);
        finish();
    }
}

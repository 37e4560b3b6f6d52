/*
 * Lets the user pick a vehicle series within a brand and returns it to the caller with result code
 * 1003. It reads "spec" and "brandCode" from the launching Intent and posts a filter request
 * scoped by that brand. It decodes the content into PartSearchBrandModel rows and puts an entry
 * with an empty code at the top. Tapping a row returns that row's name and code as modelName and
 * modelCode. The flow matches PartBrandListActivity apart from the request arguments, the title
 * and the result keys.
 */
package com.solsaro.autopartswharf.ui.part;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.PartSearchBrandModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.api.ModelListApi;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.common.ApiParams;
import app.common.ContentDecoder;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class PartModelActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.lv_model_list)
    ListView lvModelList;

    private ModelListApi partSearchApi;

    /**
     * Passed as a call argument and inside the JSON body; null when the Intent lacks it.
     */
    private String spec;

    /**
     * Null if the Intent has no brandCode, in which case the concatenation in initData yields
     * "10002null".
     */
    private String brandCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_model);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI() {
        spec = getIntent().getStringExtra("spec");
        brandCode = getIntent().getStringExtra("brandCode");
        ServerClients.createLoginClient();
        partSearchApi = ApiClient.getInstance().create(ModelListApi.class);
        initData();
    }

    private void initData() {
        titleNameText.setText("选择车系");
        // The dialog is shown only if it is not already visible; each callback dismisses it only
        // if it is showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Example: brandCode "B7" sends "10002", "B7" and "10002B7" together with spec.
        String jsonStr = new Gson().toJson(ApiParams.buildFilterConditionParams("10002", brandCode, "10002" + brandCode, spec));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        partSearchApi.getCustomFilterList(spec, body).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Success with empty content leaves the list empty without a message; a failed
                // response with a body passes its message to endDissmiss.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        updateData(response.body().getContent());
                    }
                } else if (response.body() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                endDissmiss("车系获取失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds a fresh list, adapter and listener on each call; retList is captured by the click
     * handler, so positions line up with the adapter rows.
     */
    private void updateData(String content) {
        // the content field arrives encoded and holds the JSON list
        String baseDesContent = ContentDecoder.decode(content);
        List<PartSearchBrandModel> retList = new Gson().fromJson(baseDesContent, new TypeToken<List<PartSearchBrandModel>>() {
        }.getType());
        PartSearchBrandModel all = new PartSearchBrandModel();
        all.setCusName("全部车系");
        all.setCusCode("");
        // Example: three series from the server give four rows; position 0 returns an empty
        // modelCode and position 3 returns the last server entry.
        retList.add(0,all);
        lvModelList.setAdapter(new CommonAdapter<PartSearchBrandModel>(PartModelActivity.this, retList, R.layout.item_part_search_brand) {
            @Override
            public void convert(Viewholder viewholder, PartSearchBrandModel item) {
                viewholder.setText(R.id.tv_brand_name, item.getCusName());
            }
        });
        lvModelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("modelName", retList.get(i).getCusName());
                intent.putExtra("modelCode", retList.get(i).getCusCode());
                // The caller gets result code 1003 and reads the modelName and modelCode extras.
                setResult(1003, intent);
                finish();
            }
        });
    }
}

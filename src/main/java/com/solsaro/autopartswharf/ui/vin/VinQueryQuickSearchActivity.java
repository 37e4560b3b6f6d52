/*
 * Lets the user look up a part group by typing and returns the chosen one to the calling screen.
 * Each non-blank edit sends the text, with the manufacturer and series ids from the launching
 * intent, as a JSON body. The reply is decoded and parsed into dataList, which backs the list
 * adapter. Picking a row returns its name and id with RESULT_OK, while the header button returns
 * only the typed text. Replies for text that is no longer in the box are dropped.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.VinPartApi;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.VinQueryQuickSearchResultVO;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.common.ApiParams;
import app.common.ContentDecoder;

/**
 * VIN快搜
 */
public class VinQueryQuickSearchActivity extends BaseActivity {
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
    @BindView(R.id.lv_search_result)
    ListView lvSearchResult;

    private VinPartApi vinSearchApi;
    private CommonAdapter commonAdapter;
    /**
     * Backing list shared by the adapter, the request code and the row click handler, so a row
     * position indexes this list directly.
     */
    List<VinQueryQuickSearchResultVO> dataList = new ArrayList<>();
    private String titleSearchHintStr = "";
    private String manufacturerId, seriesId;

    private void initUI() {
        ServerClients.createLoginClient();
        vinSearchApi = ApiClient.getInstance().create(VinPartApi.class);
        titleSearchHintStr = getIntent().getStringExtra("titleSearchHintStr");
        manufacturerId = getIntent().getStringExtra("manufacturerId");
        seriesId = getIntent().getStringExtra("seriesId");
        btnText.setVisibility(View.VISIBLE);
        // Runs a search on every change whose text is not blank. The untrimmed text is sent, so
        // "ab " and "ab" are separate requests. Blank text sends nothing and leaves the current
        // rows in place.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchEdit.length() > 0 && !TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    loadFunctionName(searchEdit.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each row shows only the part group name from its result object.
        commonAdapter = new CommonAdapter<VinQueryQuickSearchResultVO>(this, dataList, R.layout.item_quick_function_name) {
            @Override
            public void convert(Viewholder holders, VinQueryQuickSearchResultVO vo) {
                holders.setText(R.id.tv_part_name, vo.getPartgroup_name());
            }
        };
        lvSearchResult.setAdapter(commonAdapter);
        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to dataList because the adapter was built on the same
                // list object.
                VinQueryQuickSearchResultVO vo = dataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("name", vo.getPartgroup_name());
                intent.putExtra("id", vo.getPartgroup_id());
                // The caller reads "name" and "id" from this result intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Clears the rows at once so old results vanish while the new request runs. Several requests
     * can be in flight while the user keeps typing.
     */
    private void loadFunctionName(final String name) {
        dataList.clear();
        commonAdapter.notifyDataSetChanged();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(ApiParams.buildSeriesParams(name,manufacturerId,seriesId)));
        vinSearchApi.getXcrPartGroupList(manufacturerId, requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Drops replies to older text. Typing "a" then "ab" sends two requests; if the
                // reply for "a" arrives last, the box holds "ab", so that reply is ignored.
                if (!name.equals(searchEdit.getText().toString())) {
                    return;
                }
                // Status "1" marks success. A null content leaves the list empty, as it was
                // cleared when the request was sent.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (response.body().getContent() != null) {
                        updateFunctionName(response.body().getContent());
                    }
                } else {
                    if (null != response.body()) {
                        endDissmiss(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss("加载失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * Decodes the content string, parses it as a JSON array of results and replaces dataList with
     * it. A null or empty array leaves the list empty, and the adapter is refreshed either way.
     */
    private void updateFunctionName(String content) {
        content = ContentDecoder.decode(content);
        Gson gson = new Gson();
        List<VinQueryQuickSearchResultVO> vos = gson.fromJson(content, new TypeToken<List<VinQueryQuickSearchResultVO>>() {
        }.getType());
        dataList.clear();
        if (vos != null && vos.size() != 0) {
            dataList.addAll(vos);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin_query_quick_search);
        initBackBtn();
        // Binding must precede initUI, which reads the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnText)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Returns the raw typed text with no "id" extra, unlike a row pick.
        intent.putExtra("name", searchEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Part search screen. The user picks a factory, brand and model in separate activities, types a
 * query of at least four weighted characters, and opens the result list with every choice passed
 * as an extra. The choices are chained: a new factory clears brand and model, a new brand clears
 * model, and the brand and model pickers open only once the previous code is set. Each query is
 * saved to the search history database. onResume reloads that history into the list, and tapping
 * an entry copies its key back into the search field.
 */
package com.solsaro.autopartswharf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaro.autopartswharf.adapter.PartSearchHistoryAdapter;
import com.solsaro.autopartswharf.ui.part.PartBrandListActivity;
import com.solsaro.autopartswharf.ui.part.PartFacListActivity;
import com.solsaro.autopartswharf.ui.part.PartModelActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchResultListActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.VinPartApi;

import app.web.WebFragment;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import app.common.CompanyConfig;

import com.solsaro.autopartswharf.entity.SearchPartEntity;

import com.solsaro.autopartswharf.db.SearchHistoryDb;

public class PartFragment extends WebFragment {
    /**
     * Visible only while the search field has text; onViewClicked empties the field when it is
     * tapped.
     */
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    /**
     * Deletes every saved search and hides the history list; its listener is set in initUI.
     */
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Adapter over historyList; refreshHistory changes that list in place and then notifies the
     * adapter.
     */
    private PartSearchHistoryAdapter historyAdapter;

    /**
     * Bundle keys for newInstance; onCreate reads them into firstArg and secondArg.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;

    /**
     * Created in onResume, and only when a server URI is configured.
     */
    private VinPartApi partService;

    @BindView(R.id.iv_fac_img)
    ImageView ivFacImg;
    @BindView(R.id.tv_fac_select)
    TextView tvFacSelect;
    @BindView(R.id.rl_fac)
    RelativeLayout rlFac;
    @BindView(R.id.iv_brand_img)
    ImageView ivBrandImg;
    @BindView(R.id.tv_brand_select)
    TextView tvBrandSelect;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.iv_model_img)
    ImageView ivModelImg;
    @BindView(R.id.tv_model_select)
    TextView tvModelSelect;
    @BindView(R.id.rl_model)
    RelativeLayout rlModel;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.ll_history)
    ListView llHistory;
    @BindView(R.id.btn_query)
    Button btnQuery;

    /**
     * Selection state, all empty until a picker returns. startSearch sends empty strings for
     * anything not picked.
     */
    private String brandName = ""; // 品牌名称
    private String brandCode = ""; // 品牌编号
    private String modelName = ""; // 车型名称
    private String modelCode = ""; // 车型编号
    private String facNumber = ""; // 车厂编号
    private String facName = ""; // 车厂名字

    /**
     * Backing list shared with historyAdapter, so it is cleared and refilled, never replaced.
     */
    private List<SearchPartEntity> historyList = new ArrayList<>();

    public PartFragment() {
        // Required empty public constructor
    }


    /**
     * Wires up the history list and the search field; it uses the bound views, so it must run
     * after ButterKnife.bind.
     */
    private void initUI() {

        historyAdapter = new PartSearchHistoryAdapter(getActivity(), historyList);
        llHistory.setAdapter(historyAdapter);
        llHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header is added to this list, so position i matches the adapter item.
                SearchPartEntity historyInfo = historyAdapter.getItem(i);
                searchEdit.setText(historyInfo.getKey());
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the list is hidden; historyList keeps its entries until the next
                // refreshHistory finds the table empty.
                SearchHistoryDb.clearAll();
                llHistory.setVisibility(View.GONE);
            }
        });
        // A transparent selector keeps pressed rows from highlighting.
        llHistory.setSelector(R.color.colortransparent);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon shows whenever the field holds any text.
                if (TextUtils.isEmpty(s)) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * On a null or empty result the list is only hidden; otherwise historyList is refilled in
     * place and the adapter is notified.
     */
    private void refreshHistory() {
        List<SearchPartEntity> partEntityList = loadHistory();
        if (partEntityList == null || partEntityList.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            historyList.clear();
            historyList.addAll(partEntityList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PartFragment.
     */
    public static PartFragment newInstance(String param1, String param2) {
        PartFragment fragment = new PartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 开始查询
     */
    private void startSearch() {
        // Each extra is the current selection or an empty string; key is the raw field text, not
        // trimmed.
        Intent intent = new Intent(getActivity(), PartSearchResultListActivity.class);
        intent.putExtra("fac_number", facNumber);
        intent.putExtra("facName", facName);
        intent.putExtra("brand", brandCode);
        intent.putExtra("brandName", brandName);
        intent.putExtra("grp", modelCode);
        intent.putExtra("grpName", modelName);
        intent.putExtra("key", searchEdit.getText().toString());

        startActivity(intent);
        // History is saved after the result activity starts, using the same text that was sent as
        // key.
        saveSearchHistory(searchEdit.getText().toString());
    }

    /**
     * True if s contains at least one character in the range U+4E00 to U+9FA5.
     */
    public boolean containsChinese(String s) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(s);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    // 中文字符按两位计算
    public int getQueryLength() {
        // Counts each character in that range as 2 and any other as 1. For example, "ab" followed
        // by two such characters gives 1+1+2+2 = 6, and two such characters alone give 4, which
        // already meets the minimum checked in onViewClicked.
        if (searchEdit.getText().toString().length() > 0) {
            int queryLength = 0;
            for (int i = 0; i < searchEdit.getText().toString().length(); i++) {
                if (containsChinese(String.valueOf(searchEdit.getText().toString().charAt(i)))) {
                    queryLength = queryLength + 2;
                } else {
                    queryLength = queryLength + 1;
                }
            }

            return queryLength;
        } else {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch reads resultCode, not requestCode, so each picker must finish with 1001, 1002
        // or 1003. Any other result, including a cancel (code 0), changes nothing.
        switch (resultCode) {
            case 1001:// 车厂数据
                String fac_name = data.getStringExtra("name");//车厂名称
                // The pinyin extra becomes facNumber, which both the brand and model pickers
                // receive as spec.
                String fac_pinyin = data.getStringExtra("pinyin");//车厂编号
                tvFacSelect.setText(fac_name);

                facNumber = fac_pinyin;
                facName = fac_name;

                // A new factory invalidates the earlier brand and model, so both go back to empty
                // with the prompt text.
                resetBrand();
                resetModel();
                break;
            case 1002:// 品牌数据
                brandName = data.getStringExtra("brandName");
                brandCode = data.getStringExtra("brandCode");

                tvBrandSelect.setText(brandName);

                // A new brand keeps the factory but clears the model.
                resetModel();
                break;
            case 1003:// 车型数据
                modelName = data.getStringExtra("modelName");
                modelCode = data.getStringExtra("modelCode");

                tvModelSelect.setText(modelName);
                break;
        }
    }

    /**
     * Clearing brandCode also blocks the model picker until a brand is chosen again.
     */
    private void resetBrand() {
        brandName = "";
        brandCode = "";
        tvBrandSelect.setText("请选择");
    }

    private void resetModel() {
        modelName = "";
        modelCode = "";
        tvModelSelect.setText("请选择");
    }

    /**
     * Keeps one row per key: a new key is inserted with the current date, while a repeated key
     * only has the date of its first match updated.
     */
    private void saveSearchHistory(String key) {
        List<SearchPartEntity> keys = SearchHistoryDb.queryByKey(key);

        if (keys.size() == 0) {
            SearchPartEntity searchPartEntity = new SearchPartEntity();
            searchPartEntity.setKey(key);
            searchPartEntity.setDate(new Date());
            SearchHistoryDb.insert(searchPartEntity);
        } else {
            SearchPartEntity searchPartEntity = keys.get(0);
            searchPartEntity.setDate(new Date());
            SearchHistoryDb.update(searchPartEntity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_part, container, false);
        // Binding must come before initUI, which uses the bound views.
        ButterKnife.bind(this, view);

        initUI();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // History reloads on every resume, so a search saved while the result activity was open
        // appears on return.
        refreshHistory();

        // The service is rebuilt on each resume only when a server URI is set; otherwise
        // partService keeps its previous value, which is null at first.
        if (!TextUtils.isEmpty(CompanyConfig.getServerUri())) {
            ServerClients.createLoginClient();
            partService = ApiClient.getInstance().create(VinPartApi.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_clean, R.id.rl_fac, R.id.rl_brand, R.id.rl_model, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                searchEdit.setText("");
                break;
            case R.id.rl_fac:// 车厂
                // The factory picker opens only once the user's factory list is available;
                // LoginUtil.checkIsLogin supplies the intent that is started.
                if (LoginUtil.getUserFacListBean() != null) {
                    Intent facIntent = LoginUtil.checkIsLogin(getActivity(), PartFacListActivity.class);
                    startActivityForResult(facIntent, 1001);
                } else {
                    showToast("车厂信息未获取到，请稍后再试");
                }
                break;
            case R.id.rl_brand:// 品牌
                // The brand picker needs a factory code and the model picker needs a brand code;
                // the factory code goes to both as spec.
                if (!TextUtils.isEmpty(facNumber)) {
                    Intent brandIntent = new Intent(getActivity(), PartBrandListActivity.class);
                    brandIntent.putExtra("spec", facNumber);
                    startActivityForResult(brandIntent, 1002);
                } else {
                    showToast("请先选择车厂");
                }
                break;
            case R.id.rl_model:// 车型
                if (!TextUtils.isEmpty(brandCode)) {
                    Intent modelIntent = new Intent(getActivity(), PartModelActivity.class);
                    modelIntent.putExtra("brandCode", brandCode);
                    modelIntent.putExtra("spec", facNumber);
                    startActivityForResult(modelIntent, 1003);
                } else {
                    showToast("请选择品牌");
                }
                break;
            case R.id.btn_query:// 查询
                // Fewer than 4 weighted characters, including an empty field, shows a prompt
                // instead of searching.
                if (getQueryLength() < 4) {
                    showToast("请输入配件名/编码（至少四位）");
                } else {
                    search();
                }
                break;
        }
    }

    /**
     * Any database exception becomes null, which refreshHistory treats like an empty history.
     */
    private List<SearchPartEntity> loadHistory() {
        List<SearchPartEntity> partEntityList;
        try {
            partEntityList = SearchHistoryDb.queryAll();
        } catch (Exception e) {
            partEntityList = null;
        }
        return partEntityList;
    }

    private void search() {
        startSearch();
    }
}

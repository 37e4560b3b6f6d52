/*
 * Runs the quick part lookup screen: the user picks one of three search tabs, types a keyword or
 * picks one from a separate search activity, and searchVin posts a JSON query built from that key,
 * the fragment arguments and an auth code taken from the logged-in user's factory list. The reply
 * content is decoded and parsed into VinImageGroupModel entries held in imageGroups. applyFilter
 * then derives the visible subset from the filter checkbox and shows it in either the grid or the
 * list, depending on the switch icon. Tapping an entry makes it the only checked one and posts
 * VinSelectPartImgEvent with the whole list and its image id. onCreate must read the arguments
 * before onCreateView binds the views and calls initUI, and initUI creates vinService and both
 * adapters that searchVin and applyFilter use.
 */
package com.solsaro.autopartswharf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.ApiParams;
import app.common.ContentDecoder;

import app.event.EventBus;
import com.solsaro.autopartswharf.event.VinSelectPartImgEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.VinPartApi;

import app.web.WebFragment;

import com.solsaro.autopartswharf.adapter.VinQueryImgGroupGridAdapter;
import com.solsaro.autopartswharf.adapter.VinQueryImgGroupListAdapter;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.ui.vin.VinQueryQuickSearchActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

/**
 * 快速查询
 * A simple {@link WebFragment} subclass.
 * use the {@link VinQueryByQuickFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VinQueryByQuickFragment extends WebFragment {

    @BindView(R.id.ll_img_group)
    LinearLayout llImgGroup;
    @BindView(R.id.iv_img_group_list_switch)
    ImageView ivImgGroupListSwitch;
    @BindView(R.id.btn_img_group_filter)
    CheckBox btnImgGroupFilter;
    @BindView(R.id.rl_img_gorup)
    RelativeLayout rlImgGorup;
    @BindView(R.id.vin_query_img)
    GridView vinQueryImg;
    @BindView(R.id.vin_query_list)
    ListView vinQueryList;
    /**
     * Both adapters are refilled by applyFilter, but only the one matching the current grid or
     * list mode is filled and made visible on each call.
     */
    private VinQueryImgGroupGridAdapter imgGridAdapter;
    private VinQueryImgGroupListAdapter imgListAdapter;

    private VinPartApi vinService;

    @BindView(R.id.tv_btn_one)
    TextView tvBtnOne;
    @BindView(R.id.tv_btn_two)
    TextView tvBtnTwo;
    @BindView(R.id.tv_btn_three)
    TextView tvBtnThree;
    @BindView(R.id.iv_delete_input)
    ImageView ivDeleteInput;
    @BindView(R.id.tv_input_search)
    EditText tvInputSearch;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    /**
     * Supplies the text of the three tabs and the hints for the second and third tabs.
     */
    private String[] tabLabels = {"配件编码", "配件名称", "功能名称"};
    private String[] partNumberLabels = {"配件编码", "实物号"};
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Starts at 0 even though initUI highlights no tab, so tv_query applies the first tab's
     * three-character rule until a tab is tapped.
     */
    private int selectedTab = 0;
    /**
     * These fields are filled in onCreate from arguments param1 through param5, in that order, and
     * are passed unchanged into every search request.
     */
    private String queryParam1;
    private String manufacturerId;
    private String seriesId;
    private String queryParam4;
    private String queryParam5;

    public VinQueryByQuickFragment() {
        // Required empty public constructor
    }

    /**
     * Uses bound views, so it must run after ButterKnife.bind in onCreateView. It builds the API
     * service, the tabs, both adapters and all listeners.
     */
    private void initUI() {
        ServerClients.createLoginClient();
        vinService = ApiClient.getInstance().create(VinPartApi.class);
        // tabViews is an instance field, so it is cleared first; otherwise a recreated view
        // hierarchy would append three more TextViews.
        tabViews.clear();
        tabViews.add(tvBtnOne);
        tabViews.add(tvBtnTwo);
        tabViews.add(tvBtnThree);
        // A selected switch means list mode, so results first appear in vinQueryList; applyFilter
        // shows the grid only while this icon is unselected.
        ivImgGroupListSwitch.setSelected(true);
        tvBtnOne.setText(tabLabels[0]);
        tvBtnTwo.setText(tabLabels[1]);
        tvBtnThree.setText(tabLabels[2]);
        //初始化适配器
        imgGridAdapter = new VinQueryImgGroupGridAdapter(getActivity(), new ArrayList<>(), manufacturerId);
        // The grid adapter receives manufacturerId, which is only set if onCreate has already read
        // the arguments.
        vinQueryImg.setAdapter(imgGridAdapter);
        imgListAdapter = new VinQueryImgGroupListAdapter(getActivity(), new ArrayList<>());
        vinQueryList.setAdapter(imgListAdapter);

        // Clicking an unchecked entry unchecks every model in imageGroups and checks the clicked
        // one. Clicking an entry that is already checked changes nothing but still posts the
        // event.
        vinQueryImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinImageGroupModel chartpartModel = imgGridAdapter.getItem(position);
                //更新选中状态
                if (!chartpartModel.isCheck()) {
                    for (int i = 0; i < imageGroups.size(); i++) {
                        if (imageGroups.get(i).isCheck()) {
                            imageGroups.get(i).setCheck(false);
                        }
                    }
                    chartpartModel.setCheck(true);
                    imgGridAdapter.notifyDataSetChanged();
                }
                // The event carries the full, unfiltered imageGroups list rather than only the
                // entries the adapter shows.
                EventBus.getDefault().post(new VinSelectPartImgEvent(imageGroups, chartpartModel.getImage_id()));
            }
        });
        vinQueryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinImageGroupModel chartpartModel = imgListAdapter.getItem(position);
                //更新选中状态
                if (!chartpartModel.isCheck()) {
                    for (int i = 0; i < imageGroups.size(); i++) {
                        if (imageGroups.get(i).isCheck()) {
                            imageGroups.get(i).setCheck(false);
                        }
                    }
                    chartpartModel.setCheck(true);
                    imgListAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new VinSelectPartImgEvent(imageGroups, chartpartModel.getImage_id()));
            }
        });

        // The label switches between two texts, and the visible entries are recomputed right away
        // from the current imageGroups.
        btnImgGroupFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnImgGroupFilter.setText("已过滤");
                } else {
                    btnImgGroupFilter.setText("未过滤");
                }
                applyFilter();
            }
        });

        // The input starts without a cursor or focus. It becomes editable only when the first or
        // second tab is selected.
        tvInputSearch.setCursorVisible(false);
        tvInputSearch.setFocusable(false);//禁止获取焦点
        tvInputSearch.setFocusableInTouchMode(false);
    }

    /**
     * Clears the highlight only on tabs currently marked selected, then highlights the requested
     * one. The index must be 0, 1 or 2, matching the order of tabViews.
     */
    private void selectTab(int selectedTab) {
        this.selectedTab = selectedTab;
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).isSelected()) {
                tabViews.get(i).setSelected(false);
                tabViews.get(i).setBackgroundColor(getResources().getColor(R.color.colorwhite));
                tabViews.get(i).setTextColor(getResources().getColor(R.color.colorsearchmain));
            }
        }
        tabViews.get(selectedTab).setSelected(true);
        tabViews.get(selectedTab).setBackgroundColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
        tabViews.get(selectedTab).setTextColor(getResources().getColor(R.color.colorwhite));
    }

    /**
     * Holds the complete result of the latest search. The filter and both click listeners read it,
     * and only showSearchResult replaces it.
     */
    private List<VinImageGroupModel> imageGroups = new ArrayList<>();
    private String keyword = "";

    /**
     * Builds a fresh list on every call, so toggling the filter or the view mode never changes
     * imageGroups itself.
     */
    private void applyFilter() {
        boolean on = btnImgGroupFilter.isChecked();
        boolean showGrid = !ivImgGroupListSwitch.isSelected();
        List<VinImageGroupModel> groupModels = new ArrayList<>();
        if (imageGroups.size() != 0) {
            for (int i = 0; i < imageGroups.size(); i++) {
                VinImageGroupModel imageGroupModel = imageGroups.get(i);
                // With the filter on, only entries whose flag is 1 pass; with it off, every entry
                // passes. For flags 1, 0, 1 and the filter on, two entries are shown.
                if (on && imageGroupModel.getFlag() == 1 || !on) {
                    groupModels.add(imageGroupModel);
                }
            }
        }
        // The grid is shown when the switch is not selected, and the list is shown otherwise.
        if (showGrid) {
            vinQueryImg.setVisibility(View.VISIBLE);
            vinQueryList.setVisibility(View.GONE);
            imgGridAdapter.addAllData(groupModels);
        } else {
            vinQueryList.setVisibility(View.VISIBLE);
            vinQueryImg.setVisibility(View.GONE);
            imgListAdapter.addAllData(groupModels);
        }
    }

    /**
     * Returns true if any character of str falls in the CJK range u4e00 to u9fa5. For example,
     * "A刹" gives true and "12345" gives false. A null str makes matcher throw a
     * NullPointerException.
     */
    public static boolean containsChinese(String str) {
        String regExp = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VinQueryByQuickFragment.
     */
    public static VinQueryByQuickFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        // The argument keys "param1" to "param5" must match the keys that onCreate reads back.
        VinQueryByQuickFragment fragment = new VinQueryByQuickFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        args.putString("param4", param4);
        args.putString("param5", param5);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the progress dialog, picks an auth code, and sends the query asynchronously through
     * Retrofit's enqueue. The callback handles the reply.
     */
    private void searchVin(String key, String type) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        String above_auth_code = "";
        List<FacListVO.ContentBean> userFacListBean = LoginUtil.getUserFacListBean();
        if (userFacListBean != null && userFacListBean.size() != 0) {
            // Among entries whose pinYin equals manufacturerId, a selfBinding of 1 takes its code
            // and stops the loop, while 0 takes its code and continues. So [A(0,"x"), B(1,"y")]
            // gives "y", and [A(0,"x"), C(0,"z")] gives "z".
            for (int i = 0; i < userFacListBean.size(); i++) {
                if (TextUtils.equals(manufacturerId, userFacListBean.get(i).getPinYin())) {
                    if (userFacListBean.get(i).getSelfBinding() == 0) {
                        above_auth_code = userFacListBean.get(i).getAuthCode();
                    } else if (userFacListBean.get(i).getSelfBinding() == 1) {
                        above_auth_code = userFacListBean.get(i).getAuthCode();
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(above_auth_code)) {
                above_auth_code = "";
            }
        }
        // The request body is the Gson JSON of the built parameters. Note that queryParam5 is
        // passed before queryParam4, and manufacturerId is also used as the path argument of
        // getCondVinList.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildPartQueryParams(key, type, queryParam1, seriesId, queryParam5, queryParam4, above_auth_code, manufacturerId)));
        vinService.getCondVinList(manufacturerId, requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Results are shown only for an HTTP success whose status field is "1" and whose
                // content is non-null.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (response.body().getContent() != null) {
                        showSearchResult(response.body().getContent());
                    }
                } else {
                    // Any other reply shows the server's message only when a body exists; the
                    // dialog has already been dismissed above.
                    if (response.body() != null) {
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
     * The content string is decoded with ContentDecoder and then parsed by Gson as a JSON array of
     * VinImageGroupModel.
     */
    private void showSearchResult(String content) {
        String json = ContentDecoder.decode(content);
        List<VinImageGroupModel> newList = new Gson().fromJson(json, new TypeToken<List<VinImageGroupModel>>() {
        }.getType());
        // Old results are dropped before anything else. An empty or null parse therefore leaves
        // imageGroups empty, shows a toast, and still lets applyFilter clear the visible list.
        imageGroups.clear();
        if (llImgGroup.getVisibility() == View.GONE) {
            llImgGroup.setVisibility(View.VISIBLE);
        }
        if (newList != null && newList.size() != 0) {
            imageGroups.addAll(newList);
        } else {
            showToast("无查询结果");
        }
        applyFilter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted because the code only checks the returned extras; a null
        // intent means nothing was chosen.
        if (data == null) {
            return;
        }
        String key = data.getStringExtra("name");
        String partModelCode = data.getStringExtra("id");
        // A non-empty "id" wins: it is searched with type "3", and "name" is only shown in the
        // box. Otherwise the name is searched with type "1" if it contains a CJK character and
        // with type "2" if not.
        if (!TextUtils.isEmpty(partModelCode)) {
            searchVin(partModelCode, "3");
            tvInputSearch.setText(key);
        } else if (!TextUtils.isEmpty(key)) {
            //点击搜索
            if (containsChinese(key)) {
                searchVin(key, "1");
            } else {
                searchVin(key, "2");
            }
            tvInputSearch.setText(key);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // param2 becomes manufacturerId and param3 becomes seriesId. Without arguments, all
            // five fields stay null.
            queryParam1 = getArguments().getString("param1");
            manufacturerId = getArguments().getString("param2");
            seriesId = getArguments().getString("param3");
            queryParam4 = getArguments().getString("param4");
            queryParam5 = getArguments().getString("param5");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vin_query_by_quick, container, false);
        // Binding must come before initUI, which reads the bound views. The binder's returned
        // Unbinder is not kept.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * All clicks land here and are dispatched by view id; tab clicks are ignored when that tab is
     * already selected.
     */
    @OnClick({R.id.tv_btn_one, R.id.tv_btn_two, R.id.tv_btn_three, R.id.iv_img_group_list_switch, R.id.tv_input_search, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img_group_list_switch:
                ivImgGroupListSwitch.setSelected(!ivImgGroupListSwitch.isSelected());
                //切换视图
                applyFilter();
                break;
            case R.id.tv_btn_one:
                if (!view.isSelected()) {
                    selectTab(0);
                    tvInputSearch.setText("");
                    tvInputSearch.setCursorVisible(true);
                    tvInputSearch.setFocusable(true);
                    tvInputSearch.setFocusableInTouchMode(true);
                    tvInputSearch.requestFocus();
                    tvInputSearch.setHint("请至少输入三位数字、字母");
                }
                break;
            case R.id.tv_btn_two:
                if (!view.isSelected()) {
                    selectTab(1);
                    tvInputSearch.setText("");
                    tvInputSearch.setCursorVisible(true);
                    tvInputSearch.setFocusable(true);
                    tvInputSearch.setFocusableInTouchMode(true);
                    tvInputSearch.requestFocus();
                    tvInputSearch.setHint("请输入" + tabLabels[1]);
                }
                break;
            case R.id.tv_btn_three:
                if (!view.isSelected()) {
                    selectTab(2);
                    tvInputSearch.setText("");
                    // The third tab makes the input non-focusable again, so text can only come
                    // back through the search activity's result.
                    tvInputSearch.setCursorVisible(false);
                    tvInputSearch.setFocusable(false);//禁止获取焦点
                    tvInputSearch.setFocusableInTouchMode(false);
                    tvInputSearch.setHint("请输入" + tabLabels[2]);
                }
                break;
            case R.id.tv_input_search:
                Intent intent = new Intent(getActivity(), VinQueryQuickSearchActivity.class);
                intent.putExtra("manufacturerId", manufacturerId);
                intent.putExtra("seriesId", seriesId);
                // The selected tab index is sent as the request code. The search activity receives
                // manufacturerId and seriesId.
                startActivityForResult(intent, selectedTab);
                break;
            case R.id.tv_query:
                // Only tabs 0 and 1 search from here; tab 2 does nothing. On tab 0, "AB" is 2
                // characters and only shows a toast, while "ABC" is searched with type "2". On tab
                // 1, any non-empty text is searched with type "1".
                if (selectedTab == 0) {
                    if (TextUtils.isEmpty(tvInputSearch.getText().toString()) || tvInputSearch.length() <= 2) {
                        showToast("请最少输入三位");
                    } else {
                        searchVin(tvInputSearch.getText().toString(), "2");
                    }
                }
                if (selectedTab == 1) {
                    if (TextUtils.isEmpty(tvInputSearch.getText().toString())) {
                        showToast("请输入" + tabLabels[1]);
                    } else {
                        searchVin(tvInputSearch.getText().toString(), "1");
                    }
                }
                break;
        }
    }
}

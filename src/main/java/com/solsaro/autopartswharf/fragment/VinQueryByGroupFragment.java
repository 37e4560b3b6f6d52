/*
 * Drives a three-level drill-down for part lookup. When the view is created it requests the main
 * groups. A tap on a main group requests that group's sub groups and image groups at the same
 * time, and a tap on a sub group, the filter checkbox or the grid/list switch narrows which image
 * groups are shown. Each request builds a JSON body with Gson from the arguments read in onCreate
 * and sends it through VinPartApi with Retrofit's enqueue, and each success path runs the content
 * through ContentDecoder before Gson parses it into a model list. Selection is kept as check flags
 * on the model objects plus selectedParentIndex and selectedSubCode, and refreshImageList is the
 * only method that feeds the image adapters.
 */
package com.solsaro.autopartswharf.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.VinQueryByGroupListAdapter;
import com.solsaro.autopartswharf.adapter.VinQueryImgGroupGridAdapter;
import com.solsaro.autopartswharf.adapter.VinQueryImgGroupListAdapter;
import com.solsaro.autopartswharf.model.VinGroupMainModel;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.solsaro.autopartswharf.widget.CommonScrollView;
import com.solsaro.autopartswharf.widget.NoScrollGridView;
import com.solsaro.autopartswharf.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import app.api.VinPartApi;
import app.common.ApiParams;
import app.common.ContentDecoder;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.event.EventBus;

import com.solsaro.autopartswharf.event.VinSelectPartImgEvent;

public class VinQueryByGroupFragment extends Fragment {
    @BindView(R.id.cs_root_view)
    CommonScrollView csRootView;
    @BindView(R.id.rl_parent_group)
    RelativeLayout rlParentGroup;
    @BindView(R.id.iv_parent_arrow)
    ImageView ivParentArrow;
    @BindView(R.id.ll_parent_group)
    LinearLayout llParentGroup;
    @BindView(R.id.vin_query_parent_group)
    NoScrollListView vinQueryParentGroup;
    @BindView(R.id.iv_child_group)
    ImageView ivChildGroup;
    @BindView(R.id.rl_child_group)
    RelativeLayout rlChildGroup;
    @BindView(R.id.vin_query_child)
    NoScrollListView vinQueryChild;
    @BindView(R.id.ll_child_group)
    LinearLayout llChildGroup;
    @BindView(R.id.tv_img_group_title)
    TextView tvImgGroupTitle;
    @BindView(R.id.iv_img_group_list_switch)
    ImageView ivImgGroupListSwitch;
    @BindView(R.id.rl_img_gorup)
    RelativeLayout rlImgGorup;
    @BindView(R.id.btn_img_group_filter)
    CheckBox btnImgGroupFilter;
    @BindView(R.id.vin_query_img)
    NoScrollGridView vinQueryImg;
    @BindView(R.id.vin_query_list)
    NoScrollListView vinQueryList;
    @BindView(R.id.ll_img_group)
    LinearLayout llImgGroup;
    @BindView(R.id.tv_parent_title)
    TextView tvParentTitle;
    @BindView(R.id.tv_child_group)
    TextView tvChildGroup;

    /**
     * One dialog is shared by all three requests, and whichever callback returns first dismisses
     * it, even while another request is still running.
     */
    private BlackLoadingDialog loadingDialog;
    private VinPartApi apiService;
    /**
     * Each field holds only the latest call of its kind, so onDestroyView can cancel it; a newer
     * request replaces the reference.
     */
    private Call<VinFacMapListVO> parentCall;
    private Call<VinFacMapListVO> childCall;
    private Call<VinFacMapListVO> imageCall;
    private List<VinGroupMainModel> parentList = new ArrayList<>();
    private VinQueryByGroupListAdapter parentAdapter;
    /**
     * Backs childAdapter and holds the sub groups of the chosen main group, with a "全部" entry of
     * code "0" in first place.
     */
    private List<VinGroupMainModel> childList = new ArrayList<>();
    private VinQueryByGroupListAdapter childAdapter;
    /**
     * Holds every image group of the chosen main group, unfiltered. refreshImageList derives the
     * visible set from it, and the whole list is what VinSelectPartImgEvent carries.
     */
    private List<VinImageGroupModel> imageList = new ArrayList<>();
    private VinQueryImgGroupGridAdapter imgGridAdapter;
    private VinQueryImgGroupListAdapter imgListAdapter;
    /**
     * Holds the chosen sub group's code. The value "0" matches the "全部" entry and makes
     * refreshImageList skip sub-group filtering.
     */
    private String selectedSubCode = "0";
    /**
     * -1 means no main group has been picked yet. Otherwise it indexes parentList, which is refilled
     * only when main groups load, and this index is reset to -1 then.
     */
    private int selectedParentIndex = -1;
    private VinResultActivity hostActivity;

    /**
     * Runs when a new main group is picked. It resets selectedSubCode to "0" so that a code from
     * the previous main group cannot hide the new image groups, and it hides the sub-group section
     * until a reply arrives.
     */
    private void refreshChildGroups(String cusCode) {
        selectedSubCode = "0";
        if (llChildGroup.getVisibility() == View.VISIBLE) {
            llChildGroup.setVisibility(View.GONE);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        fetchChildGroups(cusCode);
    }

    private void fetchChildGroups(String mainSubNum) {
        // Sends the main group's code with the literal "10102"; fetchParentGroups uses the same
        // builder with an empty code and "10101".
        String json = new Gson().toJson(ApiParams.buildMainSubParams(mainSubNum, "10102", seriesId, models, modelCondition, vin, manufacturerId));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        childCall = apiService.getMainSubGroupList(manufacturerId, body);
        childCall.enqueue(new Callback<VinFacMapListVO>() {
                    @Override
                    public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A non-2xx reply or any status other than "1" shows the server's message
                        // as a toast when a body exists, and the method then stops.
                        if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                            if (response.body() != null)
                            endDissmiss(response.body().getMessage());
                            return;
                        }
                        String children = response.body().getContent();
                        // Empty content leaves the sub-group section hidden, because only
                        // showParentGroups makes it visible again.
                        if (TextUtils.isEmpty(children)) {
                            return;
                        }

                        // onParentGroupsLoaded decodes these sub groups, puts the "全部" entry first
                        // and passes them to showParentGroups, which fills childList rather than
                        // parentList.
                        onParentGroupsLoaded(children);
                    }

                    @Override
                    public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                        // Calls cancelled in onDestroyView end up here, and returning early keeps
                        // a toast from appearing for a view that is gone.
                        if (call.isCanceled()) {
                            return;
                        }
                        endDissmiss("子组获取失败");
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Hides the image-group section. Only showImageGroups shows it again, once non-empty content
     * arrives.
     */
    private void refreshImageGroups(String cusCode) {
        if (llImgGroup.getVisibility() == View.VISIBLE) {
            llImgGroup.setVisibility(View.GONE);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        fetchImageGroups(cusCode);
    }

    private void fetchImageGroups(String cusCode) {
        // Unlike the two group requests, this body is built with buildMainSeriesParams and
        // includes modelYear.
        String json = new Gson().toJson(ApiParams.buildMainSeriesParams(cusCode, seriesId, modelYear, vin, models, manufacturerId));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        imageCall = apiService.getImageGroupVinList(manufacturerId, body);
        imageCall.enqueue(new Callback<VinFacMapListVO>() {
                    @Override
                    public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                            if (response.body() != null)
                                endDissmiss(response.body().getMessage());
                            return;
                        }
                        String images = response.body().getContent();
                        if (TextUtils.isEmpty(images)) {
                            return;
                        }
                        // cusCode is passed on so that each returned image group is stamped with
                        // the main group it came from.
                        showImageGroups(images, cusCode);
                    }

                    @Override
                    public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        endDissmiss("图组获取失败");
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Called once, from onCreateView, and its result fills parentList through appendParentGroups.
     */
    private void fetchParentGroups() {
        // 加载主组数据
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String json = new Gson().toJson(ApiParams.buildMainSubParams("", "10101", seriesId, models, modelCondition, vin, manufacturerId));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        parentCall = apiService.getMainSubGroupList(manufacturerId, body);
        parentCall.enqueue(new Callback<VinFacMapListVO>() {
                    @Override
                    public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                            if (response.body() != null)
                                endDissmiss(response.body().getMessage());
                            return;
                        }
                        String newGroups = response.body().getContent();
                        if (TextUtils.isEmpty(newGroups)) {
                            return;
                        }
                        // New groups replace the previous contents of parentList.
                        appendParentGroups(newGroups);// 刷新主组
                    }

                    @Override
                    public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        endDissmiss("主组获取失败");
                        t.printStackTrace();
                    }
                });
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";

    /**
     * 由newInstance传入的参数param1~param6
     */
    private String vin;
    private String manufacturerId;
    private String seriesId;
    private String modelCondition;
    private String models;
    private String modelYear;

    /**
     * The six arguments map in order to vin, manufacturerId, seriesId, modelCondition, models and
     * modelYear, which onCreate reads back. Storing them with setArguments keeps them when the
     * system recreates the fragment.
     */
    public static VinQueryByGroupFragment newInstance(String param1, String param2, String param3,
                                                      String param4, String param5, String param6) {
        VinQueryByGroupFragment fragment = new VinQueryByGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        args.putString(ARG_PARAM6, param6);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Also the car-type catalogue (CarTypeQueryByGroupActivity) hosts this tab.
        if (context instanceof VinResultActivity) {
            hostActivity = (VinResultActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all six fields stay null and are still passed into every request
        // body.
        if (getArguments() != null) {
            vin = getArguments().getString(ARG_PARAM1);
            manufacturerId = getArguments().getString(ARG_PARAM2);
            seriesId = getArguments().getString(ARG_PARAM3);
            modelCondition = getArguments().getString(ARG_PARAM4);
            models = getArguments().getString(ARG_PARAM5);
            modelYear = getArguments().getString(ARG_PARAM6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI needs the bound views, and fetchParentGroups needs the dialog and apiService that
        // initUI creates, so the order bind, initUI, fetch must hold.
        View root = inflater.inflate(R.layout.fragment_vin_query_by_group, container, false);
        ButterKnife.bind(this, root);
        initUI();
        fetchParentGroups();
        return root;
    }

    /**
     * 加载并通知UI更新
     */
    private void appendParentGroups(String newGroups) {
        // Gson reads the decoded text as a list of VinGroupMainModel.
        String parentGroup = ContentDecoder.decode(newGroups);
        List<VinGroupMainModel> vinGroupList = new Gson().fromJson(parentGroup, new TypeToken<List<VinGroupMainModel>>() {
        }.getType());
        parentList.clear();
        // The index is cleared along with the list so that a stale position cannot point into the
        // new data.
        selectedParentIndex = -1;
        parentList.addAll(vinGroupList);
        parentAdapter.notifyDataSetChanged();
    }

    /**
     * 加载并通知UI更新
     */
    private void onParentGroupsLoaded(String parentGroup) {
        parentGroup = ContentDecoder.decode(parentGroup);
        List<VinGroupMainModel> vinGroupList = new Gson().fromJson(parentGroup, new TypeToken<List<VinGroupMainModel>>() {
        }.getType());

        // 添加“全部”子组, 插入在第一个
        VinGroupMainModel vMainModel = new VinGroupMainModel();
        vMainModel.setCheck(true);
        vMainModel.setCusName("全部");
        vMainModel.setCusCode("0");
        vinGroupList.add(0, vMainModel);

        showParentGroups(vinGroupList);
    }

    /**
     * 加载并通知UI更新
     */
    private void showImageGroups(String images, String cusCode) {
        images = ContentDecoder.decode(images);
        List<VinImageGroupModel> vinImageGroupModelList = new Gson().fromJson(images, new TypeToken<List<VinImageGroupModel>>() {
        }.getType());
        // For example, if main group "12" is picked, every returned image group gets main number
        // "12" before it is stored.
        for (int i = 0; i < vinImageGroupModelList.size(); i++) {
            vinImageGroupModelList.get(i).setMain_number(cusCode);
        }
        // 清楚历史数据
        imageList.clear();

        if (llImgGroup.getVisibility() == View.GONE) {
            llImgGroup.setVisibility(View.VISIBLE);
        }
        imageList.addAll(vinImageGroupModelList);
        refreshImageList();
    }

    /**
     * Shows and fills the sub-group section, then folds the main-group dropdown and resets its
     * arrow, so that list closes once the sub groups are ready.
     */
    private void showParentGroups(List<VinGroupMainModel> vinGroupModelList) {
        // 显示下拉列表
        if (llChildGroup.getVisibility() == View.GONE) {
            llChildGroup.setVisibility(View.VISIBLE);
        }

        // 加载数据，更新UI
        childList.clear();
        childList.addAll(vinGroupModelList);
        childAdapter.notifyDataSetChanged();
        // 默认收起
        vinQueryParentGroup.setVisibility(View.GONE);
        setParentGroupExpanded(false);
    }

    /**
     * Closes the dialog before showing the message as a toast on the host activity.
     */
    private void endDissmiss(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(getActivity(), message);
    }

    private void initUI() {
        loadingDialog = new BlackLoadingDialog(getActivity());
        // The login client is set up before ApiClient builds the VinPartApi service.
        ServerClients.createLoginClient();
        apiService = ApiClient.getInstance().create(VinPartApi.class);

        tvParentTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvChildGroup.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvImgGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        parentAdapter = new VinQueryByGroupListAdapter(getActivity(), parentList);
        vinQueryParentGroup.setAdapter(parentAdapter);
        childAdapter = new VinQueryByGroupListAdapter(getActivity(), childList);
        vinQueryChild.setAdapter(childAdapter);
        // Both image adapters start with their own empty lists and get data only through
        // addAllData in refreshImageList; the grid adapter also receives manufacturerId.
        imgGridAdapter = new VinQueryImgGroupGridAdapter(getActivity(), new ArrayList<>(), manufacturerId);
        vinQueryImg.setAdapter(imgGridAdapter);
        imgListAdapter = new VinQueryImgGroupListAdapter(getActivity(), new ArrayList<>());
        vinQueryList.setAdapter(imgListAdapter);

        vinQueryParentGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the main group that is already checked does nothing, so no request is
                // repeated.
                VinGroupMainModel vinGroupMainModel = parentAdapter.getItem(position);
                if (vinGroupMainModel.isCheck()) {
                    return;
                }
                // The stored index lets the handler uncheck just the previous item without
                // scanning; on the first pick there is nothing to uncheck.
                if (selectedParentIndex != -1) {
                    parentList.get(selectedParentIndex).setCheck(false);
                }
                selectedParentIndex = position;
                vinGroupMainModel.setCheck(true);
                parentAdapter.notifyDataSetChanged();
                // 主组被选择，左侧显示主组名称，刷新子组和图组
                tvParentTitle.setText("主组  " + vinGroupMainModel.getCusName());
                tvChildGroup.setText("子组  全部");
                // Both requests start with the same code, and each one shows its own section when
                // its reply comes.
                refreshChildGroups(vinGroupMainModel.getCusCode());
                refreshImageGroups(vinGroupMainModel.getCusCode());
                // Scrolls to the top so that the refreshed sections are in view.
                csRootView.scrollTo(0, 0);
            }
        });

        vinQueryChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinGroupMainModel vinGroupMainModel = childAdapter.getItem(position);
                if (vinGroupMainModel.isCheck()) {
                    return;
                }
                // Sub groups are unchecked by scanning childList, because no index of the chosen
                // sub group is kept.
                for (int index = 0; index < childList.size(); index++) {
                    if (childList.get(index).isCheck()) {
                        childList.get(index).setCheck(false);
                    }
                }
                vinGroupMainModel.setCheck(true);
                childAdapter.notifyDataSetChanged();
                tvChildGroup.setText("子组  " + vinGroupMainModel.getCusName());
                // Folds the sub-group dropdown. No request is sent: the image groups already
                // loaded are only filtered again by the new selectedSubCode.
                setChildGroupExpanded(false);
                selectedSubCode = vinGroupMainModel.getCusCode();
                refreshImageList();
            }
        });

        vinQueryImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinImageGroupModel vinImageGroup = imgGridAdapter.getItem(position);
                // Tapping an image group that is already checked skips the re-check but still
                // posts the event. Otherwise the check flags are cleared across all of imageList
                // before the tapped item is checked.
                if (!vinImageGroup.isCheck()) {
                    for (int index = 0; index < imageList.size(); index++) {
                        if (imageList.get(index).isCheck()) {
                            imageList.get(index).setCheck(false);
                        }
                    }
                    vinImageGroup.setCheck(true);
                    imgGridAdapter.notifyDataSetChanged();
                }
                // 全部图组和所选图组id一起发送
                EventBus.getInstance().post(new VinSelectPartImgEvent(imageList, vinImageGroup.getImage_id()));
            }
        });

        // Handles list taps the same way as the grid handler but refreshes imgListAdapter instead.
        vinQueryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinImageGroupModel vinImageGroup = imgListAdapter.getItem(position);
                if (!vinImageGroup.isCheck()) {
                    for (int index = 0; index < imageList.size(); index++) {
                        if (imageList.get(index).isCheck()) {
                            imageList.get(index).setCheck(false);
                        }
                    }
                    vinImageGroup.setCheck(true);
                    imgListAdapter.notifyDataSetChanged();
                }
                // 全部图组和所选图组id一起发送
                EventBus.getInstance().post(new VinSelectPartImgEvent(imageList, vinImageGroup.getImage_id()));
            }
        });

        btnImgGroupFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label follows the checkbox state, and the list is rebuilt so the flag filter
                // takes effect at once.
                if (isChecked) {
                    btnImgGroupFilter.setText("已过滤");
                } else {
                    btnImgGroupFilter.setText("未过滤");
                }
                refreshImageList();
            }
        });
        // The selected state means list mode, so image groups are first shown in the list view,
        // not the grid.
        ivImgGroupListSwitch.setSelected(true);
    }

    @OnClick({R.id.rl_parent_group, R.id.rl_child_group, R.id.iv_img_group_list_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_parent_group:
                if (vinQueryParentGroup.getVisibility() == View.VISIBLE) {
                    setParentGroupExpanded(false);
                } else {
                    setParentGroupExpanded(true);
                    // 选中的主组在第7个之后时，滚动到其位置附近
                    if (selectedParentIndex > 6) {
                        int scrollY = llParentGroup.getHeight() * (selectedParentIndex + 1) - 300;
                        if (scrollY < 0) {
                            return;
                        }
                        csRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                csRootView.scrollTo(0, scrollY);
                            }
                        });
                    }
                }
                break;
            case R.id.rl_child_group:
                if (vinQueryChild.getVisibility() == View.VISIBLE) {
                    setChildGroupExpanded(false);
                } else {
                    setChildGroupExpanded(true);
                }
                break;
            case R.id.iv_img_group_list_switch:
                // Selected means list view and unselected means grid view; the visible set is
                // rebuilt for whichever view becomes active.
                ivImgGroupListSwitch.setSelected(!ivImgGroupListSwitch.isSelected());
                refreshImageList();
                break;
        }
    }

    /**
     * An image group passes if the filter is off or its flag is above 0, and if selectedSubCode is
     * "0" or equals its sub number. For example, with the filter on and code "3", a group with
     * flag 2 and sub "3" is shown, flag 0 with sub "3" is hidden, and flag 2 with sub "5" is
     * hidden. Only the active view's adapter gets the result.
     */
    private void refreshImageList() {
        // 是否过滤，是否gridView显示
        boolean isFilter = btnImgGroupFilter.isChecked();
        boolean isGridViewDisplay = !ivImgGroupListSwitch.isSelected();

        // 从原始数据集中按规则筛选
        List<VinImageGroupModel> displayGroups = new ArrayList<>();
        // An empty imageList gives an empty displayGroups, which is still handed to the active
        // adapter.
        if (imageList.size() != 0) {
            for (int index = 0; index < imageList.size(); index++) {
                VinImageGroupModel img = imageList.get(index);
                // 如果开启了过滤则只显示flag值大于0的；否则无条件显示
                if (!isFilter || (isFilter && img.getFlag() > 0)) {
                    // 只显示所选子组的图组，子组选择全部时不按子组筛选
                    if (TextUtils.equals(selectedSubCode, img.getSub_number())
                            || TextUtils.equals(selectedSubCode, "0")) {
                        displayGroups.add(img);
                    }
                }
            }
        }

        if (isGridViewDisplay) {
            vinQueryImg.setVisibility(View.VISIBLE);
            vinQueryList.setVisibility(View.GONE);
            imgGridAdapter.addAllData(displayGroups);
        } else {
            vinQueryImg.setVisibility(View.GONE);
            vinQueryList.setVisibility(View.VISIBLE);
            imgListAdapter.addAllData(displayGroups);
        }
    }

    /**
     * Shows or hides the main-group dropdown and sets its arrow to match.
     */
    private void setParentGroupExpanded(boolean displayExpanded) {
        if (displayExpanded) {
            vinQueryParentGroup.setVisibility(View.VISIBLE);
            ivParentArrow.setImageResource(R.mipmap.icon_arrow_top);
        } else {
            vinQueryParentGroup.setVisibility(View.GONE);
            ivParentArrow.setImageResource(R.mipmap.icon_arrow_bottom);
        }
    }

    /**
     * Shows or hides the sub-group dropdown and sets its arrow to match.
     */
    private void setChildGroupExpanded(boolean displayExpanded) {
        if (displayExpanded) {
            vinQueryChild.setVisibility(View.VISIBLE);
            ivChildGroup.setImageResource(R.mipmap.icon_arrow_top);
        } else {
            vinQueryChild.setVisibility(View.GONE);
            ivChildGroup.setImageResource(R.mipmap.icon_arrow_bottom);
        }
    }

    @Override
    public void onDestroyView() {
        // A cancelled call reports through onFailure with isCanceled true, which every callback
        // here ignores.
        if (parentCall != null) {
            parentCall.cancel();
        }
        if (childCall != null) {
            childCall.cancel();
        }
        if (imageCall != null) {
            imageCall.cancel();
        }
        // loadingDialog is null if initUI never ran.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}

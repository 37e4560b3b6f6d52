package com.solsaro.autopartswharf.ui.cartype;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.VinQueryByGroupListAdapter;
import com.solsaro.autopartswharf.adapter.VinQueryImgGroupGridAdapter;
import com.solsaro.autopartswharf.adapter.VinQueryImgGroupListAdapter;
import com.solsaro.autopartswharf.model.VinGroupMainModel;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchShowActivity;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.solsaro.autopartswharf.widget.CommonScrollView;
import com.solsaro.autopartswharf.widget.NoScrollGridView;
import com.solsaro.autopartswharf.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.api.VinPartApi;
import app.common.ApiParams;
import app.common.ContentDecoder;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 车型分组查询: the catalogue of a chosen series (type "1") or model (type "2", extra modelId)
 * without a VIN: main groups (filter 10101), sub groups (10102) and the image groups of a main
 * group in grid or list form. An image group opens PartSearchShowActivity.
 */
public class CarTypeQueryByGroupActivity extends BaseActivity {

    ImageView ivParentArrow;
    TextView tvParentTitle;
    RelativeLayout rlParentGroup;
    NoScrollListView vinQueryParentGroup;
    LinearLayout llParentGroup;
    ImageView ivChildGroup;
    TextView tvChildGroup;
    RelativeLayout rlChildGroup;
    NoScrollListView vinQueryChild;
    LinearLayout llChildGroup;
    ImageView ivImgGroupListSwitch;
    TextView tvImgGroupTitle;
    CheckBox btnImgGroupFilter;
    RelativeLayout rlImgGorup;
    NoScrollGridView vinQueryImg;
    NoScrollListView vinQueryList;
    LinearLayout llImgGroup;
    CommonScrollView csRootView;
    View statusBarView;
    ImageView backBtn;
    TextView btnText;
    ImageView shdzAdd;
    LinearLayout llRightBtn;
    TextView titleNameText;
    TextView titleNameVtText;
    LinearLayout titleLayout;

    private VinPartApi apiService;

    private String mod;
    private String type;
    private String pinyin;
    private String seriesCode;
    private String modelId;
    private String titleContent;
    private String myYear;
    private String brandCode;

    private List<VinGroupMainModel> parentList = new ArrayList<>();
    private VinQueryByGroupListAdapter parentAdapter;
    private List<VinGroupMainModel> childList = new ArrayList<>();
    private VinQueryByGroupListAdapter childAdapter;
    private List<VinImageGroupModel> imageList = new ArrayList<>();
    private VinQueryImgGroupGridAdapter imgGridAdapter;
    private VinQueryImgGroupListAdapter imgListAdapter;
    /**
     * "0" is the "全部" sub group: no filtering by sub group.
     */
    private String selectedSubCode = "0";
    private int selectedParentIndex = -1;
    /**
     * cusCode of the main group whose image groups are shown.
     */
    private String selectedMainCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_query_by_group);
        ButterKnife.bind(this);
        initUI();
        fetchParentGroups();
    }

    private void initUI() {
        mod = getIntent().getStringExtra("mod");
        type = getIntent().getStringExtra("type");
        pinyin = getIntent().getStringExtra("pinyin");
        seriesCode = getIntent().getStringExtra("seriesCode");
        modelId = getIntent().getStringExtra("modelId");
        titleContent = getIntent().getStringExtra("titleContent");
        myYear = getIntent().getStringExtra("myYear");
        brandCode = getIntent().getStringExtra("brandCode");
        // type "1" 只按车系查询, 没有车型
        if (!TextUtils.equals(type, "2") || modelId == null) {
            modelId = "";
        }

        initBackBtn();
        titleNameText.setText(TextUtils.isEmpty(titleContent) ? "分组查询" : titleContent);

        ServerClients.createLoginClient();
        apiService = ApiClient.getInstance().create(VinPartApi.class);

        tvParentTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvChildGroup.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvImgGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        parentAdapter = new VinQueryByGroupListAdapter(this, parentList);
        vinQueryParentGroup.setAdapter(parentAdapter);
        childAdapter = new VinQueryByGroupListAdapter(this, childList);
        vinQueryChild.setAdapter(childAdapter);
        imgGridAdapter = new VinQueryImgGroupGridAdapter(this, new ArrayList<VinImageGroupModel>(), pinyin);
        vinQueryImg.setAdapter(imgGridAdapter);
        imgListAdapter = new VinQueryImgGroupListAdapter(this, new ArrayList<VinImageGroupModel>());
        vinQueryList.setAdapter(imgListAdapter);

        vinQueryParentGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinGroupMainModel group = parentAdapter.getItem(position);
                if (group.isCheck()) {
                    return;
                }
                if (selectedParentIndex != -1) {
                    parentList.get(selectedParentIndex).setCheck(false);
                }
                selectedParentIndex = position;
                group.setCheck(true);
                parentAdapter.notifyDataSetChanged();
                tvParentTitle.setText("主组  " + group.getCusName());
                tvChildGroup.setText("子组  全部");
                selectedMainCode = group.getCusCode();
                fetchChildGroups(group.getCusCode());
                fetchImageGroups(group.getCusCode());
                csRootView.scrollTo(0, 0);
            }
        });

        vinQueryChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinGroupMainModel group = childAdapter.getItem(position);
                if (group.isCheck()) {
                    return;
                }
                for (VinGroupMainModel child : childList) {
                    child.setCheck(false);
                }
                group.setCheck(true);
                childAdapter.notifyDataSetChanged();
                tvChildGroup.setText("子组  " + group.getCusName());
                setChildGroupExpanded(false);
                selectedSubCode = group.getCusCode();
                refreshImageList();
            }
        });

        vinQueryImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectImageGroup(imgGridAdapter.getItem(position));
                imgGridAdapter.notifyDataSetChanged();
            }
        });

        vinQueryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectImageGroup(imgListAdapter.getItem(position));
                imgListAdapter.notifyDataSetChanged();
            }
        });

        btnImgGroupFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnImgGroupFilter.setText(isChecked ? "已过滤" : "未过滤");
                refreshImageList();
            }
        });
        // selected = list mode
        ivImgGroupListSwitch.setSelected(true);
        llChildGroup.setVisibility(View.GONE);
        llImgGroup.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_parent_group:
                setParentGroupExpanded(vinQueryParentGroup.getVisibility() != View.VISIBLE);
                break;
            case R.id.rl_child_group:
                setChildGroupExpanded(vinQueryChild.getVisibility() != View.VISIBLE);
                break;
            case R.id.iv_img_group_list_switch:
                ivImgGroupListSwitch.setSelected(!ivImgGroupListSwitch.isSelected());
                refreshImageList();
                break;
        }
    }

    /**
     * Marks the image group and opens its parts diagram with this screen's vehicle conditions.
     */
    private void selectImageGroup(VinImageGroupModel imageGroup) {
        for (VinImageGroupModel image : imageList) {
            image.setCheck(false);
        }
        imageGroup.setCheck(true);
        Intent intent = new Intent(this, PartSearchShowActivity.class);
        intent.putExtra("mainNum", selectedMainCode);
        intent.putExtra("facNum", pinyin);
        intent.putExtra("series", seriesCode);
        intent.putExtra("imageId", imageGroup.getImage_id());
        intent.putExtra("partmodel", titleContent);
        intent.putExtra("grpid", "");
        intent.putExtra("brandnumber", brandCode);
        intent.putExtra("myyear", myYear);
        intent.putExtra("ModelCondition", mod);
        intent.putExtra("modelId", modelId);
        intent.putExtra("imageFlag", imageGroup.getFlag());
        intent.putExtra("isFromGroup", true);
        startActivity(intent);
    }

    private RequestBody toBody(Object params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }

    private void fetchParentGroups() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RequestBody body = toBody(ApiParams.buildMainSubNoVinParams("", "10101", seriesCode, modelId, mod, pinyin));
        apiService.getMainSubGroupList(pinyin, body).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    if (response.body() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                    return;
                }
                if (TextUtils.isEmpty(response.body().getContent())) {
                    return;
                }
                List<VinGroupMainModel> groups = parseGroups(response.body().getContent());
                parentList.clear();
                parentList.addAll(groups);
                parentAdapter.notifyDataSetChanged();
                setParentGroupExpanded(true);
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss("主组获取失败");
                t.printStackTrace();
            }
        });
    }

    private void fetchChildGroups(String mainCode) {
        selectedSubCode = "0";
        llChildGroup.setVisibility(View.GONE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RequestBody body = toBody(ApiParams.buildMainSubNoVinParams(mainCode, "10102", seriesCode, modelId, mod, pinyin));
        apiService.getMainSubGroupList(pinyin, body).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    if (response.body() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                    return;
                }
                if (TextUtils.isEmpty(response.body().getContent())) {
                    return;
                }
                List<VinGroupMainModel> groups = parseGroups(response.body().getContent());
                // 添加“全部”子组
                VinGroupMainModel all = new VinGroupMainModel();
                all.setCheck(true);
                all.setCusName("全部");
                all.setCusCode("0");
                groups.add(0, all);
                childList.clear();
                childList.addAll(groups);
                childAdapter.notifyDataSetChanged();
                llChildGroup.setVisibility(View.VISIBLE);
                setParentGroupExpanded(false);
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss("子组获取失败");
                t.printStackTrace();
            }
        });
    }

    private void fetchImageGroups(final String mainCode) {
        llImgGroup.setVisibility(View.GONE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RequestBody body = toBody(ApiParams.buildMainSeriesConditionParams(mainCode, seriesCode, myYear == null ? "" : myYear, pinyin, modelId, mod));
        apiService.getImageGroupVinList(pinyin, body).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    if (response.body() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                    return;
                }
                if (TextUtils.isEmpty(response.body().getContent())) {
                    return;
                }
                List<VinImageGroupModel> images = new Gson().fromJson(ContentDecoder.decode(response.body().getContent()),
                        new TypeToken<List<VinImageGroupModel>>() {
                        }.getType());
                imageList.clear();
                if (images != null) {
                    for (VinImageGroupModel image : images) {
                        image.setMain_number(mainCode);
                    }
                    imageList.addAll(images);
                }
                llImgGroup.setVisibility(View.VISIBLE);
                refreshImageList();
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss("图组获取失败");
                t.printStackTrace();
            }
        });
    }

    private List<VinGroupMainModel> parseGroups(String content) {
        List<VinGroupMainModel> groups = new Gson().fromJson(ContentDecoder.decode(content),
                new TypeToken<List<VinGroupMainModel>>() {
                }.getType());
        return groups == null ? new ArrayList<VinGroupMainModel>() : groups;
    }

    /**
     * Shows the loaded image groups of the chosen sub group (all for "0"), only flag > 0 when the
     * filter is on, as grid or list.
     */
    private void refreshImageList() {
        boolean isFilter = btnImgGroupFilter.isChecked();
        boolean isGridViewDisplay = !ivImgGroupListSwitch.isSelected();
        List<VinImageGroupModel> displayGroups = new ArrayList<>();
        for (VinImageGroupModel img : imageList) {
            if (isFilter && img.getFlag() <= 0) {
                continue;
            }
            if (TextUtils.equals(selectedSubCode, "0") || TextUtils.equals(selectedSubCode, img.getSub_number())) {
                displayGroups.add(img);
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

    private void setParentGroupExpanded(boolean expanded) {
        vinQueryParentGroup.setVisibility(expanded ? View.VISIBLE : View.GONE);
        ivParentArrow.setImageResource(expanded ? R.mipmap.icon_arrow_top : R.mipmap.icon_arrow_bottom);
    }

    private void setChildGroupExpanded(boolean expanded) {
        vinQueryChild.setVisibility(expanded ? View.VISIBLE : View.GONE);
        ivChildGroup.setImageResource(expanded ? R.mipmap.icon_arrow_top : R.mipmap.icon_arrow_bottom);
    }
}

/*
 * Shows parts that match a search key and lets the user narrow them with three cascading filters:
 * factory, brand and vehicle. The filters start from intent extras, and each change to them reruns
 * initData, which posts the key and the current codes to the search service and passes the encoded
 * reply to updateData for display. The three filter headers share one overlay list backed by
 * dialogListShow, and typeDialog records which filter that list is editing. Brand and vehicle
 * options are fetched from the server and cached in brandList and vehicleList, and both caches are
 * cleared when a filter above them changes. Tapping a result either returns the part to the
 * caller, when opened with isFromOe, or opens a detail screen.
 */
package com.solsaro.autopartswharf.ui.part;

import android.app.Activity;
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
import com.solsaro.autopartswharf.model.PartSearchResultModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.EpcPartBrandListVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.PartSearchResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ModelListApi;

import app.common.ApiParams;
import app.common.AppUtil;
import app.common.ContentDecoder;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import app.callback.ApiCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.log.Logger;

/**
 * Relies on members inherited from BaseActivity: the progress dialog, showToast, endDissmiss,
 * initBackBtn and requestEnqueue.
 */
public class PartSearchResultListActivity extends BaseActivity {

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so these fields are null
     * until then and initUI must not run before binding.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.lv_part_list)
    ListView lvPartList;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.iv_spec)
    ImageView ivSpec;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_vehicle)
    TextView tvVehicle;
    @BindView(R.id.iv_vehicle)
    ImageView ivVehicle;
    @BindView(R.id.ll_vehicle)
    LinearLayout llVehicle;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.ll_select_spec)
    LinearLayout llSelectSpec;
    @BindView(R.id.lv_filter)
    ListView lvFilter;
    /**
     * Overlay that contains lvFilter. Its visibility is the open or closed state that each header
     * click toggles, and tapping the overlay itself closes it.
     */
    @BindView(R.id.ll_dialog_show_list)
    LinearLayout llDialogShowList;
    /**
     * Shown in place of lvPartList when a search returns nothing or fails.
     */
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Selected factory code; null or empty means no factory filter. Its form depends on which list
     * set it: a pinyin code from the stored user list in onSpecClick, or a manufacturer id from
     * the server list in initFacBrandList.
     */
    private String fac_number;
    private String facName;
    /**
     * Selected brand code; an empty value means every brand. It must be set before the vehicle
     * header will open.
     */
    private String brand;
    private String brandName;
    /**
     * Selected vehicle group code, sent with brand and key in every search; an empty value means
     * no vehicle filter.
     */
    private String grp;
    private String grpName;
    private String AuthID;
    /**
     * Search text from the intent. It is never changed here, and isContainChinese on it picks the
     * last search parameter.
     */
    private String key;
    /**
     * When true, a tapped result is returned to the caller instead of opening a detail screen, and
     * the factory header always uses the server manufacturer list.
     */
    private boolean isFromOe;
    private CommonAdapter commonAdapterDialog;
    /**
     * Backing list of the shared overlay adapter. It is rebuilt in place for whichever filter is
     * open, with its entry at index 0 always having an empty code.
     */
    private List<PartSearchResultBean> dialogListShow = new ArrayList();
    /**
     * Cached brand options for the current fac_number. An empty list makes the brand header fetch
     * again before opening.
     */
    private List<PartSearchBrandModel> brandList = new ArrayList<>();
    private List<PartSearchBrandModel> vehicleList = new ArrayList<>();
    /**
     * Tells the overlay click listener which filter is being edited: 1 for factory, 2 for brand, 3
     * for vehicle. It stays 0 until the first header is opened, and clicks are ignored while it is
     * 0.
     */
    int typeDialog = 0;

    /**
     * Reads the starting filters from the intent, labels the headers, wires the header and overlay
     * listeners, then runs the first search. Each header keeps its placeholder text when its extra
     * is missing or empty.
     */
    private void initUI() {
        fac_number = getIntent().getStringExtra("fac_number");
        facName = getIntent().getStringExtra("facName");
        brand = getIntent().getStringExtra("brand");
        brandName = getIntent().getStringExtra("brandName");
        grp = getIntent().getStringExtra("grp");
        grpName = getIntent().getStringExtra("grpName");
        AuthID = getIntent().getStringExtra("AuthID");
        key = getIntent().getStringExtra("key");
        isFromOe = getIntent().getBooleanExtra("isFromOe", false);
        titleNameText.setText("配件选择");

        // The login client is created before ApiClient.getInstance is used, the same order as in
        // initFacBrandList. The service is kept in partSearchApi for searches and brand and
        // vehicle lookups.
        ServerClients.createLoginClient();
        partSearchApi = ApiClient.getInstance().create(ModelListApi.class);

        if (!TextUtils.isEmpty(facName)) {
            tvSpec.setText(facName);
        }

        if (!TextUtils.isEmpty(brandName)) {
            tvBrand.setText(brandName);
        }

        // Names longer than eight characters are cut to seven plus an ellipsis. A ten-character
        // name shows its first 7 characters then "...", while a name of exactly 8 characters is
        // shown whole.
        if (!TextUtils.isEmpty(grpName)) {
            if (grpName.length() > 8) {
                tvVehicle.setText(grpName.substring(0, 7) + "...");
            } else {
                tvVehicle.setText(grpName);
            }
        }

        // The factory list comes from the server when isFromOe is set or the system type is not
        // "epc". Only the epc case without isFromOe uses the factory list stored for the user.
        llSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromOe) {
                    initFacBrandList();
                } else {
                    if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
                        onSpecClick();
                    } else {
                        initFacBrandList();
                    }
                }
            }
        });

        // Brands depend on the factory, so a toast stops the tap when no factory is chosen. With
        // an empty cache the list is fetched first and opened once the reply arrives.
        llBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(fac_number)) {
                    showToast("请选择车厂");
                    return;
                }
                if (brandList.size() != 0) {
                    onBrandClick();
                } else {
                    getBrandListData(true);
                }
            }
        });

        // Vehicles depend on the brand, so the same guard and fetch-then-open flow applies with
        // brand and vehicleList.
        llVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(brand)) {
                    showToast("请选择品牌");
                    return;
                }
                if (vehicleList.size() != 0) {
                    onVehicleClick();
                } else {
                    getVehicleData(true);
                }
            }
        });

        // Rows whose select flag is set get the check mark and the primary colour; every other row
        // is reset to grey, because recycled row views keep their previous state.
        commonAdapterDialog = new CommonAdapter<PartSearchResultBean>(this, dialogListShow, R.layout.item_part_search_result_dialog_list) {
            @Override
            public void convert(Viewholder holder, PartSearchResultBean partSearchResultBean) {
                holder.setText(R.id.tv_name, partSearchResultBean.getName());
                if (partSearchResultBean.isSelect()) {
                    holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_name)).setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
                } else {
                    holder.getView(R.id.iv_selected).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_name)).setTextColor(getResources().getColor(R.color.color666));
                }
            }
        };
        lvFilter.setAdapter(commonAdapterDialog);

        // Position 0 is always the leading entry with an empty code, so choosing it clears that
        // filter instead of reading a code.
        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (typeDialog == 1) {//车厂
                    // A chosen factory prefetches its brands with the overlay closed, which fills
                    // brandList so the next brand header tap can open without waiting.
                    if (position != 0) {
                        tvSpec.setText(dialogListShow.get(position).getName());
                        fac_number = dialogListShow.get(position).getCode();
                        getBrandListData(false);
                    } else {
                        tvSpec.setText("车厂");
                        fac_number = "";
                    }
                    // Brand and vehicle belong to the previous factory, so both codes, both labels
                    // and both caches are reset before searching again.
                    brand = "";
                    grp = "";
                    tvBrand.setText("品牌");
                    tvVehicle.setText("车型");
                    brandList.clear();
                    vehicleList.clear();
                    initData();
                    llDialogShowList.setVisibility(View.GONE);
                    closeDialogTextShow();
                } else if (typeDialog == 2) {//品牌
                    // A chosen brand prefetches its vehicles silently in the same way. The vehicle
                    // code and cache are then reset because they belong to the old brand.
                    if (position != 0) {
                        tvBrand.setText(dialogListShow.get(position).getName());
                        brand = dialogListShow.get(position).getCode();
                        getVehicleData(false);
                    } else {
                        tvBrand.setText("品牌");
                        brand = "";
                    }
                    grp = "";
                    tvVehicle.setText("车型");
                    vehicleList.clear();
                    initData();
                    llDialogShowList.setVisibility(View.GONE);
                    closeDialogTextShow();
                } else if (typeDialog == 3) {//车型
                    // Uses the same eight-character truncation rule as the starting vehicle label
                    // in initUI.
                    if (position != 0) {
                        if (dialogListShow.get(position).getName().length() > 8) {
                            tvVehicle.setText(dialogListShow.get(position).getName().substring(0, 7) + "...");
                        } else {
                            tvVehicle.setText(dialogListShow.get(position).getName());
                        }
                        grp = dialogListShow.get(position).getCode();
                    } else {
                        tvVehicle.setText("车型");
                        grp = "";
                    }
                    // A vehicle change affects nothing below it, so it only reruns the search and
                    // closes the overlay.
                    initData();
                    llDialogShowList.setVisibility(View.GONE);
                    closeDialogTextShow();
                }
            }
        });
        // Tapping the overlay area closes it without changing any filter.
        llDialogShowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDialogShowList.setVisibility(View.GONE);
                closeDialogTextShow();
            }
        });
        // Runs the first search with whatever filters the intent supplied.
        initData();
    }

    /**
     * Puts all three headers back to the unselected colour and expand icon. The open methods call
     * this before highlighting one header, so at most one header looks active.
     */
    private void closeDialogTextShow() {
        tvSpec.setTextColor(getResources().getColor(R.color.color_262626));
        ivSpec.setImageResource(R.mipmap.icon_zhankai_hei_x);

        tvBrand.setTextColor(getResources().getColor(R.color.color_262626));
        ivBrand.setImageResource(R.mipmap.icon_zhankai_hei_x);

        tvVehicle.setTextColor(getResources().getColor(R.color.color_262626));
        ivVehicle.setImageResource(R.mipmap.icon_zhankai_hei_x);
    }

    /**
     * Opens or closes the factory overlay using the factory list stored for the user. If the
     * overlay is already open for any filter, this tap only closes it, and typeDialog is still set
     * to 1.
     */
    private void onSpecClick() {
        typeDialog = 1;
        if (llDialogShowList.getVisibility() == View.VISIBLE) {
            llDialogShowList.setVisibility(View.GONE);
            closeDialogTextShow();
        } else {
            closeDialogTextShow();
            llDialogShowList.setVisibility(View.VISIBLE);
            tvSpec.setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
            ivSpec.setImageResource(R.mipmap.icon_shouqi_bulei_x);

            // A missing or empty stored list leaves contentBeans empty, so the overlay then shows
            // only the leading entry.
            List<FacListVO.ContentBean> contentBeans = new ArrayList<>();
            String resultList = LoginUtil.getUserFacList();
            if (!TextUtils.isEmpty(resultList)) {
                contentBeans = new Gson().fromJson(resultList,
                        new TypeToken<List<FacListVO.ContentBean>>() {
                        }.getType());
            }
            dialogListShow.clear();

            PartSearchResultBean partSearchResultBean = new PartSearchResultBean();
            partSearchResultBean.setName("全部");
            partSearchResultBean.setCode("");
            // The leading entry is marked when no factory is chosen. Otherwise the entry whose
            // pinyin equals fac_number is marked in the loop below.
            if (TextUtils.isEmpty(fac_number)) {
                partSearchResultBean.setSelect(true);
            } else {
                partSearchResultBean.setSelect(false);
            }
            dialogListShow.add(partSearchResultBean);
            for (int i = 0; i < contentBeans.size(); i++) {
                PartSearchResultBean partSearchResultBean1 = new PartSearchResultBean();
                partSearchResultBean1.setName(contentBeans.get(i).getName());
                // In this path the pinyin becomes the factory code, so fac_number later holds a
                // pinyin value.
                partSearchResultBean1.setCode(contentBeans.get(i).getPinYin());
                if (TextUtils.equals(fac_number, contentBeans.get(i).getPinYin())) {
                    partSearchResultBean1.setSelect(true);
                }
                dialogListShow.add(partSearchResultBean1);
            }
            Logger.debug("dialogListShow-----" + new Gson().toJson(dialogListShow));
            // The adapter reads dialogListShow directly, so it must be notified after the list is
            // rebuilt in place.
            commonAdapterDialog.notifyDataSetChanged();
        }
    }

    /**
     * Opens or closes the brand overlay from the cached brandList, using the same toggle rule and
     * leading-entry layout as onSpecClick.
     */
    private void onBrandClick() {
        typeDialog = 2;
        if (llDialogShowList.getVisibility() == View.VISIBLE) {
            llDialogShowList.setVisibility(View.GONE);
            closeDialogTextShow();
        } else {
            closeDialogTextShow();
            llDialogShowList.setVisibility(View.VISIBLE);
            tvBrand.setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
            ivBrand.setImageResource(R.mipmap.icon_shouqi_bulei_x);
            dialogListShow.clear();
            PartSearchResultBean partSearchResultBean = new PartSearchResultBean();
            partSearchResultBean.setName("全部");
            partSearchResultBean.setCode("");
            // Marks the leading entry when no brand is chosen. Otherwise the loop below marks the
            // brand whose cusCode equals brand.
            if (TextUtils.isEmpty(brand)) {
                partSearchResultBean.setSelect(true);
            } else {
                partSearchResultBean.setSelect(false);
            }
            dialogListShow.add(partSearchResultBean);
            for (int i = 0; i < brandList.size(); i++) {
                PartSearchResultBean partSearchResultBean1 = new PartSearchResultBean();
                partSearchResultBean1.setName(brandList.get(i).getCusName());
                partSearchResultBean1.setCode(brandList.get(i).getCusCode());
                if (TextUtils.equals(brand, brandList.get(i).getCusCode())) {
                    partSearchResultBean1.setSelect(true);
                }
                dialogListShow.add(partSearchResultBean1);
            }
            Logger.debug("dialogListShow-----" + new Gson().toJson(dialogListShow));
            commonAdapterDialog.notifyDataSetChanged();
        }
    }

    /**
     * Opens or closes the vehicle overlay from vehicleList, using the same toggle and selection
     * rules as onBrandClick, with grp as the code to match.
     */
    private void onVehicleClick() {
        typeDialog = 3;
        if (llDialogShowList.getVisibility() == View.VISIBLE) {
            llDialogShowList.setVisibility(View.GONE);
            closeDialogTextShow();
        } else {
            closeDialogTextShow();
            llDialogShowList.setVisibility(View.VISIBLE);
            tvVehicle.setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
            ivVehicle.setImageResource(R.mipmap.icon_shouqi_bulei_x);
            dialogListShow.clear();
            PartSearchResultBean partSearchResultBean = new PartSearchResultBean();
            partSearchResultBean.setName("全部");
            partSearchResultBean.setCode("");
            if (TextUtils.isEmpty(grp)) {
                partSearchResultBean.setSelect(true);
            } else {
                partSearchResultBean.setSelect(false);
            }
            dialogListShow.add(partSearchResultBean);
            for (int i = 0; i < vehicleList.size(); i++) {
                PartSearchResultBean partSearchResultBean1 = new PartSearchResultBean();
                partSearchResultBean1.setName(vehicleList.get(i).getCusName());
                partSearchResultBean1.setCode(vehicleList.get(i).getCusCode());
                if (TextUtils.equals(grp, vehicleList.get(i).getCusCode())) {
                    partSearchResultBean1.setSelect(true);
                }
                dialogListShow.add(partSearchResultBean1);
            }
            Logger.debug("dialogListShow-----" + new Gson().toJson(dialogListShow));
            commonAdapterDialog.notifyDataSetChanged();
        }
    }

    /**
     * 车系获取
     */
    private void getVehicleData(boolean isShowDialog) {
        // The cache is cleared before the request is sent. A tap while the request is running
        // therefore sees an empty list and fetches again.
        vehicleList.clear();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(ApiParams.buildFilterConditionParams("10002", brand, "10002" + brand, fac_number)));
        // The filter request carries the current brand and fac_number, and isShowDialog is also
        // passed on to requestEnqueue.
        requestEnqueue(partSearchApi.getCustomFilterList(fac_number, body1),
                new ApiCallback<BaseContentVO>() {
                    @Override
                    public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                        // Only status "1" counts as success. The content is encoded, so it goes
                        // through ContentDecoder before Gson parses it into PartSearchBrandModel
                        // items.
                        if (response.body() != null && response.body().getStatus().equals("1")) {
                            if (!TextUtils.isEmpty(response.body().getContent())) {
                                String resultList = ContentDecoder.decode(response.body().getContent());
                                vehicleList.clear();
                                vehicleList.addAll(new Gson().fromJson(resultList,
                                        new TypeToken<List<PartSearchBrandModel>>() {
                                        }.getType()));
                                // Only a user tap passes true here. A silent prefetch from the
                                // overlay listener just fills the cache.
                                if (isShowDialog) {
                                    onVehicleClick();
                                }
                            }
                        } else {
                            // A failed status shows the server message through endDissmiss, and
                            // vehicleList stays empty.
                            if (response.body() != null) {
                                endDissmiss(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseContentVO> call, Throwable t) {
                        showToast("车系获取失败");
                    }

                    @Override
                    public void onFinal() {

                    }
                }, isShowDialog);
    }

    /**
     * Fetches the brands for fac_number into brandList and opens the brand overlay afterwards when
     * isShowDialog is true. Any reply other than status "1" with content leaves brandList empty,
     * so the next brand tap requests again.
     */
    private void getBrandListData(boolean isShowDialog) {
        brandList.clear();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(ApiParams.buildFilterConditionParams("10001", "", "", fac_number)));
        requestEnqueue(partSearchApi.getCustomFilterList(fac_number, body1),
                new ApiCallback<BaseContentVO>() {
                    @Override
                    public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                        if (response.body() != null && response.body().getStatus().equals("1")) {
                            if (!TextUtils.isEmpty(response.body().getContent())) {
                                String resultList = ContentDecoder.decode(response.body().getContent());
                                brandList.clear();
                                brandList.addAll(new Gson().fromJson(resultList,
                                        new TypeToken<List<PartSearchBrandModel>>() {
                                        }.getType()));
                                if (isShowDialog) {
                                    onBrandClick();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseContentVO> call, Throwable t) {
                        endDissmiss("品牌获取失败");
                    }

                    @Override
                    public void onFinal() {

                    }
                }, isShowDialog);
    }

    /**
     * 初始化 查询列表
     */
    private void initData() {
        // Shows the progress dialog if it is not already visible, builds the factory part of the
        // query, and posts the search. Every reply path dismisses the dialog or shows the empty
        // state.
        if (!dialog.isShowing()) dialog.show();
        String reqContent = "";
        // With no factory chosen, an epc user outside the OE flow searches across all of their
        // stored factories. Every other case sends fac_number, or an empty string when it is null
        // or empty.
        if (TextUtils.isEmpty(fac_number)) {//全部车厂
            if (!isFromOe && TextUtils.equals("epc", LoginUtil.getSystemType())) {
                List<FacListVO.ContentBean> contentBeans = new ArrayList<>();
                String resultList = LoginUtil.getUserFacList();
                if (!TextUtils.isEmpty(resultList)) {
                    contentBeans = new Gson().fromJson(resultList,
                            new TypeToken<List<FacListVO.ContentBean>>() {
                            }.getType());
                }

                String cars = "";
                // Joins the stored pinyin codes with commas and no trailing comma. Codes "a", "b",
                // "c" give "a,b,c"; an empty stored list gives "".
                for (int i = 0; i < contentBeans.size(); i++) {
                    if (i == contentBeans.size() - 1) {
                        cars += contentBeans.get(i).getPinYin();
                    } else {
                        cars += contentBeans.get(i).getPinYin() + ",";
                    }
                }
                reqContent = cars;
            } else {
                reqContent = TextUtils.isEmpty(fac_number) ? "" : fac_number;
            }
        } else {
            reqContent = TextUtils.isEmpty(fac_number) ? "" : fac_number;
        }

        // The last parameter is "1" when key contains a CJK ideograph and "2" otherwise, so the
        // same request shape serves both character searches and code searches.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(ApiParams.buildSearchParams(brand, grp, key, reqContent, "",
                        isContainChinese(key) ? "1" : "2")));
        partSearchApi.getCondVinList("", requestBody)
                .enqueue(new Callback<BaseContentVO>() {
                    @Override
                    public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                        if (dialog.isShowing()) dialog.dismiss();
                        // A successful status with empty content counts as no results and shows
                        // the empty image.
                        if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                            if (!TextUtils.isEmpty(response.body().getContent())) {
                                updateData(response.body().getContent());
                            } else {
                                emptyData();
                            }
                        } else {
                            emptyData();
                            if (response.body() != null) {
                                endDissmiss(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseContentVO> call, Throwable t) {
                        // A network failure clears the result view to the empty state as well as
                        // showing a message.
                        emptyData();
                        endDissmiss("未查询到配件结果");
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Returns true when str contains at least one character in the CJK ideograph range U+4E00 to
     * U+9FA5. For example "abc123" gives false, and any text containing a Chinese character gives
     * true.
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Cached server factory list for the overlay, with the leading empty-code entry at index 0.
     * Its entries are added to dialogListShow as the same objects, so changing their select flags
     * changes what the overlay shows.
     */
    private List<PartSearchResultBean> facListBean = new ArrayList<>();

    // 获取EPC制造商列表
    private void initFacBrandList() {
        // Shows the factory overlay from the server manufacturer list. The first call fetches and
        // caches the list and opens the overlay once it has loaded; later calls toggle the overlay
        // from facListBean without any request.
        typeDialog = 1;
        if (facListBean.size() > 0) {
            if (llDialogShowList.getVisibility() == View.VISIBLE) {
                llDialogShowList.setVisibility(View.GONE);
                closeDialogTextShow();
            } else {
                closeDialogTextShow();
                llDialogShowList.setVisibility(View.VISIBLE);
                tvSpec.setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
                ivSpec.setImageResource(R.mipmap.icon_shouqi_bulei_x);
                List<FacListVO.ContentBean> contentBeans = new ArrayList<>();
                String resultList = LoginUtil.getUserFacList();
                if (!TextUtils.isEmpty(resultList)) {
                    contentBeans = new Gson().fromJson(resultList,
                            new TypeToken<List<FacListVO.ContentBean>>() {
                            }.getType());
                }
                dialogListShow.clear();
                // Every flag is cleared first, because the cached beans keep the selection from
                // the last time the overlay was shown.
                for (int i = 0; i < facListBean.size(); i++) {
                    facListBean.get(i).setSelect(false);
                }
                // Index 0 is safe here because the size check above ensures the cache holds at
                // least its leading entry.
                if (TextUtils.isEmpty(fac_number)) {
                    facListBean.get(0).setSelect(true);
                } else {
                    for (int i = 0; i < facListBean.size(); i++) {
                        if (TextUtils.equals(fac_number, facListBean.get(i).getCode())) {
                            facListBean.get(i).setSelect(true);
                        }
                    }
                }
                Logger.debug("dialogListShow-----" + new Gson().toJson(dialogListShow));
                dialogListShow.addAll(facListBean);
                commonAdapterDialog.notifyDataSetChanged();
            }
        } else {
            // The manufacturer request sends an empty para value and the app version name.
            Map<String, String> map = new HashMap<String, String>();
            map.put("para", "");
            map.put("version", AppUtil.getVersionName(PartSearchResultListActivity.this));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(map));
            ServerClients.createLoginClient();
            ApiClient.getInstance().create(ModelListApi.class).getAllManuModelList(body)
                    .enqueue(new Callback<BaseContentVO>() {
                        @Override
                        public void onFailure(Call<BaseContentVO> call, Throwable t) {
                            showToast("车厂列表获取失败");
                            t.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call<BaseContentVO> call,
                                               Response<BaseContentVO> response) {
                            // Status "1" with decodable, non-empty content is the only path that
                            // builds the list. Every other outcome shows the same load-failure
                            // toast.
                            if (response.isSuccessful() &&
                                    response.body().getStatus().equals("1")) {
                                if (!TextUtils.isEmpty(response.body().getContent())) {
                                    String result = ContentDecoder.decode(response.body().getContent());
                                    if (!TextUtils.isEmpty(result)) {
                                        List<EpcPartBrandListVO> manufacturerList = new Gson()
                                                .fromJson(result,
                                                        new TypeToken<List<EpcPartBrandListVO>>() {
                                                        }.getType());

                                        // An empty or null manufacturer list leaves facListBean
                                        // empty, so the next factory tap requests the list again.
                                        if (manufacturerList == null || manufacturerList.size() == 0) {

                                        } else {
                                            dialogListShow.clear();
                                            PartSearchResultBean partSearchResultBean = new PartSearchResultBean();
                                            partSearchResultBean.setName("全部");
                                            partSearchResultBean.setCode("");
                                            if (TextUtils.isEmpty(fac_number)) {
                                                partSearchResultBean.setSelect(true);
                                            } else {
                                                partSearchResultBean.setSelect(false);
                                            }
                                            facListBean.clear();
                                            facListBean.add(partSearchResultBean);
                                            for (int i = 0; i < manufacturerList.size(); i++) {
                                                // Only manufacturers with flag 0 are offered. The
                                                // manuId becomes the factory code, so fac_number
                                                // holds an id and not a pinyin in this path.
                                                if (manufacturerList.get(i).getFlag() == 0) {
                                                    PartSearchResultBean partSearchResultBean1 = new PartSearchResultBean();
                                                    partSearchResultBean1.setName(manufacturerList.get(i).getManuName());
                                                    partSearchResultBean1.setCode(manufacturerList.get(i).getManuId());
                                                    if (TextUtils.equals(fac_number, manufacturerList.get(i).getManuId())) {
                                                        partSearchResultBean1.setSelect(true);
                                                    }
                                                    facListBean.add(partSearchResultBean1);
                                                }
                                            }
                                            dialogListShow.addAll(facListBean);
                                            commonAdapterDialog.notifyDataSetChanged();
                                        }
                                        // The overlay is opened here after loading, without the
                                        // header highlight that the cached path applies.
                                        llDialogShowList.setVisibility(View.VISIBLE);
                                    } else {
                                        showToast("车厂列表获取失败");
                                    }
                                } else {
                                    showToast("车厂列表获取失败");
                                }
                            } else {
                                showToast("车厂列表获取失败");
                            }
                        }
                    });
        }
    }


    /**
     * Inflates the layout and binds the views before initUI, which reads them and triggers the
     * first search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_search_result_list);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    /**
     * Hides the result list and shows the empty image. The adapter is left unchanged, so its old
     * rows come back only when a later search succeeds.
     */
    private void emptyData() {
        lvPartList.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新数据
     */
    @SuppressWarnings("ConstantConditions")
    private void updateData(String resultsBody) {
        // Decodes the response content and parses it into PartSearchResultModel rows. A new
        // adapter is attached on every search instead of refreshing the old one.
        String decode = ContentDecoder.decode(resultsBody);
        List<PartSearchResultModel> retList = new Gson().fromJson(decode,
                new TypeToken<List<PartSearchResultModel>>() {
                }.getType());
        lvPartList.setAdapter(new CommonAdapter<PartSearchResultModel>(this, retList,
                R.layout.item_part_search_result_list) {
            @Override
            public void convert(Viewholder holder, PartSearchResultModel partSearchResultModel) {
                holder.setText(R.id.tv_part_num, partSearchResultModel.getPart_number());
                holder.setText(R.id.tv_part_name, partSearchResultModel.getPart_name_cn());
                holder.setText(R.id.tv_part_brand, partSearchResultModel.getBrand_name());
                holder.setText(R.id.tv_part_year, partSearchResultModel.getSeries_name());
                holder.setText(R.id.tv_part_model, partSearchResultModel.getGroup_cn());
                holder.setText(R.id.tv_part_remark, partSearchResultModel.getPart_description());
            }
        });
        // The listener captures retList from this call, so each position maps to the rows of the
        // search that built the current adapter.
        lvPartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In the OE flow the part name, number and sale price go back to the caller with
                // RESULT_OK and this screen closes. Otherwise the identifiers the detail screen
                // needs are passed to PartSearchShowActivity.
                if (isFromOe) {
                    Intent intent = new Intent();
                    intent.putExtra("partName", retList.get(position).getPart_name_cn());
                    intent.putExtra("partNumber", retList.get(position).getPart_number());
                    intent.putExtra("ssssPrice", retList.get(position).getSale_price());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(PartSearchResultListActivity.this, PartSearchShowActivity.class);
                    intent.putExtra("mainNum", retList.get(position).getMain_number());
                    intent.putExtra("facNum", retList.get(position).getFac_number());
                    intent.putExtra("series", retList.get(position).getSeries_number());
                    intent.putExtra("imageId", retList.get(position).getImage_id());
                    intent.putExtra("partmodel", retList.get(position).getGroup_cn());
                    intent.putExtra("grpid", retList.get(position).getGrpid());
                    intent.putExtra("brandnumber", retList.get(position).getBrand_number());
                    startActivity(intent);
                }
            }

        });
        // An empty parsed list shows the empty image, the same state that emptyData sets. A
        // non-empty list makes the result list visible again.
        if (retList.size() == 0) {
            lvPartList.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            lvPartList.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initUI and shared by initData, getBrandListData and getVehicleData;
     * initFacBrandList builds its own instance for the manufacturer list.
     */
    private ModelListApi partSearchApi;
}

/*
 * Shows a parts diagram for one image group of a vehicle, with that group's parts listed in a
 * sliding panel below it. onCreate calls initUI, which reads the search context from the intent,
 * creates the API clients, adapter and listeners, and then calls initImageGroupData;
 * updataImageGroupData chooses the starting group and calls initData, which loads the diagram
 * bitmap and requests that group's part rows for updataPartData to merge and display. The fields
 * index, bitmap, lastSelect and vinPartModels are shared by these callbacks, by the arrow buttons,
 * and by the list and image tap handlers, which mark the selected part through setPoint. Adding a
 * part to the buy or sale cart runs checkIsaddCar, then getPartPriceData, then showCarDialog, then
 * updataAddBuyCar or updataAddSaleCar.
 */
package com.solsaro.autopartswharf.ui.part;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.CarCartApi;
import app.api.PartAttributeApi;
import app.api.VinPartApi;

import app.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.adapter.VinShowPartAdapter;
import com.solsaro.autopartswharf.model.CarSaleShowEditModel;
import com.solsaro.autopartswharf.model.PartDetailInfoPriceModel;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.util.CarAddDialogUtil;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.solsaro.autopartswharf.vo.PartCheckIsInCarVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.solsaro.autopartswharf.widget.CustomTipDialog;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import com.solsaro.autopartswharf.event.AddCarEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.solsaro.autopartswharf.adapter.ItemClickListener;

import app.log.Logger;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.ApiParams;
import app.common.AppUtil;
import app.common.CircleMarkerDrawer;
import app.common.ContentDecoder;
import app.common.ImageLoader2;
import app.common.ServerInitHelper;

public class PartSearchShowActivity extends BaseActivity {
    /**
     * Read from the intent and sent only by the isFromGroup request in initData.
     */
    private String ModelCondition;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * The unmarked diagram of the current group. setPoint copies from it, and the tap hit test
     * scales tap fractions by its pixel size. It stays null until the first image load finishes,
     * and both setPoint and the tap listener do nothing while it is null.
     */
    private Bitmap bitmap;
    private String brandnumber;

    @BindView(R.id.btnText)
    TextView btnText;
    private CarAddDialogUtil carAddDialogUtil;

    @BindView(R.id.dragView)
    LinearLayout dragView;
    private String facNum;
    private String grpid;
    /**
     * Comes from the intent and defaults to 1 when absent. Only the isFromGroup request uses it;
     * the other path sends each group's own flag instead.
     */
    private int imageFlag;
    /**
     * Group id from the intent. updataImageGroupData uses it to pick the first group shown.
     */
    private String imageId;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.iv_add_buycar)
    ImageView ivAddBuycar;

    @BindView(R.id.iv_add_salecar)
    ImageView ivAddSalecar;

    @BindView(R.id.iv_inquiry)
    ImageView ivInquiry;

    @BindView(R.id.iv_part_location)
    PhotoView ivPartLocation;

    @BindView(R.id.iv_quotation)
    ImageView ivQuotation;

    @BindView(R.id.iv_switch_left)
    ImageView ivSwitchLeft;

    @BindView(R.id.iv_switch_right)
    ImageView ivSwitchRight;

    @BindView(R.id.iv_top_arraw)
    ImageView ivTopArraw;

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    @BindView(R.id.ll_transparent_layout)
    LinearLayout llTransparentLayout;
    private String mainNum;
    private String modelId;
    private CarCartApi myInfoApi;
    private String myyear;
    private PartAttributeApi partDetailApi;
    private String partmodel;
    private PopupWindow popupWindow;
    private String series;

    @BindView(R.id.shdz_add)
    ImageView shdzAdd;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.statusBarView)
    View statusBarView;

    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;

    @BindView(R.id.titleNameText)
    TextView titleNameText;

    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;

    @BindView(R.id.tv_title_show)
    TextView tvTitleShow;
    private View viewPop;
    /**
     * Parts of the current group after merging, one model per merge key, kept in the order each
     * key first appeared. updataPartData clears and refills it for every group.
     */
    private List<VinPartModel> vinPartModels;
    private VinPartApi vinSearchApi;
    private VinShowPartAdapter vinShowPartAdapter;
    /**
     * Position of the displayed group in imageGroupModels. It is -1 until initData first runs, and
     * the arrow buttons keep it between 0 and size - 1.
     */
    private int index = -1;
    /**
     * Adapter position of the checked part row, or -1 when none is checked. The add buttons use it
     * to pick the part, and it is reset whenever a new part list replaces the old one, because
     * positions no longer match.
     */
    private int lastSelect = -1;
    /**
     * Filled with status strings by initBuyCarStatusData; the matching list for the sale cart is
     * filled by initSaleCarStatusData.
     */
    private List<String> buyCarStatus = new ArrayList();
    private List<String> saleCarStatus = new ArrayList();
    /**
     * Picks which request builder initData uses. It defaults to false when the intent lacks the
     * extra.
     */
    private boolean isFromGroup = false;
    /**
     * Replaced wholesale by updataImageGroupData. The empty initial list keeps size() calls safe
     * before the groups arrive.
     */
    List<VinImageGroupModel> imageGroupModels = new ArrayList();

    /**
     * Asks the server whether the part is already in the cart chosen by str ("0" is the buy cart
     * and "1" is the sale cart, as the add buttons pass them). When it is, the user must confirm
     * before the price lookup starts; otherwise getPartPriceData runs straight away.
     */
    private void checkIsaddCar(final VinPartModel vinPartModel, final String str) {
        this.dialog.show();
        final HashMap hashMap = new HashMap();
        hashMap.put("PartId", vinPartModel.getPart_number());
        hashMap.put("Type", str);
        this.vinSearchApi.isPartExists(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap))).enqueue(new Callback<PartCheckIsInCarVO>() {
            @Override
            public void onFailure(Call<PartCheckIsInCarVO> call, Throwable throwable) {
                PartSearchShowActivity.this.dialog.dismiss();
                PartSearchShowActivity.this.endDissmiss("加载失败");
            }

            @Override
            public void onResponse(Call<PartCheckIsInCarVO> call, Response<PartCheckIsInCarVO> response) {
                PartSearchShowActivity.this.dialog.dismiss();
                // Any status other than "1" ends the flow here after the loading dialog closes,
                // with no message shown.
                if (!response.isSuccessful() || !response.body().getStatus().equals("1")) {
                    return;
                }
                // A true content flag means the part is already in that cart.
                if (response.body().isContent()) {
                    CustomTipDialog.Builder builder = new CustomTipDialog.Builder(PartSearchShowActivity.this);
                    StringBuilder sb = new StringBuilder();
                    sb.append(TextUtils.equals("1", str) ? "销售车" : "采购车");
                    sb.append("中已经存在该配件，是否继续添加？");
                    builder.setMessage(sb.toString());
                    // The positive button only closes the prompt. The negative button is the one
                    // that goes on to getPartPriceData.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("继续添加", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            PartSearchShowActivity.this.getPartPriceData(vinPartModel, str);
                        }
                    });
                    builder.create().show();
                    return;
                }
                PartSearchShowActivity.this.getPartPriceData(vinPartModel, str);
            }
        });
    }

    /**
     * Clears every row's check flag and hands the adapter a new list holding the same model
     * objects, so check flags set later through adapter items also show on vinPartModels. The list
     * jumps back to its first row only when it has rows.
     */
    private void editData() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.vinPartModels.size(); i++) {
            if (this.vinPartModels.get(i).isCheck()) {
                this.vinPartModels.get(i).setCheck(false);
            }
        }
        arrayList.addAll(this.vinPartModels);
        this.vinShowPartAdapter.addAllData(arrayList);
        if (arrayList.size() != 0) {
            this.list.setSelection(0);
        }
    }

    /**
     * Looks up the part's price list so the add dialog can open with a default price. For str "1"
     * the first entry's sale price is used, and for "0" its purchase price. An unsuccessful
     * response, an empty list or a network failure all open the dialog with "0". For example, str
     * "0" with two entries uses entry 0's purchase price.
     */
    private void getPartPriceData(final VinPartModel vinPartModel, final String str) {
        this.dialog.show();
        this.partDetailApi.get4sPriceList(this.facNum, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildSingletonParams(vinPartModel.getPart_number(), this.facNum, this.brandnumber)))).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                PartSearchShowActivity.this.dialog.dismiss();
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    // The content arrives encoded; ContentDecoder.decode must run before Gson can
                    // parse it as a list.
                    List list = (List) new Gson().fromJson(ContentDecoder.decode(response.body().getContent()), new TypeToken<List<PartDetailInfoPriceModel>>() {
                    }.getType());
                    if (list.size() > 0) {
                        if (TextUtils.equals("1", str)) {
                            PartSearchShowActivity.this.showCarDialog(vinPartModel, str, ((PartDetailInfoPriceModel) list.get(0)).getSale_price2());
                            return;
                        } else if (TextUtils.equals("0", str)) {
                            PartSearchShowActivity.this.showCarDialog(vinPartModel, str, ((PartDetailInfoPriceModel) list.get(0)).getPurchase_price2());
                            return;
                        } else {
                            // A non-empty price list combined with a str other than "0" or "1"
                            // opens no dialog.
                            return;
                        }
                    }
                    PartSearchShowActivity.this.showCarDialog(vinPartModel, str, "0");
                    return;
                }
                PartSearchShowActivity.this.showCarDialog(vinPartModel, str, "0");
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable throwable) {
                PartSearchShowActivity.this.dialog.dismiss();
                throwable.printStackTrace();
                PartSearchShowActivity.this.showCarDialog(vinPartModel, str, "0");
            }
        });
    }

    /**
     * Requests the photo file paths for one part number and opens them in the full-screen image
     * viewer. The loading dialog is null-checked here only because this method can be reached from
     * an adapter callback.
     */
    private void getPartRealImg(String str) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap2.put("part_number", str);
        hashMap2.put("fac_number", this.facNum);
        // para is the JSON of the two fields with its braces removed and each comma padded with
        // spaces. For example, {"part_number":"A","fac_number":"B"} becomes "part_number":"A" ,
        // "fac_number":"B", with the keys in whatever order the HashMap yields them.
        hashMap.put("para", new Gson().toJson(hashMap2).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "));
        // The version name is read through the application's current activity rather than through
        // this one.
        hashMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        this.vinSearchApi.getQcjRealImage(ApiParams.toJsonBody(hashMap), this.facNum).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable throwable) {
                PartSearchShowActivity.this.endDissmiss("实物图获取失败");
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (PartSearchShowActivity.this.dialog.isShowing()) {
                    PartSearchShowActivity.this.dialog.dismiss();
                }
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        // Content is a comma-separated list of relative paths. Each non-empty
                        // piece becomes imageServer + "/Image/real/" + path with every backslash
                        // turned into a slash. For example, "a\b.jpg,,c.jpg" gives two URLs ending
                        // in /Image/real/a/b.jpg and /Image/real/c.jpg.
                        String[] split = response.body().getContent().split(",");
                        String imageServer = LoginUtil.getImageServer();
                        // Without a configured image server nothing opens and no message is shown.
                        if (TextUtils.isEmpty(imageServer)) {
                            return;
                        }
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                String str2 = imageServer + "/Image/real/" + split[i].replaceAll("\\\\", "/");
                                arrayList.add(str2);
                                Logger.debug(str2);
                            }
                        }
                        // The viewer is opened even when every piece was empty and the URL list is
                        // empty.
                        Intent intent = new Intent(PartSearchShowActivity.this, HtmlShowBigImageByUrlActivity.class);
                        intent.putExtra("imgList", arrayList);
                        PartSearchShowActivity.this.startActivity(intent);
                        return;
                    }
                    return;
                }
                // Only an error response that has a body shows a message. An empty success content
                // does nothing.
                if (response.body() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Appends the buy cart's status strings to buyCarStatus. A failed call is only logged, and an
     * error body with a null message is ignored.
     */
    private void initBuyCarStatusData() {
        this.myInfoApi.getBuyCartStatus().enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    PartSearchShowActivity.this.buyCarStatus.addAll(response.body().getContent());
                } else if (response.body() != null && response.body().getMessage() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<MySalesCarStatusVO> call, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Shows the group at index by loading its diagram bitmap and requesting its part rows. It also
     * hides the left arrow on the first group and the right arrow on the last one; the values 0
     * and 8 compared below are View.VISIBLE and View.GONE. For example, with 3 groups at index 2,
     * the left arrow is visible and the right arrow is gone.
     */
    private void initData() {
        final VinImageGroupModel vinImageGroupModel;
        RequestBody requestBody;
        // The first call may arrive when no group matched imageId, so index -1 falls back to the
        // first group.
        if (this.index == -1) {
            this.index = 0;
        }
        if (this.index == 0) {
            if (this.ivSwitchLeft.getVisibility() == 0) {
                this.ivSwitchLeft.setVisibility(View.GONE);
            }
        } else if (this.ivSwitchLeft.getVisibility() == 8) {
            this.ivSwitchLeft.setVisibility(View.VISIBLE);
        }
        if (this.index == this.imageGroupModels.size() - 1) {
            if (this.ivSwitchRight.getVisibility() == 0) {
                this.ivSwitchRight.setVisibility(View.GONE);
            }
        } else if (this.ivSwitchRight.getVisibility() == 8) {
            this.ivSwitchRight.setVisibility(View.VISIBLE);
        }
        if (this.index == this.imageGroupModels.size()) {
            this.ivSwitchRight.setVisibility(View.GONE);
        }
        final VinImageGroupModel vinImageGroupModel2 = this.imageGroupModels.get(this.index);
        final int loadIndex = this.index;
        String imageUrl = ServerInitHelper.getImageUrl(vinImageGroupModel2.getImage_name(), this.facNum);
        Logger.debug(imageUrl);
        // Integer.MIN_VALUE for both sizes asks Glide for the original size. That keeps the bitmap
        // in the image's own pixel dimensions, which the tap hit test and setPoint compare marker
        // coordinates against. The image load and the part request below run in parallel and can
        // finish in either order.
        ImageLoader2.loadBitmap(this, imageUrl, new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                // A load for a group that is no longer shown is ignored.
                if (PartSearchShowActivity.this.index != loadIndex) {
                    return;
                }
                // Stored as the unmarked base that later markers are drawn from.
                PartSearchShowActivity.this.bitmap = bitmap;
                PartSearchShowActivity.this.ivPartLocation.setImageBitmap(bitmap);
                PartSearchShowActivity.this.tvTitleShow.setText(vinImageGroupModel2.getImage_dispcode() + " " + vinImageGroupModel2.getImage_description());
            }
        });
        // The loading dialog covers the part request; the image load does not close it.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        // Both branches build the part request from the selected group's sub number and image id.
        // The group path also sends the activity's main number, imageFlag, year, model id and
        // ModelCondition. The other path sends the group's own main number and flag, with empty
        // strings for year and model.
        if (this.isFromGroup) {
            vinImageGroupModel = vinImageGroupModel2;
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildImageConditionParams(this.mainNum, vinImageGroupModel2.getSub_number(), vinImageGroupModel2.getImage_id(), String.valueOf(this.imageFlag), "", this.series, this.myyear, this.modelId, this.grpid, this.brandnumber, this.facNum, this.ModelCondition)));
        } else {
            vinImageGroupModel = vinImageGroupModel2;
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildImageParams(vinImageGroupModel.getMain_number(), vinImageGroupModel.getSub_number(), vinImageGroupModel.getImage_id(), String.valueOf(vinImageGroupModel.getFlag()), "", this.series, "", "", this.grpid, this.brandnumber, this.facNum)));
        }
        this.vinSearchApi.getImagePartVinList(this.facNum, requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable throwable) {
                PartSearchShowActivity.this.endDissmiss("配件获取失败");
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (PartSearchShowActivity.this.dialog.isShowing()) {
                    PartSearchShowActivity.this.dialog.dismiss();
                }
                // Successful content goes to updataPartData, while empty content leaves the
                // previous part list on screen.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        PartSearchShowActivity.this.updataPartData(response.body().getContent());
                    }
                } else if (response.body() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Requests the list of image groups for the main number, factory, series, model and year taken
     * from the intent. Non-empty content is passed to updataImageGroupData; empty content leaves
     * the screen without a diagram.
     */
    private void initImageGroupData() {
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        this.vinSearchApi.getImageGroupVinList(this.facNum, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildMyearParams(this.mainNum, this.facNum, this.series, this.modelId, this.myyear)))).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable throwable) {
                PartSearchShowActivity.this.endDissmiss("加载失败");
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (PartSearchShowActivity.this.dialog.isShowing()) {
                    PartSearchShowActivity.this.dialog.dismiss();
                }
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        PartSearchShowActivity.this.updataImageGroupData(response.body().getContent());
                    }
                } else if (response.body() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Builds the overflow menu shown under the title button shdzAdd. Width and height of -2 are
     * WRAP_CONTENT. The transparent background together with outside-touchable lets a tap outside
     * the menu dismiss it, and each click on shdzAdd toggles it open or shut. The menu's two
     * entries start the buy cart and sale cart screens using the Intent returned by
     * LoginUtil.checkIsLogin.
     */
    private void initPopWin() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_more_pop_window, null);
        this.viewPop = inflate;
        this.popupWindow = new PopupWindow(inflate, -2, -2);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        this.popupWindow.setBackgroundDrawable(colorDrawable);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.update();
        this.shdzAdd.setImageResource(R.mipmap.bt_icon_gengduo);
        this.shdzAdd.setVisibility(View.VISIBLE);
        this.shdzAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PartSearchShowActivity.this.popupWindow.isShowing()) {
                    PartSearchShowActivity.this.popupWindow.dismiss();
                } else {
                    PartSearchShowActivity.this.popupWindow.showAsDropDown(PartSearchShowActivity.this.shdzAdd, 0, 0);
                }
            }
        });
        TextView textView = (TextView) this.viewPop.findViewById(R.id.tv_buy_car);
        TextView textView2 = (TextView) this.viewPop.findViewById(R.id.tv_sales_car);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartSearchShowActivity partSearchShowActivity = PartSearchShowActivity.this;
                partSearchShowActivity.startActivity(LoginUtil.checkIsLogin(partSearchShowActivity, CarBuyActivity.class));
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartSearchShowActivity partSearchShowActivity = PartSearchShowActivity.this;
                partSearchShowActivity.startActivity(LoginUtil.checkIsLogin(partSearchShowActivity, CarSalesActivity.class));
            }
        });
    }

    /**
     * Appends the sale cart's status strings to saleCarStatus, with the same error handling as
     * initBuyCarStatusData.
     */
    private void initSaleCarStatusData() {
        this.myInfoApi.getSaleCartStatus().enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    PartSearchShowActivity.this.saleCarStatus.addAll(response.body().getContent());
                } else if (response.body() != null && response.body().getMessage() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<MySalesCarStatusVO> call, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Reads the search context from the intent, creates the three API interfaces, wires the list,
     * the panel, the diagram and the add buttons, and then starts the image group request.
     * imageFlag defaults to 1 and isFromGroup defaults to false when missing.
     */
    private void initUI() {
        this.carAddDialogUtil = new CarAddDialogUtil();
        this.titleNameText.setText("配件图示");
        this.mainNum = getIntent().getStringExtra("mainNum");
        this.facNum = getIntent().getStringExtra("facNum");
        this.series = getIntent().getStringExtra("series");
        this.imageId = getIntent().getStringExtra("imageId");
        this.grpid = getIntent().getStringExtra("grpid");
        this.brandnumber = getIntent().getStringExtra("brandnumber");
        this.partmodel = getIntent().getStringExtra("partmodel");
        this.myyear = getIntent().getStringExtra("myyear");
        this.ModelCondition = getIntent().getStringExtra("ModelCondition");
        this.modelId = getIntent().getStringExtra("modelId");
        this.imageFlag = getIntent().getIntExtra("imageFlag", 1);
        this.isFromGroup = getIntent().getBooleanExtra("isFromGroup", false);
        ServerClients.createLoginClient();
        this.vinSearchApi = ApiClient.getInstance().create(VinPartApi.class);
        ServerClients.createLoginClient();
        this.myInfoApi = ApiClient.getInstance().create(CarCartApi.class);
        ServerClients.createLoginClient();
        this.partDetailApi = ApiClient.getInstance().create(PartAttributeApi.class);
        this.vinPartModels = new ArrayList();
        // The adapter reports row events through this callback. Only the event whose third
        // argument is 0, on a row with a non-empty part number, opens that part's photos.
        VinShowPartAdapter vinShowPartAdapter = new VinShowPartAdapter(this, new ArrayList(), this.facNum, false, this.partmodel, this.brandnumber, new ItemClickListener() {
            @Override
            public void onitemclick(int i, int i2, int i3) {
                if (i3 == 0) {
                    VinPartModel item = PartSearchShowActivity.this.vinShowPartAdapter.getItem(i);
                    if (!TextUtils.isEmpty(item.getPart_number())) {
                        PartSearchShowActivity.this.getPartRealImg(item.getPart_number());
                    }
                }
            }
        });
        this.vinShowPartAdapter = vinShowPartAdapter;
        this.list.setAdapter(vinShowPartAdapter);
        // A row tap clears the previously checked row, checks this one, records its position and
        // marks its rectangles on the diagram.
        this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                VinPartModel item = PartSearchShowActivity.this.vinShowPartAdapter.getItem(i);
                if (PartSearchShowActivity.this.lastSelect != -1) {
                    PartSearchShowActivity.this.vinShowPartAdapter.getItem(PartSearchShowActivity.this.lastSelect).setCheck(false);
                }
                item.setCheck(true);
                PartSearchShowActivity.this.vinShowPartAdapter.notifyDataSetChanged();
                PartSearchShowActivity.this.lastSelect = i;
                PartSearchShowActivity.this.setPoint(item);
            }
        });
        this.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float f) {
                // The arrow icon switches once the panel has slid beyond one tenth of its range.
                if (f < 0.1f) {
                    PartSearchShowActivity.this.ivTopArraw.setImageResource(R.mipmap.icon_vin_part_top);
                } else {
                    PartSearchShowActivity.this.ivTopArraw.setImageResource(R.mipmap.icon_vin_part_bottom);
                }
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        // The panel starts hidden; updataPartData collapses it into view once a part list arrives.
        // The anchor point places the panel's intermediate stop at 80% of its range.
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        this.slidingLayout.setAnchorPoint(0.8f);
        initImageGroupData();
        // PhotoView gives the tap position as fractions of the image's width and height, and these
        // are scaled into bitmap pixels. A part is hit when the tap falls inside a square of
        // half-side i around the centre of any of its rectangles. The first hit in adapter order
        // wins: it is checked, marked on the diagram, and its row is scrolled into view.
        this.ivPartLocation.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float f, float f2) {
                if (PartSearchShowActivity.this.bitmap == null) {
                    return;
                }
                int width;
                // Hit radius in bitmap pixels, grown for large images
                int i = 30;
                // The radius grows with the longer side only above 2000 pixels, using integer
                // division. For example, a longest side of 3500 gives (3500 / 1000) * 30 = 90,
                // while exactly 2000 keeps 30.
                if (PartSearchShowActivity.this.bitmap.getWidth() > PartSearchShowActivity.this.bitmap.getHeight()) {
                    width = PartSearchShowActivity.this.bitmap.getWidth();
                } else {
                    width = PartSearchShowActivity.this.bitmap.getHeight();
                }
                if (width > 2000) {
                    i = (width / 1000) * 30;
                }
                Logger.debug("-------x---" + f + "----y-----" + f2);
                float width2 = f * ((float) PartSearchShowActivity.this.bitmap.getWidth());
                float height = f2 * ((float) PartSearchShowActivity.this.bitmap.getHeight());
                Logger.debug("x---" + width2 + "----y-----" + height);
                if (PartSearchShowActivity.this.bitmap != null) {
                    for (int i2 = 0; i2 < PartSearchShowActivity.this.vinShowPartAdapter.getCount(); i2++) {
                        VinPartModel item = PartSearchShowActivity.this.vinShowPartAdapter.getItem(i2);
                        if (item.getPotsList() != null && item.getPotsList().size() != 0) {
                            for (int i3 = 0; i3 < item.getPotsList().size(); i3++) {
                                float centerX = (((VinPartModel.Pots) item.getPotsList().get(i3)).getPots_X1() + ((VinPartModel.Pots) item.getPotsList().get(i3)).getPots_X2()) / 2.0f;
                                float centerY = (((VinPartModel.Pots) item.getPotsList().get(i3)).getPots_Y1() + ((VinPartModel.Pots) item.getPotsList().get(i3)).getPots_Y2()) / 2.0f;
                                float f3 = i;
                                // For example, on a 1000 x 800 bitmap a tap at fractions (0.5,
                                // 0.25) maps to (500, 200). A rectangle spanning x 480..520 and y
                                // 190..210 has its centre at (500, 200), which lies within 30
                                // pixels, so that part is selected.
                                if (width2 > centerX - f3 && width2 < centerX + f3 && height > centerY - f3 && height < centerY + f3) {
                                    Logger.debug("xPoint---" + centerX + "----yPoint-----" + centerY + "----radius---" + i);
                                    Logger.debug(new Gson().toJson(item));
                                    if (PartSearchShowActivity.this.lastSelect != -1) {
                                        PartSearchShowActivity.this.vinShowPartAdapter.getItem(PartSearchShowActivity.this.lastSelect).setCheck(false);
                                    }
                                    item.setCheck(true);
                                    PartSearchShowActivity.this.vinShowPartAdapter.notifyDataSetChanged();
                                    PartSearchShowActivity.this.lastSelect = i2;
                                    PartSearchShowActivity.this.setPoint(item);
                                    PartSearchShowActivity.this.list.setSelection(i2);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
        // The add menu opens only after a part has been checked. Each tap toggles the dimming
        // overlay together with the buy and sale buttons.
        this.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PartSearchShowActivity.this.lastSelect == -1) {
                    return;
                }
                if (PartSearchShowActivity.this.llTransparentLayout.getVisibility() == 0) {
                    PartSearchShowActivity.this.llTransparentLayout.setVisibility(View.GONE);
                    PartSearchShowActivity.this.ivAddBuycar.setVisibility(View.GONE);
                    PartSearchShowActivity.this.ivAddSalecar.setVisibility(View.INVISIBLE);
                    return;
                }
                PartSearchShowActivity.this.llTransparentLayout.setVisibility(View.VISIBLE);
                PartSearchShowActivity.this.ivAddBuycar.setVisibility(View.VISIBLE);
                PartSearchShowActivity.this.ivAddSalecar.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the overlay closes the add menu the same way a second tap on ivAdd does.
        this.llTransparentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PartSearchShowActivity.this.llTransparentLayout.getVisibility() == 0) {
                    PartSearchShowActivity.this.llTransparentLayout.setVisibility(View.GONE);
                    PartSearchShowActivity.this.ivAddBuycar.setVisibility(View.GONE);
                    PartSearchShowActivity.this.ivAddSalecar.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Buy cart path: type "0" leads through the purchase price to addBuyCart.
        this.ivAddBuycar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PartSearchShowActivity.this.lastSelect != -1) {
                    PartSearchShowActivity partSearchShowActivity = PartSearchShowActivity.this;
                    partSearchShowActivity.checkIsaddCar(partSearchShowActivity.vinShowPartAdapter.getItem(PartSearchShowActivity.this.lastSelect), "0");
                }
            }
        });
        // Sale cart path: type "1" leads through the sale price to addSaleCart.
        this.ivAddSalecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PartSearchShowActivity.this.lastSelect != -1) {
                    PartSearchShowActivity partSearchShowActivity = PartSearchShowActivity.this;
                    partSearchShowActivity.checkIsaddCar(partSearchShowActivity.vinShowPartAdapter.getItem(PartSearchShowActivity.this.lastSelect), "1");
                }
            }
        });
        this.ivInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.ivQuotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Draws a circle marker for each rectangle of the part, feeding the bitmap returned by each
     * CircleMarkerDrawer call into the next call. Drawing always starts from the stored base
     * bitmap rather than the image on screen, so the markers of the previous part are not carried
     * over. A part with no rectangles shows the plain diagram again.
     */
    private void setPoint(VinPartModel vinPartModel) {
        if (this.bitmap != null) {
            Bitmap createBitmap = Bitmap.createBitmap(this.bitmap);
            for (int i = 0; i < vinPartModel.getPotsList().size(); i++) {
                createBitmap = CircleMarkerDrawer.drawMarkerCircle(createBitmap, ((VinPartModel.Pots) vinPartModel.getPotsList().get(i)).getPots_X1(), ((VinPartModel.Pots) vinPartModel.getPotsList().get(i)).getPots_X2(), ((VinPartModel.Pots) vinPartModel.getPotsList().get(i)).getPots_Y1(), ((VinPartModel.Pots) vinPartModel.getPotsList().get(i)).getPots_Y2(), 1);
            }
            if (vinPartModel.getPotsList().size() != 0) {
                this.ivPartLocation.setImageBitmap(createBitmap);
            } else {
                this.ivPartLocation.setImageBitmap(this.bitmap);
            }
        }
    }

    /**
     * Opens the cart edit dialog with the part and the default price str2. Type "1" posts the
     * confirmed model to the sale cart and "0" posts it to the buy cart; any other type opens
     * nothing.
     */
    private void showCarDialog(VinPartModel vinPartModel, String str, String str2) {
        if (TextUtils.equals(str, "1")) {
            this.carAddDialogUtil.showEditDialogForActivity(this, 1, vinPartModel, null, null, new CarAddDialogUtil.ItemClickListener() {
                @Override
                public void onItemClick(CarSaleShowEditModel carSaleShowEditModel) {
                    PartSearchShowActivity.this.updataAddSaleCar(carSaleShowEditModel);
                }
            }, str2);
        } else if (TextUtils.equals(str, "0")) {
            this.carAddDialogUtil.showEditDialogForActivity(this, 0, vinPartModel, null, null, new CarAddDialogUtil.ItemClickListener() {
                @Override
                public void onItemClick(CarSaleShowEditModel carSaleShowEditModel) {
                    PartSearchShowActivity.this.updataAddBuyCar(carSaleShowEditModel);
                }
            }, str2);
        }
    }

    /**
     * Posts the edited model to the buy cart. On success a message is shown and the edit dialog
     * owned by carAddDialogUtil is closed. On an error the edit dialog stays open and the server
     * message, if any, is shown. A network failure is only logged.
     */
    private void updataAddBuyCar(CarSaleShowEditModel carSaleShowEditModel) {
        this.dialog.show();
        this.myInfoApi.addBuyCart(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(carSaleShowEditModel))).enqueue(new Callback<BaseVO>() {
            @Override
            public void onFailure(Call<BaseVO> call, Throwable throwable) {
                PartSearchShowActivity.this.dialog.dismiss();
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    PartSearchShowActivity.this.endDissmiss("添加成功");
                    PartSearchShowActivity.this.carAddDialogUtil.dialog.dismiss();
                    return;
                }
                if (response.body() != null && response.body().getMessage() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Same flow as updataAddBuyCar, but posts to the sale cart.
     */
    private void updataAddSaleCar(CarSaleShowEditModel carSaleShowEditModel) {
        this.dialog.show();
        this.myInfoApi.addSaleCart(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(carSaleShowEditModel))).enqueue(new Callback<BaseVO>() {
            @Override
            public void onFailure(Call<BaseVO> call, Throwable throwable) {
                PartSearchShowActivity.this.dialog.dismiss();
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    PartSearchShowActivity.this.endDissmiss("添加成功");
                    PartSearchShowActivity.this.carAddDialogUtil.dialog.dismiss();
                    return;
                }
                if (response.body() != null && response.body().getMessage() != null) {
                    PartSearchShowActivity.this.endDissmiss(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Replaces the group list and shows the group whose image id equals imageId. When none
     * matches, index keeps its current value, which on the first load is -1 and becomes 0 in
     * initData. An empty list shows nothing. For example, a match at position 2 sets index to 2
     * before initData runs.
     */
    private void updataImageGroupData(String str) {
        this.imageGroupModels = (List) new Gson().fromJson(ContentDecoder.decode(str), new TypeToken<List<VinImageGroupModel>>() {
        }.getType());
        if (this.imageGroupModels.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.imageGroupModels.size(); i++) {
            if (TextUtils.equals(this.imageId, this.imageGroupModels.get(i).getImage_id())) {
                this.index = i;
                initData();
                return;
            }
        }
        initData();
    }

    /**
     * Builds the displayed part list from one row per marker rectangle. Rows that share detail id,
     * pots number, part number and Chinese part name are merged into the first such row's model,
     * and each later row appends its rectangle to that model's potsList.
     */
    private void updataPartData(String str) {
        List<VinPartModel> list = (List) new Gson().fromJson(ContentDecoder.decode(str), new TypeToken<List<VinPartModel>>() {
        }.getType());
        // Rows of the same part are merged into one model holding all its marker rectangles
        HashMap<String, VinPartModel> hashMap = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VinPartModel vinPartModel = list.get(i);
            // The key is a plain concatenation with no separator between the four values.
            String str2 = vinPartModel.getDetailid() + vinPartModel.getPots_number() + vinPartModel.getPart_number() + vinPartModel.getPart_name_cn();
            if (hashMap.get(str2) == null) {
                List<VinPartModel.Pots> arrayList2 = new ArrayList<>();
                // A first row's rectangle is kept only when all four coordinates are non-zero,
                // while rectangles from later rows are always appended. For example, rows
                // A(10,20,30,40), A(50,60,70,80) and B(0,0,0,0) give A with two rectangles and B
                // with none.
                if (vinPartModel.getPots_X1() != 0.0f && vinPartModel.getPots_X2() != 0.0f && vinPartModel.getPots_Y1() != 0.0f && vinPartModel.getPots_Y2() != 0.0f) {
                    VinPartModel.Pots pots = new VinPartModel.Pots();
                    pots.setPots_X1(vinPartModel.getPots_X1());
                    pots.setPots_X2(vinPartModel.getPots_X2());
                    pots.setPots_Y1(vinPartModel.getPots_Y1());
                    pots.setPots_Y2(vinPartModel.getPots_Y2());
                    arrayList2.add(pots);
                }
                vinPartModel.setPotsList(arrayList2);
                hashMap.put(str2, vinPartModel);
                arrayList.add(str2);
            } else {
                VinPartModel.Pots pots2 = new VinPartModel.Pots();
                pots2.setPots_X1(vinPartModel.getPots_X1());
                pots2.setPots_X2(vinPartModel.getPots_X2());
                pots2.setPots_Y1(vinPartModel.getPots_Y1());
                pots2.setPots_Y2(vinPartModel.getPots_Y2());
                if (hashMap.get(str2).getPotsList() == null) {
                    hashMap.get(str2).setPotsList(new ArrayList<>());
                }
                hashMap.get(str2).getPotsList().add(pots2);
            }
        }
        // arrayList records the order in which keys first appeared, which preserves the server's
        // row order that the HashMap alone would lose.
        this.vinPartModels.clear();
        // Cleared because the old position may point at a different part, or past the end of the
        // new list.
        this.lastSelect = -1;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            this.vinPartModels.add(hashMap.get(arrayList.get(i2)));
        }
        editData();
        SlidingUpPanelLayout.PanelState panelState = this.slidingLayout.getPanelState();
        SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
        if (panelState != collapsed) {
            this.slidingLayout.setPanelState(collapsed);
        }
    }

    /**
     * Copies a cart list entry's fields into an edit model, replacing each newline in the part
     * name with a space.
     */
    private CarSaleShowEditModel zhuanhuanDuixiang(MySalesCarListVO.ContentBean.DataInfiBean dataInfiBean) {
        CarSaleShowEditModel carSaleShowEditModel = new CarSaleShowEditModel();
        carSaleShowEditModel.setBuyCartId(dataInfiBean.getBuyCartId());
        carSaleShowEditModel.setStatus(dataInfiBean.getStatusX());
        carSaleShowEditModel.setSupplierName(dataInfiBean.getSupplierName());
        carSaleShowEditModel.setPartId(dataInfiBean.getPartId());
        carSaleShowEditModel.setPartName(dataInfiBean.getPartName().replaceAll("\n", " "));
        carSaleShowEditModel.setBrandName(dataInfiBean.getBrandName());
        carSaleShowEditModel.setSpec(dataInfiBean.getSpec());
        carSaleShowEditModel.setAmount(dataInfiBean.getAmount());
        carSaleShowEditModel.setPurchasePrice(dataInfiBean.getPurchasePrice());
        carSaleShowEditModel.setVinCode(dataInfiBean.getVinCode());
        carSaleShowEditModel.setReferencePrice(dataInfiBean.getReferencePrice());
        return carSaleShowEditModel;
    }

    /**
     * Request code 10 returns a brand name and 20 returns a supplier name. Each is applied only
     * when the result is RESULT_OK (-1), data is present and carAddDialogUtil exists.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 10 && i2 == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("brandName");
            CarAddDialogUtil carAddDialogUtil = this.carAddDialogUtil;
            if (carAddDialogUtil != null) {
                carAddDialogUtil.setBrandText(stringExtra);
            }
        }
        if (i == 20 && i2 == -1 && intent != null) {
            String stringExtra2 = intent.getStringExtra("supplierName");
            CarAddDialogUtil carAddDialogUtil2 = this.carAddDialogUtil;
            if (carAddDialogUtil2 != null) {
                carAddDialogUtil2.setSupplierText(stringExtra2);
            }
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in that
     * layout. initUI and initPopWin both use the bound views. The EventBus registration here is
     * matched by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_part_search_show);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
        initPopWin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Steps one group right or left and reloads. The right arrow does nothing on the last group
     * and the left arrow does nothing on the first. For example, with 3 groups at index 2, a right
     * tap is ignored.
     */
    @OnClick({R.id.iv_switch_left, R.id.iv_switch_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_switch_left) {
            if (id == R.id.iv_switch_right && this.index + 1 != this.imageGroupModels.size()) {
                this.index++;
                initData();
                return;
            }
            return;
        }
        int i = this.index;
        if (i - 1 != -1) {
            this.index = i - 1;
            initData();
        }
    }

    @Subscribe
    public void onPartShowOnAddCar(AddCarEvent addCarEvent) {
        throw null;
    }
}

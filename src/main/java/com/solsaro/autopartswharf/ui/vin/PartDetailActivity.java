/*
 * Shows one part's details in four tabbed fragments, all built from the VinPartModel and facNum
 * passed in the intent, and lets the user add that part to a sale cart or a purchase cart. The
 * type string "1" (sale) or "0" (purchase) is passed through the whole add flow. checkIsaddCar
 * asks the server whether the part is already in that cart and, if it is, asks the user to
 * confirm. getPartPriceData then looks up a reference price, showCarDialog opens the
 * CarAddDialogUtil edit dialog with that price, and the dialog's callback posts the edited model
 * to addSaleCart or addBuyCart. The shared carAddDialogUtil also receives brand and supplier picks
 * through onActivityResult while its dialog is open.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.TabAdapter;
import com.solsaro.autopartswharf.fragment.PartDetailBaseInfoFragment;
import com.solsaro.autopartswharf.fragment.PartDetailCarModelFragment;
import com.solsaro.autopartswharf.fragment.PartDetailPriceFragment;
import com.solsaro.autopartswharf.fragment.partDetailReplaceFragment;
import com.solsaro.autopartswharf.model.CarSaleShowEditModel;
import com.solsaro.autopartswharf.model.PartDetailInfoPriceModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.util.CarAddDialogUtil;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.solsaro.autopartswharf.vo.PartCheckIsInCarVO;
import com.solsaro.autopartswharf.widget.CustomTipDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CarCartApi;
import app.api.PartAttributeApi;
import app.api.VinPartApi;

import app.common.ApiParams;
import app.common.ContentDecoder;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 配件详情页面
 */
public class PartDetailActivity extends BaseActivity {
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
    @BindView(R.id.partDetailTab)
    TabLayout partDetailTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_add_sale_car)
    TextView tvAddSaleCar;
    @BindView(R.id.tv_add_buy_car)
    TextView tvAddBuyCar;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.tv_vin_show)
    TextView tvVinShow;
    @BindView(R.id.iv_islock_top)
    ImageView ivIslockTop;
    @BindView(R.id.tv_spec_show)
    TextView tvSpecShow;
    @BindView(R.id.iv_islock)
    ImageView ivIslock;
    @BindView(R.id.ll_vin_show)
    LinearLayout llVinShow;
    /**
     * Created once in initPopWin and shown or hidden by taps on shdzAdd.
     */
    private PopupWindow popupWindow;
    private TabAdapter adapter;
    private View viewPop;

    private VinPartApi vinSearchApi;//vin查询接口
    private CarCartApi myInfoApi;//采购车、销售车接口
    private PartAttributeApi partDetailApi;//配件详情接口
    /**
     * Read from the intent. It is passed to every fragment, used as the path argument of
     * get4sPriceList and included in the price request body.
     */
    private String facNum;
    private String brandnumber; //品牌号码
    /**
     * Must be present in the intent, because the add-to-cart flow calls getPart_number on it
     * without a null check.
     */
    private VinPartModel vinPartModel;//配件数据模型
    /**
     * One instance is kept for the whole activity so that onActivityResult can push brand and
     * supplier picks into the dialog it shows. Its public dialog field is closed after a
     * successful add.
     */
    private CarAddDialogUtil carAddDialogUtil;//弹框工具类
    /**
     * Both status lists are filled with addAll, so each further load appends entries rather than
     * replacing them.
     */
    private List<String> buyCarStatus = new ArrayList<>();//采购车状态列表
    private List<String> saleCarStatus = new ArrayList<>();//销售车状态列表

    /**
     * Both start as "" so that when fromType is neither 1 nor 2 the fragment and the add dialog
     * receive empty strings rather than null.
     */
    private String vin = "";//跳转车型的数据
    private String model = "";//跳转车型的数据
    private String partmodel;//跳转车型的数据

    private String vehicleName;//车型名称
    private String vinSource;//VIN来源
    /**
     * Defaults to -1 when the extra is absent. Only 1 and 2 change how vin and model are filled.
     */
    private int fromType;//跳转来源
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, and bind must run
        // before initUI and initPopWin, which both use bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_detail);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
        initPopWin();
    }
    private void initUI() {
        carAddDialogUtil = new CarAddDialogUtil();

        ServerClients.createLoginClient();
        vinSearchApi = ApiClient.getInstance().create(VinPartApi.class);

        ServerClients.createLoginClient();
        myInfoApi = ApiClient.getInstance().create(CarCartApi.class);

        ServerClients.createLoginClient();
        partDetailApi = ApiClient.getInstance().create(PartAttributeApi.class);

        // fromType decides where vin and model come from, and these two values later go to the
        // base-info fragment and the add dialog.
        fromType = getIntent().getIntExtra("fromType",-1);
        facNum = getIntent().getStringExtra("facNum");
        brandnumber = getIntent().getStringExtra("brandnumber");

        // With fromType 2 there is no VIN: model takes the partmodel extra and the VIN strip keeps
        // its layout visibility.
        if(fromType==2){
            partmodel = getIntent().getStringExtra("partmodel");
            vin = "";
            model = partmodel;
        }else if(fromType==1){
            llVinShow.setVisibility(View.VISIBLE);
            vin = getIntent().getStringExtra("vin");
            model = getIntent().getStringExtra("groupId");
            vinSource = getIntent().getStringExtra("vinSource");
            vehicleName = getIntent().getStringExtra("vehicleName");
            // TextUtils.equals also accepts a null vinSource, which falls into the else branch:
            // the second icon is set and the top icon is hidden.
            if (TextUtils.equals("tenCar",vinSource)){
                ivIslock.setImageResource(R.mipmap.cjh_icon_suo);
                ivIslockTop.setVisibility(View.VISIBLE);
            }else{
                ivIslock.setImageResource(R.mipmap.cjh_icon_jiesuo);
                ivIslockTop.setVisibility(View.GONE);
            }
            tvVinShow.setText(vin);
            tvSpecShow.setText(vehicleName);
        }

        // Returns null if the extra is missing. The fragments receive that null unchanged.
        vinPartModel = (VinPartModel) getIntent().getSerializableExtra("vinPartModel");

        titleNameText.setText("配件详情");
        // With four pages and a limit of 2, up to two pages on each side of the current one stay
        // alive. From tab 0, tabs 1 and 2 are kept and tab 3 is built only when the user nears it.
        viewpager.setOffscreenPageLimit(2);
        adapter = new TabAdapter(getSupportFragmentManager());
        // The order of the addFragment calls is the tab order. Only the base-info fragment
        // receives vin.
        adapter.addFragment(PartDetailBaseInfoFragment.newInstance(vinPartModel,facNum,vin),"基本信息");
        adapter.addFragment(PartDetailPriceFragment.newInstance(vinPartModel,facNum),"参考价格");
        adapter.addFragment(partDetailReplaceFragment.newInstance(vinPartModel,facNum),"通用替代码");
        adapter.addFragment(PartDetailCarModelFragment.newInstance(vinPartModel,facNum),"原厂车型");
        viewpager.setAdapter(adapter);
        partDetailTab.setupWithViewPager(viewpager);
        // MODE_FIXED lays the four tabs out at equal width instead of letting them scroll.
        partDetailTab.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * Both buttons go through the same flow and differ only in the type string: "1" selects the
     * sale cart, "0" the purchase cart.
     */
    @OnClick({R.id.tv_add_sale_car, R.id.tv_add_buy_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
          case R.id.tv_add_sale_car:
                checkIsaddCar(vinPartModel, "1");
                break;
            case R.id.tv_add_buy_car:
                checkIsaddCar(vinPartModel, "0");
                break;
            default:
                break;
        }
    }
    /**
     * 判断销售中是否已经存在 1：验证销售中是否存在 0：验证采购中是否存在
     */
    private void checkIsaddCar(final VinPartModel vinPartModel, final String type) {
        // This progress dialog is dismissed in both callbacks before any other dialog opens.
        dialog.show();
        Map<String, String> contentMap = new HashMap<>();
        // The server is asked by part number together with the cart type.
        contentMap.put("PartId", vinPartModel.getPart_number());
        contentMap.put("Type", type);
        String jsonStr = new Gson().toJson(contentMap);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        vinSearchApi.isPartExists(params).enqueue(new Callback<PartCheckIsInCarVO>() {
            @Override
            public void onResponse(Call<PartCheckIsInCarVO> call, Response<PartCheckIsInCarVO> response) {
                dialog.dismiss();
                // If the HTTP call fails or the status is not "1", the flow ends here after only
                // dismissing the progress dialog.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // A true content value means the part is already in the chosen cart. The
                        // user must then confirm before the price lookup runs.
                        if (response.body().isContent()) {
                            CustomTipDialog.Builder builder = new CustomTipDialog.Builder(PartDetailActivity.this);
                            builder.setMessage((TextUtils.equals("1", type) ? "销售车" : "采购车") + "中已经存在该配件，是否继续添加？");
                            // The button set through setPositiveButton is labelled cancel and only
                            // closes the dialog. The negative button is the one that continues the
                            // add.
                            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("继续添加", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getPartPriceData(vinPartModel,type);
                                }
                            });
                            builder.create().show();
                        } else {
                            getPartPriceData(vinPartModel,type);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PartCheckIsInCarVO> call, Throwable t) {
                dialog.dismiss();
                // On a network failure the user sees the generic load-failure message and the add
                // flow stops.
                endDissmiss("加载失败");
            }
        });
    }


    /**
     * Fetches the reference price list so the add dialog can open with a starting price. Every
     * failure path still opens the dialog, with price "0".
     */
    private void getPartPriceData(final VinPartModel pageBean ,final String type) {
        dialog.show();
        // The body comes from ApiParams.buildSingletonParams using the part number, facNum and
        // brandnumber.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
                "charset=utf-8"), new Gson().toJson(ApiParams.buildSingletonParams(pageBean.getPart_number(), facNum, brandnumber)));
        partDetailApi.get4sPriceList(facNum, requestBody).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        //得到参考价格的详细数据
                        String contentJson = ContentDecoder.decode(response.body().getContent());
                        List<PartDetailInfoPriceModel> partDetailInfoPriceModelList = new Gson().fromJson(contentJson, new TypeToken<List<PartDetailInfoPriceModel>>() {
                        }.getType());
                        // Only the first entry is used. For example, with type "1" and a first
                        // entry whose sale_price2 is "120", the dialog opens with "120". With type
                        // "0", purchase_price2 is used instead.
                        if (partDetailInfoPriceModelList.size() > 0) {
                            if (TextUtils.equals("1",type)){
                                showCarDialog(pageBean,type,partDetailInfoPriceModelList.get(0).getSale_price2());
                            }else if (TextUtils.equals("0",type)){
                                showCarDialog(pageBean,type,partDetailInfoPriceModelList.get(0).getPurchase_price2());
                            }
                        }else{
                            // An empty list, a status other than "1", an HTTP error and a network
                            // failure all end in the same "0" starting price.
                            showCarDialog(pageBean,type,"0");
                        }
                    }else{
                        showCarDialog(pageBean,type,"0");
                    }
                }else{
                    showCarDialog(pageBean,type,"0");
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                dialog.dismiss();
                t.printStackTrace();
                showCarDialog(pageBean,type,"0");
            }
        });
    }

    /**
     * The mode number 1 or 0 passed to the helper matches the type string. The listener sends the
     * edited model to the add call for the same cart, and s is the starting price.
     */
    private void showCarDialog(final VinPartModel pageBean ,final String type ,String s) {
        if (TextUtils.equals(type, "1")) {
            //如果是销售车，需要弹出销售车的添加弹出框
            carAddDialogUtil.showEditDialogForActivity(PartDetailActivity.this, 1, pageBean, vin,model, new CarAddDialogUtil.ItemClickListener() {
                @Override
                public void onItemClick(CarSaleShowEditModel model) {
                    updataAddSaleCar(model);
                }
            },s);
        } else if (TextUtils.equals(type, "0")) {
            carAddDialogUtil.showEditDialogForActivity(PartDetailActivity.this, 0, pageBean, vin,model, new CarAddDialogUtil.ItemClickListener() {
                @Override
                public void onItemClick(CarSaleShowEditModel model) {
                    updataAddBuyCar(model);
                }
            },s);
        }
    }


    /**
     * 把数据转化为对象
     */
    private CarSaleShowEditModel zhuanhuanDuixiang(MySalesCarListVO.ContentBean.DataInfiBean dataInfiBean) {
        // Copies list-row fields into the edit model one by one. Status comes from getStatusX.
        CarSaleShowEditModel carSaleShowEditModel = new CarSaleShowEditModel();
        carSaleShowEditModel.setBuyCartId(dataInfiBean.getBuyCartId());
        carSaleShowEditModel.setStatus(dataInfiBean.getStatusX());
        carSaleShowEditModel.setSupplierName(dataInfiBean.getSupplierName());
        carSaleShowEditModel.setPartId(dataInfiBean.getPartId());
        // replaceAll treats "\n" as a regex that matches a newline, so each newline becomes a
        // space. For example, "Brake\nPad" becomes "Brake Pad". getPartName must not return null
        // here.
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
     * 开始添加到销售车
     */
    private void updataAddSaleCar(final CarSaleShowEditModel carSaleShowEditModel) {
        dialog.show();
        // The whole edited model is serialized by Gson, so the request's JSON keys are the model's
        // field names.
        String jsonStr = new Gson().toJson(carSaleShowEditModel);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        myInfoApi.addSaleCart(params).enqueue(new Callback<BaseVO>() {
            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                // If neither branch matches, for example when there is no body or no message,
                // a generic failure message is shown.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    // Only on success is the add dialog itself closed. On any other response it
                    // stays open with the user's input.
                    endDissmiss("添加成功");
                    carAddDialogUtil.dialog.dismiss();
                } else if (response.body() != null && response.body().getMessage() != null) {
                    endDissmiss(response.body().getMessage());
                } else {
                    endDissmiss("加载失败");
                }
            }

            @Override
            public void onFailure(Call<BaseVO> call, Throwable t) {
                // A network failure closes the progress dialog and shows the generic failure text.
                dialog.dismiss();
                t.printStackTrace();
                endDissmiss("加载失败");
            }
        });
    }

    /**
     * 开始添加到采购车
     */
    private void updataAddBuyCar(final CarSaleShowEditModel carSaleShowEditModel) {
        // Follows the same steps as updataAddSaleCar but posts to addBuyCart.
        dialog.show();
        String jsonStr = new Gson().toJson(carSaleShowEditModel);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        myInfoApi.addBuyCart(params).enqueue(new Callback<BaseVO>() {
            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    endDissmiss("添加成功");
                    carAddDialogUtil.dialog.dismiss();
                } else if (response.body() != null && response.body().getMessage() != null) {
                    endDissmiss(response.body().getMessage());
                } else {
                    endDissmiss("加载失败");
                }
            }

            @Override
            public void onFailure(Call<BaseVO> call, Throwable t) {
                // On a network failure this path closes the progress dialog and logs the error but
                // shows no message.
                dialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * 获取采购车状态列表
     */
    private void initBuyCarStatusData() {
        // On success the server's status strings are appended to buyCarStatus. On an error body
        // with a message, that message is shown. A network failure is only logged.
        myInfoApi.getBuyCartStatus().enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    buyCarStatus.addAll(response.body().getContent());
                } else if (response.body() != null && response.body().getMessage() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<MySalesCarStatusVO> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    /**
     * 获取销售车状态列表
     */
    private void initSaleCarStatusData() {
        // Mirrors initBuyCarStatusData but targets getSaleCartStatus and saleCarStatus.
        myInfoApi.getSaleCartStatus().enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    saleCarStatus.addAll(response.body().getContent());
                } else if (response.body() != null && response.body().getMessage() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<MySalesCarStatusVO> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * 点击更多 pop
     */
    private void initPopWin() {
        // Inflated with no parent, so the popup's size comes only from the WRAP_CONTENT values
        // given to the PopupWindow constructor.
        viewPop = getLayoutInflater().inflate(R.layout.layout_more_pop_window, null);
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup can dismiss it.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent));
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        //设置弹出窗体外部可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        shdzAdd.setImageResource(R.mipmap.bt_icon_gengduo);
        shdzAdd.setVisibility(View.VISIBLE);
        shdzAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the title-bar icon toggles the popup, which drops down anchored
                // below the icon.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(shdzAdd, 0, 0);
                }
            }
        });
        TextView tvBuyCar = viewPop.findViewById(R.id.tv_buy_car);
        TextView tvSellCar = viewPop.findViewById(R.id.tv_sales_car);
        tvBuyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity receives whatever Intent LoginUtil.checkIsLogin builds for the
                // target screen.
                startActivity(LoginUtil.checkIsLogin(PartDetailActivity.this, CarBuyActivity.class));
            }
        });
        tvSellCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(PartDetailActivity.this, CarSalesActivity.class));
            }
        });
    }


    //来自弹出框的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 returns a brandName and request code 20 returns a supplierName, and each
        // is written into the open add dialog. A cancelled result or missing data is ignored. The
        // two checks are independent.
        if (requestCode == 10 && resultCode == RESULT_OK && null != data) {
            String brandName = data.getStringExtra("brandName");
            if (carAddDialogUtil != null) {
                carAddDialogUtil.setBrandText(brandName);
            }
        }
        if (requestCode == 20 && resultCode == RESULT_OK && null != data) {
            String supplierName = data.getStringExtra("supplierName");
            if (carAddDialogUtil != null) {
                carAddDialogUtil.setSupplierText(supplierName);
            }
        }
    }
}

/*
 * Shows one shared parts list, either a purchase plan (type 0) or a quotation (type 1), and lets
 * the user send its link to a WeChat chat. onCreate binds the views; initUI then reads shareId and
 * type from the intent, creates the API, adds the inflated header and footer to the ListView and
 * sets the adapter over dataList. Only after that does initData fetch the share detail
 * asynchronously. Its callback fills dataList and both holders and stores shareUrlStr, which the
 * share button later passes to weixinShare. For any other type value, the type-dependent texts
 * keep whatever the layout sets.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonPositionAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.CarShareDetailVO;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CarCartApi;
import app.common.BitmapPngUtils;
import app.common.CompanyConfig;
import app.common.TextJustifier;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class CarBuyPlanActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.iv_buy_car)
    ImageView ivBuyCar;
    @BindView(R.id.iv_sale_car)
    ImageView ivSaleCar;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.ll_part_list)
    ListView llPartList;
    @BindView(R.id.btn_share)
    Button btnShare;

    /**
     * Comes from the intent extra "shareId", or 0 if it is absent, and is sent to getShare.
     */
    private long shareId;
    /**
     * Null until a successful response arrives; the share button passes whatever this holds at
     * click time.
     */
    private String shareUrlStr;
    /**
     * Set to -1 when the extra is absent, a value that matches neither the 0 nor the 1 branch
     * anywhere below.
     */
    private int type;
    private CarCartApi myInfoApi;

    /**
     * The share thumbnail is scaled to 150 by 150 pixels before it is compressed into the
     * message's thumbData.
     */
    private static final int THUMB_SIZE = 150;

    private ViewHolderHeader viewHolderHeader;
    private ViewHolderFooter viewHolderFooter;

    /**
     * Shared by the adapter and the response callback. The adapter reads rows from it by position,
     * so every change must be followed by notifyDataSetChanged.
     */
    List<CarShareDetailVO.ContentBean.SharePartsBean> dataList = new ArrayList<>();
    private CommonPositionAdapter commonAdapter;

    /**
     * Uses myInfoApi, commonAdapter and both holders, so initUI must run first. The dialog shown
     * here is dismissed on both the response path and the failure path.
     */
    private void initData() {
        dialog.show();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shareId", shareId);
        paramsMap.put("type", type);
        Call<CarShareDetailVO> call = myInfoApi.getShare(shareId, type);
        call.enqueue(new Callback<CarShareDetailVO>() {
            @Override
            public void onResponse(Call<CarShareDetailVO> call, Response<CarShareDetailVO> response) {
                dialog.dismiss();
                // Success needs both an HTTP 2xx response and a body status of "1". Otherwise a
                // message is shown through endDissmiss only when the body and its message are both
                // non-null.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    // Appends rather than replaces. initData runs once per onCreate, so the list
                    // starts empty.
                    dataList.addAll(response.body().getContent().getShareParts());
                    commonAdapter.notifyDataSetChanged();
                    CarShareDetailVO.ContentBean contentBean = response.body().getContent();
                    viewHolderHeader.tvPartSupplier.setText(contentBean.getSupplierName());
                    viewHolderHeader.tvPartContacts.setText(contentBean.getContact());
                    viewHolderHeader.tvPartDate.setText(contentBean.getShareTime());
                    viewHolderHeader.tvPartNote.setText(contentBean.getRemark());

                    // Footer totals are shown as plain numbers: item count, part amount and total
                    // money.
                    viewHolderFooter.tvItemNum.setText(String.valueOf(contentBean.getTotalCount()));
                    viewHolderFooter.tvPartNum.setText(String.valueOf(contentBean.getTotalAmount()));
                    viewHolderFooter.tvPartTotalPrice.setText(String.valueOf(contentBean.getTotalMoney()));
                    // The contact's name is prefixed to the title only when it is non-empty;
                    // otherwise the title set in initUI stays.
                    if (!TextUtils.isEmpty(contentBean.getContact())) {
                        if (type == 0) {
                            titleNameText.setText(contentBean.getContact() + "  采购计划单");
                        } else if (type == 1) {
                            titleNameText.setText(contentBean.getContact() + "  报价单");
                        }
                    }
                    shareUrlStr = contentBean.getShareUrl();
                    // The button is enabled only after the share URL has been stored.
                    btnShare.setEnabled(true);
                } else {
                    if (response.body() != null) {
                        if (response.body().getMessage() != null) {
                            endDissmiss(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarShareDetailVO> call, Throwable t) {
                // On a network failure the dialog closes and the stack trace is printed; the user
                // sees no message.
                dialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void initUI() {
        shareId = getIntent().getLongExtra("shareId", 0);
        type = getIntent().getIntExtra("type", -1);

        ServerClients.createLoginClient();
        myInfoApi = ApiClient.getInstance().create(CarCartApi.class);

        if (type == 0) {
            titleNameText.setText("采购计划单");
        } else if (type == 1) {
            titleNameText.setText("报价单");
        }

        // Inflated with a null parent, because the ListView attaches header and footer views
        // itself.
        View headerView = getLayoutInflater().inflate(R.layout.layout_car_buy_plan_header, null);
        View footerView = getLayoutInflater().inflate(R.layout.layout_car_buy_plan_footer, null);
        viewHolderHeader = new ViewHolderHeader(headerView);
        viewHolderFooter = new ViewHolderFooter(footerView);
        // Header and footer are added before setAdapter, which older platform versions of ListView
        // require.
        llPartList.addHeaderView(headerView);
        llPartList.addFooterView(footerView);
        // The position passed to convert is the index into dataList, not counting the header,
        // because ListView offsets header rows before it calls this adapter.
        commonAdapter = new CommonPositionAdapter<CarShareDetailVO.ContentBean.SharePartsBean>(CarBuyPlanActivity.this, dataList, R.layout.item_car_buy_plan) {
            @Override
            public void convert(Viewholder viewholder, CarShareDetailVO.ContentBean.SharePartsBean carCartVO, int position) {
                // Rows are numbered from 1: the first part, at position 0, shows "1".
                viewholder.setText(R.id.tv_sort_num, String.valueOf(position + 1));
                viewholder.setText(R.id.tv_part_name, dataList.get(position).getPartName());
                // The amount is prefixed with "x", so an amount of 3 shows as "x3".
                viewholder.setText(R.id.tv_part_amount, "x" + dataList.get(position).getAmount());
                viewholder.setText(R.id.tv_part_price, String.valueOf(dataList.get(position).getPrice()));
                viewholder.setText(R.id.tv_part_number, dataList.get(position).getPartId());
                viewholder.setText(R.id.tv_part_vehicle, dataList.get(position).getSpec());
                viewholder.setText(R.id.tv_part_brand, dataList.get(position).getBrandName());
            }
        };
        llPartList.setAdapter(commonAdapter);

        if (type == 0) {
            // Every label goes through the same TextJustifier.justify call with argument 5; only
            // the supplier and date labels differ by type.
            viewHolderHeader.tvPartSupplierShow.setText(TextJustifier.justify("供应商：", 5));
            viewHolderHeader.tvPartDateShow.setText(TextJustifier.justify("计划时间：", 5));
            btnShare.setText("分享采购计划单");
        } else if (type == 1) {
            viewHolderHeader.tvPartSupplierShow.setText(TextJustifier.justify("客户：", 5));
            viewHolderHeader.tvPartDateShow.setText(TextJustifier.justify("报价时间：", 5));
            btnShare.setText("分享报价单");
        }
        viewHolderHeader.tvPartContactsShow.setText(TextJustifier.justify("联系人：", 5));
        viewHolderHeader.tvPartNoteShow.setText(TextJustifier.justify("备注：", 5));

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If type is neither 0 nor 1, the title stays empty and pic stays 0.
                String titleName = "";
                int pic = 0;
                if (type == 0) {
                    titleName = CompanyConfig.getCompanyName() + "采购计划单";
                    pic = R.mipmap.pic_caigoudan;
                } else if (type == 1) {
                    titleName = CompanyConfig.getCompanyName() + "报价单";
                    pic = R.mipmap.pic_baojiadan;
                }
                weixinShare(titleName, "点击查看详情", shareUrlStr, pic);
            }
        });
    }

    /**
     * Builds a WeChat webpage message with the given title, description, URL and thumbnail
     * resource, then sends it to a chat conversation. It returns early, after a toast, when WeChat
     * is not installed.
     */
    private void weixinShare(String title, String description, String url, int pic) {
        IWXAPI api = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            showToast("请安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), pic);
        // Scaled with filtering, whatever the source size, to THUMB_SIZE by THUMB_SIZE pixels.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapPngUtils.compressToPng(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the message to a single chat session rather than posting it to
        // Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: setContentView comes before bind, bind comes before initUI because
        // initUI uses the bound views, and initUI comes before initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_plan);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
        initData();
    }

    /**
     * Holds the header's views so that initUI and the response callback can write into them after
     * the header has been added to the list.
     */
    static class ViewHolderHeader {
        @BindView(R.id.tv_part_supplier_show)
        TextView tvPartSupplierShow;
        @BindView(R.id.tv_part_supplier)
        TextView tvPartSupplier;
        @BindView(R.id.tv_part_contacts_show)
        TextView tvPartContactsShow;
        @BindView(R.id.tv_part_contacts)
        TextView tvPartContacts;
        @BindView(R.id.tv_part_date_show)
        TextView tvPartDateShow;
        @BindView(R.id.tv_part_date)
        TextView tvPartDate;
        @BindView(R.id.tv_part_note_show)
        TextView tvPartNoteShow;
        @BindView(R.id.tv_part_note)
        TextView tvPartNote;

        ViewHolderHeader(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's three total views, which are filled only from the response callback.
     */
    static class ViewHolderFooter {
        @BindView(R.id.tv_item_num)
        TextView tvItemNum;
        @BindView(R.id.tv_part_num)
        TextView tvPartNum;
        @BindView(R.id.tv_part_total_price)
        TextView tvPartTotalPrice;

        ViewHolderFooter(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

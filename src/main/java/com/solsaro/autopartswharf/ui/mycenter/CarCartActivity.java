/*
 * Runs a paged cart list and its row actions; subclasses pick the cart through cartType, supply
 * the layout, and build each page's query from the package-visible filter fields. Filters reach
 * those fields from the search panel, the date and status pickers, the sort tabs and the filter
 * screen's answer in onActivityResult. Most changes end with loadData(1), which replaces the list.
 * Each row's checked flag lives on its bean, so select-all, the total, delete and share all read
 * dataList directly. Changes go through answered, whose success action reloads page 1.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.model.CarSaleShowEditModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.CarAddDialogUtil;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CarBuyShareVO;
import com.solsaro.autopartswharf.vo.MySalesCarDeleteVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.solsaro.autopartswharf.widget.CustomTipDialog;
import com.solsaro.autopartswharf.widget.MyRoundLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CarCartApi;
import app.callback.DialogClickListener;
import app.common.ApiParams;
import app.common.DecimalFormats;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

/**
 * What the buy cart (CarBuyActivity, type 0) and the sale cart (CarSalesActivity, type 1) share: the
 * list (pull to refresh, load more), the date / supplier-or-customer / VIN tabs that sort it, the
 * search panel and the filter screen (CarBuyFilterActivity) that narrow it, select-all with the
 * total, delete, copy, editing a row in CarAddDialogUtil's dialog, sharing the chosen rows as a
 * 采购计划单 / 报价单 (CarBuyPlanActivity) and the list of earlier shares (CarBuyPlanHistoryActivity).
 */
public abstract class CarCartActivity extends BaseActivity {

    /**
     * Request code of the filter screen; 10 and 20 belong to the edit dialog's brand and supplier
     * pickers, which are handled in onActivityResult too.
     */
    private static final int REQUEST_FILTER = 30;

    View statusBarView;
    ImageView backBtn;
    TextView btnText;
    ImageView shdzAdd;
    TextView titleNameText;
    TextView tvTabDate;
    TextView tvTabCustomer;
    TextView tvTabVin;
    CheckBox selectCheckBox;
    TextView tvTotalPrice;
    TextView tvDelete;
    TextView tvShare;
    ImageView ivSearch;
    ImageView ivMore;
    LinearLayout llRightBtn;
    TextView titleNameVtText;
    RelativeLayout titleLayout;
    LinearLayout llBottomLayout;
    TextView tvCustomerShow;
    EditText etCustomer;
    TextView tvPartNumberShow;
    EditText etPartNumber;
    TextView tvPartNameShow;
    EditText etPartName;
    TextView tvPartSpeShow;
    EditText etPartSpe;
    TextView tvDateShow;
    TextView tvDate;
    TextView tvSortShow;
    TextView tvSort;
    TextView tvCancel;
    TextView tvSubmit;
    LinearLayout llSearchSelectShow;
    MyRoundLayout rlSearchLayout;
    XRecyclerView recyclerview;

    /** Day filter values with their labels. */
    static final String[] DAY_VALUES = {"", "1", "7", "15"};
    /**
     * Same index as DAY_VALUES: dayIndex 2 sends "7" and shows 7天内.
     */
    static final String[] DAY_LABELS = {"全部", "1天内", "7天内", "15天内"};

    /**
     * Package-visible so subclasses can make their own calls, such as the planner lookup.
     */
    CarCartApi carCartApi;
    /**
     * Handed to the adapter and only cleared and refilled, never replaced.
     */
    private final List<MySalesCarListVO.ContentBean.DataInfiBean> dataList = new ArrayList<>();
    private CarBuyAdapter adapter;
    private final CarAddDialogUtil carAddDialogUtil = new CarAddDialogUtil();

    /**
     * The last page that loaded successfully; load more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Defaults to the date sort, matching the tab that initUI selects.
     */
    String orderBy = "PlannerTime";
    int dayIndex = 0;
    /**
     * orderBy, dayIndex and status are read by the subclasses' buildQuery; a status of "" means
     * all.
     */
    String status = "";

    /** 0 the buy cart, 1 the sale cart. */
    abstract int cartType();

    abstract int layoutId();

    /** The list request for one page with the current filters. */
    abstract Map<String, Object> buildQuery(int page);

    /** Puts a cart's own filters on the filter screen's intent. */
    void putExtraFilters(Intent intent) {
    }

    /** Takes a cart's own filters from the filter screen's answer. */
    void readExtraFilters(Intent data) {
    }

    private boolean isBuy() {
        return cartType() == 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows the layout and comes before initUI, which uses the bound views; the
        // first page loads last, once the adapter exists.
        setContentView(layoutId());
        ButterKnife.bind(this);
        initUI();
        loadData(1);
    }

    /**
     * Subclasses override this and call super first, so their own views are set up after the
     * shared ones.
     */
    void initUI() {
        titleNameText.setText(isBuy() ? "采购车" : "销售车");
        btnText.setText("分享记录");
        btnText.setVisibility(View.VISIBLE);
        initBackBtn();
        ServerClients.createLoginClient();
        carCartApi = ApiClient.getInstance().create(CarCartApi.class);

        tvDate.setText(DAY_LABELS[dayIndex]);
        tvSort.setText("全部");
        llSearchSelectShow.setVisibility(View.GONE);
        selectTab(tvTabDate);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarBuyAdapter(this, dataList, new DialogClickListener() {
            @Override
            public void onitemclick(int position, int flag) {
                onRowAction(position, flag);
            }
        });
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadMore() {
                loadData(pageIndex + 1);
            }
        });

        selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the box's new state to every row; updateTotal then recomputes the sum
                // and sets the box again.
                boolean checked = selectCheckBox.isChecked();
                for (MySalesCarListVO.ContentBean.DataInfiBean row : dataList) {
                    row.setChecked(checked);
                }
                adapter.notifyDataSetChanged();
                updateTotal();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchSelectShow.setVisibility(llSearchSelectShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen is pre-filled with the current filters and answers under
                // REQUEST_FILTER.
                Intent intent = new Intent(CarCartActivity.this, CarBuyFilterActivity.class);
                intent.putExtra("type", cartType());
                intent.putExtra("supplierName", etCustomer.getText().toString().trim());
                intent.putExtra("partName", etPartName.getText().toString().trim());
                intent.putExtra("day", DAY_VALUES[dayIndex]);
                intent.putExtra("status", status);
                putExtraFilters(intent);
                startActivityForResult(intent, REQUEST_FILTER);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchSelectShow.setVisibility(View.GONE);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buildQuery reads the panel's fields, so reloading page 1 applies them.
                llSearchSelectShow.setVisibility(View.GONE);
                loadData(1);
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CarCartActivity.this).setTitle("时间")
                        .setItems(DAY_LABELS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Only the value and the label change; the new period applies on
                                // the next load.
                                dayIndex = which;
                                tvDate.setText(DAY_LABELS[which]);
                            }
                        }).show();
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStatus();
            }
        });
        updateTotal();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnText:
                Intent history = new Intent(this, CarBuyPlanHistoryActivity.class);
                history.putExtra("type", cartType());
                startActivity(history);
                break;
            case R.id.tv_tab_date:
                sortBy("PlannerTime", tvTabDate);
                break;
            case R.id.tv_tab_customer:
                sortBy("SupplierName", tvTabCustomer);
                break;
            case R.id.tv_tab_vin:
                sortBy("VinCode", tvTabVin);
                break;
            case R.id.tv_delete:
                confirmDelete(checkedIds());
                break;
            case R.id.tv_share:
                share();
                break;
        }
    }

    /**
     * The page 1 reload clears the list, so rows in the old order are not mixed with the new
     * order.
     */
    private void sortBy(String field, TextView tab) {
        orderBy = field;
        selectTab(tab);
        loadData(1);
    }

    private void selectTab(TextView tab) {
        tvTabDate.setSelected(tab == tvTabDate);
        tvTabCustomer.setSelected(tab == tvTabCustomer);
        tvTabVin.setSelected(tab == tvTabVin);
    }

    /**
     * Adapter codes: 0 checkbox toggled, 1 delete, 2 copy, 3 row tapped (edit).
     */
    private void onRowAction(int position, int flag) {
        // Ignores positions outside the list, for example a tap that arrives after a reload shrank
        // it.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        MySalesCarListVO.ContentBean.DataInfiBean row = dataList.get(position);
        switch (flag) {
            case 0:
                updateTotal();
                break;
            case 1:
                // A single row goes through the same confirm and delete as the selection, with one
                // id.
                confirmDelete(String.valueOf(row.getBuyCartId()));
                break;
            case 2:
                // Copy reuses save with update false, which sends the row to the add endpoint with
                // id 0.
                save(toEditModel(row), false, "复制成功", "复制失败");
                break;
            case 3:
                edit(row);
                break;
        }
    }

    /**
     * Joins the checked rows' ids with commas, in list order: rows 12 and 15 checked give "12,15".
     * With no rows checked the result is "", which delete and share reject.
     */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        for (MySalesCarListVO.ContentBean.DataInfiBean row : dataList) {
            if (row.isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(row.getBuyCartId());
            }
        }
        return ids.toString();
    }

    /**
     * Total of the selected rows: price times amount.
     */
    private void updateTotal() {
        double total = 0;
        // all starts true only for a non-empty list, and any unchecked row clears it, so an empty
        // list leaves select-all unchecked. Example: rows at 12.5 × 4 and 3 × 2, both checked,
        // give 56 and a checked box.
        boolean all = !dataList.isEmpty();
        for (MySalesCarListVO.ContentBean.DataInfiBean row : dataList) {
            if (row.isChecked()) {
                total += row.getPurchasePrice() * row.getAmount();
            } else {
                all = false;
            }
        }
        selectCheckBox.setChecked(all);
        tvTotalPrice.setText(getString(R.string.price, DecimalFormats.decimalFormat.format(total)));
    }

    void loadData(final int page) {
        // Only first-page loads show the progress dialog, and not a second time when a delete or
        // save has already shown it.
        if (page == 1 && !dialog.isShowing()) {
            dialog.show();
        }
        RequestBody body = ApiParams.toJsonBody(buildQuery(page));
        (isBuy() ? carCartApi.queryBuyCart(body) : carCartApi.querySaleCart(body)).enqueue(new Callback<MySalesCarListVO>() {
            @Override
            public void onResponse(Call<MySalesCarListVO> call, Response<MySalesCarListVO> response) {
                // Both indicators are stopped because either pull to refresh or load more may have
                // started this call.
                endDissmiss();
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                // On a failed answer the list and pageIndex are left as they were, so load more
                // retries the same page.
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    if (response.body() != null && response.body().getMessage() != null) {
                        showToast(response.body().getMessage());
                    }
                    return;
                }
                MySalesCarListVO.ContentBean content = response.body().getContent();
                List<MySalesCarListVO.ContentBean.DataInfiBean> rows = content == null ? null : content.getDataInfi();
                if (page == 1) {
                    dataList.clear();
                }
                if (rows != null) {
                    dataList.addAll(rows);
                }
                // pageIndex is set only here, after a successful answer.
                pageIndex = page;
                int totalCount = content != null && content.getPageInfo() != null ? content.getPageInfo().getTotalCount() : 0;
                // Paging stops when a page comes back empty or the list holds totalCount rows:
                // with totalCount 25 and pages of 10, 10 and 5, the third load stops it. Missing
                // page info gives 0, so any successful load then ends paging.
                recyclerview.setNoMore(rows == null || rows.isEmpty() || dataList.size() >= totalCount);
                adapter.notifyDataSetChanged();
                // New rows may be unchecked, so the total and select-all are recomputed.
                updateTotal();
            }

            @Override
            public void onFailure(Call<MySalesCarListVO> call, Throwable t) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                endDissmiss(isBuy() ? "采购车获取失败" : "销售车获取失败");
                t.printStackTrace();
            }
        });
    }

    private void confirmDelete(final String ids) {
        // Empty ids means no row is checked.
        if (ids.isEmpty()) {
            showToast("请选择配件");
            return;
        }
        confirm(this, "确定删除所选配件吗？", new Runnable() {
            @Override
            public void run() {
                delete(ids);
            }
        });
    }

    /** A delete's confirm dialog: 取消 only closes it, 删除 goes on. */
    static void confirm(Context context, String message, final Runnable delete) {
        // The positive slot holds 取消 and the negative slot holds 删除, so the Runnable runs only
        // from the negative button; CarBuyPlanHistoryActivity uses this dialog too.
        CustomTipDialog.Builder builder = new CustomTipDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                delete.run();
            }
        });
        builder.create().show();
    }

    /**
     * The same endpoint family as the list (buy or sale); on success the list reloads from page 1.
     */
    private void delete(String ids) {
        dialog.show();
        (isBuy() ? carCartApi.deleteBuyCart(ids) : carCartApi.deleteSaleCart(ids)).enqueue(answered(this, "删除成功", "删除失败", new Runnable() {
            @Override
            public void run() {
                loadData(1);
            }
        }));
    }

    private static CarSaleShowEditModel toEditModel(MySalesCarListVO.ContentBean.DataInfiBean row) {
        CarSaleShowEditModel model = new CarSaleShowEditModel();
        model.setBuyCartId(row.getBuyCartId());
        model.setStatus(row.getStatusX());
        model.setSupplierName(row.getSupplierName());
        model.setPartId(row.getPartId());
        // Line breaks in the part name become spaces and a null name becomes "": "A\nB" is sent as
        // "A B".
        model.setPartName(row.getPartName() == null ? "" : row.getPartName().replaceAll("\n", " "));
        model.setBrandName(row.getBrandName());
        model.setSpec(row.getSpec());
        model.setAmount(row.getAmount());
        model.setPurchasePrice(row.getPurchasePrice());
        model.setVinCode(row.getVinCode());
        model.setReferencePrice(row.getReferencePrice());
        return model;
    }

    /**
     * The row in CarAddDialogUtil's dialog; its answer keeps the row's id, status and reference price.
     */
    private void edit(final MySalesCarListVO.ContentBean.DataInfiBean row) {
        VinPartModel part = new VinPartModel();
        part.setPart_number(row.getPartId());
        part.setPart_name_cn(row.getPartName());
        // 0 opens the dialog for the buy cart and 1 for the sale cart; the row's price is passed
        // in already formatted.
        carAddDialogUtil.showEditDialogForActivity(this, isBuy() ? 0 : 1, part, row.getVinCode(), row.getSpec(),
                new CarAddDialogUtil.ItemClickListener() {
                    @Override
                    public void onItemClick(CarSaleShowEditModel model) {
                        model.setBuyCartId(row.getBuyCartId());
                        model.setStatus(row.getStatusX());
                        model.setReferencePrice(row.getReferencePrice());
                        save(model, true, "修改成功", "修改失败");
                    }
                }, DecimalFormats.decimalFormat.format(row.getPurchasePrice()));
        carAddDialogUtil.setBrandText(row.getBrandName());
        carAddDialogUtil.setSupplierText(row.getSupplierName());
        carAddDialogUtil.setAmountText(row.getAmount());
    }

    /**
     * update: the edited row (the edit dialog closes once the cart took it); otherwise a copy as a
     * new row (复制).
     */
    private void save(CarSaleShowEditModel model, final boolean update, String done, String failed) {
        dialog.show();
        Runnable then = new Runnable() {
            @Override
            public void run() {
                if (update) {
                    // Only an update has the edit dialog open; a copy starts straight from the
                    // row.
                    carAddDialogUtil.dialog.dismiss();
                }
                loadData(1);
            }
        };
        if (update) {
            RequestBody body = ApiParams.toJsonBody(model);
            (isBuy() ? carCartApi.updateBuyCart(body) : carCartApi.updateSaleCart(body)).enqueue(answered(this, done, failed, then));
        } else {
            // Id 0 keeps the copy from being sent under the original row's id.
            model.setBuyCartId(0);
            RequestBody body = ApiParams.toJsonBody(model);
            (isBuy() ? carCartApi.addBuyCart(body) : carCartApi.addSaleCart(body)).enqueue(answered(this, done, failed, then));
        }
    }

    /**
     * A cart or share change's answer: Status "1" (for a delete or update, also Content true) shows
     * done and runs then; otherwise the server's message, or failed.
     */
    static <T extends BaseVO> Callback<T> answered(final BaseActivity screen, final String done, final String failed, final Runnable then) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // For a MySalesCarDeleteVO, Status "1" with Content false still counts as a
                // failure.
                if (response.isSuccessful() && body != null && "1".equals(body.getStatus())
                        && !(body instanceof MySalesCarDeleteVO && !((MySalesCarDeleteVO) body).isContent())) {
                    screen.endDissmiss(done);
                    then.run();
                } else {
                    // On failure the server's message is preferred over the failed text.
                    screen.endDissmiss(body != null && body.getMessage() != null ? body.getMessage() : failed);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                screen.endDissmiss(failed);
                t.printStackTrace();
            }
        };
    }

    /**
     * Shares the selected rows as a purchase plan or a quotation; the answer's Content is the new
     * share id, which CarBuyPlanActivity shows and sends on to WeChat.
     */
    private void share() {
        String ids = checkedIds();
        if (ids.isEmpty()) {
            showToast("请选择配件");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The comma-joined ids from checkedIds go under CartIds.
        params.put("CartIds", ids);
        RequestBody body = ApiParams.toJsonBody(params);
        dialog.show();
        (isBuy() ? carCartApi.shareBuyCart(body) : carCartApi.shareSaleCart(body)).enqueue(new Callback<CarBuyShareVO>() {
            @Override
            public void onResponse(Call<CarBuyShareVO> call, Response<CarBuyShareVO> response) {
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    endDissmiss();
                    Intent intent = new Intent(CarCartActivity.this, CarBuyPlanActivity.class);
                    intent.putExtra("shareId", response.body().getContent());
                    intent.putExtra("type", cartType());
                    startActivity(intent);
                } else {
                    endDissmiss(response.body() != null && response.body().getMessage() != null ? response.body().getMessage() : "分享失败");
                }
            }

            @Override
            public void onFailure(Call<CarBuyShareVO> call, Throwable t) {
                endDissmiss("分享失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * Status filter, chosen from the server's list of cart statuses.
     */
    private void chooseStatus() {
        dialog.show();
        (isBuy() ? carCartApi.getBuyCartStatus() : carCartApi.getSaleCartStatus()).enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                endDissmiss();
                // With no usable list the progress dialog closes and no picker opens.
                if (!response.isSuccessful() || response.body() == null || response.body().getContent() == null) {
                    return;
                }
                final List<String> items = new ArrayList<>();
                items.add("全部");
                items.addAll(response.body().getContent());
                new AlertDialog.Builder(CarCartActivity.this).setTitle("状态")
                        .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Index 0 is 全部 and clears the filter; any other index uses the
                                // server's status text as the value, so which 2 is the server's
                                // second status. Nothing reloads here.
                                status = which == 0 ? "" : items.get(which);
                                tvSort.setText(items.get(which));
                            }
                        }).show();
            }

            @Override
            public void onFailure(Call<MySalesCarStatusVO> call, Throwable t) {
                endDissmiss("状态获取失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * 10 / 20: the brand and the supplier or customer picked for the edit dialog; 30: the filters
     * chosen on the filter screen, shown in the search panel too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10) {
            carAddDialogUtil.setBrandText(data.getStringExtra("brandName"));
        } else if (requestCode == 20) {
            carAddDialogUtil.setSupplierText(data.getStringExtra("supplierName"));
        } else if (requestCode == REQUEST_FILTER) {
            etCustomer.setText(data.getStringExtra("supplierName"));
            etPartName.setText(data.getStringExtra("partName"));
            // indexOf gives -1 for a null or unknown day, which max turns into 0 (全部); "15" gives
            // 3.
            dayIndex = Math.max(0, Arrays.asList(DAY_VALUES).indexOf(data.getStringExtra("day")));
            tvDate.setText(DAY_LABELS[dayIndex]);
            status = data.getStringExtra("status") == null ? "" : data.getStringExtra("status");
            tvSort.setText(TextUtils.isEmpty(status) ? "全部" : status);
            // Subclass filters are read before the reload, so the query includes them.
            readExtraFilters(data);
            loadData(1);
        }
    }
}

package com.solsaro.autopartswharf.ui.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.model.CarSaleShowEditModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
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
 * 销售车: the sales cart (querysalecart), sorted by the date / customer / VIN tabs and narrowed by
 * the search panel. Rows can be selected (total at the bottom), deleted, copied, or shared as a
 * 报价单 (CarBuyPlanActivity type 1).
 */
public class CarSalesActivity extends BaseActivity {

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
    private static final String[] DAY_VALUES = {"", "1", "7", "15"};
    private static final String[] DAY_LABELS = {"全部", "1天内", "7天内", "15天内"};

    private CarCartApi carCartApi;
    private final List<MySalesCarListVO.ContentBean.DataInfiBean> dataList = new ArrayList<>();
    private CarBuyAdapter adapter;

    private int pageIndex = 1;
    private String orderBy = "PlannerTime";
    private int dayIndex = 0;
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sales);
        ButterKnife.bind(this);
        initUI();
        loadData(1);
    }

    private void initUI() {
        titleNameText.setText("销售车");
        btnText.setText("清空条件");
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
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchSelectShow.setVisibility(View.GONE);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchSelectShow.setVisibility(View.GONE);
                loadData(1);
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CarSalesActivity.this).setTitle("时间")
                        .setItems(DAY_LABELS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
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
                etCustomer.setText("");
                etPartNumber.setText("");
                etPartName.setText("");
                etPartSpe.setText("");
                dayIndex = 0;
                tvDate.setText(DAY_LABELS[0]);
                status = "";
                tvSort.setText("全部");
                loadData(1);
                break;
            case R.id.tv_tab_date:
                orderBy = "PlannerTime";
                selectTab(tvTabDate);
                loadData(1);
                break;
            case R.id.tv_tab_customer:
                orderBy = "SupplierName";
                selectTab(tvTabCustomer);
                loadData(1);
                break;
            case R.id.tv_tab_vin:
                orderBy = "VinCode";
                selectTab(tvTabVin);
                loadData(1);
                break;
            case R.id.tv_delete:
                confirmDelete(checkedIds());
                break;
            case R.id.tv_share:
                share();
                break;
        }
    }

    private void selectTab(TextView tab) {
        tvTabDate.setSelected(tab == tvTabDate);
        tvTabCustomer.setSelected(tab == tvTabCustomer);
        tvTabVin.setSelected(tab == tvTabVin);
    }

    /**
     * Adapter codes: 0 checkbox toggled, 1 delete, 2 copy, 3 row tapped.
     */
    private void onRowAction(int position, int flag) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        MySalesCarListVO.ContentBean.DataInfiBean row = dataList.get(position);
        switch (flag) {
            case 0:
                updateTotal();
                break;
            case 1:
                confirmDelete(String.valueOf(row.getBuyCartId()));
                break;
            case 2:
                copyRow(row);
                break;
            case 3:
                row.setChecked(!row.isChecked());
                adapter.notifyDataSetChanged();
                updateTotal();
                break;
        }
    }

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

    private Map<String, Object> buildQuery(int page) {
        return ApiParams.buildSupplierOrderParams(etCustomer.getText().toString().trim(), etPartName.getText().toString().trim(),
                orderBy, DAY_VALUES[dayIndex], String.valueOf(page), status,
                etPartSpe.getText().toString().trim(), etPartNumber.getText().toString().trim());
    }

    private void loadData(final int page) {
        if (page == 1 && !dialog.isShowing()) {
            dialog.show();
        }
        carCartApi.querySaleCart(ApiParams.toJsonBody(buildQuery(page))).enqueue(new Callback<MySalesCarListVO>() {
            @Override
            public void onResponse(Call<MySalesCarListVO> call, Response<MySalesCarListVO> response) {
                endDissmiss();
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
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
                pageIndex = page;
                int totalCount = content != null && content.getPageInfo() != null ? content.getPageInfo().getTotalCount() : 0;
                recyclerview.setNoMore(rows == null || rows.isEmpty() || dataList.size() >= totalCount);
                adapter.notifyDataSetChanged();
                updateTotal();
            }

            @Override
            public void onFailure(Call<MySalesCarListVO> call, Throwable t) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                endDissmiss("销售车获取失败");
                t.printStackTrace();
            }
        });
    }

    private void confirmDelete(final String ids) {
        if (ids.isEmpty()) {
            showToast("请选择配件");
            return;
        }
        CustomTipDialog.Builder builder = new CustomTipDialog.Builder(this);
        builder.setMessage("确定删除所选配件吗？");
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
                delete(ids);
            }
        });
        builder.create().show();
    }

    private void delete(String ids) {
        dialog.show();
        carCartApi.deleteSaleCart(ids).enqueue(new Callback<MySalesCarDeleteVO>() {
            @Override
            public void onResponse(Call<MySalesCarDeleteVO> call, Response<MySalesCarDeleteVO> response) {
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())
                        && response.body().isContent()) {
                    endDissmiss("删除成功");
                    loadData(1);
                } else {
                    endDissmiss(response.body() != null && response.body().getMessage() != null ? response.body().getMessage() : "删除失败");
                }
            }

            @Override
            public void onFailure(Call<MySalesCarDeleteVO> call, Throwable t) {
                endDissmiss("删除失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * 复制: adds the row again as a new cart entry.
     */
    private void copyRow(MySalesCarListVO.ContentBean.DataInfiBean row) {
        CarSaleShowEditModel model = new CarSaleShowEditModel();
        model.setBuyCartId(0);
        model.setStatus(row.getStatusX());
        model.setSupplierName(row.getSupplierName());
        model.setPartId(row.getPartId());
        model.setPartName(row.getPartName() == null ? "" : row.getPartName().replaceAll("\n", " "));
        model.setBrandName(row.getBrandName());
        model.setSpec(row.getSpec());
        model.setAmount(row.getAmount());
        model.setPurchasePrice(row.getPurchasePrice());
        model.setVinCode(row.getVinCode());
        model.setReferencePrice(row.getReferencePrice());
        dialog.show();
        carCartApi.addSaleCart(ApiParams.toJsonBody(model)).enqueue(new Callback<BaseVO>() {
            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    endDissmiss("复制成功");
                    loadData(1);
                } else {
                    endDissmiss(response.body() != null && response.body().getMessage() != null ? response.body().getMessage() : "复制失败");
                }
            }

            @Override
            public void onFailure(Call<BaseVO> call, Throwable t) {
                endDissmiss("复制失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * Shares the selected rows as a quotation; the answer's Content is the new share id.
     */
    private void share() {
        String ids = checkedIds();
        if (ids.isEmpty()) {
            showToast("请选择配件");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("CartIds", ids);
        dialog.show();
        carCartApi.shareSaleCart(ApiParams.toJsonBody(body)).enqueue(new Callback<CarBuyShareVO>() {
            @Override
            public void onResponse(Call<CarBuyShareVO> call, Response<CarBuyShareVO> response) {
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    endDissmiss();
                    Intent intent = new Intent(CarSalesActivity.this, CarBuyPlanActivity.class);
                    intent.putExtra("shareId", response.body().getContent());
                    intent.putExtra("type", 1);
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
        carCartApi.getSaleCartStatus().enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                endDissmiss();
                if (!response.isSuccessful() || response.body() == null || response.body().getContent() == null) {
                    return;
                }
                final List<String> items = new ArrayList<>();
                items.add("全部");
                items.addAll(response.body().getContent());
                new AlertDialog.Builder(CarSalesActivity.this).setTitle("状态")
                        .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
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
}

/*
 * Lists earlier shares for one cart type and lets the user delete them. onCreate reads "type",
 * titles the screen by it and hands dataList to the adapter, whose item callback is the delete
 * path. loadData queries the shares of that type and refills the list. A delete asks for
 * confirmation, calls deleteshare with the share id and type, and then reloads.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CarPlanHistoryVO;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CarCartApi;
import app.callback.ItemClickCallback;
import app.common.ApiParams;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

/**
 * 分享记录: the buy plans (extra "type" 0) or quotes (1) shared from a cart (queryshare), in
 * CarBuyPlanHistoryAdapter; a row opens CarBuyPlanActivity, its delete button removes the share
 * (deleteshare) after a confirm.
 */
public class CarBuyPlanHistoryActivity extends BaseActivity {

    private CarCartApi carCartApi;
    private int type;
    /**
     * Shared with the adapter and only cleared and refilled, never replaced, so the adapter's
     * reference stays current.
     */
    private final List<CarPlanHistoryVO.ContentBean.DataInfiBean> dataList = new ArrayList<>();
    private CarBuyPlanHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_plan_history);
        initBackBtn();
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.titleNameText)).setText(type == 0 ? "采购计划单记录" : "报价单记录");
        ServerClients.createLoginClient();
        carCartApi = ApiClient.getInstance().create(CarCartApi.class);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The callback's position indexes dataList, the same list the adapter draws.
        adapter = new CarBuyPlanHistoryAdapter(this, type, dataList, new ItemClickCallback() {
            @Override
            public void onitemclick(int position) {
                delete(dataList.get(position).getShareId());
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        // The share type goes under the key "Type": 0 for buy plans, 1 for quotes.
        params.put("Type", type);
        carCartApi.queryShare(ApiParams.toJsonBody(params)).enqueue(new Callback<CarPlanHistoryVO>() {
            @Override
            public void onResponse(Call<CarPlanHistoryVO> call, Response<CarPlanHistoryVO> response) {
                // Only Status "1" counts as success; otherwise the server's message, or the
                // default text, is shown and the list is left as it was.
                if (!response.isSuccessful() || response.body() == null || !"1".equals(response.body().getStatus())) {
                    endDissmiss(response.body() != null && response.body().getMessage() != null ? response.body().getMessage() : "分享记录获取失败");
                    return;
                }
                endDissmiss();
                // Clearing before adding makes a reload after a delete replace the rows instead of
                // appending them.
                dataList.clear();
                if (response.body().getContent() != null && response.body().getContent().getDataInfi() != null) {
                    dataList.addAll(response.body().getContent().getDataInfi());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CarPlanHistoryVO> call, Throwable t) {
                endDissmiss("分享记录获取失败");
                t.printStackTrace();
            }
        });
    }

    private void delete(final long shareId) {
        // Reuses CarCartActivity's confirm dialog and answer callback, so only a confirmed delete
        // with a successful answer reloads the list.
        CarCartActivity.confirm(this, "确定删除该记录吗？", new Runnable() {
            @Override
            public void run() {
                dialog.show();
                carCartApi.deleteShare(shareId, type).enqueue(CarCartActivity.<BaseVO>answered(CarBuyPlanHistoryActivity.this, "删除成功", "删除失败", new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }));
            }
        });
    }
}

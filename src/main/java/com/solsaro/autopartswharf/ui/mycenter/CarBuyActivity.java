/*
 * Turns the shared cart screen into the purchase cart by answering its hooks: cart type 0, its own
 * layout, and a list query that adds the planner id. The planner filter lives in plannerId and
 * plannerName. They are set either from the 采购员 picker or from the filter screen's answer, and
 * they go to that screen on its next open, so both places show the same choice.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.vo.CarBuyPlannerVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;
import java.util.Map;

import app.common.ApiParams;

/**
 * 采购车: the purchase cart (querybuycart); besides what CarCartActivity shares with the sale cart,
 * its list is narrowed by the planner (采购员) too.
 */
public class CarBuyActivity extends CarCartActivity {

    TextView tvPlannerShow;
    TextView tvPlanner;

    /**
     * 0 means no planner filter; the value is sent as is in the list query.
     */
    private long plannerId = 0;
    private String plannerName = "";

    @Override
    int cartType() {
        // Type 0 makes the base class use the buy-cart endpoints, titles and status list.
        return 0;
    }

    @Override
    int layoutId() {
        return R.layout.activity_car_buy;
    }

    @Override
    void initUI() {
        super.initUI();
        tvPlanner.setText("全部");
        tvPlanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePlanner();
            }
        });
    }

    @Override
    Map<String, Object> buildQuery(int page) {
        // The search fields, sort, the day value at dayIndex, the page and the status all come
        // from the base class; plannerId is this cart's only addition.
        return ApiParams.buildOrderListParams(etCustomer.getText().toString().trim(), etPartName.getText().toString().trim(),
                orderBy, DAY_VALUES[dayIndex], String.valueOf(page), status, plannerId,
                etPartSpe.getText().toString().trim(), etPartNumber.getText().toString().trim());
    }

    @Override
    void putExtraFilters(Intent intent) {
        intent.putExtra("plannerId", plannerId);
        intent.putExtra("plannerName", plannerName);
    }

    @Override
    void readExtraFilters(Intent data) {
        setPlanner(data.getLongExtra("plannerId", 0), data.getStringExtra("plannerName"));
    }

    private void setPlanner(long id, String name) {
        plannerId = id;
        // A zero id always clears the name, so a stray name sent with id 0 never reaches the label
        // or the next filter intent.
        plannerName = id == 0 || name == null ? "" : name;
        tvPlanner.setText(id == 0 ? "全部" : plannerName);
    }

    /**
     * Planner filter (采购员), chosen from querybuyplanner; "全部" is id 0.
     */
    private void choosePlanner() {
        dialog.show();
        carCartApi.queryBuyPlanner().enqueue(new Callback<CarBuyPlannerVO>() {
            @Override
            public void onResponse(Call<CarBuyPlannerVO> call, Response<CarBuyPlannerVO> response) {
                endDissmiss();
                // An unsuccessful or empty answer closes the progress dialog without a message.
                if (!response.isSuccessful() || response.body() == null || response.body().getContent() == null) {
                    return;
                }
                final List<CarBuyPlannerVO.ContentBean> planners = response.body().getContent();
                // One slot more than the planner count, for 全部 at index 0. A picked index maps
                // back to planners.get(which - 1), so with two planners, item 2 is the second
                // planner.
                String[] names = new String[planners.size() + 1];
                names[0] = "全部";
                for (int i = 0; i < planners.size(); i++) {
                    names[i + 1] = planners.get(i).getPlannerName();
                }
                new AlertDialog.Builder(CarBuyActivity.this).setTitle("采购员")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == 0) {
                                    // Choosing only stores the planner and updates the label; the
                                    // filter takes effect on the next list load.
                                    setPlanner(0, "");
                                } else {
                                    setPlanner(planners.get(which - 1).getPlannerId(), planners.get(which - 1).getPlannerName());
                                }
                            }
                        }).show();
            }

            @Override
            public void onFailure(Call<CarBuyPlannerVO> call, Throwable t) {
                endDissmiss("采购员获取失败");
                t.printStackTrace();
            }
        });
    }
}

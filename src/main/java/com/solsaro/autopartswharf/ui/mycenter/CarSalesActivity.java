package com.solsaro.autopartswharf.ui.mycenter;

import com.tenlanes.thinktankyoung.R;

import java.util.Map;

import app.common.ApiParams;

/**
 * 销售车: the sales cart (querysalecart), the customers in place of the suppliers; all else as
 * CarCartActivity.
 */
public class CarSalesActivity extends CarCartActivity {

    @Override
    int cartType() {
        return 1;
    }

    @Override
    int layoutId() {
        return R.layout.activity_car_sales;
    }

    @Override
    Map<String, Object> buildQuery(int page) {
        return ApiParams.buildSupplierOrderParams(etCustomer.getText().toString().trim(), etPartName.getText().toString().trim(),
                orderBy, DAY_VALUES[dayIndex], String.valueOf(page), status,
                etPartSpe.getText().toString().trim(), etPartNumber.getText().toString().trim());
    }
}

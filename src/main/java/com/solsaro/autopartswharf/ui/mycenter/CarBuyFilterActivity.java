/*
 * Collects the cart filters and returns them to the cart screen that opened it. initUI reads the
 * incoming extras into fields and widgets, then fetches the status choices from the server and
 * builds them as radio buttons. Status, planner id and planner name live in fields, while the
 * names and the period are read from the widgets when 查询 or 确定 builds the result. The "type" extra
 * decides the supplier or customer label, whether the planner row shows, and which status list is
 * fetched.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.CarBuyPlannerVO;
import com.solsaro.autopartswharf.vo.MySalesCarStatusVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.api.CarCartApi;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

/**
 * 购物车筛选 (extra "type": 0 the buy cart, 1 the sale cart, which has customers and no planner):
 * supplier or customer, part name, period, status and planner (创建人). 查询 returns RESULT_OK with
 * "supplierName", "partName", "day" ("", "1", "7", "15"), "status" ("" = all), "plannerId"
 * (0 = all) and "plannerName"; the same extras pre-fill the screen.
 */
public class CarBuyFilterActivity extends BaseActivity {

    View statusBarView;
    ImageView backBtn;
    TextView btnText;
    ImageView shdzAdd;
    TextView titleNameText;
    LinearLayout titleLayout;
    EditText etCustomerName;
    EditText etPartName;
    RadioButton rbAll;
    RadioButton rbOneDay;
    RadioButton rbSevenDay;
    RadioButton rbFifDay;
    RadioGroup rgDate;
    RadioGroup rgStatus;
    TextView tvReset;
    TextView tvQuery;
    TextView tvCreateNameShow;
    TextView etCreateName;
    TextView tvCustomerNameShow;
    TextView tvPartNameShow;
    RelativeLayout rlPlanner;

    private CarCartApi carCartApi;
    /**
     * 0 for the buy cart; any other value is treated as the sale cart.
     */
    private int type;
    /**
     * The checked status button's tag; "" stands for 全部.
     */
    private String status = "";
    /**
     * 0 means every planner; kept in step with plannerName so the result and the label agree.
     */
    private long plannerId = 0;
    private String plannerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_filter);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        titleNameText.setText("筛选");
        btnText.setText("确定");
        btnText.setVisibility(View.VISIBLE);
        initBackBtn();
        // Runs before ApiClient.getInstance() creates the API, the same order the cart screens
        // keep.
        ServerClients.createLoginClient();
        carCartApi = ApiClient.getInstance().create(CarCartApi.class);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        tvCustomerNameShow.setText(type == 0 ? "供应商" : "客户");
        // The planner row is shown only for the buy cart; for the sale cart the planner values
        // still go back unchanged in the result.
        rlPlanner.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        etCustomerName.setText(intent.getStringExtra("supplierName"));
        etPartName.setText(intent.getStringExtra("partName"));
        checkDay(intent.getStringExtra("day"));
        // A missing status extra becomes "", which matches the 全部 button's tag.
        status = intent.getStringExtra("status") == null ? "" : intent.getStringExtra("status");
        plannerId = intent.getLongExtra("plannerId", 0);
        plannerName = intent.getStringExtra("plannerName") == null ? "" : intent.getStringExtra("plannerName");
        // The label shows 全部 for id 0, whatever name came in.
        etCreateName.setText(plannerId == 0 ? "全部" : plannerName);

        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId can be -1 when the group's check is cleared, which finds no button;
                // the null check covers that.
                RadioButton button = group.findViewById(checkedId);
                if (button != null && button.isChecked()) {
                    status = button.getTag() == null ? "" : (String) button.getTag();
                }
            }
        });
        // Called after the listener is in place, so checking the matching button while building
        // also writes its tag back to status.
        loadStatus();
    }

    /**
     * Null or any value other than "1", "7" or "15" checks 全部; for example "7" checks rbSevenDay.
     */
    private void checkDay(String day) {
        if (TextUtils.equals(day, "1")) {
            rbOneDay.setChecked(true);
        } else if (TextUtils.equals(day, "7")) {
            rbSevenDay.setChecked(true);
        } else if (TextUtils.equals(day, "15")) {
            rbFifDay.setChecked(true);
        } else {
            rbAll.setChecked(true);
        }
    }

    /**
     * Inverse of checkDay: rbAll, or no checked button, gives "".
     */
    private String checkedDay() {
        int id = rgDate.getCheckedRadioButtonId();
        if (id == R.id.rb_one_day) {
            return "1";
        } else if (id == R.id.rb_seven_day) {
            return "7";
        } else if (id == R.id.rb_fif_day) {
            return "15";
        }
        return "";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title bar's 确定 and the 查询 button build the same result.
            case R.id.btnText:
            case R.id.tv_query:
                Intent data = new Intent();
                data.putExtra("supplierName", etCustomerName.getText().toString().trim());
                data.putExtra("partName", etPartName.getText().toString().trim());
                data.putExtra("day", checkedDay());
                data.putExtra("status", status);
                data.putExtra("plannerId", plannerId);
                data.putExtra("plannerName", plannerName);
                setResult(RESULT_OK, data);
                finish();
                break;
            // Reset only clears the screen; nothing is returned until 查询 or 确定 is pressed.
            case R.id.tv_reset:
                etCustomerName.setText("");
                etPartName.setText("");
                rbAll.setChecked(true);
                status = "";
                // Child 0 is 全部 once the status list has been built; before the answer arrives the
                // group is empty, so the count is checked first.
                if (rgStatus.getChildCount() > 0) {
                    ((RadioButton) rgStatus.getChildAt(0)).setChecked(true);
                }
                plannerId = 0;
                plannerName = "";
                etCreateName.setText("全部");
                break;
            case R.id.rl_planner:
                choosePlanner();
                break;
        }
    }

    /**
     * The status choices come from the server's list, with "全部" first.
     */
    private void loadStatus() {
        (type == 0 ? carCartApi.getBuyCartStatus() : carCartApi.getSaleCartStatus()).enqueue(new Callback<MySalesCarStatusVO>() {
            @Override
            public void onResponse(Call<MySalesCarStatusVO> call, Response<MySalesCarStatusVO> response) {
                // Clearing first keeps 全部 as child 0, which reset relies on.
                rgStatus.removeAllViews();
                addStatusButton("全部", "");
                if (response.isSuccessful() && response.body() != null && response.body().getContent() != null) {
                    for (String item : response.body().getContent()) {
                        addStatusButton(item, item);
                    }
                }
            }

            @Override
            public void onFailure(Call<MySalesCarStatusVO> call, Throwable t) {
                // On failure only 全部 is offered; a status passed in stays in the field, but no
                // button shows as checked for it.
                rgStatus.removeAllViews();
                addStatusButton("全部", "");
                t.printStackTrace();
            }
        });
    }

    private void addStatusButton(String label, String value) {
        RadioButton button = new RadioButton(this);
        // A generated id lets the RadioGroup tell the dynamic buttons apart and report which one
        // is checked.
        button.setId(View.generateViewId());
        button.setText(label);
        button.setTag(value);
        rgStatus.addView(button);
        // Pre-selects the button whose value equals the current status; for example, status ""
        // checks 全部.
        if (TextUtils.equals(value, status)) {
            button.setChecked(true);
        }
    }

    /**
     * The same picker with 全部 first as the buy cart's planner choice; index which maps to
     * planners.get(which - 1), and choosing 全部 resets the id to 0.
     */
    private void choosePlanner() {
        dialog.show();
        carCartApi.queryBuyPlanner().enqueue(new Callback<CarBuyPlannerVO>() {
            @Override
            public void onResponse(Call<CarBuyPlannerVO> call, Response<CarBuyPlannerVO> response) {
                endDissmiss();
                if (!response.isSuccessful() || response.body() == null || response.body().getContent() == null) {
                    return;
                }
                final List<CarBuyPlannerVO.ContentBean> planners = response.body().getContent();
                String[] names = new String[planners.size() + 1];
                names[0] = "全部";
                for (int i = 0; i < planners.size(); i++) {
                    names[i + 1] = planners.get(i).getPlannerName();
                }
                new AlertDialog.Builder(CarBuyFilterActivity.this).setTitle("创建人")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == 0) {
                                    plannerId = 0;
                                    plannerName = "";
                                    etCreateName.setText("全部");
                                } else {
                                    plannerId = planners.get(which - 1).getPlannerId();
                                    plannerName = planners.get(which - 1).getPlannerName();
                                    etCreateName.setText(plannerName);
                                }
                            }
                        }).show();
            }

            @Override
            public void onFailure(Call<CarBuyPlannerVO> call, Throwable t) {
                endDissmiss("创建人获取失败");
                t.printStackTrace();
            }
        });
    }
}

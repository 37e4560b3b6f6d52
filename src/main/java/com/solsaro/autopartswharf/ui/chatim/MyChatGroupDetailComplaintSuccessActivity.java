/*
 * Shows the screen that confirms a submitted complaint. onCreate sets the layout, binds the
 * annotated title-bar fields, lets the base class set up the back button, and then sets the title
 * text. This order is needed, because the fields stay null until the bind call runs after
 * setContentView.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.thinktankyoung.R;

public class MyChatGroupDetailComplaintSuccessActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.tv_btn_count)
    TextView tvBtnCount;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.tv_btn_count_1)
    TextView tvBtnCount1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.tv_btn_count_2)
    TextView tvBtnCount2;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat_group_detail_complaint_success);
        // Binding must follow setContentView, because the lookups search the layout just inflated;
        // initUI then depends on titleNameText being set here.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI() {
        // Sets a fixed title string; this is the only change the screen makes to its views.
        titleNameText.setText("提交成功");
    }
}

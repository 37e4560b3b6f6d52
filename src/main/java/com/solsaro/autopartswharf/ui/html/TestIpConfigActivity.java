/*
 * Lets the user view and change the base address used for HTML links, which LoginUtil stores.
 * onCreate binds the views, sets up the back button and then calls initUI, which fills the field
 * with the stored address or a built-in default when none is stored. The submit button saves
 * whatever is in the field and shows a confirmation toast.
 */
package com.solsaro.autopartswharf.ui.html;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tenlanes.thinktankyoung.R;

public class TestIpConfigActivity extends BaseActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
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
    @BindView(R.id.et_link_address)
    EditText etLinkAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ip_config);
        // Binding must come before initUI, which uses the bound fields.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        titleNameText.setText("html链接基地址设置");
        // TextUtils.isEmpty covers both a missing and an empty stored value, so either shows the
        // default address.
        if (TextUtils.isEmpty(LoginUtil.getBaseHtmlUrl())){
            etLinkAddress.setText("https://www.sample-host.example/mobile/");
        }else {
            etLinkAddress.setText(LoginUtil.getBaseHtmlUrl());
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is saved exactly as typed; saving an empty field stores "", which the
                // next opening treats as unset and replaces with the default in the field.
                LoginUtil.setBaseHtmlUrl(etLinkAddress.getText().toString());
                showToast("保存成功");
            }
        });
    }

}

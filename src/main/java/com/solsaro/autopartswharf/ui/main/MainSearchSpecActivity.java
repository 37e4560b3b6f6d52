/*
 * Shows a CarTypeFragment as a screen of its own under a fixed title. onCreate inflates the
 * layout, binds the annotated views and sets up the back button through the base class. It then
 * puts a newly built CarTypeFragment into the main_container frame.
 */
package com.solsaro.autopartswharf.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.fragment.CarTypeFragment;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.thinktankyoung.R;

public class MainSearchSpecActivity extends BaseActivity {

    @BindView(R.id.main_container)
    FrameLayout mainContainer;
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
    @BindView(R.id.statusBarView)
    View statusBarView;
    private CarTypeFragment carTypeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search_spec);
        // Must run after setContentView so the views exist, and before initUI, which sets text on
        // titleNameText.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI(){
        titleNameText.setText("车型查询");
        carTypeFragment = new CarTypeFragment();
        // replace drops any fragment the container already holds, so only this instance is left in
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, carTypeFragment).commit();
        getSupportFragmentManager().beginTransaction().show(carTypeFragment);
    }
}

/*
 * Shows a vehicle's VIN and name above four tabbed fragments: base info, group query, part display
 * and quick query. Launch extras set the mode (type 0 or 1), the lock icon and the ids each
 * fragment receives. The arrays fragments, buts and viewLines are indexed by the TAB_ constants,
 * and currentTabIndex marks the tab on screen. Each switch hides the old fragment, adds the new
 * one on first use, then moves the selected state and line view. A VinSelectPartImgEvent from the
 * bus enables and opens the part tab, and Back leaves that tab for the group tab.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaro.autopartswharf.fragment.VinBaseInfoFragment;
import com.solsaro.autopartswharf.fragment.VinQueryByGroupFragment;
import com.solsaro.autopartswharf.fragment.VinQueryByQuickFragment;
import com.solsaro.autopartswharf.fragment.VinShowPartFragment;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.event.EventBus;

import com.solsaro.autopartswharf.event.VinInquiryCreateEvent;
import com.solsaro.autopartswharf.event.VinSelectPartImgEvent;

public class VinResultActivity extends BaseActivity {
    /**
     * Tab indices, matching the order of the fragments, buts, viewLines and layouts arrays.
     */
    public static final int TAB_INFO = 0;
    public static final int TAB_GROUP = 1;
    public static final int TAB_PART = 2;
    public static final int TAB_QUICK = 3;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.tv_vin_show)
    TextView tvVinShow;
    @BindView(R.id.tv_spec_show)
    TextView tvSpecShow;
    @BindView(R.id.iv_islock)
    ImageView ivIslock;
    @BindView(R.id.iv_islock_top)
    ImageView ivIslockTop;
    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.v_base_info)
    View vBaseInfo;
    @BindView(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @BindView(R.id.tv_query_by_group)
    TextView tvQueryByGroup;
    @BindView(R.id.v_query_by_group)
    View vQueryByGroup;
    @BindView(R.id.rl_query_by_group)
    RelativeLayout rlQueryByGroup;
    @BindView(R.id.tv_show_part)
    TextView tvShowPart;
    @BindView(R.id.v_show_part)
    View vShowPart;
    @BindView(R.id.rl_show_part)
    RelativeLayout rlShowPart;
    @BindView(R.id.tv_query_by_quick)
    TextView tvQueryByQuick;
    @BindView(R.id.v_query_by_quick)
    View vQueryByQuick;
    @BindView(R.id.rl_query_by_quick)
    RelativeLayout rlQueryByQuick;
    @BindView(R.id.tv_query_by_img)
    TextView tvQueryByImg;
    @BindView(R.id.v_query_by_img)
    View vQueryByImg;
    @BindView(R.id.rl_query_by_img)
    RelativeLayout rlQueryByImg;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    /**
     * Both default to 0 when the extras are absent; here they are only passed on to the part
     * fragment.
     */
    private long enquiryId, enquiryPartId;
    private int type;
    private String vin, models, seriesId, manufacturerId, modelCondition, groupId;
    private String vehicleName, modelYear, brandId, brandName, seriesName;
    private VinBaseInfoFragment vinBaseInfoFragment;
    private VinQueryByGroupFragment vinQueryByGroupFragment;
    private VinQueryByQuickFragment vinQueryByQuickFragment;
    private VinShowPartFragment vinShowPartFragment;
    private Fragment fragments[];
    private RelativeLayout[] layouts;
    private TextView[] buts;
    private View[] viewLines;
    private int currentTabIndex; // 当前fragment的index
    /**
     * Target tab of the switch being made. After every completed switch it equals currentTabIndex.
     */
    private int index;
    private String vinSource;
    private String facType;

    public VinSelectPartImgEvent vinSelectPartImgEvent;

    /**
     * Hides the current fragment, adds the target to the container on first use and shows it, all
     * in one transaction. It does nothing when the target is already current. Callers update
     * currentTabIndex and the tab styling after the call, because the hide needs the old index.
     */
    private void clickTab(int idx) {
        if (currentTabIndex != idx) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments[currentTabIndex]);
            if (!fragments[idx].isAdded()) {
                transaction.add(R.id.fragment_container, fragments[idx]);
            }
            transaction.show(fragments[idx]).commit();
        }
    }

    private void initBtn() {
        viewLines = new View[4];
        viewLines[0] = vBaseInfo;
        viewLines[1] = vQueryByGroup;
        viewLines[2] = vShowPart;
        viewLines[3] = vQueryByQuick;

        layouts = new RelativeLayout[4];
        layouts[0] = rlBaseInfo;
        layouts[1] = rlQueryByGroup;
        layouts[2] = rlShowPart;
        layouts[3] = rlQueryByQuick;

        buts = new TextView[4];
        buts[0] = tvBaseInfo;
        buts[1] = tvQueryByGroup;
        buts[2] = tvShowPart;
        buts[3] = tvQueryByQuick;

        // Type 0 opens on the group tab and type 1 on base info. Any other value leaves index at
        // its default of 0.
        if (type == 0) {
            index = 1;
        } else if (type == 1) {
            index = 0;
        }
        // For index 0 this does nothing, since currentTabIndex also starts at 0. The base info
        // fragment is already on screen from the transaction at the end of initUI.
        clickTab(index);
        buts[index].setSelected(true);
        viewLines[index].setVisibility(View.VISIBLE);
        currentTabIndex = index;
    }

    private void initUI() {
        enquiryId = getIntent().getLongExtra("enquiryId", 0);
        enquiryPartId = getIntent().getLongExtra("enquiryPartId", 0);
        vin = getIntent().getStringExtra("vin");
        vinSource = getIntent().getStringExtra("vinSource");
        // Defaults to 0 when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        vehicleName = getIntent().getStringExtra("vehicleName");
        models = getIntent().getStringExtra("models");
        modelYear = getIntent().getStringExtra("modelYear");
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("seriesName");
        manufacturerId = getIntent().getStringExtra("manufacturerId");
        modelCondition = getIntent().getStringExtra("modelCondition");
        groupId = getIntent().getStringExtra("groupId");
        facType = getIntent().getStringExtra("facType");
        // Only the "tenCar" source gets the first icon and shows ivIslockTop. Every other source,
        // null included, gets the second icon and hides ivIslockTop.
        if (TextUtils.equals("tenCar", vinSource)) {
            ivIslock.setImageResource(R.mipmap.cjh_icon_suo);
            ivIslockTop.setVisibility(View.VISIBLE);
        } else {
            ivIslock.setImageResource(R.mipmap.cjh_icon_jiesuo);
            ivIslockTop.setVisibility(View.GONE);
        }
        tvVinShow.setText(vin);
        tvSpecShow.setText(vehicleName);
        // All four fragments are built up front from the extras. Each one joins the container only
        // when it is first shown.
        vinBaseInfoFragment = VinBaseInfoFragment.newInstance(manufacturerId, vin, models);
        vinQueryByGroupFragment = VinQueryByGroupFragment.newInstance(vin, manufacturerId, seriesId, modelCondition, models, modelYear);
        vinShowPartFragment = VinShowPartFragment.newInstance(vin, manufacturerId, brandId, seriesId, modelYear, models,
                groupId, type, enquiryId, enquiryPartId, facType, vinSource, vehicleName);
        vinQueryByQuickFragment = VinQueryByQuickFragment.newInstance(vin, manufacturerId, seriesId, models, modelYear);
        if (TextUtils.isEmpty(manufacturerId)) {
            finish();
        }
        titleNameText.setVisibility(View.VISIBLE);
        // Type 0 hides the base info tab entirely, while type 1 shows it.
        if (type == 0) {
            titleNameText.setText("手工译码");
            rlBaseInfo.setVisibility(View.GONE);
        } else if (type == 1) {
            titleNameText.setText("专业查询");
            rlBaseInfo.setVisibility(View.VISIBLE);
        }
        // Order must match the TAB_ constants, since clickTab and the handlers index this array
        // with them.
        fragments = new Fragment[]{vinBaseInfoFragment, vinQueryByGroupFragment, vinShowPartFragment, vinQueryByQuickFragment};

        // Adds base info as the first fragment on screen, because clickTab skips a switch to tab 0
        // while currentTabIndex is 0. The group fragment is not added here; clickTab adds it when
        // it is first opened.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, vinBaseInfoFragment).hide(vinQueryByGroupFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin_result);
        // Paired with the unregister in onDestroy. While registered, onInquiryCreate receives
        // VinSelectPartImgEvent posts.
        EventBus.getDefault().register(this);
        // Binding must come before initUI and initBtn, which both use the bound views.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
        // initBtn relies on type and the fragments array set by initUI.
        initBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onInquiryCreate(VinSelectPartImgEvent vinSelectPartImgEvent) {
        List<VinImageGroupModel> imageGroups = vinSelectPartImgEvent.imageGroups;
        // Only a non-empty image group list enables and opens the part tab. The event is kept in a
        // public field, and VinInquiryCreateEvent is posted after the switch.
        if (null != imageGroups && imageGroups.size() != 0) {
            // Enabling the part tab lets later taps on it pass the check in onViewClicked.
            buts[TAB_PART].setEnabled(true);
            index = TAB_PART;
            clickTab(index);
            // Deselects the old tab before currentTabIndex moves. If the part tab was already
            // current, clickTab does nothing and the same tab is selected again.
            buts[currentTabIndex].setSelected(false);
            buts[index].setSelected(true);
            viewLines[currentTabIndex].setVisibility(View.GONE);
            viewLines[index].setVisibility(View.VISIBLE);
            currentTabIndex = index;
            this.vinSelectPartImgEvent = vinSelectPartImgEvent;
            EventBus.getDefault().post(new VinInquiryCreateEvent());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the part tab switches to the group tab, and from any other tab it closes the
        // screen. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTabIndex == TAB_PART) {
                index = TAB_GROUP;
                clickTab(index);
                buts[currentTabIndex].setSelected(false);
                buts[index].setSelected(true);
                viewLines[currentTabIndex].setVisibility(View.GONE);
                viewLines[index].setVisibility(View.VISIBLE);
                currentTabIndex = index;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the tapped tab to index, then runs the shared switch. A tap on the part tab while its
     * label is disabled returns before anything changes. The image tab has no fragment, so index
     * keeps its last value, which equals currentTabIndex. clickTab then does nothing, and the
     * current tab is styled as selected again.
     */
    @OnClick({R.id.rl_base_info, R.id.rl_query_by_group, R.id.rl_show_part, R.id.rl_query_by_quick, R.id.rl_query_by_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_base_info:
                index = TAB_INFO;
                break;
            case R.id.rl_query_by_group:
                index = TAB_GROUP;
                break;
            case R.id.rl_show_part:
                if (buts[TAB_PART].isEnabled()) {
                    index = TAB_PART;
                    break;
                } else {
                    return;
                }
            case R.id.rl_query_by_quick:
                index = TAB_QUICK;
                break;
            case R.id.rl_query_by_img:
            default:
                break;
        }

        clickTab(index);
        buts[currentTabIndex].setSelected(false);
        buts[index].setSelected(true);
        viewLines[currentTabIndex].setVisibility(View.GONE);
        viewLines[index].setVisibility(View.VISIBLE);
        currentTabIndex = index;
    }
}

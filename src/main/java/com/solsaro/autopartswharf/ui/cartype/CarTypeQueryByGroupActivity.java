/*
 * Hosts VinQueryByGroupFragment for a series or model chosen without a VIN. onCreate reads the
 * chain's extras and blanks modelId unless the type is "2". It then adds the fragment with an
 * empty VIN and these conditions, and forwards view clicks to it. While in the foreground it
 * listens for image-group selections and opens the parts diagram with this screen's vehicle
 * conditions.
 */
package com.solsaro.autopartswharf.ui.cartype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaro.autopartswharf.event.VinSelectPartImgEvent;
import com.solsaro.autopartswharf.fragment.VinQueryByGroupFragment;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchShowActivity;
import com.solsaro.autopartswharf.widget.CommonScrollView;
import com.solsaro.autopartswharf.widget.NoScrollGridView;
import com.solsaro.autopartswharf.widget.NoScrollListView;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import app.event.EventBus;

/**
 * 车型分组查询: the catalogue of a chosen series (type "1") or model (type "2", extra modelId)
 * without a VIN. The browsing by main group, sub group and image group (grid or list, filter) is
 * the VIN result's group tab, VinQueryByGroupFragment, given no VIN and the chosen conditions; a
 * tapped image group opens its parts diagram, PartSearchShowActivity.
 */
public class CarTypeQueryByGroupActivity extends BaseActivity {

    /**
     * View fields filled by ButterKnife in onPostCreate, after the fragment's views exist. They
     * are not set during onCreate.
     */
    ImageView ivParentArrow;
    TextView tvParentTitle;
    RelativeLayout rlParentGroup;
    NoScrollListView vinQueryParentGroup;
    LinearLayout llParentGroup;
    ImageView ivChildGroup;
    TextView tvChildGroup;
    RelativeLayout rlChildGroup;
    NoScrollListView vinQueryChild;
    LinearLayout llChildGroup;
    ImageView ivImgGroupListSwitch;
    TextView tvImgGroupTitle;
    CheckBox btnImgGroupFilter;
    RelativeLayout rlImgGorup;
    NoScrollGridView vinQueryImg;
    NoScrollListView vinQueryList;
    LinearLayout llImgGroup;
    CommonScrollView csRootView;
    View statusBarView;
    ImageView backBtn;
    TextView btnText;
    ImageView shdzAdd;
    LinearLayout llRightBtn;
    TextView titleNameText;
    TextView titleNameVtText;
    LinearLayout titleLayout;

    private VinQueryByGroupFragment groupFragment;

    /**
     * Read from the lowercase "mod" extra, unlike the "Mod" key of the chain steps.
     */
    private String mod;
    private String pinyin;
    private String seriesCode;
    private String modelId;
    private String titleContent;
    private String myYear;
    private String brandCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type_query_by_group);
        mod = getIntent().getStringExtra("mod");
        pinyin = getIntent().getStringExtra("pinyin");
        seriesCode = getIntent().getStringExtra("seriesCode");
        modelId = getIntent().getStringExtra("modelId");
        titleContent = getIntent().getStringExtra("titleContent");
        myYear = getIntent().getStringExtra("myYear");
        brandCode = getIntent().getStringExtra("brandCode");
        // type "1" 只按车系查询, 没有车型
        if (!TextUtils.equals(getIntent().getStringExtra("type"), "2") || modelId == null) {
            // For example, type "1" with modelId "m7" sends "" to the fragment and on to the
            // diagram. Only type "2" with a non-null id keeps it.
            modelId = "";
        }
        initBackBtn();
        ((TextView) findViewById(R.id.titleNameText)).setText(TextUtils.isEmpty(titleContent) ? "分组查询" : titleContent);
        // The first argument is the VIN, left empty here. A missing year is passed as "" rather
        // than null.
        groupFragment = VinQueryByGroupFragment.newInstance("", pinyin, seriesCode, mod, modelId, myYear == null ? "" : myYear);
        // commit is asynchronous, so the fragment's views are not there yet when onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, groupFragment).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The group views are the fragment's, there once it has started.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // groupFragment is set in onCreate, so this forwarding works for any click after creation.
        groupFragment.onViewClicked(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so a selection posted while another screen
        // is on top is not handled here.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Opens the tapped image group's parts diagram with this screen's vehicle conditions.
     */
    @Subscribe
    public void onImageGroupSelected(VinSelectPartImgEvent event) {
        // Opens the first image whose id equals the selected one and then returns, so duplicates
        // open only once. No match opens nothing.
        for (VinImageGroupModel imageGroup : event.imageGroups) {
            if (!TextUtils.equals(imageGroup.getImage_id(), event.selectedImageId)) {
                continue;
            }
            Intent intent = new Intent(this, PartSearchShowActivity.class);
            intent.putExtra("mainNum", imageGroup.getMain_number());
            intent.putExtra("facNum", pinyin);
            intent.putExtra("series", seriesCode);
            intent.putExtra("imageId", imageGroup.getImage_id());
            intent.putExtra("partmodel", titleContent);
            // Always empty here, since this path has no search group id.
            intent.putExtra("grpid", "");
            intent.putExtra("brandnumber", brandCode);
            intent.putExtra("myyear", myYear);
            intent.putExtra("ModelCondition", mod);
            intent.putExtra("modelId", modelId);
            intent.putExtra("imageFlag", imageGroup.getFlag());
            // Tells the diagram screen it was opened from the group browser.
            intent.putExtra("isFromGroup", true);
            startActivity(intent);
            return;
        }
    }
}

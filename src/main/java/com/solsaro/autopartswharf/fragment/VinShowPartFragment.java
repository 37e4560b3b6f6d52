/*
 * Shows one parts diagram from a VIN lookup as a zoomable image, with a sliding list of the parts
 * drawn on it. Tapping a list row or a marked spot on the image selects a part and circles its
 * positions. The image groups and the selected image id come from the host VinResultActivity's
 * vinSelectPartImgEvent, which is read when the view is created and again on each
 * VinInquiryCreateEvent. From there locateCurrentImage picks an index, showCurrentImage loads the
 * bitmap and requests that image's parts, parseParts merges the rows into partList, and
 * refreshPartList filters them and chooses the selected row. currentImageIndex, selectedPosition,
 * imageBitmap and imageScale are shared by the tap hit-test, the marker drawing and the submit
 * request, which finishes the host with RESULT_OK on success.
 */
package com.solsaro.autopartswharf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.adapter.ItemClickListener;
import com.solsaro.autopartswharf.adapter.VinShowPartAdapter;
import com.solsaro.autopartswharf.event.VinInquiryCreateEvent;
import com.solsaro.autopartswharf.event.VinSelectPartImgEvent;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.solsaro.autopartswharf.util.CarAddDialogUtil;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseWharfVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.CarCartApi;
import app.api.JsonRequestBody;
import app.api.PartAttributeApi;
import app.api.ShopApi;
import app.api.VinPartApi;

import app.common.AppUtil;
import app.common.BitmapUtils;
import app.common.CircleMarkerDrawer;
import app.common.ContentDecoder;
import app.common.ImageLoader2;
import app.common.ServerInitHelper;
import app.common.ApiParams;

import app.log.Logger;
import app.event.EventBus;

import app.web.WebFragment;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VinShowPartFragment extends WebFragment {
    @BindView(R.id.tv_title_show)
    TextView tvTitleShow;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tv_iamge_size)
    TextView tvIamgeSize;
    @BindView(R.id.btn_img_group_filter)
    CheckBox btnImgGroupFilter;
    @BindView(R.id.iv_part_location)
    PhotoView ivPartLocation;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.iv_quotation)
    ImageView ivQuotation;
    @BindView(R.id.iv_inquiry)
    ImageView ivInquiry;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.iv_switch_left)
    ImageView ivSwitchLeft;
    @BindView(R.id.iv_switch_right)
    ImageView ivSwitchRight;
    @BindView(R.id.ll_image_switch)
    LinearLayout llImageSwitch;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_top_arraw)
    ImageView ivTopArraw;
    @BindView(R.id.iv_add_buycar)
    ImageView ivAddBuycar;
    @BindView(R.id.iv_add_salecar)
    ImageView ivAddSalecar;
    @BindView(R.id.ll_transparent_layout)
    LinearLayout llTransparentLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * Lookup keys copied from the arguments in onCreate; they feed the adapter, the parts request
     * body, the real-image request and the image URL builder.
     */
    private String vinNumber;
    private String facNumber;
    private String mainNumber;
    private String engineCode;
    private String yearCode;
    private String sceneCode;
    private String groupCode;
    /**
     * Index into the adapter's current, possibly filtered, list, or -1 when no row is selected;
     * showCurrentImage and refreshPartList reset it before choosing again.
     */
    private int selectedPosition = -1;
    /**
     * Unfiltered, de-duplicated parts of the current image as built by parseParts; refreshPartList
     * derives the adapter's list from it, so the filter can be toggled without a new request.
     */
    private List<VinPartModel> partList;
    /**
     * Snapshot of the host activity's vinSelectPartImgEvent, supplying imageGroups and
     * selectedImageId.
     */
    private VinSelectPartImgEvent imageGroupData;
    /**
     * Index into imageGroupData.imageGroups; -1 until locateCurrentImage runs, then moved only by
     * the switch buttons, which stop at both ends.
     */
    private int currentImageIndex = -1;
    private VinShowPartAdapter partAdapter;
    /**
     * 0 shows the bottom action bar; any other value hides it (see initUI).
     */
    private int bottomMode;

    /**
     * Both ids are sent with the submit request, and enquiryId is also handed back to the host on
     * success; each defaults to 0 when missing from the arguments.
     */
    private long enquiryId;
    private long enquiryPartId;

    private BlackLoadingDialog loadingDialog;
    private CarAddDialogUtil carAddDialogUtil;

    private VinPartApi vinService;
    private CarCartApi imageApi;
    private PartAttributeApi partApi;
    private VinResultActivity vinResultActivity;
    /**
     * Downsampled version of the loaded diagram, used as the base for marker drawing and for
     * turning tap fractions into pixels; null until the current image finishes loading.
     */
    private Bitmap imageBitmap;
    private List<String> partNumberList = new ArrayList<>();
    private List<String> partNameList = new ArrayList<>();
    /**
     * Divisor that maps server marker coordinates onto imageBitmap pixels; set per image in
     * showCurrentImage and never below 1.
     */
    private int imageScale = 1;
    /**
     * Incremented for each image request so that a late callback for an earlier image can
     * recognise itself and be ignored.
     */
    private int imageLoadSeq;
    private String facType;
    private String extraInfo1;
    private String extraInfo2;


    /**
     * Packs the values under positional keys param1 to param13, which onCreate reads back with the
     * same keys, so the two lists must change together.
     */
    public static VinShowPartFragment newInstance(String vinNumber, String facNumber, String mainNumber, String engineCode, String yearCode, String sceneCode, String groupCode, int bottomMode, long enquiryId, long enquiryPartId, String faceType, String extraInfo1, String extraInfo2) {
        VinShowPartFragment fragment = new VinShowPartFragment();
        Bundle args = new Bundle();
        args.putString("param1", vinNumber);
        args.putString("param2", facNumber);
        args.putString("param3", mainNumber);
        args.putString("param4", engineCode);
        args.putString("param5", yearCode);
        args.putString("param6", sceneCode);
        args.putString("param7", groupCode);
        args.putInt("param8", bottomMode);
        args.putLong("param9", enquiryId);
        args.putLong("param10", enquiryPartId);
        args.putString("param11", faceType);
        args.putString("param12", extraInfo1);
        args.putString("param13", extraInfo2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VinResultActivity; any other activity makes this cast throw
        // ClassCastException. The reference is later used to read vinSelectPartImgEvent.
        vinResultActivity = (VinResultActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every string field stays null and the numeric fields keep their Java
        // defaults, so bottomMode 0 shows the bottom bar.
        if (getArguments() != null) {
            vinNumber = getArguments().getString("param1");
            facNumber = getArguments().getString("param2");
            mainNumber = getArguments().getString("param3");
            engineCode = getArguments().getString("param4");
            yearCode = getArguments().getString("param5");
            sceneCode = getArguments().getString("param6");
            groupCode = getArguments().getString("param7");
            bottomMode = getArguments().getInt("param8", 0);
            enquiryId = getArguments().getLong("param9", 0L);
            enquiryPartId = getArguments().getLong("param10", 0L);
            facType = getArguments().getString("param11");
            extraInfo1 = getArguments().getString("param12");
            extraInfo2 = getArguments().getString("param13");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vin_show_part, container, false);
        // Binding has to come before initUI, which touches every bound view.
        ButterKnife.bind(this, view);
        initUI();
        // Paired with the unregister in onDestroyView, so VinInquiryCreateEvent is delivered only
        // while this view exists.
        EventBus.getDefault().register(this);
        // initUI has just read the host's data; if it is still null, the first image is shown
        // later from onInquiryCreate instead.
        if (imageGroupData != null) {
            locateCurrentImage();
        }
        Logger.d("VinShowPartFragment被初始化了。");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onInquiryCreate(VinInquiryCreateEvent vinInquiryCreateEvent) {
        // Re-reads the host's selection on every event; the isAdded check keeps views from being
        // touched after the fragment has detached.
        imageGroupData = vinResultActivity.vinSelectPartImgEvent;
        if (isAdded()) {
            locateCurrentImage();
        }
    }

    private void initUI() {
        if (bottomMode == 0) {
            llBottomLayout.setVisibility(View.VISIBLE);
        } else {
            llBottomLayout.setVisibility(View.GONE);
        }
        carAddDialogUtil = new CarAddDialogUtil();
        loadingDialog = new BlackLoadingDialog(getActivity());
        // Each service interface is created from its own login client.
        vinService = ServerClients.createLoginClient().create(VinPartApi.class);
        imageApi = ServerClients.createLoginClient().create(CarCartApi.class);
        partApi = ServerClients.createLoginClient().create(PartAttributeApi.class);
        // First read of the host's image-group data; may be null here.
        imageGroupData = vinResultActivity.vinSelectPartImgEvent;
        partList = new ArrayList<>();
        // The adapter starts empty and is filled by refreshPartList through addAllData. Its
        // callback with type 0 opens real-part photos for that row's part number, but only if the
        // number is non-empty; other types are ignored.
        partAdapter = new VinShowPartAdapter(getActivity(), new ArrayList<VinPartModel>(), facNumber, mainNumber, vinNumber, groupCode, extraInfo1, extraInfo2, new ItemClickListener() {
            @Override
            public void onitemclick(int position, int groupPosition, int type) {
                if (type == 0) {
                    VinPartModel model = partAdapter.getItem(position);
                    if (!TextUtils.isEmpty(model.getPart_number())) {
                        loadPartImages(model.getPart_number());
                    }
                }
            }
        });
        list.setAdapter(partAdapter);
        // Moves the single check mark: the previous row is unchecked, the tapped row is checked
        // and recorded, and its markers are drawn on the diagram.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinPartModel vinPartModel = partAdapter.getItem(position);
                if (selectedPosition != -1) {
                    partAdapter.getItem(selectedPosition).setCheck(false);
                }
                vinPartModel.setCheck(true);
                partAdapter.notifyDataSetChanged();
                selectedPosition = position;
                highlightPots(vinPartModel);
            }
        });
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The arrow icon flips once the panel has slid past one tenth of its range.
                if (slideOffset < 0.1) {
                    ivTopArraw.setImageResource(R.mipmap.icon_vin_part_top);
                } else {
                    ivTopArraw.setImageResource(R.mipmap.icon_vin_part_bottom);
                }
            }
        });
        // The panel starts hidden and is collapsed by parseParts once parts arrive; the anchor
        // sits at 80 percent of the panel's travel.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingLayout.setAnchorPoint((float) 0.8);
        // Toggling the filter relabels the checkbox and rebuilds the adapter list from partList,
        // choosing the selection again.
        btnImgGroupFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnImgGroupFilter.setText("已过滤");
                } else {
                    btnImgGroupFilter.setText("未过滤");
                }
                refreshPartList();
            }
        });
        ivPartLocation.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
            }
        });
        // PhotoView reports the tap as fractions of the image from 0 to 1; these are scaled by the
        // bitmap size to pixels and compared with each marker's centre.
        ivPartLocation.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // image not loaded yet, nothing to hit-test
                if (imageBitmap == null) {
                    return;
                }
                // width holds the longer side of the bitmap, whichever way it is oriented.
                int width;
                if (imageBitmap.getWidth() > imageBitmap.getHeight()) {
                    width = imageBitmap.getWidth();
                } else {
                    width = imageBitmap.getHeight();
                }
                // hit radius grows with very large images
                int radius = 30;
                if (width > 2000) {
                    // Uses integer division: a 2500-pixel side gives 2500 / 1000 * 30 = 60, while
                    // any side of 2000 or less keeps 30.
                    radius = width / 1000 * 30;
                }
                Logger.d("-------x---" + x + "----y-----" + y);
                // Example: on a 1000 by 800 bitmap, a tap at (0.5, 0.25) becomes the pixel (500,
                // 200).
                float tapX = imageBitmap.getWidth() * x;
                float tapY = imageBitmap.getHeight() * y;
                Logger.d("x---" + tapX + "----y-----" + tapY);
                if (imageBitmap != null) {
                    // Rows are scanned in adapter order and the first marker within range wins, so
                    // where markers overlap the earlier row is chosen.
                    for (int i = 0; i < partAdapter.getCount(); i++) {
                        VinPartModel vinPartModel = partAdapter.getItem(i);
                        if (vinPartModel.getPotsList() != null && vinPartModel.getPotsList().size() != 0) {
                            for (int k = 0; k < vinPartModel.getPotsList().size(); k++) {
                                // The centre is the midpoint of the box corners after each is
                                // divided by imageScale; for example X1 = 400 and X2 = 600 with
                                // scale 2 give (200 + 300) / 2 = 250.
                                float xPoint = vinPartModel.getPotsList().get(k).getPots_X1() / imageScale + vinPartModel.getPotsList().get(k).getPots_X2() / imageScale;
                                float yPoint = vinPartModel.getPotsList().get(k).getPots_Y1() / imageScale + vinPartModel.getPotsList().get(k).getPots_Y2() / imageScale;

                                xPoint = xPoint / 2;
                                yPoint = yPoint / 2;
                                // The bounds are strict, so a tap exactly radius pixels away on
                                // either axis misses; the hit area is a square around the centre.
                                if (tapX > xPoint - radius && tapX < xPoint + radius && tapY > yPoint - radius && tapY < radius + yPoint) {
                                    Logger.d("xPoint---" + xPoint + "----yPoint-----" + yPoint + "----radius---" + radius);
                                    Logger.d(new Gson().toJson(vinPartModel));
                                    if (selectedPosition != -1) {
                                        partAdapter.getItem(selectedPosition).setCheck(false);
                                    }
                                    vinPartModel.setCheck(true);
                                    partAdapter.notifyDataSetChanged();
                                    selectedPosition = i;
                                    highlightPots(vinPartModel);
                                    // Scrolls the list so the matched row becomes visible.
                                    list.setSelection(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add overlay opens only once a part is selected.
                if (selectedPosition == -1) {
                    return;
                }
                if (llTransparentLayout.getVisibility() == View.VISIBLE) {
                    llTransparentLayout.setVisibility(View.GONE);
                    ivAddBuycar.setVisibility(View.GONE);
                    ivAddSalecar.setVisibility(View.INVISIBLE);
                } else {
                    llTransparentLayout.setVisibility(View.VISIBLE);
                    ivAddBuycar.setVisibility(View.VISIBLE);
                    ivAddSalecar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the overlay itself closes it and hides its two buttons.
        llTransparentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llTransparentLayout.getVisibility() == View.VISIBLE) {
                    llTransparentLayout.setVisibility(View.GONE);
                    ivAddBuycar.setVisibility(View.GONE);
                    ivAddSalecar.setVisibility(View.INVISIBLE);
                }
            }
        });
        ivInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ivQuotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until a row is selected; a toast asks for one instead.
                if (selectedPosition == -1) {
                    showToast("请先选择配件");
                    return;
                }
                submitEnquiry();
            }
        });
    }

    /**
     * Rebuilds the adapter's list from partList; with the filter checked, only rows whose flag is
     * non-zero are kept. Every check mark is cleared, then the row whose part number equals the
     * current image group's part number is checked, or the first row if none matches. It does
     * nothing while the fragment is not added.
     */
    private void refreshPartList() {
        // Reset first so that a newly filtered list never inherits an index from the previous one.
        selectedPosition = -1;
        List<VinPartModel> vinPartModelList = new ArrayList<>();
        if (isAdded()) {
            if (btnImgGroupFilter.isChecked()) {
                for (int i = 0; i < partList.size(); i++) {
                    if (partList.get(i).getFlag() != 0) {
                        vinPartModelList.add(partList.get(i));
                    }
                    if (partList.get(i).isCheck()) {
                        partList.get(i).setCheck(false);
                    }
                }
            } else {
                for (int i = 0; i < partList.size(); i++) {
                    if (partList.get(i).isCheck()) {
                        partList.get(i).setCheck(false);
                    }
                }
                vinPartModelList.addAll(partList);
            }
            // Needs currentImageIndex to point into imageGroups, which holds once showCurrentImage
            // has run. Null part numbers on either side become empty strings so equals can be
            // called; a group and a row that both lack a number then match.
            for (int j = 0; j < vinPartModelList.size(); j++) {
                if (imageGroupData.imageGroups.get(currentImageIndex).getPart_number() == null) {
                    imageGroupData.imageGroups.get(currentImageIndex).setPart_number("");
                }
                if (vinPartModelList.get(j).getPart_number() == null) {
                    vinPartModelList.get(j).setPart_number("");
                }
                if (imageGroupData.imageGroups.get(currentImageIndex).getPart_number().equals(vinPartModelList.get(j).getPart_number())) {
                    vinPartModelList.get(j).setCheck(true);
                    selectedPosition = j;
                    highlightPots(vinPartModelList.get(j));
                    break;
                }
            }
            // Fallback: with no match the first row is selected, so a non-empty list always ends
            // with one checked row.
            if (selectedPosition == -1 && vinPartModelList.size() > 0) {
                vinPartModelList.get(0).setCheck(true);
                selectedPosition = 0;
                highlightPots(vinPartModelList.get(0));
            }
            // Markers for the chosen row have already been drawn above; this hands the list to the
            // adapter.
            partAdapter.addAllData(vinPartModelList);
            Logger.d(new Gson().toJson(vinPartModelList));
            // Returns the list to its top after each rebuild.
            if (vinPartModelList.size() != 0) {
                list.setSelection(0);
            }
        }
    }

    private void loadPartImages(String partNumber) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("part_number", partNumber);
        stringMap.put("fac_number", facNumber);
        // para is the JSON of part_number and fac_number with the braces removed and each comma
        // padded with spaces; for example {"a":"1","b":"2"} becomes "a":"1" , "b":"2".
        paramsMap.put("para", new Gson().toJson(stringMap).replaceAll("\\{", "").replaceAll("\\}", "").replaceAll(",", " , "));
        paramsMap.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
        vinService.getQcjRealImage(ApiParams.toJsonBody(paramsMap), facNumber).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Success means HTTP success plus status equal to the string "1"; otherwise the
                // server message is shown, but only when a body exists.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        String imgUrlList = response.body().getContent();
                        // Content is a comma-separated list of relative paths. Empty entries are
                        // skipped, backslashes become forward slashes, and each path is placed
                        // under the image server's /Image/real/ folder; without an image server
                        // nothing opens.
                        String[] imgUrlArray = imgUrlList.split(",");
                        String imageServer = LoginUtil.getImageServer();
                        if (TextUtils.isEmpty(imageServer)) {
                            return;
                        }
                        ArrayList<String> imgList = new ArrayList<>();
                        for (int i = 0; i < imgUrlArray.length; i++) {
                            if (!TextUtils.isEmpty(imgUrlArray[i])) {
                                String url = imageServer + "/Image/real/" + imgUrlArray[i].replaceAll("\\\\", "/");
                                imgList.add(url);
                                Logger.d(url);
                            }
                        }
                        // The viewer activity receives the complete URL list as the imgList extra.
                        Intent intent = new Intent(getActivity(), HtmlShowBigImageByUrlActivity.class);
                        intent.putExtra("imgList", imgList);
                        startActivity(intent);
                    }
                } else {
                    if (response.body() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                // Network failure dismisses the dialog and shows a fixed message.
                endDissmiss("实物图获取失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * Finds the group whose image_id equals selectedImageId, where TextUtils.equals treats two
     * nulls as equal. It falls back to index 0 when nothing matches or no data is present, then
     * shows that image.
     */
    private void locateCurrentImage() {
        currentImageIndex = -1;
        if (imageGroupData != null) {
            for (int i = 0; i < imageGroupData.imageGroups.size(); i++) {
                if (TextUtils.equals(imageGroupData.selectedImageId, imageGroupData.imageGroups.get(i).getImage_id())) {
                    currentImageIndex = i;
                    Logger.d("index---" + currentImageIndex);
                    break;
                }
            }
        }
        if (currentImageIndex == -1) {
            currentImageIndex = 0;
        }
        showCurrentImage();
    }

    /**
     * Updates the arrows and the title, then starts both the bitmap load and the parts request for
     * imageGroups[currentImageIndex], so callers must set a valid index first.
     */
    private void showCurrentImage() {
        // the previous image group's selected row is no row of this one
        selectedPosition = -1;
        // The left arrow is hidden on the first image and the right arrow on the last; a group
        // with a single image hides both.
        if (currentImageIndex == 0) {
            if (ivSwitchLeft.getVisibility() == View.VISIBLE) {
                ivSwitchLeft.setVisibility(View.GONE);
            }
        } else {
            if (ivSwitchLeft.getVisibility() == View.GONE) {
                ivSwitchLeft.setVisibility(View.VISIBLE);
            }
        }
        if (imageGroupData != null) {
            if (currentImageIndex == imageGroupData.imageGroups.size() - 1) {
                if (ivSwitchRight.getVisibility() == View.VISIBLE) {
                    ivSwitchRight.setVisibility(View.GONE);
                }
            } else {
                if (ivSwitchRight.getVisibility() == View.GONE) {
                    ivSwitchRight.setVisibility(View.VISIBLE);
                }
            }
            if (currentImageIndex == imageGroupData.imageGroups.size()) {
                ivSwitchRight.setVisibility(View.GONE);
            }
        }
        // The previous bitmap is recycled before the new load, so imageBitmap stays null until
        // onResourceReady, and taps and highlights are skipped until then.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        System.gc();
        VinImageGroupModel model = imageGroupData.imageGroups.get(currentImageIndex);
        // The title joins the dispcode and the description with a space; for example A1 and Brake
        // give "A1 Brake", and either part may be absent.
        String title = "";
        if (!TextUtils.isEmpty(model.getImage_dispcode())) {
            title = model.getImage_dispcode() + " ";
        }
        if (!TextUtils.isEmpty(model.getImage_description())) {
            title += model.getImage_description();
        }
        tvTitleShow.setText(title);
        final String imageUrl = ServerInitHelper.buildImageUrl(model.getImage_name(), facNumber);
        Logger.d("imgUrlStr----" + imageUrl);
        // A placeholder is shown while the new image loads.
        ivPartLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_blank_seak));
        // The captured sequence number is compared in the callback; if the user has switched
        // images in the meantime, the stale bitmap is dropped.
        final int loadSeq = ++imageLoadSeq;
        ImageLoader2.loadBitmap(getActivity(), imageUrl,
                new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        if (loadSeq != imageLoadSeq) {
                            return;
                        }
                        Logger.d("getWidth:" + resource.getWidth() + "--" + resource.getHeight());
                        Logger.d(imageUrl);
                        int scale;
                        // scale is the larger of width/1000 and height/1000 in integer division:
                        // 2400 by 1600 gives 2 and 1, so scale 2 and imageScale 2, while 900 by
                        // 700 gives 0 and imageScale 1.
                        if (resource.getWidth() / 1000 > resource.getHeight() / 1000) {
                            scale = resource.getWidth() / 1000;
                        } else {
                            scale = resource.getHeight() / 1000;
                        }
                        // Each image sets its own scale; below 2 the bitmap keeps its size (1).
                        imageScale = scale > 1 ? scale : 1;
                        imageBitmap = BitmapUtils.downsample(resource, scale);
                        Logger.d("getWidth:" + imageBitmap.getWidth() + "--" + imageBitmap.getHeight());
                        // The view first shows the full resource; highlightPots then replaces it
                        // with a picture built from the downsampled imageBitmap.
                        ivPartLocation.setImageBitmap(resource);
                        // If the parts list arrived before the image, the selected row's markers
                        // are drawn now; the bounds check covers a list that changed meanwhile.
                        if (selectedPosition != -1 && selectedPosition < partAdapter.getCount()) {
                            highlightPots(partAdapter.getItem(selectedPosition));
                        }
                    }
                });
        // The image and parts requests run side by side, and the dialog is dismissed by the parts
        // response, not by the image load.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadPartsForImage(model);
    }

    private void loadPartsForImage(VinImageGroupModel model) {
        // The body is built by ApiParams.buildImageFlagParams from this group's main and sub
        // numbers, image id and flag plus the lookup keys, then serialised with Gson.
        String bodystr = new Gson().toJson(ApiParams.buildImageFlagParams(model.getMain_number(), model.getSub_number(), model.getImage_id(), String.valueOf(model.getFlag()), "1", vinNumber, engineCode, yearCode, sceneCode, groupCode, mainNumber, facNumber));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodystr);
        vinService.getImagePartVinList(facNumber, body).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Same success rule as the real-image request: status "1", with parsing only when
                // there is content.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        parseParts(response.body().getContent());
                    }
                } else {
                    if (response.body() != null) {
                        endDissmiss(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss("配件获取失败");
                t.printStackTrace();
            }
        });
    }


    /**
     * Decodes the content, parses it as a JSON array of parts and merges rows that describe one
     * part at several positions. The key joins detailid, pots_number, part_number and
     * part_name_cn; the first row for a key is kept and later rows only add their box to its
     * potsList. For example, rows A(box1), B, A(box2) give [A with box1 and box2, B], in
     * first-seen order.
     */
    private void parseParts(String content) {
        content = ContentDecoder.decode(content);
        List<VinPartModel> vinPartModels = new Gson().fromJson(content, new TypeToken<List<VinPartModel>>() {
        }.getType());
        Map<String, VinPartModel> stringVinPartModelMap = new HashMap<>();
        List<String> sortIdList = new ArrayList<>();
        for (int i = 0; i < vinPartModels.size(); i++) {
            VinPartModel vinPartModel = vinPartModels.get(i);
            String id = vinPartModel.getDetailid() + vinPartModel.getPots_number() + vinPartModel.getPart_number() + vinPartModel.getPart_name_cn();
            if (stringVinPartModelMap.get(id) == null) {
                List<VinPartModel.Pots> potsList = new ArrayList<>();
                // A first row contributes its box only when all four coordinates are non-zero;
                // otherwise its potsList starts empty.
                if (vinPartModel.getPots_X1() != 0 && vinPartModel.getPots_X2() != 0 && vinPartModel.getPots_Y1() != 0 && vinPartModel.getPots_Y2() != 0) {
                    VinPartModel.Pots pots = new VinPartModel.Pots();
                    pots.setPots_X1(vinPartModel.getPots_X1());
                    pots.setPots_X2(vinPartModel.getPots_X2());
                    pots.setPots_Y1(vinPartModel.getPots_Y1());
                    pots.setPots_Y2(vinPartModel.getPots_Y2());
                    potsList.add(pots);
                }
                vinPartModel.setPotsList(potsList);
                stringVinPartModelMap.put(id, vinPartModel);
                sortIdList.add(id);
            } else {
                VinPartModel.Pots pots = new VinPartModel.Pots();
                pots.setPots_X1(vinPartModel.getPots_X1());
                pots.setPots_X2(vinPartModel.getPots_X2());
                pots.setPots_Y1(vinPartModel.getPots_Y1());
                pots.setPots_Y2(vinPartModel.getPots_Y2());
                if (stringVinPartModelMap.get(id).getPotsList() == null) {
                    stringVinPartModelMap.get(id).setPotsList(new ArrayList<VinPartModel.Pots>());
                }
                stringVinPartModelMap.get(id).getPotsList().add(pots);
            }
        }

        // partList is cleared and refilled in place, then refreshPartList rebuilds the adapter
        // list from it.
        partList.clear();
        for (int j = 0; j < sortIdList.size(); j++) {
            partList.add(stringVinPartModelMap.get(sortIdList.get(j)));
        }
        refreshPartList();
        // Collapsing makes the freshly loaded list visible above the bottom edge.
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Draws each of the part's boxes with CircleMarkerDrawer and shows the result; imageScale maps
     * server coordinates onto the downsampled pixels. With no boxes the plain bitmap is shown, and
     * before any image has loaded it returns without drawing.
     */
    private void highlightPots(VinPartModel model) {
        if (imageBitmap == null) {
            return;
        }
        if (model.getPotsList() == null || model.getPotsList().size() == 0 || imageBitmap == null) {
            ivPartLocation.setImageBitmap(imageBitmap);
        } else {
            // Drawing starts from imageBitmap, and each drawMarkerCircle result feeds the next
            // box.
            Bitmap bitmap = Bitmap.createBitmap(imageBitmap);
            for (int i = 0; i < model.getPotsList().size(); i++) {
                bitmap = CircleMarkerDrawer.drawMarkerCircle(bitmap,
                        model.getPotsList().get(i).getPots_X1(),
                        model.getPotsList().get(i).getPots_X2(),
                        model.getPotsList().get(i).getPots_Y1(),
                        model.getPotsList().get(i).getPots_Y2(), imageScale);
            }
            ivPartLocation.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.iv_switch_left, R.id.iv_switch_right})
    public void onViewClicked(View view) {
        // Steps one image left or right and shows it; clicks at either end are ignored, which
        // keeps currentImageIndex within 0 to size - 1.
        switch (view.getId()) {
            case R.id.iv_switch_left:
                if (currentImageIndex - 1 == -1) {
                    break;
                } else {
                    currentImageIndex--;
                    showCurrentImage();
                }
                break;
            case R.id.iv_switch_right:
                if (currentImageIndex + 1 == imageGroupData.imageGroups.size()) {
                    break;
                } else {
                    currentImageIndex++;
                    showCurrentImage();
                }
                break;
        }
    }

    /**
     * Sends the selected part with the enquiry ids, fac_type, fac_number, its partgroup_id and the
     * current group's flag. Success needs a body that reports isSuccess with status 200; the host
     * then finishes with RESULT_OK and the enquiryId extra.
     */
    private void submitEnquiry() {
        VinPartModel model = partAdapter.getItem(selectedPosition);
        VinImageGroupModel imageGroupModel = imageGroupData.imageGroups.get(currentImageIndex);
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("enquiryId", enquiryId);
        paramsMap.put("enquiryPartId", enquiryPartId);
        paramsMap.put("fac_type", facType);
        paramsMap.put("fac_number", facNumber);
        paramsMap.put("partgroup_id", model.getPartgroup_id());
        paramsMap.put("image_flag", imageGroupModel.getFlag());
        List<VinPartModel> models = new ArrayList<>();
        models.add(model);
        // partList in the request holds only the one selected part.
        paramsMap.put("partList", models);
        Call<BaseWharfVO> call = shopApi.manualTranslate(JsonRequestBody.toJsonBody(paramsMap));
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        call.enqueue(new Callback<BaseWharfVO>() {
            @Override
            public void onResponse(Call<BaseWharfVO> call, Response<BaseWharfVO> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getStatus() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("enquiryId", enquiryId);
                    // getActivity can be null if the fragment detached while the call was in
                    // flight.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } else {
                    if (response.body() != null) {
                        showToast(response.body().getMsg());
                    }
                }
                // The dialog is dismissed after both the success and the error branch.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseWharfVO> call, Throwable t) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showToast("提交失败");
                t.printStackTrace();
            }
        });
    }


    /**
     * 关闭loading，提示异常信息
     *
     * @param message
     */
    @Override
    public void endDissmiss(String message) {
        // Dismisses the loading dialog if it is showing, then shows the message as a short toast.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 passes brandName and 20 passes supplierName to carAddDialogUtil; other
        // codes, cancelled results and null data are ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            String brandName = data.getStringExtra("brandName");
            if (carAddDialogUtil != null) {
                carAddDialogUtil.setBrandText(brandName);
            }
        }
        if (requestCode == 20 && resultCode == Activity.RESULT_OK && data != null) {
            String supplierName = data.getStringExtra("supplierName");
            if (carAddDialogUtil != null) {
                carAddDialogUtil.setSupplierText(supplierName);
            }
        }
    }
}

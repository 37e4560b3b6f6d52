/*
 * Lets the user circle parts on a vehicle picture, in a vertical and a horizontal view, turns each
 * stroke's bounding box into numbered cells of a 16 by 35 grid, and asks the server for the part
 * groups lying in those cells. The returned groups are listed and split into type tabs; tapping a
 * group loads its structure images, and its expand button loads neighboring groups for the same
 * cells. Ticked groups collect in selectedPartList, which both list adapters, the inquiry-box
 * panel, the web preview round trip under request code 100 and the final submit all read and
 * change. Submitting returns the enquiry id and the chosen part names as JSON to the caller and
 * finishes the screen.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.VinPartApi;

import app.common.ApiParams;
import app.common.ContentDecoder;
import app.common.EncryptUtil;
import app.common.ImageLoader2;
import app.common.ServerInitHelper;

import com.solsaro.autopartswharf.adapter.VinShowImgAdapter;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.vo.InquiryPartDrawShenzhenAllVO;
import com.solsaro.autopartswharf.model.VinQueryByImgAllDataResultModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.InquiryPartDrawShenzhenImageVO;
import com.solsaro.autopartswharf.vo.VinFacMapListVO;
import com.solsaro.autopartswharf.widget.DrawImageGifDialog;
import com.solsaro.autopartswharf.widget.TitleButtonLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.log.Logger;

public class QueryByImageActivity extends BaseActivity {
    /**
     * All views below are injected by ButterKnife.bind in onCreate and stay null until then, so
     * nothing may use them before that call.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.rv_part_name)
    RecyclerView rvPartName;
    @BindView(R.id.tv_xunhuokuang_clear)
    TextView tvXunhuokuangClear;
    @BindView(R.id.tv_submit_part)
    TextView tvSubmitPart;
    @BindView(R.id.rv_part_name_select)
    RecyclerView rvPartNameSelect;
    @BindView(R.id.iv_bg_car)
    ImageView ivBgCar;
    @BindView(R.id.ll_btns)
    RelativeLayout llBtns;
    @BindView(R.id.iv_bg_car_h)
    ImageView ivBgCarH;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_canvas)
    ImageView ivCanvas;
    @BindView(R.id.iv_canvas_h)
    ImageView ivCanvasH;
    @BindView(R.id.rl_xunhuokuang)
    RelativeLayout rlXunhuokuang;
    @BindView(R.id.ll_around_part)
    ListView llAroundPart;
    @BindView(R.id.iv_switch_part)
    ImageView ivSwitchPart;
    @BindView(R.id.ll_part_show)
    LinearLayout llPartShow;
    @BindView(R.id.ll_part_show_switch)
    LinearLayout llPartShowSwitch;
    @BindView(R.id.ll_part_show_all)
    LinearLayout llPartShowAll;
    @BindView(R.id.ll_image_layout)
    LinearLayout llImageLayout;
    @BindView(R.id.tv_xunhuokuang_part)
    TextView tvXunhuokuangPart;
    @BindView(R.id.ll_xunhuokuang_part)
    LinearLayout llXunhuokuangPart;
    @BindView(R.id.ll_xunhuokuang_empty)
    LinearLayout llXunhuokuangEmpty;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.tb_btns)
    TitleButtonLayout tbBtns;
    @BindView(R.id.ll_part_show_switch_bottom)
    LinearLayout llPartShowSwitchBottom;
    @BindView(R.id.iv_switch_part_bottom)
    ImageView ivSwitchPartBottom;
    @BindView(R.id.ll_list_data)
    LinearLayout llListData;

    /**
     * Retrofit service used by every request in this screen; it is created in initUI, so all
     * request methods depend on initUI having run.
     */
    private VinPartApi vinSearchApi;
    private String manufacturerId;
    /**
     * Off-screen bitmap shown in ivCanvas and the canvas that draws strokes into it; both are
     * created on first layout and replaced on every finger release, which wipes the drawn stroke.
     */
    private Bitmap baseBitmap;
    private Canvas canvas;
    private Paint paint;
    /**
     * Same bitmap, canvas and paint trio for the horizontal picture in ivCanvasH.
     */
    private Bitmap baseBitmapH;
    private Canvas canvasH;
    private Paint paintH;
    private String mParam1;
    private String mParam2;
    private String vin;
    private String models;
    private String modelYear;
    private String brandId;
    private String brandName;
    private String seriesId;
    private String seriesName;
    private String vehicleName;
    /**
     * Edges of the vertical picture ivBgCar, read once on first layout. All four at zero means not
     * yet measured, which is the guard the layout listener checks; strokes are clamped to this box
     * and the grid is laid over it.
     */
    private float viewLeft = 0;
    private float viewRight = 0;
    private float viewTop = 0;
    private float viewBottom = 0;
    /**
     * Grid over the vertical picture: 16 columns by 35 rows, numbered row by row from 1 to 560.
     */
    private int maxXNum = 16;
    private int maxYNum = 35;
    /**
     * Edges of the horizontal picture ivBgCarH, captured once on its first layout like the
     * vertical ones.
     */
    private float viewLeftH = 0;
    private float viewRightH = 0;
    private float viewTopH = 0;
    private float viewBottomH = 0;
    /**
     * Same 16 by 35 numbering for the horizontal picture, but there 35 cells run across the width
     * and 16 up the height; calculationViewH swaps the two counts.
     */
    private int maxXNumH = 16;
    private int maxYNumH = 35;
    private int lastSelect = -1;
    private VinShowImgAdapter vinShowPartAdapter;
    private ImageAdapter aroundAdapter;
    private String groupId;
    private String facType;
    /**
     * Read from the launching intent with 0 as default and returned unchanged in the submit
     * result.
     */
    private long enquiryId;
    private String modelCondition;
    /**
     * Adapter of the circled part groups and the adapter of the inquiry box; both are created in
     * initUI and refreshed from many handlers here.
     */
    private InquiryPartByDrawAdapter inquiryPartByDrawAdapter;
    private InquiryPartSelectAdapter inquiryPartSelectAdapter;
    /**
     * The inquiry box: the part objects the user has ticked. It is shared by both adapters, the
     * preview round trip and submit, and each entry's select flag is kept true while it is in this
     * list.
     */
    private List<InquiryPartDrawShenzhenAllVO> selectedPartList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_by_image);
        // Binding has to happen before initUI, which reads and wires the bound views.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    /**
     * Tracks one finger stroke on ivCanvas: draws it segment by segment while keeping its bounding
     * box, then on release clears the drawing and maps the box to grid cells. It is registered
     * only after first layout, so canvas and paint exist whenever it runs.
     */
    private View.OnTouchListener touch = new View.OnTouchListener() {
        private float downx = 0;
        private float downy = 0;
        private float upx = 0;
        private float upy = 0;
        // Bounding box of the current stroke, in the touch coordinates of the canvas view; reset
        // on each ACTION_DOWN.
        private float maxX;
        private float maxY;
        private float minX;
        private float minY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Reset to sentinels; the checks below then always replace them with the touch
                    // point, so the box starts as that single point.
                    maxX = 0;
                    minX = 9000;
                    maxY = 0;
                    minY = 9000;
                    downx = event.getX();
                    downy = event.getY();
                    upx = event.getX();
                    upy = event.getY();
                    if (maxX == 0) {
                        maxX = upx;
                    }
                    if (minX == 9000) {
                        minX = upx;
                    }
                    if (maxY == 0) {
                        maxY = upy;
                    }
                    if (minY == 9000) {
                        minY = upy;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    upx = event.getX();
                    upy = event.getY();
                    // Draws the segment from the previous point to the current one; invalidate
                    // makes the ImageView redraw the changed bitmap.
                    canvas.drawLine(downx, downy, upx, upy, paint);
                    //更新
                    ivCanvas.invalidate();
                    // The end point becomes the start of the next segment, keeping the line
                    // continuous.
                    downx = upx;
                    downy = upy;
                    if (upx > maxX) {
                        maxX = upx;
                    }
                    if (upx < minX) {
                        minX = upx;
                    }
                    if (upy > maxY) {
                        maxY = upy;
                    }
                    // A y of zero or less never lowers minY, so a drag above the view's top leaves
                    // the top of the box at the last positive y.
                    if (upy < minY && upy > 0) {
                        minY = upy;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A fresh transparent bitmap replaces the drawn one, so the circle is visible
                    // only while the finger is down; the box is then turned into cells.
                    baseBitmap = Bitmap.createBitmap(ivCanvas.getWidth(), ivCanvas.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(baseBitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    ivCanvas.setImageBitmap(baseBitmap);
                    Logger.debug("maxX" + maxX + "minX" + minX + "maxY" + maxY + "minY" + minY);
                    calculationView(maxX, maxY, minX, minY);
                    break;
            }
            return true;
        }
    };
    /**
     * Same stroke tracking for the horizontal picture, drawing with canvasH and paintH on
     * ivCanvasH and handing the box to calculationViewH.
     */
    private View.OnTouchListener touchH = new View.OnTouchListener() {
        private float downx = 0;
        private float downy = 0;
        private float upx = 0;
        private float upy = 0;
        private float maxX;
        private float maxY;
        private float minX;
        private float minY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    maxX = 0;
                    minX = 9000;
                    maxY = 0;
                    minY = 9000;
                    downx = event.getX();
                    downy = event.getY();
                    upx = event.getX();
                    upy = event.getY();
                    if (maxX == 0) {
                        maxX = upx;
                    }
                    if (minX == 9000) {
                        minX = upx;
                    }
                    if (maxY == 0) {
                        maxY = upy;
                    }
                    if (minY == 9000) {
                        minY = upy;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.info("-------event" + false);
                    upx = event.getX();
                    upy = event.getY();
                    // Draws the current segment onto the horizontal canvas and the previous point
                    // moves forward below, exactly as in the vertical listener.
                    canvasH.drawLine(downx, downy, upx, upy, paintH);
                    //更新
                    ivCanvasH.invalidate();
                    downx = upx;
                    downy = upy;
                    if (upx > maxX) {
                        maxX = upx;
                    }
                    if (upx < minX) {
                        minX = upx;
                    }
                    if (upy > maxY) {
                        maxY = upy;
                    }
                    if (upy < minY && upy > 0) {
                        minY = upy;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Erases the horizontal stroke by swapping in a blank bitmap before the box is
                    // mapped to cells.
                    baseBitmapH = Bitmap.createBitmap(ivCanvasH.getWidth(), ivCanvasH.getHeight(), Bitmap.Config.ARGB_8888);
                    canvasH = new Canvas(baseBitmapH);
                    canvasH.drawColor(Color.TRANSPARENT);
                    ivCanvasH.setImageBitmap(baseBitmapH);
                    Logger.debug("maxX" + maxX + "minX" + minX + "maxY" + maxY + "minY" + minY);
                    calculationViewH(maxX, maxY, minX, minY);
                    break;
            }
            return true;
        }
    };

    /**
     * Turns a stroke's bounding box into the grid cell numbers it covers on the vertical picture
     * and requests the part groups in those cells.
     */
    private void calculationView(float maxX, float maxY, float minX, float minY) {
        // Clamps the box to the picture's edges. A stroke fully outside ends with a negative span:
        // with viewRight 320 and a stroke from x 400 to 450, maxX becomes 320 while minX stays
        // 400, so differceX is -80 and the toast shows without any request.
        if (minX < viewLeft) {
            minX = viewLeft;
        }
        if (maxX > viewRight ) {
            maxX = viewRight;
        }
        if (minY < viewTop) {
            minY = viewTop;
        }
        if (maxY > viewBottom) {
            maxY = viewBottom;
        }
        Logger.debug("maxX" + maxX + "minX" + minX + "maxY" + maxY + "minY" + minY);
        float differceX = maxX - minX;
        float differceY = maxY - minY;
        if (differceX < 0 || differceY < 0) {
            showToast("未选中有效配件");
            return;
        }
        // Cell size, then spans in cells. With the picture from 0 to 320 across and 0 to 700 down,
        // cells are 20 by 20; a box from x 45 to 105 and y 30 to 70 gives numX = 60/20 + 1 = 4 and
        // numY = 40/20 + 1 = 3.
        float spaceX = (viewRight - viewLeft) / maxXNum;
        float spaceY = (viewBottom - viewTop) / maxYNum;
        int numX = (int) (differceX / spaceX) + 1;
        int numY = (int) (differceY / spaceY) + 1;
        // Caps the span at the grid size; a span that still runs past the last column or row is
        // cut off by the loops in getEndList.
        if (numX > maxXNum) {
            numX = maxXNum;
        }
        if (numY > maxYNum) {
            numY = maxYNum;
        }
        // Start cell indices truncate toward zero; the example box gives startX = 45/20 = 2 and
        // startY = 30/20 = 1.
        int startX = (int) ((minX - viewLeft) / spaceX);
        int startY = (int) ((minY - viewTop) / spaceY);
        Logger.debug("numX:" + numX + "--numY" + numY);
        // For the example this yields cells 19 to 22, 35 to 38 and 51 to 54, which getPartData
        // joins and sends.
        List<String> endList = getEndList(startX, startY, numX, numY);
        Logger.debug(endList.toString());
        getPartData(endList);
    }

    /**
     * Maps a stroke on the horizontal picture onto the same numbering: the width is split into 35
     * cells, the height into 16, and the row offset is counted from the bottom edge upward.
     */
    private void calculationViewH(float maxX, float maxY, float minX, float minY) {

        Logger.debug("viewLeftH" + viewLeftH + "viewRightH" + viewRightH + "viewTopH" + viewTopH + "viewBottomH" + viewBottomH);
        // Same clamping as the vertical case; a box outside the picture ends with a negative span
        // and a toast instead of a request.
        if (minX < viewLeftH ) {
            minX = viewLeftH;
        }
        if (maxX > viewRightH) {
            maxX = viewRightH;
        }
        if (minY < viewTopH) {
            minY = viewTopH;
        }
        if (maxY > viewBottomH) {
            maxY = viewBottomH;
        }
        Logger.debug("maxX" + maxX + "minX" + minX + "maxY" + maxY + "minY" + minY);
        float differceX = maxX - minX;
        float differceY = maxY - minY;
        if (differceX < 0 || differceY < 0) {
            showToast("未选中有效配件");
            return;
        }
        // With the picture 700 wide and 320 high, both cell sizes are 20.
        float spaceX = (viewRightH - viewLeftH) / maxYNumH;
        float spaceY = (viewBottomH - viewTopH) / maxXNumH;
        int numX = (int) (differceX / spaceX) + 1;
        int numY = (int) (differceY / spaceY) + 1;
        if (numX > maxYNumH) {
            numX = maxYNumH;
        }
        if (numY > maxXNumH) {
            numY = maxXNumH;
        }
        int startX = (int) ((minX - viewLeftH) / spaceX);
        // startY counts whole cells between the picture's bottom and the box's lower side (maxY,
        // since screen y grows downward).
        int startY = (int) ((viewBottomH - maxY) / spaceY);
        Logger.debug("startX:" + startX + "startY:" + startY + "numX:" + numX + "--numY" + numY);
        // Arguments are swapped so the horizontal x axis becomes the row index and the bottom-up
        // axis the column index. E.g. a box from x 45 to 105 and y 200 to 250 on a 700 by 320
        // picture gives numX 4, numY 3, startX 2 and startY (320-250)/20 = 3, hence rows 2 to 5
        // and columns 3 to 5: cells 36-38, 52-54, 68-70 and 84-86.
        List<String> endList = getEndListH(startY, startX, numY, numX);
        Logger.debug(endList.toString());
        getPartData(endList);
    }

    /**
     * Requests the groups neighboring one part group within the last circled cells (selectBoxsStr)
     * and stores them on that group so its expanded row can render them. FacNumber falls back to
     * an empty string and SeriesNumber is sent only when known.
     */
    private void getAroundPartData(InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVO) {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("FacNumber", TextUtils.isEmpty(manufacturerId) ? "" : manufacturerId);
        params.put("PartGroupId", inquiryPartDrawShenzhenAllVO.getPartGroupId());
        params.put("Level", "1");
        params.put("Grids", selectBoxsStr);
        if (!TextUtils.isEmpty(seriesId)) {
            params.put("SeriesNumber", seriesId);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        vinSearchApi.getPartGroupNeighbor(requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                // On failure only the dialog closes; the group's neighbor list stays null, so a
                // later tap on the expand button requests it again.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only status "1" with non-empty content is used; the content goes through
                // ContentDecoder before Gson reads it as a list.
                if (response.body() != null && TextUtils.equals(response.body().getStatus(), "1")) {
                    String decryptStr = response.body().getContent();
                    if (!TextUtils.isEmpty(decryptStr)) {
                        String decryptData = ContentDecoder.decode(decryptStr);
                        List<InquiryPartDrawShenzhenAllVO> inquiryPartDrawShenzhenAllVOList = new Gson().fromJson(decryptData,
                                new TypeToken<List<InquiryPartDrawShenzhenAllVO>>() {
                                }.getType());
                        inquiryPartDrawShenzhenAllVO.setAroundPartList(inquiryPartDrawShenzhenAllVOList);

                        // A full refresh rebinds the owning row, which now inflates one view per
                        // neighbor if it is expanded.
                        inquiryPartByDrawAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    /**
     * Comma-joined cell numbers of the last stroke, e.g. "19,20,21"; empty until the first stroke.
     * getPartData sets it and getAroundPartData sends it as Grids, so neighbor lookups use the
     * latest circle.
     */
    private String selectBoxsStr = "";

    /**
     * Sends the cell list to the grid query and shows the returned part groups. An empty list
     * returns before anything changes, which the trailing-comma trim below needs.
     */
    private void getPartData(List<String> endList) {
        if (endList == null || endList.size() == 0) {
            return;
        }
        String str = "";
        for (int i = 0; i < endList.size(); i++) {
            str += endList.get(i) + ",";
        }
        // Drops the trailing comma: the list 19, 20 becomes "19,20".
        selectBoxsStr = str.substring(0, str.length() - 1);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // ApiParams builds the body from manufacturer id, cell string and series id.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(ApiParams.buildGridParams(manufacturerId, selectBoxsStr,
                        seriesId)));
        vinSearchApi.getPartGroupListNew(requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Status "1" with empty content shows a toast and ends; this response's content is
                // parsed by Gson directly, without ContentDecoder.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    //判断content如果为空
                    if (TextUtils.isEmpty(response.body().getContent())) {
                        showToast("该车型不支持按图查找");
                        return;
                    }
                    if (TextUtils.equals(response.body().getStatus(), "1")) {
                        String strContent = response.body().getContent();
                        if (!TextUtils.isEmpty(strContent)) {
                            Type type = new TypeToken<List<InquiryPartDrawShenzhenAllVO>>() {
                            }.getType();
                            List<InquiryPartDrawShenzhenAllVO> retList = new Gson().fromJson(strContent, type);
                            // An empty parsed list returns quietly, so the list from the previous
                            // circle stays on screen.
                            if (retList == null || retList.size() == 0) {

                                return;
                            }
                            showParts(retList);
                        }
                    }
                } else {
                    // Any other response shows the server's message, or a fallback text when the
                    // body is null.
                    endDissmiss(response.body() != null ? response.body().getMessage() : "请求失败");
                }
            }
        });
    }

    /**
     * Part groups of the last grid result keyed by partGroupType; rebuilt by showParts and read by
     * the tab listener.
     */
    Map<String, List<InquiryPartDrawShenzhenAllVO>> mapPartAll;

    /**
     * Splits the result into type tabs and shows the full list. Example: items of types A, B, A
     * give the all-items tab first, then A and B, where A holds two items.
     */
    private void showParts(List<InquiryPartDrawShenzhenAllVO> retList) {
        mapPartAll = new HashMap<>();
        List<String> mapKeys = new ArrayList<>();
        Set<String> mapKeySets = new HashSet<>();
        for (int i = 0; i < retList.size(); i++) {
            InquiryPartDrawShenzhenAllVO info = retList.get(i);
            // Empty types get no tab, yet their items are still put into the map under that key,
            // so they show only under the all-items tab.
            if (!TextUtils.isEmpty(info.getPartGroupType())) {
                mapKeySets.add(info.getPartGroupType());
            }
            if (mapPartAll.get(info.getPartGroupType()) != null) {
                mapPartAll.get(info.getPartGroupType()).add(info);
            } else {
                List<InquiryPartDrawShenzhenAllVO> partList = new ArrayList<>();
                partList.add(info);
                mapPartAll.put(info.getPartGroupType(), partList);
            }

        }
        // HashSet keeps no fixed order, so the type tabs may appear in any order; only the
        // all-items tab is pinned at index 0.
        mapKeys.addAll(mapKeySets);
        mapKeys.add(0, "全部");
        tbBtns.setBtns(mapKeys);
        // The listener captures retList, so tab 0 brings back this result's full list after a type
        // tab was chosen.
        tbBtns.setOnBtnClickListener(new TitleButtonLayout.OnSelectListener() {
            @Override
            public void onselect(int position, String text) {
                if (position == 0) {
                    inquiryPartByDrawAdapter.addDatas(retList);

                } else {
                    inquiryPartByDrawAdapter.addDatas(mapPartAll.get(text));
                }
            }
        });


        Logger.debug("llPartShowAll.getVisibility() == View.GONE" + (llPartShowAll.getVisibility() == View.GONE));
        // Reopens the results panel and hides the bottom switch, since the panel may have been
        // collapsed by the user or hidden on first layout.
        if (llPartShowAll.getVisibility() == View.GONE) {
            llPartShowAll.setVisibility(View.VISIBLE);
            llPartShowSwitchBottom.setVisibility(View.GONE);
        }
        if (llListData.getVisibility() == View.GONE) {
            llListData.setVisibility(View.VISIBLE);
        }
        inquiryPartByDrawAdapter.addDatas(retList);


    }


    /**
     * Loads the image groups for the clicked structure image's main number, finds the group whose
     * image number equals the clicked one, and opens the web part preview with car data, image
     * data and the current inquiry box. If no group matches, nothing opens.
     */
    private void getTuzuList(InquiryPartDrawShenzhenImageVO vinPartModel) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(ApiParams.buildMainSeriesParams(vinPartModel.getMain_number(), seriesId, modelYear, vin,
                        models, manufacturerId)));
        vinSearchApi.getImageGroupVinList(manufacturerId, requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                endDissmiss("请求失败");
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A success response with empty content does nothing; content is decoded before
                // Gson reads it as image groups.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        String content = ContentDecoder.decode(response.body().getContent());
                        Type type = new TypeToken<List<VinImageGroupModel>>() {
                        }.getType();
                        List<VinImageGroupModel> retList = new Gson().fromJson(content, type);
                        for (int i = 0; i < retList.size(); i++) {
                            if (TextUtils.equals(vinPartModel.getImage_number(), retList.get(i).getImage_number())) {
                                Map<String, Object> paramsMap = new HashMap<>();
                                Map<String, Object> intoOEMap = new HashMap<>();
                                Map<String, Object> intoBridgingMap = new HashMap<>();
                                List<Map<String, String>> intoBridgingListMap = new ArrayList<>();
                                intoOEMap.put("vehicleName", vehicleName);
                                intoOEMap.put("vehicleFullName", vehicleName);
                                intoOEMap.put("models", models);
                                intoOEMap.put("modelYear", modelYear);
                                intoOEMap.put("brandId", brandId);
                                intoOEMap.put("brandName", brandName);
                                intoOEMap.put("seriesId", seriesId);
                                intoOEMap.put("seriesName", seriesName);
                                intoOEMap.put("manufacturerId", manufacturerId);
                                intoOEMap.put("modelCondition", modelCondition);
                                intoOEMap.put("groupId", groupId);
                                intoOEMap.put("facType", facType);
                                intoBridgingMap.put("imageNumber", vinPartModel.getImage_number());
                                intoBridgingMap.put("vin", vin);
                                intoBridgingMap.put("partNumber", vinPartModel.getPart_number());
                                intoBridgingMap.put("pageNumber", vinPartModel.getPage_number());
                                intoBridgingMap.put("image_flag", retList.get(i).getFlag());
                                intoBridgingMap.put("oeNumber", vinPartModel.getPage_number());
                                intoBridgingMap.put("partGroupId", vinPartModel.getPartgroup_id());
                                // The inquiry box is sent as id and name pairs, the name falling
                                // back to neighbor_name for neighbor entries; this list is
                                // JSON-encoded and passed through EncryptUtil.encrypt as
                                // choiseParts.
                                for (int j = 0; j < selectedPartList.size(); j++) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("partGroupId", selectedPartList.get(j).getPartGroupId());
                                    if (!TextUtils.isEmpty(selectedPartList.get(j).getPartGroupName())) {
                                        map.put("partGroupName", selectedPartList.get(j).getPartGroupName());
                                    } else {
                                        map.put("partGroupName", selectedPartList.get(j).getNeighbor_name());
                                    }
                                    intoBridgingListMap.add(map);
                                }
                                paramsMap.put("carInfo", intoOEMap);
                                paramsMap.put("aroundObject", intoBridgingMap);
                                paramsMap.put("choiseParts", EncryptUtil.encrypt(new Gson().toJson(intoBridgingListMap)));
                                paramsMap.put("showInquiryBox", true);
                                // Request code 100 ties the preview's answer to onActivityResult;
                                // the break stops at the first matching image group.
                                Intent intent = new Intent(QueryByImageActivity.this, HtmlCurrencyActivity.class);
                                intent.putExtra("params", new Gson().toJson(paramsMap));
                                intent.putExtra("url", "main/previewpartandimage/:around");
                                intent.putExtra("nextTitle", "选择配件");
                                intent.putExtra("isRightButtonCallHtml", true);
                                startActivityForResult(intent, 100);
                                break;
                            }
                        }
                    }
                } else {
                    // Any non-success response shows the server's message.
                    endDissmiss(response.body().getMessage());
                }
            }
        });
    }

    /**
     * Syncs the inquiry box with the selection returned by the web preview, matching entries only
     * by non-empty names (partGroupName, or neighbor_name for neighbors) against the returned
     * partGroupName. Example: box A, B and result B, C give box B, C: A is unticked and removed, C
     * is added as a new ticked entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String params = data.getStringExtra("params");
                    if (!TextUtils.isEmpty(params)) {
                        Logger.debug("paramsonActivityResult----" + params);
                        // The returned params string is decrypted with EncryptUtil before Gson
                        // reads it as a list of chosen parts.
                        List<VinQueryByImgAllDataResultModel> vinQueryByImgAllDataResultModel = new Gson().fromJson(EncryptUtil.decrypt(params),
                                new TypeToken<List<VinQueryByImgAllDataResultModel>>() {
                                }.getType());
                        //遍历selectedPartList 删除本地没有选中的元素
                        for (int j = selectedPartList.size() - 1; j >= 0; j--) {
                            // The enclosing loop runs backwards so removing entry j does not shift
                            // the entries still to be checked.
                            boolean isContians = false;
                            InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVO = selectedPartList.get(j);
                            for (int i = 0; i < vinQueryByImgAllDataResultModel.size(); i++) {
                                VinQueryByImgAllDataResultModel vinQueryByImgAllDataResultModel1 = vinQueryByImgAllDataResultModel.get(i);
                                if  ((!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getPartGroupName()) && !TextUtils.isEmpty(vinQueryByImgAllDataResultModel1.getPartGroupName()) &&
                                        TextUtils.equals(inquiryPartDrawShenzhenAllVO.getPartGroupName(), vinQueryByImgAllDataResultModel1.getPartGroupName()))
                                        ||  (!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getNeighbor_name()) && !TextUtils.isEmpty(vinQueryByImgAllDataResultModel1.getPartGroupName()) &&
                                                TextUtils.equals(inquiryPartDrawShenzhenAllVO.getNeighbor_name(), vinQueryByImgAllDataResultModel1.getPartGroupName()))
                                ) {
                                    isContians = true;
                                }
                            }
                            // Unticking before removal makes the part row drop its tick mark on
                            // the refresh below.
                            if (!isContians) {
                                inquiryPartDrawShenzhenAllVO.setSelect(false);
                                selectedPartList.remove(inquiryPartDrawShenzhenAllVO);
                            }
                        }
                        //遍历vinQueryByImgAllDataResultModel 保存新选择的配件
                        for (int i = 0; i < vinQueryByImgAllDataResultModel.size(); i++) {
                            // Second pass: each returned part whose name matches nothing in the
                            // box is added.
                            boolean isContians = false;
                            VinQueryByImgAllDataResultModel vinQueryByImgAllDataResultModel1 = vinQueryByImgAllDataResultModel.get(i);
                            for (int j = 0; j < selectedPartList.size(); j++) {
                                InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVO = selectedPartList.get(j);
                                if ((!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getPartGroupName()) && !TextUtils.isEmpty(vinQueryByImgAllDataResultModel1.getPartGroupName()) &&
                                        TextUtils.equals(inquiryPartDrawShenzhenAllVO.getPartGroupName(), vinQueryByImgAllDataResultModel1.getPartGroupName()))
                                        ||  (!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getNeighbor_name()) && !TextUtils.isEmpty(vinQueryByImgAllDataResultModel1.getPartGroupName()) &&
                                        TextUtils.equals(inquiryPartDrawShenzhenAllVO.getNeighbor_name(), vinQueryByImgAllDataResultModel1.getPartGroupName()))
                                        ) {
                                    isContians = true;
                                }
                            }
                            if (!isContians) {
                                //构造新的VinQueryByImgAllDataModel对象
                                InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVO = new InquiryPartDrawShenzhenAllVO();
                                // New entries carry only id, name and the ticked flag; they are
                                // separate objects from any row in the part list, so a matching
                                // row's own tick is left as it was.
                                inquiryPartDrawShenzhenAllVO.setPartGroupId(vinQueryByImgAllDataResultModel1.getPartGroupId());
                                inquiryPartDrawShenzhenAllVO.setPartGroupName(vinQueryByImgAllDataResultModel1.getPartGroupName());
                                inquiryPartDrawShenzhenAllVO.setSelect(true);
                                selectedPartList.add(inquiryPartDrawShenzhenAllVO);
                            }
                        }

                        // Both lists and the counter are refreshed because entries were both
                        // removed and added.
                        inquiryPartByDrawAdapter.notifyDataSetChanged();


                        inquiryPartSelectAdapter.notifyDataSetChanged();
                        initSelectPartData();
                    }
                }
            }
        }
    }

    /**
     * Numbers the grid row by row from 1, cell = row * 16 + column + 1, and returns as strings the
     * numbers inside columns startX to startX+numX-1 and rows startY to startY+numY-1. Any part of
     * the rectangle beyond the grid yields no numbers; e.g. row 1, column 2 gives 19.
     */
    private List<String> getEndList(int startX, int startY, int numX, int numY) {
        List<String> list = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < maxYNum; i++) {
            for (int j = 0; j < maxXNum; j++) {
                k++;
                if (i >= startY && i < startY + numY) {
                    if (j >= startX && j < startX + numX) {
                        list.add(String.valueOf(k));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same numbering and selection as getEndList, using maxXNumH cells per row and maxYNumH rows;
     * calculationViewH passes its axes swapped so the horizontal picture lands on the same cell
     * numbers.
     */
    private List<String> getEndListH(int startX, int startY, int numX, int numY) {
        List<String> list = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < maxYNumH; i++) {
            for (int j = 0; j < maxXNumH; j++) {
                k++;
                Logger.debug("i--" + i + "j---" + j + "k---" + k);
                if (i >= startY && i < startY + numY) {
                    if (j >= startX && j < startX + numX) {
                        list.add(String.valueOf(k));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Reads the vehicle context from the launching intent, creates the API client and paints,
     * defers canvas setup until the views are measured, and wires adapters and click handlers.
     * Missing string extras stay null, and enquiryId defaults to 0.
     */
    private void initUI() {
        titleNameText.setText("圈选配件");
        enquiryId = getIntent().getLongExtra("enquiryId", 0);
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
        vin = getIntent().getStringExtra("vin");
        vinSearchApi = ServerClients.createLoginClient().create(VinPartApi.class);

        //初始化canvas数据
        paint = new Paint();
        // Both pictures draw strokes in the same color, 6 pixels wide.
        paint.setColor(getResources().getColor(R.color.color_fceb3e));
        paint.setStrokeWidth(6);
        //初始化canvasH数据
        paintH = new Paint();
        paintH.setColor(getResources().getColor(R.color.color_fceb3e));
        paintH.setStrokeWidth(6);


        //监听布局变化
        ivCanvas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout listeners fire on every layout pass; the all-zero check makes the setup
                // run once, after the views have a measured size and the picture has its edges.
                // Touch is enabled only here, so no stroke can reach a null canvas.
                if (viewLeft == 0 && viewRight == 0
                        && viewTop == 0 && viewBottom == 0) {
                    // The bitmap takes the canvas view's measured size.
                    baseBitmap = Bitmap.createBitmap(ivCanvas.getMeasuredWidth(),
                            ivCanvas.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);

                    canvas = new Canvas(baseBitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    ivCanvas.setImageBitmap(baseBitmap);
                    ivCanvas.setOnTouchListener(touch);
                    Logger.debug("left:" + ivBgCar.getLeft() + "--right:" + ivBgCar.getRight() + "--top:" + ivBgCar.getTop() + "--bottom:" + ivBgCar.getBottom());
                    viewLeft = ivBgCar.getLeft();
                    viewRight = ivBgCar.getRight();
                    viewTop = ivBgCar.getTop();
                    viewBottom = ivBgCar.getBottom();
                }

            }

        });

        //监听布局变化
        ivCanvasH.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same one-time setup for the horizontal picture; it also hides the results panel
                // at start, which showParts shows again once parts arrive.
                if (viewLeftH == 0 && viewRightH == 0
                        && viewTopH == 0 && viewBottomH == 0) {
                    baseBitmapH = Bitmap.createBitmap(ivCanvasH.getMeasuredWidth(),
                            ivCanvasH.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);

                    canvasH = new Canvas(baseBitmapH);
                    canvasH.drawColor(Color.TRANSPARENT);
                    ivCanvasH.setImageBitmap(baseBitmapH);
                    ivCanvasH.setOnTouchListener(touchH);
                    Logger.debug("left:" + ivBgCarH.getLeft() + "--right:" + ivBgCarH.getRight() + "--top:" + ivBgCarH.getTop() + "--bottom:" + ivBgCar.getBottom());
                    viewLeftH = ivBgCarH.getLeft();
                    viewRightH = ivBgCarH.getRight();
                    viewTopH = ivBgCarH.getTop();
                    viewBottomH = ivBgCarH.getBottom();
                    llPartShowAll.setVisibility(View.GONE);
                }
                Logger.debug("getViewTreeObserver");
            }

        });
        vinShowPartAdapter = new VinShowImgAdapter(QueryByImageActivity.this, new ArrayList<>(), manufacturerId);
        llPartShowAll.setOnTouchListener(null);
        // The two switches collapse and expand the results panel; each acts only from the matching
        // visibility, so a repeated tap changes nothing.
        llPartShowSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llPartShowAll.getVisibility() == View.VISIBLE) {
                    llPartShowAll.setVisibility(View.GONE);
                    llPartShowSwitchBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        llPartShowSwitchBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llPartShowAll.getVisibility() == View.GONE) {
                    llPartShowAll.setVisibility(View.VISIBLE);
                    llPartShowSwitchBottom.setVisibility(View.GONE);
                }
            }
        });
        // Part groups appear in a single-column grid and the inquiry box in a plain list; both
        // adapters read state the activity owns.
        rvPartName.setLayoutManager(new GridLayoutManager(this, 1));
        inquiryPartByDrawAdapter = new InquiryPartByDrawAdapter();
        rvPartName.setAdapter(inquiryPartByDrawAdapter);


        rvPartNameSelect.setLayoutManager(new LinearLayoutManager(this));
        inquiryPartSelectAdapter = new InquiryPartSelectAdapter();
        rvPartNameSelect.setAdapter(inquiryPartSelectAdapter);

        //初始化周边配件
        llAroundPart.setAdapter(aroundAdapter = new ImageAdapter());
        // Tapping a structure image opens its preview, but only when it has an image id.
        llAroundPart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InquiryPartDrawShenzhenImageVO inquiryPartDrawShenzhenImageVO = aroundAdapter.getItem(position);
                if (!TextUtils.isEmpty(inquiryPartDrawShenzhenImageVO.getImage_id())) {
                    //获取图组列表
                    getTuzuList(inquiryPartDrawShenzhenImageVO);
                }
            }
        });
        // Tapping the empty area closes the inquiry-box panel.
        llXunhuokuangEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlXunhuokuang.setVisibility(View.GONE);
            }
        });
        // The drawing hint dialog shows once; the flag stored through LoginUtil stops it from
        // showing again. This local dialog hides the activity's dialog field only inside this
        // block.
        if (!LoginUtil.getDrawImageGif()) {
            DrawImageGifDialog dialog = new DrawImageGifDialog(this);
            dialog.show();
            LoginUtil.setDrawImageGif(true);
        }

    }


    /**
     * Handles the inquiry-box toggle, clearing the box, and submitting the selection to the
     * caller.
     */
    @OnClick({R.id.ll_xunhuokuang_part, R.id.tv_submit_part, R.id.tv_xunhuokuang_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xunhuokuang_part:
                // Opens the panel only when the box has entries, showing a toast otherwise; an
                // open panel is closed.
                if (rlXunhuokuang.getVisibility() == View.GONE) {
                    if (selectedPartList.size() != 0) {
                        rlXunhuokuang.setVisibility(View.VISIBLE);
                    } else {
                        showToast("询货框暂无配件");
                    }
                    return;
                }
                rlXunhuokuang.setVisibility(View.GONE);
                break;
            case R.id.tv_xunhuokuang_clear:
                // Unticks every entry before emptying the list so the part rows lose their tick
                // mark on the refresh below.
                for (int i = 0; i < selectedPartList.size(); i++) {
                    selectedPartList.get(i).setSelect(false);
                }
                selectedPartList.clear();
                inquiryPartSelectAdapter.notifyDataSetChanged();
                rlXunhuokuang.setVisibility(View.GONE);
                initSelectPartData();
                inquiryPartByDrawAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit_part:
                // Submitting with an empty box shows a toast and keeps the screen open.
                if (selectedPartList.size() == 0) {
                    showToast("请先选择配件");
                    return;
                }
                // Result JSON for the caller, e.g. {"enquiryId":12,"partList":["A","B"]}; each
                // name is partGroupName or, when that is empty, neighbor_name.
                Map<String, Object> map = new HashMap<>();
                map.put("enquiryId", enquiryId);
                if (selectedPartList.size() > 0) {
                    List<String> partList = new ArrayList<>();
                    for (int i = 0; i < selectedPartList.size(); i++) {
                        if (!TextUtils.isEmpty(selectedPartList.get(i).getPartGroupName())) {
                            partList.add(selectedPartList.get(i).getPartGroupName());
                        } else {
                            partList.add(selectedPartList.get(i).getNeighbor_name());
                        }
                    }
                    map.put("partList", partList);
                }
                Intent intent = new Intent();
                intent.putExtra("params", new Gson().toJson(map));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows the inquiry-box count in the toggle label; handlers call it after each change to
     * selectedPartList.
     */
    private void initSelectPartData() {
        tvXunhuokuangPart.setText("找货框(" + selectedPartList.size() + ")");
    }

    /**
     * ListView adapter for the structure images of the tapped part group or neighbor, filled by
     * getJiegouImageData.
     */
    class ImageAdapter extends BaseAdapter {

        private List<InquiryPartDrawShenzhenImageVO> datas = new ArrayList<>();

        /**
         * Keeps the given list itself, so a later clear() empties the list that was passed in.
         */
        public void addDatas(List<InquiryPartDrawShenzhenImageVO> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        public void clear() {
            datas.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public InquiryPartDrawShenzhenImageVO getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its tagged holder when the ListView recycles a row, inflating
            // and tagging only for new rows.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(QueryByImageActivity.this)
                        .inflate(R.layout.item_inquiry_part_by_draw_image,
                                parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InquiryPartDrawShenzhenImageVO inquiryPartDrawShenzhenImageVO = datas.get(position);
            // Without a manufacturerId no image URL is built, so the loader gets a null source.
            if (!TextUtils.isEmpty(manufacturerId)) {
                ImageLoader2.loadWithPlaceholder(ServerInitHelper.buildImageUrl(
                        inquiryPartDrawShenzhenImageVO.getImage_name(), manufacturerId), holder.ivImage);
            } else {
                ImageLoader2.loadWithPlaceholder(null, holder.ivImage);
            }
            return convertView;
        }

        public List<InquiryPartDrawShenzhenImageVO> getDatas() {
            return datas;
        }

        /**
         * Row views are filled by ButterKnife.bind through the generated binding class.
         */
        class ViewHolder {
            @BindView(R.id.iv_image)
            ImageView ivImage;
            @BindView(R.id.tv_part_groupname)
            TextView tvPartGroupname;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists the circled part groups, each with an expandable list of neighbor groups. Each item
     * carries two flags: touch marks the single group or neighbor whose structure images are
     * shown, select marks membership in selectedPartList.
     */
    class InquiryPartByDrawAdapter extends RecyclerView.Adapter<InquiryPartByDrawAdapter.MyViewHolder> {

        private List<InquiryPartDrawShenzhenAllVO> datas = new ArrayList<>();

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int angleIndex) {
            return new MyViewHolder(LayoutInflater.from(QueryByImageActivity.this)
                    .inflate(R.layout.item_inquiry_part_by_draw_all, parent, false));
        }

        /**
         * Null becomes an empty list so getItemCount never sees null; otherwise the given list
         * itself is shown.
         */
        public void addDatas(List<InquiryPartDrawShenzhenAllVO> datas) {
            if (datas == null) {
                this.datas = new ArrayList<>();
            } else {
                this.datas = datas;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVO = datas.get(position);
            // Neighbor views are added by hand below, so a recycled holder must drop the previous
            // item's views first.
            holder.ll_around_part.removeAllViews();
            holder.tvPartName.setText(inquiryPartDrawShenzhenAllVO.getPartGroupName());
            // Row tap: a touched row is untouched; otherwise touch is cleared on every row and
            // every loaded neighbor, then set on this row, so at most one item is highlighted.
            holder.ll_part_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inquiryPartDrawShenzhenAllVO.isTouch()) {
                        inquiryPartDrawShenzhenAllVO.setTouch(false);
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).isTouch()) {
                                datas.get(i).setTouch(false);
                            }
                            if (datas.get(i).getAroundPartList() != null) {
                                for (int k = 0; k < datas.get(i).getAroundPartList().size(); k++) {
                                    if (datas.get(i).getAroundPartList().get(k).isTouch()) {
                                        datas.get(i).getAroundPartList().get(k).setTouch(false);
                                    }
                                }
                            }
                        }
                        inquiryPartDrawShenzhenAllVO.setTouch(true);
                    }
                    notifyDataSetChanged();

                    // Structure images are requested on every tap, whichever way the highlight
                    // toggled, when the group has an id; without an id the image panel is hidden.
                    if (!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getPartGroupId())) {
                        getJiegouImageData(inquiryPartDrawShenzhenAllVO.getPartGroupId(), inquiryPartDrawShenzhenAllVO.getPartGroupName());
                    } else {
                        llImageLayout.setVisibility(View.GONE);
                    }
                    inquiryPartSelectAdapter.notifyDataSetChanged();
                }
            });
            // Tick toggles the select flag and adds or removes this object in selectedPartList,
            // keeping flag and list in step.
            holder.iv_jiaobiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inquiryPartDrawShenzhenAllVO.setSelect(!inquiryPartDrawShenzhenAllVO.isSelect());
                    if (inquiryPartDrawShenzhenAllVO.isSelect()) {
                        selectedPartList.add(inquiryPartDrawShenzhenAllVO);
                        initSelectPartData();
                    } else {
                        selectedPartList.remove(inquiryPartDrawShenzhenAllVO);
                        initSelectPartData();
                    }
                    notifyDataSetChanged();
                }
            });
            if (inquiryPartDrawShenzhenAllVO.isTouch()) {
                holder.ll_part_layout.setBackground(getResources().getDrawable(R.drawable.shape_circle_red_redbg));
            } else {
                holder.ll_part_layout.setBackgroundColor(getResources().getColor(R.color.colorf9));

            }
            if (inquiryPartDrawShenzhenAllVO.isSelect()) {
                holder.iv_jiaobiao.setImageResource(R.mipmap.icon_duoxuan_xz);
            } else {
                holder.iv_jiaobiao.setImageResource(R.mipmap.icon_duoxuan_wxz);

            }
            if (inquiryPartDrawShenzhenAllVO.isTouch()) {
                holder.tvPartName.setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
            } else {
                holder.tvPartName.setTextColor(getResources().getColor(R.color.color666));
            }

            // Groups without an id cannot fetch neighbors, so their expand button gets no
            // listener; setting null also drops a listener left by a recycled holder.
            if (!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getPartGroupId())) {

                holder.iv_part_around.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Neighbors are fetched once per group; afterwards the toggle only
                        // rebinds. After a fetch, the refresh comes from getAroundPartData's
                        // callback.
                        inquiryPartDrawShenzhenAllVO.setShowAround(!inquiryPartDrawShenzhenAllVO.isShowAround());
                        if (inquiryPartDrawShenzhenAllVO.getAroundPartList() == null) {
                            getAroundPartData(inquiryPartDrawShenzhenAllVO);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                holder.iv_part_around.setOnClickListener(null);
            }

            if (inquiryPartDrawShenzhenAllVO.isShowAround()) {
                //展开
                holder.iv_part_around.setImageResource(R.mipmap.icon_mingcheng_zhankai);
                holder.ll_around_part.setVisibility(View.VISIBLE);
                // Expanded with no loaded neighbors shows an empty area; returning here skips only
                // the neighbor loop, since nothing follows it.
                if (inquiryPartDrawShenzhenAllVO.getAroundPartList() == null || inquiryPartDrawShenzhenAllVO.getAroundPartList().size() == 0) {
                    return;
                }
                for (int i = 0; i < inquiryPartDrawShenzhenAllVO.getAroundPartList().size(); i++) {
                    final InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVOAround = inquiryPartDrawShenzhenAllVO.getAroundPartList().get(i);
                    // One view is inflated per neighbor on every bind; its handlers mirror the
                    // group row's tap and tick handlers.
                    View partView = LayoutInflater.from(QueryByImageActivity.this).inflate(R.layout.item_inquiry_part_by_draw_around_all, null);
                    TextView tvPartName = partView.findViewById(R.id.tv_part_name);
                    ImageView iv_jiaobiao = partView.findViewById(R.id.iv_jiaobiao);
                    LinearLayout ll_part_layout = partView.findViewById(R.id.ll_part_layout);
                    tvPartName.setText(inquiryPartDrawShenzhenAllVOAround.getNeighbor_name());
                    ll_part_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (inquiryPartDrawShenzhenAllVOAround.isTouch()) {
                                inquiryPartDrawShenzhenAllVOAround.setTouch(false);
                            } else {
                                for (int i = 0; i < datas.size(); i++) {
                                    if (datas.get(i).isTouch()) {
                                        datas.get(i).setTouch(false);
                                    }
                                    if (datas.get(i).getAroundPartList() != null) {
                                        for (int k = 0; k < datas.get(i).getAroundPartList().size(); k++) {
                                            if (datas.get(i).getAroundPartList().get(k).isTouch()) {
                                                datas.get(i).getAroundPartList().get(k).setTouch(false);
                                            }
                                        }
                                    }
                                }
                                inquiryPartDrawShenzhenAllVOAround.setTouch(true);
                            }
                            notifyDataSetChanged();
                            // Neighbors request images by neighbor_id, without the id check the
                            // group row makes.
                            getJiegouImageData(inquiryPartDrawShenzhenAllVOAround.getNeighbor_id(), inquiryPartDrawShenzhenAllVOAround.getNeighbor_name());
                            inquiryPartSelectAdapter.notifyDataSetChanged();
                        }
                    });
                    iv_jiaobiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inquiryPartDrawShenzhenAllVOAround.setSelect(!inquiryPartDrawShenzhenAllVOAround.isSelect());
                            if (inquiryPartDrawShenzhenAllVOAround.isSelect()) {
                                selectedPartList.add(inquiryPartDrawShenzhenAllVOAround);
                                initSelectPartData();
                            } else {
                                selectedPartList.remove(inquiryPartDrawShenzhenAllVOAround);
                                initSelectPartData();
                            }
                            notifyDataSetChanged();
                        }
                    });

                    // Same highlight and tick styling as the group row, on a white background
                    // instead of the row's grey.
                    if (inquiryPartDrawShenzhenAllVOAround.isTouch()) {
                        ll_part_layout.setBackground(getResources().getDrawable(R.drawable.shape_circle_red_redbg));
                    } else {
                        ll_part_layout.setBackgroundColor(getResources().getColor(R.color.colorwhite));

                    }
                    if (inquiryPartDrawShenzhenAllVOAround.isSelect()) {
                        iv_jiaobiao.setImageResource(R.mipmap.icon_duoxuan_xz);
                    } else {
                        iv_jiaobiao.setImageResource(R.mipmap.icon_duoxuan_wxz);

                    }
                    if (inquiryPartDrawShenzhenAllVOAround.isTouch()) {
                        tvPartName.setTextColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
                    } else {
                        tvPartName.setTextColor(getResources().getColor(R.color.color666));
                    }
                    holder.ll_around_part.addView(partView);

                }
            } else {
                holder.iv_part_around.setImageResource(R.mipmap.icon_mingcheng_shouqi);
                holder.ll_around_part.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public List<InquiryPartDrawShenzhenAllVO> getDatas() {
            return datas;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvPartName;
            ImageView iv_jiaobiao;
            LinearLayout ll_part_layout;
            ImageView iv_part_around;
            LinearLayout ll_around_part;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvPartName = itemView.findViewById(R.id.tv_part_name);
                iv_jiaobiao = itemView.findViewById(R.id.iv_jiaobiao);
                ll_part_layout = itemView.findViewById(R.id.ll_part_layout);
                iv_part_around = itemView.findViewById(R.id.iv_part_around);
                ll_around_part = itemView.findViewById(R.id.ll_around_part);
            }
        }

    }

    /**
     * Requests the structure images of a group or neighbor for this vehicle and fills the image
     * list. The para value is the parameter JSON with braces removed, commas padded and the model
     * id inserted last, e.g. {"a":"x","models":"%1$s"} becomes "a":"x" , "models":"M1" when
     * modelCondition is M1.
     */
    private void getJiegouImageData(String partGroupId, String partGroupName) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "7.0.2018.0309");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vincode", vin);
        paramsMap.put("fac_type", "3");
        paramsMap.put("fac_number", manufacturerId);
        if (!TextUtils.isEmpty(seriesId)) {
            paramsMap.put("series_number", seriesId);
        }
        // models holds a format placeholder filled by String.format after serialization, so
        // modelCondition goes in as-is, without Gson escaping; when it is empty the value stays
        // empty.
        paramsMap.put("models", "%1$s");
        String modelId="";
        if (!TextUtils.isEmpty(modelCondition)) {
            modelId=modelCondition;
        }
        if (!TextUtils.isEmpty(modelYear)) {
            paramsMap.put("modelyear", modelYear);
        }
        paramsMap.put("partgroupID", partGroupId);
        if (!TextUtils.isEmpty(groupId)) {
            paramsMap.put("grp_id", groupId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            paramsMap.put("brand_number", brandId);
        }
        paramsMap.put("horflag", "1");
        paramsMap.put("sys_id", "");
        paramsMap.put("subsys_id", "");
        String jsonString = new Gson().toJson(paramsMap);
        // Gson writes no spaces around commas, so each separator becomes " , "; commas inside
        // values are padded as well.
        jsonString = jsonString.replaceAll(",", " , ").replaceAll("\\{", "")
                .replaceAll("\\}", "");
        jsonString = String.format(jsonString, modelId);
        map.put("para", jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        vinSearchApi.getPartBaseInfoForVin(TextUtils.isEmpty(manufacturerId) ? "" : manufacturerId, requestBody).enqueue(new Callback<VinFacMapListVO>() {
            @Override
            public void onFailure(Call<VinFacMapListVO> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call<VinFacMapListVO> call, Response<VinFacMapListVO> response) {
                // A missing body or any status other than "1" hides the image panel and leaves the
                // old image list in the adapter.
                if (response.body() == null || TextUtils.isEmpty(response.body().getStatus()) || !TextUtils.equals(response.body().getStatus(), "1")) {
                    llImageLayout.setVisibility(View.GONE);
                    return;
                }
                String strImagePartList = response.body().getContent();
                if (!TextUtils.isEmpty(strImagePartList)) {
                    String jsonPartList = ContentDecoder.decode(strImagePartList);
                    Type type = new TypeToken<List<InquiryPartDrawShenzhenImageVO>>() {
                    }.getType();
                    List<InquiryPartDrawShenzhenImageVO> inquiryPartDrawShenzhenImageVOList = new Gson().fromJson(jsonPartList, type);
                    // Each image is tagged with the name of the item that was tapped.
                    for (int i = 0; i < inquiryPartDrawShenzhenImageVOList.size(); i++) {
                        inquiryPartDrawShenzhenImageVOList.get(i).setPartItemName(partGroupName);
                    }
                    if (inquiryPartDrawShenzhenImageVOList.size() != 0) {
                        aroundAdapter.addDatas(inquiryPartDrawShenzhenImageVOList);
                        llImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        llImageLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Empty content empties the image list and hides the panel.
                    aroundAdapter.addDatas(new ArrayList<InquiryPartDrawShenzhenImageVO>());
                    llImageLayout.setVisibility(View.GONE);
                }


            }
        });
    }


    /**
     * Shows selectedPartList itself as a numbered list with delete buttons; it keeps no data of
     * its own.
     */
    class InquiryPartSelectAdapter extends RecyclerView.Adapter<InquiryPartSelectAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int angleIndex) {
            return new MyViewHolder(LayoutInflater.from(QueryByImageActivity.this)
                    .inflate(R.layout.item_part_by_draw_select, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            InquiryPartDrawShenzhenAllVO inquiryPartDrawShenzhenAllVO = selectedPartList.get(position);
            if(!TextUtils.isEmpty(inquiryPartDrawShenzhenAllVO.getPartGroupName())){
                // Numbers start at 1, e.g. "1 . " followed by the name, with neighbor_name used
                // when the group name is empty.
                holder.selectedText.setText((position + 1) + " . " + inquiryPartDrawShenzhenAllVO.getPartGroupName());
            }else{
                holder.selectedText.setText((position + 1) + " . " + inquiryPartDrawShenzhenAllVO.getNeighbor_name());
            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position this row was bound with; remove then refreshes both
                    // lists and the counter.
                    remove(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectedPartList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView selectedText;
            ImageView deleteImg;

            public MyViewHolder(View itemView) {
                super(itemView);
                selectedText = itemView.findViewById(R.id.selectedText);
                deleteImg = itemView.findViewById(R.id.deleteImg);

            }
        }

        /**
         * Unticks the entry, drops it from the box and refreshes both lists and the count, so the
         * matching part row loses its tick too.
         */
        public void remove(int position) {
            selectedPartList.get(position).setSelect(false);
            selectedPartList.remove(position);
            notifyDataSetChanged();

            inquiryPartByDrawAdapter.notifyDataSetChanged();
            initSelectPartData();
        }
    }

}

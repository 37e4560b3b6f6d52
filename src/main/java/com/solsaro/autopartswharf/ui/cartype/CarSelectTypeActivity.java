/*
 * Walks the user through a server-defined chain of car filter steps (brand, model year and others)
 * until one car model is picked, then opens a result or group screen. initConfig fetches the step
 * list into selectList, and initData requests the rows for the current step; updateData fills
 * retList and wires the clicks. A list click records the pick in brandCode, cusCode, myYear,
 * series_numbers, titleContent and the "@"-joined mod string, then either advances with next or
 * opens CarResultActivity on the last step. The back button calls on, which steps back and undoes
 * the last pick in mod, the breadcrumb buffer and tempList, all of which must stay in step with
 * currentIndex.
 */
package com.solsaro.autopartswharf.ui.cartype;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.CatalogApi;
import app.api.ModelListApi;
import app.common.ApiParams;
import app.common.ContentDecoder;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.model.PartSearchBrandModel;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.CarLogVO;
import com.solsaro.autopartswharf.vo.CarSelectTypeVO;
import com.solsaro.autopartswharf.widget.Sidebar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 按服务器返回的流程逐级选择车型的界面
 */
public class CarSelectTypeActivity extends BaseActivity {
    @BindView(R.id.titleNameText)
    TextView titleNameText; // 中间的标题文字
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn; // 返回按钮
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout; // 标题栏控件
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty; // 这是数据为空时候展示的界面
    /**
     * Read from the launching Intent in initUI and sent with every request and every Intent
     * started here.
     */
    private String authCode;
    private String pinyin;
    private ModelListApi partSearchApi; // 网络请求，车型数据的接口
    private CatalogApi carSearchApi; // 网络请求
    private MaterialDialog.Builder mBuilder; // 对话框
    /**
     * Set only when a pick is made on step "10001" (brand), and passed to each later filter
     * request.
     */
    private String brandCode = "";
    // 已选择的各级筛选条件，用@连接
    private String mod = "";
    /**
     * Set only when a pick is made on step "10002", and passed on to the next screens.
     */
    private String cusCode = "";
    /**
     * Indexed by currentIndex; each entry's filterCode picks the handling in panDuanfilterCode,
     * and its canClick value is copied into isShowImg.
     */
    private List<CarSelectTypeVO.ContentBean> selectList; // 服务器返回的筛选流程列表
    private String name;
    // 年份对应的代码字符
    private char[] chars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'R', 'S', 'T', 'V', 'W', 'X', 'Y'};
    private List<PartSearchBrandModel> retList = new ArrayList<>(); // 适配器数据集合
    private int currentIndex = 0; // 当前所在流程步骤的下标
    /**
     * Holds one entry per step the user has passed, except the last step; next reads its tail and
     * on pops it, so its size tracks currentIndex.
     */
    private List<PartSearchBrandModel> tempList = new ArrayList<>(); // 每一步选中的列表项
    private CommonAdapter adapter;
    @BindView(R.id.sidebar)
    Sidebar sidebar;            // 侧边

    @BindView(R.id.listview)
    ListView listview;          // 主要界面

    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    /**
     * 为"1"时列表项显示小图标，为"0"时不显示
     */
    private String isShowImg = "0";
    private String myYear = ""; // 年款

    /**
     * Set on step "10006" from the picked row, with null stored as "", and sent as seriesCode to
     * CarResultActivity.
     */
    private String series_numbers = "";
    /**
     * Space-separated display title built from the launch name plus picks, e.g. "Name A4 2005"; a
     * new pick at a step replaces that step's earlier value rather than appending.
     */
    private String titleContent = "";
    /**
     * Breadcrumb shown in tvCarType, with segments joined by ">", e.g. "Name>A4>2005"; on removes
     * the last segment when it matches the popped pick.
     */
    StringBuffer buffer = new StringBuffer();
    /**
     * Scratch index used by the title-replacement scans; it is always reset to -1 after a match so
     * the next scan starts clean.
     */
    int tagIndex = -1;

    /**
     * 一个车型对应多个系列时，请求各系列的年款并弹出列表选择
     *
     * @param series
     */
    private void CarLog(String series) {
        // Turns a list such as "a,b" into "|a|,|b|" for the catalog request: each item is wrapped
        // in bars and followed by a comma, then everything from the last comma on is dropped.
        String carLogSeries = series;
        String[] seriAy = carLogSeries.split(",");
        StringBuffer cBuffer = new StringBuffer();
        for (int i = 0; i < seriAy.length; i++) {
            cBuffer.append("|" + seriAy[i] + "|" + ",");
        }
        String cBu = new String(cBuffer);
        Log.i("series1", cBu);

        carLogSeries = cBu.substring(0, cBu.lastIndexOf(","));

        // The query body is built from the wrapped series list and pinyin, and pinyin is also
        // passed as the first call argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildSeriesFactoryParams(carLogSeries, pinyin)));
        carSearchApi.getApcCatalog(pinyin, body).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                // Only a successful response with status "1" opens the picker; any other reply or
                // a failed call leaves the screen unchanged.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    // 弹出列表选择年款
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        String content = ContentDecoder.decode(response.body().getContent());
                        final List<CarLogVO> logVOS = new Gson().fromJson(content, new TypeToken<List<CarLogVO>>() {
                        }.getType());
                        List<String> mList = new ArrayList<>();
                        for (int i = 0; i < logVOS.size(); i++) {
                            // Each dialog row reads "beginYear-endYear-alias", and its position
                            // matches the index into logVOS used by the selection callback.
                            mList.add(logVOS.get(i).getModel_beginyear() + "-" + logVOS.get(i).getModel_endyear() + "-" + logVOS.get(i).getSeries_aliase());
                        }

                        mBuilder = new MaterialDialog.Builder(CarSelectTypeActivity.this);
                        mBuilder.title("请选择年款");
                        mBuilder.items(mList);
                        mBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int index, CharSequence charSequence) {
                                // Opens the group screen with the series number of the chosen year
                                // range instead of the comma-separated list.
                                setIntent(logVOS.get(index).getSeries_number());
                            }
                        });
                        mBuilder.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable throwable) {

            }
        });

    }

    private void initConfig() {
        // Must run after partSearchApi is created in initUI; the step list it loads drives every
        // later request.
        partSearchApi.getSeriesOrderList(pinyin).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                if (response.body() != null && response.body().getStatus().equals("1")) { // 拿到流程列表
                    String content = ContentDecoder.decode(response.body().getContent());
                    if (!TextUtils.isEmpty(content)) {
                        selectList = new Gson().fromJson(content, new TypeToken<List<CarSelectTypeVO.ContentBean>>() {
                        }.getType());
                        if (selectList != null && selectList.size() > 0) { // 从流程的第一步开始请求数据
                            isShowImg = selectList.get(0).getCanClick();
                            currentIndex = 0;
                            // The first step is requested with empty brand, mod and cusCode
                            // because nothing has been picked yet.
                            initData(selectList.get(0).getFilterCode(), "", "", "", pinyin, authCode);
                        }
                    }
                } else if (response.body() != null) {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable throwable) {
                showToast("车型获取失败");
                listview.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    // 根据filterCode请求当前步骤的列表数据
    private void initData(String filterCode, String brandCode, String mod, String cusCode, String pinyin, String authCode) {
        // dialog comes from the base class; initData can be called again while a request is still
        // showing it, so it is shown only if hidden.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // 这个就是请求流程中各层的流程列表接口
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ApiParams.buildFilterParams(filterCode, brandCode, mod, cusCode, pinyin, authCode)));
        // Fields are shadowed by the parameters here, so the request uses exactly the values the
        // caller passed.
        partSearchApi.getCustomFilterList(pinyin, body).enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        ivEmpty.setVisibility(View.GONE);
                        // updateData decodes the content and refreshes retList; an empty content
                        // string shows the empty image instead of the list.
                        updateData(response.body().getContent());
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        listview.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A reply with no body gets no message, and the dialog has already been
                    // dismissed above.
                    if (response.body() != null)
                        endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable throwable) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                endDissmiss("车型获取失败");
                listview.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                throwable.printStackTrace();
            }
        });
    }

    private void initUI() {
        titleNameText.setText("品牌");
        btnText.setText("上一步");
        btnText.setVisibility(View.VISIBLE);
        // name, pinyin and authCode come from the launching screen; name also seeds titleContent
        // and the breadcrumb.
        name = getIntent().getStringExtra("name");
        titleContent = name;
        buffer.append(name);
        pinyin = getIntent().getStringExtra("pinyin");
        authCode = getIntent().getStringExtra("authCode");
        tvCarType.setText(name + ">");
        // A client is created before each API interface is obtained from ApiClient.getInstance().
        ServerClients.createLoginClient();
        partSearchApi = ApiClient.getInstance().create(ModelListApi.class);
        ServerClients.createLoginClient();
        carSearchApi = ApiClient.getInstance().create(CatalogApi.class);
        // Runs last because it needs both APIs and the pinyin and authCode values read above.
        initConfig();
    }

    // 进入流程的下一步，更新标题和已选路径后请求数据
    private void next(String mod, String cusCode, int index) {
        // The list click calls this only before the last step, so currentIndex always moves
        // forward by one here and currentIndex - 1 below is the step just left.
        if (currentIndex < selectList.size() - 1) { // 不是最后一项
            currentIndex++;
        }
        isShowImg = selectList.get(currentIndex).getCanClick();
        CarSelectTypeVO.ContentBean bean = selectList.get(currentIndex);
        titleNameText.setText(bean.getFilterName());
        // The clicked row and the tail of tempList are the same item, since the list click adds it
        // just before calling next.
        String cusName = retList.get(index).getCusName();
        if (!TextUtils.isEmpty(cusName) && !cusName.equals("全部")) {
            // On the year step ("10003") the breadcrumb shows the code, which is the year, instead
            // of the name; a "全部" pick adds no segment.
            if (selectList.get(currentIndex - 1).getFilterCode().equals("10003")) {
                if (!tempList.get(tempList.size() - 1).getCusName().equals("全部")) {
                    buffer.append(">" + tempList.get(tempList.size() - 1).getCusCode());
                }
            } else {
                if (!tempList.get(tempList.size() - 1).getCusName().equals("全部"))
                    buffer.append(">" + tempList.get(tempList.size() - 1).getCusName());
            }
            tvCarType.setText(buffer + ">");
        }
        // Requests the new step's rows with the mod string updated by panDuanfilterCode.
        initData(bean.getFilterCode(), brandCode, mod, cusCode, pinyin, authCode);
    }

    // 返回上一步，第一步时关闭界面
    private void on(String cusCode) {
        // On the first step back means leaving the screen.
        if (currentIndex == 0) {
            finish();
        } else if (currentIndex > 0) {
            // On the last step, a pick made there (its @-segment) is dropped before the usual one below.
            if (currentIndex == selectList.size() - 1 && mod.contains("@" + selectList.get(currentIndex).getFilterCode())) {
                // Example: mod "10001AB@10002X@10004Q" on the last step "10004" becomes
                // "10001AB@10002X" here, and the check below may trim one more segment.
                mod = mod.substring(0, mod.lastIndexOf("@"));
            }
            currentIndex--;
            isShowImg = selectList.get(currentIndex).getCanClick();
            CarSelectTypeVO.ContentBean bean = selectList.get(currentIndex);
            titleNameText.setText(bean.getFilterName());
            String cusName = tempList.get(tempList.size() - 1).getCusName();
            // A "全部" pick added no segment to mod, so nothing is removed for it.
            if (!TextUtils.isEmpty(cusName) && !cusName.equals("全部") && mod.contains("@")) {
                mod = mod.substring(0, mod.lastIndexOf("@"));
            }
            String buffer2String = new String(buffer);
            String[] bufferAy = buffer2String.split(">");
            // Example: buffer "Name>A4>2005" with a popped pick whose code is "2005" becomes
            // "Name>A4"; a pick that never reached the breadcrumb leaves it as is.
            if (bufferAy[bufferAy.length - 1].equals(tempList.get(tempList.size() - 1).getCusName()) || bufferAy[bufferAy.length - 1].equals(tempList.get(tempList.size() - 1).getCusCode())) {
                String printBuffer = buffer.substring(0, buffer.lastIndexOf(">"));
                buffer.setLength(0);
                buffer.append(printBuffer);
            }
            // Pops the pick that belonged to the step being left, keeping tempList in line with
            // currentIndex.
            tempList.remove(tempList.size() - 1);
            tvCarType.setText(buffer + ">");
            // Reloads the earlier step with the trimmed mod, so its rows reflect only the picks
            // still kept.
            initData(bean.getFilterCode(), brandCode, mod, cusCode, pinyin, authCode);
        }
    }

    private void panDuanfilterCode(PartSearchBrandModel item) {
        // Used by the model icon click; it mirrors the index-based overload but always calls
        // putMod, even for "全部".
        String filterCode = selectList.get(currentIndex).getFilterCode();
        if (filterCode.equals("10003")) { // 年款
            // Reads the tail of tempList, so at least one earlier pick must have been recorded;
            // myYear keeps its old value when that pick is "全部".
            if (!tempList.get(tempList.size() - 1).getCusName().equals("全部")) {
                myYear = item.getCusCode();
            }
            String myYearTemp = item.getCusCode();
            if (!TextUtils.isEmpty(myYearTemp) && !myYearTemp.equals("全部")) {
                for (int j = 0; j < retList.size(); j++) {
                    String cusCodeInner = retList.get(j).getCusCode();
                    // Finds the last row whose year code already appears in the title, which tells
                    // whether a year from this step is already there.
                    if (titleContent.contains(cusCodeInner)) {
                        tagIndex = j;
                    }
                }
                if (tagIndex != -1) {
                    titleContent = titleContent.replace(retList.get(tagIndex).getCusCode(), myYearTemp);
                    // Example: "Name 2005 X" with 2008 picked becomes "Name 2008 X", which does
                    // not end with 2008, so it is cut back to "Name 2008".
                    if (!titleContent.endsWith(myYearTemp)) {
                        titleContent = titleContent.substring(0, titleContent.lastIndexOf(" "));
                    }
                    tagIndex = -1;
                } else {
                    titleContent = titleContent + " " + myYearTemp;
                }
            }
        } else if (filterCode.equals("10001")) { // 品牌
            // A new brand restarts the title from the launch name, dropping earlier picks from it.
            brandCode = item.getCusCode();
            titleContent = name;
        } else if (filterCode.equals("10002")) {
            cusCode = item.getCusCode();
            setTitleContent(item.getCusName());
        } else if (filterCode.equals("10006")) {
            series_numbers = item.getSeries_Numbers();
            if (series_numbers == null) {
                series_numbers = "";
            }

        } else if (filterCode.equals("10004")) {
            setTitleContent(item.getCusName());
        }
        // mod is a series of filterCode+cusCode segments joined by "@".
        putMod(filterCode, item.getCusCode());

    }

    private void setIntent(String item) {
        // Hands the whole selection to the group screen; this path uses the key "mod" and passes
        // the series code chosen by the caller.
        Intent intent = new Intent(this, CarTypeQueryByGroupActivity.class);
        intent.putExtra("mod", mod);
        intent.putExtra("type", "1");
        intent.putExtra("pinyin", pinyin);
        intent.putExtra("authCode", authCode);
        intent.putExtra("seriesCode", item);
        intent.putExtra("titleContent", titleContent);
        intent.putExtra("myYear", myYear);
        intent.putExtra("cusCode", cusCode);
        intent.putExtra("brandCode", brandCode);
        startActivity(intent);
    }

    /**
     * Same replace-or-append rule as the year step, but it matches by row name: if a name from
     * this step's rows is already in the title it is replaced and anything after it is cut off;
     * otherwise the name is appended after a space.
     */
    private void setTitleContent(String myCusName) {
        if (!TextUtils.isEmpty(myCusName) && !myCusName.equals("全部")) {
            for (int j = 0; j < retList.size(); j++) {
                String cusCodeInner = retList.get(j).getCusName();
                if (titleContent.contains(cusCodeInner)) {
                    tagIndex = j;
                }
            }
            if (tagIndex != -1) {
                titleContent = titleContent.replace(retList.get(tagIndex).getCusName(), myCusName);
                if (!titleContent.endsWith(myCusName)) {
                    titleContent = titleContent.substring(0, titleContent.lastIndexOf(" "));
                }
                tagIndex = -1;
            } else {
                titleContent = titleContent + " " + myCusName;
            }
        }
    }

    private void updateData(String content) {
        // retList is the adapter's own list, so it is cleared and refilled in place rather than
        // replaced.
        retList.clear();
        String decoder = ContentDecoder.decode(content);
        List<PartSearchBrandModel> list = new Gson().fromJson(decoder, new TypeToken<List<PartSearchBrandModel>>() {
        }.getType());
        retList.addAll(list);
        String filterCode = selectList.get(currentIndex).getFilterCode();
        // Every step except "10001" and "10002" gets a "全部" row at position 0.
        if (!filterCode.equals("10002") && !filterCode.equals("10001")) {
            PartSearchBrandModel quanbu = new PartSearchBrandModel();
            quanbu.setCusName("全部");
            // The year step stores "全部" as the code so that the code-based checks skip it; other
            // steps use an empty code.
            if (filterCode.equals("10003")) {
                quanbu.setCusCode("全部");
            } else {
                quanbu.setCusCode("");
            }
            retList.add(0, quanbu);
        }
        // The adapter is built once and reads retList, selectList, currentIndex and isShowImg at
        // bind time, so later steps only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CommonAdapter<PartSearchBrandModel>(this, retList, R.layout.item_car_type_activity) {
                @Override
                public void convert(Viewholder holder, final PartSearchBrandModel item) {
                    if (selectList.get(currentIndex).getFilterCode().equals("10003")) {
                        String cusCodeTemp = item.getCusCode();
                        try {
                            if (cusCodeTemp.equals("全部") || TextUtils.isEmpty(cusCodeTemp)) {
                            } else {
                                // Example: "2005" gives (2005 - 1971) % 30 = 4, so chars[4] = '5'
                                // is shown after the year; a year before 1971 gives a negative
                                // value and is shown unchanged, and a non-numeric code ends in the
                                // empty catch and is also shown as is.
                                long toCI = (Long.parseLong(cusCodeTemp) - 1971) % 30;
                                if (toCI >= 0 && toCI <= 30) {
                                    cusCodeTemp = cusCodeTemp+"           "+chars[(int) toCI];
                                }
                            }
                        } catch (Exception e) {

                        }

                        holder.setText(R.id.tv_name, cusCodeTemp);
                    } else {
                        holder.setText(R.id.tv_name, item.getCusName());
                    }
                    // The position is found by searching retList, so the top and bottom divider
                    // views show only on the first and last rows.
                    int index = retList.indexOf(item);
                    if (index == 0) {
                        holder.getView(R.id.view_top).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.view_top).setVisibility(View.GONE);
                    }
                    if (index == retList.size() - 1) {
                        holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.view_bottom).setVisibility(View.GONE);
                    }
                    // A value other than "0" or "1" leaves the icon's visibility untouched,
                    // whatever the recycled view had.
                    if (isShowImg.equals("0")) {
                        // 不显示小图标
                        holder.getView(R.id.iv_tuzu_car_type).setVisibility(View.GONE);
                    } else if (isShowImg.equals("1")) {
                        // 除"全部"外显示小图标

                        if (!TextUtils.isEmpty(item.getCusName())) {
                            if (item.getCusName().equals("全部")) {
                                holder.getView(R.id.iv_tuzu_car_type).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.iv_tuzu_car_type).setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.getView(R.id.iv_tuzu_car_type).setVisibility(View.VISIBLE);
                        }
                    }
                    // The icon skips the remaining steps: it records the row like a normal pick,
                    // then opens the year picker when the row lists several series separated by
                    // commas, or the group screen directly otherwise.
                    holder.getView(R.id.iv_tuzu_car_type).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String seriesCodeTemp = item.getSeries_Numbers();
                            panDuanfilterCode(item);
                            if (seriesCodeTemp != null && seriesCodeTemp.contains(",")) {
                                CarLog(seriesCodeTemp);
                            } else {
                                setIntent(item.getSeries_Numbers());
                            }
                        }
                    });
                }
            };
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every update and reads retList and currentIndex when a row
        // is clicked.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last step's pick is not pushed, because on pops only picks that led to a
                // later step.
                if (currentIndex < selectList.size() - 1) {
                    tempList.add(retList.get(i));
                }
                panDuanfilterCode(i);
                // The last step, or a "全部" pick on step "10012", ends the flow; the result screen
                // gets the accumulated values, with mod under the key "Mod".
                if (currentIndex == selectList.size() - 1 || (selectList.get(currentIndex).getFilterCode().equals("10012") && retList.get(i).getCusName().equals("全部"))) {
                    Intent intent = new Intent(CarSelectTypeActivity.this, CarResultActivity.class);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("seriesCode", series_numbers);
                    intent.putExtra("cusCode", cusCode);
                    intent.putExtra("myYear", myYear);
                    intent.putExtra("Mod", mod);
                    intent.putExtra("pinyin", pinyin);
                    intent.putExtra("authCode", authCode);
                    intent.putExtra("titleContent", titleContent);
                    startActivity(intent);
                } else {
                    if (currentIndex < selectList.size() - 1)
                        next(mod, cusCode, i);
                }
            }
        });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series);
        // Views must be bound before initUI, which writes to them straight away.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    /**
     * Records the pick at row i for the current step, then updates mod; it assumes the row was
     * just pushed to tempList when the step is the year step.
     */
    private void panDuanfilterCode(int i) {
        String filterCode = selectList.get(currentIndex).getFilterCode();
        if (filterCode.equals("10003")) { // 年款
            if (!tempList.get(tempList.size() - 1).getCusName().equals("全部")) {
                myYear = retList.get(i).getCusCode();
            }
            String myYearTemp = retList.get(i).getCusCode();
            if (!TextUtils.isEmpty(myYearTemp) && !myYearTemp.equals("全部")) {
                for (int j = 0; j < retList.size(); j++) {
                    String cusCodeInner = retList.get(j).getCusCode();
                    if (titleContent.contains(cusCodeInner)) {
                        tagIndex = j;
                    }
                }
                if (tagIndex != -1) {
                    titleContent = titleContent.replace(retList.get(tagIndex).getCusCode(), myYearTemp);
                    if (!titleContent.endsWith(myYearTemp)) {
                        titleContent = titleContent.substring(0, titleContent.lastIndexOf(" "));
                    }
                    tagIndex = -1;
                } else {
                    titleContent = titleContent + " " + myYearTemp;
                }
            }
        } else if (filterCode.equals("10001")) { // 品牌
            brandCode = retList.get(i).getCusCode();
            titleContent = name;
        } else if (filterCode.equals("10002")) {
            cusCode = retList.get(i).getCusCode();
            setTitleContent(retList.get(i).getCusName());
        } else if (filterCode.equals("10006")) {
            series_numbers = retList.get(i).getSeries_Numbers();
            if (series_numbers == null) {
                series_numbers = "";
            }
        } else if (filterCode.equals("10004")) {
            setTitleContent(retList.get(i).getCusName());
        }
        // The very first pick starts mod even if it is "全部"; after that, "全部" picks leave mod
        // unchanged.
        if (mod.equals("")) { // 最开始的时候
            mod = filterCode + retList.get(i).getCusCode();
        } else { // 选的不是"全部"时才添加
            String cusNameTemp = retList.get(i).getCusName();
            if (!TextUtils.isEmpty(cusNameTemp) && !cusNameTemp.equals("全部")) {
                putMod(filterCode, retList.get(i).getCusCode());
            }
        }

    }

    /**
     * Adds the step's segment to mod; a step picked again (back from the result or the group
     * screen) gets its segment replaced.
     */
    private void putMod(String filterCode, String code) {
        // Example: "" with ("10001", "AB") gives "10001AB"; then ("10002", "X") gives
        // "10001AB@10002X".
        if (mod.equals("")) {
            mod = filterCode + code;
        } else if (!mod.contains(filterCode)) {
            mod = mod + "@" + filterCode + code;
        } else {
            // Picking "Y" again on step "10002" turns "10001AB@10002X" into "10001AB@10002Y";
            // quoteReplacement keeps any "$" or "\" in the code literal.
            mod = mod.replaceAll("(^|@)" + filterCode + "[^@]*", "$1" + java.util.regex.Matcher.quoteReplacement(filterCode + code));
        }
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        // The title bar's back button steps back one filter level and finishes the screen on the
        // first step.
        on(cusCode);
    }
}

/*
 * Presents a list of vehicle manufacturers and returns the tapped one's name and pinyin value to
 * the caller with result code 1001. The source of the list depends on LoginUtil's system type. For
 * "epc" it copies a list cached in LoginUtil; otherwise it requests all manufacturers from the
 * server, keeps the entries whose flag is 0 and converts them into FacListVO.ContentBean rows.
 * Both paths fill the single contentBeans list that the adapter and click handler share, then
 * refresh the adapter. Each row shows a name and an icon whose URL is built from the row's pinyin
 * value.
 */
package com.solsaro.autopartswharf.ui.part;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.CommonAdapter;
import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseContentVO;
import com.solsaro.autopartswharf.vo.EpcPartBrandListVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.RefreshEpcVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ModelListApi;
import app.api.VinPartApi;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.common.ApiParams;
import app.common.AppUtil;
import app.common.ContentDecoder;
import app.common.ImageLoader2;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

public class PartFacListActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.lv_fac_list)
    ListView lvFacList;

    /**
     * Adapter bound to contentBeans; after that list changes, notifyDataSetChanged must be called
     * on it or the ListView keeps showing the old rows.
     */
    private CommonAdapter commonAdapter;

    /**
     * The single backing list is only cleared or added to and never reassigned, so the adapter and
     * the click handler always see the same rows.
     */
    private List<FacListVO.ContentBean> contentBeans = new ArrayList<>();

    /**
     * Created in initUI and used by userHasAuthority.
     */
    private VinPartApi vinSearchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_fac_list);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI() {
        ServerClients.createLoginClient();
        vinSearchApi = ApiClient.getInstance().create(VinPartApi.class);
        titleNameText.setText("选择车厂");
        // The adapter and listener are attached before initData runs, so data that arrives later
        // needs only a notify call.
        commonAdapter = new CommonAdapter<FacListVO.ContentBean>(this, contentBeans, R.layout.item_part_fac_list) {
            @Override
            public void convert(Viewholder viewholder, FacListVO.ContentBean item) {
                viewholder.setText(R.id.tv_fac_name, item.getName());
                ImageView imageView = viewholder.getView(R.id.iv_fac_img);
                // Example: with image server S and pinyin abc, the URL is S +
                // "Image/LocalIcon/abc/abc.png"; it is passed with the row's ImageView to
                // ImageLoader2.loadWithPlaceholder.
                String imagePath = LoginUtil.getImageServer() + "Image/LocalIcon/" + item.getPinYin() + "/" + item.getPinYin() + ".png";
                ImageLoader2.loadWithPlaceholder(imagePath, imageView);
            }
        };
        lvFacList.setAdapter(commonAdapter);
        lvFacList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes contentBeans directly because the adapter adds no extra rows.
                intent.putExtra("name", contentBeans.get(i).getName());
                intent.putExtra("pinyin", contentBeans.get(i).getPinYin());
                setResult(1001, intent);
                finish();
            }
        });

        initData();
    }

    private void initData() {
        // TextUtils.equals accepts null, so a missing system type falls through to the server
        // fetch.
        if (TextUtils.equals("epc",LoginUtil.getSystemType())) {
            // With no cached list a toast is shown and the list stays empty; notifyDataSetChanged
            // runs in both cases.
            if (LoginUtil.getUserFacListBean() == null) {
                showToast("车厂信息未获取到，请稍后再试");
            } else {
                contentBeans.addAll(LoginUtil.getUserFacListBean());
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            getFacListErp();
        }
    }

    private void getFacListErp() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // The request body is a JSON map with an empty "para" and the app's version name.
        map.put("para", "");
        map.put("version", AppUtil.getVersionName(this));
        String jsonStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        ServerClients.createLoginClient();
        ModelListApi modelListApi = ApiClient.getInstance().create(ModelListApi.class);
        Call<BaseContentVO> call = modelListApi.getAllManuModelList(body);
        call.enqueue(new Callback<BaseContentVO>() {
            @Override
            public void onResponse(Call<BaseContentVO> call, Response<BaseContentVO> response) {
                dialog.dismiss();
                // A failed response, a status other than "1", empty raw content or empty decoded
                // content each end in the same toast, and the list is left as it was.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    if (!TextUtils.isEmpty(response.body().getContent())) {
                        String baseDesContent = ContentDecoder.decode(response.body().getContent());
                        if (!TextUtils.isEmpty(baseDesContent)) {
                            List<EpcPartBrandListVO> epcPartBrandListVOS = new Gson().fromJson(baseDesContent, new TypeToken<List<EpcPartBrandListVO>>() {
                            }.getType());
                            // Clearing first stops a repeated fetch from duplicating rows.
                            contentBeans.clear();
                            // only entries with flag 0 are listed
                            for (int i = 0; i < epcPartBrandListVOS.size(); i++) {
                                if (epcPartBrandListVOS.get(i).getFlag() == 0) {
                                    EpcPartBrandListVO epcPartBrandListVO = epcPartBrandListVOS.get(i);
                                    FacListVO.ContentBean contentBean = new FacListVO.ContentBean();
                                    contentBean.setId(epcPartBrandListVO.getManuId());
                                    contentBean.setName(epcPartBrandListVO.getManuName());
                                    // The manufacturer id is also stored as the pinyin value, so
                                    // both the icon path and the returned "pinyin" extra carry the
                                    // id.
                                    contentBean.setPinYin(epcPartBrandListVO.getManuId());
                                    contentBeans.add(contentBean);
                                }
                            }
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            showToast("车厂列表获取失败");
                        }
                    } else {
                        showToast("车厂列表获取失败");
                    }
                } else {
                    showToast("车厂列表获取失败");
                }
            }

            @Override
            public void onFailure(Call<BaseContentVO> call, Throwable t) {
                // The dialog is dismissed on failure as well as on a response.
                dialog.dismiss();
                showToast("车厂列表获取失败");
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts auth params built from facId; only status "1" with an empty errorMsg finishes with the
     * index, while an errorMsg or a server message goes to endDissmiss.
     */
    private void userHasAuthority(String facId, final int selection) {
        String jsonStr = new Gson().toJson(ApiParams.buildAuthParams(facId, false));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        vinSearchApi.refreshEpc(body).enqueue(new Callback<RefreshEpcVO>() {
            @Override
            public void onResponse(Call<RefreshEpcVO> call, Response<RefreshEpcVO> response) {
                if (response.isSuccessful() && TextUtils.equals("1", response.body().getStatus())) {
                    if (TextUtils.isEmpty(response.body().getContent().getErrorMsg())) {
                        Intent intent = new Intent();
                        // This path returns the position as "index" instead of the name and pinyin
                        // extras the click handler sends.
                        intent.putExtra("index", selection);
                        setResult(1001, intent);
                        finish();
                    } else {
                        endDissmiss(response.body().getContent().getErrorMsg());
                    }
                } else if (response.body() != null) {
                    endDissmiss(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RefreshEpcVO> call, Throwable t) {
                endDissmiss("无该车厂权限");
                t.printStackTrace();
            }
        });
    }

}

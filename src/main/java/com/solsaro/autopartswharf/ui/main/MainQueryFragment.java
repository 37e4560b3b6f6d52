/*
 * Drives the query tab of the main screen. initUI wires each bound view to a click handler that
 * opens one of three things: a native search screen, a web page in HtmlCurrencyActivity, or the
 * camera scanner. initData fetches the bean activity list from ShopApi and uses the reply to fill
 * the tip banner and carBeanList, possibly pop a MainCarBeanShowDialog, and store authStatus,
 * which the shop authentication entry later reads to pick its page. ButterKnife must bind the
 * views in onCreateView before initUI runs, because every handler is attached to a bound field.
 * The EPC entry's visibility is recomputed from LoginUtil after each reply and on every resume.
 */
package com.solsaro.autopartswharf.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureSingleActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.html.TestIpConfigActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.MainCarBeanVO;
import com.solsaro.autopartswharf.widget.MainCarBeanShowDialog;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.api.JsonRequestBody;
import app.api.ShopApi;

import app.web.WebFragment;

import app.common.BoolPrefs;

import android.support.v4.content.ContextCompat;

public class MainQueryFragment extends WebFragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments bundle in onCreate; null when the fragment was created without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.ll_input_svn)
    LinearLayout llInputSvn;
    @BindView(R.id.iv_search_spec)
    ImageView ivSearchSpec;
    @BindView(R.id.iv_search_part)
    ImageView ivSearchPart;
    @BindView(R.id.btn_html_address)
    Button btnHtmlAddress;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;

    @BindView(R.id.iv_close_tip)
    ImageView ivCloseTip;
    @BindView(R.id.tv_show_bean_num)
    TextView tvShowBeanNum;
    @BindView(R.id.tv_receive_bean)
    TextView tvReceiveBean;
    @BindView(R.id.ll_tip_bean)
    LinearLayout llTipBean;
    @BindView(R.id.ll_search_oe)
    LinearLayout llSearchOe;
    @BindView(R.id.ll_search_auth)
    LinearLayout llSearchAuth;
    @BindView(R.id.ll_epc_search)
    LinearLayout llEpcSearch;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;

    /**
     * Holds the activity list from the latest successful initData reply, which clears and refills
     * it so no entries from an earlier call remain; it is handed to MainCarBeanShowDialog.
     */
    private List<MainCarBeanVO.DataBean.ActivityListBean> carBeanList = new ArrayList<>();
    /**
     * Shop authentication status from the last successful initData reply; it stays null until
     * then, so taps on the authentication entry do nothing before data arrives.
     */
    private String authStatus;


    /**
     * Attaches one click listener per bound view; it must run after ButterKnife.bind because each
     * call dereferences a bound field.
     */
    private void initUI(){
        btnHtmlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TestIpConfigActivity.class);
                startActivity(intent);
            }
        });
        llInputSvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HtmlCurrencyActivity.class);
                // Opens the VIN input web page; the extras carry the page path and the title for
                // HtmlCurrencyActivity.
                intent.putExtra("url", "main/inputvinparse");
                intent.putExtra("nextTitle", "输入车架号");
                startActivity(intent);
            }
        });
        ivSearchSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainSearchSpecActivity.class);
                startActivity(intent);
            }
        });
        ivSearchPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainSearchPartActivity.class);
                startActivity(intent);
            }
        });
        ivSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning is gated on the CAMERA permission. If it is granted the scanner opens
                // directly; otherwise the BoolPrefs flag, set in onRequestPermissionsResult after
                // a denial, decides between a toast telling the user to enable it by hand and a
                // fresh system request.
                int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    if (BoolPrefs.getBool(getActivity(),Manifest.permission.CAMERA)){
                        showToast("请手动开启相机权限");
                    }else {
                        // Request code 2 must match the check in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(intent);
                }
            }
        });
        ivCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the bean tip banner only until the next initData reply, which sets its
                // visibility again from the count.
                llTipBean.setVisibility(View.GONE);
            }
        });
        tvReceiveBean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the bean data with the activity dialog allowed, so the user sees the
                // list if beans remain to claim.
                initData(true);
            }
        });
        llSearchOe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        llSearchAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the three statuses below open a page; a null or empty status and any other
                // value leave the tap without effect.
                if (!TextUtils.isEmpty(authStatus)){
                    if (TextUtils.equals(authStatus, "UNAUTHEN")){
                        Intent intent = new Intent(getActivity(), HtmlCurrencyActivity.class);
                        intent.putExtra("url", "user/shopauthindex");
                        intent.putExtra("nextTitle", "店铺认证");
                        intent.putExtra("isFullScreen", false);
                        intent.putExtra("isNotShowTitle", false);
                        // The params extra is a JSON string built by concatenation, placing
                        // LoginUtil's mobile number at userData.userPhone.
                        intent.putExtra("params", "{\"userData\":{\"userPhone\":\"" + LoginUtil.getUserMobile() + "\"}}");
                        startActivity(intent);
                    }else if (TextUtils.equals(authStatus, "FAILAUDIT")){
                        Intent intent = new Intent(getActivity(), HtmlCurrencyActivity.class);
                        intent.putExtra("url", "user/certificationStatus");
                        intent.putExtra("nextTitle", "不通过");
                        intent.putExtra("isFullScreen", false);
                        intent.putExtra("isNotShowTitle", false);
                        intent.putExtra("params", "{\"userData\":{\"userPhone\":\"" + LoginUtil.getUserMobile() + "\"}}");
                        startActivity(intent);
                    }else if (TextUtils.equals(authStatus, "UNAUDITED")){
                        Intent intent = new Intent(getActivity(), HtmlCurrencyActivity.class);
                        intent.putExtra("url", "user/certificationStatus");
                        intent.putExtra("nextTitle", "审核中");
                        intent.putExtra("isFullScreen", false);
                        intent.putExtra("isNotShowTitle", false);
                        intent.putExtra("params", "{\"userData\":{\"userPhone\":\"" + LoginUtil.getUserMobile() + "\"}}");
                        startActivity(intent);
                    }
                }
            }
        });
        // setOnClickListener keeps one listener per view, so this handler, set last, is the one
        // that takes effect for the OE entry and opens the OE code input page.
        llSearchOe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HtmlCurrencyActivity.class);
                intent.putExtra("url", "main/partoeinputindex");
                intent.putExtra("nextTitle", "输入OE编码");
                intent.putExtra("isFullScreen", false);
                intent.putExtra("isNotShowTitle", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainQueryFragment.
     */
    public static MainQueryFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so the framework can hand them back when it recreates the
        // fragment; onCreate reads them.
        MainQueryFragment fragment = new MainQueryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts an empty JSON body to getCarBeanActivityList and handles the reply in Retrofit's
     * callback. isShowDialog controls only the activity list dialog; the inherited progress dialog
     * is shown whenever it exists.
     */
    public void initData(boolean isShowDialog){
        Call<MainCarBeanVO> call = initApiWharf(ShopApi.class).getCarBeanActivityList(JsonRequestBody.toJsonBody(""));
        if (dialog!=null){
            dialog.show();
        }
        call.enqueue(new Callback<MainCarBeanVO>() {
            @Override
            public void onResponse(Call<MainCarBeanVO> call, Response<MainCarBeanVO> response) {
                // A reply counts as success only when the HTTP call succeeded, a body exists, its
                // isSuccess flag is true and its status is 200. A body failing the later checks
                // shows its message as a toast, and a missing body shows nothing.
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess() && response.body().getStatus() == 200){
                    // The tip banner is shown exactly when more beans can still be claimed.
                    if (response.body().getData().getMoreBeanNum() == 0){
                        llTipBean.setVisibility(View.GONE);
                    }else {
                        llTipBean.setVisibility(View.VISIBLE);
                    }
                    // For beanNum 5 and moreBeanNum 3, the text reports 5 beans held and at least
                    // 3 more to claim.
                    tvShowBeanNum.setText("您有"+response.body().getData().getBeanNum() + "个汽配豆, 至少还能再领"+response.body().getData().getMoreBeanNum()+"个");
                    carBeanList.clear();
                    carBeanList.addAll(response.body().getData().getActivityList());
                    // The dialog opens only when the caller asked for it, the list is non-empty
                    // and beans remain. For example, initData(true) with 2 activities and
                    // moreBeanNum 0 updates the banner but shows no dialog.
                    if (isShowDialog && carBeanList.size()>0 && response.body().getData().getMoreBeanNum()!=0){
                        // This local dialog shadows the inherited progress dialog only inside this
                        // block; the dismiss below still acts on the inherited field.
                        MainCarBeanShowDialog dialog = new MainCarBeanShowDialog(getActivity(), carBeanList,response.body().getData().getAuthStatus());
                        dialog.show();
                    }
                    // Stored after the dialog is built; the dialog receives the same status
                    // directly from the reply.
                    authStatus = response.body().getData().getAuthStatus();
                }else if (response.body() != null){
                    showToast(response.body().getMsg());
                }
                // Runs for successful and failed replies alike, so the progress dialog closes
                // either way.
                if (dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
                // Same rule as onResume. With system type epc, the EPC entry is visible only when
                // the user's fac list is non-empty, and otherwise INVISIBLE so its space is kept;
                // any other system type always shows it.
                if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
                    List<FacListVO.ContentBean> mFacListBean = LoginUtil.getUserFacListBean();
                    if (mFacListBean != null && mFacListBean.size() > 0) {
                        llEpcSearch.setVisibility(View.VISIBLE);
                    } else {
                        llEpcSearch.setVisibility(View.INVISIBLE);
                    }
                } else {
                    llEpcSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MainCarBeanVO> call, Throwable t) {
                // On network failure only the progress dialog is closed; the banner, carBeanList
                // and authStatus keep their previous values.
                if (dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_query, container, false);
        // Binding must precede initUI, which attaches listeners to the bound fields.
        ButterKnife.bind(this, view);

        /**
         * 初始化界面
         */
        initUI();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the result of the code-2 request from the camera button; a null or empty result
        // array counts as a denial.
        if (requestCode == 2) {
            if (grantResults == null || grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("权限被禁用");
                // Records the denial so later camera taps show a toast instead of requesting
                // again.
                BoolPrefs.putBool(getActivity(), Manifest.permission.CAMERA,true);
            } else {
                // On grant this opens CaptureSingleActivity.
                startActivity(new Intent(getActivity(), CaptureSingleActivity.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the EPC entry follows the current LoginUtil system type
        // and fac list.
        if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
            List<FacListVO.ContentBean> mFacListBean = LoginUtil.getUserFacListBean();
            if (mFacListBean != null && mFacListBean.size() > 0) {
                llEpcSearch.setVisibility(View.VISIBLE);
            } else {
                llEpcSearch.setVisibility(View.INVISIBLE);
            }
        } else {
            llEpcSearch.setVisibility(View.VISIBLE);
        }
    }
}

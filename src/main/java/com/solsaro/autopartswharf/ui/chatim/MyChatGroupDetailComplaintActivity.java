/*
 * Lets the user file a complaint against a merchant. The merchant's name and ids come from the
 * launching intent, and the complaint reasons are loaded from the server when the screen is
 * created. The user picks one reason from a dropdown popup, can type extra notes and can attach up
 * to five photos taken with the camera or picked from the album. Each photo is compressed with
 * Luban, sent to the server as Base64, and the returned address is added to the photo grid's
 * adapter. Submit sends everything as one JSON body, and on success opens the success screen and
 * closes this one.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.adapter.LitviewAdapterSingle;
import com.solsaro.autopartswharf.adapter.MediaAdapter;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.vo.BaseWharfVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.MyChatComplaintReasonVO;
import com.solsaro.autopartswharf.widget.BottomMatchDialog;
import com.tenlanes.thinktankyoung.R;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.JsonRequestBody;
import app.api.ShopApi;

import app.common.AccessChecker;
import app.common.BitmapDecoder;
import app.common.BoolPrefs;
import app.common.ContentDecoder;

import app.callback.ApiCallback;

import app.log.Logger;

/**
 * Screen state lives in the fields below: the merchant values from the intent, the loaded reasons,
 * the reason popup's list, and the photo adapter whose list holds the uploaded image URIs.
 */
public class MyChatGroupDetailComplaintActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.tv_btn_count_2)
    TextView tvBtnCount2;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.tv_btn_count_1)
    TextView tvBtnCount1;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_complaint)
    LinearLayout llComplaint;
    @BindView(R.id.et_part_number)
    EditText etPartNumber;
    @BindView(R.id.tv_complaint_reason)
    TextView tvComplaintReason;
    @BindView(R.id.et_supplement_reason)
    EditText etSupplementReason;
    @BindView(R.id.tv_text_num_show)
    TextView tvTextNumShow;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.tv_btn_count)
    TextView tvBtnCount;

    /**
     * Read from the intent in initUI and sent unchanged as erpName; the two ids default to 0 when
     * the extra is missing.
     */
    private String MerchantName;
    private long MerchantId;
    private long ParentMerchantId;
    //弹窗相关
    private BottomMatchDialog dialogBottom;
    /**
     * Path from BitmapDecoder.createImageFile, kept so that a camera result (request code 1000)
     * knows which file to compress.
     */
    private String mCurrentPhotoPath;
    private MediaAdapter mediaAdapter;
    /**
     * Reason names shown in the popup, rebuilt from listReasonData each time the reason field is
     * tapped.
     */
    private List<String> listSingle = new ArrayList<>();
    private LitviewAdapterSingle adapterSingle;
    private PopupWindow popupWindowSingle;
    /**
     * Reasons returned by the server; filled once by initComplainReasonData and read when the
     * popup opens.
     */
    List<MyChatComplaintReasonVO.DataBean> listReasonData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat_group_detail_complaint);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
        initComplainReasonData();
    }

    /**
     * If the user opens the popup before this request returns, the list is still empty and the
     * popup shows no rows.
     */
    private void initComplainReasonData() {
        requestEnqueue(initApiWharf(ShopApi.class).findShopComplaintReasonList(), new ApiCallback<MyChatComplaintReasonVO>() {
            @Override
            public void onResponse(Call<MyChatComplaintReasonVO> call, Response<MyChatComplaintReasonVO> response) {
                // Data is kept only when the HTTP call succeeded, the body's status is 200 and
                // data is non-null; otherwise the server message is shown if there is a body.
                if (response.isSuccessful() && response.body().getStatus() == 200 && response.body().getData() != null) {
                    listReasonData.addAll(response.body().getData());
                } else {
                    if (response.body() != null) {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyChatComplaintReasonVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        }, true);
    }

    /**
     * Intent extras are read here before the shop name is shown, so the fields are set by the time
     * any listener can fire.
     */
    private void initUI() {
        titleNameText.setText("投诉");
        MerchantName = getIntent().getStringExtra("MerchantName");
        MerchantId = getIntent().getLongExtra("MerchantId", 0);
        ParentMerchantId = getIntent().getLongExtra("ParentMerchantId", 0);

        tvShopName.setText(MerchantName);

        etSupplementReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 37 typed characters read "37/200".
                tvTextNumShow.setText(etSupplementReason.length() + "/200");
            }
        });

        tvComplaintReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field makes showPopuWindowSingle build a fresh PopupWindow on every
                // tap, sized to the reason field's current width.
                popupWindowSingle = null;
                listSingle.clear();
                for (int i = 0; i < listReasonData.size(); i++) {
                    listSingle.add(listReasonData.get(i).getName());
                }
                showPopuWindowSingle(tvComplaintReason);
            }
        });

        // Photos show in a three-column vertical grid.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mediaAdapter = new MediaAdapter(this, 2);
        rvPhoto.setAdapter(mediaAdapter);

        mediaAdapter.addMediaPic(new MediaAdapter.OnAddMediaListener() {
            @Override
            public void onaddMedia() {
                // The adapter's list holds only uploaded images, so at five entries the add tile
                // shows a toast instead of the camera/album sheet.
                if (mediaAdapter.getList().size() >= 5) {
                    showToast("最多上传5张");
                } else {
                    showPhoneDialog();
                }
            }
        });
        mediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The viewer gets every image as a string, plus the tapped index, so it can open
                // on that image and page through the rest.
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < mediaAdapter.getList().size(); i++) {
                    arrayList.add(mediaAdapter.getList().get(i).toString());
                }
                Intent intent = new Intent(MyChatGroupDetailComplaintActivity.this, HtmlShowBigImageByUrlActivity.class);
                intent.putExtra("imgList", arrayList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission runs only when AccessChecker.check() returns true.
                if (AccessChecker.check()) {
                    submitData();
                }
            }
        });
    }

    /**
     * 压缩图片
     */
    private void lubanYasuo(final String path) {
        // Files under 100 KB are left as they are (ignoreBy), and the filter keeps empty paths and
        // GIFs out of compression. Alpha is not kept (setFocusAlpha(false)).
        Logger.d(path);
        Luban.with(this).load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // dialog is inherited from the base activity; it stays up from the start
                        // of compression until success or error.
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dialog.dismiss();
                        Logger.d("lubanLog--" + file.getAbsolutePath());
                        // Integer division in KB, e.g. a 2,500-byte file logs as 2KB.
                        Logger.d("lubanLognew/图片的大小为：" + file.length() / 1024 + "KB");
                        // A zero-length result is treated as a failed capture and never uploaded.
                        if (file.length() != 0) {
                            uploadImage(file);
                        } else {
                            showToast("获取图片失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        showToast("图片获取失败");
                    }
                }).launch();
    }

    //弹窗相关
    private void showPhoneDialog() {
        // Builds a bottom sheet with camera, album and cancel. Every handler dismisses through the
        // dialogBottom field, which is assigned below before the sheet is shown, so each one
        // closes the sheet it belongs to.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_select_dialog, null);
        //初始化视图
        LinearLayout llRootView = (LinearLayout) view.findViewById(R.id.ll_root_view);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBottom.dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs both camera and storage permission. When both are granted,
                // only the image file path is prepared here, and onActivityResult later compresses
                // that path for request code 1000.
                if (ContextCompat.checkSelfPermission(MyChatGroupDetailComplaintActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MyChatGroupDetailComplaintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = BitmapDecoder.createImageFile(MyChatGroupDetailComplaintActivity.this);
                } else {
                    // The flag is stored under the permission name by onRequestPermissionsResult
                    // after a denial. Once it is set, the tap asks the user to enable the
                    // permission by hand instead of requesting it again.
                    if (BoolPrefs.getBool(MyChatGroupDetailComplaintActivity.this, Manifest.permission.CAMERA)) {
                        showToast("请手动打开相机、文件夹权限");
                    } else {
                        // Request code 2 asks for both permissions together;
                        // onRequestPermissionsResult handles it.
                        ActivityCompat.requestPermissions(MyChatGroupDetailComplaintActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                }
                dialogBottom.dismiss();
            }
        });

        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album needs only storage permission; a denial is handled the same way as for
                // the camera, with request code 1.
                if (ContextCompat.checkSelfPermission(MyChatGroupDetailComplaintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (BoolPrefs.getBool(MyChatGroupDetailComplaintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showToast("请手动打开相册权限");
                    } else {
                        ActivityCompat.requestPermissions(MyChatGroupDetailComplaintActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } else {
                    BitmapDecoder.openAlbum(MyChatGroupDetailComplaintActivity.this);
                }
                dialogBottom.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBottom.dismiss();
            }
        });
        // A new sheet is made only when none is showing, so a second tap while one is open leaves
        // it in place and drops the freshly inflated view.
        if (dialogBottom == null || !dialogBottom.isShowing()) {
            dialogBottom = new BottomMatchDialog(MyChatGroupDetailComplaintActivity.this, R.style.ActionSheetDialogStyleBg);
            dialogBottom.setContentView(view);
            dialogBottom.show();
            dialogBottom.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Builds the reason list, shows it as a dropdown under v and swaps the reason field's
     * right-side drawable while the popup is open.
     */
    private void showPopuWindowSingle(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_new_add_sale_contract, null, false);
        ListView listviewPopuwindow = (ListView) view.findViewById(R.id.listview_popuwindow);
        adapterSingle = new LitviewAdapterSingle(this, listSingle);
        listviewPopuwindow.setAdapter(adapterSingle);
        // The click handler nulls the field before each call, so this branch normally runs and the
        // else branch only reuses an existing popup.
        if (null == popupWindowSingle) {
            popupWindowSingle = new PopupWindow(view, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindowSingle.setOutsideTouchable(true);
            popupWindowSingle.setTouchable(true);
            // Fully transparent background; together with focusable and outside-touchable, a tap
            // outside the popup closes it.
            popupWindowSingle.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景
            popupWindowSingle.showAsDropDown(v);
        } else {
            popupWindowSingle.showAsDropDown(v);
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shouqi_hei);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvComplaintReason.setCompoundDrawables(null, null, drawable, null);
        listviewPopuwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a reason writes its name into the field, which submitData checks, and
                // enables the submit button.
                tvComplaintReason.setText(listSingle.get(position));
                popupWindowSingle.dismiss();
                btnSubmit.setEnabled(true);
            }
        });
        // Every way of closing, whether a selection or a tap outside, puts back the field's
        // original right-side drawable.
        popupWindowSingle.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_xiala_hei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvComplaintReason.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * A reason is required; part number and notes may be empty strings. The result is posted as
     * JSON to saveShopComplaint.
     */
    private void submitData() {
        if (TextUtils.isEmpty(tvComplaintReason.getText().toString())) {
            showToast("请选择理由");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("erpName", MerchantName);
        params.put("erpId", MerchantId);
        params.put("parentErpId", ParentMerchantId);
        params.put("partNumber", etPartNumber.getText().toString());
        params.put("reason", tvComplaintReason.getText().toString());
        params.put("moreExplain", etSupplementReason.getText().toString());
        // Image URIs are joined with commas and no trailing comma, e.g. two images a and b give
        // "a,b". The key is left out when there are no images.
        if (mediaAdapter.getList() != null && mediaAdapter.getList().size() != 0) {
            String ImgStr = "";
            for (int i = 0; i < mediaAdapter.getList().size(); i++) {
                ImgStr += mediaAdapter.getList().get(i).toString();
                if (i != mediaAdapter.getList().size() - 1) {
                    ImgStr += ",";
                }
            }
            params.put("imageList", ImgStr);
        }
        requestEnqueue(initApiWharf(ShopApi.class).saveShopComplaint(JsonRequestBody.toJsonBody(params)), new ApiCallback<BaseWharfVO>() {
            @Override
            public void onResponse(Call<BaseWharfVO> call, Response<BaseWharfVO> response) {
                // On success the success screen is opened and this activity finishes, so Back does
                // not return to the filled-in form.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    Intent intent = new Intent(MyChatGroupDetailComplaintActivity.this, MyChatGroupDetailComplaintSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (response.body() != null) {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseWharfVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        }, true);
    }

    /**
     * Sends the compressed file as Base64 JSON under image_base64; when the server accepts it, the
     * returned address joins the adapter list that submitData later reads.
     */
    private void uploadImage(File file) {
        String imageStr = File2StrByBase64(file);
        // An empty string is File2StrByBase64's sign that reading failed, so nothing is sent.
        if (TextUtils.isEmpty(imageStr)) {
            showToast("图片获取失败");
            return;
        }
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, Object> params = new HashMap<>();
        params.put("image_base64", imageStr);
        requestEnqueue(shopApi.uploadImage(JsonRequestBody.toJsonBody(params)), new ApiCallback<LoginGetCodeVO>() {
            @Override
            public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                // Accepted only when the HTTP call succeeded, the result code is "10001" and
                // resultContent is non-empty.
                if (response.isSuccessful() &&
                        TextUtils.equals("10001", response.body().getResultCode()) &&
                        !TextUtils.isEmpty(response.body().getResultContent())) {
                    // The decoded content has its double quotes stripped, so a JSON string such as
                    // "\"x\"" becomes x before it is parsed as a Uri.
                    String content = ContentDecoder.decode(response.body().getResultContent());
                    if (!TextUtils.isEmpty(content)) {
                        content = content.replaceAll("\"", "");
                    }
                    Logger.d(content);
                    mediaAdapter.getList().add(Uri.parse(content));
                    mediaAdapter.notifyDataSetChanged();
                } else {
                    if (response.body() != null) {
                        showToast(response.body().getResultMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginGetCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        }, true);
    }

    /**
     * 文件转为Base64字符串
     */
    public String File2StrByBase64(File file) {
        try {
            // Sizes the buffer from file.length() cast to int and reads the whole file. Any
            // exception gives "", which the caller treats as failure. Base64.DEFAULT output
            // contains line breaks.
            FileInputStream fis = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            fis.read(data);
            fis.close();
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            return base64;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Code 1 is the album request and code 2 is the camera request from the photo sheet. A denial
     * records a flag under the permission name, and the sheet later checks that flag to decide
     * whether to ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The album needs only the single storage result to be granted.
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BitmapDecoder.openAlbum(this);
                } else {
                    BoolPrefs.putBool(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                    showToast("权限被禁用");
                }
                break;
            case 2:
                // The camera needs exactly two results, camera and storage, and both must be
                // granted before the image file path is prepared.
                if (grantResults != null && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = BitmapDecoder.createImageFile(this);
                } else {
                    BoolPrefs.putBool(this, Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode--" + requestCode + "--resultCode--" + resultCode);
        // An album result (1001) must carry data, which is turned into a file path. A camera
        // result (1000) needs none, because its path was saved in mCurrentPhotoPath before
        // capture. Either way the photo goes through compression and then upload.
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            final String path = BitmapDecoder.getPath(this, data.getData());
            lubanYasuo(path);
        } else if (resultCode == RESULT_OK && requestCode == 1000) {
            lubanYasuo(mCurrentPhotoPath);
        }
    }

}

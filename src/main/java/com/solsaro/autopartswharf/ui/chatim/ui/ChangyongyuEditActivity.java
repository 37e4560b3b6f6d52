/*
 * Screen for managing the user's custom common phrases. It loads the phrase list from the shop
 * API, shows it in a ListView with a counter capped at 20, and lets the user add, edit or delete
 * entries. Adding and editing both go through CommonWordsEditDialog and the same save request, and
 * a new entry is told apart by id 0; deleting asks for confirmation first. Every successful change
 * reloads the full list through initData rather than patching it locally. Entries whose type is
 * "system" are shown but refused for edit and delete, and leaving the screen returns RESULT_OK.
 */
package com.solsaro.autopartswharf.ui.chatim.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import app.api.JsonRequestBody;
import app.api.ShopApi;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.chatim.adapter.ChangyongyuListAdapter;
import com.solsaro.autopartswharf.vo.BaseWharfVO;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.solsaro.autopartswharf.widget.CommonWordsEditDialog;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.ApiCallback;
import app.callback.DialogClickListener;

public class ChangyongyuEditActivity extends BaseActivity {
    private static final String TAG = "ChangyongyuEditActivity";
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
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
    @BindView(R.id.lv_changyongyu)
    ListView lvChangyongyu;
    @BindView(R.id.tv_add_size_show)
    TextView tvAddSizeShow;
    @BindView(R.id.ll_add_changyongyu)
    LinearLayout llAddChangyongyu;

    /**
     * The adapter is built over changyongyuModels, so that list must be changed in place, not
     * replaced, for updates to appear.
     */
    private ChangyongyuListAdapter changyongyuListAdapter;
    private List<MessageCommonWordListVO.DataBean.ListBean> changyongyuModels;
    private ProgressDialog dialog;
    private String mySelfUserName;
    /**
     * The add or edit dialog opened most recently; the save callback reads this field to dismiss
     * it after a successful save.
     */
    CommonWordsEditDialog commonWordsEditDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changyongyu_edit);
        ButterKnife.bind(this);
        // initUI must run first because it creates changyongyuModels and the adapter that
        // initData's callback fills.
        initUI();
        initData();
    }

    /**
     * Requests the phrase list with type 0 and replaces the shown entries only when the body, data
     * and list are all present. Failures and empty responses leave the current list as it was.
     */
    private void initData() {
        ShopApi shopApi = this.initApiWharf(ShopApi.class);
        Map params = new HashMap<>();
        params.put("type", 0);
        requestEnqueue(shopApi.findCustomCommonWordList(JsonRequestBody.toJsonBody(params)), new ApiCallback<MessageCommonWordListVO>() {
            @Override
            public void onFailure(Call<MessageCommonWordListVO> call, Throwable e) {

            }

            @Override
            public void onResponse(Call<MessageCommonWordListVO> call, Response<MessageCommonWordListVO> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null
                        && response.body().getData().getList() != null) {
                    changyongyuModels.clear();
                    changyongyuModels.addAll(response.body().getData().getList());
                    changyongyuListAdapter.notifyDataSetChanged();
                    // The counter shows the current count against the limit of 20 checked in
                    // initUI, e.g. 7 entries give "+新增(7/20)".
                    tvAddSizeShow.setText("+新增(" + changyongyuModels.size() + "/20)");
                }
            }

            @Override
            public void onFinal() {

            }
        }, false);
    }

    /**
     * Deletes by server id and reloads the list on success; a failed response shows the server's
     * message, and a null body shows nothing.
     */
    private void deleteChangyongyu(long id) {
        ShopApi shopApi = this.initApiWharf(ShopApi.class);
        Map params = new HashMap<>();
        params.put("id", id);
        requestEnqueue(shopApi.deleteCustomCommonWord(JsonRequestBody.toJsonBody(params)), new ApiCallback<BaseWharfVO>() {
            @Override
            public void onFailure(Call<BaseWharfVO> call, Throwable e) {
                showToast("删除失败，请稍后重试");
            }

            @Override
            public void onResponse(Call<BaseWharfVO> call, Response<BaseWharfVO> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    initData();
                } else if (response.body() != null) {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFinal() {

            }
        }, true);
    }

    /**
     * Saves one phrase with type 0; showDialog() passes id 0 for a new phrase, and the edit path
     * passes the entry's real id.
     */
    private void editChangyongyu(long id, String message, CommonWordsEditDialog commonWordsEditDialog) {
        ShopApi shopApi = this.initApiWharf(ShopApi.class);
        Map params = new HashMap<>();
        params.put("type", 0);
        params.put("id", id);
        params.put("commonWords", message);
        requestEnqueue(shopApi.saveCustomCommonWord(JsonRequestBody.toJsonBody(params)), new ApiCallback<BaseWharfVO>() {
            @Override
            public void onFailure(Call<BaseWharfVO> call, Throwable e) {
                e.printStackTrace();
                showToast("保存失败，请稍后重试");
            }

            @Override
            public void onResponse(Call<BaseWharfVO> call, Response<BaseWharfVO> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The dialog closes only after a successful save, so after a failure it stays
                    // open with the user's text.
                    if (commonWordsEditDialog != null && commonWordsEditDialog.isShowing()) {
                        commonWordsEditDialog.dismiss();
                    }
                    initData();
                } else if (response.body() != null) {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFinal() {

            }
        }, true);
    }

    private void initUI() {
        titleNameText.setText("常用语设置");
        changyongyuModels = new ArrayList<>();
        mySelfUserName = getIntent().getStringExtra("mySelfUserName");
        dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后..");
        // The click callback receives the row position and the tapped child view, and branches on
        // the view's id to delete or edit.
        changyongyuListAdapter = new ChangyongyuListAdapter(this, changyongyuModels, new ChangyongyuListAdapter.ChangyongyuClickListener() {
            @Override
            public void myOnClick(final int position, View view) {
                if (changyongyuModels.get(position) != null) {
                    if (!TextUtils.equals(changyongyuModels.get(position).getType(), "system")) {//系统自带的常用语，不能删除和修改
                        if (view.getId() == R.id.iv_delete) {//删除
                            new NormalShowDialog(ChangyongyuEditActivity.this, new SpannableStringBuilder("是否确认删除本条常用语？"), "", "删除", "取消", false, new DialogClickListener() {
                                @Override
                                public void onitemclick(int rescode, int type) {
                                    // The first listener belongs to the confirm button; position
                                    // is read again at click time, so the row is looked up in the
                                    // current list.
                                    deleteChangyongyu(changyongyuModels.get(position).getId());
                                }
                            }, new DialogClickListener() {
                                @Override
                                public void onitemclick(int rescode, int type) {
                                }
                            }).show();
                        } else if (view.getId() == R.id.iv_edit) {//修改
                            showDialog(changyongyuModels.get(position).getId(), changyongyuModels.get(position).getCommonWords());
                        }
                    } else {
                        showToast("此常用语为系统默认常用语，无法操作！");
                    }
                }

            }
        });
        lvChangyongyu.setAdapter(changyongyuListAdapter);
        llAddChangyongyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is blocked on the client at 20 entries, matching the counter label.
                if (changyongyuModels.size() < 20) {
                    showDialog();
                } else {
                    showToast("最多20条");
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back button returns RESULT_OK with an empty intent, the same as
                // the hardware back key in onKeyDown.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 新增
     */
    private void showDialog() {
        // The callback reads the field when the user confirms; by then it holds this dialog,
        // because the field is assigned before show().
        commonWordsEditDialog = new CommonWordsEditDialog(this, null, new CommonWordsEditDialog.OnClickListener() {
            @Override
            public void onItemClick(String s) {
                editChangyongyu(0, s, commonWordsEditDialog);
            }
        });
        commonWordsEditDialog.show();
    }

    /**
     * 修改
     */
    private void showDialog(final long id, String message) {
        // Fills the dialog with the current text and saves the result under the captured id.
        commonWordsEditDialog = new CommonWordsEditDialog(this, message, new CommonWordsEditDialog.OnClickListener() {
            @Override
            public void onItemClick(String s) {
                editChangyongyu(id, s, commonWordsEditDialog);
            }
        });
        commonWordsEditDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and finish() is called, and the event is then still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            {
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

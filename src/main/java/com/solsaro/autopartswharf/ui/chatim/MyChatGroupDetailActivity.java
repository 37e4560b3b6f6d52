/*
 * Shows one chat group's details for the group id passed in the launching Intent: a four-column
 * grid of member avatars and a block of merchant name, address and contacts. Members come page by
 * page from the IM SDK into contentBeans, and only contentBeansShow, the list the adapter holds,
 * is displayed; it gets at most eight members until the show-all text copies in the rest. The
 * merchant data comes from the shop API and is kept in dataBean, which the complaint row needs
 * before it opens the complaint screen. The title-bar button asks for confirmation and then calls
 * jubao().
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.AccessChecker;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.solsaro.autopartswharf.vo.MyChatGroupInfoVO;
import com.solsaro.autopartswharf.widget.NoSRecycleView;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.ApiCallback;
import app.callback.DialogClickListener;

import app.log.Logger;

public class MyChatGroupDetailActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.statusBarView)
    View statusBarView;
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
    @BindView(R.id.rcv_user_list)
    NoSRecycleView rcvUserList;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_user)
    TextView tvShopUser;
    @BindView(R.id.tv_show_all_member)
    TextView tvShowAllMember;


    @BindView(R.id.ll_complaint)
    LinearLayout llComplaint;

    private String groupId;
    /**
     * Every member from every page. getGroupMemberUsers only appends to it and nothing clears it.
     */
    private List<V2TIMGroupMemberFullInfo> contentBeans = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<V2TIMGroupMemberFullInfo> contentBeansShow = new ArrayList<>();
    private MyChatGroupDetailAdapter myChatGroupDetailAdapter;
    /**
     * Stays null until getGroupInfo gets a successful response, and the complaint click ignores
     * taps until then.
     */
    private MyChatGroupInfoVO.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat_group_detail);
        // Binding has to come before initBackBtn and initUI, because both use the bound view
        // fields, which are null until then.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI() {
        titleNameText.setText("群详情");
        // Read before both loads, because getGroupMemberUsers and getGroupInfo send groupId as it
        // stands.
        groupId = getIntent().getStringExtra("groupId");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rcvUserList.setLayoutManager(gridLayoutManager);
        myChatGroupDetailAdapter = new MyChatGroupDetailAdapter(this, contentBeansShow, new MyChatGroupDetailAdapter.OnclickCallBack() {
            @Override
            public void onitemclick(int position) {

            }
        });
        rcvUserList.setAdapter(myChatGroupDetailAdapter);
        // A sequence of 0 asks for the first page, and each later page is requested from inside
        // the callback.
        getGroupMemberUsers(0);

        tvShowAllMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps the eight preview members from appearing twice. Hiding the
                // text afterwards stops a second copy.
                contentBeansShow.clear();
                contentBeansShow.addAll(contentBeans);
                myChatGroupDetailAdapter.notifyDataSetChanged();
                tvShowAllMember.setVisibility(View.GONE);
            }
        });

        // Runs alongside the member paging, and the two results fill separate views, so their
        // order does not matter.
        getGroupInfo();
        btnText.setVisibility(View.VISIBLE);
        btnText.setText("举报");
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("确定要举报该群组吗？");

                new NormalShowDialog(MyChatGroupDetailActivity.this, spannableStringBuilder, "", "确定", "取消", false, new DialogClickListener() {
                    @Override
                    public void onitemclick(int itemId, int position) {

                        // Only the confirm listener sends the request. The cancel listener does
                        // nothing, so cancelling just closes the dialog.
                        jubao();


                    }
                }, new DialogClickListener() {
                    @Override
                    public void onitemclick(int itemId, int position) {

                    }
                }).show();

            }
        });

        llComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before getGroupInfo succeeds, or after it fails, do nothing, because the
                // extras below come from dataBean.
                if (dataBean == null) {
                    return;
                }

                if (AccessChecker.check()) {
                    Intent intent = new Intent(MyChatGroupDetailActivity.this, MyChatGroupDetailComplaintActivity.class);
                    intent.putExtra("MerchantName", dataBean.getMerchantName());
                    intent.putExtra("MerchantId", dataBean.getMerchantId());
                    intent.putExtra("ParentMerchantId", dataBean.getParentMerchantId());
                    startActivity(intent);
                }
            }
        });

    }

    // Loads the member list page by page; at most eight members are shown until all are requested.
    private void getGroupMemberUsers(long nextSeq) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Each page is appended before the next one is requested, so all pages are in
                // contentBeans when nextSeq reaches 0. The display changes only at that final
                // page.
                contentBeans.addAll(v2TIMGroupMemberInfoResult.getMemberInfoList());
                Logger.d("拉取成功" + v2TIMGroupMemberInfoResult.getMemberInfoList().size());
                // A nonzero nextSeq is passed back as the cursor for the following page.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    getGroupMemberUsers(v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    // With 20 members, the first 8 are shown and the button appears. With exactly
                    // 8, all are shown and the button stays hidden.
                    if (contentBeans.size() > 8) {
                        contentBeansShow.addAll(contentBeans.subList(0, 8));
                        tvShowAllMember.setVisibility(View.VISIBLE);
                    } else {
                        contentBeansShow.addAll(contentBeans);
                        tvShowAllMember.setVisibility(View.GONE);
                    }
                    myChatGroupDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failed page is only logged. Pages already fetched stay in contentBeans but are
                // never shown, because the display is filled only on the last page.
                Logger.d("拉取失败" + s);
            }
        });
    }

    private void getGroupInfo() {
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, Object> params = new HashMap<>();
        // The group id is sent in the JSON body under the key chatGroupTim.
        params.put("chatGroupTim", groupId);
        Call<MyChatGroupInfoVO> call = shopApi.getChatGroupInfo(JsonRequestBody.toJsonBody(params));
        requestEnqueue(call, new ApiCallback<MyChatGroupInfoVO>() {
            @Override
            public void onFailure(Call<MyChatGroupInfoVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }

            @Override
            public void onResponse(Call<MyChatGroupInfoVO> call, Response<MyChatGroupInfoVO> response) {
                // All four checks must pass. A body with a non-200 status or null data goes to the
                // toast branch instead.
                if (response.body() != null && response.body().isSuccess() && response.body().getStatus() == 200 && response.body().getData() != null) {
                    dataBean = response.body().getData();

                    tvShopName.setText(response.body().getData().getMerchantName());
                    tvShopAddress.setText(response.body().getData().getAddress());
                    List<MyChatGroupInfoVO.DataBean.UserListBean> userListBeans = response.body().getData().getUserList();
                    // A null or empty user list leaves tvShopUser with its previous text.
                    if (userListBeans != null && userListBeans.size() != 0) {
                        String str = "";
                        // Builds one line per user: the name, two spaces, then the masked phone.
                        // Newlines go only between entries, so two users give "A  138****5678\nB
                        // 139****0000" with no trailing break.
                        for (int i = 0; i < response.body().getData().getUserList().size(); i++) {
                            MyChatGroupInfoVO.DataBean.UserListBean userListBean = response.body().getData().getUserList().get(i);
                            if (i == response.body().getData().getUserList().size() - 1) {
                                str += userListBean.getUserName() + "  " + get4XPhone(response.body().getData().getUserList().get(i).getUserPhone());
                            } else {
                                str += userListBean.getUserName() + "  " + get4XPhone(response.body().getData().getUserList().get(i).getUserPhone()) + "\n";

                            }
                        }
                        tvShopUser.setText(str);
                    }
                } else if (response.body() != null) {
                    // When the body is null nothing is shown, so such failures are silent.
                    showToast(response.body().getMsg());
                }
            }
        }, true);
    }

    /**
     * Sends a request whose body holds only type 0. A toast appears only when the HTTP call
     * succeeds and the body reports success, and nothing is shown otherwise.
     */
    public void jubao() {
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Call<MessageCommonWordListVO> findCustomCommonWordList = shopApi.findCustomCommonWordList(JsonRequestBody.toJsonBody(params));
        requestEnqueue(findCustomCommonWordList, new ApiCallback<MessageCommonWordListVO>() {
            @Override
            public void onFailure(Call<MessageCommonWordListVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }

            @Override
            public void onResponse(Call<MessageCommonWordListVO> call, Response<MessageCommonWordListVO> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    showToast("提交成功");

                }
            }
        }, true);
    }

    // Masks the middle four digits of an 11-digit phone number.
    private String get4XPhone(String phone) {
        // For example, "13812345678" keeps "138" and "5678" and becomes "138****5678". Null, empty
        // or any other length is returned unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            String front = phone.substring(0, 3);
            String last = phone.substring(7, 11);
            return front + "****" + last;
        }
        return phone;
    }
}

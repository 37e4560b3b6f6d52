/*
 * Shows a dialog listing activity entries in a RecyclerView and turns a tap on an entry into
 * navigation. The adapter reports only a position. The click handler looks up that entry in the
 * same list and ignores it unless isStatusX is true. It then picks a target by activity type and,
 * for authentication, by the authStatus string given at construction. Most targets open
 * HtmlCurrencyActivity with a page path, a title and display flags as extras, while order payment
 * opens MainNewActivity on a tab index. Tapping the close icon or the root layout dismisses the
 * dialog.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.main.MainCarBeanShowAdapter;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.MainCarBeanVO;
import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 首页活动列表弹窗
 */
public class MainCarBeanShowDialog extends Dialog {
    private Context mContext;
    /**
     * The same list goes to the adapter and is indexed by the tap position, so both must see the
     * same contents in the same order.
     */
    List<MainCarBeanVO.DataBean.ActivityListBean> activityListBeans;

    /**
     * authStatus is captured once here. A status change after construction is not seen by the open
     * dialog's click handler.
     */
    public MainCarBeanShowDialog(Context context, List<MainCarBeanVO.DataBean.ActivityListBean> activityListBeans, final String authStatus) {
        super(context, R.style.VinResultDialogStyle);
        init(context, activityListBeans, authStatus);
    }


    private void init(final Context context, final List<MainCarBeanVO.DataBean.ActivityListBean> activityListBeans, final String authStatus) {
        this.mContext = context;
        this.activityListBeans = activityListBeans;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_car_bean_show_dialog, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A LinearLayoutManager with default settings lays the entries out vertically, one per
        // row.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the same list and authStatus, and reports taps back only as
        // positions into that list.
        MainCarBeanShowAdapter adapter = new MainCarBeanShowAdapter(context, activityListBeans, authStatus, new MainCarBeanShowAdapter.OnclickCallBack() {
            @Override
            public void onitemclick(int position) {
                // get throws if the reported position is outside the list.
                MainCarBeanVO.DataBean.ActivityListBean activityListBean = activityListBeans.get(position);
                // Entries whose status flag is false do nothing when tapped.
                if (activityListBean.isStatusX()) {
                    // The type is compared with TextUtils.equals, so a null or unknown type
                    // matches no branch and the tap is ignored.
                    if (TextUtils.equals(activityListBean.getActivityType(), "shareFriends")) {
                      /*分享好友 --我的推荐*/
                        Intent intent = new Intent(context, HtmlCurrencyActivity.class);
                        // Both sharing types open the same invite-list page in full-screen mode,
                        // and the path is passed to HtmlCurrencyActivity as a plain string extra.
                        intent.putExtra("url", "user/myinvitelist");
                        intent.putExtra("nextTitle", "我的推荐");
                        intent.putExtra("isFullScreen", true);
                        intent.putExtra("isNotShowTitle", false);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(activityListBean.getActivityType(), "recommendedRegistration")) {
                      /*邀请好友注册 --我的推荐*/
                        Intent intent = new Intent(context, HtmlCurrencyActivity.class);
                        intent.putExtra("url", "user/myinvitelist");
                        intent.putExtra("nextTitle", "我的推荐");
                        intent.putExtra("isFullScreen", true);
                        intent.putExtra("isNotShowTitle", false);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(activityListBean.getActivityType(), "registration")) {
                      /*注册，不跳转*/
                    } else if (TextUtils.equals(activityListBean.getActivityType(), "authentication")) {
                      /*认证*/
                        if (TextUtils.equals(authStatus, "UNAUTHEN")) {
                            /*去认证*/
                            Intent intent = new Intent(context, HtmlCurrencyActivity.class);
                            // For authentication, UNAUTHEN opens the shop-certification start
                            // page. FAILAUDIT and UNAUDITED open the same status page with
                            // different titles. Any other authStatus, including null, opens
                            // nothing.
                            intent.putExtra("url", "user/shopauthindex");
                            intent.putExtra("nextTitle", "店铺认证");
                            intent.putExtra("isFullScreen", false);
                            intent.putExtra("isNotShowTitle", false);
                            // The params extra is a JSON object built by string concatenation. For
                            // a mobile value m it reads {"userData":{"userPhone":"m"}}, and the
                            // two status branches below send the same shape.
                            intent.putExtra("params", "{\"userData\":{\"userPhone\":\"" + LoginUtil.getUserMobile() + "\"}}");
                            context.startActivity(intent);
                        } else if (TextUtils.equals(authStatus, "FAILAUDIT")) {
                            /*审核没通过*/
                            Intent intent = new Intent(context, HtmlCurrencyActivity.class);
                            intent.putExtra("url", "user/certificationStatus");
                            intent.putExtra("nextTitle", "不通过");
                            intent.putExtra("isFullScreen", false);
                            intent.putExtra("isNotShowTitle", false);
                            intent.putExtra("params", "{\"userData\":{\"userPhone\":\"" + LoginUtil.getUserMobile() + "\"}}");
                            context.startActivity(intent);
                        } else if (TextUtils.equals(authStatus, "UNAUDITED")) {
                            /*审核中*/
                            Intent intent = new Intent(context, HtmlCurrencyActivity.class);
                            intent.putExtra("url", "user/certificationStatus");
                            intent.putExtra("nextTitle", "审核中");
                            intent.putExtra("isFullScreen", false);
                            intent.putExtra("isNotShowTitle", false);
                            intent.putExtra("params", "{\"userData\":{\"userPhone\":\"" + LoginUtil.getUserMobile() + "\"}}");
                            context.startActivity(intent);
                        }
                    } else if (TextUtils.equals(activityListBean.getActivityType(), "onLineOrderPay")) {
                      /*订单支付 --打开首页第三个页签*/
                        Intent intent = new Intent(context, MainNewActivity.class);
                        intent.putExtra("index", 2);
                        context.startActivity(intent);
                        // This is the only branch that dismisses after navigating; the other
                        // branches leave the dialog open behind the screen they start.
                        dismiss();
                    }
                }
            }
        });
        viewHolder.recyclerView.setAdapter(adapter);

        // A tap that reaches the root layout dismisses the dialog, just like the close icon.
        viewHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Passing null still marks the content layout clickable. Taps on it are therefore consumed
        // there instead of reaching an enclosing view such as the root layout and its dismiss
        // listener.
        viewHolder.llContentView.setOnClickListener(null);
        setStatusColors();
        setContentView(view);
    }

    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.ll_content_view)
                LinearLayout llContentView;
        @BindView(R.id.ll_root_view)
                LinearLayout llRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Lets the window draw the status-bar background in the transparent colour resource. Any
     * exception, such as from a null window, is printed and ignored.
     */
    private void setStatusColors() {
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnClickListener {
        void onItemClick(MySalesCarListVO.ContentBean.DataInfiBean infoBean);
    }


}

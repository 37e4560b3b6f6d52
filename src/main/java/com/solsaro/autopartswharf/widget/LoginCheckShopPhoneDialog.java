/*
 * Shows a dialog naming the bound shop and a masked admin phone, where the user types a
 * verification code. The constructor runs init, which inflates the layout, binds views through
 * ViewHolder, wires the buttons, styles the status bar and sets the content view. The dialog never
 * sends or checks a code itself. Requesting a code, confirming, opening a new shop and joining
 * another shop are all handed to the caller's DialogCallBack, and the only local check is a
 * minimum length on the entered code.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

import app.common.ToastUtils;

/**
 * 通过验证码登录，验证码已发送到群主手机上时，得到群主电话，展示对话框
 */
public class LoginCheckShopPhoneDialog extends Dialog {

    private Context mContext;
    private ViewHolder viewHolder;


    public LoginCheckShopPhoneDialog(Context context, String adminPhone, String bindShopName, DialogCallBack dialogCallBack) {
        super(context, R.style.VinResultDialogStyle);
        init(context, adminPhone, bindShopName, dialogCallBack);
    }

    /**
     * Masks the middle four characters of an 11-character value, so "abcdefghijk" becomes
     * "abc****hijk" (characters 0 to 2, four stars, then characters 7 to 10). Null, empty or any
     * other length comes back unchanged.
     */
    private String get4XPhone(String phone) {
        String xPhone = phone;
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                String headPhone = phone.substring(0, 3);
                String lastPhone = phone.substring(7, 11);
                xPhone = headPhone + "****" + lastPhone;
            }
        }
        return xPhone;
    }

    /**
     * Expects a non-null callback, which the action handlers call directly. The context is kept
     * for the toast shown on short input.
     */
    private void init(final Context context, String adminPhone, String shopName, final DialogCallBack dialogCallBack) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_check_shop_phone_dialog, null);
        viewHolder = new ViewHolder(view);

        viewHolder.tvConfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input of four or more characters is passed on as text. Shorter input, including
                // empty, only shows a toast. The dialog is not dismissed in either case, so
                // closing it is up to the callback.
                if (viewHolder.etPhoneCode.length() >= 4) {
                    dialogCallBack.onitemclick(viewHolder.etPhoneCode.getText().toString());
                } else {
                    ToastUtils.showToast(context, "请输入正确的验证码");
                }
            }
        });
        viewHolder.tvBindShop.setText(shopName);
        viewHolder.tvAdminPhone.setText(get4XPhone(adminPhone));
        viewHolder.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The get-code TextView itself is handed over, so the callback can update that
                // button directly.
                dialogCallBack.onGetCode(viewHolder.tvGetCode);
            }
        });

        viewHolder.etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") from the clear icon. The icon
                // therefore shows only while there is text and hides itself after clearing.
                if (viewHolder.etPhoneCode.length() == 0) {
                    viewHolder.ivClosePhoneCode.setVisibility(View.GONE);
                } else {
                    viewHolder.ivClosePhoneCode.setVisibility(View.VISIBLE);
                }
            }
        });


        viewHolder.ivClosePhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.etPhoneCode.setText("");
            }
        });

        // Neither shop action dismisses the dialog; that is left to the callback.
        viewHolder.tvIntoNewShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCallBack.onOpenNewShop();
            }
        });

        viewHolder.tvIntoOtherShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCallBack.onAddOtherShop();
            }
        });

        // Requests dark status-bar icons. setStatusColors then makes the bar itself transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStatusColors();
        setContentView(view);
    }

    static class ViewHolder {
        @BindView(R.id.tv_bind_shop)
        TextView tvBindShop;
        @BindView(R.id.et_phone_code)
        EditText etPhoneCode;
        @BindView(R.id.iv_close_phone_code)
                ImageView ivClosePhoneCode;
        @BindView(R.id.tv_get_code)
                TextView tvGetCode;
        @BindView(R.id.tv_confire)
                TextView tvConfire;
        @BindView(R.id.tv_into_new_shop)
                TextView tvIntoNewShop;
        @BindView(R.id.tv_into_other_shop)
                TextView tvIntoOtherShop;
        @BindView(R.id.tv_admin_phone)
                TextView tvAdminPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lets the window draw the status-bar background and sets it to the transparent colour
     * resource. Any exception, such as from a null window, is printed and swallowed, so the dialog
     * still opens.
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


    @Override
    public void show() {
        super.show();
    }


    public interface DialogCallBack {
        /**
         * Receives the entered code as text, always at least four characters long.
         */
        void onitemclick(String data);


        void onGetCode(TextView textView);

        void onOpenNewShop();

        void onAddOtherShop();
    }


}

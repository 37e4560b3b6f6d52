/*
 * Builds and shows the edit dialog for adding a part to a cart, and checks the input before
 * handing a filled CarSaleShowEditModel to the caller's listener. Each call inflates a fresh
 * layout and a fresh Dialog, and replaces any dialog already open. The fields tvBrand, tvSupplier
 * and etAmount then point at the newest dialog, which is how the setters, called from the host
 * after the picker screens return, reach the right views. No network work happens here: the
 * listener decides what to do with the model.
 */
package com.solsaro.autopartswharf.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsaro.autopartswharf.model.CarSaleShowEditModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.mycenter.CarBrandSelectActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSupplierSelectActivity;
import com.tenlanes.thinktankyoung.R;

/**
 * The "add to sale cart / buy cart" edit dialog. It is prefilled from the part, the VIN, the
 * vehicle model and a default price; the user completes brand (CarBrandSelectActivity, request
 * 10), customer/supplier (CarSupplierSelectActivity, request 20), quantity and price. The host
 * feeds the picked names back through setBrandText/setSupplierText from onActivityResult, posts
 * the model handed to ItemClickListener and dismisses {@link #dialog} on success.
 */
public class CarAddDialogUtil {

    /**
     * These codes are private, so the host's onActivityResult must compare against the same
     * numbers, 10 and 20, to send the results to setBrandText and setSupplierText.
     */
    private static final int REQUEST_BRAND = 10;
    private static final int REQUEST_SUPPLIER = 20;

    public interface ItemClickListener {
        void onItemClick(CarSaleShowEditModel model);
    }

    /**
     * Public so the host can dismiss the dialog once the part has been added. A later call to
     * showEditDialogForActivity replaces it.
     */
    public Dialog dialog;
    /**
     * These stay null until the first show; until then the setters below do nothing.
     */
    private TextView tvBrand;
    private TextView tvSupplier;
    private EditText etAmount;

    /**
     * @param mode  1 = sale cart (counterpart is a customer), 0 = buy cart (a supplier)
     * @param price the default price; it is also sent as the reference price
     */
    public void showEditDialogForActivity(final Activity activity, final int mode, VinPartModel partModel,
                                          String vin, String model, final ItemClickListener listener, String price) {
        // Only one edit dialog is open at a time. The old dialog's views stay inflated but are no
        // longer referenced by these fields.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_car_add_edit_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final EditText etPartName = (EditText) view.findViewById(R.id.et_part_name);
        final EditText etPartNumber = (EditText) view.findViewById(R.id.et_part_number);
        final EditText etSpec = (EditText) view.findViewById(R.id.et_spec);
        final EditText etVin = (EditText) view.findViewById(R.id.et_vin);
        etAmount = (EditText) view.findViewById(R.id.et_amount);
        TextView tvPriceLabel = (TextView) view.findViewById(R.id.tv_price_label);
        final EditText etPrice = (EditText) view.findViewById(R.id.et_price);
        TextView tvSupplierLabel = (TextView) view.findViewById(R.id.tv_supplier_label);
        tvBrand = (TextView) view.findViewById(R.id.tv_brand);
        tvSupplier = (TextView) view.findViewById(R.id.tv_supplier);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfire = (TextView) view.findViewById(R.id.tv_confire);

        // Any mode other than 1 gets the buy-cart wording and supplier search, not only 0.
        final boolean isSale = mode == 1;
        tvTitle.setText(isSale ? "添加到销售车" : "添加到采购车");
        tvPriceLabel.setText(isSale ? "销售价" : "采购价");
        tvSupplierLabel.setText(isSale ? "客户" : "供应商");
        tvSupplier.setHint(isSale ? "请选择客户" : "请选择供应商");
        tvBrand.setHint("请选择品牌");

        if (partModel != null) {
            // The Chinese part name is used when present, with the other name as fallback. Line
            // breaks become spaces so the name is prefilled as one line.
            String partName = !TextUtils.isEmpty(partModel.getPart_name_cn()) ? partModel.getPart_name_cn() : partModel.getPart_name();
            etPartName.setText(partName == null ? "" : partName.replaceAll("\n", " "));
            etPartNumber.setText(partModel.getPart_number() == null ? "" : partModel.getPart_number());
        }
        etSpec.setText(model == null ? "" : model);
        etVin.setText(vin == null ? "" : vin);
        etAmount.setText("1");
        // The reference price is parsed once from the argument, so edits to the price field do not
        // change it. For example, price "12.5" edited to 15 sends a purchase price of 15 and a
        // reference price of 12.5. A null or empty price gives 0.
        final double referencePrice = parseDouble(price);
        etPrice.setText(TextUtils.isEmpty(price) ? "" : price);

        tvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result goes to the host activity's onActivityResult, not to this
                // class, so the host must forward it.
                activity.startActivityForResult(new Intent(activity, CarBrandSelectActivity.class), REQUEST_BRAND);
            }
        });
        tvSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CarSupplierSelectActivity.class);
                // CarSupplierSelectActivity: type 0 searches suppliers, 1 customers.
                intent.putExtra("type", isSale ? 1 : 0);
                activity.startActivityForResult(intent, REQUEST_SUPPLIER);
            }
        });

        // Cancel closes this particular dialog through a local reference, even after a later call
        // has replaced the dialog field.
        final Dialog editDialog = new Dialog(activity, R.style.VinResultDialogStyle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        tvConfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partName = etPartName.getText().toString().trim();
                String partNumber = etPartNumber.getText().toString().trim();
                // The checks run in this order: name, then amount, then price. The first failure
                // shows a toast and keeps the dialog open with the input as typed.
                if (TextUtils.isEmpty(partName)) {
                    Toast.makeText(activity, "请输入配件名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                int amount;
                try {
                    amount = Integer.parseInt(etAmount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Text that is not a whole number, such as "", "abc" or "1.5", becomes 0 and
                    // is rejected just below, as is "-2".
                    amount = 0;
                }
                if (amount <= 0) {
                    Toast.makeText(activity, "请输入正确的数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                String priceText = etPrice.getText().toString().trim();
                // An empty price is allowed and is sent as 0. A negative value such as "-3" is
                // rejected.
                if (!TextUtils.isEmpty(priceText) && parseDouble(priceText) < 0) {
                    Toast.makeText(activity, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                CarSaleShowEditModel editModel = new CarSaleShowEditModel();
                // The part number from the form is stored as the part id.
                editModel.setPartId(partNumber);
                editModel.setPartName(partName);
                // getText does not include the hint, so a brand or counterpart never picked is
                // sent as an empty string.
                editModel.setBrandName(tvBrand.getText().toString().trim());
                editModel.setSpec(etSpec.getText().toString().trim());
                editModel.setVinCode(etVin.getText().toString().trim());
                editModel.setAmount(amount);
                editModel.setPurchasePrice(parseDouble(priceText));
                editModel.setReferencePrice(referencePrice);
                editModel.setSupplierName(tvSupplier.getText().toString().trim());
                // The dialog stays open; the host dismisses it once the cart accepted the part.
                if (listener != null) {
                    listener.onItemClick(editModel);
                }
            }
        });

        editDialog.setContentView(view);
        Window window = editDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 85% of the screen width, for example 918 pixels on a screen 1080
            // pixels wide. ADJUST_RESIZE shrinks the window when the keyboard opens, so the fields
            // below stay reachable.
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The field is set before show, so by the time the user can press confirm the host can
        // already dismiss it.
        dialog = editDialog;
        editDialog.show();
    }

    public void setBrandText(String brandName) {
        if (tvBrand != null) {
            // A null name clears the field instead of showing the text "null".
            tvBrand.setText(brandName == null ? "" : brandName);
        }
    }

    public void setSupplierText(String supplierName) {
        if (tvSupplier != null) {
            tvSupplier.setText(supplierName == null ? "" : supplierName);
        }
    }

    /** The amount of a cart entry being edited (a new entry starts at 1). */
    public void setAmountText(int amount) {
        if (etAmount != null) {
            etAmount.setText(String.valueOf(amount));
        }
    }

    /**
     * Empty or malformed text reads as 0.
     */
    private static double parseDouble(String text) {
        // Both null and empty text give 0, so callers never have to deal with a
        // NumberFormatException; " 7.5 " gives 7.5.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Shows a list of part records in a RecyclerView, one swipeable row per element of the list it is
 * given. onCreateViewHolder inflates the row layout, and MyViewHolder binds its views with
 * ButterKnife. onBindViewHolder copies one record's fields into those views, picks a background
 * color and a status image, and wires the checkbox, copy, delete and row taps. Every tap is
 * reported to the supplied DialogClickListener as onitemclick(position, code), so the owner
 * decides what each action does. The adapter reads and changes the caller's list in place and
 * holds no copy of it.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.vo.MySalesCarListVO;
import com.solsaro.autopartswharf.widget.swipemenulib.SwipeMenuLayout;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.callback.DialogClickListener;

import app.common.DateFormatUtils;
import app.common.DecimalFormats;

public class CarBuyAdapter extends RecyclerView.Adapter<CarBuyAdapter.MyViewHolder> {
    /**
     * The caller's list, kept by reference; after the caller changes it, the adapter has to be
     * notified for rows to update.
     */
    List<MySalesCarListVO.ContentBean.DataInfiBean> data;
    LayoutInflater layoutInflater;
    private Context context;
    /**
     * Format string from R.string.price, read once in the constructor and given the formatted
     * purchase price as its only argument on each bind.
     */
    private String priceStr;
    /**
     * Receives every row action; the second argument is 0 for a checkbox toggle, 1 for delete, 2
     * for copy and 3 for a tap on the row body.
     */
    private DialogClickListener dialogCallBack;

    /**
     * No argument is checked here: a null context fails in this constructor, and a null list fails
     * later in getItemCount.
     */
    public CarBuyAdapter(Context context, List<MySalesCarListVO.ContentBean.DataInfiBean> data, DialogClickListener dialogCallBack) {
        this.data = data;
        this.context = context;
        this.dialogCallBack = dialogCallBack;
        layoutInflater = LayoutInflater.from(context);
        priceStr = context.getResources().getString(R.string.price);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position indexes straight into data, so it must lie between 0 and size minus 1.
        final MySalesCarListVO.ContentBean.DataInfiBean dataInfi = data.get(position);
        holder.tvPartName.setText(dataInfi.getPartName());
        holder.tvPartCarVin.setText(dataInfi.getVinCode());
        holder.tvPartPrice.setText(String.format(priceStr, DecimalFormats.decimalFormat.format(dataInfi.getPurchasePrice())));
        holder.tvPartNum.setText(dataInfi.getPartId());
        holder.tvPartVehicle.setText(dataInfi.getSpec());
        holder.tvPartBrand.setText(dataInfi.getBrandName());
        holder.tvPartPriceCankao.setText(DecimalFormats.decimalFormat.format(dataInfi.getReferencePrice()));
        // The amount is shown with a leading "x ", so an amount of 3 displays "x 3".
        holder.tvPartQuantity.setText("x " + String.valueOf(dataInfi.getAmount()));
        holder.tvPartCustomer.setText(dataInfi.getSupplierName());
        holder.tvPartOperator.setText(dataInfi.getPlannerName());
        holder.tvPartDate.setText(DateFormatUtils.formatDateTime(dataInfi.getPlannerTime()));
        holder.rootView.smoothClose();
        holder.selectCheckBox.setChecked(dataInfi.isChecked());
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        // Flips the record's own checked flag rather than reading the CheckBox, then rebinds every
        // row so each box shows its record's flag. The owner is told with code 0 only after the
        // flip, so it sees the new value.
        holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataInfi.setChecked(!dataInfi.isChecked());
                notifyDataSetChanged();
                dialogCallBack.onitemclick(position, 0);
            }
        });
        holder.btnDelete.setTag(position);
        // Code 1: the adapter removes nothing itself, so deleting the record and notifying the
        // adapter are left to the listener.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.onitemclick(position, 1);
            }
        });
        holder.btnCopy.setTag(position);
        // Code 2, reported the same way as delete.
        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.onitemclick(position, 2);
            }
        });
        // colorType picks the row background: "0" white, "1" and "2" the two car colors from
        // resources.
        if (TextUtils.equals(dataInfi.getColorType(),"0")){
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.colorwhite));
        }else if (TextUtils.equals(dataInfi.getColorType(),"1")){
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.colorcar1));
        }else if (TextUtils.equals(dataInfi.getColorType(),"2")){
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.colorcar2));
        }
        // Code 3 covers a tap on the row body (rlRootView), separate from the swipe buttons.
        holder.rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.onitemclick(position,3);
            }
        });
        // The status text is compared against eight fixed labels, each mapped to its own status
        // image; TextUtils.equals treats a null status as matching none of them.
        if (TextUtils.equals(dataInfi.getStatusX(),"新建")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_xinjian);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"询货中")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_xunhuozhong);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"已报价")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_yibaojia);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"已采购")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_yicaigou);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"已发布")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_yifabu);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"已过期")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_yiguoqi);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"已入库")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_yiruku);
        }else if (TextUtils.equals(dataInfi.getStatusX(),"已销售")){
            holder.ivStatusShow.setImageResource(R.mipmap.pic_yixiaoshou);
        }


    }

    /**
     * Inflates with the parent for layout params but with attachToRoot false, since RecyclerView
     * adds the row itself. viewType is ignored, so every row uses item_car_sales.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_sales, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it follows the caller's changes once
        // the adapter is notified.
        return data.size();
    }

    /**
     * 重写一个ViewHolder内部类
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each annotated field is filled by ButterKnife.bind in the constructor below; every id
         * must exist in item_car_sales, or binding fails.
         */
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;
        @BindView(R.id.iv_status_show)
        ImageView ivStatusShow;
        @BindView(R.id.selectCheckBox)
        CheckBox selectCheckBox;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_part_car_vin)
        TextView tvPartCarVin;
        @BindView(R.id.tv_part_num)
        TextView tvPartNum;
        @BindView(R.id.tv_part_vehicle)
        TextView tvPartVehicle;
        @BindView(R.id.tv_part_brand)
        TextView tvPartBrand;
        @BindView(R.id.ll_part_number)
        LinearLayout llPartNumber;
        @BindView(R.id.rl_part_name)
        LinearLayout rlPartName;
        @BindView(R.id.tv_part_price_cankao_show)
        TextView tvPartPriceCankaoShow;
        @BindView(R.id.tv_part_price_cankao)
        TextView tvPartPriceCankao;
        @BindView(R.id.tv_part_quantity)
        TextView tvPartQuantity;
        @BindView(R.id.ll_price_cankao)
        LinearLayout llPriceCankao;
        @BindView(R.id.tv_part_customer)
        TextView tvPartCustomer;
        @BindView(R.id.tv_part_price)
        TextView tvPartPrice;
        @BindView(R.id.tv_part_operator)
        TextView tvPartOperator;
        @BindView(R.id.tv_part_date)
        TextView tvPartDate;
        @BindView(R.id.btnCopy)
        Button btnCopy;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        /**
         * Swipe container for the row; onBindViewHolder calls smoothClose on it and sets its
         * background color.
         */
        @BindView(R.id.rootView)
        SwipeMenuLayout rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

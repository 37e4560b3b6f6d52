/*
 * Shows share-history records as swipeable rows in a RecyclerView and routes taps on them.
 * onCreateViewHolder inflates item_car_plan_history, and the holder binds its views through
 * ButterKnife. onBindViewHolder fills those views from the record at the given position and picks
 * labels by the type passed to the constructor. Tapping the row body opens CarBuyPlanActivity with
 * the record's shareId and the same type. The delete button hands the row position to the
 * ItemClickCallback. The list is stored as the caller's own object, not a copy, so callers that
 * change it must notify the adapter themselves.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.vo.CarPlanHistoryVO;
import com.solsaro.autopartswharf.widget.swipemenulib.SwipeMenuLayout;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.callback.ItemClickCallback;

public class CarBuyPlanHistoryAdapter extends RecyclerView.Adapter<CarBuyPlanHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so any change to the caller's list shows
     * up here on the next bind.
     */
    List<CarPlanHistoryVO.ContentBean.DataInfiBean> data;
    private ItemClickCallback recycleViewCallback;
    LayoutInflater layoutInflater;
    /**
     * Only the values 0 and 1 change the labels. Any other value leaves the label views with
     * whatever text the layout gives them.
     */
    private int type;


    public CarBuyPlanHistoryAdapter(Context context, int type, List<CarPlanHistoryVO.ContentBean.DataInfiBean> datas, ItemClickCallback recycleViewCallback) {
        this.data = datas;
        this.context = context;
        this.recycleViewCallback = recycleViewCallback;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Holders are recycled, so a swipe menu left open on a previous row is closed before this
        // record is shown.
        holder.rootView.smoothClose();
        final CarPlanHistoryVO.ContentBean.DataInfiBean databean = data.get(position);
        // The shown index is 1-based: position 0 displays 1.
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvDate.setText(databean.getShareTime());

        // The name and phone are joined by two spaces, and a null part becomes empty. A null
        // contact with phone 123 shows as two spaces followed by 123.
        String partContact = "";
        partContact += (databean.getContact() == null ? "" : databean.getContact());
        partContact += "  ";
        partContact += (databean.getContactPhone() == null ? "" : databean.getContactPhone());

        String supplierPartContact = "";
        supplierPartContact += (databean.getSupplierContact() == null ? "" : databean.getSupplierContact());
        supplierPartContact += "  ";
        supplierPartContact += (databean.getSupplierContactPhone() == null ? "" : databean.getSupplierContactPhone());

        holder.tvPartContacts.setText(partContact);
        holder.tvSupplier.setText(databean.getSupplierName());
        holder.tvSupplierInfo.setText(supplierPartContact);
        // The count is followed by a unit suffix, so a count of 3 shows as 3 with that suffix.
        holder.tvTotalItem.setText(databean.getTotalCount() + "种");
        // The amount is prefixed with x, so 5 shows as x5.
        holder.tvTotalAmount.setText("x" + databean.getTotalAmount());
        holder.tvTotalPrice.setText(String.valueOf(databean.getTotalMoney()));

        // TextUtils.isEmpty treats null and an empty string alike, so both hide the note. The else
        // branch must set the view VISIBLE again, because a recycled holder may have been hidden
        // by an earlier row.
        if (TextUtils.isEmpty(databean.getRemark())) {
            holder.tvNote.setVisibility(View.GONE);
        } else {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(databean.getRemark());
        }

        // Only type 1 recolours the delete button. The type is fixed for the adapter's lifetime,
        // so type 0 holders never carry that colour.
        if (type ==1){
            holder.btnDelete.setBackgroundColor(context.getResources().getColor(R.color.color_ffaa00));
            holder.tvPartMomo.setText("(报价)");
            holder.tvSupplierInfoMomo.setText("(客户)");
        }else if (type ==0){
            holder.tvPartMomo.setText("(采购)");
            holder.tvSupplierInfoMomo.setText("(供应商)");
        }

        // The listeners are replaced on every bind so that a recycled holder acts on its current
        // record. databean and type are captured for the click.
        holder.rlRootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CarBuyPlanActivity.class);
                intent.putExtra("shareId", databean.getShareId());
                intent.putExtra("type", type);
                context.startActivity(intent);

            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the position captured at bind time, not a position read
                // when the click happens.
                recycleViewCallback.onitemclick(position);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent's
        // layout params still apply to the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_plan_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills them through the matching ViewBinding, whose
     * field names and view types must agree with those declared here.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_part_contacts)
        TextView tvPartContacts;
        @BindView(R.id.rl_part_name)
        LinearLayout rlPartName;
        @BindView(R.id.tv_supplier)
        TextView tvSupplier;
        @BindView(R.id.tv_supplier_info)
        TextView tvSupplierInfo;
        @BindView(R.id.ll_part_supplier)
        LinearLayout llPartSupplier;
        @BindView(R.id.tv_total_item)
        TextView tvTotalItem;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.ll_price_cankao)
        LinearLayout llPriceCankao;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.ll_note)
        LinearLayout llNote;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.rootView)
        SwipeMenuLayout rootView;
        @BindView(R.id.tv_part_momo)
        TextView tvPartMomo;
        @BindView(R.id.tv_supplier_info_momo)
        TextView tvSupplierInfoMomo;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

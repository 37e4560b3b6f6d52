/*
 * Supplies a list widget with rows that each show one VinPartModel: name, group name, part number,
 * quantity and 4S sale price. The adapter works on the caller's list object directly. addAllData
 * refills that same object in place and notifies observers, and getAllData returns it, so check
 * flags the caller sets on the models appear at the next redraw. getView recycles row views
 * through a ViewHolder kept in the view's tag. It resets every colour, typeface and text on each
 * call, so nothing carries over from the row a recycled view showed before.
 */
package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.model.VinPartModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * VIN码--- 图 
 */
public class VinShowImgAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to resolve colour resources in getView.
     */
    private Context context;
    /**
     * Held by reference, not copied; it must be a mutable list because addAllData clears it and
     * adds to it.
     */
    private List<VinPartModel> data;
    private String facNum;

    public VinShowImgAdapter(Context context, List<VinPartModel> data, String facNum) {
        this.data = data;
        this.context = context;
        this.facNum = facNum;
    }

    /**
     * Clearing first keeps the adapter and caller sharing one list object. The argument must
     * therefore be a different list: passing getAllData() itself empties it before the add,
     * leaving zero rows.
     */
    public void addAllData(List<VinPartModel> list){
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VinPartModel getItem(int i) {
        return data.get(i);
    }

    public List<VinPartModel> getAllData() {
        return data;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot, not a part, and changes meaning
        // after addAllData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // No recyclable view: inflate a fresh row and cache its holder in the tag. Otherwise reuse
        // the holder already stored on the recycled view.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_vin_show_img, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        VinPartModel model = data.get(i);

        // The flag icon is hidden for every row here; the image assigned just below is set but not
        // shown.
        holder.ivPartFlag.setVisibility(View.GONE);
        if(holder.ivPartFlag.getVisibility() == View.GONE){
            holder.ivPartFlag.setVisibility(View.GONE);
        }
        holder.ivPartFlag.setImageResource(R.mipmap.icon_pic_green_gou);
        // Default text colour is applied first, so the unchecked branch only needs to reset the
        // background, while the checked branch overrides every text with white.
        holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        // Both branches set background and arrow visibility because a recycled view may still show
        // the previous row's selection.
        if(model.isCheck()){
            holder.rlRootView.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
            holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.ivGotoInfo.setVisibility(View.VISIBLE);
        } else {
            holder.rlRootView.setBackgroundColor(context.getResources().getColor(R.color.colorwhite));
            holder.ivGotoInfo.setVisibility(View.GONE);
        }

        // A part_flag of exactly "1" makes number and name bold. TextUtils.equals treats null as
        // unequal, so a missing flag falls to normal weight, which also undoes bold left on a
        // recycled view.
        if(TextUtils.equals(model.getPart_flag(), "1")){
            holder.tvPartNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvPartName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tvPartNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tvPartName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


        // Empty or null values become blank text rather than leaving the recycled row's old text
        // in place.
        if (!TextUtils.isEmpty(model.getPart_name())) {
            holder.tvPartName.setText(model.getPart_name());
        } else {
            holder.tvPartName.setText("");
        }
        holder.tvPartGroupName.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(model.getPartgroup_name())) {
            holder.tvPartGroupName.setText(model.getPartgroup_name());
        } else {
            holder.tvPartGroupName.setText("");
        }
        if (!TextUtils.isEmpty(model.getPart_number())) {
            holder.tvPartSnName.setText(model.getPart_number());
        } else {
            holder.tvPartSnName.setText("");
        }
        // The label is kept even when the value is missing: quantity "2" shows "用量：2", while an
        // empty quantity shows just "用量：". The price line below follows the same rule.
        if (!TextUtils.isEmpty(model.getPart_qty())) {
            holder.tvPartUseName.setText("用量："+model.getPart_qty());
        } else {
            holder.tvPartUseName.setText("用量：");
        }
        if (!TextUtils.isEmpty(model.getSale_price())) {
            holder.tvPart4sPrice.setText("4S售价："+model.getSale_price());
        } else {
            holder.tvPart4sPrice.setText("4S售价：");
        }

        return view;
    }

    /**
     * Holds the row's child views so getView avoids repeated lookups; ButterKnife.bind fills the
     * fields from the listed ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_part_flag)
        ImageView ivPartFlag;
        @BindView(R.id.tv_part_num)
        TextView tvPartNum;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_part_group_name)
        TextView tvPartGroupName;
        @BindView(R.id.ll_name)
        LinearLayout llName;
        @BindView(R.id.tv_part_sn_name)
        TextView tvPartSnName;
        @BindView(R.id.tv_part_use_name)
        TextView tvPartUseName;
        @BindView(R.id.tv_part_4s_price)
        TextView tvPart4sPrice;
        @BindView(R.id.ll_part)
        LinearLayout llPart;
        @BindView(R.id.iv_goto_info)
        ImageView ivGotoInfo;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Fake bold is set once per inflated row and getView never resets it, so the number
            // keeps it on top of the typeface getView switches.
            tvPartNum.getPaint().setFakeBoldText(true);
        }
    }



}

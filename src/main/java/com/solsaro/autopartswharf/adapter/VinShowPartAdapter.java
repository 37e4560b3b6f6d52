/*
 * Supplies a list widget with part rows and opens a part detail screen for a selected row. Each
 * row shows the model's integer flag as an icon and text colour, its checked state as highlight,
 * white text and a detail arrow, its part_flag as bold or normal weight, and its text fields. The
 * constructor used sets the context the detail intent carries. The first two keep isShowCar true
 * and store vin, groupId, vinSource and vehicleName. The third supplies isShowCar and partmodel,
 * and the intent's fromType of 1 or 2 tells which set was sent. Taps on the photo icon go to the
 * optional ItemClickListener with the row position.
 */
package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.solsaro.autopartswharf.ui.vin.PartDetailActivity;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import com.solsaro.autopartswharf.adapter.ItemClickListener;

/**
 * VIN码--- 部件号 和部件
 */
public class VinShowPartAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; must be mutable because addAllData clears and refills it.
     */
    private List<VinPartModel> data;
    private String facNum;

    /**
     * vin, groupId, vinSource and vehicleName are set only by the first two constructors and stay
     * null under the third.
     */
    private String vin;
    private String groupId;
    private String vinSource;
    private String vehicleName;
    /**
     * Starts true, so only the third constructor can make detail launches use fromType 2.
     */
    private boolean isShowCar = true;
    /**
     * Set only by the third constructor; read only when isShowCar is false.
     */
    private String partmodel;
    private String brandnumber;

    /**
     * Null under the first constructor, in which case photo icon taps do nothing.
     */
    private ItemClickListener recycleCallback;

    public VinShowPartAdapter(Context context, List<VinPartModel> data, String facNum, String brandnumber, String vin, String groupId, String vinSource, String vehicleName) {
        this.data = data;
        this.context = context;
        this.facNum = facNum;
        this.brandnumber = brandnumber;
        this.vin = vin;
        this.groupId = groupId;
        this.vinSource = vinSource;
        this.vehicleName = vehicleName;
    }

    public VinShowPartAdapter(Context context, List<VinPartModel> data, String facNum, String brandnumber, String vin, String groupId, String vinSource, String vehicleName, ItemClickListener recycleCallback) {
        this.data = data;
        this.context = context;
        this.facNum = facNum;
        this.brandnumber = brandnumber;
        this.vin = vin;
        this.groupId = groupId;
        this.vinSource = vinSource;
        this.vehicleName = vehicleName;
        this.recycleCallback = recycleCallback;
    }

    /**
     * Leaves the vin-related fields null. If isShowCar is passed as true, the detail intent
     * carries fromType 1 with those null extras.
     */
    public VinShowPartAdapter(Context context, List<VinPartModel> data, String facNum, boolean isShowCar, String partmodel, String brandnumber, ItemClickListener recycleCallback) {
        this.data = data;
        this.context = context;
        this.facNum = facNum;
        this.isShowCar = isShowCar;
        this.partmodel = partmodel;
        this.brandnumber = brandnumber;
        this.recycleCallback = recycleCallback;
    }

    /**
     * The argument must be a different list from getAllData(): the same object would be cleared
     * first and then add nothing, leaving zero rows.
     */
    public void addAllData(List<VinPartModel> list) {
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
        // The position serves as the id, so ids do not follow a part across addAllData.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // No recyclable view means a fresh row is inflated and its holder cached in the tag;
        // otherwise the cached holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_vin_show_part, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final VinPartModel vinPartModel = data.get(i);
        // Flag 1 shows the icon_pic_green_gou image and flag 2 the icon_pic_yellow_gou image, both
        // with normal text colour. Flag 0 hides the icon and greys the text, and flag 3 shows the
        // icon view with no image. Any other value changes neither icon nor colours, so a recycled
        // view keeps what it had.
        if (vinPartModel.getFlag() == 1) {
            if (holder.ivPartFlag.getVisibility() == View.GONE) {
                holder.ivPartFlag.setVisibility(View.VISIBLE);
            }
            holder.ivPartFlag.setImageResource(R.mipmap.icon_pic_green_gou);
            holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        } else if (vinPartModel.getFlag() == 2) {
            if (holder.ivPartFlag.getVisibility() == View.GONE) {
                holder.ivPartFlag.setVisibility(View.VISIBLE);
            }
            holder.ivPartFlag.setImageResource(R.mipmap.icon_pic_yellow_gou);
            holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        } else if (vinPartModel.getFlag() == 0) {
            if (holder.ivPartFlag.getVisibility() == View.VISIBLE) {
                holder.ivPartFlag.setVisibility(View.GONE);
            }
            holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorccc));
            holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorccc));
            holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorccc));
            holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorccc));
            holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorccc));
            holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorccc));
        } else if (vinPartModel.getFlag() == 3) {
            if (holder.ivPartFlag.getVisibility() == View.GONE) {
                holder.ivPartFlag.setVisibility(View.VISIBLE);
            }
            // Resource id 0 clears the image, leaving the icon view visible but empty.
            holder.ivPartFlag.setImageResource(0);
            holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorvingroup));
            holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorvingroup));
        }

        final String imagePath = vinPartModel.getPart_photo();
        // The photo icon appears only when the model has a non-empty part_photo path.
        if(!TextUtils.isEmpty(imagePath)){
            holder.ivRealImg.setVisibility(View.VISIBLE);
         } else {
            holder.ivRealImg.setVisibility(View.GONE);
        }

        //是否选中
        if (vinPartModel.isCheck()) {
            // Selection is applied after the flag step, so the white text here overrides grey or
            // normal colours. The background comes from the colorPrimary resource of the
            // com.rich.oauth package rather than this app's R.
            holder.ivRealImg.setImageResource(R.mipmap.pic_shiwutu_bai);
            holder.rlRootView.setBackgroundColor(context.getResources().getColor(com.rich.oauth.R.color.colorPrimary));
            holder.tvPartNum.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartGroupName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartSnName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPartUseName.setTextColor(context.getResources().getColor(R.color.colorwhite));
            holder.tvPart4sPrice.setTextColor(context.getResources().getColor(R.color.colorwhite));
            // A part_flag of "1" gets no detail arrow even when checked, so those rows cannot open
            // the detail screen from here.
            if (TextUtils.equals(vinPartModel.getPart_flag(), "1")) {
                holder.ivGotoInfo.setVisibility(View.GONE);
            } else {
                holder.ivGotoInfo.setVisibility(View.VISIBLE);
                // The listener reads facNum, brandnumber and the vin-related fields from the
                // adapter when tapped, not when bound; only the model is fixed at bind time.
                // putExtra accepts the model only as Serializable or Parcelable.
                holder.ivGotoInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PartDetailActivity.class);
                        intent.putExtra("vinPartModel", vinPartModel);//部件信息
                        intent.putExtra("facNum", VinShowPartAdapter.this.facNum);
                        intent.putExtra("brandnumber", VinShowPartAdapter.this.brandnumber);//品牌id
                        // fromType tells the detail screen which context to expect: 1 comes with
                        // the vehicle extras, 2 with partmodel only.
                        if (isShowCar) {
                            intent.putExtra("fromType", 1);
                            intent.putExtra("vin", VinShowPartAdapter.this.vin);
                            intent.putExtra("groupId", VinShowPartAdapter.this.groupId);
                            intent.putExtra("vinSource", VinShowPartAdapter.this.vinSource);
                            intent.putExtra("vehicleName", VinShowPartAdapter.this.vehicleName);
                        } else {
                            intent.putExtra("fromType", 2);
                            intent.putExtra("partmodel", VinShowPartAdapter.this.partmodel);
                        }
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Unchecked rows reset the photo icon, background and arrow, since a recycled view may
            // still show selection from its earlier row.
            holder.ivRealImg.setImageResource(R.mipmap.pic_shiwutu);
            holder.rlRootView.setBackgroundColor(context.getResources().getColor(R.color.colorwhite));
            holder.ivGotoInfo.setVisibility(View.GONE);
        }


        // Passes only the position and two zeros, so the callback has to look the row up itself,
        // for example with getItem.
        holder.ivRealImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recycleCallback != null) {
                    recycleCallback.onitemclick(i, 0, 0);
                }
            }
        });

        // Exactly "1" gives bold number and name, while null or any other value resets them to
        // normal weight.
        if (TextUtils.equals(vinPartModel.getPart_flag(), "1")) {
            holder.tvPartNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvPartName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tvPartNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tvPartName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The pots number is shown with a leading "#": a value of "12" displays "#12", and an
        // empty or null value displays nothing.
        if (!TextUtils.isEmpty(vinPartModel.getPots_number())) {
            holder.tvPartNum.setText("#" + vinPartModel.getPots_number());
        } else {
            holder.tvPartNum.setText("");
        }
        // Reads part_name_cn, whereas VinShowImgAdapter shows part_name in the same view.
        if (!TextUtils.isEmpty(vinPartModel.getPart_name_cn())) {
            holder.tvPartName.setText(vinPartModel.getPart_name_cn());
        } else {
            holder.tvPartName.setText("");
        }
        if (!TextUtils.isEmpty(vinPartModel.getPart_number())) {
            holder.tvPartSnName.setText(vinPartModel.getPart_number());
        } else {
            holder.tvPartSnName.setText("");
        }
         // The label stays even when the value is empty: quantity "3" shows "用量：3", while a
         // missing one shows only "用量：". The price line below follows the same rule.
         if (!TextUtils.isEmpty(vinPartModel.getPart_qty())) {
            holder.tvPartUseName.setText("用量：" + vinPartModel.getPart_qty());
        } else {
            holder.tvPartUseName.setText("用量：");
        }
         if (!TextUtils.isEmpty(vinPartModel.getSale_price())) {
            holder.tvPart4sPrice.setText("4S售价：" + vinPartModel.getSale_price());
        } else {
            holder.tvPart4sPrice.setText("4S售价：");
        }

        return view;
    }

    /**
     * Caches the row's child views, filled by ButterKnife.bind from the listed ids, so getView
     * reaches them without repeated lookups.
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
        @BindView(R.id.iv_add_buycar)
        ImageView ivAddBuycar;
        @BindView(R.id.iv_add_salecar)
        ImageView ivAddSalecar;
        @BindView(R.id.iv_real_img)
        ImageView ivRealImg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Fake bold is set once per inflated row and is never undone by getView's typeface
            // switches, so the number always draws heavier.
            tvPartNum.getPaint().setFakeBoldText(true);
        }
    }

}

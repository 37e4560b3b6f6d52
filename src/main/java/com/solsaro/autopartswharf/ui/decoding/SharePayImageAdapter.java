/*
 * Fills a RecyclerView with one row per part of a shared payment list, showing the name with its
 * product number, brand and quality, quantity and price. onCreateViewHolder inflates the row
 * layout and lets MyViewHolder bind its text views; onBindViewHolder then fills them from the list
 * entry at the given position.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.vo.StartNewPageSharePayJson;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import app.common.DecimalFormats;

public class SharePayImageAdapter extends RecyclerView.Adapter<SharePayImageAdapter.MyViewHolder> {

    private Context context;
    private List<StartNewPageSharePayJson.PartListBean> contentBeans = new ArrayList<>();
    /**
     * First argument is the part name, second the product number wrapped in grey parentheses; name
     * "Brake pad" and number "A12" render through Html.fromHtml as Brake pad(A12), with the
     * bracketed part grey.
     */
    private String codeStr = "%1$s<font color='#666666'>(%2$s)</font>";

    public SharePayImageAdapter(Context context, List<StartNewPageSharePayJson.PartListBean> contentBeans) {
        this.context = context;
        // Keeps the caller's list itself in place of the empty default, so later changes to that
        // list appear once the adapter is notified; passing null makes getItemCount throw.
        this.contentBeans = contentBeans;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        StartNewPageSharePayJson.PartListBean partListBean = contentBeans.get(i);
        myViewHolder.tvPartName.setText(Html.fromHtml(String.format(codeStr,partListBean.getName(),partListBean.getSpProductNo())));
        myViewHolder.tvPartQuality.setText(partListBean.getBrand()+" | "+partListBean.getQuality());
        myViewHolder.tvPartNum.setText("x"+partListBean.getQuantity());
        // Quantity shows as "x" plus the count (3 gives x3), and the price gets the fullwidth
        // currency sign U+FFE5 before the shared DecimalFormats pattern.
        myViewHolder.tvPartPrice.setText("\uffe5" + DecimalFormats.decimalFormat.format(partListBean.getPrice()));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_pay_image, null);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_part_number)
        TextView tvPartNumber;
        @BindView(R.id.tv_part_quality)
        TextView tvPartQuality;
        @BindView(R.id.tv_part_price)
        TextView tvPartPrice;
        @BindView(R.id.tv_part_num)
        TextView tvPartNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

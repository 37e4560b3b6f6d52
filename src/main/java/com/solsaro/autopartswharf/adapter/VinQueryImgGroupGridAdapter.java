package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

import app.common.ImageLoader2;
import app.common.ServerInitHelper;

/**
 * 图组宫格模式: a thumbnail of each image group (from the image server, by factory number) with
 * its display code and description. Groups with flag > 0 are drawn in the primary colour; the
 * checked one gets the selection background.
 */
public class VinQueryImgGroupGridAdapter extends BaseAdapter {

    private Context context;
    private List<VinImageGroupModel> data;
    private String facNum;

    public VinQueryImgGroupGridAdapter(Context context, List<VinImageGroupModel> data, String facNum) {
        this.context = context;
        this.data = data;
        this.facNum = facNum;
    }

    /**
     * Replaces the adapter's rows with a copy of list and redraws.
     */
    public void addAllData(List<VinImageGroupModel> list) {
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VinImageGroupModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_vin_query_img_group_grid, viewGroup, false);
            holder = new ViewHolder();
            holder.llRootView = view.findViewById(R.id.ll_root_view);
            holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
            holder.tvImgName = (TextView) view.findViewById(R.id.tv_img_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VinImageGroupModel model = data.get(i);

        String title = "";
        if (!TextUtils.isEmpty(model.getImage_dispcode())) {
            title = model.getImage_dispcode() + " ";
        }
        if (!TextUtils.isEmpty(model.getImage_description())) {
            title += model.getImage_description();
        }
        holder.tvImgName.setText(title);
        holder.tvImgName.setTextColor(context.getResources().getColor(model.getFlag() > 0 ? R.color.colorPrimary : R.color.color666));
        holder.llRootView.setBackgroundColor(context.getResources().getColor(model.isCheck() ? R.color.colorselect : R.color.colorwhite));

        ImageLoader2.loadWithPlaceholder(ServerInitHelper.buildImageUrl(model.getImage_name(), facNum), holder.ivImg);
        return view;
    }

    static class ViewHolder {
        View llRootView;
        ImageView ivImg;
        TextView tvImgName;
    }
}

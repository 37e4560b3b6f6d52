package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 图组列表模式: one row per image group with its display code and description. Groups with
 * flag > 0 (they hold parts of this VIN) are drawn in the primary colour; the checked one gets the
 * selection background.
 */
public class VinQueryImgGroupListAdapter extends BaseAdapter {

    private Context context;
    private List<VinImageGroupModel> data;

    public VinQueryImgGroupListAdapter(Context context, List<VinImageGroupModel> data) {
        this.context = context;
        this.data = data;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_vin_query_img_group_list, viewGroup, false);
            holder = new ViewHolder();
            holder.rlRootView = view.findViewById(R.id.rl_root_view);
            holder.tvImgCode = (TextView) view.findViewById(R.id.tv_img_code);
            holder.tvImgName = (TextView) view.findViewById(R.id.tv_img_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VinImageGroupModel model = data.get(i);
        holder.tvImgCode.setText(TextUtils.isEmpty(model.getImage_dispcode()) ? "" : model.getImage_dispcode());
        holder.tvImgName.setText(TextUtils.isEmpty(model.getImage_description()) ? "" : model.getImage_description());

        int textColor = context.getResources().getColor(model.getFlag() > 0 ? R.color.colorPrimary : R.color.color666);
        holder.tvImgCode.setTextColor(textColor);
        holder.tvImgName.setTextColor(textColor);
        holder.rlRootView.setBackgroundColor(context.getResources().getColor(model.isCheck() ? R.color.colorselect : R.color.colorwhite));
        return view;
    }

    static class ViewHolder {
        View rlRootView;
        TextView tvImgCode;
        TextView tvImgName;
    }
}

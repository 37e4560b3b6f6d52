/*
 * ListView adapter for car brand rows grouped by first letter: the first row of each group shows a
 * letter header and the last row of each group shows a bottom divider. Group starts come from
 * getPositionForSection and group ends from comparing with the next row, so the list must already
 * be sorted by letter for each header to appear once. Logos load through Glide from a URL built
 * from the brand's pinyin.
 */
package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.CarTypeVO;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class CarTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CarTypeVO.ContentBean> list;

    public CarTypeAdapter(List<CarTypeVO.ContentBean> list, Context context) {
        this.context = context;
        // A null list becomes an empty one so getCount, getView and getPositionForSection never
        // dereference null.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    /**
     * 返回当前索引的字母首次出现的位置
     */
    public int getPositionForSection(String section) {
        // Linear scan from the top with a case-insensitive match; returns the first index, e.g. 1
        // for "b" in A,B,B, or -1 when no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            if (section.equalsIgnoreCase(((CarTypeVO.ContentBean) list.get(i)).getFirstLetter())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CarTypeVO.ContentBean carTypeVO = list.get(position);
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_type, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A row gets the header only when it is the first with its letter: for letters A,A,B, rows
        // 0 and 2 show A and B while row 1 hides it; both branches set visibility because rows are
        // recycled.
        int section = getPositionForSection(list.get(position).getFirstLetter());
        if (position == section) {
            holder.catalog.setVisibility(View.VISIBLE);
            String firstLetter = carTypeVO.getFirstLetter();
            holder.catalog.setText(firstLetter);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        //最后一个条目 底部分割线显示
        if (position == list.size() - 1) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else {
            //如果下个条目字母和当前字母不一样的话，显示分割线，否则隐藏
            boolean equals = TextUtils.equals(list.get(position).getFirstLetter(), list.get(position + 1).getFirstLetter());
            if (equals) {
                holder.view_bottom.setVisibility(View.GONE);
            } else {
                holder.view_bottom.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_name.setText(carTypeVO.getName());
        // URL shape is image server + Image/LocalIcon/<pinyin>/<pinyin>.png, so pinyin aodi loads
        // .../Image/LocalIcon/aodi/aodi.png.
        Glide
                .with(context)
                .load(LoginUtil.getImageServer() + "Image/LocalIcon/" + carTypeVO.getPinYin() + "/" + carTypeVO.getPinYin() + ".png")
                .into(holder.iv_logo);
        return view;
    }

    /**
     * Swaps in the caller's list object itself rather than copying it, with null becoming empty,
     * then redraws every row.
     */
    public void updateListView(List<CarTypeVO.ContentBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder {
        public View rootView;
        public ImageView iv_logo;
        public TextView catalog;
        public TextView tv_name;
        public View view_bottom;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_logo = (ImageView) rootView.findViewById(R.id.iv_car);
            this.catalog = (TextView) rootView.findViewById(R.id.tv_car_logo);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_car_name);
            this.view_bottom = rootView.findViewById(R.id.view_bottom);
        }

    }
}

/*
 * Abstract BaseAdapter whose subclasses supply a row layout id and a convert method; getView gets
 * a Viewholder from Viewholder.get with the recycled view, parent, layout id and position, hands
 * it to convert with the item and position, and returns that holder's view.
 */
package com.solsaro.autopartswharf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;

import java.util.List;

public abstract class CommonPositionAdapter<T> extends BaseAdapter
{
	protected Context mContext;
	protected List<T> mDatas;
	protected LayoutInflater mInflater;
	protected final int mItemLayoutId;
	public abstract void convert(Viewholder helper, T item, int position);

	public CommonPositionAdapter(Context context, List<T> mDatas, int itemLayoutId)
	{
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// The list is kept as given and not null-checked, so getCount needs a non-null list.
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public T getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Viewholder viewholder = getViewHolder(position, convertView,
				parent);
		convert(viewholder, getItem(position),position);
		return viewholder.getConvertView();

	}

	private Viewholder getViewHolder(int position, View convertView,
			ViewGroup parent)
	{
		return Viewholder.get(mContext, convertView, parent, mItemLayoutId,
				position);
	}


}

/*
 * Shows one image cell per list entry, where each entry is the name of a drawable resource.
 * getView reuses the recycled row view and turns the name into a resource id each time a cell is
 * bound.
 */
package com.prilemex.openim.huanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.prilemex.openim.R;

import java.util.List;

/**
 * 表情
 * 
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// With a null parent, the layout params on row_expression's root view are not applied.
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_expression);
		String filename = getItem(position);
		// getIdentifier returns 0 when the app package has no drawable with this name.
		iv.setImageResource(getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName()));
		return convertView;
	}

	
}

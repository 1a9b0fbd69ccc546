package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The rows of the menu lists: each key of from is bound to the view of the same index in to.
 */
public class MyAdapter extends SimpleAdapter {

	public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}

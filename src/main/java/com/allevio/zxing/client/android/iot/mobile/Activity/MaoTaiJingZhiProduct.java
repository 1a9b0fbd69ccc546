/*
 * Menu screen listing two tracking entries, each an icon, a name string and an arrow image.
 * onCreate fills list through initList and binds it with MyAdapter. onListItemClick maps the
 * tapped position to the screen to open, so the order of entries in initList decides which screen
 * each row starts.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaoTaiJingZhiProduct extends ListActivity
{
	ListView listView;
	/**
	 * Row data in display order; indexes 0 and 1 here are the positions handled in
	 * onListItemClick.
	 */
	List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.shangdonglistview);
		this.getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		initList();
		// Keys "src", "name" and "src1" bind to itemimage, itemname and itemimage2 in each row.
		MyAdapter adapter = new MyAdapter(this, list,
				R.layout.shandonglistviewline,
				new String[] { "src", "name", "src1" }, new int[] { R.id.itemimage,
						R.id.itemname, R.id.itemimage2 });

		setListAdapter(adapter);
	}

	private void initList()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("src", R.drawable.jingzhi);
		String s = getResources().getString(R.string.wine_maotai_track);
		map.put("name", s);
		map.put("src1", R.drawable.arrow);
		list.add(map);


		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("src", R.drawable.jingzhijiu);
		s = getResources().getString(R.string.wine_jingzhi_track);
		map2.put("name", s);
		map2.put("src1", R.drawable.arrow);
		list.add(map2);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		
		// Position 0 is the first row added in initList and opens the code lookup; position 1
		// opens JingZhiInfo; any other position does nothing.
		switch ( position )
		{
			case 0:
				Intent intent0=new Intent();
				intent0.setClass(MaoTaiJingZhiProduct.this , MaoTaiJingZhi.class );
				startActivity(intent0);
				break;

			case 1:
				Intent intent1=new Intent();
				intent1.setClass(MaoTaiJingZhiProduct.this , JingZhiInfo.class );
				startActivity(intent1);
				break;

			default:
				break;
		}

	}


}

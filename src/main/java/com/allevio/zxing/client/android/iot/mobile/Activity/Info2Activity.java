/*
 * Shows a list of name and value properties received through the launching Intent. onCreate reads
 * the extras into fields, builds one row for each index below numberofo1 from PropertyName and
 * PropertyContent, and binds the rows to two text views per item through a SimpleAdapter.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Info2Activity extends Activity {

	public String IP = "";
	public int numberofo1, numberofo2;
	public String[] PropertyId, PropertyName, PropertyContent;
	public String[] Name, Type, Content, Start, End, Result, Recorder;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		Bundle bundle = this.getIntent().getExtras();
		IP = bundle.getString("IP0");
		numberofo1 = bundle.getInt("numberofo1");
		numberofo2 = bundle.getInt("numberofo2");
		PropertyId = bundle.getStringArray("PropertyId0");
		PropertyName = bundle.getStringArray("PropertyName0");
		PropertyContent = bundle.getStringArray("PropertyContent0");
		Name = bundle.getStringArray("Name0");
		Type = bundle.getStringArray("Type0");
		Content = bundle.getStringArray("Content0");
		Start = bundle.getStringArray("Start0");
		End = bundle.getStringArray("End0");
		Result = bundle.getStringArray("Result0");
		Recorder = bundle.getStringArray("Recorder0");

		ListView list = (ListView) findViewById(R.id.ListView01);
		// 透明的缓存颜色，避免滚动时背景变黑
		list.setCacheColorHint(0);

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// One row per property: with numberofo1 = 3, three rows are built from indexes 0 to 2, so
		// both arrays need at least numberofo1 entries.
		for (int i = 0; i < numberofo1; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("PropertyName", PropertyName[i]);
			map.put("PropertyContent", PropertyContent[i]);

			listItem.add(map);
		}

		// Keys and view ids pair by position: PropertyName goes to info1 and PropertyContent to
		// info2.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,// 数据源
				R.layout.activity_info_listview,// ListItem的XML实现
				new String[] { "PropertyName", "PropertyContent" },

				new int[] { R.id.info1, R.id.info2 });
		// 添加并发布
		list.setAdapter(listItemAdapter);

	}

}

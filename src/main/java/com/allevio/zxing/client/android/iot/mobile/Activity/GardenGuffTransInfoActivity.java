/*
 * Shows transport records passed in through the launching Intent as a two-column list of label and
 * value. onCreate reads a record count and one parallel string array per field from the extras.
 * For each record index it appends eleven rows, each pairing a fixed label from names with that
 * record's value for one field. A SimpleAdapter then binds the "PropertyName" and
 * "PropertyContent" keys of each row to two text views in the item layout.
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

public class GardenGuffTransInfoActivity extends Activity {

	/**
	 * Record count and loop bound; each displayed field array must hold at least this many
	 * entries, or indexing it throws ArrayIndexOutOfBoundsException.
	 */
	public int transport_num;
	public String[] TRANSPORT_GLSR;
	public String[] TRANSPORT_TransCode;
	public String[] TRANSPORT_QiPlace;// 起运地
	public String[] TRANSPORT_Destination;// 目的地
	public String[] TRANSPORT_Send;// 发货方
	public String[] TRANSPORT_Receive;// 收货方
	public String[] TRANSPORT_ChengYun;// 承运方
	public String[] TRANSPORT_QiTime;// 起运时间
	public String[] TRANSPORT_DeTime;// 到达时间
	public String[] TRANSPORT_TypeYun;// 运输方式
	public String[] TRANSPORT_TypeZai;// 载具类型
	public String[] TRANSPORT_ZaiNum;// 载具标识
	public String[] TRANSPORT_GLN;// 运输企业GLN码

	/**
	 * Row labels in display order: names[k] labels the k-th row of every record's group, matching
	 * the order of the maps built in the loop.
	 */
	public String[] names = new String[11];

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, otherwise Android
		// throws; setFeatureInt afterwards installs the titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// getExtras returns null when the Intent carries no extras, and the getInt below would
		// then throw NullPointerException.
		Bundle bundle = this.getIntent().getExtras();

		// Keys carry a trailing "0", so the sender must use exactly these keys; a missing count
		// reads as 0 and leaves the list empty.
		transport_num = bundle.getInt("transport_num0");
		TRANSPORT_GLSR = bundle.getStringArray("TRANSPORT_GLSR0");
		TRANSPORT_TransCode = bundle.getStringArray("TRANSPORT_TransCode0");
		TRANSPORT_QiPlace = bundle.getStringArray("TRANSPORT_QiPlace0");
		TRANSPORT_Destination = bundle.getStringArray("TRANSPORT_Destination0");
		TRANSPORT_Send = bundle.getStringArray("TRANSPORT_Send0");
		TRANSPORT_Receive = bundle.getStringArray("TRANSPORT_Receive0");
		TRANSPORT_ChengYun = bundle.getStringArray("TRANSPORT_ChengYun0");
		TRANSPORT_QiTime = bundle.getStringArray("TRANSPORT_QiTime0");
		TRANSPORT_DeTime = bundle.getStringArray("TRANSPORT_DeTime0");
		TRANSPORT_TypeYun = bundle.getStringArray("TRANSPORT_TypeYun0");
		TRANSPORT_TypeZai = bundle.getStringArray("TRANSPORT_TypeZai0");
		TRANSPORT_ZaiNum = bundle.getStringArray("TRANSPORT_ZaiNum0");
		TRANSPORT_GLN = bundle.getStringArray("TRANSPORT_GLN0");

		names[0] = "起运地    ";
		names[1] = "目的地    ";
		names[2] = "发货方     ";
		names[3] = "收货方    ";
		names[4] = "承运方    ";
		names[5] = "起运时间";
		names[6] = "到达时间";
		names[7] = "运输方式";
		names[8] = "载具类型";
		names[9] = "载具标识";
		names[10] = "运输企业";

		ListView list = (ListView) findViewById(R.id.ListView01);
		// 透明的缓存颜色，避免滚动时背景变黑
		list.setCacheColorHint(0);

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Rows are grouped by record, eleven per record: with transport_num = 2 there are 22 rows,
		// rows 0 to 10 for record 0 and rows 11 to 21 for record 1, so row r shows field r % 11 of
		// record r / 11.
		for (int p = 0; p < transport_num; p++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("PropertyName", names[0]);

			map.put("PropertyContent", TRANSPORT_QiPlace[p]);
			listItem.add(map);

			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("PropertyName", names[1]);
			map2.put("PropertyContent", TRANSPORT_Destination[p]);
			listItem.add(map2);

			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("PropertyName", names[2]);
			map3.put("PropertyContent", TRANSPORT_Send[p]);
			listItem.add(map3);

			HashMap<String, Object> map4 = new HashMap<String, Object>();
			map4.put("PropertyName", names[3]);
			map4.put("PropertyContent", TRANSPORT_Receive[p]);
			listItem.add(map4);

			HashMap<String, Object> map5 = new HashMap<String, Object>();
			map5.put("PropertyName", names[4]);
			map5.put("PropertyContent", TRANSPORT_ChengYun[p]);
			listItem.add(map5);

			HashMap<String, Object> map6 = new HashMap<String, Object>();
			map6.put("PropertyName", names[5]);
			map6.put("PropertyContent", TRANSPORT_QiTime[p]);
			listItem.add(map6);

			HashMap<String, Object> map7 = new HashMap<String, Object>();
			map7.put("PropertyName", names[6]);
			map7.put("PropertyContent", TRANSPORT_DeTime[p]);
			listItem.add(map7);

			HashMap<String, Object> map8 = new HashMap<String, Object>();
			map8.put("PropertyName", names[7]);
			map8.put("PropertyContent", TRANSPORT_TypeYun[p]);
			listItem.add(map8);

			HashMap<String, Object> map9 = new HashMap<String, Object>();
			map9.put("PropertyName", names[8]);
			map9.put("PropertyContent", TRANSPORT_TypeZai[p]);
			listItem.add(map9);

			HashMap<String, Object> map10 = new HashMap<String, Object>();
			map10.put("PropertyName", names[9]);
			map10.put("PropertyContent", TRANSPORT_ZaiNum[p]);
			listItem.add(map10);

			HashMap<String, Object> map11 = new HashMap<String, Object>();
			map11.put("PropertyName", names[10]);
			map11.put("PropertyContent", TRANSPORT_GLN[p]);
			listItem.add(map11);

		}
		// The from-keys and to-ids are matched by position, so PropertyName fills testinfo1 and
		// PropertyContent fills testinfo2 in each row of activity_info_test_listview.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,// 数据源
				R.layout.activity_info_test_listview,// ListItem的XML实现
				new String[] { "PropertyName", "PropertyContent" },

				new int[] { R.id.testinfo1, R.id.testinfo2 });
		// 添加并发布
		list.setAdapter(listItemAdapter);

	}

}

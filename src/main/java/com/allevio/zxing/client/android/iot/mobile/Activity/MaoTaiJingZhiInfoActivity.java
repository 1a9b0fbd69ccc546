/*
 * Shows one fetched record as a two-column list. onCreate reads the thirteen values stored under
 * the "1"-suffixed keys by MaoTaiJingZhi's handler and pairs each with a label from a parallel
 * array. It then binds the rows through a SimpleAdapter to the label and value views of each row.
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

public class MaoTaiJingZhiInfoActivity extends Activity{
	 private ListView listView;
	 /**
	  * Filled once in onCreate from the intent extras; a key absent from the bundle leaves its
	  * field null.
	  */
	 public String factory,brand,type,productiondate,qualityperiod,content,alcohol;
     public String productionplace,flavor,color,manufacturedate,saledate,saleshop;
	
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_maotaijingzhiinfo);
		this.getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		
		Bundle bundle = getIntent().getExtras();
		factory = bundle.getString("factory1");
		brand = bundle.getString("brand1");
		type = bundle.getString("type1");
		productiondate = bundle.getString("productiondate1");
		qualityperiod = bundle.getString("qualityperiod1");
		content = bundle.getString("content1");
		alcohol = bundle.getString("alcohol1");
		productionplace = bundle.getString("productionplace1");
		flavor = bundle.getString("flavor1");
		color = bundle.getString("color1");
		manufacturedate = bundle.getString("manufacturedate1");
		saledate = bundle.getString("saledate1");
		saleshop = bundle.getString("saleshop1");
		
		listView = (ListView) findViewById(R.id.ListViewForJingzhi);
		// A cache color hint of 0, which is transparent, keeps the list background from being
		// painted over while scrolling.
		listView.setCacheColorHint(0);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Labels are padded with spaces so the shorter ones line up with the four-character ones;
		// their order must match values0 index by index.
		String name0[]={"生产厂家","品牌         ","种类         ","生产日期","保质期    ","容量         ","酒精度     ","生产地点","香型         ","颜色         ","出厂日期","销售日期","销售店铺"};
		String values0[] = {factory,brand,type,productiondate,qualityperiod,content,alcohol,productionplace,flavor,color,manufacturedate,saledate,saleshop};
		// The bound 13 equals the length of both arrays, so adding a field means changing both
		// arrays and this bound.
		for (int i = 0; i <13; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name0", name0[i]);
			map.put("values0", values0[i]);
			
			listItem.add(map);
		}
		// "name0" is shown in testinfo1 and "values0" in testinfo2 of each row layout.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,
				R.layout.activity_info_test_listview,
				new String[] { "name0","values0" },	
				new int[] { R.id.testinfo1,R.id.testinfo2 });
		
		listView.setAdapter(listItemAdapter);
	}
}

/*
 * Shows the transactions passed in by the launching screen as one flat list. onCreate reads a
 * count and seven parallel string arrays from the intent extras, turns each transaction into seven
 * label and value rows in the fixed label order, and binds them to the ListView through a
 * SimpleAdapter. The custom title feature is requested before setContentView and its layout is set
 * after it.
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

public class TestTransInfoActivity extends Activity {

	/**
	 * Filled only in onCreate from the extras; the arrays are parallel, so index i of each holds
	 * one field of transaction i, and each must have at least numTrans entries.
	 */
	public int numTrans;
	public String []transId;
	public String []transType;
	public String []transTime;
	public String []carNum;
	public String []transCom;
	public String []transSend;
	public String []transGet;
	public String []trans;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 		
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		// The extras must be present; a missing count reads as 0 and yields an empty list.
		Bundle bundle=this.getIntent().getExtras();
		numTrans=bundle.getInt("numTrans");
		transId=bundle.getStringArray("transId0");
		transType=bundle.getStringArray("transType0");
		transTime=bundle.getStringArray("transTime0");
		carNum=bundle.getStringArray("carNum0");
		transCom=bundle.getStringArray("transCom0");
		transSend=bundle.getStringArray("transSend0");
		transGet=bundle.getStringArray("transGet0");

		trans=new String[7];
		trans[0]="运输单号";
		trans[1]="类型      ";
		trans[2]="时间      ";
		trans[3]="运输车号";
		trans[4]="运输单位";
		trans[5]="发运方   ";
		trans[6]="接收方   ";
		
		ListView listview = (ListView) findViewById(R.id.ListView01);
		listview.setCacheColorHint(0);
		
		ArrayList<HashMap<String, Object>> listItem = 
			new ArrayList<HashMap<String, Object>>();
		
		// Each transaction adds seven rows, so numTrans=2 gives 14 rows: rows 0 to 6 for
		// transaction 0 and rows 7 to 13 for transaction 1.
		for(int i=0;i<numTrans;i++){

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("trans", trans[0]);
			map.put("values", transId[i]);
			listItem.add(map);

			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("trans", trans[1]);
			map2.put("values", transType[i]);
			listItem.add(map2);

			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("trans", trans[2]);
			map3.put("values", transTime[i]);
			listItem.add(map3);

			HashMap<String, Object> map4 = new HashMap<String, Object>();
			map4.put("trans", trans[3]);
			map4.put("values", carNum[i]);
			listItem.add(map4);

			HashMap<String, Object> map5 = new HashMap<String, Object>();
			map5.put("trans", trans[4]);
			map5.put("values", transCom[i]);
			listItem.add(map5);

			HashMap<String, Object> map6 = new HashMap<String, Object>();
			map6.put("trans", trans[5]);
			map6.put("values", transSend[i]);
			listItem.add(map6);

			HashMap<String, Object> map7 = new HashMap<String, Object>();
			map7.put("trans", trans[6]);
			map7.put("values", transGet[i]);
			listItem.add(map7);
		}
		// Key "trans" fills testinfo1 and key "values" fills testinfo2 in each row layout.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.activity_info_test_listview,new String[] { "trans", "values"},new int[] { R.id.testinfo1, R.id.testinfo2 });
		
		listview.setAdapter(listItemAdapter);

	}
}

/*
 * Lists the events of a storage record, which can hold several events. onCreate reads a count and
 * ten parallel string arrays from the intent extras. For each event index it appends eight
 * label/value rows taken from eight of those arrays. The resulting storage_num times eight rows
 * are bound to the two-text row layout by a SimpleAdapter.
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

public class GardenGuffStorageInfoActivity extends Activity{
	/**
	 * Parallel arrays indexed by event: entry i of each belongs to storage event i.
	 */
	public String STORAGE_GLSR[],STORAGE_TransCode[],STORAGE_Operator[],STORAGE_Time[],STORAGE_GLN[],
	STORAGE_TypeCode[], STORAGE_TypeKu[],STORAGE_Tempreture[], STORAGE_Humidity[],STORAGE_ChuWei[];
	/**
	 * Event count. Each array read in the loop needs at least this many entries, or an
	 * ArrayIndexOutOfBoundsException ends onCreate.
	 */
	public int storage_num;
	/**
	 * Eight labels shared by every event. The trailing spaces are kept in the displayed text.
	 */
	public String names[]=new String[8];
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState); 
		// The custom title must be requested before setContentView. The titlebar layout is set
		// afterwards.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Bundle bundle = getIntent().getExtras();
		
		// getInt yields 0 if the key is absent, giving an empty list rather than an error.
		storage_num = bundle.getInt("storage_num0");
		STORAGE_GLSR = bundle.getStringArray("STORAGE_GLSR0");
		STORAGE_TransCode = bundle.getStringArray("STORAGE_TransCode0");		
		STORAGE_TypeCode = bundle.getStringArray("STORAGE_TypeCode0");
		STORAGE_Operator = bundle.getStringArray("STORAGE_Operator0");
		STORAGE_TypeKu = bundle.getStringArray("STORAGE_TypeKu0");
		STORAGE_Tempreture = bundle.getStringArray("STORAGE_Tempreture0");
		STORAGE_Humidity = bundle.getStringArray("STORAGE_Humidity0");
		STORAGE_ChuWei = bundle.getStringArray("STORAGE_ChuWei0");
		STORAGE_Time = bundle.getStringArray("STORAGE_Time0");
		STORAGE_GLN = bundle.getStringArray("STORAGE_GLN0");		
		
		names[0]="仓储类型";
		names[1]="操作人    ";
		names[2]="仓库类型";
		names[3]="存储温度";
		names[4]="存储湿度";
		names[5]="储位信息";
		names[6]="发生时间";	
		names[7]="仓库地址";

		ListView lstView = (ListView)findViewById(R.id.ListView01);
        lstView.setCacheColorHint(0);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Each pass adds eight rows in label order. With storage_num 3, the list has 24 rows, and
		// event 2 occupies rows 16 to 23.
		for (int i = 0; i < storage_num; i++)
		{
			
			// The first row per event pairs names[0] with the STORAGE_TypeCode entry.
			HashMap<String, Object> nmap1 = new HashMap<String, Object>();
			nmap1.put("PropertyName",names[0]);
			nmap1.put("PropertyContent", STORAGE_TypeCode[i]);
			listItem.add(nmap1);
			
			HashMap<String, Object> nmap2 = new HashMap<String, Object>();
			nmap2.put("PropertyName",names[1]);
			nmap2.put("PropertyContent", STORAGE_Operator[i]);
			listItem.add(nmap2);
			
			HashMap<String, Object> nmap3 = new HashMap<String, Object>();
			nmap3.put("PropertyName",names[2]);
			nmap3.put("PropertyContent", STORAGE_TypeKu[i]);
			listItem.add(nmap3);
			
			// The temperature and humidity strings are shown exactly as received. No unit or
			// numeric handling happens here.
			HashMap<String, Object> nmap4 = new HashMap<String, Object>();
			nmap4.put("PropertyName",names[3]);
			nmap4.put("PropertyContent", STORAGE_Tempreture[i]);
			listItem.add(nmap4);
			
			HashMap<String, Object> nmap5 = new HashMap<String, Object>();
			nmap5.put("PropertyName",names[4]);
			nmap5.put("PropertyContent", STORAGE_Humidity[i]);
			listItem.add(nmap5);
			
			HashMap<String, Object> nmap6 = new HashMap<String, Object>();
			nmap6.put("PropertyName",names[5]);
			nmap6.put("PropertyContent", STORAGE_ChuWei[i]);
			listItem.add(nmap6);
			
			HashMap<String, Object> nmap7 = new HashMap<String, Object>();
			nmap7.put("PropertyName",names[6]);
			nmap7.put("PropertyContent", STORAGE_Time[i]);
			listItem.add(nmap7);
			
			// The final row per event shows the STORAGE_GLN entry under names[7].
			HashMap<String, Object> nmap8 = new HashMap<String, Object>();
			nmap8.put("PropertyName",names[7]);
			nmap8.put("PropertyContent", STORAGE_GLN[i]);
			listItem.add(nmap8);
		}
		
		// Row maps bind by key: PropertyName goes to testinfo1 and PropertyContent to testinfo2,
		// by array position.
		SimpleAdapter listItemAdapter = new SimpleAdapter(
			this,
			listItem,
			R.layout.activity_info_test_listview,
			new String[] {"PropertyName", "PropertyContent"}, 
			 

			new int[] {R.id.testinfo1,R.id.testinfo2}
		);
		lstView.setAdapter(listItemAdapter);		
	}
}

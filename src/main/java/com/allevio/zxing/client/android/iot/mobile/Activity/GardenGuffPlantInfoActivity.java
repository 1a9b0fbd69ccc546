/*
 * Lists the events of a plant record, which can hold several events. onCreate reads a count and
 * nine parallel string arrays from the intent extras. For each event index it appends eight
 * label/value rows, so the list holds plant_num times eight rows. A SimpleAdapter binds every row
 * to the same two-text row layout.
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

public class GardenGuffPlantInfoActivity extends Activity{
	/**
	 * Parallel arrays: entry i of each array belongs to the same event i.
	 */
	public String PLANT_Code[],PLANT_Intro[],PLANT_TypeCode[],PLANT_WuLiao[],PLANT_Recorder[],
	PLANT_Respons[], PLANT_Time_From[],PLANT_Time_To[], PLANT_Place[];
	/**
	 * Number of events. Every array read in the loop must have at least this many entries, or
	 * indexing throws.
	 */
	public int plant_num;
	/**
	 * Only these eight labels are reused for every event. The padding spaces are part of the label
	 * text that is shown.
	 */
	public String names[]=new String[8];	
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState); 
		// requestWindowFeature must come before setContentView. setFeatureInt must come after it
		// to install the titlebar layout.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Bundle bundle = getIntent().getExtras();
		
		// Bundle.getInt returns 0 for a missing key, so the loop then adds nothing and the list is
		// empty.
		plant_num = bundle.getInt("plant_num0");
		PLANT_TypeCode = bundle.getStringArray("PLANT_TypeCode0");
		PLANT_Intro = bundle.getStringArray("PLANT_Intro0");
		PLANT_WuLiao = bundle.getStringArray("PLANT_WuLiao0");
		PLANT_Time_From = bundle.getStringArray("PLANT_Time_From0");
		PLANT_Time_To = bundle.getStringArray("PLANT_Time_To0");
		PLANT_Recorder = bundle.getStringArray("PLANT_Recorder0");
		PLANT_Respons = bundle.getStringArray("PLANT_Respons0");
		PLANT_Place = bundle.getStringArray("PLANT_Place0");		
		PLANT_Code = bundle.getStringArray("PLANT_Code0");
	
		names[0]="事件编码";
		names[1]="事件描述";
		names[2]="物料使用";
		names[3]="发生时间";
		names[4]="结束时间";
		names[5]="记录人     ";			
		names[6]="负责人    ";	
		names[7]="发生地点 ";		

		ListView lstView = (ListView)findViewById(R.id.ListView01);
        lstView.setCacheColorHint(0);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Each pass appends eight rows in a fixed order. With plant_num 2, rows 0 to 7 show event
		// 0 and rows 8 to 15 show event 1.
		for (int i = 0; i < plant_num; i++)
		{
			
			// The first row of each event pairs names[0] with the PLANT_TypeCode entry.
			HashMap<String, Object> nmap1 = new HashMap<String, Object>();
			nmap1.put("PropertyName",names[0]);
			nmap1.put("PropertyContent", PLANT_TypeCode[i]);
			listItem.add(nmap1);
			
			HashMap<String, Object> nmap2 = new HashMap<String, Object>();
			nmap2.put("PropertyName",names[1]);
			nmap2.put("PropertyContent", PLANT_Intro[i]);
			listItem.add(nmap2);
			
			HashMap<String, Object> nmap3 = new HashMap<String, Object>();
			nmap3.put("PropertyName",names[2]);
			nmap3.put("PropertyContent", PLANT_WuLiao[i]);
			listItem.add(nmap3);
			
			HashMap<String, Object> nmap4 = new HashMap<String, Object>();
			nmap4.put("PropertyName",names[3]);
			nmap4.put("PropertyContent", PLANT_Time_From[i]);
			listItem.add(nmap4);
			
			HashMap<String, Object> nmap5 = new HashMap<String, Object>();
			nmap5.put("PropertyName",names[4]);
			nmap5.put("PropertyContent",PLANT_Time_To[i]);
			listItem.add(nmap5);
			
			HashMap<String, Object> nmap6 = new HashMap<String, Object>();
			nmap6.put("PropertyName",names[5]);
			nmap6.put("PropertyContent", PLANT_Recorder[i]);
			listItem.add(nmap6);
			
			HashMap<String, Object> nmap7 = new HashMap<String, Object>();
			nmap7.put("PropertyName",names[6]);
			nmap7.put("PropertyContent", PLANT_Respons[i]);
			listItem.add(nmap7);
			
			// The last row of each event carries the place. The next event's rows start right
			// after it.
			HashMap<String, Object> nmap8 = new HashMap<String, Object>();
			nmap8.put("PropertyName",names[7]);
			nmap8.put("PropertyContent", PLANT_Place[i]);
			listItem.add(nmap8);
		}
		
		// The adapter binds PropertyName to testinfo1 and PropertyContent to testinfo2, matched by
		// position in the two arrays.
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

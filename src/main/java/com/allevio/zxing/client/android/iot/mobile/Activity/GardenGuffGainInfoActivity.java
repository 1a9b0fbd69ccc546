/*
 * Lists the fields of a single harvest record. onCreate reads ten string extras and places them in
 * values, reordered to line up with the ten labels in names. Each index pair becomes one map row,
 * and a SimpleAdapter shows the rows in ListView01.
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

public class GardenGuffGainInfoActivity extends Activity{
	/**
	 * Each field is null when its extra is absent, and a null value reaches the row map unchanged.
	 */
	public String GAIN_SafeInterval,GAIN_Withdrawal,GAIN_Safe,GAIN_PiciNum,GAIN_PiciUnit,
	GAIN_Time_From,GAIN_Time_To,GAIN_GLN,GAIN_Code,GAIN_PlantCode;
	/**
	 * Both arrays have length 10, which the fill loop's bound relies on.
	 */
	public String names[]=new String[10];
	public String values[]=new String[10];
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState); 
		// The custom title feature has to be requested before setContentView. The titlebar layout
		// is attached only after the content view exists.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Bundle bundle = getIntent().getExtras();
		
		// Keys carry a trailing 0 and must match the sender's keys exactly, or the field stays
		// null.
		GAIN_SafeInterval = bundle.getString("GAIN_SafeInterval0");
		GAIN_Withdrawal = bundle.getString("GAIN_Withdrawal0");
		GAIN_Safe = bundle.getString("GAIN_Safe0");
		GAIN_PiciNum = bundle.getString("GAIN_PiciNum0");
		GAIN_PiciUnit = bundle.getString("GAIN_PiciUnit0");
		GAIN_Time_From = bundle.getString("GAIN_Time_From0");
		GAIN_Time_To = bundle.getString("GAIN_Time_To0");
		GAIN_GLN = bundle.getString("GAIN_GLN0");
		GAIN_Code = bundle.getString("GAIN_Code0");
		GAIN_PlantCode = bundle.getString("GAIN_PlantCode0");
		
		names[0]="收获编码";
		names[1]="生产编码";
		names[2]="安全期长";
		names[3]="休药期长";
		names[4]="发生时间";
		names[5]="结束时间";
		names[6]="安全标志";	
		names[7]="批次总数";
		names[8]="批次单位";
		names[9]="发生地点";

		// Row order follows this index mapping. Code and PlantCode come first, and GLN comes last,
		// beside names[9].
		values[0]=GAIN_Code;		
		values[1]=GAIN_PlantCode;		
		values[2]=GAIN_SafeInterval;		
		values[3]=GAIN_Withdrawal;		
		values[4]=GAIN_Time_From;		
		values[5]=GAIN_Time_To;		
		values[6]=GAIN_Safe;		
		values[7]=GAIN_PiciNum;		
		values[8]=GAIN_PiciUnit;		
		values[9]=GAIN_GLN;		

		ListView lstView = (ListView)findViewById(R.id.ListView01);
        lstView.setCacheColorHint(0);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The loop builds exactly one map per index 0 to 9. Each map is one list row.
		for (int i = 0; i < 10; i++)
		{
			HashMap<String, Object> nmap = new HashMap<String, Object>();
			nmap.put("PropertyName",names[i]);
			nmap.put("PropertyContent", values[i]);
			listItem.add(nmap);
			
		}
		
		// The from keys and to ids pair by position: the label text goes into testinfo1 and the
		// value into testinfo2.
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

/*
 * Lists the fields of one sales record. onCreate reads eight string extras, places six of them
 * into values aligned with the six labels in names, and builds one map row per index. A
 * SimpleAdapter renders those rows in ListView01.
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

public class GardenGuffSellInfoActivity extends Activity{
	public String SELL_GLSR,SELL_TransCode,SELL_Seller,SELL_Way,SELL_Object,
	SELL_State,SELL_GLN,SELL_Time;
	/**
	 * Both arrays have length 6, matching the loop bound below.
	 */
	public String names[]=new String[6];
	public String values[]=new String[6];
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState); 
		// The title feature request must precede setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Bundle bundle = getIntent().getExtras();
		
		// Missing keys leave the field null. Keys end in 0 and must match the sender's keys.
		SELL_GLSR = bundle.getString("SELL_GLSR0");
		SELL_TransCode = bundle.getString("SELL_TransCode0");
		SELL_Seller = bundle.getString("SELL_Seller0");
		SELL_Way = bundle.getString("SELL_Way0");
		SELL_Object = bundle.getString("SELL_Object0");
		SELL_State = bundle.getString("SELL_State0");
		SELL_GLN = bundle.getString("SELL_GLN0");
		SELL_Time = bundle.getString("SELL_Time0");
		
		names[0]="销售时间";
		names[1]="销售商    ";
		names[2]="销售方式";
		names[3]="销售对象";
		names[4]="销售状态";
		names[5]="销售地址";

		// Index i of values sits beside names[i]. For example, the time comes first, and SELL_GLN
		// fills the last row.
		values[0]=SELL_Time;		
		values[1]=SELL_Seller;		
		values[2]=SELL_Way;		
		values[3]=SELL_Object;		
		values[4]=SELL_State;		
		values[5]=SELL_GLN;		

		ListView lstView = (ListView)findViewById(R.id.ListView01);
        // Cache color hint 0 is transparent, so the list background shows during scrolling.
        lstView.setCacheColorHint(0);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The loop creates one PropertyName/PropertyContent map per index 0 to 5.
		for (int i = 0; i < 6; i++)
		{
			HashMap<String, Object> nmap = new HashMap<String, Object>();
			nmap.put("PropertyName",names[i]);
			nmap.put("PropertyContent", values[i]);
			listItem.add(nmap);
			
		}
		
		// Keys map to testinfo1 and testinfo2 by position in the from and to arrays.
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

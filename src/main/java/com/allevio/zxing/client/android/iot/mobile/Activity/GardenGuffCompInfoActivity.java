/*
 * Shows one company record as a two-column list. onCreate reads ten string extras from the
 * launching intent and copies eight of them into values, in the same order as the labels in names.
 * It then turns each index pair into a map row, and a SimpleAdapter binds each row to the two text
 * views of the row layout.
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

public class GardenGuffCompInfoActivity extends Activity{
	/**
	 * Filled from intent extras. Bundle.getString gives null for a key the caller did not put.
	 */
	public String COMPANY_ComName,COMPANY_ZhengCode,COMPANY_YuCode,COMPANY_ZhuDate,COMPANY_Person,
	COMPANY_Place,COMPANY_Tel,COMPANY_Fax,COMPANY_Email,COMPANY_Code;
	/**
	 * names and values are parallel arrays: label i is shown beside value i, and the loop bound of
	 * 8 must match their length.
	 */
	public String names[]=new String[8];
	public String values[]=new String[8];
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState); 
		// requestWindowFeature must run before setContentView or Android throws. setFeatureInt
		// then puts the titlebar layout into the custom title slot.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		// Each key below ends in 0 and must match the key the launching code used exactly.
		Bundle bundle = getIntent().getExtras();
		
		COMPANY_ComName = bundle.getString("COMPANY_ComName0");
		COMPANY_ZhengCode = bundle.getString("COMPANY_ZhengCode0");
		COMPANY_YuCode = bundle.getString("COMPANY_YuCode0");
		COMPANY_ZhuDate = bundle.getString("COMPANY_ZhuDate0");
		COMPANY_Person = bundle.getString("COMPANY_Person0");
		COMPANY_Place = bundle.getString("COMPANY_Place0");
		COMPANY_Tel = bundle.getString("COMPANY_Tel0");
		COMPANY_Fax = bundle.getString("COMPANY_Fax0");
		COMPANY_Email = bundle.getString("COMPANY_Email0");
		COMPANY_Code = bundle.getString("COMPANY_Code0");
		
		names[0]="企业名称";
		names[1]="注册证号";
		names[2]="注册日期";
		names[3]="法人代表";
		names[4]="经营地址";
		names[5]="联系电话";
		names[6]="传真         ";	
		names[7]="电子邮件";
		

		// This order, not the field order, sets each row's position. For example, values[2] is the
		// ZhuDate extra, shown beside names[2].
		values[0]=COMPANY_ComName;		
		values[1]=COMPANY_ZhengCode;		
		values[2]=COMPANY_ZhuDate;		
		values[3]=COMPANY_Person;		
		values[4]=COMPANY_Place;		
		values[5]=COMPANY_Tel;		
		values[6]=COMPANY_Fax;		
		values[7]=COMPANY_Email;		

		ListView lstView = (ListView)findViewById(R.id.ListView01);
        // A cache color hint of 0 is transparent, so the list background stays visible while
        // scrolling.
        lstView.setCacheColorHint(0);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Each row map holds the keys PropertyName and PropertyContent, the same strings the
		// adapter's from array reads.
		for (int i = 0; i < 8; i++)
		{
			HashMap<String, Object> nmap = new HashMap<String, Object>();
			nmap.put("PropertyName",names[i]);
			nmap.put("PropertyContent", values[i]);
			listItem.add(nmap);
			
		}
		
		// From-keys pair with view ids by position, so PropertyName goes to testinfo1 and
		// PropertyContent goes to testinfo2.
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

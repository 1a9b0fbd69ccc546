/*
 * Shows a company record, passed in the launching Intent's extras, as a two-column label/value
 * list. onCreate reads each field from a key ending in "0". It pairs 15 of them with fixed labels
 * through the parallel names and values arrays. It then builds one list row per non-null value, in
 * array order, and binds the rows to ListView01 with a SimpleAdapter. The Intent must carry
 * extras, since getExtras is used without a null check.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NongyeTBComInfoActivity extends Activity{
	public String TBCOMINFO_ID; 
	public String TBCOMINFO_SName;
	public String TBCOMINFO_SAddress;
	public String TBCOMINFO_SRegcapital;
	public String TBCOMINFO_SLegualPerson;
	public String TBCOMINFO_SRegistTime;
	public String TBCOMINFO_STele;
	public String TBCOMINFO_SIntroduction;
	public String TBCOMINFO_SImage;
	public String TBCOMINFO_SContactor;
	public String TBCOMINFO_SAsset;
	public String TBCOMINFO_SBussinessPatern;
	public String TBCOMINFO_SPersonAmount;
	public String TBCOMINFO_SDistrictName;
	public String TBCOMINFO_SPID;
	public String TBCOMINFO_SImage_SMall;
	public String TBCOMINFO_SUser;
	public String TBCOMINFO_SShortName;
	/**
	 * Parallel arrays: names[i] is the label for values[i], and index order is the order rows
	 * appear on screen.
	 */
	public String []names = new String[15];
	public String []values = new String[15];
@Override
	
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_info2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Intent intent = getIntent();
		Bundle bundle =intent.getExtras();
		
		TBCOMINFO_ID=bundle.getString("TBCOMINFO_ID0");
		TBCOMINFO_SName=bundle.getString("TBCOMINFO_SName0");
		TBCOMINFO_SAddress=bundle.getString("TBCOMINFO_SAddress0");
		TBCOMINFO_SRegcapital=bundle.getString("TBCOMINFO_SRegcapital0");
		TBCOMINFO_SLegualPerson=bundle.getString("TBCOMINFO_SLegualPerson0");
		TBCOMINFO_SRegistTime=bundle.getString("TBCOMINFO_SRegistTime0");
		TBCOMINFO_STele=bundle.getString("TBCOMINFO_STele0");
		TBCOMINFO_SIntroduction=bundle.getString("TBCOMINFO_SIntroduction0");
		TBCOMINFO_SImage=bundle.getString("TBCOMINFO_SImage0");
		TBCOMINFO_SContactor=bundle.getString("TBCOMINFO_SContactor0");
		TBCOMINFO_SAsset=bundle.getString("TBCOMINFO_SAsset0");
		TBCOMINFO_SBussinessPatern=bundle.getString("TBCOMINFO_SBussinessPatern0");
		TBCOMINFO_SPersonAmount=bundle.getString("TBCOMINFO_SPersonAmount0");
		TBCOMINFO_SDistrictName=bundle.getString("TBCOMINFO_SDistrictName0");
		TBCOMINFO_SPID=bundle.getString("TBCOMINFO_SPID0");
		TBCOMINFO_SImage_SMall=bundle.getString("TBCOMINFO_SImage_SMall0");
		TBCOMINFO_SUser=bundle.getString("TBCOMINFO_SUser0");
		TBCOMINFO_SShortName=bundle.getString("TBCOMINFO_SShortName0");
		names[0]="企业名称";
		names[1]="企业简称";
		names[2]="企业编号";
		names[3]="所在地区";
		names[4]="企业地址";
		names[5]="企业法人";
		names[6]="注册资本";
		names[7]="注册时间";
		names[8]="电话         ";
		names[9]="联系人     ";
		names[10]="固定资产";
		names[11]="职工人数";
		names[12]="经营模式";
		names[13]="用户外键";
		names[14]="企业简介";
		values[0]=TBCOMINFO_SName;
		values[1]=TBCOMINFO_SShortName;
		values[2]=TBCOMINFO_SPID;
		values[3]=TBCOMINFO_SDistrictName;
		values[4]=TBCOMINFO_SAddress;
		values[5]=TBCOMINFO_SLegualPerson;
		values[6]=TBCOMINFO_SRegcapital;
		values[7]=TBCOMINFO_SRegistTime;
		values[8]=TBCOMINFO_STele;
		values[9]=TBCOMINFO_SContactor;
		values[10]=TBCOMINFO_SAsset;
		values[11]=TBCOMINFO_SPersonAmount;
		values[12]=TBCOMINFO_SBussinessPatern;
		values[13]=TBCOMINFO_SUser;
		values[14]=TBCOMINFO_SIntroduction;
		
		ListView listView = (ListView)findViewById(R.id.ListView01);
		// A cache colour hint of 0 (transparent) keeps the list from drawing a solid background
		// while it scrolls.
		listView.setCacheColorHint(0);
		
				ArrayList<HashMap<String,Object>> listItem=new ArrayList<HashMap<String,Object>>();
			   
			   for(int i =0;i<names.length;i++){
				   // Fields missing from the extras give null and are skipped, so the list is
				   // shorter rather than showing empty rows. For example, with no contact person,
				   // index 9 is dropped and 14 rows remain.
				   if(values[i]!=null){
					   HashMap<String,Object> map = new HashMap<String,Object>();
					   map.put("PropertyName", names[i]);
					   map.put("PropertyContent", values[i]);
					   listItem.add(map);
				   }
			   }
			  
			   // Each map's "PropertyName" and "PropertyContent" values are shown in testinfo1 and
			   // testinfo2 of the row layout.
			   SimpleAdapter listItemAdapter = new SimpleAdapter(this,
					   listItem,
					   R.layout.activity_info_test_listview,
					   new String[]{"PropertyName", "PropertyContent"},
					   new int[]{R.id.testinfo1,R.id.testinfo2}
			   );
			   
			   listView.setAdapter(listItemAdapter);
			   }

}

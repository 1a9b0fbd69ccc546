/*
 * Reads eight string extras that describe one record from the launching Intent, pairs each with a
 * fixed label, and shows the non-null pairs as two-column rows in a ListView. onCreate does
 * everything in one pass. The extras go into fields, the fields are copied into values in label
 * order, and the first six label/value pairs become the adapter's rows.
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

public class NongyeTbagrBasInfoActivity extends Activity {
	private String BASINFO_ID;
	private String BASINFO_SName;
	private String BASINFO_SType;
	private String BASINFO_SCategory;
	private String BASINFO_SComment;
	private String BASINFO_ITuiJian;
	private String BASINFO_SImageURL;
	private String BASINFO_SID;
	
	 /**
	  * names and values are parallel arrays: names[i] labels values[i], so a change at one index
	  * must be made at the same index in the other.
	  */
	 public String[] names = new String[8];
     public String[] values = new String[8];
     
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		 super.onCreate(savedInstanceState);
		 // A custom title must be requested before setContentView, and its layout is set with
		 // setFeatureInt afterward.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		 setContentView(R.layout.activity_info2);  
		 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		 
		 // 获取Intent传入的信息
		  Bundle extras = getIntent().getExtras();
		  BASINFO_ID = extras.getString("BASINFO_ID0");
		  BASINFO_SName = extras.getString("BASINFO_SName0");
		  BASINFO_SType = extras.getString("BASINFO_SType0");
		  BASINFO_SCategory = extras.getString("BASINFO_SCategory0");
		  BASINFO_SComment = extras.getString("BASINFO_SComment0");
		  BASINFO_ITuiJian = extras.getString("BASINFO_ITuiJian0");
		  BASINFO_SImageURL = extras.getString("BASINFO_SImageURL0");
		  BASINFO_SID = extras.getString("BASINFO_SID0");
		  
		  names[0] = "流水号    ";
		  names[1] = "产品名称";
		  names[2] = "产品类型";
		  names[3] = "产品范畴";
		  names[4] = "是否推荐";
		  names[5] = "四位编号";
		  names[6] = "备注信息";
		  names[7] = "图片地址";
		  
		  // The order here follows names, not the order the fields are declared in. For example,
		  // BASINFO_ITuiJian sits at index 4 and BASINFO_SComment at index 6.
		  values[0] = BASINFO_ID;
		  values[1] = BASINFO_SName;
		  values[2] = BASINFO_SType;
		  values[3] = BASINFO_SCategory;
		  values[4] = BASINFO_ITuiJian;
		  values[5] = BASINFO_SID;
		  values[6] = BASINFO_SComment;
		  values[7] = BASINFO_SImageURL;
		  
		  ListView ListView01 = (ListView) findViewById(R.id.ListView01);
		  
		  // A zero cache color hint keeps the list's own background visible while it scrolls.
		  ListView01.setCacheColorHint(0);  
		  ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		  // 只显示前六项
		  for(int i=0;i<6;i++){
			  // Null values are dropped rather than shown as empty rows, and indexes 6 and 7 fall
			  // outside the loop. If BASINFO_SType is missing, for example, the list holds five
			  // rows.
			  if(values[i] != null){
	             HashMap<String, Object> map = new HashMap<String, Object>();
	             map.put("PropertyName", names[i]);
	             map.put("PropertyContent", values[i]);
	             listItem.add(map);
			  }
	         }  
	         //生成适配器的Item和动态数组对应的元素  
	         SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,       //数据源   
	             R.layout.activity_info_test_listview,  //ListItem的XML实现  
	             //动态数组与ListItem对应的子项          
	             new String[] {"PropertyName", "PropertyContent"},   
	             //ListItem的XML文件里面的两个TextView ID  
	             new int[] {R.id.testinfo1,R.id.testinfo2}   
	         );  
	         ListView01.setAdapter(listItemAdapter);
	 }
}

/*
 * Reads a set of parallel string arrays from the launching Intent, each holding one field across
 * several records. It then shows the fields of the first record as label/value rows in a ListView.
 * onCreate stores every array in a field. For index 0 it takes seven of those arrays in a fixed
 * order, pairs each non-null entry with its label from names, and hands the rows to a
 * SimpleAdapter.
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

public class NongyeTbagrInfoActivity extends Activity {
	// tbagr数据表
	public int TBAGRINFO_num;
	/**
	 * Each array holds one column, and the record shown is the one at index 0 of every array. So
	 * the arrays the loop reads must each hold at least one element.
	 */
	public String[] TBAGRINFO_ID;
	public String[] TBAGRINFO_SProid;
	public String[] TBAGRINFO_SPID;
	public String[] TBAGRINFO_SName;
	public String[] TBAGRINFO_DPlantDate;
	public String[] TBAGRINFO_SGrade;
	public String[] TBAGRINFO_IBasInfoID;
	public String[] TBAGRINFO_SPakegeType;
	public String[] TBAGRINFO_STestResult;
	public String[] TBAGRINFO_SVideoURL;
	public String[] TBAGRINFO_IMarketID;
	
	/**
	 * Labels for the seven displayed columns. names[k] is used only by the k-th check in the loop,
	 * so adding a column needs both a new label and a new check.
	 */
	public String[] names = new String[7];
     
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		 super.onCreate(savedInstanceState);
		 // The custom title is requested before setContentView, and its layout is applied with
		 // setFeatureInt after it.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		 setContentView(R.layout.activity_info2);  
		 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		 
		 // 获取Intent传入的信息
		  Bundle extras = getIntent().getExtras();
		  TBAGRINFO_num = extras.getInt("TBAGRINFO_num0");
		  // Each key ends in 0 and must match the sender's key exactly. If a key is missing,
		  // getStringArray returns null for it.
		  TBAGRINFO_ID = extras.getStringArray("TBAGRINFO_ID0");
		  TBAGRINFO_SProid = extras.getStringArray("TBAGRINFO_SProid0");
		  TBAGRINFO_SPID = extras.getStringArray("TBAGRINFO_SPID0");
		  TBAGRINFO_SName = extras.getStringArray("TBAGRINFO_SName0");
		  TBAGRINFO_DPlantDate = extras.getStringArray("TBAGRINFO_DPlantDate0");
		  TBAGRINFO_SGrade = extras.getStringArray("TBAGRINFO_SGrade0");
		  TBAGRINFO_IBasInfoID = extras.getStringArray("TBAGRINFO_IBasInfoID0");
		  TBAGRINFO_SPakegeType = extras.getStringArray("TBAGRINFO_SPakegeType0");
		  TBAGRINFO_STestResult = extras.getStringArray("TBAGRINFO_STestResult0");
		  TBAGRINFO_SVideoURL = extras.getStringArray("TBAGRINFO_SVideoURL0");
		  TBAGRINFO_IMarketID = extras.getStringArray("TBAGRINFO_IMarketID0");
		  
		  names[0] = "流水号    ";
		  names[1] = "产品等级";
		  names[2] = "产品名称";
		  names[3] = "生产日期";
		  names[4] = "基本编号";
		  names[5] = "包装类型";
		  names[6] = "检测结果";
		  
		  ListView ListView01 = (ListView) findViewById(R.id.ListView01);
		  
		  // A zero cache color hint keeps the list background visible during scrolling.
		  ListView01.setCacheColorHint(0);  
		  ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		  // 只显示第一条记录
		  for(int i=0;i<1;i++){
			  // Each field has its own null check, so a missing value removes only its own row. If
			  // TBAGRINFO_SGrade[0] is null, the list holds six rows, and the ID row is followed
			  // directly by the name row.
			  if(TBAGRINFO_ID[i] != null){
	             HashMap<String, Object> map = new HashMap<String, Object>();
	             map.put("PropertyName", names[0]);
	             map.put("PropertyContent", TBAGRINFO_ID[i]);
	             listItem.add(map);
			  }
			  if(TBAGRINFO_SGrade[i] != null){
		        HashMap<String, Object> map = new HashMap<String, Object>();
		        map.put("PropertyName", names[1]);
		        map.put("PropertyContent", TBAGRINFO_SGrade[i]);
		        listItem.add(map);
			  }
			  if(TBAGRINFO_SName[i] != null){
			        HashMap<String, Object> map = new HashMap<String, Object>();
			        map.put("PropertyName", names[2]);
			        map.put("PropertyContent", TBAGRINFO_SName[i]);
			        listItem.add(map);
				  }
			  if(TBAGRINFO_DPlantDate[i] != null){
			        HashMap<String, Object> map = new HashMap<String, Object>();
			        map.put("PropertyName", names[3]);
			        map.put("PropertyContent", TBAGRINFO_DPlantDate[i]);
			        listItem.add(map);
				  }
			  if(TBAGRINFO_IBasInfoID[i] != null){
			        HashMap<String, Object> map = new HashMap<String, Object>();
			        map.put("PropertyName", names[4]);
			        map.put("PropertyContent", TBAGRINFO_IBasInfoID[i]);
			        listItem.add(map);
				  }
			  if(TBAGRINFO_SPakegeType[i] != null){
			        HashMap<String, Object> map = new HashMap<String, Object>();
			        map.put("PropertyName", names[5]);
			        map.put("PropertyContent", TBAGRINFO_SPakegeType[i]);
			        listItem.add(map);
				  }
			  if(TBAGRINFO_STestResult[i] != null){
			        HashMap<String, Object> map = new HashMap<String, Object>();
			        map.put("PropertyName", names[6]);
			        map.put("PropertyContent", TBAGRINFO_STestResult[i]);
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

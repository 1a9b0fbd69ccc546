/*
 * Shows the circulation records passed in the Intent extras as a flat label/value list. numCir0
 * gives the record count, and six parallel string arrays hold the fields, indexed by record. Each
 * record adds six rows in a fixed order, pairing a label from cirs with the value at the same
 * index. SimpleAdapter binds the "cirs" and "values" keys to the two TextViews of each row.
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

public class TestCirInfoActivity extends Activity {

	 public String[] cirPlace;
	 public String[] cirTime;
	 public String[] cirs;
	 /**
	  * Number of records to show; every field array must hold at least this many entries.
	  */
	 public int numCir;
	 public String[] cirBatchNum;
	 public String[] cirType;
	 public String[] cirOperator;
	 public String[] marks;
	 
	 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_info2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        //得到传过来的bundle
        Bundle bundle =this.getIntent().getExtras();

        // getInt returns 0 when the key is absent, which leaves the loop unrun and the list empty.
        numCir=bundle.getInt("numCir0");//流通信息条数
        cirType=bundle.getStringArray("cirType0");//业务类型
        cirTime=bundle.getStringArray("cirTime0");//业务时间
        cirPlace=bundle.getStringArray("cirPlace0");//业务地点
        cirBatchNum=bundle.getStringArray("cirBatchNum0");//批次号
        cirOperator=bundle.getStringArray("cirOperator0");//操作人
        marks=bundle.getStringArray("marks0");//备注
       
        
        // The six labels follow the order in which rows are added per record; the trailing spaces
        // pad the shorter labels.
        cirs =new String[6];
        cirs[0]="业务类型";
  	    cirs[1]="业务时间"; 
  	    cirs[2]="业务地点";
  	    cirs[3]="批次号   ";
  	    cirs[4]="操作人   ";
  	    cirs[5]="备注      ";
  	    
      //生成动态数组，加入多条数据
          ListView listView = (ListView) findViewById(R.id.ListView01);
          // A cache color hint of 0 keeps the list background transparent while scrolling.
          listView.setCacheColorHint(0);
          ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
        
          // Each record adds six rows, so numCir=2 gives 12 rows: rows 0–5 show record 0 and rows
          // 6–11 show record 1.
          for (int i=0;i<numCir;i++)
          {
        	  HashMap<String, Object> map0 = new HashMap<String, Object>();
              map0.put("cirs", cirs[0]);
              map0.put("values", cirType[i]);     
              listItem.add(map0);
          
	          HashMap<String, Object> map1 = new HashMap<String, Object>();
	          map1.put("cirs", cirs[1]);
	          map1.put("values", cirTime[i]);     
	          listItem.add(map1);
	       
	          HashMap<String, Object> map2 = new HashMap<String, Object>();
	          map2.put("cirs", cirs[2]);
	          map2.put("values", cirPlace[i]);     
	      	  listItem.add(map2);
	      
	      	  HashMap<String, Object> map3 = new HashMap<String, Object>();
	          map3.put("cirs", cirs[3]);
	          map3.put("values", cirBatchNum[i]);     
	          listItem.add(map3);
	          
	          HashMap<String, Object> map4 = new HashMap<String, Object>();
	          map4.put("cirs", cirs[4]);
	          map4.put("values", cirOperator[i]);     
	          listItem.add(map4);
	          
	          HashMap<String, Object> map5 = new HashMap<String, Object>();
	          map5.put("cirs", cirs[5]);
	          map5.put("values", marks[i]);     
	          listItem.add(map5);
          }
          
          //生成适配器，列表项与动态数组的元素一一对应
          SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,//数据源 
                  R.layout.activity_info_test_listview,//ListItem的XML实现
                  //动态数组与列表项对应的子项        
                  new String[] {"cirs", "values"}, 
                  //列表项布局中对应的控件ID
                  new int[] {R.id.testinfo1,R.id.testinfo2}
          );
          
          //添加并且显示
          listView.setAdapter(listItemAdapter);
	}

}

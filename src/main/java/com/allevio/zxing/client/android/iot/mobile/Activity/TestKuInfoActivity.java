/*
 * Shows the stock records passed in the Intent extras as a flat label/value list. The record count
 * comes from "num0", and seven parallel string arrays hold the fields for each record. For every
 * record, seven rows are added in a fixed order, pairing a label from kus with the array value at
 * that record's index. SimpleAdapter binds the "kus" and "values" keys to the two TextViews of
 * each row.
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

public class TestKuInfoActivity extends Activity {

	 public String[] kuPlace;
	 public String[] kuTime;
	 public String[] kus;
	 /**
	  * Record count, read from the "num0" key; every field array must have at least this many
	  * entries.
	  */
	 public int numKu;
	 public String[] kuBatchNum;
	 public String[] kuJia;
	 public String[] kuType;
	 public String[] kuOperator;
	 public String[] unit;
	 
	 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_info2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        //得到传过来的bundle
        Bundle bundle =this.getIntent().getExtras();
        
        // getInt yields 0 if "num0" is absent, so nothing is listed.
        numKu=bundle.getInt("num0");//库存信息条数
        kuType=bundle.getStringArray("kuType0");//类型
        unit=bundle.getStringArray("unit0");//计量单位
        kuTime=bundle.getStringArray("kuTime0");//时间
        kuPlace=bundle.getStringArray("kuPlace0");//仓库编号
        kuJia=bundle.getStringArray("kuJia0");//货架编号
        kuBatchNum=bundle.getStringArray("kuBatchNum0");//批次号
        kuOperator=bundle.getStringArray("kuOperator0");//操作人
       
        
        // Seven labels, in the same order as the rows added per record in the loop below; the
        // spaces pad the shorter labels.
        kus =new String[7];
        kus[0]="类型      ";
  	    kus[1]="计量单位"; 
  	    kus[2]="时间      ";
  	    kus[3]="仓库编号";
  	    kus[4]="货架编号";
  	    kus[5]="批次号   ";
  	    kus[6]="操作人   ";

  	    
      //生成动态数组，加入多条数据
          ListView listView = (ListView) findViewById(R.id.ListView01);
          // A cache color hint of 0 keeps the list background transparent during scrolling.
          listView.setCacheColorHint(0);
          ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
        
          // Seven rows per record, so numKu=3 gives 21 rows: rows 0–6 for record 0, rows 7–13 for
          // record 1, and rows 14–20 for record 2.
          for (int i=0;i<numKu;i++)
          {
        	  HashMap<String, Object> map0 = new HashMap<String, Object>();
              map0.put("kus", kus[0]);
              map0.put("values", kuType[i]);     
              listItem.add(map0);
          
	          HashMap<String, Object> map1 = new HashMap<String, Object>();
	          map1.put("kus", kus[1]);
	          map1.put("values", unit[i]);     
	          listItem.add(map1);
	       
	          HashMap<String, Object> map2 = new HashMap<String, Object>();
	          map2.put("kus", kus[2]);
	          map2.put("values", kuTime[i]);     
	      	  listItem.add(map2);
	      
	      	  HashMap<String, Object> map3 = new HashMap<String, Object>();
	          map3.put("kus", kus[3]);
	          map3.put("values", kuPlace[i]);     
	          listItem.add(map3);
	          
	          HashMap<String, Object> map4 = new HashMap<String, Object>();
	          map4.put("kus", kus[4]);
	          map4.put("values", kuJia[i]);     
	          listItem.add(map4);
	          
	          HashMap<String, Object> map5 = new HashMap<String, Object>();
	          map5.put("kus", kus[5]);
	          map5.put("values", kuBatchNum[i]);     
	          listItem.add(map5);
	          
	          HashMap<String, Object> map6 = new HashMap<String, Object>();
	          map6.put("kus", kus[6]);
	          map6.put("values", kuOperator[i]);     
	          listItem.add(map6);

	       }
			  
		  	  
          //生成适配器，列表项与动态数组的元素一一对应
          SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,//数据源 
                  R.layout.activity_info_test_listview,//ListItem的XML实现
                  //动态数组与列表项对应的子项        
                  new String[] {"kus", "values"}, 
                  //列表项布局中对应的控件ID
                  new int[] {R.id.testinfo1,R.id.testinfo2}
          );
          
          //添加并且显示
          listView.setAdapter(listItemAdapter);
	}

}

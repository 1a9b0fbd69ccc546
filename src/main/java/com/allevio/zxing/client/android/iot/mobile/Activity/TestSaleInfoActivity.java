/*
 * Shows the sales records from the Intent extras as a label/value list. numSale0 gives the count,
 * and three parallel arrays hold the time, place and seller for each record. For each record,
 * three rows are added that pair a label from sa with that record's value, bound by SimpleAdapter
 * through the "sas" and "values" keys.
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

public class TestSaleInfoActivity extends Activity {

	 public String[] salePlace;
	 public String[] saleTime;
	 public String[] saler;
	 /**
	  * Number of sales records; saleTime, salePlace and saler must each hold at least this many
	  * entries.
	  */
	 public int numSale;
	 public String[] sa= new String[3];
	 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_info2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        Bundle bundle =this.getIntent().getExtras();
        // A missing key gives 0, which leaves the list empty.
        numSale=bundle.getInt("numSale0");
        saleTime=bundle.getStringArray("saleTime0");//销售时间
        salePlace=bundle.getStringArray("salePlace0");//销售地点
        saler=bundle.getStringArray("saler0");
        
        sa[0]="销售时间";
        sa[1]="销售地点";
        sa[2]="销售人员";
        
      //生成动态数组，加入多条数据
          ListView listView = (ListView) findViewById(R.id.ListView01);
          // A cache color hint of 0 keeps the list background transparent while scrolling.
          listView.setCacheColorHint(0);
          ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
        
          // Three rows per sale, so numSale=2 gives 6 rows: time, place and seller for sale 0,
          // then the same three for sale 1.
          for (int i=0;i<numSale;i++)
          {
        	  HashMap<String, Object> map0 = new HashMap<String, Object>();
              map0.put("sas", sa[0]);
              map0.put("values", saleTime[i]);     
              listItem.add(map0);
          
	          HashMap<String, Object> map1 = new HashMap<String, Object>();
	          map1.put("sas", sa[1]);
	          map1.put("values", salePlace[i]);     
	          listItem.add(map1);
	       
	          HashMap<String, Object> map2 = new HashMap<String, Object>();
	          map2.put("sas", sa[2]);
	          map2.put("values", saler[i]);     
	      	  listItem.add(map2);
	      
	       }
          
          //生成适配器，列表项与动态数组的元素一一对应
          SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,//数据源 
                  R.layout.activity_info_test_listview,//ListItem的XML实现
                  //动态数组与列表项对应的子项        
                  new String[] {"sas", "values"}, 
                  //列表项布局中对应的控件ID
                  new int[] {R.id.testinfo1,R.id.testinfo2}
          );
          
          //添加并且显示
          listView.setAdapter(listItemAdapter);
	}

}

/*
 * Shows six company properties from the Intent extras as a label/value list. A fixed names array
 * holds the labels, and a values array, filled from the extras, holds the matching entries. Each
 * index becomes one row, which SimpleAdapter binds by the "PropertyName" and "PropertyContent"
 * keys.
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

public class TestCompInfoActivity extends Activity {
	 public String[] names =new String[6];
	 public String[] values=new String[6];
	 public String Com_name;
	 public String Com_type;
	 public String Com_link;
	 public String Com_linkman;
	 public String Com_address;
	 public String Com_org_code;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_info2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        //得到传过来的bundle
        Bundle bundle =this.getIntent().getExtras();
        
        // getString returns null for any key that is missing, and that null is stored as the row's
        // value.
        Com_name= bundle.getString("Com_name0");
        Com_type= bundle.getString("Com_type0");
        Com_link= bundle.getString("Com_link0");
        Com_linkman= bundle.getString("Com_linkman0");
        Com_address= bundle.getString("Com_address0");
        Com_org_code= bundle.getString("Com_org_code0");
        
        names[0]="企业名称";
        names[1]="企业类型";
        names[2]="企业编码";
        names[3]="联系方式";
        names[4]="联系人   ";
        names[5]="企业地址";
        
        // Values follow the label order rather than the order in which they were read: the org
        // code goes to index 2 to match names[2]. Reordering labels needs the same reordering
        // here.
        values[0]=Com_name;
        values[1]=Com_type;
        values[2]=Com_org_code;
        values[3]=Com_link;
        values[4]=Com_linkman;
        values[5]=Com_address;
        
        
                 
        //生成动态数组，加入多条数据
          ListView listView = (ListView) findViewById(R.id.ListView01);
          listView.setCacheColorHint(0);
          ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
        
          // The bound of 6 matches the fixed length of both arrays, giving exactly one row per
          // property.
          for (int i=0;i<6;i++)
          {
        	  HashMap<String, Object> map0 = new HashMap<String, Object>();
              map0.put("PropertyName", names[i]);
              map0.put("PropertyContent", values[i]);     
              listItem.add(map0);
	       }
		  
		  	  
          //生成适配器，列表项与动态数组的元素一一对应
          SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,//数据源 
                  R.layout.activity_info_test_listview,//ListItem的XML实现
                  //动态数组与列表项对应的子项        
                  new String[] {"PropertyName", "PropertyContent"}, 
                  //列表项布局中对应的控件ID
                  new int[] {R.id.testinfo1,R.id.testinfo2}
          );
          
          //添加并且显示
          listView.setAdapter(listItemAdapter);
	}

}

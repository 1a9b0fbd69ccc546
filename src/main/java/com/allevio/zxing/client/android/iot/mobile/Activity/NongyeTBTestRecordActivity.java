/*
 * Shows the static details of one test record as a list of label and value rows. onCreate reads
 * seven strings from the intent extras under the keys NongyeTBTestRecord0Activity sends. It then
 * adds a row for each displayable field in a fixed order and binds the rows to a two-column row
 * layout.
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

/**
 * 展示流水具体内容静态信息的activity
 *
 */
public class NongyeTBTestRecordActivity extends Activity {

public String TBTESTRECORD_ID;
public String TBTESTRECORD_SProid;
public String TBTESTRECORD_SUnit;
public String TBTESTRECORD_SName;
public String TBTESTRECORD_DDate;
public String TBTESTRECORD_SValue;
public String TBTESTRECORD_SResult;
/**
 * Row labels, indexed in the same order the rows are added; trailing spaces pad the shorter
 * labels.
 */
public String[] names = new String[6];

//流水的静态信息显示在这个activity上
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
        super.onCreate(savedInstanceState);
      
        //使用自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //设置窗口布局内容视图，也就是设置具体的界面
        setContentView(R.layout.activity_info2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        //获取传递过来的流水内容的静态信息
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getString returns null for a missing key; the ID, unit, value and result rows are
        // skipped when their value is null.
        TBTESTRECORD_ID = bundle.getString("TBTESTRECORD_ID0");
        TBTESTRECORD_SProid = bundle.getString("TBTESTRECORD_SProid0");
        TBTESTRECORD_SUnit = bundle.getString("TBTESTRECORD_SUnit0");
        TBTESTRECORD_SName = bundle.getString("TBTESTRECORD_SName0");
        TBTESTRECORD_DDate = bundle.getString("TBTESTRECORD_DDate0");
        TBTESTRECORD_SValue = bundle.getString("TBTESTRECORD_SValue0");
        TBTESTRECORD_SResult = bundle.getString("TBTESTRECORD_SResult0");
        
        names[0]="流水号    ";
		names[1]="单位         ";
		names[2]="名称         ";
		names[3]="检测日期";
		names[4]="检测值    ";
		names[5]="检测结果";
		//流水的静态信息全部显示在这个activity的list表上
        ListView listView = (ListView) findViewById(R.id.ListView01);
        listView.setCacheColorHint(0);

        
        // Each map is one row; its PropertyName and PropertyContent keys are bound below to
        // testinfo1 and testinfo2 of the row layout.
        ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
      // Runs once with i = 0, so names[i*6+k] is simply names[k]; for example, the date row uses
      // names[0*6+3], the fourth label.
      for(int i=0;i<1;i++){    	
    	//生成详细的列表Item
        if(TBTESTRECORD_ID!=null){
        HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("PropertyName", names[i*6+0]);
            map.put("PropertyContent",         TBTESTRECORD_ID);
            listItem.add(map);
        }
        if(TBTESTRECORD_SUnit!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[i*6+1]);
                map.put("PropertyContent",      TBTESTRECORD_SUnit);
                listItem.add(map);
            }
        // Name and date are tested with equals, so they must be non-null, and an empty string
        // drops the row. The list screen fills these two with a default label and an empty string
        // when they are missing.
        if(!TBTESTRECORD_SName.equals("")){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[i*6+2]);
                map.put("PropertyContent",    TBTESTRECORD_SName);
                listItem.add(map);
            }
        if(!TBTESTRECORD_DDate.equals("")){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[i*6+3]);
                map.put("PropertyContent",TBTESTRECORD_DDate);
                listItem.add(map);
            }
        if(TBTESTRECORD_SValue!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[i*6+4]);
                map.put("PropertyContent",TBTESTRECORD_SValue);
                listItem.add(map);
            }
        if(TBTESTRECORD_SResult!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[i*6+5]);
                map.put("PropertyContent",TBTESTRECORD_SResult);
                listItem.add(map);
            }
     
      }
        //生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.activity_info_test_listview,
        new String[]{"PropertyName", "PropertyContent"}, new int[]{R.id.testinfo1, R.id.testinfo2});
        //添加并且显示
        listView.setAdapter(listItemAdapter);
    }
}

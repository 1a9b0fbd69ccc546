/*
 * Shows collected sensor records received as a count plus thirteen parallel string arrays in the
 * intent extras. onCreate walks the records in index order and, for each one, adds a label and
 * value row for every non-null field in a fixed order. All records therefore end up in one flat
 * list, one block after another. The screen and row layouts are the same ones
 * NongyeTBTestRecordActivity uses.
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
 * 展示采集信息内容的activity
 *
 */
public class NongyeTB_LLENVActivity extends Activity {

/**
 * Parallel arrays: index i in each belongs to the same record. Each must hold at least
 * TB_LLENV_num entries and must be non-null whenever that count is above zero, since every array
 * is indexed for each record.
 */
public String[] TB_LLENV_ID;
public String[] TB_LLENV_SDeviceID;
public String[] TB_LLENV_SSoilTem;
public String[] TB_LLENV_SSoilHum;
public String[] TB_LLENV_SSoilCon;
public String[] TB_LLENV_SLight;
public String[] TB_LLENV_SEnvTem;
public String[] TB_LLENV_SEnvHum;
public String[] TB_LLENV_DDate;
public String[] TB_LLENV_SPID;
public String[] TB_LLENV_SStatus;
public String[] TB_LLENV_IsDown;
public String[] TB_LLENV_IsDown1;
/**
 * Number of records; Bundle.getInt gives 0 for a missing key, which leaves the list empty.
 */
public int TB_LLENV_num;

/**
 * Labels for the thirteen fields; names[k] is the label paired with the k-th array in the row
 * order below.
 */
public String[] names = new String[13];

//采集信息显示在此activity上
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
        super.onCreate(savedInstanceState);
      
        //使用自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //设置窗口布局内容视图，也就是设置具体的界面
        setContentView(R.layout.activity_info2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        //获取传递过来的采集信息
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Each key is the field name with "0" appended, so IsDown1 is read from
        // "TB_LLENV_IsDown10".
        TB_LLENV_num = bundle.getInt("TB_LLENV_num0");
        TB_LLENV_ID = bundle.getStringArray("TB_LLENV_ID0");
        TB_LLENV_SDeviceID = bundle.getStringArray("TB_LLENV_SDeviceID0");
        TB_LLENV_SSoilTem = bundle.getStringArray("TB_LLENV_SSoilTem0");
        TB_LLENV_SSoilHum = bundle.getStringArray("TB_LLENV_SSoilHum0");
        TB_LLENV_SSoilCon = bundle.getStringArray("TB_LLENV_SSoilCon0");
        TB_LLENV_SLight = bundle.getStringArray("TB_LLENV_SLight0");
        TB_LLENV_SEnvTem = bundle.getStringArray("TB_LLENV_SEnvTem0");
        TB_LLENV_DDate = bundle.getStringArray("TB_LLENV_DDate0");
        TB_LLENV_SPID = bundle.getStringArray("TB_LLENV_SPID0");
        TB_LLENV_SStatus = bundle.getStringArray("TB_LLENV_SStatus0");
        TB_LLENV_IsDown = bundle.getStringArray("TB_LLENV_IsDown0");
        TB_LLENV_SEnvHum = bundle.getStringArray("TB_LLENV_SEnvHum0");     
        TB_LLENV_IsDown1 = bundle.getStringArray("TB_LLENV_IsDown10");
      
	
        
        // Trailing spaces pad the shorter labels so the values line up.
        names[0]="流水号    ";
		names[1]="设备号     ";
		names[2]="土壤温度";
		names[3]="土壤湿度";
		names[4]="土壤电导";
		names[5]="光照强度";
		names[6]="环境温度";
		names[7]="环境湿度";
		names[8]="时间         ";
		names[9]="企业号     ";
		names[10]="传感器     ";
		names[11]="是否下载";
		names[12]="复旦下载";


		//采集信息全部显示在这个activity的list表上
        ListView listView = (ListView) findViewById(R.id.ListView01);
        listView.setCacheColorHint(0);

        
        ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
      // Example: with TB_LLENV_num = 2, a first record with all thirteen values and a second whose
      // SLight is null give 13 + 12 = 25 rows. No separator row is added, so the ID row, when
      // present, is what starts each record's block.
      for(int i=0;i<TB_LLENV_num;i++){    	
    	//生成详细的列表Item
        if(TB_LLENV_ID[i]!=null){
        // A null value skips only its own row; the record's remaining fields are still shown.
        HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("PropertyName", names[0]);
            map.put("PropertyContent", TB_LLENV_ID[i]);
            listItem.add(map);
        }
        if(TB_LLENV_SDeviceID[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[1]);
                map.put("PropertyContent",  TB_LLENV_SDeviceID[i]);
                listItem.add(map);
            }
        if(TB_LLENV_SSoilTem[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[2]);
                map.put("PropertyContent", TB_LLENV_SSoilTem[i]);
                listItem.add(map);
            }
        if(TB_LLENV_SSoilHum[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[3]);
                map.put("PropertyContent", TB_LLENV_SSoilHum[i]);
                listItem.add(map);
            }
        if(TB_LLENV_SSoilCon[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[4]);
                map.put("PropertyContent",TB_LLENV_SSoilCon[i]);
                listItem.add(map);
            }
        if(TB_LLENV_SLight[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[5]);
                map.put("PropertyContent",TB_LLENV_SLight[i]);
                listItem.add(map);
            }
        if(TB_LLENV_SEnvTem[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[6]);
                map.put("PropertyContent",TB_LLENV_SEnvTem[i]);
                listItem.add(map);
            }
        // SEnvHum comes seventh in the list even though it is read from the extras after most
        // other arrays; display order follows these checks, not the order of the reads.
        if( TB_LLENV_SEnvHum[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[7]);
                map.put("PropertyContent",TB_LLENV_SEnvHum[i]);
                listItem.add(map);
            }
        if( TB_LLENV_DDate[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[8]);
                map.put("PropertyContent",TB_LLENV_DDate[i]);
                listItem.add(map);
            }
        if( TB_LLENV_SPID[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[9]);
                map.put("PropertyContent",TB_LLENV_SPID[i]);
                listItem.add(map);
            }
        if(  TB_LLENV_SStatus[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[10]);
                map.put("PropertyContent",  TB_LLENV_SStatus[i]);
                listItem.add(map);
            }
        if(  TB_LLENV_IsDown[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[11]);
                map.put("PropertyContent",  TB_LLENV_IsDown[i]);
                listItem.add(map);
            }
        if(  TB_LLENV_IsDown1[i]!=null){
            HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("PropertyName", names[12]);
                map.put("PropertyContent",  TB_LLENV_IsDown1[i]);
                listItem.add(map);
            }
     
      
     
      }

        // Binds PropertyName to testinfo1 and PropertyContent to testinfo2 in each row, the same
        // keys used in every map above.
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.activity_info_test_listview,
                new String[]{"PropertyName", "PropertyContent"}, new int[]{R.id.testinfo1, R.id.testinfo2});
        //添加并且显示
        listView.setAdapter(listItemAdapter);
    }
}

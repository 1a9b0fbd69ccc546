/*
 * Lists test records passed in as parallel string arrays, one row per record showing its name and
 * date, and opens a detail screen for the tapped row. A click stores the row index in the shared
 * field n, shows a progress dialog, creates an Info2Handler on the main thread and starts a
 * getInfo2 worker. The worker copies that record's seven values into a Bundle and posts it to the
 * handler. The handler rebuilds the extras, dismisses the dialog and starts
 * NongyeTBTestRecordActivity. Every extras and message key is the field name with a trailing "0",
 * and both sides must use the same keys.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allevio.zxing.client.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 展示流水内容的activity
 *
 */
public class NongyeTBTestRecord0Activity extends Activity {

    private ListView listView;
    private ProgressDialog dialog;

/**
 * Values of the single selected record. The worker thread writes them first, and Info2Handler then
 * writes them again on the main thread from the message it receives.
 */
public String TBTESTRECORD_ID="";
public String TBTESTRECORD_SProid="";
public String TBTESTRECORD_SUnit="";
public String TBTESTRECORD_SName="";
public String TBTESTRECORD_DDate="";
public String TBTESTRECORD_SValue="";
public String TBTESTRECORD_SResult="";
 
/**
 * Number of records to list; rows are built for indexes 0 to TBTESTRECORD_num - 1 only.
 */
public int TBTESTRECORD_num;
/**
 * Parallel arrays from the extras: index i in each array belongs to the same record and to list
 * row i.
 */
public String[] nTBTESTRECORD_ID;
public String[] nTBTESTRECORD_SProid;
public String[] nTBTESTRECORD_SUnit;
public String[] nTBTESTRECORD_SName;
public String[] nTBTESTRECORD_DDate;
public String[] nTBTESTRECORD_SValue;
public String[] nTBTESTRECORD_SResult;
  
/**
 * Created anew on each click before its worker starts; the worker posts to whatever handler this
 * field holds when it reaches sendMessage.
 */
public Info2Handler get2InfoHandler;
public Bundle bInfo2Handler;
protected AlertHandler getAlertHandler;
/**
 * Row index of the last click, read by getInfo2 to pick the record.
 */
public int n=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("debug", "debug1");
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 使用自定义标题栏
        setContentView(R.layout.activity_info);// 设置窗口布局内容视图，也就是设置具体的界面
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        // 获取传递过来的流水的静态信息
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 when the key is absent, which leaves the list empty. Each array
        // read below must hold at least this many entries, or indexing it in the loop throws
        // ArrayIndexOutOfBoundsException.
        TBTESTRECORD_num = bundle.getInt("TBTESTRECORD_num0");
        nTBTESTRECORD_ID = new String[TBTESTRECORD_num + 1];
        nTBTESTRECORD_SProid = new String[TBTESTRECORD_num + 1];
        nTBTESTRECORD_SUnit = new String[TBTESTRECORD_num + 1];
        nTBTESTRECORD_SName = new String[TBTESTRECORD_num + 1];
        nTBTESTRECORD_DDate = new String[TBTESTRECORD_num + 1];
        nTBTESTRECORD_SValue = new String[TBTESTRECORD_num + 1];
        nTBTESTRECORD_SResult = new String[TBTESTRECORD_num + 1];       
        nTBTESTRECORD_ID = bundle.getStringArray("TBTESTRECORD_ID0"); 
        nTBTESTRECORD_SProid = bundle.getStringArray("TBTESTRECORD_SProid0");     
        nTBTESTRECORD_SUnit = bundle.getStringArray("TBTESTRECORD_SUnit0");     
        nTBTESTRECORD_SName = bundle.getStringArray("TBTESTRECORD_SName0");
        nTBTESTRECORD_DDate = bundle.getStringArray("TBTESTRECORD_DDate0"); 
        nTBTESTRECORD_SValue = bundle.getStringArray("TBTESTRECORD_SValue0");
        nTBTESTRECORD_SResult = bundle.getStringArray("TBTESTRECORD_SResult0");
     //流水的静态信息全部显示在这个activity的list表上
        Log.i("debug", "debug2");
        listView = (ListView) findViewById(R.id.ListView01);
        // A cache color hint of 0 makes the list's scrolling cache transparent, so the layout
        // background stays visible while scrolling.
        listView.setCacheColorHint(0);

        ArrayList<HashMap<String, Object>> listItem =new ArrayList<HashMap<String, Object>>();
        // One map per record; the adapter below binds its SName key to the info1 text view and its
        // DDate key to info2.
        for(int i=0;i<TBTESTRECORD_num;i++){
        	// Nulls are replaced in the arrays themselves, not just in the row, so the worker
        	// later sends the default label and an empty date. The detail screen calls equals on
        	// both values and needs them non-null.
        	if(nTBTESTRECORD_SName[i]==null)
        		nTBTESTRECORD_SName[i]="速测";
        	if(nTBTESTRECORD_DDate[i] ==null)
        		nTBTESTRECORD_DDate[i]="";
        HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("SName", nTBTESTRECORD_SName[i]);
            map.put("DDate", nTBTESTRECORD_DDate[i]);
            listItem.add(map);
        }
        //生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.activity_info_listview,
                new String[]{"SName", "DDate"}, new int[]{R.id.info1, R.id.info2});
        //添加并且显示
        listView.setAdapter(listItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position equals the array index because rows were added in array order; for
                    // example, tapping the third row sets n to 2. The progress dialog shown next
                    // is indeterminate and not cancelable, so it stays up until a handler
                    // dismisses it.
                    n = position;
                    //进入流水的详细信息页面
                    dialog = ProgressDialog.show(NongyeTBTestRecord0Activity.this, null, "正在查询数据，请稍候...", true,false);
                    // The no-argument Handler constructor binds to the current thread's Looper,
                    // here the main thread, so handleMessage can touch views and start activities.
                    get2InfoHandler = new Info2Handler();
                    //开始新开一个查询应用详细信息的线程
                    new Thread(new getInfo2()).start();
            }
        });
    }

    /**
     * 无法获取到数据时弹出提示。
     *
     */
    class AlertHandler extends Handler {

        public AlertHandler() {
        }

        public AlertHandler(Looper L) {
            super(L);
        }

        /**
         * Closes the progress dialog if it is still up, then shows a notice that no data could be
         * fetched; its OK button only closes the notice.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            new AlertDialog.Builder(NongyeTBTestRecord0Activity.this).setTitle("提示").setMessage("无法获取到数据!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * 用来在查询流水详细信息后，将获得的结果传给NongyeTBTestRecordActivity并跳转过去。
     *
     */
    class Info2Handler extends Handler {

        public Info2Handler() {
        }

        public Info2Handler(Looper L) {
            super(L);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads back the record the worker packed under the same keys, then copies it into a
            // fresh Bundle for the detail activity.
            bInfo2Handler = msg.getData();
            TBTESTRECORD_ID = bInfo2Handler.getString("TBTESTRECORD_ID0");
            TBTESTRECORD_SProid = bInfo2Handler.getString("TBTESTRECORD_SProid0");
            TBTESTRECORD_SUnit = bInfo2Handler.getString("TBTESTRECORD_SUnit0");
            TBTESTRECORD_SName = bInfo2Handler.getString("TBTESTRECORD_SName0");
            TBTESTRECORD_DDate = bInfo2Handler.getString("TBTESTRECORD_DDate0");
            TBTESTRECORD_SValue = bInfo2Handler.getString("TBTESTRECORD_SValue0");
            TBTESTRECORD_SResult = bInfo2Handler.getString("TBTESTRECORD_SResult0");
      
            Intent intent = new Intent();
            intent.setClass(NongyeTBTestRecord0Activity.this, NongyeTBTestRecordActivity.class);

            //获取流水的信息，并将流水的静态信息传递过去
            Bundle bundle = new Bundle();
            bundle.putString("TBTESTRECORD_ID0", TBTESTRECORD_ID);
            bundle.putString("TBTESTRECORD_SProid0", TBTESTRECORD_SProid);
            bundle.putString("TBTESTRECORD_SUnit0", TBTESTRECORD_SUnit);
            bundle.putString("TBTESTRECORD_SName0", TBTESTRECORD_SName);
            bundle.putString("TBTESTRECORD_DDate0", TBTESTRECORD_DDate);
            bundle.putString("TBTESTRECORD_SValue0", TBTESTRECORD_SValue);
            bundle.putString("TBTESTRECORD_SResult0", TBTESTRECORD_SResult);
            intent.putExtras(bundle);
            // Closes the dialog opened on click; checking isShowing leaves an already dismissed
            // dialog alone.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            //切换到这个activity显示流水的详细信息
            startActivity(intent);
        }
    }

    /**
     * 用来查询流水详细信息的线程。
     *
     */
    class getInfo2 implements Runnable {
        /**
         * Runs off the main thread and does no network or disk work. It only reads index n from
         * the arrays and hands the values to the main thread through a Message.
         */
        public void run() {      
            Message msg = new Message();
            Bundle b = new Bundle();
            //从已传入的数组中取出所选流水的详细属性
            TBTESTRECORD_ID = nTBTESTRECORD_ID[n];
            TBTESTRECORD_SProid = nTBTESTRECORD_SProid[n];
            TBTESTRECORD_SUnit = nTBTESTRECORD_SUnit[n];
            TBTESTRECORD_SName = nTBTESTRECORD_SName[n];
            TBTESTRECORD_DDate = nTBTESTRECORD_DDate[n];
            TBTESTRECORD_SValue = nTBTESTRECORD_SValue[n];
            TBTESTRECORD_SResult = nTBTESTRECORD_SResult[n];

           b.putString("TBTESTRECORD_ID0",TBTESTRECORD_ID);
           b.putString("TBTESTRECORD_SProid0",TBTESTRECORD_SProid);
           b.putString("TBTESTRECORD_SUnit0", TBTESTRECORD_SUnit);
           b.putString("TBTESTRECORD_SName0", TBTESTRECORD_SName);
           b.putString("TBTESTRECORD_DDate0",TBTESTRECORD_DDate);
           b.putString("TBTESTRECORD_SValue0", TBTESTRECORD_SValue); 
           b.putString("TBTESTRECORD_SResult0",TBTESTRECORD_SResult);
            msg.setData(b);
            // sendMessage queues the message on the handler's Looper, so
            // Info2Handler.handleMessage runs later on the main thread, not on this worker.
            get2InfoHandler.sendMessage(msg);
        }
    }
}

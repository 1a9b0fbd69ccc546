package com.allevio.zxing.client.android.iot.mobile.Activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class utils {
	public static String rfidcode="";
	//returns the part after "glsr=" when the code contains "glsr=" past its start
	public String getcorrectcode(String rfidcodeinput){
		int a=rfidcodeinput.indexOf("glsr=");
		String a1=rfidcodeinput;
		// a > 0 rather than a >= 0, so a code that begins with "glsr=" comes back unchanged.
		if (a>0){
			int b=rfidcodeinput.indexOf("glsr=");
			Log.d("debug", "b is "+String.valueOf(b));
			a1=rfidcodeinput.substring(b+5);
			Log.d("debug", "b is a1 "+(a1));
		}
		return a1;
	}
	
	//address of a server the screens call: the "server.host" setting, else the fixed one given
	public static String host(String fixed){
		return System.getProperty("server.host", fixed);
	}

	//a value as an SQL text literal, its quotes doubled, for the statements the Download service runs
	public static String sqlText(String value){
		return value==null ? "null" : "'"+value.replace("'", "''")+"'";
	}

	//the message of a lookup that failed, for the screens whose handler shows its warn0 in an alert
	public static Message failed(Message msg, Bundle b){
		b.putString("warn0", "无法获取到数据!");
		msg.setData(b);
		return msg;
	}

}

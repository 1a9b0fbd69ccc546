package com.allevio.zxing.client.android.iot.mobile.model;

/**
 * One trace record of the ShanDong lookup, field by field as the service names them.
 */
public class traceResult {
	public String CName;
	public String BName;
	public String PNO;
	public String Ptime;
	public String Wman;
	public String PName;
	public String OTime;
	public String CheckRT;
	public String Stime;
	public String Smanager;
	public String Scar;
	public String Sdpt;
}

/*
 * Plain data holder: three public strings plus a similarity score.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

class Msg { 
	public String title,url,abs;
	public double similarity;
	
 }

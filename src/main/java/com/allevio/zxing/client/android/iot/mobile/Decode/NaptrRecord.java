package com.allevio.zxing.client.android.iot.mobile.Decode;

public class NaptrRecord {
	private int order;
	private int pref;
	private String flags;
	private String service;
	private String replace;
	private String url;
	private String regExp;

	/**
	 * Splits one line on whitespace into order, preference, flags, service, regexp and
	 * replacement. Fewer than six fields throws.
	 */
	public NaptrRecord(String line){
		String [] elements=line.split("\\s+");
		order=Integer.parseInt( elements[0]);
		pref=Integer.parseInt( elements[1]);
		flags=elements[2];
		service=elements[3];
		replace=elements[5];
		// url is the regexp field without its first six characters and its last one, the same
		// slicing as Decoder.toIP; a record with an empty regexp ("") has none.
		url=elements[4].length()>6 ? elements[4].substring(6,elements[4].length()-1) : null;
		regExp=elements[4];

	}

	public int getOrder() {
		return order;
	}

	public int getPref() {
		return pref;
	}
	public String getFlags() {
		return flags;
	}

	public String getService() {
		return service;
	}
	public String getUrl() {
		return url;
	}

	public String getRegExp() {
		return regExp;
	}

	public String getReplace() {
		return replace;
	}
	
	

}

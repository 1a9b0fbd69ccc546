package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * This class represents an element in the domain-name part of ONS Decoding Rule.
 * 
 * 
 */
public class DomainElement {
	
	/**
	 * If <code>isTxt</code>==true, t is a text string;
	 * otherwise sp is a valued of segment-position.
	 */
	private boolean isTxt;
	/**
	 * sp is meaningful only when isTxt is false, and t only when it is true.
	 */
	private int sp;
	private String t;

	public DomainElement(int segPosition){
		isTxt=false;
		sp=segPosition;
	}
	
	public DomainElement(String text){
		isTxt=true;
		t=text;
	}
	
	public boolean isTxtElement(){
		return isTxt;
	}
	
	public int getSegPosition(){
		return sp;
	}
	
	public String getText(){
		return t;
	}
}

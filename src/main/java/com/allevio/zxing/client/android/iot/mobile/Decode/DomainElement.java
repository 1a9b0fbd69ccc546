package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * This class represents an element in the domain-name part of ONS Decoding Rule.
 * 
 * 
 */
public class DomainElement {
	
	/**
	 * If <code>isTxt</code>==true, text is a text string;
	 * otherwise segPosition is a valued of segment-position.
	 */
	private boolean isTxt;
	/**
	 * segPosition is meaningful only when isTxt is false, and text only when it is true.
	 */
	private int segPosition;
	private String text;

	public DomainElement(int segPosition){
		isTxt=false;
		this.segPosition=segPosition;
	}
	
	public DomainElement(String text){
		isTxt=true;
		this.text=text;
	}
	
	public boolean isTxtElement(){
		return isTxt;
	}
	
	public int getSegPosition(){
		return segPosition;
	}
	
	public String getText(){
		return text;
	}
}

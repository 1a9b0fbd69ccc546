/*
 * Holds one atomic segment of a decoding rule. Decoder.convertByFDR takes its inclusive code
 * range, where a negative position counts back from the code end, reads it in initRadix, writes it
 * in targetRadix and left-pads it to targetLength, adding one domain segment; type 0 selects that
 * branch.
 */
package com.allevio.zxing.client.android.iot.mobile.Decode;

import FDR.Segment;

/**
 * This class represents an atomic-segment in FDR.
 *
 */
public class AtomicSegment implements Segment{
	
	private int[] as=new int[5];
	
	public AtomicSegment(int beginPosition, int endPosition, int initRadix, int targetRadix, int targetLength){
		as[0]=beginPosition;
		as[1]=endPosition;
		as[2]=initRadix;
		as[3]=targetRadix;
		as[4]=targetLength;
	}
	
	public int getBeginPosition(){
		return as[0];
	}
	
	public int getEndPosition(){
		return as[1];
	}
	
	public int getInitRadix(){
		return as[2];
	}
	
	public int getTargetRadix(){
		return as[3];
	}
	
	@Override
	public int getType() {
		return 0;
	}
	
	public int getTargetLength(){
		return as[4];
	}

}

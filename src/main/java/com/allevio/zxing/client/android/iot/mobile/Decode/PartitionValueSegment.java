/*
 * Marks the code range whose digits, read in initRadix by FDR_2.getPartitionValue, choose the
 * partition row. Type 2 adds no domain segment and is found through getPartitionValueSegByIndex.
 */
package com.allevio.zxing.client.android.iot.mobile.Decode;

import FDR.Segment;

/**
 * This class represents a partition value segment in FDR.
 * 
 *
 */
public class PartitionValueSegment implements Segment{

	private int[] pvs=new int[3];
	
	public PartitionValueSegment(int beginPosition, int endPosition, int initRadix){
		pvs[0]=beginPosition;
		pvs[1]=endPosition;
		pvs[2]=initRadix;
	}
	
	public int getBeginPosition(){
		return pvs[0];
	}
	
	public int getEndPosition(){
		return pvs[1];
	}
	
	public int getInitRadix(){
		return pvs[2];
	}

	@Override
	public int getType() {
		return 2;
	}
}

/*
 * Marks a code range that is split into several domain segments. convertByFDR picks the table by
 * partitionTablePosition and the row by the value of the type 2 segment at zero-based index
 * partitionValuePosition. A value with no matching row makes the whole conversion null.
 */
package com.allevio.zxing.client.android.iot.mobile.Decode;

import FDR.Segment;

/**
 * This class represents a partition segment in FDR.
 *
 */
public class PartitionsSegment implements Segment{

	private int[] ps=new int[4];
	
	public PartitionsSegment(int beginPosition, int endPosition, 
			int partitionTablePosition, int partitionValuePosition){
		ps[0]=beginPosition;
		ps[1]=endPosition;
		ps[2]=partitionTablePosition;
		ps[3]=partitionValuePosition;
	}
	
	public int getBeginPosition(){
		return ps[0];
	}
	
	public int getEndPosition(){
		return ps[1];
	}
	
	public int getPartitionTablePosition(){
		return ps[2];
	}
	
	public int getPartitionValuePosition(){
		return ps[3];
	}
	
	@Override
	public int getType() {
		return 1;
	}
}

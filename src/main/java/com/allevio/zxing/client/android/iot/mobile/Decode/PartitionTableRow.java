package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * This class represents a row in partition table.
 *
 */
public class PartitionTableRow {
	
	/**
	 * pv is compared with the value read from the code; ps is applied left to right.
	 */
	private int pv;
	private Partition[] ps;
	
	public PartitionTableRow(int partitionValue, Partition[] partitions){
		pv=partitionValue;
		ps=partitions;
	}
	
	public int getPartitionValue(){
		return pv;
	}
	
	public Partition[] getPartitions(){
		return ps;
	}
}

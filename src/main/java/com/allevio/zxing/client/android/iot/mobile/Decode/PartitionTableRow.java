package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * This class represents a row in partition table.
 *
 */
public class PartitionTableRow {
	
	/**
	 * partitionValue is compared with the value read from the code; partitions are applied left
	 * to right.
	 */
	private int partitionValue;
	private Partition[] partitions;
	
	public PartitionTableRow(int partitionValue, Partition[] partitions){
		this.partitionValue=partitionValue;
		this.partitions=partitions;
	}
	
	public int getPartitionValue(){
		return partitionValue;
	}
	
	public Partition[] getPartitions(){
		return partitions;
	}
}

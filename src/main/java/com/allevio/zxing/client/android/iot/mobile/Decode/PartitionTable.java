package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * This class represents a partition table.
 *
 */
public class PartitionTable {
	
	private PartitionTableRow[] ptr;
	
	public PartitionTable(PartitionTableRow[] partitionTableRows){
		ptr=partitionTableRows;
	}
	
	/**
	 * Get the partition list by a given partition value.
	 *
	 * @param partitionValue A valued of partition value segment.
	 */
	public Partition[] getPartitionsBy(int partitionValue) {
		// A linear scan in row order: the first row whose value matches wins. Returns null when no
		// row matches.
		Partition[] partitions;
		for(int i=0; i<ptr.length; i++){
			if(ptr[i].getPartitionValue()==partitionValue){
				partitions=ptr[i].getPartitions();
				return partitions;
			}
		}
		partitions=null;
		return partitions;
	}
	
	public PartitionTableRow[] getPartitionTableRows(){
		return ptr;
	}
}

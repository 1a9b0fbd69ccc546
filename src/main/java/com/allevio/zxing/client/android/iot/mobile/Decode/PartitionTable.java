package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * This class represents a partition table.
 *
 */
public class PartitionTable {
	
	private PartitionTableRow[] rows;
	
	public PartitionTable(PartitionTableRow[] partitionTableRows){
		rows=partitionTableRows;
	}
	
	/**
	 * Get the partition list by a given partition value.
	 *
	 * @param partitionValue A valued of partition value segment.
	 */
	public Partition[] getPartitionsBy(int partitionValue) {
		// A linear scan in row order: the first row whose value matches wins. Returns null when no
		// row matches.
		for(int i=0; i<rows.length; i++){
			if(rows[i].getPartitionValue()==partitionValue){
				return rows[i].getPartitions();
			}
		}
		return null;
	}
	
	public PartitionTableRow[] getPartitionTableRows(){
		return rows;
	}
}

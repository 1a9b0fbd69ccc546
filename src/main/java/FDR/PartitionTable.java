package FDR;

public class PartitionTable {
	private PartitionTableRow[] ptr;

	public PartitionTable(PartitionTableRow[] partitionTableRows) {
		ptr = partitionTableRows;
	}

	/**
	 * Linear search where the first row with a matching value wins; no match returns null.
	 */
	public Partition[] getPartitionsBy(int partitionValue) { //根据分区值索引到partition表中的一行（一行中可能包含多个partition），并将该行partition返回
		for(int i=0;i<ptr.length;i++) {
			if(ptr[i].getPartitionValue()==partitionValue) {
				return ptr[i].getPartitions();
			}
		}
		return null;
	}

	public PartitionTableRow[] getPartitionTableRows() {
		return ptr;
	}
	
}

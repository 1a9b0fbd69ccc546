/*
 * Holds one partition table's rows. getPartitionsBy scans them in order and returns the first row
 * whose partition value matches, or null.
 */
package FDR;

public class PartitionTable {
	private PartitionTableRow[] rows;

	public PartitionTable(PartitionTableRow[] partitionTableRows) {
		rows = partitionTableRows;
	}

	public Partition[] getPartitionsBy(int partitionValue) { //根据分区值索引到partition表中的一行（一行中可能包含多个partition），并将该行partition返回
		for(int i=0;i<rows.length;i++) {
			if(rows[i].getPartitionValue()==partitionValue) {
				return rows[i].getPartitions();
			}
		}
		return null;
	}

	public PartitionTableRow[] getPartitionTableRows() {
		return rows;
	}
	
}

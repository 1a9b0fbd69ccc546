package FDR;

public class PartitionTableRow {
	/**
	 * pv is the key getPartitionsBy compares; ps keeps the partitions in document order.
	 */
	private int pv;
	private Partition[] ps;
	public PartitionTableRow(int partitionValue, Partition[] partitions) {
		pv = partitionValue;
		ps = partitions;
	}
	public int getPartitionValue() {
		return pv;
	}
	public Partition[] getPartitions() {
		return ps;
	}
}

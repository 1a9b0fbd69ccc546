package FDR;

public class PartitionTableRow {
	/**
	 * partitionValue is the key getPartitionsBy compares; partitions are kept in document
	 * order.
	 */
	private int partitionValue;
	private Partition[] partitions;
	public PartitionTableRow(int partitionValue, Partition[] partitions) {
		this.partitionValue = partitionValue;
		this.partitions = partitions;
	}
	public int getPartitionValue() {
		return partitionValue;
	}
	public Partition[] getPartitions() {
		return partitions;
	}
}

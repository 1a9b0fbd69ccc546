/*
 * Holds a partitions segment's begin and end positions plus its partitionTablePosition and
 * partitionValuePosition values in a four-slot array, and reports type tag 1.
 */
package FDR;

public class PartitionsSegment implements Segment {
	private int[] ps = new int[4];

	public PartitionsSegment(int beginPosition, int endPosition, int partitionTablePosition,
			int partitionValuePosition) {
		ps[0] = beginPosition;
		ps[1] = endPosition;
		ps[2] = partitionTablePosition;
		ps[3] = partitionValuePosition;
	}

	public int getBeginPosition() {
		return ps[0];
	}

	public int getEndPosition() {
		return ps[1];
	}

	public int getPartitionTablePosition() {
		return ps[2];
	}

	public int getPartitionValuePosition() {
		return ps[3];
	}

	public int getType() {
		return 1;
	}

}

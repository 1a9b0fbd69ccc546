/*
 * Holds the inclusive begin and end positions and the input radix of the code slice that yields a
 * partition value, and reports type tag 2.
 */
package FDR;

public class PartitionValueSegment implements Segment {
	private int[] pvs = new int[3];

	public PartitionValueSegment(int beginPosition, int endPosition, int initRadix) {
		pvs[0] = beginPosition;
		pvs[1] = endPosition;
		pvs[2] = initRadix;
	}

	public int getBeginPosition() {
		return pvs[0];
	}

	public int getEndPosition() {
		return pvs[1];
	}
	
	public int getInitRadix() {
		return pvs[2];
	}

	public int getType() {
		return 2;
	}

}

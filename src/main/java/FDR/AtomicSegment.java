/*
 * Holds an atomic segment's begin and end positions and its input and output radixes in one
 * four-slot array, and reports type tag 0.
 */
package FDR;

public class AtomicSegment implements Segment {
	private int[] as = new int[4];
	
	public AtomicSegment(int beginPosition, int endPosition, int initRadix, int targetRadix) {
		as[0] = beginPosition;
		as[1] = endPosition;
		as[2] = initRadix;
		as[3] = targetRadix;
	}

	public int getBeginPosition() {
		return as[0];
	}

	public int getEndPosition() {
		return as[1];
	}
	public int getInitRadix() {
		return as[2];
	}
	public int getTargetRadix() {
		return as[3];
	}

	public int getType() {
		return 0;
	}

}

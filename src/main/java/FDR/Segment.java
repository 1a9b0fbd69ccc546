/*
 * Shared view of segments: two positions plus a type tag of 0, 1 or 2.
 */
package FDR;

public interface Segment {
	
	public int getBeginPosition();
	public int getEndPosition();
	public int getType();
}

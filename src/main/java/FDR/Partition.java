/*
 * Holds one partition's input length and radix and its output length and radix in a four-slot
 * array, read in that order by getPartitions.
 */
package FDR;

public class Partition {
	private int[] p = new int[4]; 
	
	public Partition(int initLength, int initRadix, int targetLength, int targetRadix){
		
		p[0] = initLength;
		p[1] = initRadix;
		p[2] = targetLength;
		p[3] = targetRadix;
	}

	public int getInitLength() {
		return p[0];
	}

	public int getInitRadix() {
		return p[1];
	}

	public int getTargetLength() {
		return p[2];
	}

	public int getTargetRadix() {
		return p[3];
	}
}

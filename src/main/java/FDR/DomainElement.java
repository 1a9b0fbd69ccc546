package FDR;

public class DomainElement {
	/**
	 * Only one of t or sp is set, chosen by isTxt; the other keeps its default.
	 */
	private boolean isTxt;
	private String t;
	private int sp;
	
	//专用于segment类型DomainElement
	public DomainElement(int segPosition) {
		isTxt = false;
		sp = segPosition;
	}

	
	//专用于txt类型DomainElement
	public DomainElement(String text) {
		isTxt = true;
		t = text;
	}

	public boolean isTxtElement() {
		return isTxt;
	}

	public int getSegPosition() {
		return sp;
	}

	public String getText() {
		return t;
	}
}

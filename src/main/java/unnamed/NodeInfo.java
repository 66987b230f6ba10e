/*
 * Holds an integer id, three, four or five neighbor ids depending on the constructor used, and a
 * position set through setPosition.
 */
package unnamed;

import java.text.NumberFormat;

final class NodeInfo {

	int id;
	int[] values;

	double x;
	double y;
	double z;

	/**
	 * Leaves values null, so toString throws a NullPointerException until values is assigned.
	 */
	public NodeInfo() {
	}

	public NodeInfo(int id, int neighbor1, int neighbor2, int neighbor3) {
		this.id = id;
		values = new int[3];
		values[0] = neighbor1;
		values[1] = neighbor2;
		values[2] = neighbor3;
	}

	public NodeInfo(int id, int neighbor1, int neighbor2, int neighbor3,
			int neighbor4) {
		this.id = id;
		values = new int[4];
		values[0] = neighbor1;
		values[1] = neighbor2;
		values[2] = neighbor3;
		values[3] = neighbor4;
	}

	public NodeInfo(int id, int neighbor1, int neighbor2, int neighbor3, int neighbor4, int neighbor5) {
		this.id = id;
		values = new int[5];
		values[0] = neighbor1;
		values[1] = neighbor2;
		values[2] = neighbor3;
		values[3] = neighbor4;
		values[4] = neighbor5;
	}
	
	public final void setPosition(double px, double py, double pz) {
		x = px;
		y = py;
		z = pz;
	}

	@Override
	public final String toString() {

		// Uses the default locale's number format, which groups digits and keeps at most three
		// fraction digits: x of 0.12345 prints as 0.123.
		NumberFormat nf = NumberFormat.getInstance();
		String s = nf.format(id) + ",  ";
		for (int i = 0; i < values.length; i++) {
			s += nf.format(values[i]) + ",";
		}
		 return s + "  x:"+nf.format(x)+"  y:"+nf.format(y)+"  z:"+nf.format(z);
	}

}

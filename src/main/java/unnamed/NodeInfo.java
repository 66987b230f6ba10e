package unnamed;

import java.text.NumberFormat;

/**
 * The length of values depends on the constructor: three, four or five entries.
 */
final class NodeInfo {

	int id;
	int[] values;

	double x;
	double y;
	double z;

	/**
	 * Leaves values null, so toString needs one of the other constructors first.
	 */
	public NodeInfo() {
	}

	public NodeInfo(int type, int lowerValue, int upperValue, int copies) {
		id = type;
		values = new int[3];
		values[0] = lowerValue;
		values[1] = upperValue;
		values[2] = copies;
	}

	public NodeInfo(int type, int lowerValue, int upperValue, int copies,
			int seed) {
		id = type;
		values = new int[4];
		values[0] = lowerValue;
		values[1] = upperValue;
		values[2] = copies;
		values[3] = seed;
	}

	public NodeInfo(int x, int s1, int s2, int s3, int sId, int seed) {
		id = x;
		values = new int[5];
		values[0] = s1;
		values[1] = s2;
		values[2] = s3;
		values[3] = sId;
		values[4] = seed;
	}
	
	public final void setPosition(double px, double py, double pz) {
		x = px;
		y = py;
		z = pz;
	}

	@Override
	public final String toString() {

		// Default-locale format, so separators vary and fractions show at most three digits.
		NumberFormat nf = NumberFormat.getInstance();
		String s = nf.format(id) + ",  ";
		for (int i = 0; i < values.length; i++) {
			s += nf.format(values[i]) + ",";
		}
		 return s + "  x:"+nf.format(x)+"  y:"+nf.format(y)+"  z:"+nf.format(z);
	}

}

package unnamed;

/**
 * Natural order is by force, smallest first; equal forces compare as 0.
 */
final class Link implements Comparable {

	Joint from;
	Joint to;

	String fromName;
	String toName;

	/**
	 * strut or cord
	 */
	int type;

	/**
	 * toggle if link is in effect
	 */
	boolean enabled = true;
	double length = 1;

	/**
	 * preferred length
	 */
	double restLength = 1;

	/**
	 * current tension, length
	 */
	double tension;

	/**
	 * tension that should be rested at automatically
	 */
	double targetTension;
	double stiffness = 1;

	double slack = 0;

	double force;

	double dirX, dirY, dirZ;// unit direction from "from" to "to"

	// temporary vector space
	Vec3 vector = new Vec3();
	LinkList subLinks = new LinkList();
	RodObject element;

	public Link() {

	}

	public Link(Joint a, Joint b, double length, double stiffness, double slack) {
		from = a;
		to = b;
		this.length = length;
		this.restLength = length;
		this.stiffness = stiffness;
		this.slack = slack;
	}

	public Link(String a, String b, double length, double stiffness, double slack) {
		fromName = a;
		toName = b;
		this.length = length;
		this.restLength = length;
		this.stiffness = stiffness;
		this.slack = slack;
	}

	/**
	 * Type 1 with length 0.2, stiffness 1 and no slack; restLength starts equal to length.
	 */
	public static Link create(Joint a, Joint b) {
		Link l = new Link(a, b, .20f, 1, 0);
		l.type = 1;
		return l;
	}

	/**
	 * Moves length a tenth of the gap between tension and target. Tension 1.0 and target 0.5
	 * shorten it by 0.05.
	 */
	final void adjustLength(double target) {
		// A gap under 1e-5 or a zero target leaves the length unchanged.
		if (Math.abs(tension - target) < 1e-5 | (target == 0)) {
			return;
		}

		double deviation = Math.abs(tension - target);
		deviation = deviation * (.1);
		// Tension above the target shortens the link; below it lengthens it.
		if (tension > target) {
			deviation = -deviation;
		}

		length += (deviation);
	}

	public final int compareTo(Object o) {
		if (this.force < ((Link) o).force)
			return -1;
		if (this.force > ((Link) o).force)
			return 1;
		return 0;
	}

}

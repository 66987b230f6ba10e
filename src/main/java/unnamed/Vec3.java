/*
 * Mutable triple of doubles, zero at creation; Joint writes a link's unit direction into one.
 */
package unnamed;

final class Vec3 {

	double x = 0;
	double y = 0;
	double z = 0;

	public Vec3() {
	}
}

/*
 * Stores one point's position and up to 11 attached links. Each setPosition call refreshes every
 * attached link's tension, force and unit direction from both ends' current positions, then sums
 * the link forces into forceX, forceY and forceZ. Links are shared objects, so moving one end also
 * rewrites the values the other end reads.
 */
package unnamed;

final class Joint {

	String label;

	/** world position */
	double x, y, z;

	int index;
	int group;

	double accX = 0.0;
	double accY = 0.0;
	double accZ = 0.0;

	private boolean pinned = false;

	/**
	 * all tensor forces on this point
	 */
	double forceX, forceY, forceZ;
	/** up to 11 connections */
	Link[] links = new Link[11];

	GenomeLayout owner;

	public Joint() {
	}

	public Joint(int id, int group, GenomeLayout owner) {
		this.index = id;
		this.group = group;
		this.owner = owner;
	}

	public Joint(String label, GenomeLayout owner) {
		this.label = label;
		this.owner = owner;
	}

	public final void setPosition(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;

		for (int i = links.length - 1; i >= 0; i--) {
			Link l = links[i];
			if (l != null) {

				// force is stiffness times (distance minus length): stiffness 1, distance 1.2 and
				// length 1.0 give 0.2.
				l.tension = l.from.distanceTo(l.to);
				l.force = l.stiffness * (l.tension - l.length);
				// For type 1, a compressed link's negative force becomes zero.
				if (l.type == 1 && l.force < 0) {
					l.force = -0.0 * (-l.force);
				}

				// link vector
				double vecX = l.to.x - l.from.x;
				double vecY = l.to.y - l.from.y;
				double vecZ = l.to.z - l.from.z;
				double l2 = l.from.distanceTo(l.to);
				l.dirX = vecX / l2;
				l.dirY = vecY / l2;
				l.dirZ = vecZ / l2;

				// UNIT vector for position calculations
				Vec3 v = l.vector;
				v.x = l.to.x - l.from.x;
				v.y = l.to.y - l.from.y;
				v.z = l.to.z - l.from.z;

				double len = Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
				v.x /= len;
				v.y /= len;
				v.z /= len;
			}
		}

		forceX = 0.0;
		forceY = 0.0;
		forceZ = 0.0;

		for (int i = links.length - 1; i >= 0; i--) {
			Link l = links[i];
			if (l != null) {
				double signedForce = l.force;
				// Joint does not override equals, so this is an identity check; the to end negates
				// the force, so a stretched link pulls each end toward the other.
				if (!this.equals(l.from)) {
					signedForce = -signedForce;
				}

				forceX += signedForce * l.dirX;
				forceY += signedForce * l.dirY - 0 * l.slack / 2;
				forceZ += signedForce * l.dirZ;
			}
		}
	}

	public final double distanceTo(Joint other) {
		return Math.sqrt((other.x - x) * (other.x - x) + (other.y - y)
				* (other.y - y) + (other.z - z) * (other.z - z));
	}

}

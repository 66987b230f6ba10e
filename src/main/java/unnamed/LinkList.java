/*
 * updatePositions moves both joints of each listed Link to lie length apart along its direction,
 * centered on their current midpoint. Links run in list order, and each setPosition refreshes that
 * joint's links, so later links see earlier moves.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

final class LinkList extends LinkedList {

	public LinkList() {

	}

	public final void updatePositions() {
		// updates internal datastructure
		// move the nodes accordingly to it

		for (Iterator it = this.iterator(); it.hasNext();) {
			Link l = (Link) it.next();
			// create midpoint
			double mx = l.from.x + .5 * (l.to.x - l.from.x);
			double my = l.from.y + .5 * (l.to.y - l.from.y);
			double mz = l.from.z + .5 * (l.to.z - l.from.z);

			l.from.setPosition(mx - .5 * l.dirX * l.length, my - .5 * l.dirY
					* l.length, mz - .5 * l.dirZ * l.length);
			l.to.setPosition(mx + .5 * l.dirX * l.length, my + .5 * l.dirY
					* l.length, mz + .5 * l.dirZ * l.length);
		}
	}

}

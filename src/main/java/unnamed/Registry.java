/*
 * Declares no fields or methods beyond a constructor that takes an int.
 */
package unnamed;

import java.util.Vector;

public final class Registry {
	
	public Registry(int n) {
		new Vector();
	}
	
}

/*
 * Describes a structure of eight labels, a1 to d2, as script text, then loads it and places its
 * eight nodes at fixed starting coordinates. Lines tagged 1 pair each letter's two labels with
 * 1.0, fourteen lines tagged 0 join labels with 0.4 or 0.6, and two lines tagged 4 list label
 * pairs.
 */
package unnamed;

final class FourStrutStructure extends GenomeLayout {
	
	public FourStrutStructure() {
		cordMode = 1;
		script.label += "1 a1 a2 1.0 \n";
		script.label += "1 b1 b2 1.0 \n";
		script.label += "1 c1 c2 1.0 \n";
		script.label += "1 d1 d2 1.0 \n";
		
		script.label += "0 a1 b1 0.4 \n";
		script.label += "0 b1 c1 0.4 \n";
		script.label += "0 c1 a1 0.4 \n";
		script.label += "0 c1 d1 0.4 \n";

		script.label += "0 a2 b2 0.4 \n";
		script.label += "0 b2 d2 0.4 \n";
		script.label += "0 d2 a2 0.4 \n";
		script.label += "0 d2 c2 0.4 \n";
		
		script.label += "0 a1 d2 0.4 \n";
		script.label += "0 b1 a2 0.6 \n";
		script.label += "0 c1 b2 0.4 \n";
		script.label += "0 d1 b2 0.4 \n";
		script.label += "0 d1 c2 0.6 \n";
		script.label += "0 a1 c2 0.4 \n";

		script.label += "4 b1 a2  c2 d1 \n";
		script.label += "4 a1 b1 "
						+"b1 c1 "
						+"c1 a1 " 
						+ " a1 c2 "
						+"c2 d2 "
						+"d2 a1 "
						
						+" a2 b2 "
						+"b2 d2 "
						+"d2 a2 " 
						+ " b2 c1 "
						+"c1 d1 "
						+"d1 b2 \n";
		
		// Called only after every script line is appended; the positions below are set after it.
		loadNetwork();
		nodes[0].setPosition(-.2f, -.4f, .2f);
		nodes[1].setPosition(.1f, .4f, 0);
		nodes[2].setPosition(.2f, -.4f, .2f);
		nodes[3].setPosition(-.2f, .3f, -.1f);
		nodes[4].setPosition(0, -.4f, -.2f);
		nodes[5].setPosition(-.3f, 0, .2f);
		nodes[6].setPosition(-.3f, -.4f, -.3f);
		nodes[7].setPosition(-.2f, .3f, .2f);
	}

}

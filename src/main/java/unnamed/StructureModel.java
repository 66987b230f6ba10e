/*
 * A jPCT Object3D that holds a GenomeLayout and one display object per link. attachStructure
 * points the layout's settings back at this model, wraps each chromosomeEdges link in a
 * StrutObject and each pairEdges link in a CableObject, and adds each to members and as a child.
 * It then positions all members before building, and build() builds this object first and then
 * every member.
 */
package unnamed;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.LinkedList;

final class StructureModel extends Object3D {

	// main data structure
	GenomeLayout structure;

	/** A list containing all members (cords, struts) */
	LinkedList members = new LinkedList();

	float scale = 50;
	double damping = .2f;
	
	public StructureModel(TensegrityPanel parent) {
		super(3);
		setOrigin(SimpleVector.ORIGIN);
	}

	@Override
	public final void build() {
		super.build();
		for (RodObject l: (LinkedList<RodObject>)members) {
			l.build();
		}
	}

	final void attachStructure(GenomeLayout networkModel) {
		structure = networkModel;
		structure.settings = this;

		for (Link l: (Iterable<Link>)networkModel.chromosomeEdges) {
			StrutObject s = new StrutObject(l, this);
			members.add(s);
			addChild(s);
		}
		for (Link l: (Iterable<Link>)networkModel.pairEdges) {
			CableObject c = new CableObject(l, this);
			members.add(c);
			addChild(c);
		}
		updateMembers();
		build();
	}

	final void updateMembers() {
		for (RodObject l: (LinkedList<RodObject>)members) {
			l.updatePosition();
		}
	}

}

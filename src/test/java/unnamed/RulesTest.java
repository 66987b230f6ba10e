/*
 * Unit checks of the model under the view, built without any window. They cover how a layout
 * script becomes struts, cords, positions, locks and groups; that groups leave one fixed edge
 * each; that graph layouts pair their joints; which way link forces push or pull; and how lengths
 * move toward a target. Each expected number is worked from the test's own inputs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: the script, the layouts, the forces and the lengths. */
class RulesTest {

  /**
   * Matches the names in this direction only, so a link stored as b-a is not found; no match gives
   * null.
   */
  static Link edge(LinkList links, String a, String b) {
    for (Object o : links) {
      Link l = (Link) o;
      if (a.equals(l.fromName) && b.equals(l.toName)) return l;
    }
    return null;
  }

  @Test
  void scriptCodesBuildTheNetwork() {
    GenomeLayout layout = new GenomeLayout();
    layout.script.label = "1 a1 a2 2.0 \n1 b1 b2 \n" // code 1: struts, the tension optional
            + "0 a1 b1 0.4 \n0 a2 b2 0.3 \n0 a1 b2 0.5 \n" // code 0: cords
            + "2 a1 a2 0 0 1 1 0 1 \n5 b1 0 1 1 \n5 b2 1 1 1 \n" // codes 2 and 5: positions
            + "3 a1 b1 fixed \n3 a2 b2 loose \n" // code 3: only "fixed" locks
            + "4 a1 b1 a2 b2 \n"; // code 4: a group
    layout.loadNetwork();

    assertEquals(2, layout.chromosomeEdges.size());
    Link strutB = edge(layout.chromosomeEdges, "b1", "b2");
    // The second strut line gives no tension, so it takes 2.0 from the line before.
    assertEquals(2.0, strutB.length, "the previous line's tension");
    assertEquals(2.0, strutB.targetTension);
    assertEquals(0, strutB.type);

    Link ab = edge(layout.pairEdges, "a1", "b1"), ab2 = edge(layout.pairEdges, "a2", "b2");
    assertEquals(3, layout.pairEdges.size());
    assertEquals(1, ab.type);
    assertEquals(0.3, ab2.length);

    Joint a1 = ab.from, a2 = ab2.from, b2 = ab2.to;
    // From the code 2 and 5 lines, a2 lies one unit from a1 in x and b2 one unit from a1 in y;
    // whatever the raw z values, the joints are centred so their z values sum to 0.
    assertEquals(1.0, a2.x - a1.x, 1e-9);
    assertEquals(1.0, b2.y - a1.y, 1e-9);
    assertEquals(0, a1.z + a2.z + ab.to.z + b2.z, 1e-9, "centred");

    // The "fixed" lock leaves a1-b1 disabled, while "loose" leaves a2-b2 enabled.
    assertFalse(ab.enabled);
    assertTrue(ab2.enabled);
    // The code 4 group puts both cords into one shared subLinks list of size 2.
    assertSame(ab.subLinks, ab2.subLinks);
    assertEquals(2, ab.subLinks.size());
    assertEquals(2, layout.fixedEdges.size()); // a2-b2 and a1-b2, one per group
    assertTrue(layout.fixedEdges.contains(ab2));
  }

  @Test
  void groupsLeaveOneFixedEdgeEach() {
    GenomeLayout triplex = new TriplexStructure(), snelson = new SimplexDataset();
    assertEquals(2, triplex.fixedEdges.size());
    // The triplex groups hold 6 and 3 links, and the Snelson layout's first group holds 12.
    assertEquals(6, ((Link) triplex.fixedEdges.get(0)).subLinks.size());
    assertEquals(3, ((Link) triplex.fixedEdges.get(1)).subLinks.size());
    assertEquals(2, snelson.fixedEdges.size());
    assertEquals(12, ((Link) snelson.fixedEdges.get(0)).subLinks.size());
    GenomeLayout strutOnly = new GenomeLayout(); // no edge enabled, so no fixed edge
    strutOnly.script.label = "1 a1 a2 1.0 \n";
    strutOnly.loadNetwork();
    assertTrue(strutOnly.fixedEdges.isEmpty());
  }

  @Test
  void graphLayoutsPairEveryJointAndLinkItsCords() {
    for (GenomeLayout layout : new GenomeLayout[] {new SimplexModel(), new CubeStructure(),
            new PrismaticStructure(), new PrismStructure(), new IcosahedronStructure(),
            new PyramidStructure(), new DomeStructure()}) {
      // Joints must be exactly twice the struts, and the loop shows each joint's slot 0 holds its
      // own strut.
      assertEquals(layout.nodes.length, 2 * layout.chromosomeEdges.size(), layout.getClass().getName());
      for (Joint joint : layout.nodes) {
        Link strut = joint.links[0];
        Joint partner = strut.from == joint ? strut.to : strut.from;
        assertSame(strut, partner.links[0]);
        // In these layouts, a joint's group holds the index of the joint at the other end of its
        // strut.
        assertEquals(joint.index, partner.group);
        for (int slot = 2; slot <= 4; slot++) assertNotNull(joint.links[slot], "slot " + slot);
      }
    }
  }

  @Test
  void cordsOnlyPullAndStrutsPushBack() {
    Joint a = new Joint(), b = new Joint();
    // Link.create makes a cord that only pulls. The strut's 30 scales its push: squeezed to 0.5 of
    // its 1.0, it gives 30 × (0.5 − 1.0) = −15. Each setPosition recomputes the force of the link
    // in a's slot 0.
    Link cord = Link.create(a, b), strut = new Link(a, b, 1.0, 30, 1);
    a.links[0] = cord;
    a.setPosition(0.1, 0, 0); // cord squeezed below its 0.2
    // At 0.1, below the cord's 0.2, the force stays exactly 0 because cords never push.
    assertEquals(0, cord.force, 0);
    a.setPosition(-0.3, 0, 0); // stretched: a is pulled toward b
    // At 0.3 the cord is stretched by 0.1 past 0.2, giving a force of 0.1 that pulls a toward b.
    assertEquals(0.1, cord.force, 1e-7);
    assertEquals(0.1, a.forceX, 1e-7);

    a.links[0] = strut;
    a.setPosition(-0.5, 0, 0); // squeezed to half: b is pushed away
    assertEquals(-15, strut.force, 1e-9);
    assertEquals(-15, a.forceX, 1e-9);
  }

  @Test
  void lengthsFollowTheirTargetAndLinksKeepTheirMidpoint() {
    Joint a = new Joint(), b = new Joint();
    Link link = new Link(a, b, 1.0, 1, 0);
    a.links[0] = link;
    b.links[0] = link;
    b.setPosition(2, 0, 0);
    a.setPosition(0, 0, 0);
    link.adjustLength(0.5);
    assertEquals(0.85, link.length, 1e-9); // a tenth of 2 - 0.5, shorter
    link.adjustLength(3);
    // A length moves a tenth of the way from the current distance toward the target: 0.85 + 0.1 ×
    // (3 − 2) = 0.95.
    assertEquals(0.95, link.length, 1e-9);
    link.adjustLength(0);
    assertEquals(0.95, link.length, 1e-9, "no target, no change");

    LinkList list = new LinkList();
    list.add(link);
    // updatePositions puts both ends 0.95 apart about their old midpoint 1.0, at 1 − 0.475 and 1 +
    // 0.475, and sets the tension to that length.
    list.updatePositions();
    assertEquals(0.525, a.x, 1e-9);
    assertEquals(1.475, b.x, 1e-9);
    assertEquals(0.95, link.tension, 1e-9);
  }
}

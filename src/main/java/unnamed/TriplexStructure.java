/*
 * Builds the network by appending text lines to script.label and calling loadNetwork. It then
 * overwrites the six node positions and refreshes the edges from them.
 */
package unnamed;

// Defines a basic triplex tensegrity structure from six points.
final class TriplexStructure extends GenomeLayout
{

  public TriplexStructure()
  {
    // cordMode 1 makes ForceDragListener balance the fixed-edge groups instead of the pair edges.
    cordMode = 1;

    // Each line begins with a number and names two nodes and a value. The three lines starting
    // with 1 join a1-a2, b1-b2 and c1-c2 with 1.0, and the lines starting with 0 join triangle
    // pairs with 0.4 and cross pairs with 0.5.
    script.label += "1 a1 a2 1.0 \n";
    script.label += "1 b1 b2 1.0 \n";
    script.label += "1 c1 c2 1.0 \n";
    script.label += "0 a1 b1 0.4 \n";
    script.label += "0 b1 c1 0.4 \n";
    script.label += "0 c1 a1 0.4 \n";
    script.label += "0 a2 b2 0.4 \n";
    script.label += "0 b2 c2 0.4 \n";
    script.label += "0 c2 a2 0.4 \n";
    script.label += "0 a1 b2 0.5 \n";
    script.label += "0 b1 c2 0.5 \n";
    script.label += "0 c1 a2 0.5 \n";
    // Lines starting with 4 list nodes in pairs: first the six edges of both triangles, then the
    // three cross pairs.
    script.label += "4 a1 b1 b1 c1 c1 a1 "
            + " a2 b2 b2 c2 c2 a2 \n";
    script.label += "4 a1 b2 b1 c2 c1 a2 \n";
    loadNetwork();

    // Positions are set only after loadNetwork has created nodes, and updatePositions afterwards
    // refreshes chromosomeEdges from the new positions.
    nodes[0].setPosition(-0.2f, -0.4f, 0.2f);
    nodes[1].setPosition(0.0f, 0.4f, -0.1f);
    nodes[2].setPosition(0.2f, -0.4f, 0.2f);
    nodes[3].setPosition(-0.2f, 0.4f, 0.2f);
    nodes[4].setPosition(0.0f, -0.4f, -0.1f);
    nodes[5].setPosition(0.2f, 0.4f, 0.2f);

    chromosomeEdges.updatePositions();
  }

}

/*
 * Stacks four triangles of three nodes each at y 0, 0.7, 1.4 and 2.1, all on the same x and z
 * corners, and calls buildGraph once all twelve slots are filled.
 */
package unnamed;

// Twelve point structure built from four layers of three nodes.
final class IcosahedronStructure extends GenomeLayout
{

  public IcosahedronStructure()
  {
    chromosomes = new NodeInfo[12];

    // Bottom layer: each node lists the other two nodes of its triangle and the node straight
    // above it, so node 1 names 2, 3 and 4.
    NodeInfo ni = new NodeInfo(1, 2, 4, 3);
    ni.setPosition(0.500000, 0.000000, 1.000000);
    chromosomes[0] = ni;
    ni = new NodeInfo(2, 1, 3, 5);
    ni.setPosition(1.000000, 0.000000, 0.000000);
    chromosomes[1] = ni;
    ni = new NodeInfo(3, 1, 6, 2);
    ni.setPosition(0.000000, 0.000000, 0.000000);
    chromosomes[2] = ni;

    // Middle layers list four nodes each: the one below, the one above, and both neighbours in the
    // same layer; node 5 names 2, 8, 6 and 4.
    ni = new NodeInfo(4, 1, 5, 7, 6);
    ni.setPosition(0.500000, 0.700000f, 1.000000);
    chromosomes[3] = ni;
    ni = new NodeInfo(5, 2, 6, 8, 4);
    ni.setPosition(1.000000, 0.700000f, 0.000000);
    chromosomes[4] = ni;
    ni = new NodeInfo(6, 3, 4, 9, 5);
    ni.setPosition(0.000000, 0.700000f, 0.000000);
    chromosomes[5] = ni;

    ni = new NodeInfo(7, 4, 8, 10, 9);
    ni.setPosition(0.500000, 1.400000f, 1.000000);
    chromosomes[6] = ni;
    ni = new NodeInfo(8, 5, 7, 11, 9);
    ni.setPosition(1.000000, 1.400000f, 0.000000);
    chromosomes[7] = ni;
    ni = new NodeInfo(9, 6, 7, 12, 8);
    ni.setPosition(0.000000, 1.400000f, 0.000000);
    chromosomes[8] = ni;

    // Top layer mirrors the bottom: each node lists the node below it plus its two neighbours in
    // the triangle.
    ni = new NodeInfo(10, 7, 11, 12);
    ni.setPosition(0.500000, 2.100000f, 1.000000);
    chromosomes[9] = ni;
    ni = new NodeInfo(11, 8, 12, 10);
    ni.setPosition(1.000000, 2.100000f, 0.000000);
    chromosomes[10] = ni;
    ni = new NodeInfo(12, 9, 10, 11);
    ni.setPosition(0.000000, 2.100000f, 0.000000);
    chromosomes[11] = ni;

    buildGraph();
  }

}

/*
 * Places two triangles of three nodes at y 0 and y 0.7 on the same x and z corners, then calls
 * buildGraph.
 */
package unnamed;

// Six point prismatic structure.
final class PrismStructure extends GenomeLayout
{

  public PrismStructure()
  {
    chromosomes = new NodeInfo[6];

    // Each node lists its two triangle neighbours and the node directly above or below it, so node
    // 1 names 2, 3 and 4, and node 4 names 1, 5 and 6.
    NodeInfo ni = new NodeInfo(1, 2, 4, 3);
    ni.setPosition(0.500000, 0.000000, 1.000000);
    chromosomes[0] = ni;
    ni = new NodeInfo(2, 1, 3, 5);
    ni.setPosition(1.000000, 0.000000, 0.000000);
    chromosomes[1] = ni;
    ni = new NodeInfo(3, 1, 6, 2);
    ni.setPosition(0.000000, 0.000000, 0.000000);
    chromosomes[2] = ni;

    ni = new NodeInfo(4, 1, 5, 6);
    ni.setPosition(0.500000, 0.700000f, 1.000000);
    chromosomes[3] = ni;
    ni = new NodeInfo(5, 2, 6, 4);
    ni.setPosition(1.000000, 0.700000f, 0.000000);
    chromosomes[4] = ni;
    ni = new NodeInfo(6, 3, 4, 5);
    ni.setPosition(0.000000, 0.700000f, 0.000000);
    chromosomes[5] = ni;

    buildGraph();
  }

}

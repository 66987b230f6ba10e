/*
 * Places six NodeInfo entries: one at the origin, three in a ring at z 0.86, one at 1.70 and one
 * off axis at 1.5, then calls buildGraph. Each entry lists between three and five other node
 * numbers.
 */
package unnamed;

// Six point dome structure.
final class DomeStructure extends GenomeLayout
{

  public DomeStructure()
  {
    chromosomes = new NodeInfo[6];

    NodeInfo ni = new NodeInfo(1, 2, 4, 3);
    ni.setPosition(0.0, 0.0, 0.0);
    chromosomes[0] = ni;
    ni = new NodeInfo(2, 1, 3, 5, 4);
    ni.setPosition(0.5, -0.3, 0.86);
    chromosomes[1] = ni;
    ni = new NodeInfo(3, 1, 4, 6, 5, 2);
    ni.setPosition(0.0, 0.6, 0.86);
    chromosomes[2] = ni;
    ni = new NodeInfo(4, 1, 2, 5, 6, 3);
    ni.setPosition(-0.5, -0.3, 0.86);
    chromosomes[3] = ni;
    ni = new NodeInfo(5, 2, 3, 6, 4);
    ni.setPosition(0.0, 0.00, 1.70);
    chromosomes[4] = ni;
    ni = new NodeInfo(6, 3, 4, 5);
    ni.setPosition(-0.6, 0.8, 1.5);
    chromosomes[5] = ni;

    buildGraph();
  }
}

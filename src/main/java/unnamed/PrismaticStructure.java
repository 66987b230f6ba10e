/*
 * Places a square of four nodes at y 0, with one apex below at -0.7 and one above at 0.7, then
 * calls buildGraph.
 */
package unnamed;

// Six point structure in which every node is linked to four others.
final class PrismaticStructure extends GenomeLayout
{

  public PrismaticStructure()
  {
    chromosomes = new NodeInfo[6];

    // Each apex lists all four square corners, while each corner lists both apexes and its two
    // adjacent corners, never the diagonal one.
    NodeInfo ni = new NodeInfo(1, 5, 4, 3, 2);
    ni.setPosition(0.5, -0.7f, 0.5);
    chromosomes[0] = ni;
    ni = new NodeInfo(2, 1, 3, 6, 5);
    ni.setPosition(0.0, 0.0, 0.0);
    chromosomes[1] = ni;
    ni = new NodeInfo(3, 1, 4, 6, 2);
    ni.setPosition(0.0, 0.0, 1.0);
    chromosomes[2] = ni;
    ni = new NodeInfo(4, 1, 5, 6, 3);
    ni.setPosition(1.0, 0.0, 1.0);
    chromosomes[3] = ni;
    ni = new NodeInfo(5, 1, 2, 6, 4);
    ni.setPosition(1.0, 0.0, 0.0);
    chromosomes[4] = ni;
    ni = new NodeInfo(6, 2, 3, 4, 5);
    ni.setPosition(0.5, 0.7f, 0.5);
    chromosomes[5] = ni;

    buildGraph();
  }

}

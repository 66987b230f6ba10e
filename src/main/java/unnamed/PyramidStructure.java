/*
 * Places a triangle of nodes 1 to 3 in the y 0 plane and two apexes at y 0.76 and -0.76 over its
 * interior, then calls buildGraph. Triangle nodes list four others, and apexes list three.
 */
package unnamed;

// Five point Pyramid structure.
final class PyramidStructure extends GenomeLayout
{

  public PyramidStructure()
  {
    chromosomes = new NodeInfo[5];

    NodeInfo ni = new NodeInfo(1, 2, 4, 3, 5);
    ni.setPosition(0.0, 0.0, 0.0);
    chromosomes[0] = ni;
    ni = new NodeInfo(2, 3, 4, 1, 5);
    ni.setPosition(1.0, 0.0, 0.0);
    chromosomes[1] = ni;
    ni = new NodeInfo(3, 1, 4, 2, 5);
    ni.setPosition(0.50, 0.0, 0.76f);
    chromosomes[2] = ni;
    ni = new NodeInfo(4, 1, 2, 3);
    ni.setPosition(0.50, 0.76f, 0.38f);
    chromosomes[3] = ni;
    ni = new NodeInfo(5, 3, 2, 1);
    ni.setPosition(0.50, -0.76f, 0.38f);
    chromosomes[4] = ni;

    buildGraph();
  }
}

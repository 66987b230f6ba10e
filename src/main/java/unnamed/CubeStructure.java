/*
 * Fills the chromosomes array with eight NodeInfo entries at the corners of a unit cube, then
 * calls buildGraph once every slot is filled.
 */
package unnamed;

// Eight point model.
final class CubeStructure extends GenomeLayout
{

  public CubeStructure()
  {
    chromosomes = new NodeInfo[8];
    // The first argument always equals the slot index plus one, and the later arguments name other
    // entries in the same one-based numbering, so node 1 lists 2, 5 and 4.
    NodeInfo ni = new NodeInfo(1, 2, 5, 4);
    ni.setPosition(0.000000, 0.000000, 1.000000);
    chromosomes[0] = ni;
    ni = new NodeInfo(2, 1, 3, 6);
    ni.setPosition(1.000000, 0.000000, 1.000000);
    chromosomes[1] = ni;
    ni = new NodeInfo(3, 2, 4, 7);
    ni.setPosition(1.000000, 0.000000, 0.000000);
    chromosomes[2] = ni;
    ni = new NodeInfo(4, 1, 8, 3);
    ni.setPosition(0.000000, 0.000000, 0.000000);
    chromosomes[3] = ni;
    ni = new NodeInfo(5, 1, 6, 8);
    ni.setPosition(0.000000, 1.000000, 1.000000);
    chromosomes[4] = ni;
    ni = new NodeInfo(6, 2, 7, 5);
    ni.setPosition(1.000000, 1.000000, 1.000000);
    chromosomes[5] = ni;
    ni = new NodeInfo(7, 3, 8, 6);
    ni.setPosition(1.000000, 1.000000, 0.000000);
    chromosomes[6] = ni;
    ni = new NodeInfo(8, 4, 5, 7);
    ni.setPosition(0.000000, 1.000000, 0.000000);
    chromosomes[7] = ni;

    buildGraph();
  }

}

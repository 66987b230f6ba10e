/*
 * Builds four nodes, each from four integers and a position, stores each in chromosomes at the
 * slot one below its first integer, then calls buildGraph once the array is full.
 */
package unnamed;

/**
 * Four-node tetrahedral layout.
 */
final class SimplexModel extends GenomeLayout {
    /**
     * Model constructor.
     */
    public SimplexModel() {
        chromosomes = new NodeInfo[4];

        NodeInfo node;
        (node = new NodeInfo(1,2, 4,3)).setPosition(0.0,0.0,0.0);
        chromosomes[0] = node;
        (node = new NodeInfo(2,1, 3,4)).setPosition(1.0,0.0,0.0);
        chromosomes[1] = node;
        (node = new NodeInfo(3,1, 4,2)).setPosition(0.5, 0.76f, 0.0);
        chromosomes[2] = node;
        (node = new NodeInfo(4,1, 2,3)).setPosition(0.5, 0.38f, 0.76f);
        chromosomes[3] = node;

        buildGraph();
    }
}

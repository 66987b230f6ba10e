/*
 * Builds a text network script in script.label, one record per line led by a numeric type code,
 * and hands it to loadNetwork at the end. The script covers twelve node names, a1 to f2, over four
 * record groups appended in order 1, 0, 2, 4.
 */
package unnamed;

/**
 * Dataset for a 6-strut tensegrity structure.
 */
public final class SimplexDataset extends GenomeLayout {
    /**
     * Builds the network description and loads it.
     */
    public SimplexDataset() {
        // cordMode is assigned before loadNetwork runs at the end of this constructor.
        cordMode = 1;
        // Type 1 records name the six pairs a1–a2 through f1–f2, each with value 1.0.
        script.label = "" +
                "1 a1 a2 1.0 \n" +
                "1 b1 b2 1.0 \n" +
                "1 c1 c2 1.0 \n" +
                "1 d1 d2 1.0 \n" +
                "1 e1 e2 1.0 \n" +
                "1 f1 f2 1.0 \n" +
                "";

        // Twenty-four type 0 records each join two names from different pairs with value 0.5000 or
        // 0.1000; each of the twelve names appears in exactly four of them.
        script.label = script.label +
                "0 a1 e1 0.5000 \n" +
                "0 e1 a2 0.1000 \n" +
                "0 a2 f1 0.5000 \n" +
                "0 f1 a1 0.1000 \n" +
                "0 b1 e2 0.1000 \n" +
                "0 e2 b2 0.5000 \n" +
                "0 b2 f2 0.1000 \n" +
                "0 f2 b1 0.5000 \n" +
                "0 c1 a1 0.5000 \n" +
                "0 a1 c2 0.1000 \n" +
                "0 c2 b1 0.5000 \n" +
                "0 b1 c1 0.1000 \n" +
                "0 d1 a2 0.1000 \n" +
                "0 a2 d2 0.5000 \n" +
                "0 d2 b2 0.1000 \n" +
                "0 b2 d1 0.5000 \n" +
                "0 e1 d1 0.1000 \n" +
                "0 d1 e2 0.5000 \n" +
                "0 e2 c1 0.1000 \n" +
                "0 c1 e1 0.5000 \n" +
                "0 f1 c2 0.1000 \n" +
                "0 c2 f2 0.5000 \n" +
                "0 f2 d2 0.1000 \n" +
                "0 d2 f1 0.5000 \n" +
                "" +
                "";

        // Type 2 records repeat the six type 1 pairs, each followed by six numbers.
        script.label = script.label +
                "2 a1 a2 0.1372 -0.3792 0.3544 0.1597 0.5133 -0.008351 \n" +
                "2 b1 b2 0.04398 -0.5056 -0.1739 -0.3486 0.3744 -0.1700 \n" +
                "2 c1 c2 0.3042 -0.2563 -0.3588 -0.2125 -0.1999 0.4526 \n" +
                "2 d1 d2 0.3835 0.2784 -0.2510 -0.4829 0.1806 0.1594 \n" +
                "2 e1 e2 0.4401 0.2675 0.1500 -0.08689 -0.2554 -0.4643 \n" +
                "2 f1 f2 0.1386 -0.009153 0.5193 -0.4995 -9.441e-05 -0.2028 \n" +
                "";

        // Two type 4 lines each list 24 names; extra blanks between groups vary.
        script.label = script.label +
                "4 " +
                "a1 c1 b1 c2  " +
                "c2 f2 f1 d2  " +
                "a2 f1 e1 a1   " +
                "a2 d2 d1 b2  " +
                "f2 b1 b2 e2  " +
                "c1 e1 e2 d1 " +
                
                "\n4 " +
                "a1 f1 f1 c2 " +
                "c2 a1   b1 c1 " +
                "c1 e2 e2 b1   " +
                "d1 e1 e1 a2 " +
                "a2 d1   b2 d2 " +
                "d2 f2 f2 b2 " +
                
                "\n";

        // Runs last, so it sees the full script with all four groups appended.
        loadNetwork();
    }
}

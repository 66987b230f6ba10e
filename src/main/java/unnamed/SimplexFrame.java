package unnamed;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Main frame for the tensegrity simulation program.
 */
final class SimplexFrame extends JFrame {
    MainPanel panel;
   /** Class constructor. */
    public SimplexFrame() {
        try {
            // Window setup errors are printed, and the panel is still built and added.
            setState(java.awt.Frame.NORMAL);
            setTitle("3-Strut ('Simplex') Tensegrity Structure");
            setSize(new Dimension(900, 800));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // build main panel
        panel = new MainPanel();
        getContentPane().add(panel);
    }
}

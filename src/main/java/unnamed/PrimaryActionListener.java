package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the <code>showAbout</code> handler of the main panel.
 */
final class PrimaryActionListener implements ActionListener {
    /**
     * Fixed at construction; every event goes to this panel.
     */
    private MainPanel panel;
    /**
     * Passes the event on to the main panel.
     * @param e the associated event.
     */
    public final void actionPerformed(ActionEvent e) {
        // Delegates to the static handler with the stored panel.
        MainPanel.showAbout(panel, e);
    }

    /**
     * Class constructor.
     * @param panel the main container panel.
     */
    public PrimaryActionListener(MainPanel panel) {
        this.panel = panel;
    }
}

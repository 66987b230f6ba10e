/*
 * Drives the applet the way a host does: init, add it to a visible frame, and wait for the first
 * structure to finish. It then picks the fifth chooser entry, checks that the cube loads and
 * retitles the host frame, destroys the applet and checks that the animation thread ends within
 * five seconds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Program.onEdt;
import static unnamed.Program.waitFor;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Job 13: the applet as a host calls it. */
class AppletTest {

  @Test
  void hostInitsChoosesAndDestroys() throws Exception {
    Tensegrity3DApplet applet = new Tensegrity3DApplet();
    applet.init();
    JFrame host = new JFrame("host");
    onEdt(() -> {
      host.add(applet);
      host.setSize(1000, 700);
      host.setVisible(true);
    });
    TensegrityPanel view = Program.find(applet, MainPanel.class, p -> true).view;
    waitFor(() -> view.model != null && view.model.structure.done);
    assertTrue(view.model.structure instanceof TriplexStructure);

    onEdt(() -> Program.find(applet, JComboBox.class, c -> true).setSelectedIndex(4));
    // This is checked at once, with no wait, so the test relies on the pick replacing the
    // structure before invokeAndWait returns.
    assertTrue(view.model.structure instanceof CubeStructure);
    assertEquals("Cube Tensegrity Structure", host.getTitle());
    assertFalse(view.paused);

    applet.destroy();
    assertFalse(view.running);
    view.animationThread.join(5000);
    assertFalse(view.animationThread.isAlive(), "the loop stopped");
    onEdt(host::dispose);
  }
}

/*
 * Test helper that starts the program through main, keeps the frame, main panel and 3D view that
 * main builds, and works their controls as a user would. Controls are found by walking the Swing
 * component tree by type and by text or tooltip. Each action on a control runs on the event thread
 * through invokeAndWait, so a call returns only after the event has been handled. Polling helpers
 * wait up to twenty seconds for a condition, or for the joints to stop moving, so tests can read
 * the model without racing the relaxer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

/** The program as main joins it, and the user's hand on its controls. */
final class Program {

  final SimplexFrame frame;
  final MainPanel panel;
  final TensegrityPanel view;

  private Program(SimplexFrame frame) {
    this.frame = frame;
    panel = frame.panel;
    view = panel.view;
  }

  /** Runs main and waits until its relaxer has built the world and drawn the model. */
  static Program start() throws Exception {
    // Frames already open are recorded so the new SimplexFrame can be told apart from one left by
    // another test class in the same JVM; findFirst().get() throws if main opened none.
    List<Frame> before = Arrays.asList(Frame.getFrames());
    Tensegrity3DApplet.main(new String[0]);
    SimplexFrame frame = (SimplexFrame) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof SimplexFrame && !before.contains(f)).findFirst().get();
    Program program = new Program(frame);
    // Ready means a model exists and the world lists at least one visible object; before that,
    // positions() would fail on a null model and picture() would show nothing.
    waitFor(() -> program.view.model != null && !program.view.world.getVisibilityList().isEmpty());
    return program;
  }

  /** Reloads a structure through the chooser, as a user's pick does. */
  void choose(int index) throws Exception {
    onEdt(() -> find(panel, JComboBox.class, c -> true).setSelectedIndex(index));
  }

  /**
   * Flattens the joints into x, y, z triples in node order, so two joints give six values; the
   * copy keeps a snapshot that later ones can be compared against with moved.
   */
  double[] positions() {
    Joint[] nodes = view.model.structure.nodes;
    double[] p = new double[3 * nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      p[3 * i] = nodes[i].x;
      p[3 * i + 1] = nodes[i].y;
      p[3 * i + 2] = nodes[i].z;
    }
    return p;
  }

  /**
   * Gives the largest change in any single coordinate, not a distance. Only a's length drives the
   * loop, so a shorter b throws; both arrays must come from the same structure.
   */
  static double moved(double[] a, double[] b) {
    double m = 0;
    for (int i = 0; i < a.length; i++) m = Math.max(m, Math.abs(a[i] - b[i]));
    return m;
  }

  /** Waits for the relaxer to call the structure done, then for the joints to keep still. */
  void waitSettled() throws InterruptedException {
    waitFor(() -> view.model.structure.done);
    // Each poll takes two snapshots 200 ms apart and passes once no coordinate changed by 1e-4 or
    // more; under waitFor's limit, a structure that never settles fails the test.
    waitFor(() -> {
      double[] before = positions();
      try {
        Thread.sleep(200);
      } catch (InterruptedException e) {
        // The BooleanSupplier cannot throw a checked exception, so an interrupt is rethrown
        // unchecked and ends the wait.
        throw new RuntimeException(e);
      }
      return moved(before, positions()) < 1e-4;
    });
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // There is one deadline per call: the condition is polled every 20 ms and the test fails with
    // "timed out" after 20 s. A condition already true returns without sleeping.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      Thread.sleep(20);
    }
  }

  static void onEdt(Runnable action) throws Exception {
    // Blocks until the action has run on the event thread, so its effects are visible on return;
    // Swing throws an Error if this is called from the event thread itself.
    SwingUtilities.invokeAndWait(action);
  }

  /**
   * Depth-first in component order: a component is tested, then searched inside, before its next
   * sibling. Null means no match, so button(text).doClick() with an unknown text throws
   * NullPointerException.
   */
  static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
    for (Component c : root.getComponents()) {
      if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
      if (c instanceof Container) {
        T found = find((Container) c, type, test);
        if (found != null) return found;
      }
    }
    return null;
  }

  AbstractButton button(String text) {
    return find(panel, AbstractButton.class, b -> text.equals(b.getText()));
  }

  JSlider slider(String toolTip) {
    return find(panel, JSlider.class, s -> toolTip.equals(s.getToolTipText()));
  }

  void click(String text) throws Exception {
    onEdt(() -> button(text).doClick());
  }

  /** Drags the slider's knob to value as a hand does: one drag event at each step on the way. */
  void drag(JSlider slider, int value) throws Exception {
    // Steps one unit at a time, so 50 to 53 sends 51, 52 and 53. The do-while runs at least once,
    // so a drag to the value already held still sends one event at that value.
    int at = slider.getValue();
    do {
      // step is an effectively final copy for the lambda, because at changes on every turn.
      int step = at += Integer.signum(value - at);
      onEdt(() -> {
        slider.setValue(step);
        // setValue fires the slider's change listeners, and the synthetic MOUSE_DRAGGED also
        // reaches any mouse-motion listeners on it.
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), 0,
                5, 5, 0, false));
      });
    } while (at != value);
  }

  /** A mouse event on the 3D view; modifiers as InputEvent's *_DOWN_MASK. */
  void mouse(int id, int x, int y, int modifiers, long when) throws Exception {
    // Drag events carry NOBUTTON and all other ids BUTTON1 with a click count of 1; when lets a
    // caller set the timing between press, drag and release, which the view's spin depends on.
    onEdt(() -> view.dispatchEvent(new MouseEvent(view, id, when, modifiers, x, y, 1, false,
            id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1)));
  }

  void clickView(int x, int y, int modifiers) throws Exception {
    mouse(MouseEvent.MOUSE_CLICKED, x, y, modifiers, System.currentTimeMillis());
  }

  /** The last frame the view drew, taken between two paints. */
  BufferedImage picture() throws Exception {
    // The pause leaves the render loop time to complete a frame before the buffer is copied on the
    // event thread.
    Thread.sleep(100);
    // The image takes the view's current size, so any part of the buffer beyond it is cut off.
    BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
    onEdt(() -> view.frameBuffer.display(image.getGraphics()));
    return image;
  }

  /**
   * Counts pixels of exactly rgb in the half-open box [x0, x1) by [y0, y1), clipped to the image;
   * the alpha byte is masked off, so rgb is written 0xRRGGBB.
   */
  static int count(BufferedImage image, int rgb, int x0, int y0, int x1, int y1) {
    int n = 0;
    for (int x = Math.max(0, x0); x < Math.min(image.getWidth(), x1); x++)
      for (int y = Math.max(0, y0); y < Math.min(image.getHeight(), y1); y++)
        if ((image.getRGB(x, y) & 0xffffff) == rgb) n++;
    return n;
  }

  /**
   * Modifier masks for mouse and clickView, for example CTRL to toggle a strut in the selection.
   */
  static final int CTRL = InputEvent.CTRL_DOWN_MASK, SHIFT = InputEvent.SHIFT_DOWN_MASK;
}

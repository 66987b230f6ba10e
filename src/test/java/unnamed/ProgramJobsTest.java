/*
 * End-to-end checks of the program that main starts, with one Program shared by every test. They
 * cover the startup frame and picture, the relax and pluck toggles, loading each of the ten named
 * structures, the cord and scale sliders, resizing, and the About and Help windows. Because the
 * frame is shared, tests put back what they change: most reload a structure with choose first, and
 * the scale, the size and the damping are restored at the end. The tests cannot count on running
 * in source order, so each one must leave the frame as startup would, and a failure midway can
 * carry state into the next test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Program.onEdt;
import static unnamed.Program.waitFor;

import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSlider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1-4, 6, 9, 11 and 12, through the frame that main builds. */
class ProgramJobsTest {

  /**
   * Started once in start, so a failure there fails every test in the class.
   */
  static Program program;

  @BeforeAll
  static void start() throws Exception {
    program = Program.start();
  }

  @Test
  void startShowsTheThreeStrutStructure() throws Exception {
    assertEquals("3-Strut ('Simplex') Tensegrity Structure", program.frame.getTitle());
    // The same size AppletHost gives its window.
    assertEquals(new java.awt.Dimension(1192, 804), program.frame.getSize());
    assertTrue(program.frame.isVisible());
    for (String control : new String[] {"show tension", "relax model", "pluck struts", "About...", "Help..."})
      assertTrue(program.button(control).isShowing(), control);
    assertTrue(program.view.model.structure instanceof TriplexStructure);
    assertEquals(12, program.view.model.members.size()); // 3 struts, 9 cords
    assertTrue(program.view.world.getVisibilityList().containsAll(program.view.model.members));
    for (Object member : program.view.model.members) // each rod's highest vertex above its lowest
      assertTrue(((RodObject) member).highPoint.y > ((RodObject) member).lowPoint.y, member.toString());
    // 0x808080 and 0x3232b4 are the colours these tests take for struts and cords; more than 100
    // pixels of each shows both kinds were drawn, not only placed in the world.
    BufferedImage picture = program.picture();
    assertTrue(Program.count(picture, 0x808080, 0, 0, picture.getWidth(), picture.getHeight()) > 100, "struts drawn");
    assertTrue(Program.count(picture, 0x3232b4, 0, 0, picture.getWidth(), picture.getHeight()) > 100, "cords drawn");
  }

  @Test
  void relaxSettlesAndStopsAndResumes() throws Exception {
    // Reloading restarts the joints from their script positions, so they must move by more than
    // 0.01 in some coordinate before they settle.
    program.choose(0);
    double[] start = program.positions();
    program.waitSettled();
    assertTrue(Program.moved(start, program.positions()) > 0.01, "the joints moved");

    // The first click switches relaxation off: simulating drops and the pluck button is disabled
    // along with it.
    program.click("relax model");
    assertFalse(program.view.simulating);
    assertFalse(program.button("pluck struts").isEnabled());
    Joint joint = program.view.model.structure.nodes[0];
    // A joint pushed by hand must keep every coordinate exactly for 300 ms, which shows no step
    // runs while relaxation is off.
    joint.setPosition(joint.x + 0.2, joint.y, joint.z);
    double[] pushed = program.positions();
    Thread.sleep(300);
    assertEquals(0, Program.moved(pushed, program.positions()), "no motion while relax is off");

    // The second click resumes relaxation, and the pushed joint must be pulled back by more than
    // 0.05 before it settles again.
    program.click("relax model");
    assertTrue(program.button("pluck struts").isEnabled());
    waitFor(() -> Program.moved(pushed, program.positions()) > 0.05);
    program.waitSettled();

    program.view.model.damping = 1; // the joints reach it through their layout's settings
    joint.setPosition(joint.x + 0.2, joint.y, joint.z);
    double[] held = program.positions();
    Thread.sleep(300);
    // At damping 1 nothing moves at all in 300 ms; the damping is set back to 0.2 for the tests
    // that follow.
    assertEquals(0, Program.moved(held, program.positions()), "full damping holds them");
    program.view.model.damping = 0.2;
  }

  @Test
  void eachNameLoadsItsStructure() throws Exception {
    // Each row gives the layout class and the frame title that the chooser entry at the row's
    // index must produce.
    Object[][] cases = {
      {TriplexStructure.class, "3-Strut ('Simplex') Tensegrity Structure"},
      {FourStrutStructure.class, "Four Struts Tensegrity Structure"},
      {SimplexModel.class, "Simple Tetrahedron Tensegrity Structure"},
      {SimplexDataset.class, "Snelson Tetrahedron Tensegrity Structure"},
      {CubeStructure.class, "Cube Tensegrity Structure"},
      {PrismaticStructure.class, "Octahedron Tensegrity Structure"},
      {PrismStructure.class, "Trigonal Prism Tensegrity Structure"},
      {IcosahedronStructure.class, "Trigonal Prism Beam Tensegrity Structure"},
      {PyramidStructure.class, "Trigonal Dipyramid Tensegrity Structure"},
      {DomeStructure.class, "Boat Tensegrity Structure"}};
    JSlider scale = program.slider("change overall size of object");
    // With the scale slider left at 40, each load must still give a zoom of 1.6.
    program.drag(scale, 40);
    for (int i = cases.length - 1; i >= 0; i--) {
      List<Object> old = new ArrayList<>(program.view.model.members);
      // The cord slider is moved to 80 before each load, so the check at 50 shows that the load
      // resets it.
      program.drag(program.panel.cordSlider, 80);
      program.choose(i);
      StructureModel model = program.view.model;
      assertEquals(cases[i][0], model.structure.getClass());
      assertEquals(cases[i][1], program.frame.getTitle());
      assertEquals(50, program.panel.cordSlider.getValue());
      assertEquals(50, program.slider("change the length of a selected strut").getValue());
      assertEquals(1.6, program.view.zoom, 1e-6);
      // One rod per strut (chromosomeEdges) and one per cord (pairEdges).
      assertEquals(model.structure.chromosomeEdges.size() + model.structure.pairEdges.size(), model.members.size());
      // The new rods may reach the world after choose returns, so this waits; the next assertion
      // then requires that every rod of the previous structure has left.
      waitFor(() -> program.view.world.getVisibilityList().containsAll(model.members));
      assertTrue(program.view.world.getVisibilityList().stream().noneMatch(old::contains), "old rods left");
      assertFalse(program.view.paused);
    }
    // Puts the scale slider back at 25 for the other tests.
    program.drag(scale, 25);
  }

  @Test
  void pluckKeepsASettledStructureMoving() throws Exception {
    program.choose(0);
    program.waitSettled();
    program.click("pluck struts");
    // shaking turns on, and a settled structure must move more than 0.01 again; a second click
    // clears shaking and lets it settle.
    assertTrue(program.view.shaking);
    double[] settled = program.positions();
    waitFor(() -> Program.moved(settled, program.positions()) > 0.01);
    program.click("pluck struts");
    assertFalse(program.view.shaking);
    program.waitSettled();
  }

  @Test
  void cordSliderRebalancesCordLengths() throws Exception {
    program.choose(9); // 'Boat', cordMode 0: within and between groups, from the rest lengths
    GenomeLayout layout = program.view.model.structure;
    // cut is twice the rest length of joint 0's link in slot 2 plus the rest length of its link in
    // slot 4, read before any drag; the expected cord lengths are fractions of it.
    double cut = 2 * layout.nodes[0].links[2].restLength + layout.nodes[0].links[4].restLength;
    program.waitSettled();
    for (int value : new int[] {60, 40, 60}) { // 60 twice, reached by different drags
      double[] before = program.positions();
      program.drag(program.panel.cordSlider, value);
      // b maps the slider's 0 to 100 linearly onto -0.3 to 1.3. At 60, b is 0.66, so a cord within
      // a group expects 0.5 × 0.34 = 0.17 cut and one between groups 0.66 cut; at 40, b is 0.34,
      // giving 0.33 cut and 0.34 cut.
      double b = -0.3 + value / 100.0 * 1.6;
      for (Object o : layout.pairEdges) {
        Link l = (Link) o;
        assertEquals(l.from.group == l.to.group ? cut * 0.5 * (1 - b) : b * cut, l.length, 1e-6);
      }
      // Each drag must also move the joints by more than 0.005, not only change the lengths.
      waitFor(() -> Program.moved(before, program.positions()) > 0.005);
    }

    program.choose(0); // cordMode 1: the first fixed group against the rest
    layout = program.view.model.structure;
    // The triplex has two fixed edges, and each carries its group's links in subLinks.
    assertEquals(2, layout.fixedEdges.size());
    LinkList first = ((Link) layout.fixedEdges.get(0)).subLinks, second = ((Link) layout.fixedEdges.get(1)).subLinks;
    program.drag(program.panel.cordSlider, 50);
    for (Object o : layout.pairEdges) {
      Link l = (Link) o;
      // At 50 every cord is 1.3 times its rest length, with no target tension.
      assertEquals(1.3 * l.restLength, l.length, 1e-9, "balance 1 at 50");
      assertEquals(0, l.targetTension);
    }
    program.drag(program.panel.cordSlider, 75);
    // lower and upper are the rest-length totals of the two groups. At 75 the first group is
    // longer than 1.3 lower and the second shorter than 1.3 upper, while their sum stays 1.3 times
    // the total.
    double lower = sum(first, false), upper = sum(second, false);
    assertTrue(sum(first, true) > 1.3 * lower + 0.01, "the first group grows");
    assertTrue(sum(second, true) < 1.3 * upper - 0.01, "the rest shrink");
    assertEquals(1.3 * (lower + upper), sum(first, true) + sum(second, true), 1e-9);
  }

  /**
   * Sums current lengths, or rest lengths when current is false, over a list of Link; an empty
   * list gives 0.
   */
  static double sum(LinkList links, boolean current) {
    double s = 0;
    for (Object o : links) s += current ? ((Link) o).length : ((Link) o).restLength;
    return s;
  }

  @Test
  void scaleSliderScalesTheModel() throws Exception {
    // At 50 the zoom is 2.0, and the world transform must then stretch the unit x vector to length
    // 2; both ends are transformed so that any translation cancels.
    program.drag(program.slider("change overall size of object"), 50);
    assertEquals(2.0, program.view.zoom, 1e-6);
    Matrix world = program.view.model.getWorldTransformation();
    SimpleVector a = new SimpleVector(0, 0, 0), b = new SimpleVector(1, 0, 0);
    a.matMul(world);
    b.matMul(world);
    assertEquals(2.0, Math.sqrt((b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y) + (b.z - a.z) * (b.z - a.z)), 1e-5);
    // Puts the scale slider back at 25 for the other tests.
    program.drag(program.slider("change overall size of object"), 25);
  }

  @Test
  void resizeRemakesTheFrameBuffer() throws Exception {
    Object old = program.view.frameBuffer;
    onEdt(() -> program.frame.setSize(1000, 700));
    // Shrinking the frame must replace the frame buffer; waiting for both the new object and the
    // narrower view keeps the checks from racing the layout.
    waitFor(() -> program.view.frameBuffer != old && program.view.getWidth() < 900);
    BufferedImage picture = program.picture();
    int w = program.view.getWidth(), h = program.view.getHeight();
    // A target 10 pixels larger each way shows where the buffer ends: (w-1, h-1) must be drawn
    // non-black, while (w+1, h+1) keeps the image's black because display copies no further.
    BufferedImage larger = new BufferedImage(w + 10, h + 10, BufferedImage.TYPE_INT_RGB);
    onEdt(() -> program.view.frameBuffer.display(larger.getGraphics()));
    assertNotEquals(0, larger.getRGB(w - 1, h - 1) & 0xffffff, "the buffer fills the view");
    assertEquals(0, larger.getRGB(w + 1, h + 1) & 0xffffff, "and no more");
    assertTrue(Program.count(picture, 0x808080, 0, 0, w, h) > 100, "still drawing");
    // Restores the startup size that the other tests expect.
    onEdt(() -> program.frame.setSize(1192, 804));
  }

  @Test
  void aboutAndHelpOpenCentredAndCloseOnAClick() throws Exception {
    for (String button : new String[] {"About...", "Help..."}) {
      program.click(button);
      // get() fails unless the click has shown the window by the time invokeAndWait returns; only
      // visible windows count, so an earlier, hidden one is not picked.
      SplashWindow splash = (SplashWindow) Arrays.stream(Window.getWindows())
              .filter(w -> w instanceof SplashWindow && w.isVisible()).findFirst().get();
      assertEquals(new java.awt.Dimension(500, 500), splash.getSize());
      Rectangle view = new Rectangle(program.view.getLocationOnScreen(), program.view.getSize());
      Point centre = new Point(splash.getX() + 250, splash.getY() + 250);
      // 250 is half the 500 by 500 window, and its centre must be within one pixel of the view's
      // centre on screen.
      assertTrue(Math.abs(centre.x - view.getCenterX()) <= 1 && Math.abs(centre.y - view.getCenterY()) <= 1);
      BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
      splash.paint(image.getGraphics());
      assertEquals(0x808080, image.getRGB(250, 250) & 0xffffff, "its picture");
      // A click anywhere on the window must hide it, so the next button starts with none visible.
      onEdt(() -> splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false)));
      assertFalse(splash.isVisible());
    }
  }
}

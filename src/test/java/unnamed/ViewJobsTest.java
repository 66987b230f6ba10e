/*
 * Checks what the 3D view draws and how it answers the mouse, on one shared Program whose 3-strut
 * structure is reloaded and left to settle before each test. Points of a rod are projected to
 * pixels with the camera and frame buffer the view uses, so clicks land on a chosen member and
 * pictures can be searched near it. Covers the tension labels, selecting struts with plain, Ctrl
 * and Shift clicks, the strut-length slider, and turning the model or moving the camera by
 * dragging, including the spin left after a quick drag.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Program.CTRL;
import static unnamed.Program.SHIFT;
import static unnamed.Program.onEdt;
import static unnamed.Program.waitFor;

import com.threed.jpct.Interact2D;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5, 7, 8 and 10: what the 3D view shows and how it answers the mouse. */
class ViewJobsTest {

  static final int WHITE = 0xffffff, SELECTED = 0xffd984; // selectiontex brightened by its grey

  static Program program;

  @BeforeAll
  static void start() throws Exception {
    program = Program.start();
  }

  @BeforeEach
  void freshStructure() throws Exception {
    program.choose(0);
    program.waitSettled();
  }

  /** The pixel where a point of the rod's own space is drawn. */
  static int[] pixel(RodObject rod, float y) throws Exception {
    int[] xy = new int[2];
    onEdt(() -> {
      SimpleVector p = new SimpleVector(0, y, 0);
      p.matMul(rod.getWorldTransformation());
      SimpleVector s = Interact2D.project3D2D(program.view.world.getCamera(), program.view.frameBuffer, p);
      xy[0] = Math.round(s.x);
      xy[1] = Math.round(s.y);
    });
    return xy;
  }

  /**
   * Returns the n-th member of the given class, counting from 0 in members order; get() fails if
   * there are fewer.
   */
  static RodObject member(Class<?> type, int n) {
    return (RodObject) program.view.model.members.stream().filter(type::isInstance).skip(n).findFirst().get();
  }

  @Test
  void showTensionLabelsEachMemberAtItsPlace() throws Exception {
    program.click("show tension");
    assertTrue(program.view.showLabels);
    BufferedImage picture = program.picture();
    for (Object member : program.view.model.members) {
      int[] at = pixel((RodObject) member, 0);
      // A label counts as found when more than 5 white pixels lie in a 30 by 14 box right of and
      // below the rod's origin.
      assertTrue(Program.count(picture, WHITE, at[0], at[1], at[0] + 30, at[1] + 14) > 5, "label at " + member);
    }
    program.click("show tension");
    picture = program.picture();
    // With labels off, no white pixel may remain anywhere in the picture.
    assertEquals(0, Program.count(picture, WHITE, 0, 0, picture.getWidth(), picture.getHeight()));
  }

  @Test
  void clicksSelectStruts() throws Exception {
    List<?> selection = program.view.selection;
    RodObject strut = member(StrutObject.class, 0), other = member(StrutObject.class, 1);
    // Clicks aim at y 12 in each strut's own space, away from its origin.
    int[] at = pixel(strut, 12), otherAt = pixel(other, 12);

    program.clickView(at[0], at[1], 0);
    assertEquals(List.of(strut), selection);
    BufferedImage picture = program.picture();
    // The selected texture must appear within a 7 by 7 box around the click.
    assertTrue(Program.count(picture, SELECTED, at[0] - 3, at[1] - 3, at[0] + 4, at[1] + 4) > 0, "selection texture");

    // Ctrl adds a strut not yet selected at the end of the list and removes one already selected,
    // keeping the order of the rest.
    program.clickView(otherAt[0], otherAt[1], CTRL);
    assertEquals(List.of(strut, other), selection);
    program.clickView(at[0], at[1], CTRL);
    assertEquals(List.of(other), selection);
    program.clickView(at[0], at[1], SHIFT); // no shipped strut is in a group
    assertEquals(List.of(other), selection);

    int[] cord = pixel(member(CableObject.class, 0), 0);
    // A Ctrl click on a cord leaves the selection as it was.
    program.clickView(cord[0], cord[1], CTRL);
    assertEquals(List.of(other), selection, "a cord is never selected");

    // A plain click on the background at (2, 2) clears the whole selection and its texture.
    program.clickView(2, 2, 0);
    assertTrue(selection.isEmpty());
    picture = program.picture();
    assertEquals(0, Program.count(picture, SELECTED, 0, 0, picture.getWidth(), picture.getHeight()));
  }

  @Test
  void strutLengthSliderDrivesTheSelectedStrut() throws Exception {
    RodObject strut = member(StrutObject.class, 1);
    int[] at = pixel(strut, 12);
    program.clickView(at[0], at[1], 0);
    assertEquals(List.of(strut), program.view.selection);
    program.drag(program.slider("change the length of a selected strut"), 75);
    Link link = strut.link;
    // At 75 the selected strut's target becomes its rest length plus 0.5, and its tension must
    // then come within 0.01 of that target.
    assertEquals(link.restLength + 0.5, link.targetTension, 1e-9);
    waitFor(() -> Math.abs(link.tension - link.targetTension) < 0.01);
    assertEquals(1.0, member(StrutObject.class, 0).link.targetTension, 1e-9, "the others keep theirs");
  }

  static Matrix rotation() throws Exception {
    Matrix[] m = new Matrix[1];
    // The matrix is cloned so later turns of the model cannot change the copy being compared.
    onEdt(() -> m[0] = program.view.model.getRotationMatrix().cloneMatrix());
    return m[0];
  }

  static SimpleVector turned(Matrix m, SimpleVector v) {
    SimpleVector t = new SimpleVector(v.x, v.y, v.z);
    t.matMul(m);
    return t;
  }

  /**
   * Compares the three components to within 1e-4, because float rotations never match exactly.
   */
  static void assertSame(SimpleVector expected, SimpleVector actual) {
    assertEquals(expected.x, actual.x, 1e-4);
    assertEquals(expected.y, actual.y, 1e-4);
    assertEquals(expected.z, actual.z, 1e-4);
  }

  /**
   * Presses at (300, 300), sends one drag event halfway through the duration and releases at the
   * end. The duration sets the speed: 1000 ms makes a slow drag, and 100 ms a quick one that
   * leaves a plain drag spinning.
   */
  void drag(int dx, int dy, int modifiers, long duration) throws Exception {
    long t = System.currentTimeMillis();
    program.mouse(MouseEvent.MOUSE_PRESSED, 300, 300, modifiers, t);
    program.mouse(MouseEvent.MOUSE_DRAGGED, 300 + dx, 300 + dy, modifiers, t + duration / 2);
    program.mouse(MouseEvent.MOUSE_RELEASED, 300 + dx, 300 + dy, modifiers, t + duration);
  }

  @Test
  void dragsTurnTheModelAndMoveTheCamera() throws Exception {
    // Starts from the identity rotation, so the whole turn comes from the drag.
    onEdt(() -> program.view.model.setRotationMatrix(new Matrix()));
    SimpleVector up = program.view.world.getCamera().getUpVector(), yAxis = new SimpleVector(0, 1, 0);
    drag(60, 0, 0, 1000);
    Matrix turned = rotation();
    assertSame(up, turned(turned, up)); // about the camera's up axis
    SimpleVector side = program.view.world.getCamera().getSideVector();
    // A 60-pixel horizontal drag turns the model by 60π / width radians, so the side vector's
    // self-dot is the cosine; at a width of 1000 that is about 0.1885 rad and 0.9823.
    assertEquals(Math.cos(60 * Math.PI / program.view.getWidth()), dot(turned, side), 1e-4);

    onEdt(() -> program.view.model.setRotationMatrix(new Matrix()));
    drag(60, 0, CTRL, 1000);
    // With Ctrl the axis is the model's own y, which the turn leaves unchanged.
    assertSame(yAxis, turned(rotation(), yAxis)); // about the model's own y axis

    Matrix before = rotation();
    drag(60, 0, SHIFT, 100);
    // Shift moves the camera, so the side vector changes while the model's rotation stays as
    // before.
    assertFalse(Math.abs(side.x - program.view.world.getCamera().getSideVector().x) < 1e-3, "the camera moved");
    assertSame(turned(before, side), turned(rotation(), side));
    Thread.sleep(100);
    assertSame(turned(before, side), turned(rotation(), side)); // no spin after Shift

    // A quick plain drag leaves the model turning 200 ms after release, and a plain click on the
    // background stops it.
    drag(60, 0, 0, 100);
    Matrix released = rotation();
    Thread.sleep(200);
    assertFalse(Math.abs(dot(released, side) - dot(rotation(), side)) < 1e-3, "spinning");
    program.clickView(2, 2, 0);
    Matrix stopped = rotation();
    Thread.sleep(200);
    assertSame(turned(stopped, side), turned(rotation(), side));
    drag(-60, 0, SHIFT, 1000); // the camera back where the other tests expect it
  }

  /** How far a vector stays itself under the rotation. */
  static double dot(Matrix m, SimpleVector v) {
    // Divides the turned vector's dot with the original by its squared length: 1 means unchanged,
    // and cos θ means a turn by θ about a perpendicular axis.
    SimpleVector t = turned(m, v);
    return (t.x * v.x + t.y * v.y + t.z * v.z) / (v.x * v.x + v.y * v.y + v.z * v.z);
  }
}

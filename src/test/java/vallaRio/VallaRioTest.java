/*
 * Drives a VallaRio simulation as a user would, through the named components of its view, and
 * checks the model's public fields, the field texts and the pixels its drawing elements paint. A
 * fresh model is built on the Swing event thread before each test and paused and disposed after
 * it. Helpers click buttons, type into fields and render one drawing element on a white image, and
 * pixel maps world coordinates to image pixels. Some tests close the fixture's view and start the
 * program again through main or an applet host, so they can check start-up options.
 */
package vallaRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.opensourcephysics.ejs.control.displayejs.ControlDrawable;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;

/** The jobs of the program, run as a user runs them: through the window of a new VallaRio. */
public class VallaRioTest {
  /**
   * RGB values without alpha, so they compare directly with what color returns once it masks off
   * the alpha byte.
   */
  private static final int CABBAGE = 0x2e9e2e, DOGGY = 0x8b5a2b, SHEEP = 0xb0b0b0;
  /**
   * Each test gets its own folder for state files, and it is deleted afterwards.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  /**
   * Assigned on the event thread in open, then read from the test thread by most assertions.
   */
  private VallaRio model;

  /**
   * Unlike Runnable, this lets the lambdas passed to edt throw checked exceptions.
   */
  interface Action { void run() throws Exception; }

  /**
   * Blocks until the action has run on the event thread, so the test sees its effects on the next
   * line.
   */
  static void edt(Action action) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      try {
        action.run();
      } catch (Exception exc) {
        // Checked exceptions are wrapped here, and invokeAndWait rethrows any failure as an
        // InvocationTargetException, so a failed assertion inside an action still fails the test.
        throw new RuntimeException(exc);
      }
    });
  }

  /**
   * The model is built on the event thread because building it creates Swing windows.
   */
  @Before public void open() throws Exception { edt(() -> model = new VallaRio()); }

  @After public void close() throws Exception {
    edt(() -> {
      // Pausing first stops timer steps from running while the view is torn down.
      model._pause();
      model._view.onExit();
      // Also disposes frames opened by main or the applet host in the tests that start the program
      // again.
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }

  private Component visual(String name) { return model._view.getVisual(name); }

  private void click(String name) throws Exception { edt(() -> ((AbstractButton) visual(name)).doClick()); }

  /**
   * postActionEvent fires the field's action as pressing Enter would, after the new text is
   * already in place.
   */
  private void type(String name, String text) throws Exception {
    edt(() -> {
      JTextField field = (JTextField) visual(name);
      field.setText(text);
      field.postActionEvent();
    });
  }

  private String text(String name) { return ((JTextField) visual(name)).getText(); }

  /** The named drawing element alone, drawn on white at the drawing panel's size. */
  private BufferedImage drawn(String name) throws Exception {
    // The panel must already have a size, because a BufferedImage with zero width or height
    // throws.
    Component panel = visual("DrawingPanel");
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    edt(() -> {
      java.awt.Graphics2D g = image.createGraphics();
      g.setColor(java.awt.Color.white);
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      ((ControlDrawable) model._view.getElement(name)).draw(g, (ControlDrawingPanel) model._view.getElement("DrawingPanel"));
    });
    return image;
  }

  /** The pixel of a world point: -200..200 on both axes, square, 10-pixel gutters, y upward. */
  private int[] pixel(double x, double y) {
    Component panel = visual("DrawingPanel");
    // For a 420 by 420 panel the scale is 400/400 = 1, so world (0,100) maps to pixel (210, 110);
    // y is subtracted because screen y grows downward.
    double scale = Math.min(panel.getWidth() - 20, panel.getHeight() - 20) / 400.0;
    return new int[] {(int) Math.round(panel.getWidth() / 2.0 + x * scale), (int) Math.round(panel.getHeight() / 2.0 - y * scale)};
  }

  private int color(BufferedImage image, double x, double y) {
    int[] p = pixel(x, y);
    // Masking drops the alpha byte so results compare with the 24-bit constants.
    return image.getRGB(p[0], p[1]) & 0xffffff;
  }

  /** Whether anything is drawn within two pixels of the world point. */
  private boolean inked(BufferedImage image, double x, double y) {
    // The 5 by 5 box tolerates rounding in pixel and the width of thin lines; points closer than
    // two pixels to the image edge may make getRGB throw.
    int[] p = pixel(x, y);
    for (int i = -2; i <= 2; i++) {
      for (int j = -2; j <= 2; j++) if ((image.getRGB(p[0] + i, p[1] + j) & 0xffffff) != 0xffffff) return true;
    }
    return false;
  }

  /**
   * Counts the non-white pixels; zero means the element drew nothing.
   */
  private int inkedPixels(BufferedImage image) {
    return (int) Arrays.stream(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()))
        .filter(rgb -> (rgb & 0xffffff) != 0xffffff).count();
  }

  @Test public void startOpensTheForcesWindowPausedWithTheModelsValues() throws Exception {
    JFrame frame = (JFrame) visual("Sheep_and_Dog");
    assertTrue(frame.isShowing());
    assertEquals("Forces", frame.getTitle());
    // The exact bounds the window opens with.
    assertEquals(new Rectangle(205, 126, 790, 530), frame.getBounds());
    assertTrue(model._isPaused());
    assertEquals("Play", ((AbstractButton) visual("buttonPlayPause")).getText());
    // Each field shows its label and unit around the value, and that form is also accepted as
    // input (see sheepFieldsSet…).
    assertEquals(Arrays.asList("mass=10.0kg", "fmag=10.0N", "amag=1.0m/s2", "vmag=10.0m/s", "fps=25", "dt=0.05"),
        Arrays.asList(text("mass"), text("fmag"), text("amag"), text("vmag"), text("fps"), text("dt")));
    assertEquals(CABBAGE, color(drawn("Dog"), 0, 0));
    assertEquals(SHEEP, color(drawn("Sheep"), 0, 100));
    // Ink at (0,60) shows that f and a run from the sheep at (0,100) down toward the origin, and
    // ink at (60,100) shows that v runs along +x.
    assertTrue(inked(drawn("f"), 0, 60) && inked(drawn("a"), 0, 60) && inked(drawn("v"), 60, 100));
  }

  @Test public void playPauseRunsTheAnimationAndSwapsTheLabel() throws Exception {
    click("buttonPlayPause");
    assertTrue(model._isPlaying());
    assertEquals("Pause", ((AbstractButton) visual("buttonPlayPause")).getText());
    assertFalse(visual("buttonStep").isEnabled() || visual("buttonInit").isEnabled());
    // Polls for up to 2 s until time reaches 0.2, that is, four steps of 0.05.
    for (int i = 0; i < 100 && model.time < 0.2; i++) Thread.sleep(20);
    assertTrue(model.x > 0);
    click("buttonPlayPause");
    double time = model.time;
    Thread.sleep(200);
    // No step may land after the pause: time stays fixed over 200 ms.
    assertEquals(time, model.time, 0);
    assertEquals("Play", ((AbstractButton) visual("buttonPlayPause")).getText());
    assertTrue(visual("buttonStep").isEnabled() && visual("buttonInit").isEnabled());
  }

  @Test public void stepAdvancesOneStepOfDt() throws Exception {
    click("buttonStep");
    // Starting from x = 0 with vx = 10 m/s, one step of dt 0.05 gives 10 × 0.05 = 0.5.
    assertEquals(0.5, model.x, 1e-12);
    assertEquals(0.05, model.time, 1e-12);
    assertEquals("x=0.5m", text("x"));
  }

  /** Five steps of one second along the path from (0,100); the first ends near (10, 99.5). */
  private void walk() throws Exception {
    type("dt", "1");
    for (int i = 0; i < 5; i++) click("buttonStep");
  }

  @Test public void resetBringsBackTheDefaultsAndClearsTheTrace() throws Exception {
    click("checkF");
    walk();
    click("buttonReset");
    assertEquals(0, model.x, 0);
    assertEquals(100, model.y, 0);
    assertEquals(0.05, model.dt, 0);
    // With the sheep at (0,100) directly above the cabbage and amag = 1, the default acceleration
    // is straight down.
    assertEquals(-1, model.ay, 1e-12);
    assertFalse(model.showF || ((AbstractButton) visual("checkF")).isSelected());
    assertTrue(model._isPaused());
    // The trace drawn during walk is gone after the reset.
    assertEquals(0, inkedPixels(drawn("Trace")));
  }

  @Test public void initRecomputesForcesAndTimeFromThePositions() throws Exception {
    click("buttonStep");
    type("x", "100");
    // The y field takes the labelled form as well as a bare number.
    type("y", "y=100.0m");
    click("buttonInit");
    assertEquals(0, model.time, 0);
    // At (100,100) the 10 N pull toward the origin splits equally: each component is -10/√2 ≈
    // -7.071.
    assertEquals(-10 / Math.sqrt(2), model.fx, 1e-9);
    assertEquals(-10 / Math.sqrt(2), model.fy, 1e-9);
  }

  @Test public void clearTraceEmptiesTheTraceAndLaterStepsStartANewOne() throws Exception {
    walk();
    // (5, 99.75) is halfway along the first walked segment, from (0,100) to about (10, 99.5).
    assertTrue(inked(drawn("Trace"), 5, 99.75));
    click("ClearTrace");
    assertEquals(0, inkedPixels(drawn("Trace")));
    click("buttonStep");
    BufferedImage trace = drawn("Trace");
    assertTrue(inkedPixels(trace) > 0);
    // The new step starts where walk ended, far from the cleared segment, so that point stays
    // blank.
    assertFalse(inked(trace, 5, 99.75));
  }

  @Test public void fpsFieldSetsTheRateOfTheAnimation() throws Exception {
    type("fps", "fps=2");
    assertEquals(2, model.fps);
    click("buttonPlayPause");
    // At 2 fps the timer's first and repeat delays are both 500 ms, so about two steps fall in 1.2
    // s; the 1 to 3 range allows for timer scheduling.
    Thread.sleep(1200);
    click("buttonPlayPause");
    long steps = Math.round(model.time / model.dt);
    assertTrue("steps in 1.2 s at 2 fps: " + steps, steps >= 1 && steps <= 3);
  }

  @Test public void dtFieldChangesTheNextSteps() throws Exception {
    type("dt", "dt=0.10");
    assertEquals(0.1, model.dt, 0);
    click("buttonStep");
    // The new dt takes effect on the next step: 10 × 0.1 = 1.0.
    assertEquals(1.0, model.x, 1e-12);
    assertEquals(0.1, model.time, 1e-12);
  }

  @Test public void sheepFieldsSetTheModelAndIgnoreTextThatDoesNotParse() throws Exception {
    type("mass", "mass=20.0kg");
    assertEquals(20, model.mass, 0);
    type("mass", " 50 ");
    assertEquals(50, model.mass, 0);
    type("mass", "heavy");
    // Text that does not parse leaves the value alone, and the field goes back to showing the
    // model's value.
    assertEquals(50, model.mass, 0);
    assertEquals("mass=50.0kg", text("mass"));
    type("vy2", "-5");
    assertEquals(-5, model.vy, 0);
    click("buttonInit");
    // After init, amag = 10 N / 50 kg = 0.2.
    assertEquals("amag=0.2m/s2", text("amag"));
    // vmag = √(10² + (−5)²) = √125.
    assertEquals(Math.sqrt(125), model.vmag, 1e-12);
    assertFalse(((JTextField) visual("vmag")).isEditable());
  }

  @Test public void attractiveBoxSwitchesBetweenCabbageAndDog() throws Exception {
    click("checkAttractive");
    type("force", "force=20.0N");
    click("buttonInit");
    assertFalse(model.attractive);
    // Unchecking attractive makes the force push the sheep away from the object below it, so fy
    // becomes +20.
    assertEquals(20, model.fy, 1e-12);
    assertEquals("_examples/_data/doggy.gif", model.gifString);
    assertEquals(DOGGY, color(drawn("Dog"), 0, 0));
    click("checkAttractive");
    click("buttonStep");
    // One step has moved the sheep off the vertical by 0.5, which changes fy only slightly (about
    // −19.9994), hence the 1e-3 tolerance.
    assertEquals(-20, model.fy, 1e-3);
    assertEquals(CABBAGE, color(drawn("Dog"), 0, 0));
  }

  @Test public void horizontalOnlyZeroesTheVerticalForce() throws Exception {
    type("x", "100");
    click("checkHorizontal");
    click("buttonInit");
    assertEquals(0, model.fy, 0);
    // Only fy is zeroed: fx keeps its diagonal share instead of growing to the full −10.
    assertEquals(-10 / Math.sqrt(2), model.fx, 1e-9);
  }

  @Test public void showBoxesAndScaleFieldsChangeTheArrows() throws Exception {
    click("CheckBox3");
    assertEquals(0, inkedPixels(drawn("v")));
    click("checka");
    BufferedImage ay = drawn("ay");
    // Ink at (0,60) but none at (0,140) shows that the arrow points downward from the sheep, as ay
    // does.
    assertTrue("the ay arrow points the way ay does", inked(ay, 0, 60) && !inked(ay, 0, 140));
    assertFalse(inked(drawn("a"), 0, 10));
    // A larger scale lengthens the a arrow until it reaches near (0,10).
    type("amagScale", "scale=100");
    assertTrue(inked(drawn("a"), 0, 10));
    click("checkPlot");
    assertTrue(model.showPlot);
  }

  @Test public void mouseDragsTheCabbageAndTheModelFollows() throws Exception {
    Component panel = visual("DrawingPanel");
    int[] from = pixel(0, 0), to = pixel(60, -40);
    edt(() -> {
      // The press lands on the cabbage's pixel at the origin, so the drag moves that element.
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, from[0], from[1], 1, false, MouseEvent.BUTTON1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, to[0], to[1], 1, false, MouseEvent.BUTTON1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, to[0], to[1], 1, false, MouseEvent.BUTTON1));
    });
    // One pixel spans this many world units, so the dragged position may be off by that much after
    // rounding.
    double pixelSize = 400.0 / Math.min(panel.getWidth() - 20, panel.getHeight() - 20);
    assertEquals(60, model.dogx, pixelSize);
    assertEquals(-40, model.dogy, pixelSize);
    assertEquals(CABBAGE, color(drawn("Dog"), 60, -40));
  }

  @Test public void closingTheWindowRunsOnExitThenEndsTheProgram() throws Exception {
    JFrame frame = (JFrame) visual("Sheep_and_Dog");
    // checkExit turns System.exit into an exception that carries its status, and the empty
    // checkPermission allows everything else.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(java.security.Permission permission) {}
      @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
    });
    try {
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      fail("the program did not end");
    } catch (SecurityException exc) {
      assertEquals("exit 0", exc.getMessage());
    } finally {
      // Removed in finally so later tests can exit and change permissions as usual.
      System.setSecurityManager(null);
    }
    assertFalse("_onExit disposed the window first", frame.isDisplayable());
  }

  private static Component find(Container root, String text) {
    for (Component child : root.getComponents()) {
      if (child instanceof AbstractButton && ((AbstractButton) child).getText().equals(text)) return child;
      if (child instanceof JTextField && ((JTextField) child).getText().equals(text)) return child;
      // The search is depth first, so the first match found in component order wins.
      Component found = child instanceof Container ? find((Container) child, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** Waits for a timer tick to show the text. */
  private static Component await(Container root, String text) throws InterruptedException {
    // Polls for up to 2 s, since the text changes only when the timer ticks.
    for (int i = 0; i < 100 && find(root, text) == null; i++) Thread.sleep(20);
    return find(root, text);
  }

  private static JFrame showingForces() {
    for (Frame frame : Frame.getFrames()) {
      // Returns null when no Forces window is showing, for example when an applet has taken the
      // window's contents.
      if (frame.isShowing() && frame.getTitle().equals("Forces")) return (JFrame) frame;
    }
    return null;
  }

  @Test public void initOptionRunsTheMethodAtStartAndAfterEachReset() throws Exception {
    File state = folder.newFile("state.txt");
    Files.write(state.toPath(), Arrays.asList("mass=33"));
    edt(() -> {
      // Closing the fixture's window first means that showingForces finds only the windows opened
      // by main.
      model._view.onExit();
      VallaRio.main(new String[] {"-init"});
      // The first start, with -init and no method, must still open a window; it is disposed so
      // that the second start's window is the one found.
      showingForces().dispose();
      VallaRio.main(new String[] {"-init", "_readState(\"" + state.getPath() + "\")"});
    });
    JFrame frame = showingForces();
    assertTrue(find(frame, "mass=33.0kg") != null);
    edt(() -> ((AbstractButton) find(frame, "Reset")).doClick());
    // The mass read at start comes back after Reset, which shows the init method runs again.
    assertTrue(find(frame, "mass=33.0kg") != null);
  }

  @Test public void appletInAHostTakesTheWindowAndRunsItsInitParameter() throws Exception {
    Applet[] applet = new Applet[1];
    edt(() -> {
      model._view.onExit();
      // The init parameter names the action to run, here playpause, which starts the animation.
      applet[0] = host.AppletHost.open(new String[] {"vallaRio.VallaRioApplet", "init=playpause"});
    });
    assertTrue(applet[0].isShowing());
    assertNull("no separate window", showingForces());
    assertTrue(await(applet[0], "Pause") != null);
    edt(() -> ((VallaRioApplet) applet[0])._reset());
    assertTrue("init runs again after the reset", await(applet[0], "Pause") != null);
    // _initialize pauses the simulation, so the button goes back to Play.
    edt(() -> ((VallaRioApplet) applet[0])._initialize());
    assertTrue("paused by the page's call", find(applet[0], "Play") != null);
  }

  @Test public void savedStateComesBackAndAMissingFileChangesNothing() throws Exception {
    String file = new File(folder.getRoot(), "saved.txt").getPath();
    double[] saved = new double[2];
    edt(() -> {
      model._step();
      model._step();
      saved[0] = model.x;
      saved[1] = model.vy;
      // saveState writes every public number, boolean and string field as a name=value line.
      assertTrue(model._saveState(file));
      model._reset();
      assertTrue(model._readState(file));
    });
    assertEquals(saved[0], model.x, 0);
    assertEquals(saved[1], model.vy, 0);
    // Time comes back from the file as 2 × 0.05.
    assertEquals(0.1, model.time, 1e-12);
    // String fields are read back interned, so the restored label is the same object as the
    // literal.
    assertSame("Play", model.label);
    // Reading a missing file fails with an IOException, so it returns false and sets nothing.
    assertFalse(model._readState(new File(folder.getRoot(), "missing.txt").getPath()));
    assertEquals(saved[0], model.x, 0);
  }

  @Test public void setVariablesRefusesAnUnknownNameAndChangesNothing() throws Exception {
    File file = folder.newFile("variables.txt");
    Files.write(file.toPath(), Arrays.asList("mass=5", "bogus=1"));
    edt(() -> {
      assertTrue(model._setVariables("mass", "12", null));
      // Names are trimmed, so the space before x does no harm.
      assertEquals("12.0,0.0,true", model._getVariables("mass, x,attractive"));
      // Every name is checked before any is set: the unknown name bogus in the file stops x = 3
      // from being applied.
      assertFalse(model._setVariables("x", "3", file.getPath()));
      assertFalse(model._setVariables("nope", "1", null));
      assertNull(model._getVariables("mass,nope"));
    });
    assertEquals(12, model.mass, 0);
    assertEquals(0, model.x, 0);
    // A successful set updates the view as well, so the field already shows the new mass.
    assertEquals("mass=12.0kg", text("mass"));
  }
}

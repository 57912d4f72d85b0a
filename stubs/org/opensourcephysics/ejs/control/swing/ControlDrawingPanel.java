// Runtime replacement (stubs/): a panel that draws its children in world units, y upward.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.opensourcephysics.ejs.control.ControlElement;
import org.opensourcephysics.ejs.control.displayejs.ControlDrawable;

/**
 * The world rectangle minimumX..maximumX by minimumY..maximumY fills the panel inside its gutters
 * (left, top, right, bottom, in pixels); square keeps one unit the same length on both axes. The
 * mouse drags the enabled element under it, the last drawn first.
 */
public class ControlDrawingPanel extends ControlElement {
  private final List<ControlDrawable> drawables = new ArrayList<>();
  private ControlDrawable dragged = null;
  /** The transform worked out once for the paint under way, so that a long trace does not redo it. */
  private double[] painting = null;
  private final JPanel panel = new JPanel() {
    @Override protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      painting = transform();
      try {
        for (ControlDrawable drawable : drawables) drawable.draw((Graphics2D) g, ControlDrawingPanel.this);
      } finally {
        painting = null;
      }
    }
  };

  public ControlDrawingPanel() {
    panel.setPreferredSize(new Dimension(300, 300));
    MouseAdapter mouse = new MouseAdapter() {
      @Override public void mousePressed(MouseEvent event) {
        dragged = null;
        for (int i = drawables.size() - 1; i >= 0 && dragged == null; i--) {
          if (drawables.get(i).isHit(ControlDrawingPanel.this, event.getX(), event.getY())) dragged = drawables.get(i);
        }
      }
      @Override public void mouseDragged(MouseEvent event) {
        if (dragged != null) dragged.dragTo(ControlDrawingPanel.this, xUnits(event.getX()), yUnits(event.getY()));
      }
      @Override public void mouseReleased(MouseEvent event) { dragged = null; }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  @Override public Component getVisual() { return panel; }

  @Override public void add(ControlElement child) { drawables.add((ControlDrawable) child); }

  @Override protected void changed(String property) {
    super.changed(property);
    panel.repaint();
  }

  @Override protected void updated() { panel.repaint(); }

  @Override public void reset() { panel.repaint(); }

  @Override public void initialize() { panel.repaint(); }

  /** Pixels per unit along x and y, and the pixel and the world point at the centre. */
  private double[] transform() {
    if (painting != null) return painting;
    int[] gutters = getString("gutters") == null ? new int[4] : getInts("gutters");
    double xmin = getDouble("minimumX", -1), xmax = getDouble("maximumX", 1);
    double ymin = getDouble("minimumY", -1), ymax = getDouble("maximumY", 1);
    double width = panel.getWidth() - gutters[0] - gutters[2];
    double height = panel.getHeight() - gutters[1] - gutters[3];
    double xscale = width / (xmax - xmin), yscale = height / (ymax - ymin);
    if (getBoolean("square", false)) xscale = yscale = Math.min(xscale, yscale);
    return new double[] {xscale, yscale, gutters[0] + width / 2, gutters[1] + height / 2, (xmin + xmax) / 2, (ymin + ymax) / 2};
  }

  public double pixelsPerUnitX() { return transform()[0]; }
  public double pixelsPerUnitY() { return transform()[1]; }
  public double xPixel(double x) { double[] t = transform(); return t[2] + (x - t[4]) * t[0]; }
  public double yPixel(double y) { double[] t = transform(); return t[3] - (y - t[5]) * t[1]; }
  public double xUnits(int x) { double[] t = transform(); return t[4] + (x - t[2]) / t[0]; }
  public double yUnits(int y) { double[] t = transform(); return t[5] - (y - t[3]) / t[1]; }
}

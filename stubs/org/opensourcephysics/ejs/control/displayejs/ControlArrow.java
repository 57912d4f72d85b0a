// Runtime replacement (stubs/): an arrow from (x, y) to (x + sizex*scalex, y + sizey*scaley).
package org.opensourcephysics.ejs.control.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;

/** An enabled arrow is resized by dragging its tip. */
public class ControlArrow extends ControlDrawable {
  private static final double HEAD = 8;

  @Override public void draw(Graphics2D g, ControlDrawingPanel panel) {
    if (!getBoolean("visible", true)) return;
    double x0 = panel.xPixel(getDouble("x", 0)), y0 = panel.yPixel(getDouble("y", 0));
    double x1 = tipX(panel), y1 = tipY(panel);
    double length = Math.hypot(x1 - x0, y1 - y0);
    if (length == 0) return;
    Color color = getString("color") == null ? null : getColor("color");
    g.setColor(color == null ? Color.black : color);
    g.setStroke(new BasicStroke((float) getDouble("stroke", 1)));
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    double ux = (x1 - x0) / length, uy = (y1 - y0) / length;
    g.draw(new Line2D.Double(x1, y1, x1 - HEAD * (ux + uy / 2), y1 - HEAD * (uy - ux / 2)));
    g.draw(new Line2D.Double(x1, y1, x1 - HEAD * (ux - uy / 2), y1 - HEAD * (uy + ux / 2)));
  }

  @Override public boolean isHit(ControlDrawingPanel panel, int x, int y) {
    return getBoolean("enabled", false) && getBoolean("visible", true) && Math.hypot(x - tipX(panel), y - tipY(panel)) <= 6;
  }

  /** The size follows the pointer: (pointer - origin) / scale. */
  @Override public void dragTo(ControlDrawingPanel panel, double x, double y) {
    double sizex = (x - getDouble("x", 0)) / getDouble("scalex", 1), sizey = (y - getDouble("y", 0)) / getDouble("scaley", 1);
    userChange(new String[] {"sizex", "sizey"}, new Object[] {sizex, sizey});
  }

  private double tipX(ControlDrawingPanel panel) {
    return panel.xPixel(getDouble("x", 0) + getDouble("sizex", 0) * getDouble("scalex", 1));
  }

  private double tipY(ControlDrawingPanel panel) {
    return panel.yPixel(getDouble("y", 0) + getDouble("sizey", 0) * getDouble("scaley", 1));
  }
}

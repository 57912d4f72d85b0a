// Runtime replacement (stubs/): the path of the point (x, y), one point added at each update.
package org.opensourcephysics.ejs.control.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;

/** With norepeat, a point equal to the last is not added; connected joins the points by lines. */
public class ControlTrace extends ControlDrawable {
  private final List<double[]> points = new ArrayList<>();

  @Override protected void updated() {
    double[] point = {getDouble("x", 0), getDouble("y", 0)};
    boolean repeated = !points.isEmpty() && Arrays.equals(points.get(points.size() - 1), point);
    if (!repeated || !getBoolean("norepeat", false)) points.add(point);
  }

  /** Empties the trace. */
  @Override public void reset() { points.clear(); }

  @Override public void initialize() { points.clear(); }

  @Override public void draw(Graphics2D g, ControlDrawingPanel panel) {
    g.setColor(Color.black);
    g.setStroke(new BasicStroke(1));
    Path2D.Double path = new Path2D.Double();
    for (double[] point : points) {
      double x = panel.xPixel(point[0]), y = panel.yPixel(point[1]);
      if (path.getCurrentPoint() != null && getBoolean("connected", true)) path.lineTo(x, y);
      else path.moveTo(x, y);
    }
    g.draw(path);
  }
}

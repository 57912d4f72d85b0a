// Runtime replacement (stubs/): an image from the classpath, centred on x, y, sizex by sizey world units.
package org.opensourcephysics.ejs.control.displayejs;

import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;
import java.util.Objects;
import javax.swing.ImageIcon;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;

public class ControlImage extends ControlDrawable {
  private String path = null;
  private Image image = null;

  @Override public void draw(Graphics2D g, ControlDrawingPanel panel) {
    if (!Objects.equals(getString("image"), path)) {
      path = getString("image");
      URL url = getClass().getClassLoader().getResource(path);
      image = url == null ? null : new ImageIcon(url).getImage();
    }
    if (image == null) return;
    double width = getDouble("sizex", 1) * panel.pixelsPerUnitX(), height = getDouble("sizey", 1) * panel.pixelsPerUnitY();
    double x = panel.xPixel(getDouble("x", 0)) - width / 2, y = panel.yPixel(getDouble("y", 0)) - height / 2;
    g.drawImage(image, (int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height), null);
  }

  @Override public boolean isHit(ControlDrawingPanel panel, int x, int y) {
    return getBoolean("enabled", false)
        && Math.abs(x - panel.xPixel(getDouble("x", 0))) <= getDouble("sizex", 1) * panel.pixelsPerUnitX() / 2
        && Math.abs(y - panel.yPixel(getDouble("y", 0))) <= getDouble("sizey", 1) * panel.pixelsPerUnitY() / 2;
  }

  @Override public void dragTo(ControlDrawingPanel panel, double x, double y) {
    userChange(new String[] {"x", "y"}, new Object[] {x, y});
  }
}

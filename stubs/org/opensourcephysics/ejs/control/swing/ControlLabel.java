// Runtime replacement (stubs/): a text label with an alignment (LEFT, CENTER, RIGHT).
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import org.opensourcephysics.ejs.control.ControlElement;

/**
 * Wraps a JLabel; any alignment but LEFT or RIGHT centres the text.
 */
public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override public Component getVisual() { return label; }

  @Override protected void changed(String property) {
    super.changed(property);
    if (property.equals("text")) label.setText(getString(property));
    if (property.equals("alignment")) {
      String alignment = getString(property);
      label.setHorizontalAlignment(alignment.equals("LEFT") ? SwingConstants.LEFT
          : alignment.equals("RIGHT") ? SwingConstants.RIGHT : SwingConstants.CENTER);
    }
  }
}

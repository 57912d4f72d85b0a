// Runtime replacement (stubs/): a button that runs its action when clicked.
package org.opensourcephysics.ejs.control.swing;

import java.awt.Component;
import javax.swing.JButton;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> userChange(new String[0], new Object[0]));
  }

  @Override public Component getVisual() { return button; }

  @Override protected void changed(String property) {
    super.changed(property);
    if (property.equals("text")) button.setText(getString(property));
  }
}

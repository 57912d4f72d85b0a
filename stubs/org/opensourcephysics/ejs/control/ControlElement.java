// Runtime replacement (stubs/): one named element of an EjsControl and its properties.
package org.opensourcephysics.ejs.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each property as written and as last resolved. The properties bound to a variable or to a
 * %...% expression are resolved again at every update of the control.
 */
public abstract class ControlElement {
  protected EjsControl control;
  protected String name;
  private final Map<String, String> written = new LinkedHashMap<>();
  private final Map<String, Object> values = new HashMap<>();

  void init(EjsControl control, String name) {
    this.control = control;
    this.name = name;
  }

  public ControlElement setProperty(String property, String value) {
    written.put(property, value);
    if (property.equals("parent")) control.getElement(value).add(this);
    else set(property, control.resolve(value));
    return this;
  }

  /** The element's Swing component; null for what a drawing panel draws. */
  public Component getVisual() { return null; }

  /** Takes a child whose parent property names this element. */
  public void add(ControlElement child) { ((Container) getVisual()).add(child.getVisual()); }

  public void reset() {}

  public void initialize() {}

  void refresh() {
    for (Map.Entry<String, String> entry : written.entrySet()) {
      if (control.isBound(entry.getValue())) set(entry.getKey(), control.resolve(entry.getValue()));
    }
    updated();
  }

  String written(String property) { return written.get(property); }

  void set(String property, Object value) {
    if (value == null) return;
    values.put(property, value);
    changed(property);
  }

  /** Hands a resolved property to the component: the properties every Swing element has. */
  protected void changed(String property) {
    Component visual = getVisual();
    if (visual == null) return;
    switch (property) {
      case "size":
        int[] size = getInts(property);
        Dimension preferred = visual.getPreferredSize();
        visual.setPreferredSize(new Dimension(size[0] > 0 ? size[0] : preferred.width, size[1] > 0 ? size[1] : preferred.height));
        break;
      case "background":
        Color color = getColor(property);
        visual.setBackground(color);
        if (color != null && visual instanceof javax.swing.JComponent) ((javax.swing.JComponent) visual).setOpaque(true);
        break;
      case "foreground": visual.setForeground(getColor(property)); break;
      case "enabled": visual.setEnabled(getBoolean(property, true)); break;
      default:
    }
  }

  /** Called after each update of the control, once the bound properties are set. */
  protected void updated() {}

  /** The user changed these properties: bound variables follow, then the actions run. */
  protected void userChange(String[] properties, Object[] newValues) {
    control.userChange(this, properties, newValues);
  }

  protected void runAction(String property) { control.run(getString(property)); }

  protected Double getNumber(String property) {
    Object value = values.get(property);
    if (value instanceof Number) return ((Number) value).doubleValue();
    try {
      return value == null ? null : Double.valueOf(value.toString());
    } catch (NumberFormatException exc) {
      return null;
    }
  }

  protected double getDouble(String property, double otherwise) {
    Double number = getNumber(property);
    return number == null ? otherwise : number;
  }

  protected boolean getBoolean(String property, boolean otherwise) {
    Object value = values.get(property);
    return value == null ? otherwise : Boolean.parseBoolean(value.toString());
  }

  protected String getString(String property) {
    Object value = values.get(property);
    return value == null ? null : value.toString();
  }

  protected int[] getInts(String property) { return ints(getString(property)); }

  /** A colour by its name in java.awt.Color; null for NULL or an unknown name. */
  protected Color getColor(String property) {
    try {
      return (Color) Color.class.getField(getString(property)).get(null);
    } catch (ReflectiveOperationException exc) {
      return null;
    }
  }

  protected static int[] ints(String list) {
    String[] parts = list.split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }
}

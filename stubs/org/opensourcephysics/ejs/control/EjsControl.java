// Runtime replacement (stubs/): named elements, a table of variables and the actions that link them.
package org.opensourcephysics.ejs.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A property's value is a %variable% or a %target.method()% whose result is taken, the name of a
 * variable of the table, or else a constant. Action texts run on the default target unless they
 * start with the name of a target added with addTarget.
 */
public class EjsControl {
  private final Object defaultTarget;
  private final String capturedWindow;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> named = new HashMap<>();
  private final List<ControlElement> elements = new ArrayList<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, MethodWithOneParameter> methods = new HashMap<>();
  private boolean updateSimulation = true;
  private boolean updating = false;

  /** The window named capturedWindow is not shown on its own: an applet takes its contents. */
  public EjsControl(Object defaultTarget, String capturedWindow, Frame owner) {
    this.defaultTarget = defaultTarget;
    this.capturedWindow = capturedWindow;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addNamed(String className, String name) {
    ControlElement element;
    try {
      element = (ControlElement) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Cannot create " + className, exc);
    }
    element.init(this, name);
    named.put(name, element);
    elements.add(element);
    return element;
  }

  public ControlElement getElement(String name) { return named.get(name); }

  public Component getVisual(String name) {
    ControlElement element = named.get(name);
    return element == null ? null : element.getVisual();
  }

  public boolean isCaptured(String name) { return name.equals(capturedWindow); }

  public void setValue(String name, double value) { variables.put(name, value); }
  public void setValue(String name, int value) { variables.put(name, value); }
  public void setValue(String name, boolean value) { variables.put(name, value); }
  public void setValue(String name, String value) { variables.put(name, value); }

  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) variables.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) variables.get(name); }
  public String getString(String name) { return (String) variables.get(name); }

  /** The action runs, on the default target, each time the user changes the variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(action);
  }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Pushes the variables and expressions into every bound property. */
  public void update() {
    updating = true;
    try {
      for (ControlElement element : elements) element.refresh();
    } finally {
      updating = false;
    }
  }

  public void initialize() { for (ControlElement element : elements) element.initialize(); }

  public void reset() { for (ControlElement element : elements) element.reset(); }

  public void print(String text) { System.out.print(text); }
  public void println(String text) { System.out.println(text); }
  public void println() { System.out.println(); }
  /** There is no message area in this view: messages go to standard output. */
  public void clearMessages() {}

  public void onExit() {
    for (ControlElement element : elements) {
      if (element.getVisual() instanceof Window) ((Window) element.getVisual()).dispose();
    }
  }

  private static boolean isExpression(String value) {
    return value.length() > 1 && value.startsWith("%") && value.endsWith("%");
  }

  boolean isBound(String value) { return isExpression(value) || variables.containsKey(value); }

  Object resolve(String value) {
    if (isExpression(value)) {
      String inner = value.substring(1, value.length() - 1);
      return inner.contains("(") ? run(inner) : variables.get(inner);
    }
    if (variables.containsKey(value)) return variables.get(value);
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
    return value;
  }

  /** Runs an action text such as _model.method() or apply("x") and returns its result. */
  Object run(String action) {
    if (action == null) return null;
    MethodWithOneParameter method = methods.get(action);
    if (method == null) {
      int dot = action.indexOf('.');
      int open = action.indexOf('(');
      Object target = defaultTarget;
      String text = action;
      if (dot > 0 && (open < 0 || dot < open) && targets.containsKey(action.substring(0, dot))) {
        target = targets.get(action.substring(0, dot));
        text = action.substring(dot + 1);
      }
      method = new MethodWithOneParameter(0, target, text, null, null, this);
      methods.put(action, method);
    }
    return method.invoke(0, this);
  }

  void userChange(ControlElement element, String[] properties, Object[] values) {
    if (updating || !updateSimulation) return;
    List<String> actions = new ArrayList<>();
    for (int i = 0; i < properties.length; i++) {
      String written = element.written(properties[i]);
      if (written != null && variables.containsKey(written)) {
        variables.put(written, values[i]);
        actions.addAll(listeners.getOrDefault(written, new ArrayList<>()));
      }
      element.set(properties[i], values[i]);
    }
    for (String action : actions) run(action);
    element.runAction("action");
    element.runAction("_ejs_SecondAction_");
  }
}

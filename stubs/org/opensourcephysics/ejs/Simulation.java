// Runtime replacement (stubs/): runs a model and its view, step by step, on a Swing timer.
package org.opensourcephysics.ejs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Simulation {
  private Model model;
  private View view;
  private boolean autoplay;
  private final javax.swing.Timer timer = new javax.swing.Timer(40, e -> step());

  /** Nothing is read from the code base: the view finds its images on the classpath. */
  public void setCodebase(URL codebase) {}
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void setFPS(int fps) { setDelay(1000 / fps); }

  public void setDelay(int delay) {
    timer.setDelay(delay);
    timer.setInitialDelay(delay);
  }

  public void step() {
    model.step();
    model.update();
    view.update();
  }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    model.update();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    pause();
    model.initialize();
    model.update();
    view.initialize();
    view.update();
    if (autoplay) play();
  }

  /** An action of the view: reads the variable from the view into the model. */
  public void apply(String variable) { view.read(variable); }

  /** The second action of every element: the model and the view follow a user's change. */
  public void updateAfterModelAction() {
    model.update();
    view.update();
  }

  /** Writes every public field of the model that holds a number, a boolean or a string. */
  public boolean saveState(String filename) {
    List<String> lines = new ArrayList<>();
    try {
      for (Field field : stateFields().values()) lines.add(field.getName() + "=" + field.get(model));
      Files.write(Paths.get(filename), lines);
      return true;
    } catch (IOException | IllegalAccessException exc) {
      return false;
    }
  }

  public boolean readState(String filename) { return setVariables(filename); }

  public boolean setVariables(String filename) { return setVariables(null, null, filename); }

  /** Sets var to val, then the name=value lines of the file; an unknown name changes nothing. */
  public boolean setVariables(String var, String val, String filename) {
    Map<String, String> values = new LinkedHashMap<>();
    if (var != null && val != null) values.put(var.trim(), val);
    try {
      if (filename != null) {
        for (String line : Files.readAllLines(Paths.get(filename))) {
          int equals = line.indexOf('=');
          if (equals > 0) values.put(line.substring(0, equals).trim(), line.substring(equals + 1));
        }
      }
      Map<String, Field> fields = stateFields();
      if (!fields.keySet().containsAll(values.keySet())) return false;
      Map<Field, Object> parsed = new LinkedHashMap<>();
      for (Map.Entry<String, String> entry : values.entrySet()) {
        Field field = fields.get(entry.getKey());
        parsed.put(field, parse(field.getType(), entry.getValue().trim()));
      }
      for (Map.Entry<Field, Object> entry : parsed.entrySet()) entry.getKey().set(model, entry.getValue());
    } catch (IOException | IllegalAccessException | NumberFormatException exc) {
      return false;
    }
    updateAfterModelAction();
    return true;
  }

  /** The values of the comma-separated variables, comma-separated; null for an unknown name. */
  public String getVariable(String variableList) {
    Map<String, Field> fields = stateFields();
    StringBuilder values = new StringBuilder();
    try {
      for (String name : variableList.split(",")) {
        Field field = fields.get(name.trim());
        if (field == null) return null;
        if (values.length() > 0) values.append(',');
        values.append(field.get(model));
      }
    } catch (IllegalAccessException exc) {
      return null;
    }
    return values.toString();
  }

  private Map<String, Field> stateFields() {
    Map<String, Field> fields = new LinkedHashMap<>();
    for (Field field : model.getClass().getFields()) {
      Class<?> type = field.getType();
      if (type == double.class || type == int.class || type == boolean.class || type == String.class) {
        fields.put(field.getName(), field);
      }
    }
    return fields;
  }

  private static Object parse(Class<?> type, String text) {
    if (type == String.class) return text.intern();
    if (type == boolean.class) return Boolean.parseBoolean(text);
    if (type == int.class) return Integer.parseInt(text);
    return Double.parseDouble(text);
  }
}

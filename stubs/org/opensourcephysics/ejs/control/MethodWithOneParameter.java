// Runtime replacement (stubs/): a public method of a target, named as text, ready to run.
package org.opensourcephysics.ejs.control;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The method text is written name, name() or name(argument), the argument being a quoted string,
 * a number or a boolean. A one-parameter method named without an argument gets anObject.
 */
public class MethodWithOneParameter {
  private final int type;
  private final Object target;
  private final Method method;
  private final Object[] arguments;
  private final MethodWithOneParameter secondAction;

  public MethodWithOneParameter(int type, Object target, String methodText, String returnType,
                                MethodWithOneParameter secondAction, Object anObject) {
    this.type = type;
    this.target = target;
    this.secondAction = secondAction;
    String text = methodText.trim();
    int open = text.indexOf('(');
    String name = open < 0 ? text : text.substring(0, open).trim();
    String argument = open < 0 ? "" : text.substring(open + 1, text.lastIndexOf(')')).trim();
    Method found = null;
    Object[] args = null;
    for (Method m : target.getClass().getMethods()) {
      if (!m.getName().equals(name)) continue;
      Class<?>[] params = m.getParameterTypes();
      if (argument.isEmpty() && params.length == 0) { found = m; args = new Object[0]; break; }
      if (params.length != 1) continue;
      Object value = argument.isEmpty() ? anObject : convert(argument, params[0]);
      if (value != null && box(params[0]).isInstance(value)) { found = m; args = new Object[] {value}; }
    }
    if (found == null) throw new IllegalArgumentException("No method " + methodText + " in " + target.getClass().getName());
    this.method = found;
    this.arguments = args;
  }

  /** Runs the method, then the second action, when the type matches, and returns the result. */
  public Object invoke(int type, Object caller) {
    if (type != this.type) return null;
    Object result;
    try {
      result = method.invoke(target, arguments);
    } catch (InvocationTargetException exc) {
      throw exc.getCause() instanceof RuntimeException ? (RuntimeException) exc.getCause() : new RuntimeException(exc.getCause());
    } catch (IllegalAccessException exc) {
      throw new RuntimeException(exc);
    }
    if (secondAction != null) secondAction.invoke(type, caller);
    return result;
  }

  private static Object convert(String argument, Class<?> param) {
    if (argument.length() > 1 && argument.startsWith("\"") && argument.endsWith("\"")) {
      return param == String.class ? argument.substring(1, argument.length() - 1) : null;
    }
    if (param == boolean.class && (argument.equals("true") || argument.equals("false"))) return Boolean.valueOf(argument);
    try {
      double number = Double.parseDouble(argument);
      if (param == double.class) return number;
      if (param == int.class) return (int) number;
    } catch (NumberFormatException exc) {
      // not a number: no match for this parameter type
    }
    return null;
  }

  private static Class<?> box(Class<?> c) {
    if (c == double.class) return Double.class;
    if (c == int.class) return Integer.class;
    if (c == boolean.class) return Boolean.class;
    return c;
  }
}

// Stand-in (stubs/): the handler of a model's links to outside applications. None is connected
// here, so there is nothing to reset or quit.
package org.colos.ejs.external;

public class ExternalAppsHandler {
  public ExternalAppsHandler(String jarName, ExternalClient client) {}

  public void reset() {}

  public void quit() {}
}

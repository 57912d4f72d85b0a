// Stand-in (stubs/): the link to outside applications is a host program that is not rebuilt here.
// This is the side of it that a model implements.
package org.colos.ejs.external;

public interface ExternalClient {
  String _externalInitCommand(String externalName);
  void _externalSetValues(boolean saving, ExternalApp externalApp);
  void _externalGetValues(boolean saving, ExternalApp externalApp);
}

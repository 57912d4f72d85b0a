// Stand-in (stubs/): an outside application linked to a model; none is connected here.
package org.colos.ejs.external;

public interface ExternalApp {
}

/*
 * Marker interface that extends the DOM Node interface and adds no methods.
 */
package unnamed;

import org.w3c.dom.Node;

public interface XmlNode extends Node {
}

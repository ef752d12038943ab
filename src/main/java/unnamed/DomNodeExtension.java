/*
 * Marker interface extending the W3C DOM Node without adding members.
 */
package unnamed;

import org.w3c.dom.Node;

public interface DomNodeExtension extends Node {
}

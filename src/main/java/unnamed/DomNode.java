/*
 * Names the W3C DOM Node type under a local interface and adds nothing.
 */
package unnamed;

import org.w3c.dom.Node;

public interface DomNode extends Node {}

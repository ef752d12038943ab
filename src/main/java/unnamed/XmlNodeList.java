/*
 * Indexed read access to a sequence of DOM nodes by length and position.
 */
package unnamed;

import org.w3c.dom.Node;

public interface XmlNodeList {
    int getLength();

    Node item(int index);
}

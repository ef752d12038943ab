/*
 * Declares a compact DOM-style node contract. It covers moving through the tree by parent,
 * siblings, first child and child list, and reading names, namespace, attributes and owner
 * document. It also covers appending or removing children, cloning the node and setting its value.
 */
package org.w3c.dom;

import unnamed.Document;
import unnamed.NodeAttributeMap;
import unnamed.NodeList;

public interface Node {
    Node appendChild(Node newChild);

    Node cloneNode(boolean deep);

    NodeAttributeMap getAttributes();

    NodeList getChildNodes();

    Node getFirstChild();

    String getLocalName();

    String getNamespaceURI();

    Node getNextSibling();

    String getNodeName();

    short getNodeType();

    String getNodeValue();

    Document getOwnerDocument();

    Node getParentNode();

    String getPrefix();

    boolean hasChildNodes();

    Node removeChild(Node oldChild);

    void setNodeValue(String nodeValue);
}

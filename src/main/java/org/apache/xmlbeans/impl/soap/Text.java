/*
 * Declares text-node behavior for this SOAP package by joining its Node type with CharacterData,
 * redeclaring the DOM navigation and tree-editing methods with org.w3c.dom.Node results, and
 * adding character editing: append, insert, delete, replace, substring and split. Only the
 * contract is given here; implementing classes supply the tree and data handling.
 */
package org.apache.xmlbeans.impl.soap;

import unnamed.CharacterData;
import unnamed.Document;
import unnamed.NodeAttributeMap;
import unnamed.NodeList;

public interface Text extends Node, CharacterData {
    /**
     * The fully qualified org.w3c.dom.Node is needed because the bare name Node in this package
     * refers to the type this interface extends.
     */
    @Override
    org.w3c.dom.Node appendChild(org.w3c.dom.Node newChild);

    void appendData(String arg);

    @Override
    org.w3c.dom.Node cloneNode(boolean deep);

    void deleteData(int offset, int count);

    @Override
    NodeAttributeMap getAttributes();

    @Override
    NodeList getChildNodes();

    String getData();

    @Override
    org.w3c.dom.Node getFirstChild();

    @Override
    org.w3c.dom.Node getLastChild();

    int getLength();

    @Override
    String getLocalName();

    @Override
    String getNamespaceURI();

    @Override
    org.w3c.dom.Node getNextSibling();

    @Override
    String getNodeName();

    @Override
    short getNodeType();

    @Override
    String getNodeValue();

    @Override
    Document getOwnerDocument();

    @Override
    org.w3c.dom.Node getParentNode();

    @Override
    String getPrefix();

    @Override
    org.w3c.dom.Node getPreviousSibling();

    @Override
    boolean hasAttributes();

    @Override
    boolean hasChildNodes();

    @Override
    org.w3c.dom.Node insertBefore(org.w3c.dom.Node newChild, org.w3c.dom.Node refChild);

    void insertData(int offset, String arg);

    boolean isComment();

    @Override
    boolean isSupported(String feature, String version);

    @Override
    void normalize();

    @Override
    org.w3c.dom.Node removeChild(org.w3c.dom.Node oldChild);

    @Override
    org.w3c.dom.Node replaceChild(org.w3c.dom.Node newChild, org.w3c.dom.Node oldChild);

    void replaceData(int offset, int count, String arg);

    void setData(String data);

    @Override
    void setNodeValue(String nodeValue);

    @Override
    void setPrefix(String prefix);

    /**
     * Returns CharacterData rather than Text, so a caller that needs the split-off part as a Text
     * must cast it.
     */
    CharacterData splitText(int offset);

    String substringData(int offset, int count);
}

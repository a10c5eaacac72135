/*
 * Parses an XML stream into a DOM tree and leaves it to subclasses to turn the root element into a
 * result object. parserInit turns off validation, namespaces and external entities, parses the
 * stream, closes it and returns the document element. A caller can hand that root to parserImpl.
 * The helpers find the first element with a given tag by depth-first search under a node, then
 * read its attribute or its text.
 */
package teldavik.com.net;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import teldavik.com.util.LogImpl;

public abstract class DomParser {
    public Node parserInit(InputStream inputStream) throws IOException,
            SAXException, ParserConfigurationException {

        // A null stream gives a null root without an exception, so callers must check the result
        // before using it.
        if (inputStream == null)
            return null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(false);
        dbf.setNamespaceAware(false);
        // Turning off external entities stops the document from pulling in outside content; a
        // parser that rejects these features throws here, and parsing goes on with its defaults.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the platform parser does not support these features
        }
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document document = db.parse(inputStream);
        Element root = document.getDocumentElement();
        // The tree is already fully in memory, so a failed close is only logged and the root is
        // still returned.
        try {
            inputStream.close();
        } catch (Exception e) {
            LogImpl.d("paserXmlStream", e);
        }
        return root;
    }


    public abstract Object parserImpl(Node rootNode);

    /**
     * Returns null only when no matching element exists; under DOM rules a matching element
     * without the attribute gives an empty string.
     */
    public String getNodeAttr(Node node, final String nodeName,
                              final String attrName) {
        final Node subNode = findNode(node, nodeName);
        if (subNode != null) {
            // The cast holds because findNode returns only element nodes.
            return ((Element) subNode).getAttribute(attrName);
        }
        return null;
    }

    public String getNodeTextValue(final Node node, final String nodeName) {
        final Node subNode = findNode(node, nodeName);
        if (subNode != null)
            return subNode.getTextContent();
        return null;
    }

    /**
     * Searches depth-first in document order and tests only descendants, never the node itself.
     * Each child's whole subtree is searched before its next sibling. For <a><b><c/></b><c/></a>,
     * findNode(a, "c") returns the c inside b. An empty or null target, or a null node, gives
     * null.
     */
    public Node findNode(Node node, final String target) {
        if (target == null || target.length() == 0)
            return null;

        if (node == null)
            return null;

        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            // Text, comment and other non-element children are skipped, so they are never matched
            // or searched.
            if (nodeList.item(i).getNodeType() != Node.ELEMENT_NODE)
                continue;

            node = nodeList.item(i);
            if (target.equals(node.getNodeName())) {
                return node;
            } else {
                Node subNode = findNode(node, target);
                if (subNode != null)
                    return subNode;
            }
        }
        return null;
    }

}

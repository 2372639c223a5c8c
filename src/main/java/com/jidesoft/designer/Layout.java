/*
 * Maps dockable frames and command bars to and from an XML DOM document through reflection over
 * each bean's read-write properties. write makes one element per bean, with the bean's non-null
 * values as attribute text. read checks the root, makes one bean per element from its key
 * attribute and sets each property present through parse. load reads into local lists before it
 * touches the managers.
 */
package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The layout file: under a root element "layout", one element "frame" per dockable frame and one
 * element "bar" per command bar, each with its properties as attributes. The properties of a bean
 * are those its own class declares; the same list serves the Property table, the writer, the
 * reader and the source generator.
 */
public class Layout {
    static final String ROOT = "layout";
    static final String FRAME = "frame";
    static final String BAR = "bar";

    /**
     * Passing the superclass as the stop class makes the introspector report only properties
     * introduced by type itself, not inherited ones. Of those, only ones with both a getter and a
     * setter are kept, since each is both read and written. A checked IntrospectionException is
     * rethrown unchecked.
     */
    static List<PropertyDescriptor> getProperties(Class<?> type) {
        try {
            List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
            for (PropertyDescriptor property : Introspector.getBeanInfo(type, type.getSuperclass()).getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                    properties.add(property);
                }
            }
            return properties;
        }
        catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A getter that throws, or one that cannot be accessed, surfaces as an IllegalStateException
     * wrapping the cause, and the same holds for the setter below.
     */
    static Object getValue(Object bean, PropertyDescriptor property) {
        try {
            return property.getReadMethod().invoke(bean);
        }
        catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setValue(Object bean, PropertyDescriptor property, Object value) {
        try {
            property.getWriteMethod().invoke(bean, value);
        }
        catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @throws NumberFormatException when an int property's text is not a number
     */
    static Object parse(Class<?> type, String text) {
        // Text is trimmed before parsing, so " 42 " gives 42. Boolean.valueOf yields true only for
        // "true" in any letter case, so other text such as "yes" gives false. Any other property
        // type receives the text unchanged.
        if (type == int.class) {
            return Integer.valueOf(text.trim());
        }
        return type == boolean.class ? Boolean.valueOf(text.trim()) : text;
    }

    static Document write(List<DockableFrame> frames, List<CommandBar> bars) throws ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement(ROOT);
        document.appendChild(root);
        // Frames are copied first and bars after, so every frame element precedes every bar
        // element, and the caller's lists are left as they are.
        List<Object> beans = new ArrayList<Object>(frames);
        beans.addAll(bars);
        for (Object bean : beans) {
            Element element = document.createElement(bean instanceof DockableFrame ? FRAME : BAR);
            for (PropertyDescriptor property : getProperties(bean.getClass())) {
                Object value = getValue(bean, property);
                // A null value is left out, so on reading the property keeps whatever a newly made
                // bean has. Values are written with toString: an int 3 becomes "3" and parses back
                // through parse.
                if (value != null) {
                    element.setAttribute(property.getName(), value.toString());
                }
            }
            root.appendChild(element);
        }
        return document;
    }

    /**
     * Adds to frames and bars those that the document holds.
     *
     * @throws IllegalArgumentException saying why the document is not a layout
     */
    static void read(Document document, List<DockableFrame> frames, List<CommandBar> bars) {
        Element root = document.getDocumentElement();
        if (!ROOT.equals(root.getTagName())) {
            throw new IllegalArgumentException("its root element is <" + root.getTagName() + ">, not <" + ROOT + ">");
        }
        // Non-element children, such as the whitespace text an indented file holds between
        // elements, are skipped. The first unknown element stops reading, with the beans before it
        // already added to the given lists.
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                Element element = (Element) node;
                String key = element.getAttribute("key");
                if (FRAME.equals(element.getTagName())) {
                    frames.add(read(element, new DockableFrame(key)));
                }
                else if (BAR.equals(element.getTagName())) {
                    bars.add(read(element, new CommandBar(key)));
                }
                else {
                    throw new IllegalArgumentException("it holds an unknown element <" + element.getTagName() + ">");
                }
            }
        }
    }

    private static <T> T read(Element element, T bean) {
        for (PropertyDescriptor property : getProperties(bean.getClass())) {
            String text = element.getAttribute(property.getName());
            // The attribute's presence decides, not its text, so a present attribute is always
            // applied and an absent one leaves the new bean's default in place.
            if (element.hasAttribute(property.getName())) {
                try {
                    setValue(bean, property, parse(property.getPropertyType(), text));
                }
                catch (NumberFormatException e) {
                    // The number error becomes an IllegalArgumentException naming the property and
                    // its text, the form that read promises its callers.
                    throw new IllegalArgumentException(property.getName() + " \"" + text + "\" is not a number");
                }
            }
        }
        return bean;
    }

    /**
     * Creates the frames and bars that the document holds in the two managers; shows nothing.
     */
    public static void load(Document document, DockingManager dockingManager, DockableBarManager dockableBarManager) {
        List<DockableFrame> frames = new ArrayList<DockableFrame>();
        List<CommandBar> bars = new ArrayList<CommandBar>();
        // Everything is read into local lists first, so a document that is not a layout throws
        // before any frame or bar reaches the managers.
        read(document, frames, bars);
        for (DockableFrame frame : frames) {
            dockingManager.addFrame(frame);
        }
        for (CommandBar bar : bars) {
            dockableBarManager.addDockableBar(bar);
        }
    }
}

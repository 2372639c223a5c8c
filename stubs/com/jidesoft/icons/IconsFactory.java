// Stand-in for the docking library's icon factory, which cannot be had: icons loaded beside a class,
// and an HTML page of a class's icon paths.
package com.jidesoft.icons;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.ImageIcon;

public class IconsFactory {
    /**
     * @return the icon at the path relative to clazz
     */
    public static ImageIcon getImageIcon(Class<?> clazz, String fileName) {
        return new ImageIcon(clazz.getResource(fileName));
    }

    /**
     * Prints to standard output an HTML page of every String constant of clazz and its nested
     * classes, each with its image.
     */
    public static void generateHTML(Class<?> clazz) {
        StringBuilder html = new StringBuilder("<html>\n<body>\n<table border=\"1\">\n");
        appendRows(html, clazz, clazz);
        System.out.println(html.append("</table>\n</body>\n</html>"));
    }

    private static void appendRows(StringBuilder html, Class<?> owner, Class<?> clazz) {
        html.append("<tr><th colspan=\"3\">").append(clazz.getName()).append("</th></tr>\n");
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (field.getType() == String.class && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
                try {
                    field.setAccessible(true);
                    String path = (String) field.get(null);
                    html.append("<tr><td>").append(field.getName()).append("</td><td>").append(path)
                            .append("</td><td><img src=\"").append(owner.getResource(path)).append("\"></td></tr>\n");
                }
                catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Class<?> nested : clazz.getDeclaredClasses()) {
            appendRows(html, owner, nested);
        }
    }
}

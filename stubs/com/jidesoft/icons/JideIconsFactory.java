// Stand-in for the docking library's own icons, which cannot be had: blank placeholders beside this
// class.
package com.jidesoft.icons;

import javax.swing.ImageIcon;

public class JideIconsFactory {
    public static ImageIcon getImageIcon(String name) {
        return IconsFactory.getImageIcon(JideIconsFactory.class, name);
    }
}

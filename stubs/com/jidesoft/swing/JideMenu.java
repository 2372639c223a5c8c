// Stand-in for the docking library's menu, which cannot be had: a plain JMenu.
package com.jidesoft.swing;

import javax.swing.JMenu;

public class JideMenu extends JMenu {
    public JideMenu(String text) {
        super(text);
    }
}

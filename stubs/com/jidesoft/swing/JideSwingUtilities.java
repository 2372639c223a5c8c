// Stand-in for the docking library's Swing utilities, which cannot be had.
package com.jidesoft.swing;

import java.awt.Window;

public class JideSwingUtilities {
    /**
     * Centres the window on the screen.
     */
    public static void centerWindow(Window window) {
        window.setLocationRelativeTo(null);
    }
}

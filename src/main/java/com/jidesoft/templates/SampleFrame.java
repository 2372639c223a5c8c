/*
 * Keeps the same arrangement as SampleDialog in a top-level frame: an 800 by 600 window with a bar
 * manager on its content pane, a docking manager inside that manager's main container, and load
 * passing a layout document to both.
 */
package com.jidesoft.templates;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.designer.Layout;
import com.jidesoft.docking.DockingManager;

import javax.swing.JFrame;

import org.w3c.dom.Document;

/**
 * A JFrame that shows a layout file's frames and bars.
 */
public class SampleFrame extends JFrame {
    private final DockableBarManager _dockableBarManager;
    private final DockingManager _dockingManager;

    public SampleFrame(String title) {
        super(title);
        setSize(800, 600);
        // A null component centres the window on the screen.
        setLocationRelativeTo(null);
        _dockableBarManager = new DockableBarManager(this, getContentPane());
        _dockingManager = new DockingManager(this, _dockableBarManager.getMainContainer());
    }

    /**
     * Creates the document's frames and bars; shows nothing.
     */
    public void load(Document document) {
        Layout.load(document, _dockingManager, _dockableBarManager);
    }

    public DockingManager getDockingManager() {
        return _dockingManager;
    }

    public DockableBarManager getDockableBarManager() {
        return _dockableBarManager;
    }
}

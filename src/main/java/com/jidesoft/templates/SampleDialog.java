/*
 * Builds a dialog of 800 by 600 centred on its owner, puts a bar manager on its content pane and a
 * docking manager in that manager's main container, and fills both from a layout document when
 * load is called.
 */
package com.jidesoft.templates;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.designer.Layout;
import com.jidesoft.docking.DockingManager;

import java.awt.Frame;

import javax.swing.JDialog;

import org.w3c.dom.Document;

/**
 * A dialog that shows a layout file's frames and bars.
 */
public class SampleDialog extends JDialog {
    private final DockableBarManager _dockableBarManager;
    private final DockingManager _dockingManager;

    public SampleDialog(Frame owner, String title) {
        super(owner, title);
        setSize(800, 600);
        setLocationRelativeTo(owner);
        _dockableBarManager = new DockableBarManager(this, getContentPane());
        // Must follow the bar manager, whose main container it is given.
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

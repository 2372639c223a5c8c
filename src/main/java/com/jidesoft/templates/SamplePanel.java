package com.jidesoft.templates;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.designer.Layout;
import com.jidesoft.docking.DockingManager;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import org.w3c.dom.Document;

/**
 * A panel in an internal frame that shows a layout file's frames and bars.
 */
public class SamplePanel extends JPanel {
    private final DockableBarManager _dockableBarManager;
    private final DockingManager _dockingManager;

    public SamplePanel(JInternalFrame internalFrame) {
        internalFrame.setBounds(20, 20, 640, 480);
        _dockableBarManager = new DockableBarManager(internalFrame, this);
        _dockingManager = new DockingManager(internalFrame, _dockableBarManager.getMainContainer());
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

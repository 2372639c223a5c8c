// Stand-in for the docking library's docking manager, which cannot be had: it lays its open frames
// out at their initSide (1 top, 2 left, 3 bottom, 4 right, as in SwingConstants; any other side
// takes the centre), the frames of one side sharing tabs in initIndex order.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DockingManager {
    private static final String[] SIDES = {BorderLayout.CENTER, BorderLayout.NORTH, BorderLayout.WEST, BorderLayout.SOUTH, BorderLayout.EAST};

    private final Component _owner;
    private final Container _container;
    private final List<DockableFrame> _frames = new ArrayList<DockableFrame>();
    private boolean _showInitial = true;

    /**
     * @param owner     the window or frame shown by resetToDefault or showInitial
     * @param container where the frames are laid out
     */
    public DockingManager(Component owner, Container container) {
        _owner = owner;
        _container = container;
    }

    public void addFrame(DockableFrame frame) {
        frame._dockingManager = this;
        _frames.add(frame);
    }

    private DockableFrame getFrame(String key) {
        for (DockableFrame frame : _frames) {
            if (frame.getKey().equals(key)) {
                return frame;
            }
        }
        return null;
    }

    /**
     * Opens the frame again after it was closed and selects its tab.
     */
    public void showFrame(String key) {
        DockableFrame frame = getFrame(key);
        frame._closed = false;
        layoutFrames();
        if (frame.getParent() instanceof JTabbedPane) {
            ((JTabbedPane) frame.getParent()).setSelectedComponent(frame);
        }
    }

    public void setShowInitial(boolean showInitial) {
        _showInitial = showInitial;
    }

    public void showInitial() {
        _owner.setVisible(true);
    }

    public void resetToDefault() {
        for (DockableFrame frame : _frames) {
            frame._closed = false;
        }
        layoutFrames();
        if (_showInitial) {
            showInitial();
        }
    }

    void layoutFrames() {
        _container.removeAll();
        _container.add(new JPanel(), BorderLayout.CENTER);
        List<DockableFrame> frames = new ArrayList<DockableFrame>(_frames);
        frames.sort(Comparator.comparingInt(DockableFrame::getInitIndex));
        for (int side = 0; side < SIDES.length; side++) {
            List<DockableFrame> open = new ArrayList<DockableFrame>();
            for (DockableFrame frame : frames) {
                int initSide = frame.getInitSide() < 1 || frame.getInitSide() >= SIDES.length ? 0 : frame.getInitSide();
                if (!frame._closed && initSide == side) {
                    open.add(frame);
                }
            }
            if (open.size() == 1) {
                _container.add(open.get(0), SIDES[side]);
            }
            else if (open.size() > 1) {
                JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
                for (DockableFrame frame : open) {
                    tabs.addTab(frame.getTitle(), frame);
                }
                _container.add(tabs, SIDES[side]);
            }
        }
        _container.validate();
        _container.repaint();
    }

    public void dispose() {
        _frames.clear();
        _container.removeAll();
    }
}

/*
 * Holds the designer's windows in static fields that showMainFrame fills once on the event thread.
 * Static getters expose them so the other classes reach the workspace, main frame, Design frame
 * and status bar. The getters return null until showMainFrame has run, and setStatus needs the
 * status bar it creates.
 */
package com.jidesoft.designer;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main window: the menu bar and the Standard toolbar above the Design and Property frames, and
 * a status bar.
 */
public class VisualDesigner {
    private static JFrame _mainFrame;
    private static Workspace _workspace;
    private static d _designDockableFrame;
    private static PropertyDockableFrame _propertyDockableFrame;
    private static DockingManager _dockingManager;
    private static JLabel _statusBar;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showMainFrame();
            }
        });
    }

    static void showMainFrame() {
        // The workspace is made first because the Design frame reads it when loadProject rebuilds
        // its tree below.
        _workspace = new Workspace();
        _mainFrame = new JFrame("Visual Designer");
        _mainFrame.setIconImage(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.DESIGNER).getImage());
        // The window does nothing on close by itself; the listener sends every close through
        // clearUp.
        _mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        _mainFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                clearUp();
            }
        });
        _mainFrame.setSize(1000, 700);
        _mainFrame.setLocationRelativeTo(null);

        JPanel barContainer = new JPanel();
        _statusBar = new JLabel(" ");
        _statusBar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        _mainFrame.getContentPane().add(barContainer, BorderLayout.CENTER);
        _mainFrame.getContentPane().add(_statusBar, BorderLayout.SOUTH);

        // The docking manager is built on the bar manager's main container, so the bar manager has
        // to exist first.
        DockableBarManager dockableBarManager = new DockableBarManager(_mainFrame, barContainer);
        dockableBarManager.addDockableBar(DesignerCommandBarFactory.createMenuCommandBar(_mainFrame));
        dockableBarManager.addDockableBar(DesignerCommandBarFactory.createStandardCommandBar());
        _dockingManager = new DockingManager(_mainFrame, dockableBarManager.getMainContainer());
        // The Property frame is made before the Design frame, which takes it so it can show the
        // selected bean.
        _propertyDockableFrame = new PropertyDockableFrame();
        _designDockableFrame = new d(_propertyDockableFrame);
        _dockingManager.addFrame(_designDockableFrame);
        _dockingManager.addFrame(_propertyDockableFrame);
        // With the workspace still empty, the tree gets only the two manager nodes, with Docking
        // Manager selected. Both managers are reset only after every frame and bar has been added.
        _designDockableFrame.loadProject();
        _dockingManager.resetToDefault();
        dockableBarManager.resetToDefault();
    }

    public static Workspace getWorkspace() {
        return _workspace;
    }

    public static d getDesignDockableFrame() {
        return _designDockableFrame;
    }

    public static JFrame getMainFrame() {
        return _mainFrame;
    }

    public static void setStatus(String status) {
        _statusBar.setText(status);
    }

    /**
     * Closes the main window and ends the program.
     */
    public static void clearUp() {
        _mainFrame.dispose();
        System.exit(0);
    }

    public static void showDesignDockableFrame() {
        _dockingManager.showFrame(_designDockableFrame.getKey());
    }

    public static void showPropertyDockableFrame() {
        _dockingManager.showFrame(_propertyDockableFrame.getKey());
    }
}

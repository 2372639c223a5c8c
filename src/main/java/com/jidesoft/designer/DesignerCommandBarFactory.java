/*
 * Builds the designer's menu bar and "Standard" toolbar, and holds the shared actions that both
 * bars use. The static actions are created once per class load, and each menu item and toolbar
 * button that does the same job is wired to the same action instance, so a handler runs the same
 * way from either bar. The actions work on the project held by VisualDesigner's workspace: they
 * create, load or save it, or read it as an XML Document and show that layout in a new frame,
 * dialog or internal frame. Both bars start at the top side, the menu bar at index 0 and the
 * toolbar at index 1.
 */
package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarFactory;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.icons.JideIconsFactory;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.templates.SampleDialog;
import com.jidesoft.templates.SampleFrame;
import com.jidesoft.templates.SamplePanel;
import com.jidesoft.wizard.WizardDialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * The unqualified createButton, createSplitButton and createLookAndFeelMenu calls below resolve to
 * static methods inherited from CommandBarFactory.
 */
class DesignerCommandBarFactory extends CommandBarFactory {
    /**
     * Returns a menu bar that stretches across its side and can float, but can't be hidden or
     * rearranged; the menus are added in the order File, View, Tools, look-and-feel. mainFrame is
     * used only by the look-and-feel menu.
     */
    public static CommandBar createMenuCommandBar(Container mainFrame) {
        CommandBar commandBar = new CommandMenuBar("Menu Bar");
        // The top side with index 0 here, and the top side with index 1 in createStandardCommandBar;
        // keep the two indexes distinct when either bar changes.
        commandBar.setInitSide(SwingConstants.TOP);
        commandBar.setInitIndex(0);
        // The bar paints no background of its own.
        commandBar.setPaintBackground(false);
        commandBar.setStretch(true);
        commandBar.setFloatable(true);
        commandBar.setHidable(false);
        commandBar.setRearrangable(false);
        commandBar.add(createFileMenu());
        commandBar.add(createViewMenu());
        commandBar.add(createToolsMenu());
        commandBar.add(createLookAndFeelMenu(mainFrame));
        return commandBar;
    }

    /**
     * Makes a new project in the workspace, then has the design frame reload so it shows that
     * project; the reload must come second or the frame would still show the old project.
     */
    public static final AbstractAction _newAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            VisualDesigner.getWorkspace().newProject();
            VisualDesigner.getDesignDockableFrame().loadProject();
        }
    };

    /**
     * Same two steps as _newAction, but the workspace loads an existing project before the design
     * frame reloads from it.
     */
    public static final AbstractAction _openAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            VisualDesigner.getWorkspace().loadProject();
            VisualDesigner.getDesignDockableFrame().loadProject();
        }
    };

    public static final AbstractAction _saveAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            // The false argument is passed on to the workspace's saveProject unchanged.
            VisualDesigner.getWorkspace().saveProject(false);
        }
    };

    public static final AbstractAction _saveAsAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            VisualDesigner.getWorkspace().saveAsProject();
        }
    };

    /**
     * Each call reads the current project as an XML Document and loads it into a new SampleFrame.
     * Both managers are then reset to their defaults so the preview shows the designed initial
     * layout.
     */
    public static final AbstractAction _previewInJFrameAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            try {
                Document xmlDocument = VisualDesigner.getWorkspace().getProject();
                SampleFrame frame = new SampleFrame("Preview of initial layout designed by Visual Designer");
                // Each preview is a new window, so disposing on close frees it when the user
                // closes it.
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                frame.load(xmlDocument);
                frame.getDockingManager().resetToDefault();
                frame.getDockableBarManager().resetToDefault();
                frame.toFront();
            }
            catch (ParserConfigurationException e1) {
                VisualDesigner.setStatus("Previewing layout failed because " + e1.getLocalizedMessage());
            }
        }
    };

    /**
     * Like the JFrame preview, but in a modal SampleDialog owned by the main frame.
     */
    public static final AbstractAction _previewInJDialogAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            try {
                Document xmlDocument = VisualDesigner.getWorkspace().getProject();
                SampleDialog dialog = new SampleDialog(VisualDesigner.getMainFrame(), "Preview of initial layout designed by Visual Designer");
                dialog.setModal(true);
                dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                dialog.load(xmlDocument);
                dialog.getDockableBarManager().setShowInitial(false); // don't show initial layout until after the reset
                dialog.getDockingManager().setShowInitial(false); // don't show initial layout until after the reset
                // Both resets run while showing the initial layout is switched off; only then does
                // showInitial display the dialog's layout.
                dialog.getDockingManager().resetToDefault();
                dialog.getDockableBarManager().resetToDefault();
                dialog.getDockingManager().showInitial();
                dialog.toFront();
            }
            catch (ParserConfigurationException e1) {
                VisualDesigner.setStatus("Previewing layout failed because " + e1.getLocalizedMessage());
            }
        }
    };

    /**
     * Builds a plain JFrame around an 800 by 600 desktop pane holding one resizable, maximizable,
     * closable internal frame, and loads the project into a SamplePanel inside it.
     */
    public static final AbstractAction _previewInInternalFrameAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            try {
                JFrame frame = new JFrame("Preview of initial layout designed by Visual Designer");
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                frame.setIconImage(JideIconsFactory.getImageIcon("jide/jide32.png").getImage());

                JDesktopPane desktopPane = new JDesktopPane();
                desktopPane.setPreferredSize(new Dimension(800, 600));
                frame.getContentPane().add(desktopPane);

                JInternalFrame internalFrame = new JInternalFrame("Initial Layout");
                internalFrame.setResizable(true);
                internalFrame.setMaximizable(true);
                internalFrame.setClosable(true);
                desktopPane.add(internalFrame);

                // If getProject throws, the JFrame built above is never packed or shown.
                final Document xmlDocument = VisualDesigner.getWorkspace().getProject();
                // panel is final because the closing listener below captures it.
                final SamplePanel panel = new SamplePanel(internalFrame);
                internalFrame.getContentPane().add(panel);
                // The panel lives in an internal frame rather than its own window, so its docking
                // and dockable bar managers are disposed when the internal frame closes. The
                // listener is added before load.
                internalFrame.addInternalFrameListener(new InternalFrameAdapter() {
                    @Override
                    public void internalFrameClosing(InternalFrameEvent e) {
                        panel.getDockingManager().dispose();
                        panel.getDockableBarManager().dispose();
                    }
                });
                panel.load(xmlDocument);

                panel.getDockingManager().resetToDefault();
                panel.getDockableBarManager().resetToDefault();
                // pack sizes the frame from the desktop pane's preferred 800 by 600.
                frame.pack();
                frame.setVisible(true);
                frame.toFront();
            }
            catch (ParserConfigurationException e1) {
                VisualDesigner.setStatus("Previewing layout failed because " + e1.getLocalizedMessage());
            }
        }
    };

    /**
     * Each run opens the source generation wizard with a new SourceGenData, so no input carries
     * over from an earlier run. The wizard is centred on screen before it is shown.
     */
    public static AbstractAction _sourceGenAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            SourceGenData data = new SourceGenData();
            WizardDialog dialog = new SourceGenWizard(VisualDesigner.getMainFrame(), data);
            JideSwingUtilities.centerWindow(dialog);
            dialog.setVisible(true);
        }
    };

    /**
     * Builds the File menu: New, Open, Save and Save as use the shared actions, so they match the
     * toolbar buttons. Exit is set apart by a separator.
     */
    private static JMenu createFileMenu() {
        JMenu fileMenu = new JideMenu("File");
        fileMenu.setMnemonic('F');
        // The second argument is the item's mnemonic key.
        JMenuItem newMenuItem = new JMenuItem("New", KeyEvent.VK_N);
        newMenuItem.setIcon(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.NEW));
        newMenuItem.addActionListener(_newAction);
        fileMenu.add(newMenuItem);

        JMenuItem openMenuItem = new JMenuItem("Open", KeyEvent.VK_O);
        openMenuItem.setIcon(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.OPEN));
        openMenuItem.addActionListener(_openAction);
        fileMenu.add(openMenuItem);

        JMenuItem saveMenuItem = new JMenuItem("Save", KeyEvent.VK_S);
        saveMenuItem.setIcon(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.SAVE));
        saveMenuItem.addActionListener(_saveAction);
        fileMenu.add(saveMenuItem);

        JMenuItem saveAsMenuItem = new JMenuItem("Save as ...", KeyEvent.VK_A);
        saveAsMenuItem.setIcon(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.SAVE_AS));
        saveAsMenuItem.addActionListener(_saveAsAction);
        fileMenu.add(saveAsMenuItem);

        fileMenu.addSeparator();

        JMenuItem exitMenuItem = new JMenuItem("Exit", KeyEvent.VK_X);
        exitMenuItem.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Exit hands off to VisualDesigner.clearUp.
                VisualDesigner.clearUp();
            }
        });
        fileMenu.add(exitMenuItem);

        return fileMenu;
    }

    /**
     * Builds the View menu, whose two items bring back the design and property dockable frames.
     */
    private static JMenu createViewMenu() {
        JMenu viewMenu = new JideMenu("View");
        viewMenu.setMnemonic('V');

        JMenuItem designerMenuItem = new JMenuItem("Design", DesignerIconsFactory.getImageIcon(DesignerIconsFactory.DockableFrame.DESIGN));
        designerMenuItem.setMnemonic('D');
        designerMenuItem.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                VisualDesigner.showDesignDockableFrame();
            }
        });
        viewMenu.add(designerMenuItem);

        JMenuItem propertyMenuItem = new JMenuItem("Property", DesignerIconsFactory.getImageIcon(DesignerIconsFactory.DockableFrame.PROPERTY));
        propertyMenuItem.setMnemonic('P');
        propertyMenuItem.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                VisualDesigner.showPropertyDockableFrame();
            }
        });
        viewMenu.add(propertyMenuItem);

        return viewMenu;
    }

    /**
     * Builds the Tools menu: the three preview items and source generation use the same actions as
     * the toolbar's split button and source generation button.
     */
    private static JMenu createToolsMenu() {
        JMenu toolsMenu = new JideMenu("Tools");
        toolsMenu.setMnemonic('T');
        // Only the JFrame preview item has an icon; the other two preview items are text only.
        JMenuItem previewInFrameMenuItem = new JMenuItem("Preview in JFrame", DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.PREVIEW));
        previewInFrameMenuItem.setMnemonic('F');
        previewInFrameMenuItem.addActionListener(_previewInJFrameAction);
        toolsMenu.add(previewInFrameMenuItem);

        JMenuItem previewInDialogMenuItem = new JMenuItem("Preview in JDialog");
        previewInDialogMenuItem.setMnemonic('D');
        previewInDialogMenuItem.addActionListener(_previewInJDialogAction);
        toolsMenu.add(previewInDialogMenuItem);

        JMenuItem previewInInternalFrameMenuItem = new JMenuItem("Preview in JInternalFrame");
        previewInInternalFrameMenuItem.setMnemonic('I');
        previewInInternalFrameMenuItem.addActionListener(_previewInInternalFrameAction);
        toolsMenu.add(previewInInternalFrameMenuItem);

        toolsMenu.addSeparator();

        JMenuItem sourceGenMenuItem = new JMenuItem("Source Generation ...", DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.SOURCEGEN));
        sourceGenMenuItem.setMnemonic('S');
        sourceGenMenuItem.addActionListener(_sourceGenAction);
        toolsMenu.add(sourceGenMenuItem);

        return toolsMenu;
    }

    /**
     * Builds a Help menu holding a Help Topic item and a tutorial item; neither item has a
     * listener.
     */
    private static JMenu createHelpMenu() {
        JMenu helpMenu = new JideMenu("Help");
        helpMenu.setMnemonic('H');
        JMenuItem helpTopicMenuItem = new JMenuItem("Help Topic", DesignerIconsFactory.getImageIcon(DesignerIconsFactory.DockableFrame.HELP));
        helpTopicMenuItem.setMnemonic('H');
        helpMenu.add(helpTopicMenuItem);

        JMenuItem tutorialMenuItem = new JMenuItem("View Tutorial (Flash Demo)");
        tutorialMenuItem.setMnemonic('V');
        helpMenu.add(tutorialMenuItem);
        return helpMenu;
    }

    /**
     * Returns the "Standard" toolbar at index 1 on the top side, so it sits after the menu bar at
     * index 0. Its buttons reuse the menu actions.
     */
    public static CommandBar createStandardCommandBar() {
        CommandBar standardCommandBar = new CommandBar("Standard");
        standardCommandBar.setInitSide(SwingConstants.TOP);
        // The value 2 is passed to setInitMode as it stands.
        standardCommandBar.setInitMode(2);
        standardCommandBar.setInitIndex(1);

        AbstractButton newButton = createButton(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.NEW));
        newButton.setToolTipText("Create a new layout");
        newButton.addActionListener(_newAction);
        standardCommandBar.add(newButton);

        AbstractButton openButton = createButton(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.OPEN));
        openButton.setToolTipText("Open an existing layout");
        openButton.addActionListener(_openAction);
        standardCommandBar.add(openButton);

        AbstractButton saveButton = createButton(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.SAVE));
        saveButton.setToolTipText("Save current layout");
        saveButton.addActionListener(_saveAction);
        standardCommandBar.add(saveButton);

        standardCommandBar.addSeparator();
        {
            // The cast to JideSplitButton relies on add returning the component it was given.
            // Clicking the main part of the button runs the JFrame preview, and its drop-down
            // lists all three preview choices.
            JideSplitButton splitButton = (JideSplitButton) standardCommandBar.add(createSplitButton(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.PREVIEW)));
            splitButton.setToolTipText("Preview current design");
            splitButton.addActionListener(_previewInJFrameAction);
            JMenuItem previewInFrameMenuItem = new JMenuItem("Preview in JFrame");
            previewInFrameMenuItem.setMnemonic('F');
            previewInFrameMenuItem.addActionListener(_previewInJFrameAction);
            splitButton.add(previewInFrameMenuItem);

            JMenuItem previewInDialogMenuItem = new JMenuItem("Preview in JDialog");
            previewInDialogMenuItem.setMnemonic('D');
            previewInDialogMenuItem.addActionListener(_previewInJDialogAction);
            splitButton.add(previewInDialogMenuItem);

            JMenuItem previewInInternalFrameMenuItem = new JMenuItem("Preview in JInternalFrame");
            previewInInternalFrameMenuItem.setMnemonic('I');
            previewInInternalFrameMenuItem.addActionListener(_previewInInternalFrameAction);
            splitButton.add(previewInInternalFrameMenuItem);
            standardCommandBar.add(splitButton);
        }
        // Source generation has a plain button after the preview split button, using the same
        // action as the Tools menu item.
        AbstractButton sourceGenButton = createButton(DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Menu.SOURCEGEN));
        sourceGenButton.setToolTipText("Source Generation ...");
        sourceGenButton.addActionListener(_sourceGenAction);
        standardCommandBar.add(sourceGenButton);
        return standardCommandBar;
    }
}

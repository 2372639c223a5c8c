// Stand-in for the docking library's command bar factory, which cannot be had: the buttons and the
// look-and-feel menu that the designer's bars hold.
package com.jidesoft.action;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class CommandBarFactory {
    public static AbstractButton createButton(Icon icon) {
        JButton button = new JButton(icon);
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setFocusable(false);
        return button;
    }

    public static JideSplitButton createSplitButton(Icon icon) {
        return new JideSplitButton(icon);
    }

    /**
     * Lists the installed looks; choosing one switches the look and updates container's tree.
     */
    public static JMenu createLookAndFeelMenu(final Container container) {
        JMenu menu = new JMenu("Look and Feel");
        menu.setMnemonic('L');
        for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            menu.add(new AbstractAction(info.getName()) {
                public void actionPerformed(ActionEvent e) {
                    try {
                        UIManager.setLookAndFeel(info.getClassName());
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    SwingUtilities.updateComponentTreeUI(container);
                }
            });
        }
        return menu;
    }
}

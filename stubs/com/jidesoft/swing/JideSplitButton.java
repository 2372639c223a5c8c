// Stand-in for the docking library's split button, which cannot be had: its main part fires its
// action listeners; its arrow, at the right, opens a menu of the items given to add(JMenuItem).
package com.jidesoft.swing;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class JideSplitButton extends JButton {
    private static final int ARROW_WIDTH = 12;
    private final JPopupMenu _popupMenu = new JPopupMenu();

    public JideSplitButton(Icon icon) {
        super(icon);
        setMargin(new Insets(2, 2, 2, 2 + ARROW_WIDTH));
        setFocusable(false);
    }

    public JMenuItem add(JMenuItem menuItem) {
        return _popupMenu.add(menuItem);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (e.getX() < getWidth() - ARROW_WIDTH || e.getID() == MouseEvent.MOUSE_ENTERED || e.getID() == MouseEvent.MOUSE_EXITED) {
            super.processMouseEvent(e);
        }
        else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            _popupMenu.show(this, 0, getHeight());
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int x = getWidth() - ARROW_WIDTH + 2;
        int y = getHeight() / 2 - 2;
        g.setColor(getForeground());
        g.drawLine(x - 2, 3, x - 2, getHeight() - 4);
        g.fillPolygon(new int[]{x, x + 7, x + 3}, new int[]{y, y, y + 4}, 3);
    }
}

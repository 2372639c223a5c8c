// Stand-in for the docking library's bar manager, which cannot be had: it lays its bars out along
// the sides of a container (side 1 top, 2 left, 3 bottom, 4 right, as in SwingConstants), each
// side in initIndex order, around a main container that holds the rest.
package com.jidesoft.action;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

public class DockableBarManager {
    private static final String[] SIDES = {BorderLayout.NORTH, BorderLayout.WEST, BorderLayout.SOUTH, BorderLayout.EAST};

    private final Component _owner;
    private final Container _container;
    private final JPanel _mainContainer = new JPanel(new BorderLayout());
    private final List<CommandBar> _bars = new ArrayList<CommandBar>();
    private boolean _showInitial = true;

    /**
     * @param owner     the window or frame shown by resetToDefault
     * @param container where the bars are laid out
     */
    public DockableBarManager(Component owner, Container container) {
        _owner = owner;
        _container = container;
        container.setLayout(new BorderLayout());
        container.add(_mainContainer, BorderLayout.CENTER);
    }

    public Container getMainContainer() {
        return _mainContainer;
    }

    public void addDockableBar(CommandBar bar) {
        _bars.add(bar);
    }

    public void setShowInitial(boolean showInitial) {
        _showInitial = showInitial;
    }

    public void resetToDefault() {
        _container.removeAll();
        _container.add(_mainContainer, BorderLayout.CENTER);
        List<CommandBar> bars = new ArrayList<CommandBar>(_bars);
        bars.sort(Comparator.comparingInt(CommandBar::getInitIndex));
        for (int side = 1; side <= SIDES.length; side++) {
            JPanel panel = new JPanel(side % 2 == 1 ? new GridLayout(0, 1) : new GridLayout(1, 0));
            for (CommandBar bar : bars) {
                if (bar.getInitSide() == side || (side == 1 && (bar.getInitSide() < 1 || bar.getInitSide() > SIDES.length))) {
                    panel.add(bar);
                }
            }
            if (panel.getComponentCount() > 0) {
                _container.add(panel, SIDES[side - 1]);
            }
        }
        _container.validate();
        _container.repaint();
        if (_showInitial) {
            _owner.setVisible(true);
        }
    }

    public void dispose() {
        _bars.clear();
        _container.removeAll();
    }
}

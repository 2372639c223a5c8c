// Stand-in for the docking library's dockable frame, which cannot be had: a panel under a title bar
// that shows its title and a close button, with key, title, initSide and initIndex as bean
// properties.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A panel with a title bar (title label and close button) above its content pane; pressing close
 * marks the frame closed and, once a DockingManager has added it, has that manager lay out its
 * frames again without it.
 */
public class DockableFrame extends JPanel {
    private String _key;
    private String _title;
    private int _initSide = SwingConstants.LEFT;
    private int _initIndex;
    private final JLabel _titleLabel = new JLabel();
    private final JPanel _contentPane = new JPanel(new BorderLayout());
    DockingManager _dockingManager;
    boolean _closed;

    public DockableFrame(String key) {
        super(new BorderLayout());
        _key = key;
        setTitle(key);
        setPreferredSize(new Dimension(200, 150));
        setBorder(BorderFactory.createEtchedBorder());
        JButton closeButton = new JButton("x");
        closeButton.setToolTipText("Close");
        closeButton.setMargin(new Insets(0, 4, 0, 4));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _closed = true;
                if (_dockingManager != null) {
                    _dockingManager.layoutFrames();
                }
            }
        });
        JPanel titleBar = new JPanel(new BorderLayout());
        titleBar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 2));
        titleBar.add(_titleLabel, BorderLayout.CENTER);
        titleBar.add(closeButton, BorderLayout.EAST);
        add(titleBar, BorderLayout.NORTH);
        add(_contentPane, BorderLayout.CENTER);
    }

    public Container getContentPane() {
        return _contentPane;
    }

    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        firePropertyChange("key", _key, _key = key);
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _titleLabel.setText(title);
        firePropertyChange("title", _title, _title = title);
    }

    public int getInitSide() {
        return _initSide;
    }

    public void setInitSide(int initSide) {
        firePropertyChange("initSide", _initSide, _initSide = initSide);
    }

    public int getInitIndex() {
        return _initIndex;
    }

    public void setInitIndex(int initIndex) {
        firePropertyChange("initIndex", _initIndex, _initIndex = initIndex);
    }
}

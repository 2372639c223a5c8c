// Stand-in for the docking library's command bar, which cannot be had: a JMenuBar, so that its
// menus pop up, keeping its init and appearance properties as bean properties.
package com.jidesoft.action;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * A menu bar with an etched border whose title starts equal to its key, whose separators are fixed
 * 8 by 8 toolbar separators, and whose preferred size is at least 24 by 24; each setter stores its
 * value and reports the old and new values to property listeners, which Swing skips when the two
 * are equal.
 */
public class CommandBar extends javax.swing.JMenuBar {
    private String _key;
    private String _title;
    private int _initSide = SwingConstants.TOP;
    private int _initIndex;
    private int _initMode;
    private boolean _paintBackground = true;
    private boolean _stretch;
    private boolean _floatable = true;
    private boolean _hidable = true;
    private boolean _rearrangable = true;

    public CommandBar(String key) {
        _key = key;
        _title = key;
        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * An empty bar keeps a visible strip.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(Math.max(size.width, 24), Math.max(size.height, 24));
    }

    public void addSeparator() {
        add(new JToolBar.Separator(new Dimension(8, 8)));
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

    public int getInitMode() {
        return _initMode;
    }

    public void setInitMode(int initMode) {
        firePropertyChange("initMode", _initMode, _initMode = initMode);
    }

    public boolean isPaintBackground() {
        return _paintBackground;
    }

    public void setPaintBackground(boolean paintBackground) {
        firePropertyChange("paintBackground", _paintBackground, _paintBackground = paintBackground);
    }

    public boolean isStretch() {
        return _stretch;
    }

    public void setStretch(boolean stretch) {
        firePropertyChange("stretch", _stretch, _stretch = stretch);
    }

    public boolean isFloatable() {
        return _floatable;
    }

    public void setFloatable(boolean floatable) {
        firePropertyChange("floatable", _floatable, _floatable = floatable);
    }

    public boolean isHidable() {
        return _hidable;
    }

    public void setHidable(boolean hidable) {
        firePropertyChange("hidable", _hidable, _hidable = hidable);
    }

    public boolean isRearrangable() {
        return _rearrangable;
    }

    public void setRearrangable(boolean rearrangable) {
        firePropertyChange("rearrangable", _rearrangable, _rearrangable = rearrangable);
    }
}

/*
 * Builds and lays out a compact title bar for a DockableFrame, with a gripper, a title label, an
 * optional title bar component and a row of small buttons. m() creates the gripper, the label and
 * the buttons and stores them in the protected fields that a(Graphics), ButtonChangeListener,
 * isRolloverAny and AquaTitlePaneLayout read later, so m() has to run before painting, layout or
 * rollover checks. On every paint, the background is drawn through the painter and each button's
 * enabled state is copied from its action. The layout steps buttons in from one edge by a fixed
 * offset, places the title bar component and the label in the space left over, and then, outside
 * Mac style, puts the close button at the far right.
 */
package com.jidesoft.plaf.aqua;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;
import com.jidesoft.swing.Gripper;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.UIResource;

/**
 * Aqua look and feel title pane.
 */
public class AquaDockableFrameTitlePane extends BasicDockableFrameTitlePane {
    /**
     * Colors of AquaCloseButton: BUTTON_COLOR fills the rollover oval and draws the idle cross,
     * the pressed color draws the cross while pressed, and the highlight color draws it while the
     * button is only hovered.
     */
    private static final Color BUTTON_COLOR = new Color(0x82, 0x82, 0x82);
    private static final Color BUTTON_PRESSED_COLOR = new Color(0x56, 0x56, 0x56);
    private static final Color BUTTON_HIGHLIGHT_COLOR = new Color(0xfc, 0xfc, 0xfc);

    public AquaDockableFrameTitlePane(DockableFrame frame) {
        super(frame);
    }

    /**
     * Size of every title-pane button; the layout treats all buttons as this size, and
     * minimumLayoutSize uses its height as a floor.
     */
    protected Dimension c() {
        return new Dimension(11, 13);
    }

    protected void i() {
        super.i();
    }

    /**
     * Superclass painting is skipped; a(Graphics) fills the title area through the painter itself.
     */
    public void paintComponent(Graphics g) {
        a(g);
    }

    /**
     * Only f buttons carry a type; any other button, such as AquaCloseButton, is left unchanged.
     */
    protected void a(AbstractButton b, int type) {
        if (b instanceof f) {
            ((f) b).setType(type);
        }
    }

    protected void a(Graphics g) {
        // Selected only when j is active and also contains the focus owner; an active frame
        // without focus is painted unselected.
        final boolean isSelected = j.isActive() && JideSwingUtilities.isAncestorOfFocusOwner(j);

        // Fill in the background...
        Rectangle rect = new Rectangle(0, 0, getWidth(), w());
        // The painter gets state 3 when selected and 0 otherwise; the rectangle is the full width
        // but only w() high.
        getPainter().paintDockableFrameTitlePane(this, g, rect, 0, isSelected ? 3 : 0);

        // Enabled states are copied from the actions on every paint, so each button follows its
        // action; d is null in Mac style, hence the check.
        b.setEnabled(j.getCloseAction().isEnabled());
        e.setEnabled(j.getMaximizeAction().isEnabled());
        a.setEnabled(j.getAutohideAction().isEnabled());
        if (d != null) {
            d.setEnabled(j.getFloatingAction().isEnabled());
        }
    }

    /**
     * Creates the gripper, the title label and the buttons of the title pane.
     */
    protected void m() {
        h = new Gripper();
        // The object under this client property must implement both MouseListener and
        // MouseMotionListener, or the casts throw ClassCastException; when it is absent the
        // gripper gets no listeners.
        Object dl = j.getClientProperty("DraggingListener");
        if (dl != null) {
            h.addMouseListener((MouseListener) dl);
            h.addMouseMotionListener((MouseMotionListener) dl);
        }

        // A label component supplied by j is used as is, and n() creates one only when none is
        // supplied; alignment and icon are set only if the result is a JLabel.
        g = j.getTitleLabelComponent();
        if (g == null) {
            g = n();
        }
        if (g instanceof JLabel) {
            ((JLabel) g).setHorizontalAlignment(rb);
            ((JLabel) g).setVerticalAlignment(SwingConstants.CENTER);
            if (nb) {
                ((JLabel) g).setIcon(j.getFrameIcon());
            }
        }

        // With Mac standard icons, no floating button is made here and the close button is an f of
        // type 0; otherwise a floating button is created and the close button is an
        // AquaCloseButton.
        boolean macFrameStyle = UIDefaultsLookup.getBoolean("DockableFrame.usingMacStandardIcons");
        if (!macFrameStyle) {
            d = new f(j, this, 3);
            a(d, j.getFloatingAction());
        }
        a = new f(j, this, 1);
        a(a, j.getAutohideAction());
        if (macFrameStyle) {
            b = new f(j, this, 0);
        }
        else {
            b = new AquaCloseButton();
        }

        a(b, j.getCloseAction());
        e = new f(j, this, 5);
        a(e, j.getMaximizeAction());

        // One listener instance is shared by all listened buttons, so a change on any one of them
        // repaints every enabled button.
        ChangeListener buttonChangeListener = new ButtonChangeListener();
        b.addChangeListener(buttonChangeListener);
        a.addChangeListener(buttonChangeListener);
        if (d != null)
            d.addChangeListener(buttonChangeListener);
        e.addChangeListener(buttonChangeListener);

        // q() runs last, once every button exists.
        q();
    }

    /**
     * Empty override, so the superclass behaviour of o() does not run for this pane.
     */
    @Override
    protected void o() {
    }

    /**
     * Repaints each non-null, enabled button whenever the model of any listened button changes,
     * which keeps rollover and pressed looks current; disabled buttons are not repainted here.
     */
    protected class ButtonChangeListener implements ChangeListener, Serializable {
        ButtonChangeListener() {
        }

        public void stateChanged(ChangeEvent event) {
            if (b != null) {
                if (b.isEnabled()) {
                    b.repaint();
                }
            }
            if (d != null) {
                if (d.isEnabled()) {
                    d.repaint();
                }
            }
            if (a != null) {
                if (a.isEnabled()) {
                    a.repaint();
                }
            }
            if (e != null) {
                if (e.isEnabled()) {
                    e.repaint();
                }
            }
        }
    }

    /**
     * Relies on m() having run: b, a and e are dereferenced without null checks, and only d is
     * allowed to be null.
     */
    protected boolean isRolloverAny() {
        boolean ret = false;
        ret = ret || b.getModel().isRollover();
        ret = ret || a.getModel().isRollover();
        ret = ret || (d != null && d.getModel().isRollover());
        ret = ret || e.getModel().isRollover();
        return ret;
    }

    public class AquaCloseButton extends JButton implements UIResource {
        public AquaCloseButton() {
            // With content fill off and isOpaque returning false, only the oval and cross from
            // paintComponent appear over the title background.
            setContentAreaFilled(false);
        }

        public Dimension getPreferredSize() {
            return new Dimension(16, 16);
        }

        public Dimension getMinimumSize() {
            return new Dimension(5, 5);
        }

        public Dimension getMaximumSize() {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        @Override
        public void updateUI() {
            // These settings come after super.updateUI so a look-and-feel change cannot reset
            // them; rollover must be enabled for getModel().isRollover() to report hovering.
            super.updateUI();
            setMargin(new Insets(0, 0, 0, 0));
            setBorder(BorderFactory.createEmptyBorder());
            setFocusPainted(false);
            setRolloverEnabled(true);
        }

        protected void paintComponent(Graphics g) {
            AquaJideUtils.antialiasShape(g, true);
            final Color originalColor = g.getColor();
            // Center of the button; for a 16x16 button both i and j are 8.
            int i = getWidth() >> 1;
            final int j = getHeight() >> 1;
            if (isEnabled()) {
                if (getModel().isRollover()) {
                    // On rollover a gray oval fills the button, inset one pixel from the left and
                    // two from the top (fillOval(1, 2, 13, 12) at 16x16). The cross is then drawn
                    // dark when pressed and light when only hovered.
                    if (getModel().isPressed()) {
                        g.setColor(BUTTON_COLOR);
                        g.fillOval(1, 2, getWidth() - 3, getHeight() - 4);
                        g.setColor(BUTTON_PRESSED_COLOR);
                    }
                    else if (getModel().isRollover()) {
                        g.setColor(BUTTON_COLOR);
                        g.fillOval(1, 2, getWidth() - 3, getHeight() - 4);
                        g.setColor(BUTTON_HIGHLIGHT_COLOR);
                    }
                    else {
                        g.setColor(BUTTON_COLOR);
                    }
                }
                else {
                    g.setColor(BUTTON_COLOR);
                }
            }
            // When enabled, two pairs of diagonals one pixel apart form a two-pixel-thick cross,
            // spanning x 5..10 and y 6..10 around center (8,8). When disabled, a thin cross runs
            // from (5,5) to (11,11) in whatever color the graphics already had, since no color is
            // set for that case.
            if (isEnabled()) {
                g.drawLine(i - 2, j - 2, i + 2, j + 2);
                g.drawLine(i - 3, j - 2, i + 1, j + 2);
                g.drawLine(i + 2, j - 2, i - 2, j + 2);
                g.drawLine(i + 1, j - 2, i - 3, j + 2);
            }
            else {
                g.drawLine(i - 3, j - 3, i + 3, j + 3);
                g.drawLine(i + 3, j - 3, i - 3, j + 3);
            }
            // Color and antialiasing are restored because later painting may reuse this Graphics.
            g.setColor(originalColor);
            AquaJideUtils.antialiasShape(g, false);
        }

        public boolean isOpaque() {
            return false;
        }
    }

    protected LayoutManager s() {
        return new AquaTitlePaneLayout();
    }

    public class AquaTitlePaneLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component c) {
        }

        public void removeLayoutComponent(Component c) {
        }

        /**
         * Preferred size is the same as the minimum size.
         */
        public Dimension preferredLayoutSize(Container c) {
            return minimumLayoutSize(c);
        }

        public Dimension minimumLayoutSize(Container c) {
            // Calculate width.
            int width = 0;

            Dimension titleBarComponentSize;
            int height = 0;
            if (j.getTitleBarComponent() != null && j.getTitleBarComponent().isVisible()) {
                titleBarComponentSize = j.getTitleBarComponent().getPreferredSize();
            }
            else {
                titleBarComponentSize = new Dimension(0, 0);
            }

            // Width is x() plus the title width, capped at the width of the first three characters
            // plus "...", so a long title can shrink. For "Properties" only the width of "Pro..."
            // counts; titles of three characters or fewer count at full width.
            Dimension sz = c();
            width += x();
            FontMetrics fm = getFontMetrics(getFont());
            int fontWidth = j.getTitle() != null ? fm.stringWidth(j.getTitle()) : 0;
            int titleLength;
            if (j.getTitle() != null) {
                titleLength = j.getTitle().length();
            }
            else {
                titleLength = 0;
            }
            if (titleLength > 3 && j.getTitle() != null) {
                int l = fm.stringWidth(j.getTitle().substring(0, 3) + "...");
                width += (l < fontWidth ? l : fontWidth);
            }
            else {
                width += fontWidth;
            }
            // A visible title bar component wider than the title area sets the width.
            width = Math.max(titleBarComponentSize.width, width);

            // Calculate height.
            height = Math.max(fm.getHeight() + 2, height);
            // Height is the larger of font height + 2 and button height (+5 when D is non-null);
            // border and tb insets are added afterwards.
            int tmpHeight = sz.height + (D != null ? 5 : 0);
            height = Math.max(tmpHeight, height);

            if (getBorder() != null) {
                Insets fbInsets = getBorder().getBorderInsets(c);
                height += fbInsets.top + fbInsets.bottom;
                width += fbInsets.left + fbInsets.right;
            }

            height += tb.top + tb.bottom;

            // When a(c) is true the title bar component shares the button row, so only the larger
            // height counts; otherwise it sits below and its height is added, as in
            // layoutContainer.
            if (a(c)) {
                height = Math.max(titleBarComponentSize.height, height);
            }
            else {
                height += titleBarComponentSize.height;
            }
            return new Dimension(width, height);
        }

        public void layoutContainer(Container container) {
            // Buttons start from the right only in left-to-right orientation with qb TRAILING;
            // otherwise they start from the left, after the gripper when it is shown.
            boolean buttonsOnRight = j.getComponentOrientation().isLeftToRight() && qb == SwingConstants.TRAILING;

            int w = container.getWidth() - tb.left - tb.right;
            int h = w() - tb.top - tb.bottom;

            // assume all child square and have the same size
            Dimension buttonSize = c();
            // Example: with sb = 2, bw = 13 and offset = -15 on the right, so buttons sit 15
            // pixels apart. Starting from x = 200, close is reserved at 185, floating goes to 170,
            // autohide to 155 and maximize to 140.
            int bh = buttonSize.height + (D != null ? 2 : 0);
            int bw = buttonSize.width + sb;
            int x = buttonsOnRight ? getWidth() - tb.right : tb.left;
            if (!buttonsOnRight) {
                x += j.isShowGripper() ? jb - tb.left + 2 : 0;
            }
            // buttons are placed leftwards from the right edge or rightwards from the left edge
            final int offset = buttonsOnRight ? -(bw + sb) : bw + sb;
            boolean first = true;

            // Centers the buttons vertically; h = 20 and bh = 13 give spacing 3.
            int spacing = (h - bh) / 2;

            boolean macFrameStyle = UIDefaultsLookup.getBoolean("DockableFrame.usingMacStandardIcons");
            if (macFrameStyle) {
                if (isCloseShown()) {
                    if (b != null) {
                        if (first) {
                            // On the right, x starts at the inner right edge, so even the first
                            // button steps by offset to find its left edge; on the left, the first
                            // button sits at the start x and only later ones step.
                            x += buttonsOnRight ? offset : 0;
                            first = false;
                        }
                        else
                            x += offset;

                        b.setBounds(x, tb.top + spacing, bw, bh);
                    }

                }
                else {
                    if (b != null)
                        b.setBounds(0, 0, 0, 0);
                }
            }
            else {
                // Without the Mac style, floating leads the sequence and close is placed
                // separately after the title. With the buttons on the right, close keeps the
                // right-most place, so the sequence starts one place to its left.
                if (buttonsOnRight && isCloseShown() && b != null) {
                    x += offset;
                }
                if (isFloatingShown()) {
                    if (d != null) {
                        if (first) {
                            x += buttonsOnRight ? offset : 0;
                            first = false;
                        }
                        else
                            x += offset;

                        d.setBounds(x, tb.top + spacing, bw, bh);
                    }

                }
                else {
                    if (d != null)
                        d.setBounds(0, 0, 0, 0);
                }
            }

            // Autohide, hide-autohide and maximize follow in that order, each taking the next
            // place only if shown and non-null; a hidden one gets zero bounds and takes no place.
            if (isAutohideShown()) {
                if (a != null) {
                    if (first) {
                        x += buttonsOnRight ? offset : 0;
                        first = false;
                    }
                    else
                        x += offset;

                    a.setBounds(x, tb.top + spacing, bw, bh);
                }

            }
            else {
                if (a != null) {
                    a.setBounds(0, 0, 0, 0);
                }
            }

            if (isHideAutohideShown()) {
                if (c != null) {
                    if (first) {
                        x += buttonsOnRight ? offset : 0;
                        first = false;
                    }
                    else
                        x += offset;

                    c.setBounds(x, tb.top + spacing, bw, bh);
                }

            }
            else {
                if (c != null) {
                    c.setBounds(0, 0, 0, 0);
                }
            }

            if (isMaximizeShown()) {
                if (e != null) {
                    if (first) {
                        x += buttonsOnRight ? offset : 0;
                        first = false;
                    }
                    else
                        x += offset;

                    e.setBounds(x, tb.top + spacing, bw, bh);
                }

            }
            else {
                if (e != null) {
                    e.setBounds(0, 0, 0, 0);
                }
            }

            Insets insets = getInsets();
            // In the button row the component sits one offset past the last button, 1 pixel below
            // insets.top and h - 2 high; otherwise it spans the width below the title row,
            // starting at y = h + 2.
            if (j.getTitleBarComponent() != null && j.getTitleBarComponent().isVisible()) {
                int titleBarComponentWidth = j.getTitleBarComponent().getPreferredSize().width;
                if (a(container)) {
                    x += offset;
                    j.getTitleBarComponent().setBounds(x, insets.top + 1, titleBarComponentWidth, h - 2);
                }
                else {
                    j.getTitleBarComponent().setBounds(insets.left, h + 2, container.getWidth() - insets.left - insets.right, getHeight() - h - 2 - insets.top - insets.bottom);
                }
            }

            if (rb == SwingConstants.CENTER) {
                if (buttonsOnRight) {
                    // The label is squeezed left of the buttons and trailing-aligned when its
                    // centered right edge would pass x. With w = 200 and a preferred width of 80,
                    // the centered edge is 140, so at x = 140 with no gripper it still spans the
                    // full width, centered.
                    int maxWidth = x - tb.left - (j.isShowGripper() ? jb : 0);
                    if ((w + g.getPreferredSize().width) / 2 > maxWidth) {
                        g.setBounds(tb.left + (j.isShowGripper() ? jb : 0),
                                tb.top,
                                x - tb.left - (j.isShowGripper() ? jb : 0), h);
                        if (g instanceof JLabel)
                            ((JLabel) g).setHorizontalAlignment(SwingConstants.TRAILING);
                    }
                    else {
                        g.setBounds(tb.left + (j.isShowGripper() ? jb : 0),
                                tb.top, w, h);
                        if (g instanceof JLabel)
                            ((JLabel) g).setHorizontalAlignment(SwingConstants.CENTER);
                    }
                }
                else {
                    x += offset;
                    // On the left, x moves one place past the last button; if the centered label
                    // would start before that point, it starts at x, leading-aligned.
                    int titleX = (w - g.getPreferredSize().width) / 2;
                    if (titleX < x) {
                        g.setBounds(x, tb.top,
                                w - x - (j.isShowGripper() ? jb : 0), h);
                        if (g instanceof JLabel)
                            ((JLabel) g).setHorizontalAlignment(SwingConstants.LEADING);
                    }
                    else {
                        g.setBounds(tb.left, tb.top, w, h);
                        if (g instanceof JLabel)
                            ((JLabel) g).setHorizontalAlignment(SwingConstants.CENTER);
                    }
                }
            }
            else if (buttonsOnRight) {
                // Without centering, the label fills the space between the gripper and the
                // buttons, or between the last button and the right side.
                g.setBounds(tb.left + (j.isShowGripper() ? jb : 0),
                        tb.top,
                        x - tb.left - (j.isShowGripper() ? jb : 0), h);
            }
            else {
                g.setBounds(x, tb.top,
                        w - x - (j.isShowGripper() ? jb : 0), h);
            }

            if (!macFrameStyle) {
                if (isCloseShown()) {
                    if (b != null) {
                        // Close goes to j.getWidth() - tb.right - |offset|, which is the place
                        // reserved earlier; with width 200 and offset -15 that is x = 185.
                        b.setBounds(j.getWidth() - tb.right - Math.abs(offset), tb.top + spacing, bw, bh);
                    }

                }
                else {
                    if (b != null) {
                        b.setBounds(0, 0, 0, 0);
                    }
                }
            }

            if (AquaDockableFrameTitlePane.this.h != null) {
                if (j.isShowGripper()) {
                    Rectangle size;
                    if (j.getComponentOrientation().isLeftToRight()) {
                        // The gripper is jb wide and the full w() height, at x = 2 in
                        // left-to-right orientation; a hidden gripper gets zero bounds.
                        size = new Rectangle(2, 0, jb, w());
                    }
                    else {
                        size = new Rectangle(getWidth() - jb, 0, getWidth() - tb.right, w());
                    }
                    AquaDockableFrameTitlePane.this.h.setBounds(size);
                }
                else {
                    AquaDockableFrameTitlePane.this.h.setBounds(new Rectangle(0, 0, 0, 0));
                }
            }
        }
    }

    private boolean isAnyButtonShown() {
        boolean ret = false;
        // True when any of t(), u() or v() is true.
        ret = ret || t();
        ret = ret || u();
        ret = ret || v();
        return ret;
    }

    private boolean isCloseShown() {
        // Close, autohide, floating and maximize all use this same test, so they are shown or
        // hidden together.
        return isAnyButtonShown();
    }

    private boolean isHideAutohideShown() {
        boolean ret = false;
        // Needs both the enabled hide-autohide action and bit 2 set in getAvailableButtons().
        ret = ret || j.getHideAutohideAction().isEnabled() && ((j.getAvailableButtons() & 2) != 0);
        return ret;
    }

    private boolean isAutohideShown() {
        return isAnyButtonShown();
    }

    private boolean isFloatingShown() {
        return isAnyButtonShown();
    }

    private boolean isMaximizeShown() {
        return isAnyButtonShown();
    }

    /**
     * Always true for this pane.
     */
    protected boolean k() {
        return true;
    }
}

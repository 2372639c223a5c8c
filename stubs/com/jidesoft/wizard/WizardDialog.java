// Stand-in for the docking library's wizard dialog, which cannot be had: a modal dialog that steps
// through its pages with Back and Next; Finish, on the last page, closes it when finish() agrees,
// and Cancel closes it.
package com.jidesoft.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class WizardDialog extends JDialog {
    private final CardLayout _cardLayout = new CardLayout();
    private final JPanel _pagePanel = new JPanel(_cardLayout);
    private final JButton _backButton = new JButton("< Back");
    private final JButton _nextButton = new JButton("Next >");
    private final JButton _finishButton = new JButton("Finish");
    private int _pageCount;
    private int _pageIndex;

    public WizardDialog(Frame owner, String title) {
        super(owner, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton cancelButton = new JButton("Cancel");
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == _backButton || e.getSource() == _nextButton) {
                    setPage(_pageIndex + (e.getSource() == _backButton ? -1 : 1));
                }
                else if (e.getSource() != _finishButton || finish()) {
                    dispose();
                }
            }
        };
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton button : new JButton[]{_backButton, _nextButton, _finishButton, cancelButton}) {
            button.addActionListener(listener);
            buttonPanel.add(button);
        }
        getContentPane().add(_pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    public void addPage(JComponent page) {
        _pagePanel.add(page, String.valueOf(_pageCount++));
        setPage(_pageIndex);
    }

    private void setPage(int index) {
        _pageIndex = index;
        _cardLayout.show(_pagePanel, String.valueOf(index));
        _backButton.setEnabled(index > 0);
        _nextButton.setEnabled(index < _pageCount - 1);
        _finishButton.setEnabled(index == _pageCount - 1);
    }

    /**
     * Called by Finish.
     *
     * @return true to close the wizard, false to keep it on its page
     */
    protected abstract boolean finish();
}

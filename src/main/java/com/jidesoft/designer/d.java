/*
 * Keeps a tree of the workspace's beans under two fixed manager nodes below a hidden root, and
 * drives the Property frame from its selection. Each selection change enables the buttons that
 * selection allows and passes the selected bean, or null for a manager node, to the Property
 * frame. Add, Remove and Reset change the workspace's lists and the tree model together so the two
 * stay matched. Within this class, nodes are added or removed only by the buttons and loadProject,
 * so loadProject has to run after the workspace's lists are replaced.
 */
package com.jidesoft.designer;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The Design frame: a tree of the project's dockable frames under "Docking Manager" and its
 * command bars under "Dockable Bar Manager", with buttons that add, remove and reset them.
 */
class d extends DockableFrame {
    private final PropertyDockableFrame _propertyDockableFrame;
    private final DefaultMutableTreeNode _dockingManagerNode = new DefaultMutableTreeNode("Docking Manager");
    private final DefaultMutableTreeNode _dockableBarManagerNode = new DefaultMutableTreeNode("Dockable Bar Manager");
    private final DefaultTreeModel _treeModel = new DefaultTreeModel(new DefaultMutableTreeNode());
    final JTree _tree = new JTree(_treeModel) {
        /**
         * The renderer follows a change of look before the node sizes are measured again.
         */
        @Override
        public void updateUI() {
            // The JTree constructor calls updateUI before any renderer is set, and instanceof is
            // false for null, so the check also covers that first call.
            if (getCellRenderer() instanceof JComponent) {
                ((JComponent) getCellRenderer()).updateUI();
            }
            super.updateUI();
        }
    };
    /**
     * All three buttons start disabled, and only the selection listener enables them.
     */
    final JButton _addButton = createButton("Add", DesignerIconsFactory.Design.ADD, DesignerIconsFactory.Design.ADD_DISABLED);
    final JButton _removeButton = createButton("Remove", DesignerIconsFactory.Design.REMOVE, DesignerIconsFactory.Design.REMOVE_DISABLED);
    final JButton _resetButton = createButton("Reset", DesignerIconsFactory.Design.RESET, DesignerIconsFactory.Design.RESET_DISABLED);

    d(PropertyDockableFrame propertyDockableFrame) {
        super("Design");
        setPreferredSize(new Dimension(300, 150));
        _propertyDockableFrame = propertyDockableFrame;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) _treeModel.getRoot();
        root.add(_dockingManagerNode);
        root.add(_dockableBarManagerNode);
        _tree.setRootVisible(false);
        _tree.setShowsRootHandles(true);
        _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        _tree.setCellRenderer(new DefaultTreeCellRenderer() {
            private final Icon _frameIcon = DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Tree.DOCKABLE_FRAME);
            private final Icon _barIcon = DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Tree.DOCKABLE_BAR);
            private final Icon _dockingManagerIcon = DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Tree.DOCKING_MANAGER);
            private final Icon _dockableBarManagerIcon = DesignerIconsFactory.getImageIcon(DesignerIconsFactory.Tree.DOCKABLE_BAR_MANAGER);

            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                // The super call sets colors, font and the default text from the user object. Only
                // text and icon are replaced here, so the manager nodes keep their own labels.
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                Object bean = ((DefaultMutableTreeNode) value).getUserObject();
                if (bean instanceof DockableFrame) {
                    setText(((DockableFrame) bean).getTitle());
                    setIcon(_frameIcon);
                }
                else if (bean instanceof CommandBar) {
                    setText(((CommandBar) bean).getTitle());
                    setIcon(_barIcon);
                }
                else {
                    // The hidden root would also land here but is not painted, so in practice only
                    // the two manager nodes use these icons.
                    setIcon(value == _dockingManagerNode ? _dockingManagerIcon : _dockableBarManagerIcon);
                }
                return this;
            }
        });
        _tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                JComponent bean = getSelectedBean();
                // Add needs any selection, a manager or a bean, since addSelected takes the
                // manager from the path. Remove and Reset need a bean, which a manager node's
                // string does not give.
                _addButton.setEnabled(_tree.getSelectionPath() != null);
                _removeButton.setEnabled(bean != null);
                _resetButton.setEnabled(bean != null);
                _propertyDockableFrame.setBean(bean);
            }
        });
        _addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addSelected();
            }
        });
        _removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only one of the two lists can hold the bean, so removing from both drops it from
                // whichever has it. The node is then taken out through the model so the tree
                // repaints.
                VisualDesigner.getWorkspace().getFrames().remove(getSelectedBean());
                VisualDesigner.getWorkspace().getBars().remove(getSelectedBean());
                _treeModel.removeNodeFromParent((DefaultMutableTreeNode) _tree.getSelectionPath().getLastPathComponent());
            }
        });
        _resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                resetSelected();
            }
        });
        JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 2, 2));
        buttonPanel.add(_addButton);
        buttonPanel.add(_removeButton);
        buttonPanel.add(_resetButton);
        getContentPane().add(buttonPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_tree), BorderLayout.CENTER);
    }

    private static JButton createButton(String text, String icon, String disabledIcon) {
        JButton button = new JButton(text, DesignerIconsFactory.getImageIcon(icon));
        button.setDisabledIcon(DesignerIconsFactory.getImageIcon(disabledIcon));
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setEnabled(false);
        return button;
    }

    /**
     * Rebuilds the tree from the workspace and selects "Docking Manager".
     */
    void loadProject() {
        // The old nodes are dropped and rebuilt. reload then rebuilds the view from the root,
        // after which both managers are expanded again and Docking Manager is selected, giving Add
        // a target.
        _dockingManagerNode.removeAllChildren();
        _dockableBarManagerNode.removeAllChildren();
        for (DockableFrame frame : VisualDesigner.getWorkspace().getFrames()) {
            addNode(_dockingManagerNode, frame);
        }
        for (CommandBar bar : VisualDesigner.getWorkspace().getBars()) {
            addNode(_dockableBarManagerNode, bar);
        }
        _treeModel.reload();
        _tree.expandPath(new TreePath(_dockableBarManagerNode.getPath()));
        _tree.expandPath(new TreePath(_dockingManagerNode.getPath()));
        _tree.setSelectionPath(new TreePath(_dockingManagerNode.getPath()));
    }

    /**
     * Adds the node of a frame or bar, whose label then follows the bean's property changes.
     */
    private DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, JComponent bean) {
        // A bean shown before, for example before loadProject rebuilt the tree, still has a
        // listener bound to its old node. That listener is removed so only the new node follows
        // the bean.
        for (PropertyChangeListener listener : bean.getPropertyChangeListeners()) {
            if (listener instanceof TreeModelNodeChangedListener || listener instanceof TreeModelNodeChangedRefreshListener) {
                bean.removePropertyChangeListener(listener);
            }
        }
        // Passing false forbids children, so a bean node is always a leaf.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(bean, false);
        bean.addPropertyChangeListener(bean instanceof DockableFrame ? new TreeModelNodeChangedListener(this, _tree, node)
                : new TreeModelNodeChangedRefreshListener(this, _tree, node));
        parent.add(node);
        return node;
    }

    private JComponent getSelectedBean() {
        TreePath path = _tree.getSelectionPath();
        // A manager node's user object is a string, so selecting one yields null, the same as no
        // selection.
        Object bean = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        return bean instanceof JComponent ? (JComponent) bean : null;
    }

    /**
     * Adds a new frame or bar, with a key no other has, under the selected manager.
     */
    private void addSelected() {
        Workspace workspace = VisualDesigner.getWorkspace();
        Set<String> keys = new HashSet<String>();
        for (DockableFrame frame : workspace.getFrames()) {
            keys.add(frame.getKey());
        }
        for (CommandBar bar : workspace.getBars()) {
            keys.add(bar.getKey());
        }
        // Component 0 is the hidden root and component 1 is always a manager, whether the manager
        // itself or one of its beans is selected. This needs a selection, which the Add button's
        // enabling ensures.
        DefaultMutableTreeNode manager = (DefaultMutableTreeNode) _tree.getSelectionPath().getPathComponent(1);
        String prefix = manager == _dockingManagerNode ? "Frame" : "Bar";
        int number = 1;
        // Keys of frames and bars share one set, and the lowest free number wins: with Frame1 and
        // Frame3 taken, the new frame is Frame2.
        while (keys.contains(prefix + number)) {
            number++;
        }
        JComponent bean;
        if (manager == _dockingManagerNode) {
            bean = new DockableFrame(prefix + number);
            workspace.getFrames().add((DockableFrame) bean);
        }
        else {
            bean = new CommandBar(prefix + number);
            workspace.getBars().add((CommandBar) bean);
        }
        DefaultMutableTreeNode node = addNode(manager, bean);
        // addNode appends, so the new child sits at the last index. Reporting that index lets the
        // tree show the node without a full reload.
        _treeModel.nodesWereInserted(manager, new int[]{manager.getChildCount() - 1});
        _tree.setSelectionPath(new TreePath(node.getPath()));
    }

    /**
     * Gives the selected frame or bar the properties a new one gets, its key kept.
     */
    private void resetSelected() {
        JComponent bean = getSelectedBean();
        // The fresh bean is made with the same key, so copying each of its read-write properties
        // gives the values a new bean with that key starts with. The selected bean is not null
        // here, because Reset is enabled only with a bean.
        JComponent fresh = bean instanceof DockableFrame ? new DockableFrame(((DockableFrame) bean).getKey())
                : new CommandBar(((CommandBar) bean).getKey());
        for (PropertyDescriptor property : Layout.getProperties(bean.getClass())) {
            Layout.setValue(bean, property, Layout.getValue(fresh, property));
        }
        // Setting the bean again makes the Property table reload and show the reset values.
        _propertyDockableFrame.setBean(bean);
    }
}

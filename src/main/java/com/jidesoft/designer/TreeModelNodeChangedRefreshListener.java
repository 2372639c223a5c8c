/*
 * Refreshes one tree node's display on every property change it hears, by having the tree's model
 * fire a node-changed event for it; the event's contents are ignored.
 */
package com.jidesoft.designer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class TreeModelNodeChangedRefreshListener implements PropertyChangeListener {

    final JTree tree;
    final DefaultMutableTreeNode node;
    final d outer;

    TreeModelNodeChangedRefreshListener(d outer, JTree tree, DefaultMutableTreeNode node) {
        this.outer = outer;
        this.tree = tree;
        this.node = node;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The model is fetched on each event, so a model swapped into the tree later is still
        // used, provided it is a DefaultTreeModel.
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        model.nodeChanged(node);
    }
}

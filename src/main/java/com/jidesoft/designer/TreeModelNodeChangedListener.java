/*
 * Repaints one tree node whenever a watched property changes: each event makes the tree's model
 * report that node as changed, and the event's own contents are not read.
 */
package com.jidesoft.designer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class TreeModelNodeChangedListener implements PropertyChangeListener {

    final JTree tree;
    final DefaultMutableTreeNode node;
    final d outer;

    TreeModelNodeChangedListener(d outer, JTree tree, DefaultMutableTreeNode node) {
        this.outer = outer;
        this.tree = tree;
        this.node = node;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Requires the tree's current model to be a DefaultTreeModel, or the cast throws
        // ClassCastException.
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        model.nodeChanged(node);
    }

}

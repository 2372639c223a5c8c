/*
 * Shows one bean at a time in a two-column table: property names in the first column and live
 * getter results in the second, with edits parsed and passed to the setter. setBean swaps the bean
 * and its property list together and tells the table to reload. The model reads both on every
 * repaint.
 */
package com.jidesoft.designer;

import com.jidesoft.docking.DockableFrame;

import java.awt.Dimension;
import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The Property frame: a table of the selected frame's or bar's properties; an edit calls the
 * setter.
 */
class PropertyDockableFrame extends DockableFrame {
    private Object _bean;
    /**
     * Starts empty, so the table has no rows until a bean is given. After setBean it holds the
     * properties of _bean's class.
     */
    private List<PropertyDescriptor> _properties = Collections.emptyList();

    final AbstractTableModel _tableModel = new AbstractTableModel() {
        public int getRowCount() {
            return _properties.size();
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Property" : "Value";
        }

        public Object getValueAt(int row, int column) {
            PropertyDescriptor property = _properties.get(row);
            return column == 0 ? property.getName() : Layout.getValue(_bean, property);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            PropertyDescriptor property = _properties.get(row);
            try {
                // Text from the default editor is parsed by type, so "12" becomes Integer 12 for
                // an int property. A Boolean from the check box editor is passed straight through.
                // Bad number text is only reported on the status bar, and the value stays as it
                // was.
                Layout.setValue(_bean, property, value instanceof String ? Layout.parse(property.getPropertyType(), (String) value) : value);
            }
            catch (NumberFormatException e) {
                VisualDesigner.setStatus(property.getName() + " \"" + value + "\" is not a number");
            }
        }
    };

    private final JTable _table = new JTable(_tableModel) {
        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            // The model reports no column class, so a boolean row would otherwise get the text
            // editor. Here the value cells of boolean properties get a check box instead, and the
            // renderer below matches it.
            return isBoolean(row, column) ? getDefaultEditor(Boolean.class) : super.getCellEditor(row, column);
        }

        @Override
        public TableCellRenderer getCellRenderer(int row, int column) {
            return isBoolean(row, column) ? getDefaultRenderer(Boolean.class) : super.getCellRenderer(row, column);
        }

        private boolean isBoolean(int row, int column) {
            return column == 1 && _properties.get(row).getPropertyType() == boolean.class;
        }
    };

    PropertyDockableFrame() {
        super("Property");
        setInitSide(SwingConstants.RIGHT);
        setPreferredSize(new Dimension(280, 150));
        getContentPane().add(new JScrollPane(_table));
    }

    /**
     * @param bean the frame or bar to show, or null for none
     */
    void setBean(Object bean) {
        // Ending an open edit first commits it to the old bean at the old row. Done after the
        // swap, the edit would land on the new bean's row at the same index.
        if (_table.isEditing()) {
            _table.getCellEditor().stopCellEditing();
        }
        _bean = bean;
        _properties = bean == null ? Collections.<PropertyDescriptor>emptyList() : Layout.getProperties(bean.getClass());
        _tableModel.fireTableDataChanged();
    }
}

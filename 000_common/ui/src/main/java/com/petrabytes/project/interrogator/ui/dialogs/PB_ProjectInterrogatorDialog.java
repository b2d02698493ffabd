/*
 * Builds the whole group tree when the dialog is constructed, then looks up the details of an
 * object each time it is selected. The constructor walks the file by calling addMembers
 * recursively from "/". A selection listener passes the selected Item to showDetails, which asks
 * PrinonexHDF_FileIO2 again by file path for attributes and, for datasets, string content. Only
 * the Item path links a tree node back to the file.
 */
package com.petrabytes.project.interrogator.ui.dialogs;

import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;

/**
 * Shows what a project file holds: its groups and datasets as a tree and, for the selected object,
 * its path, kind, attributes and (for a string dataset) its content.
 */
public class PB_ProjectInterrogatorDialog extends JDialog {

    private final String filePath;
    private final JTextArea details = new JTextArea();

    public PB_ProjectInterrogatorDialog(Frame parent, boolean modal, String filePath) {
        super(parent, modal);
        this.filePath = filePath;
        setTitle("Project Interrogator: " + filePath);

        // The root Item's path is "/", so root selection reads the file's top-level attributes,
        // while its label is just the file name.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new Item("/", new File(filePath).getName(), true));
        addMembers(root, "/");
        JTree tree = new JTree(root);
        tree.addTreeSelectionListener(e -> {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            // A cleared selection gives a null node, which showDetails turns into an empty text
            // area.
            showDetails(node == null ? null : (Item) node.getUserObject());
        });

        details.setEditable(false);
        details.setLineWrap(true);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(details));
        split.setDividerLocation(300);
        split.setPreferredSize(new Dimension(900, 600));
        getContentPane().add(split, BorderLayout.CENTER);
        // Selecting row 0 after the listener is attached fires it, so the root's details show as
        // soon as the dialog opens.
        tree.setSelectionRow(0);
    }

    /**
     * Recurses depth-first, one member lookup per group, so the whole tree is loaded before the
     * dialog is shown.
     */
    private void addMembers(DefaultMutableTreeNode node, String groupPath) {
        List<HObject> members = PrinonexHDF_FileIO2.getMemberNamesList(filePath, groupPath);
        // A null member list leaves the node without children instead of failing.
        if (members == null) {
            return;
        }
        for (HObject member : members) {
            boolean group = member instanceof Group;
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(new Item(member.getFullName(), member.getName(), group));
            node.add(child);
            if (group) {
                addMembers(child, member.getFullName());
            }
        }
    }

    private void showDetails(Item item) {
        if (item == null) {
            details.setText("");
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("Path: ").append(item.path).append('\n');
        text.append("Kind: ").append(item.group ? "group" : "dataset").append("\n\nAttributes:\n");
        // Attributes are read afresh on every selection; nothing is cached between selections.
        List<String> attributes = PrinonexHDF_FileIO2.getAllAttributes(filePath, item.path);
        if (attributes == null || attributes.isEmpty()) {
            text.append("  (none)\n");
        } else {
            for (String attribute : attributes) {
                text.append("  ").append(attribute).append('\n');
            }
        }
        if (!item.group) {
            // A null result is reported as "(not a string dataset)", so any dataset without string
            // content shows that text.
            String content = PrinonexHDF_FileIO2.getDatasetasString(filePath, item.path);
            text.append("\nContent:\n").append(content != null ? content : "(not a string dataset)").append('\n');
        }
        details.setText(text.toString());
        // Moves the caret back to the start so the scroll pane shows the top of the new text, not
        // its end.
        details.setCaretPosition(0);
    }

    /** A group or dataset of the file, shown by its name. */
    private static final class Item {
        /**
         * Full path in the file, used for every lookup; name is only the tree label returned by
         * toString.
         */
        final String path;
        final String name;
        final boolean group;

        Item(String path, String name, boolean group) {
            this.path = path;
            this.name = name;
            this.group = group;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

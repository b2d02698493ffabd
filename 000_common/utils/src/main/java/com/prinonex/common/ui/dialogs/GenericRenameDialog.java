/*
 * Builds a rename prompt whose constructors all funnel into the full one, which merges existing
 * and calculated names into one list of used names before building the UI. _ok validates the text
 * and records the result, while Cancel and closing the window both go through _cancel. The caller
 * reads getNewname, isCanceled and isrenamed after the dialog closes, which for a modal dialog is
 * when setVisible(true) returns.
 */
package com.prinonex.common.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Asks for a new name of a "Log", "Well" or "WellBore" that is in none of the given name lists.
 * With a prefix, the prefix is shown before the field, the lists are checked against prefix plus
 * the entered text, and getNewname gives the entered text without the prefix. OK closes the
 * dialog only for a non-empty, unused name; Cancel or closing the window cancels, and getNewname
 * is then null.
 */
public class GenericRenameDialog extends JDialog {

    /**
     * Never null: a null argument is stored as "", so concatenations such as prefix + name never
     * produce the text "null".
     */
    private final String prefix;
    /**
     * Existing and calculated names share one list; duplicates only repeat a comparison.
     */
    private final List<String> usedNames = new ArrayList<>();
    private final String type;
    private final boolean ignoreCase;

    private final JTextField nameField = new JTextField(24);
    private final JLabel errorLabel = new JLabel(" ");

    /**
     * Until OK succeeds or cancel runs, newname is null and both flags are false.
     */
    private String newname;
    private boolean canceled;
    private boolean renamed;

    public GenericRenameDialog(Frame parent, boolean modal, String oldName, String[] existingNames,
            String type, boolean ignoreCase) {
        // The shorter constructors pass an empty prefix and, here, no calculated names.
        this(parent, modal, "", oldName, existingNames, null, type, ignoreCase);
    }

    public GenericRenameDialog(Frame parent, boolean modal, String oldName, String[] existingNames,
            String[] calculatedNames, String type, boolean ignoreCase) {
        this(parent, modal, "", oldName, existingNames, calculatedNames, type, ignoreCase);
    }

    public GenericRenameDialog(Frame parent, boolean modal, String prefix, String oldName,
            String[] existingNames, String[] calculatedNames, String type, boolean ignoreCase) {
        super(parent, modal);
        this.prefix = prefix == null ? "" : prefix;
        this.type = type;
        this.ignoreCase = ignoreCase;
        if (existingNames != null) {
            usedNames.addAll(Arrays.asList(existingNames));
        }
        if (calculatedNames != null) {
            usedNames.addAll(Arrays.asList(calculatedNames));
        }
        // type must not be null, since _initComponents and _ok call type.toLowerCase().
        setTitle("Rename " + type);
        _initComponents(oldName);
    }

    private void _initComponents(String oldName) {
        // Disposal on close works together with the windowClosing listener: the result is marked
        // cancelled first, and the platform then disposes the window.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                _cancel();
            }
        });

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(type + " - " + oldName + " is already present. Please enter a new " + type.toLowerCase() + " name"),
                BorderLayout.NORTH);

        JPanel fieldPanel = new JPanel(new BorderLayout(4, 0));
        if (!prefix.isEmpty()) {
            fieldPanel.add(new JLabel(prefix), BorderLayout.WEST);
        }
        // The old name starts selected so typing replaces it. If prefix plus the old name is among
        // the used names, pressing OK at once just shows the "already present" error.
        nameField.setText(oldName);
        nameField.selectAll();
        fieldPanel.add(nameField, BorderLayout.CENTER);
        errorLabel.setForeground(Color.RED);
        fieldPanel.add(errorLabel, BorderLayout.SOUTH);
        content.add(fieldPanel, BorderLayout.CENTER);

        JButton okButton = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                _ok();
            }
        });
        // Enter in the field runs the same validation as the OK button.
        nameField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                _ok();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The Cancel button disposes the dialog itself; on the window-close path,
                // DISPOSE_ON_CLOSE does that instead.
                _cancel();
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        content.add(buttons, BorderLayout.SOUTH);

        setContentPane(content);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    private void _ok() {
        // Trimming comes before the empty check, so "  GR " becomes "GR" and a blank entry is
        // rejected.
        String name = nameField.getText().trim();
        if (name.isEmpty()) {
            errorLabel.setText("Please enter a " + type.toLowerCase() + " name");
            return;
        }
        // Checks the full name but keeps only the entered part. For example, prefix "Calc_" and
        // text "GR" are checked as "Calc_GR", while newname becomes "GR".
        if (_isUsed(prefix + name)) {
            errorLabel.setText(type + " - " + prefix + name + " is already present");
            return;
        }
        // The result is recorded before dispose, so a modal caller finds it ready as soon as
        // setVisible returns.
        newname = name;
        renamed = true;
        canceled = false;
        dispose();
    }

    private void _cancel() {
        newname = null;
        renamed = false;
        canceled = true;
    }

    private boolean _isUsed(String name) {
        for (String used : usedNames) {
            // ignoreCase chooses between a case-insensitive and an exact comparison for every used
            // name.
            if (ignoreCase ? name.equalsIgnoreCase(used) : name.equals(used)) {
                return true;
            }
        }
        return false;
    }

    public String getNewname() {
        return newname;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isrenamed() {
        return renamed;
    }
}

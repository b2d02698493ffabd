package com.prinonex.ui;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows and keeps the null value: the number that stands for a missing sample in exported data
 * (the LAS null value, -999.27 by default as in LasExporter.NULL_VALUE). It is kept across runs
 * under the application property NULL_VALUE.
 */
public class NullValueSettingsPanel_Dialog extends JDialog {

    public static final String NULL_VALUE_KEY = "NULL_VALUE";
    public static final String DEFAULT_NULL_VALUE = "-999.27";

    private final JTextField valueField = new JTextField(12);

    public NullValueSettingsPanel_Dialog(JFrame parent, boolean modal) {
        super(parent, modal);
        String current = PrinonexAppUtilities.getProperty(NULL_VALUE_KEY);
        valueField.setText(current != null ? current : DEFAULT_NULL_VALUE);

        JPanel valuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        valuePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        valuePanel.add(new JLabel("Null value:"));
        valuePanel.add(valueField);

        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> save());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().add(valuePanel, BorderLayout.NORTH);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /** Keeps the value if it is a number; otherwise says so and leaves the dialog open. */
    private void save() {
        String text = valueField.getText().trim();
        try {
            Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "The null value must be a number.", getTitle(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        PrinonexAppUtilities.setProperty(NULL_VALUE_KEY, text);
        dispose();
    }
}

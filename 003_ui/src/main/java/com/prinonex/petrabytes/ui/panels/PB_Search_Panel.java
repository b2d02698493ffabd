/*
 * Shows an editable search combo box over a row of four checkboxes and an empty result area, all
 * held in one panel. Each keystroke in the combo's editor rebuilds the dropdown from the matches
 * that a SearchListProvider writes into a list for the typed pattern, then opens the popup. Each
 * checkbox passes its selected state to the matching setter on that same provider, so the
 * checkboxes and the key handler share one provider instance.
 */
package com.prinonex.petrabytes.ui.panels;

import com.petrabytes.referenceDb.io.mod.util.SearchListProvider;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class PB_Search_Panel extends javax.swing.JPanel {

    /**
     * Created in the constructor after the components exist; the checkbox handlers and srKeyTyped
     * all go through this one instance. Their listeners fire only on user events, so it is set
     * before any of them can run.
     */
    SearchListProvider searchListProvider;

    public PB_Search_Panel() {
        // Components must exist first, because the editor lookup below needs searchCombo, which
        // initComponents creates.
        initComponents();
        searchListProvider = new SearchListProvider();
        // The key listener goes on the combo's editor component rather than on the combo itself,
        // since in an editable combo that text component is what receives the typing.
        JTextComponent editor = (JTextComponent) searchCombo.getEditor().getEditorComponent();
        editor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent e) {
                srKeyTyped(e);
            }
        });
    }

    /**
     * This method is responsible for initializing all the GUI components as
     * well as layout settings for the main panel
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        searchCombo = new JComboBox<String>();
        jPanel2 = new JPanel();
        logCB = new JCheckBox();
        wellboreCB = new JCheckBox();
        fieldCB = new JCheckBox();
        wellCB = new JCheckBox();
        resultPanel = new JPanel();

        setLayout(new BorderLayout());

        // The header strip prefers 400 by 60 pixels; its BorderLayout puts the combo at the top
        // and the checkbox row in the remaining center.
        jPanel1.setPreferredSize(new Dimension(400, 60));
        jPanel1.setLayout(new BorderLayout());

        // Editable so the user can type a pattern; a non-editable combo shows no editor to receive
        // the keystrokes that srKeyTyped reacts to.
        searchCombo.setEditable(true);
        searchCombo.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jPanel1.add(searchCombo, BorderLayout.NORTH);

        // All four checkboxes start selected; the label text and its mnemonic come from the bundle
        // key named after the class and field.
        logCB.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(logCB, org.openide.util.NbBundle.getMessage(PB_Search_Panel.class, "PB_Search_Panel.logCB.text")); // NOI18N
        logCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                logCBActionPerformed(evt);
            }
        });

        wellboreCB.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(wellboreCB, org.openide.util.NbBundle.getMessage(PB_Search_Panel.class, "PB_Search_Panel.wellboreCB.text")); // NOI18N
        wellboreCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                wellboreCBActionPerformed(evt);
            }
        });

        fieldCB.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(fieldCB, org.openide.util.NbBundle.getMessage(PB_Search_Panel.class, "PB_Search_Panel.fieldCB.text")); // NOI18N
        fieldCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                fieldCBActionPerformed(evt);
            }
        });

        wellCB.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(wellCB, org.openide.util.NbBundle.getMessage(PB_Search_Panel.class, "PB_Search_Panel.wellCB.text")); // NOI18N
        wellCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                wellCBActionPerformed(evt);
            }
        });

        final GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally: 20 px before the first box, 18 px between boxes, then a trailing gap that
        // prefers 124 px and can grow without limit, so the row stays left-aligned as the panel
        // widens.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(fieldCB)
                        .addGap(18, 18, 18)
                        .addComponent(wellCB)
                        .addGap(18, 18, 18)
                        .addComponent(wellboreCB)
                        .addGap(18, 18, 18)
                        .addComponent(logCB)
                        .addContainerGap(124, Short.MAX_VALUE))
        );
        // Vertically, a top gap that can grow without limit pushes the baseline-aligned row to the
        // bottom, leaving a fixed 15 px beneath it.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(logCB)
                                .addComponent(wellboreCB)
                                .addComponent(fieldCB)
                                .addComponent(wellCB))
                        .addGap(15, 15, 15))
        );

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.PAGE_START);

        final GroupLayout resultPanelLayout = new GroupLayout(resultPanel);
        resultPanel.setLayout(resultPanelLayout);
        // The result area has no children; these gaps only give it a preferred size of 400 by 240
        // that can shrink to zero or stretch.
        resultPanelLayout.setHorizontalGroup(
                resultPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
        );
        resultPanelLayout.setVerticalGroup(
                resultPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 240, Short.MAX_VALUE)
        );

        add(resultPanel, BorderLayout.CENTER);


    }//GEN-END:initComponents

    private void fieldCBActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fieldCBActionPerformed
        // Forwards the box's new state; each of the four handlers is tied to exactly one provider
        // setter in the same way.
        searchListProvider.setFieldEnabled(fieldCB.isSelected());
    }//GEN-LAST:event_fieldCBActionPerformed

    private void wellCBActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_wellCBActionPerformed
        searchListProvider.setWellEnabled(wellCB.isSelected());
    }//GEN-LAST:event_wellCBActionPerformed

    private void logCBActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logCBActionPerformed
        searchListProvider.setLogEnabled(logCB.isSelected());
    }//GEN-LAST:event_logCBActionPerformed

    private void wellboreCBActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_wellboreCBActionPerformed
        searchListProvider.setWellboreEnabled(wellboreCB.isSelected());
    }//GEN-LAST:event_wellboreCBActionPerformed

    private void srKeyTyped(final KeyEvent evt) {
        // Reads the editor text as it stands when the listener runs; the cast requires the editor
        // component to be a JTextField.
        final String text = ((JTextField) searchCombo.getEditor().getEditorComponent()).getText();
        searchCombo.removeAllItems();
        String pattern;
        // A backspace has already been applied by its key-press binding when this typed event
        // arrives, while any other typed character is not yet inserted, so only the latter is
        // appended: with "we" in the editor and 'l' typed the pattern is "wel", while backspacing
        // from "wel" gives the already shortened "we".
        switch (evt.getKeyChar()) {
            case KeyEvent.VK_BACK_SPACE:
                pattern = text;
                break;
            default:
                pattern = text + evt.getKeyChar();
                break;
        }
        ((JTextField) searchCombo.getEditor().getEditorComponent()).setText(pattern);
        final List<String> returnList = new ArrayList<String>();
        // The provider fills returnList in place rather than returning a list; each match then
        // becomes a combo item in list order, after the old items were cleared above.
        searchListProvider.getListLike(pattern, returnList);
        for (final String s : returnList) {
            searchCombo.addItem(s);
        }

        // Selects the text read at the start of this call, not the pattern, and then opens the
        // popup so the new matches are visible.
        searchCombo.setSelectedItem(text);
        searchCombo.setPopupVisible(true);

    }
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox fieldCB;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JCheckBox logCB;
    private JPanel resultPanel;
    /**
     * Declared as a raw type although initComponents creates it as JComboBox<String>; only strings
     * are ever added to it.
     */
    private JComboBox searchCombo;
    private JCheckBox wellCB;
    private JCheckBox wellboreCB;
    // End of variables declaration//GEN-END:variables
}

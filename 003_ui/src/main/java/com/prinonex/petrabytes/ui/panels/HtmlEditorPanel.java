/*
 * Gives an editable HTML pane in a scroll pane, with a toolbar of bold and italic buttons above
 * it. Text goes in through setHtmlText and comes back out as the pane's current HTML through
 * getHTMLText.
 */
package com.prinonex.petrabytes.ui.panels;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.StyledEditorKit;

/**
 * Swing HTML editor: an editable "text/html" pane in a scroll pane, with bold and italic buttons
 * that act on the selected text.
 */
public class HtmlEditorPanel extends javax.swing.JPanel {

    private final JEditorPane editorPane = new JEditorPane("text/html", "");

    public HtmlEditorPanel() {
        super(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        // StyledEditorKit's actions work on the selection of the text component that has focus, so
        // the buttons need no reference to the pane. setText only replaces the label the action
        // would otherwise show.
        JButton bold = new JButton(new StyledEditorKit.BoldAction());
        bold.setText("B");
        JButton italic = new JButton(new StyledEditorKit.ItalicAction());
        italic.setText("I");
        toolBar.add(bold);
        toolBar.add(italic);
        add(toolBar, BorderLayout.NORTH);
        add(new JScrollPane(editorPane), BorderLayout.CENTER);
    }

    public void setHtmlText(String text) {
        editorPane.setText(text);
        // Puts the caret at the start so the scroll pane shows the top of the new text, not its
        // end.
        editorPane.setCaretPosition(0);
    }

    public String getHTMLText() {
        return editorPane.getText();
    }
}

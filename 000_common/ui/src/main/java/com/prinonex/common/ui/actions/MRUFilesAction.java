/*
 * Lists recently used project files and reopens one on request, with MRUFilesOptions as the only
 * shared state, read fresh each time. performAction reopens the newest entry, and the menu
 * presenter rebuilds its items from the stored list whenever the submenu opens. Both paths end in
 * open, which checks that the file exists and then hands the path to the first action under
 * "Actions" that offers a public openProjectWithFilePath(String).
 */
package com.prinonex.common.ui.actions;

import com.prinonex.common.ui.util.MRUFilesOptions;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

/**
 * "Recent Projects": a menu of the most recently used project files (MRUFilesOptions). Choosing one
 * opens it through the registered open-project action, i.e. the action under "Actions/" that has a
 * public openProjectWithFilePath(String) method.
 */
public class MRUFilesAction extends CallableSystemAction {

    private static final Logger LOG = Logger.getLogger(MRUFilesAction.class.getName());

    /** Opens the most recent file. */
    @Override
    public void performAction() {
        // MRUFilesOptions keeps the newest path at index 0, and an empty list (nothing stored yet)
        // makes this action do nothing.
        List<String> files = MRUFilesOptions.getInstance().getMRUFileList();
        if (!files.isEmpty()) {
            open(files.get(0));
        }
    }

    @Override
    public String getName() {
        return "Recent Projects";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    /** A submenu refilled from the list each time it opens. */
    @Override
    public JMenuItem getMenuPresenter() {
        // The presenter is built once, so this listener keeps the menu's enabled state in step
        // with later changes to the action's enabled property.
        JMenu menu = new JMenu(getName());
        menu.setEnabled(isEnabled());
        addPropertyChangeListener(evt -> {
            if (SystemAction.PROP_ENABLED.equals(evt.getPropertyName())) {
                menu.setEnabled(isEnabled());
            }
        });
        menu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // Clearing first stops items from earlier openings from piling up, and reading the
                // list here picks up files added since the last opening.
                menu.removeAll();
                for (String path : MRUFilesOptions.getInstance().getMRUFileList()) {
                    // Only the file name is shown, so two files with the same name in different
                    // folders are told apart by the full-path tooltip.
                    JMenuItem item = new JMenuItem(new File(path).getName());
                    item.setToolTipText(path);
                    item.addActionListener(ev -> open(path));
                    menu.add(item);
                }
                // A disabled placeholder keeps an empty list from opening as a blank submenu.
                if (menu.getItemCount() == 0) {
                    JMenuItem none = new JMenuItem("(none)");
                    none.setEnabled(false);
                    menu.add(none);
                }
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        return menu;
    }

    private void open(String path) {
        if (!new File(path).exists()) {
            JOptionPane.showMessageDialog(null, "File does not exist !", getName(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Iterates the actions registered under "Actions"; getMethod also finds inherited public
        // methods, and classes without the method are skipped.
        for (CallableSystemAction action : Lookups.forPath("Actions").lookupAll(CallableSystemAction.class)) {
            Method method;
            try {
                method = action.getClass().getMethod("openProjectWithFilePath", String.class);
            } catch (NoSuchMethodException ex) {
                continue;
            }
            try {
                // Exceptions thrown inside the target method arrive wrapped in
                // InvocationTargetException, a ReflectiveOperationException, so they are logged
                // rather than propagated.
                method.invoke(action, path);
            } catch (ReflectiveOperationException ex) {
                LOG.log(Level.WARNING, "Opening " + path + " failed", ex);
            }
            // Returning after the first matching action, whether or not the call succeeded, means
            // at most one action is ever tried.
            return;
        }
        // Only reached when no registered action has the method.
        LOG.log(Level.WARNING, "No open-project action is registered to open {0}", path);
    }
}

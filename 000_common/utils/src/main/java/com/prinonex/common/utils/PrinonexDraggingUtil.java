package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Lets the user move a component by dragging it with the mouse. The component that moves is the
 * holder of the dragged component, i.e. its parent (a resizable wrapper in a chart collection),
 * within the holder's own parent; a component without a parent moves itself.
 */
public class PrinonexDraggingUtil {

    private static PrinonexDraggingUtil _singleton;

    private final MouseAdapter mover = new MouseAdapter() {
        private Point pressPoint;

        @Override
        public void mousePressed(MouseEvent e) {
            pressPoint = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), _movedComponent(e.getComponent()).getParent());
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (pressPoint == null) {
                return;
            }
            Component moved = _movedComponent(e.getComponent());
            Point now = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), moved.getParent());
            moved.setLocation(moved.getX() + now.x - pressPoint.x, moved.getY() + now.y - pressPoint.y);
            pressPoint = now;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            pressPoint = null;
        }
    };

    private PrinonexDraggingUtil() {
    }

    public static synchronized PrinonexDraggingUtil getInstance() {
        if (_singleton == null) {
            _singleton = new PrinonexDraggingUtil();
        }
        return _singleton;
    }

    public void addMoverListener(Component component) {
        component.addMouseListener(mover);
        component.addMouseMotionListener(mover);
    }

    public void removeMoverListener(Component component) {
        component.removeMouseListener(mover);
        component.removeMouseMotionListener(mover);
    }

    private static Component _movedComponent(Component dragged) {
        Container holder = dragged.getParent();
        return holder != null && holder.getParent() != null ? holder : dragged;
    }
}

// Stands in for the maker's WellMapViewer, a well map on JMapViewer (org.openstreetmap.gui.jmapviewer),
// which no Maven registry serves: a plain panel that draws one labelled marker per well, scaled to
// the markers' latitude/longitude extent. No map tiles are loaded.
package org.openstreetmap.gui.jmapviewer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

public class WellMapViewer extends JPanel {

    private static final int MARGIN = 40;
    private static final int DOT = 8;

    private static final Color[] TYPE_COLORS = {new Color(0, 140, 0), Color.RED, Color.BLUE, Color.ORANGE, Color.MAGENTA, Color.CYAN};

    private final List<Marker> markers = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private double minLat, maxLat, minLon, maxLon;

    public WellMapViewer() {
        setBackground(Color.WHITE);
        fitToMarkers();
    }

    /** Adds a marker; each distinct well type gets its own colour. */
    public void addWellMarker(String name, String uid, String wellType, String county, String company, Double lat, Double lon) {
        if (!types.contains(wellType)) {
            types.add(wellType);
        }
        markers.add(new Marker(name, wellType, lat, lon));
        repaint();
    }

    /** Scales the view so every marker is shown. */
    public void setDisplayToFitMapMarkers() {
        fitToMarkers();
        repaint();
    }

    private void fitToMarkers() {
        minLat = minLon = Double.MAX_VALUE;
        maxLat = maxLon = -Double.MAX_VALUE;
        for (Marker m : markers) {
            minLat = Math.min(minLat, m.lat);
            maxLat = Math.max(maxLat, m.lat);
            minLon = Math.min(minLon, m.lon);
            maxLon = Math.max(maxLon, m.lon);
        }
        if (markers.isEmpty()) {
            minLat = minLon = -1;
            maxLat = maxLon = 1;
        }
        // A single well, or wells on one line, still get a visible extent around them.
        if (maxLat - minLat < 1e-6) {
            minLat -= 0.01;
            maxLat += 0.01;
        }
        if (maxLon - minLon < 1e-6) {
            minLon -= 0.01;
            maxLon += 0.01;
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = Math.max(1, getWidth() - 2 * MARGIN);
        int h = Math.max(1, getHeight() - 2 * MARGIN);
        // One scale for both axes (degrees of longitude shortened by the mean latitude), so the
        // well pattern is not stretched.
        double lonFactor = Math.cos(Math.toRadians((minLat + maxLat) / 2));
        double scale = Math.min(w / ((maxLon - minLon) * lonFactor), h / (maxLat - minLat));
        double cx = (minLon + maxLon) / 2, cy = (minLat + maxLat) / 2;
        for (Marker m : markers) {
            int x = (int) Math.round(getWidth() / 2.0 + (m.lon - cx) * lonFactor * scale);
            int y = (int) Math.round(getHeight() / 2.0 - (m.lat - cy) * scale);
            g2.setColor(TYPE_COLORS[types.indexOf(m.type) % TYPE_COLORS.length]);
            g2.fillOval(x - DOT / 2, y - DOT / 2, DOT, DOT);
            g2.setColor(Color.BLACK);
            g2.drawOval(x - DOT / 2, y - DOT / 2, DOT, DOT);
            g2.drawString(m.name, x + DOT, y + 4);
        }
    }

    private static final class Marker {
        final String name, type;
        final double lat, lon;

        Marker(String name, String type, double lat, double lon) {
            this.name = name;
            this.type = type;
            this.lat = lat;
            this.lon = lon;
        }
    }
}

/*
 * Draws each polar-plot series by rules picked from its key and index, replacing the stock polar
 * renderer's drawing. drawSeries reads every point either from the original data held weakly by a
 * ReferencePBSeries or from the chart series, maps it to screen space, and draws one of several
 * forms: point pairs, polylines, an axis-rotation triad, a north line or SH/Sh stress markers.
 * Points of the other series also build a path whose vertices become hit entities after the loop.
 * _drawArrow and createUpTriangle build the red arrows, and radial grid lines are suppressed.
 */
package com.prinonex.petrabytes.ui.renderer;

import com.prinonex.petrabytes.dataorg.PB_XYDataPoint;
import com.prinonex.petrabytes.dataorg.PB_XYDataSeries;
import com.prinonex.petrabytes.dataorg.ReferencePBSeries;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;
import java.util.List;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PolarPlot;
import org.jfree.chart.renderer.DefaultPolarItemRenderer;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.util.ShapeUtilities;

public class DefaultPolarResultItemRendererExt extends DefaultPolarItemRenderer {
	/**
	 * Its bounds act as radii: the lower bound places the start of the axis-rotation and north
	 * lines, and the upper bound sets the north line's length. The north branch draws nothing
	 * while it is null.
	 */
	private NumberAxis angleAxis;
	private final Color TRAINGLECOLOR = Color.RED;

	public void setAngleAxis(NumberAxis angleAxis) {
		this.angleAxis = angleAxis;
	}

	@Override
	public void drawSeries(Graphics2D g2, Rectangle2D dataArea,
			PlotRenderingInfo info, PolarPlot plot, XYDataset dataset,
			int seriesIndex) {
		XYSeriesCollection sColl = null;
		if (dataset instanceof XYSeriesCollection) {
			sColl = (XYSeriesCollection) dataset;
		}
		Point p1 = null, p = null, tempP = null;
		GeneralPath poly = null;
		XYSeries series = sColl.getSeries(seriesIndex);
		PB_XYDataSeries pbDataSeries = null;
		// When the series wraps original data, points come from that data, and a cleared weak
		// reference falls back to the series' own items.
		if (series instanceof ReferencePBSeries) {
			ReferencePBSeries bSeries = (ReferencePBSeries) series;
			WeakReference<PB_XYDataSeries> referenceForOriginalData = bSeries.getReferenceForOriginalData();
			if (referenceForOriginalData != null) {
				pbDataSeries = referenceForOriginalData.get();
			}
		}
		boolean isRefSeries = (pbDataSeries != null);

		int itemCount = isRefSeries ? pbDataSeries.getItemCount() : series.getItemCount();

		for (int i = 0; i < itemCount; i++) {
			double theta;
			double radius;

			if (isRefSeries) {
				PB_XYDataPoint pbDataPoint = pbDataSeries.getPBDataPoint(i);
				// Null points are skipped and tempP keeps the last drawn point, so the next
				// joining line spans the gap.
				if (pbDataPoint == null) {
					continue;
				}
				theta = pbDataPoint.getX();
				radius = pbDataPoint.getY();
			} else {
				theta = series.getX(i).doubleValue();
				radius = series.getY(i).doubleValue();
			}

			// Here theta and radius are used as Cartesian components: the pair becomes an angle in
			// degrees and a length, and a blue line runs from the origin point out to it.
			if (series.getKey().toString().equals("Axis Rotation")) {

				double lowerBound = angleAxis.getLowerBound();
				p1 = plot.translateValueThetaRadiusToJava2D(0.0, lowerBound, dataArea);

				double tan = Math.atan(theta / radius);

				double degree = Math.toRadians(270);

				tan = Math.toDegrees(tan);

				// Worked cases: (1,1) gives atan 45°, kept; (-1,-1) gives 45+180 = 225°; (1,-1)
				// gives -45+360 = 315°; (-1,1) gives -45, then +110 = 65, negated to -65°.
				if (theta < 0.0 && radius < 0.0) { // 3rd Quad
					tan = tan + 180;
				} else if (theta < 0.0 && radius > 0.0) {
					tan = tan + 200 - 90;
					tan = -1 * tan;
				} else if (theta > 0.0 && radius < 0.0) { // 4th Quad
					tan = 360 + tan;
				}
				// The length is the Euclidean norm, e.g. (3,4) gives 5.
				double dist = Math.sqrt(Math.pow(theta, 2.0) + Math.pow(radius, 2.0));

				p = plot.translateValueThetaRadiusToJava2D(tan, dist, dataArea);

				Line2D line = new java.awt.geom.Line2D.Double(p1.getX(), p1.getY(), p.getX(), p.getY());

				g2.setStroke(DEFAULT_STROKE);
				g2.setColor(Color.BLUE);
				g2.draw(line);
				g2.setColor(Color.BLACK);

				// The first three items are labelled x, y and z, ten pixels below their end
				// points.
				if (i == 0) {
					g2.drawString("x", (int) p.getX(), (int) p.getY() + 10);
				} else if (i == 1) {
					g2.drawString("y", (int) p.getX(), (int) p.getY() + 10);
				} else if (i == 2) {
					g2.drawString("z", (int) p.getX(), (int) p.getY() + 10);
				}
			} else {

				// The path is never stroked here; its vertices only position the hit entities
				// added after the loop.
				p = plot.translateValueThetaRadiusToJava2D(theta, radius, dataArea);

				if (poly == null) {
					poly = new GeneralPath();
					poly.moveTo((float) p.getX(), (float) p.getY());
				} else {

					poly.lineTo((float) p.getX(), (float) p.getY());

				}
			}

			String seriesname = sColl.getSeriesKey(seriesIndex).toString().trim();
			// For the first four series other than N and SH-Sh, every point gets a dot and each
			// odd item is joined to the one before it, so items pair as 0-1, 2-3 and so on; Failed
			// Circle and Axis Rotation get dots only.
			if (seriesIndex < 4 && !"N".equals(seriesname) && !"SH-Sh".equals(seriesname)) {
				if (i % 2 != 0 && tempP != null && "Failed Circle".equals(seriesname) == false && !"Axis Rotation".equals(seriesname)) {
					g2.setPaint(getSeriesPaint(seriesIndex));
					// The 2.5-pixel ellipse has its corner, not its centre, at the point.
					Ellipse2D eclipse = new Ellipse2D.Double(p.getX(), p.getY(), 2.5, 2.5);
					g2.fill(eclipse);
					Line2D line = new Line2D.Double(p.getX(), p.getY(), tempP.getX(), tempP.getY());
					g2.setStroke(lookupSeriesStroke(seriesIndex));
					g2.draw(line);
				} else {
					g2.setPaint(getSeriesPaint(seriesIndex));
					g2.setStroke(lookupSeriesStroke(seriesIndex));
					Ellipse2D eclipse = new Ellipse2D.Double(p.getX(), p.getY(), 2.5, 2.5);
					g2.fill(eclipse);
				}
			} else if ("N".equals(seriesname) || "SH-Sh".equals(seriesname)) {

				// SH-Sh joins odd items to the previous item like the pairs above, but even items
				// get no dot.
				if ("SH-Sh".equals(seriesname)) {
					if (i % 2 != 0 && tempP != null) {
						g2.setPaint(getSeriesPaint(seriesIndex));
						Ellipse2D eclipse = new Ellipse2D.Double(p.getX(), p.getY(), 2.5, 2.5);
						g2.fill(eclipse);
						Line2D line = new Line2D.Double(p.getX(), p.getY(), tempP.getX(), tempP.getY());
						g2.setStroke(lookupSeriesStroke(seriesIndex));
						g2.draw(line);
					}
					// Labels and arrows sit at fixed positions and are drawn once, at the fourth
					// item; a series with fewer items shows none. Each arrow leaves the paint red,
					// so labels after the first come out red.
					if (i == 3) {
						p = plot.translateValueThetaRadiusToJava2D(45, 1.5, dataArea);
						g2.drawString("SH", (int) p.getX(), (int) p.getY());
						_drawArrow(45, plot, dataArea, g2);

						p = plot.translateValueThetaRadiusToJava2D(135, 1.5, dataArea);
						g2.drawString("Sh", (int) p.getX(), (int) p.getY());
						_drawArrow(135, plot, dataArea, g2);

						p = plot.translateValueThetaRadiusToJava2D(225, 1.7, dataArea);
						g2.drawString("SH", (int) p.getX(), (int) p.getY());
						_drawArrow(225, plot, dataArea, g2);

						p = plot.translateValueThetaRadiusToJava2D(315, 1.5, dataArea);
						g2.drawString("Sh", (int) p.getX(), (int) p.getY());
						_drawArrow(315, plot, dataArea, g2);
					}

				} else {
					// The north line runs from the origin (angle 0 at the axis lower bound) to the
					// point's angle at the upper bound; "X; bottom" sits at 180° just past the
					// upper bound.
					g2.setPaint(getSeriesPaint(seriesIndex));
					g2.setStroke(lookupSeriesStroke(seriesIndex));
					if (angleAxis != null) {

						double lowerBound = angleAxis.getLowerBound();

						p1 = plot.translateValueThetaRadiusToJava2D(0, lowerBound, dataArea);
						p = plot.translateValueThetaRadiusToJava2D(theta, angleAxis.getUpperBound(), dataArea);
						Point p3 = plot.translateValueThetaRadiusToJava2D(180, angleAxis.getUpperBound() + 0.4, dataArea);

						Line2D line = new Line2D.Double(p1.getX(), p1.getY(), p.getX(), p.getY());

						g2.draw(line);

						g2.drawString("N", (int) p.getX(), (int) p.getY());
						g2.drawString("X; bottom", (int) p3.getX(), (int) p3.getY());
					}
				}
			} else {
				// Any other series is a plain polyline: each item joins the one before it, without
				// dots.
				g2.setPaint(getSeriesPaint(seriesIndex));
				if (tempP != null) {
					Line2D line = new Line2D.Double(p.getX(), p.getY(), tempP.getX(), tempP.getY());
					g2.setStroke(lookupSeriesStroke(seriesIndex));
					g2.draw(line);
				}
			}

			// Recomputed from the raw values because p may have been replaced by the Cartesian
			// transform or by label positions above.
			tempP = plot.translateValueThetaRadiusToJava2D(theta, radius, dataArea);

		}

		// Closing adds only a close segment, which the loop below skips, so it creates no extra
		// entity.
		if (poly != null) {
			if (getConnectFirstAndLastPoint()) {
				poly.closePath();
			}
			if (getShapesVisible()) {
				EntityCollection entities = null;
				if (info != null) {
					entities = info.getOwner().getEntityCollection();
				}
				PathIterator pi = poly.getPathIterator(null);
				double[] coords = new double[6];
				// i counts path vertices, so entity item indices follow drawn order and fall
				// behind dataset indices after skipped null points.
				int i = 0;
				while (!pi.isDone()) {
					int type = pi.currentSegment(coords);
					pi.next();
					if (type == PathIterator.SEG_MOVETO
							|| type == PathIterator.SEG_LINETO) {
						int x = (int) Math.round(coords[0]);
						int y = (int) Math.round(coords[1]);
						Shape shape = getItemShape(seriesIndex, i++);
						shape = ShapeUtilities.createTranslatedShape(shape, x,
								y);
						// Shapes are only registered as hit areas, and only for vertices inside
						// the data area; the counter still advances for those outside.
						if (entities != null && AbstractXYItemRenderer.isPointInRect(dataArea, x, y)) {
							addEntity(entities, shape, dataset, seriesIndex, i
									- 1, x, y);
						}
					}
				}
			}
		}

	}

	/**
	 * Draws a red arrowhead pointing toward the centre: tip at radius 1.1 one degree back, base
	 * corners at 1.3 three degrees either side, plus a 3-pixel shaft from 1.2 to 1.4. It leaves
	 * the paint red and the stroke changed.
	 */
	private void _drawArrow(double angle, PolarPlot plot, Rectangle2D dataArea, Graphics2D g2) {

		Point p1 = plot.translateValueThetaRadiusToJava2D(angle - 1, 1.1, dataArea);
		Point pIncr = plot.translateValueThetaRadiusToJava2D(angle - 3, 1.3, dataArea);
		Point pDcr = plot.translateValueThetaRadiusToJava2D(angle + 3, 1.3, dataArea);

		// The tip is passed as the first point, so the path runs tip, base corner, base corner.
		Shape triangle = createUpTriangle(p1, pIncr, pDcr);
		g2.setPaint(TRAINGLECOLOR);

		g2.fill(triangle);

		g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));

		g2.draw(triangle);

		Point lineP1 = plot.translateValueThetaRadiusToJava2D(angle - 0.35, 1.2, dataArea);
		Point lineP2 = plot.translateValueThetaRadiusToJava2D(angle - 0.35, 1.4, dataArea);

		Line2D line = new Line2D.Double(lineP1.getX(), lineP1.getY(), lineP2.getX(), lineP2.getY());
		g2.setPaint(TRAINGLECOLOR);
		g2.setStroke(new BasicStroke(3.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));

		g2.draw(line);

	}

	/**
	 * Returns at once, so no radial grid lines are drawn whatever the plot's settings.
	 */
	@Override
	public void drawRadialGridLines(Graphics2D g2, PolarPlot plot,
			ValueAxis radialAxis, List ticks, Rectangle2D dataArea) {
		return;
	}

	/**
	 * Joins the points in argument order and closes the path; its orientation comes only from the
	 * points passed in.
	 */
	public static Shape createUpTriangle(Point base1, Point top,
			Point base2) {

		GeneralPath path = new GeneralPath();
		path.moveTo(base1.getX(), base1.getY());
		path.lineTo(top.getX(), top.getY());
		path.lineTo(base2.getX(), base2.getY());
		path.closePath();

		return path;
	}

}
